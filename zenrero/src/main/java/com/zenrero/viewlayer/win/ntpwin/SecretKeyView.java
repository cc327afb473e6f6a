/*
 * Edits the NTP secret key as a row of numeric fields, one per byte, each limited to 0..255, all
 * bound to one property that holds a byte array. set() writes each stored byte into the fields as
 * an unsigned decimal. get(command) parses the field text back into bytes. It returns a
 * one-element vector with a cloned property when no key is stored or the parsed key differs, and
 * otherwise an empty vector.
 */
package com.zenrero.viewlayer.win.ntpwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.tools.PanelView;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.component.MultiJTextField;

import java.awt.GridLayout;
import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.Vector;

public class SecretKeyView extends PanelView
{
  //==========================================================================
  // Static Final Fields
  //==========================================================================
  static final int MAX_NUM_LENGTH = 8;
  public static final int MAX_FIELD = 3;
  /**
   * The bounds match an unsigned byte. The min and max arrays below each have 16 entries.
   */
  public static final Long MAX_NUM = new Long(255);
  public static final Long MIN_NUM = new Long(0);

  //==========================================================================
  // Private Fields
  //==========================================================================
  private MultiJTextField keyPanel = new MultiJTextField(" ", MAX_NUM_LENGTH,
      MAX_FIELD, 6, new Long[]
      {
      MIN_NUM, MIN_NUM, MIN_NUM,
          MIN_NUM, MIN_NUM, MIN_NUM,
          MIN_NUM, MIN_NUM, MIN_NUM,
          MIN_NUM, MIN_NUM, MIN_NUM,
          MIN_NUM, MIN_NUM, MIN_NUM, MIN_NUM
      }, new Long[]
      {
      MAX_NUM, MAX_NUM, MAX_NUM,
          MAX_NUM, MAX_NUM, MAX_NUM,
          MAX_NUM, MAX_NUM, MAX_NUM,
          MAX_NUM, MAX_NUM, MAX_NUM,
          MAX_NUM, MAX_NUM, MAX_NUM, MAX_NUM
      });
  private String gnKeyString = null;

  //==========================================================================
  // Methods
  //==========================================================================

  /**
   ** Class Constructor.
   */
  public SecretKeyView(String name, WinComponents win, String gnKeyString)
  {
    super(name, win);
    this.gnKeyString = gnKeyString;
    // The key property is registered here so that getData(gnKeyString) finds it in set() and
    // get().
    addData(this.gnKeyString);

    try
    {
      jbInit();
    }
    catch (Exception e)
    {
      CVL.error("Error initializing SecretKeyView", e);
    }
  }

  private void jbInit() throws Exception
  {
    this.setLayout(new GridLayout(1, 1));
    this.add(keyPanel);
  }

  public void set()
  {
    Object value = getData(gnKeyString).getValue();

    // A missing value leaves the fields as they are.
    if (value == null)
      return;

    byte[] key = (byte[])value;

    // The & 0xFF makes a stored byte -1 show as "255" instead of "-1".
    String[] tokens = new String[key.length];
    for (int i = 0; i < key.length; i++)
    {
      // show each byte as an unsigned value 0..255
      tokens[i] = Integer.toString((key[i] & 0xFF));
    }

    keyPanel.setText(tokens);
  }

  /**
   * overridden this method to return the secret key if it was changed.
   */
  public Vector get(int command) throws IllegalSetException
  {
    Vector v = new Vector();
    Object value = getData(gnKeyString).getValue();
    // Bounds are checked before parsing, so parseInt below sees the field text only after that
    // check.
    keyPanel.checkLegalValue();
    String s = keyPanel.getText();
    // Fields are split on whitespace. For example, "1 200 255" gives 3 bytes: 1, -56 and -1, since
    // (byte)200 is -56 and (byte)255 is -1.
    StringTokenizer st = new StringTokenizer(s);
    int len = st.countTokens();
    byte[] key = new byte[len];
    for (int i = 0; i < len; i++)
      key[i] = (byte)Integer.parseInt(st.nextToken());

    GNProperty gp = getData(gnKeyString);
    if (value != null)
    {
      byte[] k = (byte[])value;
      // Arrays.equals compares contents and lengths, so a key that is unchanged but in a new array
      // sends nothing.
      if (!Arrays.equals(k, key))
        v.add(gp.cloneGNProperty(key));
    }
    else
      v.add(gp.cloneGNProperty(key));

    return v;
  }

  public void setEnableView(boolean b)
  {
    infoView.setEnable(b);
    keyPanel.setEnableMulti(b);
  }

  public void setInvisible(boolean flag)
  {
    // Only true hides the fields. Passing false does nothing.
    if (flag == true)
      keyPanel.setInvisible(flag);
  }

}
