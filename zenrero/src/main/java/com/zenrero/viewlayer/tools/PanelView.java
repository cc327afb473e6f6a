/*
 * Base for panel views. It is a JPanel with no layout manager, an InfoView holding its property
 * ids, and the window's session. Ids are added through addData() and read back through getData(),
 * and exit and pre-display checks go to the InfoView. Subclasses supply the remaining View
 * behaviour.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.agentdata.GNProperty;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.WinComponents;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.border.Border;

public abstract class PanelView extends JPanel implements View
{

    protected WinComponents win           = null;
    protected Border        border        = BorderFactory.createEtchedBorder();
    protected InfoView      infoView      = null;
    protected SessionInfo sessionInfo = null;

    public PanelView(String name, WinComponents win)
    {
        // win must not be null, since the session is taken from it.
        this.sessionInfo = win.getSessionInfo();
        this.win = win;
        // With a null layout, subclasses must place child components with explicit bounds.
        setLayout(null);
        setName(name);
        infoView = new InfoView(name, win);
    }

    public void addData(String id)
    {
        infoView.addData(id);
    }

    public GNProperty getData(String id)
    {
        return infoView.getData(id);
    }

    public void setEnableView(boolean b)
    {
        infoView.setEnable(b);
    }

    /**
     * Panels ignore this request.
     */
    public void setInvisible(boolean b)
    {
    }

    public InfoView getInfoView()
    {
        return infoView;
    }

    public ExitViewOperation exit(int command)
    {
        return InfoView.exit(command, this, infoView.getWinComponents().getConfigForm());
    }

    public PreDisplayedViewOperation preDisplayed(int command)
    {
        return infoView.preDisplayed(command, this);
    }
}
