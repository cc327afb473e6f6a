/*
 * Builds the built-in test window for a Gigabit Ethernet interface on top of TestWin. jbInit looks
 * up the interface data for the window's side and position. It hands the first entry, the start
 * command and the combined warning text to the inherited jbInit. createConfigForm registers
 * error-second and start-command entries for every returned interface, then wraps the form in a
 * WinComponents bound to this window.
 */
package com.zenrero.viewlayer.win.gigabitethernetwin;

import com.welveza.agentdata.PropertyTable;
import com.zenrero.viewlayer.gui.CvMessage;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.WinInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemText;
import com.zenrero.viewlayer.win.testwin.TestWin;

import java.util.Vector;

public class BISTestWin extends TestWin {

   /**
    * Three message lines are joined with newlines: the activation notice, the exit confirmation,
    * then the not-in-test notice. The result is passed as the last argument of the inherited
    * jbInit.
    */
   public static final String warningMessage = CvMessage.ACTIVATE_BIST_TEST +
                                                "\n" +
                                                OutputMessage.EXIT_CONFRIM_MESSAGE +
                                                "\n" +
                                                CvMessage.NOT_BIST_TEST;

	public BISTestWin(WinInfo winInfo){
		super(winInfo,DRRSSystemText.BUILT_IN_TEST);
	}
	
	public void jbInit() throws Exception{
		Vector v;
		v = agent.getAllInterfaceInfo(winInfo.getThisSide(),winInfo.getPos(),
                                    21);
		// With no interface data the inherited setup is never called, so the window is left
		// unbuilt.
		if (v.isEmpty()) return;
		AgentInfo agentInfo;
	    agentInfo = (AgentInfo)v.get(0);
		jbInit(DRRSSystemText.BUILT_IN_TEST,PropertyTable.GigabitEthernetBISTStartCommand,
             null,null,agentInfo,CvText.ERROR_SECONDS,9,warningMessage);
	}
	
	public void createConfigForm(String key, WinInfo winInfo){
		AgentInfo agentInfo;
	    Vector v;
		v = agent.getAllInterfaceInfo(winInfo.getThisSide(),winInfo.getPos(),
                                    21);
		for (int i = 0; i < v.size(); i++){
			agentInfo = (AgentInfo)v.get(i);
			addDefectedBlocksConfigForm(configForm,agentInfo,PropertyTable.GigabitEthernetBISTErrorSeconds,
                                    null,null);
			configForm.addEntry(winInfo.getThisSide(),PropertyTable.GigabitEthernetBISTStartCommand,
                          agentInfo);
		}
		win = new WinComponents(winInfo.getSessionInfo(),key,configForm,this);
	}
	
}
