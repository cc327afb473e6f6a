/*
 * Shows a dialog listing every floor session of the client, grouped by subrack, and opens the
 * external alarms configuration window, "IduConfigurationWin", for the floor the user picks. The
 * constructor builds one MouseWinOpenEvent per session in winOpenEvents. createSelectionPanel
 * fills rbArray with one radio button per session at the same index. The Apply listener relies on
 * that index match to open the event of the selected button and then close this dialog.
 */
package com.zenrero.viewlayer.win;

import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.MouseWinOpenEvent;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SelectExtAlarmsSessionWin extends Win
{

    /**
     * Parallel arrays sized to the floor session list, where index i in both refers to the session
     * at index i of getAllFloorSessions.
     */
    private MouseWinOpenEvent[] winOpenEvents = null;
    private JRadioButton[] rbArray = null;

    /**
     * Constructor
     */
    public SelectExtAlarmsSessionWin(WinInfo winInfo)
    {
        super(winInfo, false, false, false);

        JPanel mainPanel = null;

        // -------- set title ---------
        setTitle(CvText.EXTERNAL_ALARMS);

        // -------------------------- create panels ----------------------
        //
        mainPanel = createMainPanel(new String[] {APPLY,CLOSE});

        // The list read here and the one read again in createSelectionPanel must have the same
        // size and order, or the button indexes would not match the openers.
        Vector<SessionInfo> sInfoList = sessionInfo.getClient().getAllFloorSessions();

        winOpenEvents = new MouseWinOpenEvent[sInfoList.size()];
        rbArray = new JRadioButton[sInfoList.size()];

        for(int i = 0; i < sInfoList.size(); i++)
        {
            // The client's prime session keeps EXTERNAL_ALARMS_TITLE and every other session gets
            // ALARM_OUTPUTS. The != is a reference comparison, so only the very object returned by
            // getPrime counts as prime.
            String winTitle = DRRSSystemFrame.EXTERNAL_ALARMS_TITLE;

            // For Avalon external alarms use the different win title based
            // on the slave or master (prime) IDU
            if(sInfoList.get(i) != sInfoList.get(i).getClient().getPrime())
                winTitle = CvText.ALARM_OUTPUTS;


            winOpenEvents[i] = new MouseWinOpenEvent(sessionInfo.getMainWin(),
										                           sInfoList.get(i),
										                           DRRSSystemFrame.EXTERNAL_ALARMS_TITLE,
							                                       winTitle,
										                           DRRSSystemFrame.EXTERNAL_ALARMS_TITLE,
										                           "IduConfigurationWin",
										                           thisSide,
										                           otherSide,
										                           -1,
										                           0,
										                           null,
										                           false);

            String floorNum = NLS.setValues(CvText.FLOOR_NUM, sInfoList.get(i).getFloorNum(false).intValue());
            rbArray[i] =  new JRadioButton(floorNum + " (" + sInfoList.get(i).getAgentIP() + ")");
        }


        getButton(APPLY).addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {

                // Scans all buttons. The shared ButtonGroup keeps at most one selected, so at most
                // one window is opened.
                for(int i = 0; i < rbArray.length; i++)
                {
                    if (rbArray[i].isSelected())
                    {
                        winOpenEvents[i].showWin();
                        closeThis();
                    }
                }
            }
        });

        mainPanel.add(createSelectionPanel());

        pack();
    }

    public JPanel createTopPanel()
    {
        return null;
    }

    private void closeThis()
    {
        winClosing();
    }

    private JPanel createSelectionPanel()
    {
        JPanel p = new JPanel();
        // One row of up to three columns, one per subrack, each column stacking up to three floor
        // buttons.
        JPanel pButtons = new JPanel(new JCGridLayout(1, 3, 0, 0));

        JPanel pButtons1 = new JPanel(new JCGridLayout(3, 1, 0, 0));
        JPanel pButtons2 = new JPanel(new JCGridLayout(3, 1, 0, 0));
        JPanel pButtons3 = new JPanel(new JCGridLayout(3, 1, 0, 0));

        boolean subrack1Exists = false;
        boolean subrack2Exists = false;
        boolean subrack3Exists = false;

        Vector<SessionInfo> sInfoList = sessionInfo.getClient().getAllFloorSessions();

        ButtonGroup gbSelect = new ButtonGroup();

        // Each button joins the group and the column for its subrack number. A session whose
        // subrack number is not 1, 2 or 3 gets a button in the group but in no column.
        for (int i = 0; i < sInfoList.size(); i++)
        {
            SessionInfo si = sInfoList.get(i);

            String floorNum = NLS.setValues(CvText.FLOOR_NUM, si.getFloorNum(false).intValue());
            rbArray[i] = new JRadioButton(floorNum + " (" + si.getAgentIP() + ")");

            gbSelect.add(rbArray[i]);

            if(si.getSubrackNum().intValue() == 1)
            {
                pButtons1.add(rbArray[i]);
                subrack1Exists = true;
            }

            if(si.getSubrackNum().intValue() == 2)
            {
                pButtons2.add(rbArray[i]);
                subrack2Exists = true;
            }

            if(si.getSubrackNum().intValue() == 3)
            {
                pButtons3.add(rbArray[i]);
                subrack3Exists = true;
            }
        }

        // Only subracks that received a button get a titled column. For example, sessions on
        // subracks 1 and 3 give two columns, titled #1 and #3, side by side.
        if(subrack1Exists)
        {
            pButtons1.setBorder(createTitledBorder(CvText.SUBRACK + " #1"));
            pButtons.add(pButtons1);
        }

        if(subrack2Exists)
        {
            pButtons2.setBorder(createTitledBorder(CvText.SUBRACK + " #2"));
            pButtons.add(pButtons2);
        }

        if(subrack3Exists)
        {
            pButtons3.setBorder(createTitledBorder(CvText.SUBRACK + " #3"));
            pButtons.add(pButtons3);
        }

        pButtons.setBorder(createTitledBorder(CvText.SELECT_FLOOR));

        // The first session's button starts selected, so Apply has a choice without any click.
        rbArray[0].setSelected(true);

        p.add(pButtons);

        return p;
    }

	/**
	 * Called from the base class so that we are able to create the exact same
	 * class again (e.g. from a right-click window open event handle)
	 */
	public void createConfigForm(String key, WinInfo winInfo)
	{
		// Rebuilds the window components from the session in the given WinInfo, the key and the
		// inherited configForm, passing this window along.
		win = new WinComponents(winInfo.getSessionInfo(), key, ((configForm)), this);
	}
}
