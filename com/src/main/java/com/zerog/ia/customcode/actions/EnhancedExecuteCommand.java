package com.zerog.ia.customcode.actions;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallException;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.NonfatalInstallException;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;

/**
 * Runs $COMMAND_TO_EXECUTE$ and stores its stderr, stdout and exit code in CC_STD_ERR, CC_STD_OUT
 * and CC_EXIT_CODE.
 */
public class EnhancedExecuteCommand extends CustomCodeAction {
    public void install(InstallerProxy ip) throws InstallException {

        try {

            String executeString = ip.substitute("$COMMAND_TO_EXECUTE$");
            
            // exec(String) splits on whitespace without a shell, so quoted arguments containing
            // spaces are not kept together.
            final Process p = Runtime.getRuntime().exec(executeString);
            
            final StringWriter errWriter = new StringWriter();
            final StringWriter outWriter = new StringWriter();
            
            // Each stream is drained on its own thread. Otherwise a child that fills a pipe buffer
            // blocks, and waitFor never returns.
            Thread t = new Thread() {
                public void run() {
                    InputStream err = p.getErrorStream();
                        
                    int ch;
                    try{
                    while ((ch = err.read()) >= 0) {
                        // Each byte is written as one char, so multi-byte text is not decoded.
                        errWriter.write(ch);
                    }
                    }catch (IOException ioe) { /* do nothing if can't read */ }
                }
            };
            
            Thread t2 = new Thread() {
                public void run() {
                    InputStream err = p.getInputStream();
                        
                    int ch;
                    try{
                    while ((ch = err.read()) >= 0) {
                        outWriter.write(ch);
                    }
                    }catch (IOException ioe) { /* do nothing if can't read */ }
                }
            };
            
            t.start();
            t2.start();
                
            p.waitFor();
            // make sure both streams have been read completely
            t.join();
            t2.join();
    		
    		String stdErr = errWriter.toString();
    		String stdOut = outWriter.toString();
    		String exitCode = new Integer(p.exitValue()).toString();
    		
    		
    		ip.setVariable("CC_STD_ERR", stdErr);
    		ip.setVariable("CC_STD_OUT", stdOut);
    		// The exit code is stored as a decimal string, for example "0" or "-1".
    		ip.setVariable("CC_EXIT_CODE", exitCode);
    		
    		
        } catch (Exception ex) {
            // Throw a NonFatal if there is any problem interacting with the
            // installer
            NonfatalInstallException nfex = new NonfatalInstallException(
                    "Execute Command Custom Code Failed while reading Error Stream");
            // Any failure, including a command that can't be started, ends up as this nonfatal
            // exception.
            throw nfex;
        }

    }

    public void uninstall(UninstallerProxy up) throws InstallException {

        // Do nothing during Uninstall
    }

    /**
     * getInstallStatusMessage() Return the message to be displayed in the IA
     * application status panel during the install runtime
     */
    public String getInstallStatusMessage() {
        return "Execute Command";
    }

    /**
     * getUninstallStatusMessage() Return the message to be displayed in the IA
     * application status panel during the uninstaller runtime
     */
    public String getUninstallStatusMessage() {
        return "Execute Command";
    }
}
