package com.zerog.ia.customcode.actions;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

/**
 * Pauses for the number of milliseconds in $SLEEPER_INSTALL_TIME$ or $SLEEPER_UNINSTALL_TIME$. An
 * empty value means no pause.
 */
public class Sleeper extends CustomCodeAction {
  public void install(InstallerProxy p) throws InstallException {
    String sleepTime = p.substitute("$SLEEPER_INSTALL_TIME$");
    if (!sleepTime.equals("")) {
        // "1500" pauses 1.5 seconds. A non-numeric value throws outside the try, while a negative
        // value makes sleep throw, which is caught and printed.
        int time = Integer.parseInt(sleepTime);
        try {
            Thread.sleep(time); //sleep
        }catch (Exception e) {
   		e.printStackTrace();
        }
    }
  }

  public void uninstall(UninstallerProxy up) throws InstallException {
    String sleepTime = up.substitute("$SLEEPER_UNINSTALL_TIME$");
    if (!sleepTime.equals("")) {
        int time = Integer.parseInt(sleepTime);
        try {
            Thread.sleep(time); //sleep
        }catch (Exception e) {
   		e.printStackTrace();
        }
    }
  }


    /**
     * getInstallStatusMessage()
     * Return the message to be displayed in the IA application status 
     * panel during the install runtime 
     */
  public String getInstallStatusMessage() {
    return "Sleeper";
  }
  
    /**
     * getUninstallStatusMessage()
     * Return the message to be displayed in the IA application status 
     * panel during the uninstaller runtime 
     */
  public String getUninstallStatusMessage() {
    return "Sleeper";
  }
}
