/*
 * Lays out loopback checkboxes: the internal buttons in one row, the external buttons under them
 * and a text label under each external button. Spacing is worked out from the interface width. A
 * short vertical line is drawn above each button column. externalButtons and text must have at
 * least as many entries as internalButtons.
 */
package com.zenrero.viewlayer.win.loopwin;

import com.welveza.gui.GUIUtilBase;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LoopBackButtonPanel extends JPanel {

  private int totalNumberOfInterfaces = 0;
  private int hLineConnectingButtons = 10;
  private int wSpace = 6;// horizontal space between two buttons
  private int wButtonView = 0;
  private int xStart = 0;// the x position where the first button starts

  public LoopBackButtonPanel ( JCheckBox []internalButtons, JCheckBox []externalButtons,
      String[] text, int wInterface, int width, boolean isSummit, boolean isGbeLoop) {

    setLayout (new JCGridLayout (1, 2));


    JPanel p = new JPanel(new JCGridLayout(2, 1));


    totalNumberOfInterfaces = internalButtons.length;
    wButtonView = width;

    // Example: wInterface 200, width 20 and 4 interfaces give wSpace (200-80)/4/2 = 15 and xStart
    // (200-80-45)/2 = 37. Zero interfaces throws ArithmeticException.
    wSpace = (wInterface - wButtonView * totalNumberOfInterfaces)/totalNumberOfInterfaces/2;
    xStart = (wInterface - wButtonView * totalNumberOfInterfaces - wSpace * (totalNumberOfInterfaces - 1))/2;


    JPanel p1 = new JPanel (new GridLayout (2, totalNumberOfInterfaces, wSpace, 2));
    JPanel p2 = new JPanel (new GridLayout (1, totalNumberOfInterfaces, wSpace, 0));

    // Summit layouts start flush left. A GBE loop whose first label is empty uses a fixed 5.
    if (isSummit)
      xStart = 0;
    
    else if (text[0].length() == 0 && isGbeLoop)
      xStart = 5;
    
    // The top border leaves hLineConnectingButtons pixels for the connector lines painted above
    // the buttons.
    setBorder(BorderFactory.createEmptyBorder(hLineConnectingButtons, xStart, 0, xStart));

    // The grid fills row by row, so the internal buttons make the first row and the external
    // buttons the second.
    for (int i = 0; i < totalNumberOfInterfaces; i++)
      p1.add(internalButtons[i]);


    for (int i = 0; i < totalNumberOfInterfaces; i++) {
      p1.add(externalButtons[i]);

      // A hidden button still takes up its grid cell, so the columns stay aligned.
      if (text[i].length() == 0 && isGbeLoop)
        externalButtons[i].setVisible(false);
      JLabel label = new JLabel(text[i], JLabel.CENTER);
      label.setFont(GUIUtilBase.getDefaultFontTiny());

      if (!externalButtons[i].isEnabled()) label.setEnabled(false);
      p2.add(label);
    }
    p.add(p1);
    p.add(p2);
    add(p);
  }

  public void paintComponent(Graphics g) {
    super.paintComponent(g);
    // The first line is at the centre of the first button and each next line is one button pitch
    // further. Example: xStart 37 and width 20 give 47, then 47+15+20+1 = 83.
    int space = xStart + wButtonView/2;
    for (int i = 0; i < totalNumberOfInterfaces; i++) {
      g.setColor(Color.black);
      g.drawLine(space, 0, space, hLineConnectingButtons);
      space = space + wSpace + wButtonView + 1;
    }

  }

}
