/*
 * Draws one interface block. It has a cover strip heightCover tall at yStart and, under it, a
 * coloured body hInterface tall. Where the icons land inside the body is set through empty borders
 * around a one-row grid. The body colour comes from getInterfaceColor, based on the session type
 * and position. Outside phosphorus sessions, two lines and a centred title are drawn on the body.
 * A GBE title widens the block by 30 pixels.
 */
package com.zenrero.viewlayer.win.loopwin;

import com.welveza.general.CGUtil;
import com.welveza.gui.GUIUtilBase;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.font.FontRenderContext;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LoopBackInterfacePanel extends JPanel {
  private static final Color colorInterface = CGUtil.getInterfaceColor();
  public static final Color  fontColor = CGUtil.getInterfaceFontColor();;
  public static final Color  colorBack = new Color(247,239,222);
  /**
   * Not final: every constructor reloads it from CGUtil.
   */
  private static Color  colorPhosInterface = CGUtil.getPhosInterfaceColor();
  public static Color  colorSummitE1Interface = CGUtil.getSummitE1InterfaceColor();
  public static Color  colorAvalonInterface = CGUtil.getAvlonInterfaceColor();
  public static Color  colorRodeoInterface = CGUtil.getRodeoInterfaceColor();
  public static final Color  colorPhosBack = new Color(239,231,222);


  public static final int heightCover = 15;
  public static final int hInterface = 70;

  protected int lengthTitle = 0;
  private Font loopFont = GUIUtilBase.getDefaultFontTiny();
  private String text = null;
  private int h = 0;
  private int wInterface = 0;
  private int w = 0;
  private boolean isFirstInterface = false;

  private int wIcon = 0;
  /**
   * The vertical offset of the cover strip; phosphorus sessions use 85.
   */
  private int yStart = 75;
  private SessionInfo sessionInfo;
  private int pos;


  public LoopBackInterfacePanel (Vector icons, String text, 
      int wInterface, 


      boolean isFirstInterface, SessionInfo sessionInfo, int pos) {

    this.text = text;
    this.wInterface = wInterface;

    this.isFirstInterface = isFirstInterface;
    this.sessionInfo = sessionInfo;
    this.pos = pos;

    colorPhosInterface = CGUtil.getPhosInterfaceColor();



    // for a GBE loopback interface, use the width of the first icon
    if (text != null && text.contains("GBE"))
      this.wInterface = ((ImageIcon)icons.get(0)).getIconWidth();


    if (sessionInfo.isPhosphorus())
      yStart = 85;

    // One row with one column per icon.
    setLayout (new JCGridLayout (1, icons.size ()));

    // Centres the icon row inside the body. Example: hInterface 70, wInterface 200 and three 20x20
    // icons give h = 35-10 = 25 and w = 100-30 = 70. wIcon holds the first icon's height.
    if (!icons.isEmpty ()) {
      ImageIcon icon = (ImageIcon)icons.get(0);
      wIcon = icon.getIconHeight();
      h = hInterface/2 - icon.getIconHeight()/2;
      w = this.wInterface/2 - icon.getIconWidth()*icons.size()/2;
    } else {
      h = hInterface;
      w = this.wInterface;
    }


    // Makes up for integer halving so the total height stays the same. With yStart 75, a 20-pixel
    // icon gives 120+20+21 = 161, and a 21-pixel icon also gives 120+21+20 = 161.
    int bottom = h - 5;
    if (wIcon %2 == 1) bottom--;

    // The extra 30 on the right matches the 30 extra pixels paintComponent draws for GBE. With no
    // icons, the border alone fills the full body size.
    if (!icons.isEmpty())
      if (text != null && text.contains("GBE")) 
        setBorder (BorderFactory.createEmptyBorder (h + yStart + heightCover + 5, w, bottom + 1, w + 30));
      else
        setBorder (BorderFactory.createEmptyBorder (h + yStart + heightCover + 5, w, bottom + 1, w));
    else 
      setBorder (BorderFactory.createEmptyBorder (hInterface + yStart + heightCover, 
          this.wInterface, 1, 0));


    for (int i = 0; i < icons.size(); i++) {
      JLabel labelInterface = new JLabel ((ImageIcon)icons.get(i));
      add(labelInterface);
    }

    // The title width is kept so paintComponent can centre the text.
    if (text != null) 
      lengthTitle = (int) loopFont.getStringBounds( text, new FontRenderContext(null, false, false)).getWidth();

  }

  /**
   * The checks run in order: a summit session at position -1, then V3 drawers or XC slots, then V4
   * drawers, then the phosphorus colour. Sessions that are neither phosphorus nor line-to-line
   * always get the base interface colour.
   */
  public static Color getInterfaceColor(SessionInfo si, int pos) {

    if (si.isPhosphorus() || si.isLine2Line()) {

      if (si.isSummit() && pos == -1)
        return colorSummitE1Interface;

      else if (si.isV3Drawer(pos) || si.isXCSlot(pos)) 
        return colorAvalonInterface;

      else if (si.isV4Drawer(pos))
        return colorRodeoInterface;

      else 
        return colorPhosInterface;

    } else
      return colorInterface;

  }


  public void paintComponent(Graphics g) {
    super.paintComponent(g);


    // a GBE loopback interface is drawn 30 pixels wider
    int w = wInterface;
    if (text != null && text.contains("GBE"))
      w = wInterface + 30;

    g.setFont(loopFont);
    g.setColor(getInterfaceColor(sessionInfo, pos));
    // Body fill, starting below the cover strip.
    g.fillRect(0, heightCover + yStart, w, hInterface);

    if (sessionInfo.isPhosphorus()) {
      g.setColor(colorPhosBack);
    } else {
      g.setColor(colorBack);
    }

    // Cover strip, with its background chosen by session type.
    g.fillRect(0, yStart, w, heightCover);


    g.setColor(Color.black);
    g.drawLine(0, yStart, w, yStart);
    g.drawLine(0, heightCover + yStart, w, heightCover + yStart);

    if (!sessionInfo.isPhosphorus()) {
      g.setColor(fontColor);
      // The two lines sit 19 and 22 pixels below yStart, inside the band the title background
      // covers.
      g.drawLine(0, 4 + 15 + yStart, w, 4 + 15 + yStart);
      g.drawLine(0, 7 + 15 + yStart, w, 7 + 15 + yStart);

      if (text != null) {
        g.setColor(getInterfaceColor(sessionInfo, pos));
        // Clears the two lines behind the text. Example: w 200 and lengthTitle 30 fill from x 84,
        // 32 pixels wide.
        g.fillRect(w/2 - lengthTitle/2 - 1, 15 + yStart + 1, lengthTitle + 2, 10);
        g.setColor(fontColor);
        g.drawString(text, w/2 - lengthTitle/2, 15 + yStart + 10);

      }
    }

    g.setColor(Color.black);
    if (!sessionInfo.isPhosphorus()) {
      // Only the first interface draws a left edge; each panel draws its own right edge.
      if (isFirstInterface)
        g.drawLine(0, heightCover + yStart, 0, heightCover + yStart + hInterface - 1);
      g.drawLine(getWidth() - 1, heightCover + yStart, getWidth() - 1, heightCover + hInterface + yStart);
    }
    // The bottom border is drawn for every session type.
    g.drawLine(0, heightCover + yStart + hInterface, w, heightCover + yStart + hInterface);

  }


}
