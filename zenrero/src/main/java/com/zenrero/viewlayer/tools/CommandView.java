/*
 * Sends one command value to the agents of one or more sessions. The constructor copies the OIDs
 * and sessions, builds a ConfigForm holding one GNProperty per session, wraps it in a
 * WinComponents and registers this view with it. With a menu item, the command waits for that
 * item's action; otherwise it may start at once. startCommand asks for confirmation in the menu
 * case, then calls win.set(), and may offer a follow-up reset that creates a new CommandView for
 * each session. get supplies each session's command property with commandVal set, and cleanUp
 * detaches the listener.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.gui.UIUtil;
import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.CGUtil;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.welveza.xml.messages.ActionLogStruct;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSMenuItem;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

/**
 * This view sends a command to the agents of its sessions.
 * No set is necessary to use this class.
 */
public class CommandView extends AbstractView
{
	// displayed in the confirmation dialog
    protected String textMessage = null;
    /**
     * Only the first OID is read, both in get and in createConfigForm.
     */
    protected Vector<String> oids = new Vector<String>();
    // holds the GnCommand enumeration signifying this command
    protected String gnCommand = null;
    // the GN Id of the command status
    protected String gnStatus = null;
    /**
     * When non-null, the command runs from this item's action and startCommand first shows a
     * confirmation listing the agent IPs.
     */
    protected DRRSMenuItem menuItem = null;
    // The session information for this device.
    protected Vector<SessionInfo> sessionInfos = new Vector<SessionInfo>();
    // The value sent with the command.
    protected String commandVal = null; 
    // The main application frame. used as the parent to JOptionPanes.
    private JFrame parent = null;
    /**
     * Created only when a menu item is given, and kept so that cleanUp can remove the same
     * instance.
     */
    private ActionListener listener = null;
    
    // side and pos of the commanded unit
    protected int side = -1;
    protected int pos = -1;
    
    // display a "need reset for changes to take effect" message. the message allows for the 
    // following affected elements.
    private boolean askReset = false;
    /**
     * Selects the follow-up reset. RESET_TYPE_OLD has no case in startCommand's switch, so it
     * keeps the default device reset values; RESET_TYPE_NONE suppresses the prompt.
     */
    private int resetType = 0;
    public static final int RESET_TYPE_NONE = 0;
    public static final int RESET_TYPE_OLD = 1;
    public static final int RESET_TYPE_IDC = 2;
    public static final int RESET_TYPE_LEFT = 3;
    public static final int RESET_TYPE_RIGHT = 4;
    public static final int RESET_TYPE_ALL = 5;
    protected ConfigForm configForm = null;
    
    /**
     * Passes startCommand false and a null menu item, so nothing is sent at construction and no
     * listener is installed.
     */
    public CommandView(int side, int pos, SessionInfo sessionInfo,
            String name, String gnCommand, String gnStatus,
            String oid, String commandVal)
    {
        this(side, pos, null, createSessionInfosVec(sessionInfo), name, gnCommand, gnStatus, createOidVec(oid),
         commandVal, "", false, 0, false);
    }
    
    /**
     * Passes startCommand true, so with a null menu item the command is sent as soon as the view
     * is built; startCommand's reset follow-up relies on this.
     */
    public CommandView(int side, int pos, DRRSMenuItem menuItem, SessionInfo sessionInfo, String name, String gnCommand,
            String gnStatus, String oid, String commandVal, String textMessage, boolean askReset, 
            int resetType)
    {
        this(side, pos, menuItem, createSessionInfosVec(sessionInfo), name, gnCommand, gnStatus, createOidVec(oid),
                commandVal, textMessage, askReset, resetType, true);
    }
    
    /**
     * sessionInfos and oids must each hold at least one element, because index 0 supplies the
     * config, the form's WinComponents and the dialog parent.
     */
    public CommandView(int side, int pos, DRRSMenuItem menuItem, Vector<SessionInfo> sessionInfos, String name, String gnCommand,
            String gnStatus, Vector<String> oids, String commandVal, String textMessage, boolean askReset, 
            int resetType, boolean startCommand)
    {
        super(name, null);
        // Copies element by element, so later changes to the caller's vectors do not change this
        // view's lists.
        for (int i = 0; i < oids.size(); i++)
        	this.oids.add(oids.get(i));
        this.side = side;
        this.pos = pos;
        this.gnCommand = gnCommand; 
        this.gnStatus = gnStatus;
        this.commandVal = commandVal;

        for (int i = 0; i < sessionInfos.size(); i++)
        	this.sessionInfos.add(sessionInfos.get(i));
        
        // The form must exist and sessionInfos must already be filled before createConfigForm,
        // which adds one entry per copied session and then assigns win.
        configForm = new ConfigForm(sessionInfos.get(0).getConfig());
        createConfigForm(sessionInfos.get(0), side,  pos);
        // Depends on win, which createConfigForm has just set.
        infoView = new InfoView(name, win);
        win.putComponent(this, true, true);
        
        this.menuItem = menuItem;
        this.parent = sessionInfos.get(0).getMainWin();
        
        this.textMessage = textMessage;
        this.askReset = askReset;
        this.resetType = resetType;
        if (menuItem != null)
        {
        	listener = new ActionListener() {public void actionPerformed(ActionEvent e) {startCommand(); UIUtil.updateNow(parent);}};
            menuItem.addActionListener(listener);
        }
        else if (startCommand)
        {
        	// Runs last, because startCommand reads menuItem, textMessage, askReset and resetType,
        	// which are all assigned above.
        	startCommand();
        }
        
    }
    
    protected String getTextMessage()
    {
        return textMessage;
    }
    
    private static Vector<String> createOidVec(String oid)
    {
    	Vector<String> oidVec = new Vector<String>();
    	oidVec.add(oid);
    	return oidVec;
    }
    
    private static Vector<SessionInfo> createSessionInfosVec(SessionInfo sessionInfo)
    {
    	Vector<SessionInfo> sessionInfoVec = new Vector<SessionInfo>();
    	sessionInfoVec.add(sessionInfo);
    	return sessionInfoVec;
    }
    
    public boolean startCommand()
    {
        int response = JOptionPane.OK_OPTION;
        if (menuItem != null)
        {
        	// Joins the agent IPs with ", " and no trailing separator; sessions with IPs A and B
        	// give "A, B".
        	String ips = "";
        	for (int i = 0; i < sessionInfos.size(); i++)
        	{
        		if (i == sessionInfos.size() - 1)
        		{
        			ips += sessionInfos.get(i).getAgentIP();
        		}
        		else
        		{
        			ips += sessionInfos.get(i).getAgentIP() + ", ";
        		}
        	}
        	
            response = OutputMessage.yesNoMessage(parent, 
                        getTextMessage(),
                        CGUtil.getProductName() + " - " + ips);
        }
        // Only NO_OPTION aborts; any other response value goes on to send the command.
        if (response == JOptionPane.NO_OPTION) 
        	return false;

        try
        {
            // Every command is logged under CvText.UNIT_RESET, whatever its actual kind.
            ActionLogStruct logStruct = new ActionLogStruct(CvText.UNIT_RESET);
            win.setActionLogStruct(logStruct);
            // A -1 result or an exception returns false before the reset prompt is reached.
            if (win.set() == -1) 
            	return false;
        } 
        catch (Exception e) 
        {
            CVL.error("Error in command", e);
            return false;
        }
        if (askReset && resetType != RESET_TYPE_NONE)
        {
            String unitNeedReset = CvText.DEVICE;
            String unitToReset = CvText.DEVICE;
            String command = PropertyTable.ResetDevice;
            String commandVal = SymbolicNames.RESET;
            // Shadows the pos field. It stays -1 except for the left drawer (3) and the right
            // drawer (4), and is passed to getFirstAgentInfo below.
            int pos = -1;
            switch (resetType)
            {
                case RESET_TYPE_IDC :
                    command = "IDC Operation";
                    commandVal = SymbolicNames.SOFTWARE_RESET;
                    unitNeedReset = "IDC";
                    unitToReset = unitNeedReset+" ("+SymbolicNames.SOFTWARE_RESET+")"; 
                    break;
                case RESET_TYPE_LEFT : 
                    command = "Phos Drawer Operation";
                    commandVal = SymbolicNames.HARDWARE_COLD_RESET;
                    pos = 3;
                    unitNeedReset = CvText.LEFT_DRAWER;
                    unitToReset = unitNeedReset;
                    break;
                case RESET_TYPE_RIGHT : 
                    command = "Phos Drawer Operation";
                    commandVal = SymbolicNames.HARDWARE_COLD_RESET;
                    pos = 4;
                    unitNeedReset = CvText.RIGHT_DRAWER;
                    unitToReset = unitNeedReset;
                    break;
                case RESET_TYPE_ALL : 
                    command = "IDC Operation";
                    commandVal = SymbolicNames.SOFTWARE_RESET;
                    unitNeedReset = "IDC";
                    unitToReset = unitNeedReset;
                    // The hardware cold reset upgrade depends only on the first session's feature
                    // support, even when several sessions are commanded.
                    if (sessionInfos.get(0).isSupportedFeature("Cold Reset Support"))
                    {
                        commandVal = SymbolicNames.HARDWARE_COLD_RESET;
                        unitToReset = unitNeedReset+" ("+SymbolicNames.HARDWARE_RESET+")";
                    }
                    break;
            }

            response = OutputMessage.yesNoMessage(parent, 
                NLS.setValues(CvText.CHANGE_AFTER_RESET, unitNeedReset)+"\n"+
                NLS.setValues(CvText.RESET_DEVICE_QUESTION, unitToReset));
        
            if (response == JOptionPane.OK_OPTION)
            {
            	for (int i = 0; i < sessionInfos.size(); i++)
            	{
            		// The OID is built from the gnCommand field, not the local command string.
            		// Each new view gets a null menu item and askReset false, so it sends
            		// immediately without a prompt and cannot start another reset.
            		AgentInfo info = sessionInfos.get(i).getAgent().getFirstAgentInfo(side, pos, 0);
                    String oid = sessionInfos.get(i).createOid(gnCommand, info);
                    new CommandView(side, pos, null, sessionInfos.get(i), command, command, gnStatus, 
                                    oid, commandVal, null, false, 0);
            	}
            }
        }
        // Also returned when the user declines the follow-up reset, since the main command was
        // already sent.
        return true;
    }
    
    /**
     * NOP
     */
    public void set()
    {
    }
    
    /**
     * Sets commandVal on the command GNProperty of each session and returns
     * these properties.
     */
    @SuppressWarnings("unchecked")
	public Vector get(int command)
    {	
    	// Holds one property per session, each looked up by that session's agent IP and the first
    	// OID.
    	Vector v = new Vector();
    	for (SessionInfo si : sessionInfos)
    	{
	        GNProperty cmd = win.getGNProperty(si.getAgentIP(), oids.get(0));
	        cmd.setValue(commandVal);
	        v.add(cmd);
    	}
        return v;
    }
    
    public ActionListener getListener() 
    {
        return listener;
    }

    /**
     * After this, menuItem is null, so a later startCommand skips the confirmation dialog.
     * sessionInfos is empty, so get returns an empty vector.
     */
    public void cleanUp()
    {
        if (menuItem != null)
        {
           menuItem.removeActionListener(listener);
           menuItem = null;
        }
        sessionInfos.removeAllElements();
    }

    /**
     * Creates the configForm used by this view to register with WinComponents
     */
    public void createConfigForm(SessionInfo sessionInfo, int side, int pos)
    {
    	// Adds one entry per session using the side argument. The WinComponents is then built
    	// around only the sessionInfo that was passed in.
    	for (SessionInfo si : sessionInfos)
    	{
    		configForm.addEntry(new GNProperty(si.getAgentIP(), side, gnCommand, oids.get(0)));
    	}
        win = new WinComponents(sessionInfo, null, configForm);
    }
}
