/*
 * Shows a small dialog where the user picks one floor (top, middle or bottom) of the current
 * subrack, then opens the auxiliary channel configuration window, "SuppChannelNewWin", for that
 * floor's session. The constructor looks up each floor's SessionInfo through AvalonAuxPanelView
 * and prepares a MouseWinOpenEvent for every floor it finds. createSelectionPanel repeats the same
 * lookups and adds one radio button for each floor found. The Apply listener pairs each button
 * with the event of the same floor, shows that window and closes this dialog.
 */
package com.zenrero.viewlayer.win;

import com.welveza.nls.GenText;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.MouseWinOpenEvent;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;
import com.zenrero.viewlayer.win.mainwin.elementpanels.avalon.AvalonAuxPanelView;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class SelectEowSessionWin extends Win
{
    /**
     * One radio button per floor. A field stays null when that floor has no session, and both the
     * Apply handler and the default selection test for null before use.
     */
    private JRadioButton rbTop = null;
    private JRadioButton rbMid = null;
    private JRadioButton rbBot = null;

    /**
     * Window openers matched to the buttons above by floor, set in the constructor only for floors
     * whose SessionInfo was found.
     */
    private MouseWinOpenEvent winOpenEventTop = null;
    private MouseWinOpenEvent winOpenEventMid = null;
    private MouseWinOpenEvent winOpenEventBot = null;

    /**
     * Constructor
     */
    public SelectEowSessionWin(WinInfo winInfo)
    {
        // sessionInfo, thisSide and otherSide are fields of Win, read below only after the base
        // constructor has run.
        super(winInfo, false, false, false);

        JPanel mainPanel = null;

        // -------- set title ---------
        setTitle(CvText.EOW + " - " + GenText.WL_SUBRACK_NUM + sessionInfo.getSubrackNum());

        // -------------------------- create panels ----------------------
        //
        mainPanel = createMainPanel(new String[] {APPLY,CLOSE});

        // Each lookup asks AvalonAuxPanelView for the session of one floor related to this
        // window's session. A null result means that floor gets no opener here and no button in
        // createSelectionPanel.
        SessionInfo siTop = AvalonAuxPanelView.getSessionInfo(sessionInfo, AvalonAuxPanelView.TOP_FLOOR);
        SessionInfo siMid = AvalonAuxPanelView.getSessionInfo(sessionInfo, AvalonAuxPanelView.MID_FLOOR);
        SessionInfo siBot = AvalonAuxPanelView.getSessionInfo(sessionInfo, AvalonAuxPanelView.BOT_FLOOR);

        if (siTop != null)
        {
            winOpenEventTop = new MouseWinOpenEvent(sessionInfo.getMainWin(),
                                                    siTop,
                                                    DRRSSystemFrame.AUX_CHANNEL_CONFIG,
                                                    CvText.AUXILIARY_CHANNEL,
                                                    DRRSSystemFrame.AUX_CHANNEL_CONFIG,
                                                    "SuppChannelNewWin",
                                                    thisSide,
                                                    otherSide,
                                                    -1,
                                                    0,
                                                    null,
                                                    false);
        }

        if (siMid != null)
        {
            winOpenEventMid = new MouseWinOpenEvent(sessionInfo.getMainWin(),
                                                    siMid,
                                                    DRRSSystemFrame.AUX_CHANNEL_CONFIG,
                                                    CvText.AUXILIARY_CHANNEL,
                                                    DRRSSystemFrame.AUX_CHANNEL_CONFIG,
                                                    "SuppChannelNewWin",
                                                    thisSide,
                                                    otherSide,
                                                    -1,
                                                    0,
                                                    null,
                                                    false);
        }

        if (siBot != null)
        {
            winOpenEventBot = new MouseWinOpenEvent(sessionInfo.getMainWin(),
                                                    siBot,
                                                    DRRSSystemFrame.AUX_CHANNEL_CONFIG,
                                                    CvText.AUXILIARY_CHANNEL,
                                                    DRRSSystemFrame.AUX_CHANNEL_CONFIG,
                                                    "SuppChannelNewWin",
                                                    thisSide,
                                                    otherSide,
                                                    -1,
                                                    0,
                                                    null,
                                                    false);
        }

        // The listener is added before createSelectionPanel creates the buttons, which works
        // because the fields are read only when Apply is clicked. The checks run top, middle,
        // bottom, and because the buttons share one ButtonGroup, at most one of them is selected.
        getButton(APPLY).addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {

                if (rbTop != null && rbTop.isSelected())
                {
                    // A button exists only when the panel's lookup returned a session for that
                    // floor, so this relies on the constructor's lookup for the same floor having
                    // set the opener.
                    winOpenEventTop.showWin();
                    closeThis();
                }

                else if (rbMid != null &&rbMid.isSelected())
                {
                    winOpenEventMid.showWin();
                    closeThis();
                }

                else if (rbBot != null && rbBot.isSelected())
                {
                    winOpenEventBot.showWin();
                    closeThis();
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

    /**
     * Closes this dialog through the inherited winClosing, called only after the chosen window has
     * been shown.
     */
    private void closeThis()
    {
        winClosing();
    }

    private JPanel createSelectionPanel()
    {
        JPanel p = new JPanel();

        // A single column holding up to three floor buttons, in top, middle, bottom order.
        JPanel pButtons = new JPanel(new JCGridLayout(3, 1, 0, 0));

        String topFloorNum = null;
        String midFloorNum = null;
        String botFloorNum = null;

        SessionInfo siTop = AvalonAuxPanelView.getSessionInfo(sessionInfo, AvalonAuxPanelView.TOP_FLOOR);
        SessionInfo siMid = AvalonAuxPanelView.getSessionInfo(sessionInfo, AvalonAuxPanelView.MID_FLOOR);
        SessionInfo siBot = AvalonAuxPanelView.getSessionInfo(sessionInfo, AvalonAuxPanelView.BOT_FLOOR);
        ButtonGroup gbSelect = new ButtonGroup();

        if (siTop != null)
        {
            // The label is the FLOOR_NUM text filled with the floor number by NLS.setValues,
            // followed by the agent IP in parentheses.
            topFloorNum = NLS.setValues(CvText.FLOOR_NUM, siTop.getFloorNum(false).intValue());
            rbTop = new JRadioButton(topFloorNum + " (" + siTop.getAgentIP() + ")");
            gbSelect.add(rbTop);
            pButtons.add(rbTop);
        }
        if (siMid != null)
        {
            midFloorNum = NLS.setValues(CvText.FLOOR_NUM, siMid.getFloorNum(false).intValue());
            rbMid = new JRadioButton(midFloorNum + " (" + siMid.getAgentIP() + ")");
            gbSelect.add(rbMid);
            pButtons.add(rbMid);
        }
        if (siBot != null)
        {
            botFloorNum = NLS.setValues(CvText.FLOOR_NUM, siBot.getFloorNum(false).intValue());
            rbBot = new JRadioButton(botFloorNum + " (" + siBot.getAgentIP() + ")");
            gbSelect.add(rbBot);
            pButtons.add(rbBot);
        }

        pButtons.setBorder(createTitledBorder(CvText.SELECT_FLOOR));

        // Preselects the highest floor present, so Apply has a choice without any click. For
        // example, with only middle and bottom floors, the middle one starts selected.
        if(rbTop != null)
            rbTop.setSelected(true);
        else if (rbMid != null)
            rbMid.setSelected(true);
        else if (rbBot != null)
            rbBot.setSelected(true);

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
