/*
 * A button that runs one fixed operation when clicked. If a warning message is set, a yes/no
 * dialog must return 0, or nothing happens. The button then writes operation into the named
 * property and sends it with win.set. Next it reads data back, either only the listed properties
 * or everything. Last it refreshes either the listed views or all window components. The steps run
 * in that order, so the views show values read after the write, and a wait cursor is shown while
 * they run.
 */
package com.zenrero.viewlayer.win.loopwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.IOidProperty;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.tools.JButtonView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JFrame;

public class ClearCommandButtonView extends JButtonView 
{
  private WinComponents win = null;
  private String operation = null;
  private String gnString = null;
  private Vector<View> viewsToRefresh = null;
  private Vector<String> refreshPropList = null;
  private String warningMessage = null;
  private JFrame parent = null;


  public ClearCommandButtonView(
      String name, 
      WinComponents win,
      String gnString, 
      String s,
      String operation,
      Vector<View> viewsToRefresh,
      Vector<String>refreshPropList, 
      String warningMessage,
      JFrame parent) 
  {
    super (name, win, s); 
    this.win = win;
    this.gnString = gnString;
    this.operation = operation;
    this.viewsToRefresh = viewsToRefresh;
    this.refreshPropList = refreshPropList;
    this.warningMessage =  warningMessage;
    this.parent = parent;
    addActionListener(new ActionListener () {
      public void actionPerformed (ActionEvent e) {
        performMultiOperation();
      }
    });

  }

  public void performMultiOperation () 
  {

    if (warningMessage != null) {
      int response = OutputMessage.yesNoMessage(parent, warningMessage);
      // Any response other than 0 cancels the operation.
      if (response != 0) return;
    }


    Vector <IOidProperty>v = new Vector<IOidProperty>();
    GNProperty gpf = win.getGNProperty(gnString);
    gpf.setValue( operation);
    v.add(gpf);
    setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    win.set(v);
    // With a list, only those properties are looked up through the info view and fetched. Without
    // one, win.get() fetches everything.
    if (refreshPropList != null) {
      Vector<IOidProperty> oidList  = new Vector<IOidProperty>();
      for (String s: refreshPropList) {
        oidList.add(getInfoView().getData(s));
      }
      win.get(null, oidList);
    } else win.get();
    // Without a list of views, every component of the window is refreshed.
    if (viewsToRefresh != null) {
      for (View view: viewsToRefresh) {
        view.set();
      }
    } else 
      win.setComponentValue();

    setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));

  }
}
