/*
 * Shows and edits a transmit and receive frequency pair that the agent holds as integer
 * properties, together with a standard picked in a combo box and a transmit channel number shown
 * in a spinner. set() reads the agent values, scales them into the two text fields, rebuilds the
 * standard list and looks for a channel that fits. get() turns edited fields back into cloned
 * properties to write, and compare() and checkValidFrequency() check the fields against the agent
 * values and the computed limits. The shared field F0 (channel-plan base frequency) is written by
 * isStandardFit, updateChannels and get, and later steps read it. While the combo box is being
 * filled, its item listener is detached so that itemStateChanged does not run on half-built lists.
 */
package com.zenrero.viewlayer.win.oduwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.gui.guitools.LimitTextField;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.welveza.odu.FrequencyTable;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.ExitViewOperation;
import com.zenrero.viewlayer.tools.PanelView;
import com.zenrero.viewlayer.tools.PreDisplayedViewOperation;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class FreqView extends PanelView implements ItemListener
{
    /**
     * Limits in display units, filled by computeMinMax; they stay 0.0 until the agent has supplied
     * frequencies, minimum, maximum and bandwidth.
     */
    private double minTxFreqVal;
    private double maxTxFreqVal;
    private double minRxFreqVal;
    private double maxRxFreqVal;
  
    /**
     * Lets set() widen the combo box only the first time it fills the fields.
     */
    private boolean spinNeedResize = true;
    
    /**
     * Property names passed to getData; the LocalRemote pair is written instead of the real pair
     * when more than one radio button is selected in groupButtonView.
     */
    String txFreqNumLocalRemote = null;
    String rxFreqNumLocalRemote = null;
  
    String realRxFreqNumber = null;
    String remoteConnection = null;
    String realTxFreqNumber = null;
    String channelBandwidth = null;
    String minTxFreqNumber = null;
    String maxTxFreqNumber = null;
    String minRxFreqNumber = null;
    String maxRxFreqNumber = null;

    String freqPlanStandard = null;
  
    private JComboBox standardCb = new JComboBox();
  
    private LimitTextField tfTx = null;
    private LimitTextField tfRx = null;
    JLabel labelTxFreq = new JLabel(PropertyTable.txFrequency);
    JLabel labelRxFreq = new JLabel(PropertyTable.rxFrequency);
    JLabel labelTxMHz = new JLabel(CvText.MHZ);

    JLabel labelRxMHz = new JLabel(CvText.MHZ);

    private SpinningNumberChannel spinning;
    JLabel labelTxChan = new JLabel(CvText.TX_CHANNEL);

    GroupRadioButtonView groupButtonView = null;
  
    /**
     * Agent integers are divided by divVal2 for 7 GHz values and by divVal1 otherwise, e.g.
     * 1071500 / 100 = 10715.0 and 7123456 / 1000 = 7123.456.
     */
    int divVal1 = 100;
    int divVal2 = 1000;
    /**
     * Side 1 is the only side whose controls are enabled; for side 2, get() writes nothing and
     * checkValidFrequency() reports nothing.
     */
    private int thisSide;
    private int thisPos;
    /**
     * Base frequency of the current channel plan; 0.0 means no plan matched, and set() then
     * disables the spinner and the combo box.
     */
    double F0 = 0.0;
    private JLabelDivFreqView bandWidthLabelView;
    private JLabelSubView duplexFrequencyLabelView;
    private JFrame parent = null;
    /**
     * Channel found by the last fit search, or -1 when no standard fits the frequencies.
     */
    protected int knownChannel = -1;

    /**
     * The string arguments are property names looked up through getData; rxFreqNumLocalRemote,
     * minRxFreqNumber, maxRxFreqNumber and freqPlanStandard may be null, and each use checks them
     * first.
     */
    public FreqView(String name, int side, int pos, WinComponents win, JFrame parent,
                  String txFreqNumLocalRemote,
                  String rxFreqNumLocalRemote,
                  String realRxFreqNumber,
                  String remoteConnection,
                  String realTxFreqNumber,
                  String channelBandwidth,
                  String minTxFreqNumber,
                  String maxTxFreqNumber,
                  String minRxFreqNumber,
                  String maxRxFreqNumber,
                  String freqPlanStandard,
                  GroupRadioButtonView groupButtonView,
                  JLabelDivFreqView bandWidthLabelView,
                  JLabelSubView duplexFrequencyLabelView)
  {
    super(name, win);
    thisSide = side;
    thisPos = pos;
    this.parent = parent; // To pack window size.
    
    sessionInfo.getAgent();
    
    this.txFreqNumLocalRemote = txFreqNumLocalRemote;
    this.rxFreqNumLocalRemote = rxFreqNumLocalRemote;
    
    this.realRxFreqNumber = realRxFreqNumber;
    this.remoteConnection = remoteConnection;
    this.realTxFreqNumber = realTxFreqNumber;
    this.channelBandwidth = channelBandwidth;
    this.minTxFreqNumber = minTxFreqNumber;
    this.maxTxFreqNumber = maxTxFreqNumber;
    this.minRxFreqNumber = minRxFreqNumber;
    this.maxRxFreqNumber = maxRxFreqNumber;

    this.freqPlanStandard = freqPlanStandard;
    this.groupButtonView=groupButtonView;
    this.bandWidthLabelView = bandWidthLabelView;      
    this.duplexFrequencyLabelView = duplexFrequencyLabelView;      
      
    // The limits are computed only when both real frequencies are already known; otherwise they
    // stay 0.0.
    Object txFreqNum = getData(realTxFreqNumber).getValue();
    Object rxFreqNum = getData(realRxFreqNumber).getValue();
    if (txFreqNum != null && rxFreqNum != null)
      computeMinMax (((Integer)txFreqNum).doubleValue(), ((Integer)rxFreqNum).doubleValue());

    // Fraction digits for both fields: 3 for a 7 GHz Tx value, 2 for other values, and 0 when the
    // Tx value is still unknown.
    int fractionDigits = 0;
    if (txFreqNum != null)
      if (FrequencyTable.is7Ghz(((Integer)txFreqNum).doubleValue()))
        fractionDigits = 3;
      else
        fractionDigits = 2;
        
    tfTx = new LimitTextField(12, 8, new Double(0), new Double(100000), fractionDigits);      
    tfRx = new LimitTextField(12, 8, new Double(0), new Double(100000), fractionDigits); 
    
    // The spinner gets both text fields, both label views and the frequency and bandwidth
    // properties, so it can update them when the user steps through channels.
    spinning = new SpinningNumberChannel(sessionInfo, thisPos, null, null, this, tfTx, tfRx, bandWidthLabelView, duplexFrequencyLabelView, getData(realRxFreqNumber), getData(remoteConnection), getData(realTxFreqNumber), getData(channelBandwidth)); 
    addData(this.txFreqNumLocalRemote);
    if (this.rxFreqNumLocalRemote != null)
      addData(this.rxFreqNumLocalRemote);
    addData(this.realRxFreqNumber);
    addData(this.remoteConnection);
    addData(this.realTxFreqNumber);  
    // A failure while building the layout is logged and not rethrown, so the view is still
    // constructed.
    try { jbInit(); } 
    catch (Exception e)
    { CVL.error("Error initializing Frequency data", e); }
  }

  private void jbInit() throws Exception
  {
    // Two rows: the standard selector on top and a 3x3 grid below for the channel, Tx and Rx rows,
    // each a label, a control and a unit label.
    setLayout (new JCGridLayout(2,1,5,5));
    
    JPanel standardPanel = new JPanel (new JCGridLayout(1,2,5,0));
    standardPanel.add (new JLabel(CvText.STANDARD));
    standardPanel.add (standardCb);
    
    JPanel freqChannelPanel = new JPanel (new JCGridLayout(3,3,5,5));
    freqChannelPanel.setBorder(border);
    freqChannelPanel.add (labelTxChan);
    freqChannelPanel.add(spinning);
    freqChannelPanel.add(new JLabel (" "));

    freqChannelPanel.add (labelTxFreq);
    freqChannelPanel.add(tfTx);
    freqChannelPanel.add(labelTxMHz);

    freqChannelPanel.add (labelRxFreq);
    freqChannelPanel.add(tfRx);
    freqChannelPanel.add(labelRxMHz);
    
    add(standardPanel);
    add(freqChannelPanel);
    standardCb.setFont(View.font);
    tfTx.setFont(View.font);
    tfRx.setFont(View.font);
    spinning.setFont(View.font);
    // The listener is added last so that the controls are not yet reacting while the panel is
    // being built.
    standardCb.addItemListener (this);
  }
  
  /**
   * Runs for every item event, deselection as well as selection, because the event state is not
   * checked. Choosing NONE clears the spinner; any other standard recomputes the channel range
   * from the typed frequencies and refreshes the bandwidth label.
   */
  public void itemStateChanged(ItemEvent e)
  {
    String sTx = tfTx.getText();
    String sRx = tfRx.getText();
    
    // Assumes the real Tx frequency is already known; the cast would fail on null.
    Object  txFreqNum = getData(realTxFreqNumber).getValue();
    boolean is11G = FrequencyTable.is11Ghz(((Integer)txFreqNum).doubleValue());
    boolean is7G = FrequencyTable.is7Ghz(((Integer)txFreqNum).doubleValue());
    
    String standard = getSelectedStandard();
    if (standard != null && standard.equals(SymbolicNames.NONE))
    {
      spinning.setEnabled(false);
      spinning.setTextSpinnig(null);
    }
    else
    {
      // Channels are recomputed only when both fields hold text, and they are parsed as doubles
      // here.
      if (!sTx.equals("") && !sRx.equals("") && standard != null)
      {      
        updateChannels(Double.parseDouble(sTx),
                       Double.parseDouble(sRx), standard, is11G, is7G, true);
        if (thisSide == 1)
        {
          spinning.setEnabled(true);      
          spinning.setSpinPolicy(2);            
        }
      }
      
      if (standard != null && !standard.equals(SymbolicNames.NONE))
      {
        Object  bandwidth = getData(channelBandwidth).getValue();        
        // Agent bandwidth is divided by 100 and turned into the channel bandwidth of the selected
        // standard for the current duplex, rounded to 4 decimals.
        double num = FrequencyTable.round(FrequencyTable.getChannelBandwidth(((Integer)bandwidth).doubleValue()/100, getDuplex(), standard), 4);
        bandWidthLabelView.setFieldText(num);
                 
      }
    }    
  }
  
  /**
   * Returns null while the combo box is hidden, which happens when only one standard applies, so
   * callers treat null as "no choice offered".
   */
  public String getSelectedStandard()
  {
    if (standardCb.isVisible())
      return (String)standardCb.getSelectedItem();
    return null;
  }

  /**
   * Rebuilds the standard list for the agent's frequencies and returns the standard that fits, or
   * null when none does. If the agent standard is already selected and still fits, it returns
   * early and leaves the list untouched.
   */
  private String updateStandard(String agentStandard,
                                double currFreq, double currFreqRx,
                                double bw, boolean is11G, String currChannel)
  {
    String currStandard = getSelectedStandard();
    double duplex = FrequencyTable.getDuplex(currFreq, currFreqRx);
    // A channel text that is missing or not a number becomes -1, which isStandardFit reads as "any
    // channel".
    int currChannelInt = -1;
    if (currChannel != null)
    {
      try
      {
        currChannelInt = Integer.parseInt(currChannel);
      }
      catch (NumberFormatException e)
      {
        currChannelInt = -1;  
      }
    }
    if (agentStandard != null && agentStandard.equals(currStandard) &&
        isStandardFit(agentStandard, currFreq, currFreqRx, 
                      duplex, bw, is11G, currChannelInt) != -1)
    {   
      return agentStandard;
    }

    String[] standardArray = getStandard();

    // The listener is removed while the list is emptied and refilled, so that itemStateChanged
    // does not react to each intermediate selection; it is attached again before returning.
    standardCb.removeItemListener(this);
    standardCb.removeAllItems();
    spinning.setTextSpinnig(null);
    for (int i=0; i<standardArray.length; i++)
      standardCb.addItem(standardArray[i]);
    
    // With a single entry there is nothing to choose: the selector is hidden, the parent window is
    // packed to its new size and the spinner is locked.
    if (standardArray.length == 1)
    {
      standardCb.setEnabled(false);
      if (standardCb.isVisible())
      {
        standardCb.setVisible(false);
        parent.pack();
      }
        
      spinning.setEnabled(false);
    }

    else
    {
        if (!standardCb.isVisible())
        {
          standardCb.setVisible(true);
          parent.pack();
        }

        // The selector and spinner are enabled only on side 1 and only once the info view has been
        // set; NONE keeps the spinner off and empty.
        if (getInfoView().isSet() && thisSide == 1)
        {
          standardCb.setEnabled(true);
          if((currStandard!=null)&&(currStandard.equals(SymbolicNames.NONE)))
          {
             spinning.setEnabled(false);
             spinning.setTextSpinnig(null);
          }
          else
             spinning.setEnabled(true);         
        }
    }
    
    // Selection order: an agent NONE wins, then an agent standard that fits, then the current
    // selection if it fits; if none applies, standardFound stays null.
    String standardFound = null;
    if (agentStandard != null)
    {
      if (agentStandard.equals(SymbolicNames.NONE))
      {
        standardCb.setSelectedItem(SymbolicNames.NONE);
        standardFound = SymbolicNames.NONE;
      }
      else if (isStandardFit(agentStandard, currFreq, currFreqRx, 
                             duplex, bw, is11G, currChannelInt) != -1) 
      {
        standardCb.setSelectedItem(agentStandard);
        standardFound = agentStandard;
      }
      else if (currStandard != null && 
                isStandardFit(currStandard, currFreq, currFreqRx, 
                              duplex, bw, is11G, currChannelInt) != -1) 
      {
        standardCb.setSelectedItem(currStandard);      
        standardFound = currStandard;
      }
    }
    else 
    {
      if (currStandard != null && 
          isStandardFit(currStandard, currFreq, currFreqRx, 
                        duplex, bw, is11G, currChannelInt) != -1) 
      {
        standardCb.setSelectedItem(currStandard); 
        standardFound = currStandard;       
      }
    }
    standardCb.addItemListener(this);
    return standardFound;
  }
  
  /**
   * Lighter rebuild used after a write: lists the standards from FrequencyTable for the given
   * values and keeps the previous selection instead of looking for a fit.
   */
  private void updateStandard(double currTxFreq, double currRxFreq, double bw, double duplex)
  {
    String currStandard = getSelectedStandard();
    String[] standardArray = FrequencyTable.getStandard(currTxFreq, currRxFreq,
                                                        bw, duplex);
    standardCb.removeItemListener(this);
    standardCb.removeAllItems();
    spinning.setTextSpinnig(null);
    for (int i=0; i<standardArray.length; i++)
      standardCb.addItem(standardArray[i]);
    
    if (standardArray.length == 1)
    {
      standardCb.setEnabled(false);
      if (standardCb.isVisible())
      {
        standardCb.setVisible(false);
        parent.pack();
      }
        
      spinning.setEnabled(false);
    }
    else
    {
      if (!standardCb.isVisible())
      {
        standardCb.setVisible(true);
        parent.pack();
      }
  
      if (getInfoView().isSet() && thisSide == 1)
      {
        standardCb.setEnabled(true);       
        spinning.setEnabled(true);
      }
    }

    if (currStandard != null)
      standardCb.setSelectedItem(currStandard); 
    standardCb.addItemListener(this);
  }
  
  /**
   * Scales the agent integer the same way as the text fields and checks it against the Tx limits,
   * e.g. 1071500 becomes 10715.0, which must lie within minTxFreqVal..maxTxFreqVal.
   */
  private boolean isTxInRange (Integer freqNum)
  {
    double currFreq;
    if (FrequencyTable.is7Ghz(((Integer)freqNum).doubleValue()))
      currFreq = FrequencyTable.round(((Integer)freqNum).intValue()/1000.0, 4);
    else
      currFreq = FrequencyTable.round(((Integer)freqNum).intValue()/100.0, 4);

    if (currFreq < minTxFreqVal ||
        currFreq > maxTxFreqVal) 
      return false;
    
    return true;
  }

  @Override
  public void set()
  {
     // A blank agent standard is treated as absent, and so is any standard when the duplex is 0.0
     // (one of the real frequencies unknown).
     String agentStandard = null;    
     if (freqPlanStandard != null)
     {
        agentStandard = (String)getData(freqPlanStandard).getValue();
        if (agentStandard != null && agentStandard.trim().equals(""))
           agentStandard = null;
     }
     
    if (getDuplex() == 0.0)
      agentStandard = null;
      
    // getFrequency also refits the spinner for the currently selected standard before returning
    // the texts.
    String freqArray[] = getFrequency();
    String numTx = freqArray != null ? freqArray[0] : null;
    String numRx = freqArray != null ? freqArray[1] : null;
    
    // When either real frequency is missing, the fields are left as they are and only the Rx field
    // is locked, at the end of the method.
    if (numTx != null && numRx != null)
    {
      tfTx.setLimitText(numTx);
      tfRx.setLimitText(numRx);

      Integer freqNum = (Integer)getData(realTxFreqNumber).getValue();
      Integer freqNumRx = (Integer)getData(realRxFreqNumber).getValue();
      boolean is11G = FrequencyTable.is11Ghz(freqNum.doubleValue());          
      boolean is7G = FrequencyTable.is7Ghz(freqNum.doubleValue());          
      double currFreqRx = 0.0;
      String channel = "";
      // Any failure reading the spinner text is treated as an empty channel.
      try
      {
        channel = spinning.getTextSpinning();
      }
      catch (Exception ex)
      {
        channel = "";  
      }
      double currFreq;
      if (is7G)
      {
        currFreq = FrequencyTable.round(freqNum.doubleValue()/1000, 4);
        currFreqRx = FrequencyTable.round(freqNumRx.doubleValue()/1000, 4);
      }
      else
      {
        currFreq = FrequencyTable.round(freqNum.doubleValue()/100, 4);
        currFreqRx = FrequencyTable.round(freqNumRx.doubleValue()/100, 4);
      }

      Object bandwidth = getData(channelBandwidth).getValue();
      double bw = FrequencyTable.round(((Integer)bandwidth).doubleValue()/divVal1, 4);

      String standardFound = updateStandard(agentStandard, currFreq, currFreqRx, bw, is11G, channel);

      // For 7 GHz, local/remote support follows whether the agent supports the manager1TrapPort
      // property; without it the local/remote choice is disabled.
      if (is7G)
      {
         AgentInfo generalInfo = sessionInfo.getAgent().getFirstAgentInfo(thisSide,0);
         if (sessionInfo.isSupportedMib(PropertyTable.manager1TrapPort, generalInfo))
            groupButtonView.localRemoteSupport = true;
         else
         {
            groupButtonView.localRemoteSupport = false;
            groupButtonView.disableLocalRemote(true);
         }
            
         if (thisSide == 1)
            setEnableRxFreq (true);
      }
      else
      {
         groupButtonView.localRemoteSupport = true;
 
         // Outside 7 GHz, Rx stays editable on side 1 for 11 GHz values; it is locked when
         // isRxChangeInHighFreq is false, and otherwise its state is left unchanged.
         if (is11G && thisSide == 1)            
            setEnableRxFreq (true);
         else if (!isRxChangeInHighFreq(sessionInfo, thisPos))
            setEnableRxFreq (false);
      }

      // A fresh channel search runs when no standard was found, the spinner is empty, or the plan
      // "FCC 101.147 (o6)" sits on channel 1 or 13, which only match exact frequency pairs.
      if (standardFound == null || spinning.getValue() == null ||
          (getSelectedStandard().equals("FCC 101.147 (o6)") && 
           (channel.equals("1") || channel.equals("13"))))
      {
        knownChannel = -1;
        for (int i=0; i<standardCb.getItemCount(); i++)
        {
          String standard = (String)standardCb.getItemAt(i);
          // With no standard found, every listed standard is tried in order; otherwise only the
          // entry equal to the agent standard is tried. The first fit is selected and stops the
          // loop.
          if (standardFound == null || standard.equals(agentStandard))
          {
             knownChannel = isStandardFit(standard, currFreq, currFreqRx, 
                                      getDuplex(), 
                                      FrequencyTable.getChannelBandwidth(bw, getDuplex(), standard),
                                      is11G);
             if (knownChannel != -1)
             {
                standardCb.setSelectedIndex(i);
                if (spinning.getValue() != null)
                {
                  updateChannels(currFreq, currFreqRx, standard, is11G, is7G, true);
                  break;
                }
                else if (standard.equals(SymbolicNames.NONE))
                {
                  spinning.setTextSpinnig(null);
                  break;
                }
                else
                {
                  spinning.setTextSpinnig(new Integer(knownChannel).toString());
                  updateChannels(currFreq, currFreqRx, standard, is11G, is7G, true);
                  break;
                }
             }
          }
        }
      }
    
      // Controls are locked when no plan base frequency is known (unless the agent explicitly says
      // NONE) or when the Tx value lies outside its computed limits.
      if ((F0 == 0.0 &&
           !(agentStandard != null && agentStandard.equals(SymbolicNames.NONE)) ) 
             ||
          !isTxInRange(freqNum))
      {
        spinning.setEnabled(false);
        standardCb.setEnabled(false);
      }
      else 
      {
        if (thisSide == 1 && getInfoView().isSet() && thisSide == 1)
        {
          if (agentStandard != null && agentStandard.equals(SymbolicNames.NONE))
          {
             spinning.setEnabled(false);
             spinning.setTextSpinnig(null);
             standardCb.setEnabled(true);
          }
          else
          {
             spinning.setEnabled(true);
             standardCb.setEnabled(true);
          }
        }
      }
 
      // Done once: a combo box wider than 50 pixels gets 10 more pixels of preferred width.
      if ( spinNeedResize )
      {
        spinNeedResize = false;
        Dimension d = standardCb.getPreferredSize();
        if (d.width > 50)
        {
          d.width += 10;
          standardCb.setPreferredSize(d);
        }
      }
       
      return;
    }
    setEnableRxFreq (false);
    
  }
  
  /**
   * The Rx field can become editable only when the Tx field is editable; both labels are always
   * enabled.
   */
  public void setEnableRxFreq (boolean b)
  {
    labelRxFreq.setEnabled(true);
    if (tfTx.isEditable())         
      tfRx.setEditable(b);
    else
      tfRx.setEditable(false);
    labelRxMHz.setEnabled(true);
  }
  
  public boolean compare()
  {
     return compare(false, true);
  }
  
  /**
   * Returns true when the fields differ from the agent values, so callers read true as "there is
   * something to write". With compareStandard set, a different standard selection alone counts as
   * a change.
   */
  protected boolean compare(boolean compareStandard, boolean compareTx)
  {
    String sTx = tfTx.getText();
    String sRx = tfRx.getText();
    
    Object TxFreq = getData(realTxFreqNumber).getValue();
    Object RxFreq = getData(realRxFreqNumber).getValue();
    
    // Unknown agent values are reported as "no change".
    if (TxFreq == null || RxFreq == null)
      return false;
 
    double integerTxNum = ((Integer)TxFreq).doubleValue();
    double integerRxNum = ((Integer)RxFreq).doubleValue();

    if (compareStandard && freqPlanStandard != null)
    {
       String agentStandard = (String)getData(freqPlanStandard).getValue();  
       String fieldStandard = getSelectedStandard();
       if (fieldStandard == null)
          fieldStandard = "";
       if (!fieldStandard.equals(agentStandard == null ? "" : agentStandard))
          return true;
    }
    
    double numTx;
    double numRx;
    
    if (FrequencyTable.is7Ghz(integerTxNum))
    {
      numTx = FrequencyTable.round(integerTxNum/divVal2, 4);
      numRx = FrequencyTable.round(integerRxNum/divVal2, 4);
    }
    else
    {
      numTx = FrequencyTable.round(integerTxNum/divVal1, 4);
      numRx = FrequencyTable.round(integerRxNum/divVal1, 4);
    }

    // The comparison is on text: agent 1071500 gives "10715.0", so the field must hold exactly
    // that text to count as unchanged.
    String txFreqString = Double.toString(numTx);
    String rxFreqString = Double.toString(numRx);
   
    // With compareTx false, only the Rx text is compared.
    if (compareTx)
    {
      if ((sTx.compareTo(txFreqString) == 0) && (sRx.compareTo(rxFreqString) == 0))
        return false;
    }
    else if (sRx.compareTo(rxFreqString) == 0)
      return false;
    
    return true;
  }
  
  /**
   * Turns the agent band edges into the lowest and highest allowed centre frequencies by moving in
   * half a bandwidth from each edge. With bandwidth 3000 (30.0 after dividing by 100) and a
   * minimum of 10700, the lowest Tx is 10715.
   */
  private void computeMinMax (double txFreq, double rxFreq)
  {
    Object minTxFreq = getData(minTxFreqNumber).getValue();
    Object maxTxFreq = getData(maxTxFreqNumber).getValue();
    Object bandwidth = getData(channelBandwidth).getValue();
    // If any of the Tx inputs is missing, all limits keep their previous values.
    if (bandwidth == null || maxTxFreq == null || minTxFreq == null)
      return;
    double minTx = ((Integer)minTxFreq).doubleValue();
    double maxTx = ((Integer)maxTxFreq).doubleValue();
    double bw = FrequencyTable.round(((Integer)bandwidth).doubleValue()/divVal1, 4);
    minTxFreqVal = FrequencyTable.round(minTx + bw/2, 4);
    maxTxFreqVal = FrequencyTable.round(maxTx - bw/2, 4);
    if (minRxFreqNumber != null && maxRxFreqNumber != null)
    {
      Object minRxFreq = getData(minRxFreqNumber).getValue();
      Object maxRxFreq = getData(maxRxFreqNumber).getValue();
      // When Rx edges are named but not yet known, the Rx limits keep their previous values.
      if (minRxFreq == null || maxRxFreq == null)
        return;
      double minRx = ((Integer)minRxFreq).doubleValue();
      double maxRx = ((Integer)maxRxFreq).doubleValue();
      minRxFreqVal = FrequencyTable.round(minRx + bw/2, 4);
      maxRxFreqVal = FrequencyTable.round(maxRx - bw/2, 4);    
    }
    else
    {
      // Without Rx edges, the Rx limits are the Tx limits shifted by the raw Rx-Tx offset divided
      // by 100, e.g. 1121500 - 1071500 = 50000 gives +500.
      minRxFreqVal = FrequencyTable.round(minTxFreqVal + (rxFreq - txFreq)/100, 4);
      maxRxFreqVal = FrequencyTable.round(maxTxFreqVal + (rxFreq - txFreq)/100, 4);
    }
  }
  
  /**
   * Returns a localized error naming the allowed range, or null when the fields are acceptable.
   * Side 2 is never checked.
   */
  public String checkValidFrequency()
  {
    if (thisSide == 2)
      return null;
    
    String sTx = tfTx.getText();
    String sRx = tfRx.getText();
    double currFreqTx = 0.0;
    double currFreqRx = 0.0;
    // Text that cannot be parsed leaves the value at 0.0, which the zero test below rejects.
    try
    {
      currFreqTx = Double.valueOf(sTx);
      currFreqRx = Double.valueOf(sRx);
    }
    catch (Exception ex)   
    {
    }
    if (currFreqTx < minTxFreqVal ||
        currFreqTx > maxTxFreqVal ||
        currFreqTx == 0.0)
    {
      Vector NLSVec = new Vector();
      NLSVec.add(String.valueOf(minTxFreqVal));
      NLSVec.add(String.valueOf(maxTxFreqVal));
      return new String(NLS.setValues(CvText.TX_FREQ_ERROR, NLSVec));
    }
    
    Object TxFreq = getData(realTxFreqNumber).getValue();
    // For 7 GHz, Rx is checked against the Tx limits.
    if (FrequencyTable.is7Ghz(((Integer)TxFreq).doubleValue()) &&
        (currFreqRx < minTxFreqVal ||
        currFreqRx > maxTxFreqVal ||
        currFreqRx == 0.0))
    {
      Vector NLSVec = new Vector();
      NLSVec.add(String.valueOf(minTxFreqVal));
      NLSVec.add(String.valueOf(maxTxFreqVal));
      return new String(NLS.setValues(CvText.RX_FREQ_ERROR, NLSVec));    	
    }
    
    else if ((FrequencyTable.is11Ghz(((Integer)TxFreq).doubleValue()) ||
             isRxChangeInHighFreq(sessionInfo, thisPos)) &&
              minRxFreqNumber != null && maxRxFreqNumber != null)
    {
      Object minRxFreq = getData(minRxFreqNumber).getValue();
      Object maxRxFreq = getData(maxRxFreqNumber).getValue();
      // Rx checking is skipped when the agent has not supplied its Rx band edges.
      if (maxRxFreq == null || minRxFreq == null)
        return null;
      if (currFreqRx < minRxFreqVal ||
          currFreqRx > maxRxFreqVal ||
          currFreqRx == 0.0)
      {
        Vector NLSVec = new Vector();
        NLSVec.add(String.valueOf(minRxFreqVal));
        NLSVec.add(String.valueOf(maxRxFreqVal));
        return new String(NLS.setValues(CvText.RX_FREQ_ERROR, NLSVec));
      }
    }
    return null;
  }
  
  /**
   * True unless the ODU at pos is one of the types tested here or of unknown type; callers treat
   * true like 11 GHz and 7 GHz, with Rx set independently.
   */
  public static boolean isRxChangeInHighFreq(SessionInfo si, int pos)
  {
    if (!si.isFibeOdu(pos) && !si.isPhosOdu(pos) && !si.isUnknownOduType(pos))
      return true;
    return false;
  }

  /**
   * Builds the list of cloned properties to write from the edited fields; an empty vector means
   * nothing to write. It also refits the standard and channel to the new frequencies, and may ask
   * the user whether to continue when no channel fits.
   */
  @Override
  public Vector get(int command) throws IllegalSetException
  {
    Vector v = new Vector();    

    if (thisSide == 2)
      return v;

    String sTx = tfTx.getText();    
    String sRx = tfRx.getText();    

    // Starts at 0 so that a direct channel match below leaves it as "known" without a search.
    knownChannel = 0;
    tfTx.checkLegalValue();
    // An empty Tx field is refilled from the agent value using integer division, e.g. 1071550 /
    // 100 gives "10715", and nothing is written.
    if (sTx.compareTo("")==0)  
    {
      CVL.info("set original value!");
      
      Object  TxFreq = getData(realTxFreqNumber).getValue();      
      
      Integer integerNum = (Integer)TxFreq;
      int num;
      if (FrequencyTable.is7Ghz(integerNum.doubleValue()))            
         num = integerNum.intValue()/divVal2;
      else
         num = integerNum.intValue()/divVal1;
      tfTx.setLimitText(Integer.toString(num));       //recall the original value
      sTx = tfTx.getText();
      CVL.info("no set was done!");
      return v;
    }
      
    if (!compare(true, true))
       return v;
    
    Object  TxFreq = getData(realTxFreqNumber).getValue();
    getData(realRxFreqNumber).getValue();

    Object  bandwidth = getData(channelBandwidth).getValue();
    // Agent bandwidth divided by 100; FrequencyTable may replace it with the first entry it
    // returns for the typed pair.
    double bw = ((Integer)bandwidth).doubleValue()/divVal1;

    boolean is11G = FrequencyTable.is11Ghz(((Integer)TxFreq).doubleValue());
    boolean is7G = FrequencyTable.is7Ghz(((Integer)TxFreq).doubleValue());
    double bwArray[] = FrequencyTable.getChannelBandwidth(Double.parseDouble(sTx),
                                                          Double.parseDouble(sRx), bw);
    if (bwArray != null)
      bw = bwArray[0];
 
    double currFreq = Double.valueOf(sTx);
    double currFreqRx = Double.valueOf(sRx);
    double duplex = FrequencyTable.getDuplex(Double.parseDouble(sTx),
                                             Double.parseDouble(sRx));

    // Outside 11 GHz, 7 GHz and Rx-change ODUs, the duplex comes from the label and is negated
    // when Tx is below Rx, e.g. label 490 with Tx 10715 and Rx 11205 gives -490; F0 is then
    // computed without an Rx value.
    if (!is11G && !is7G && !isRxChangeInHighFreq(sessionInfo, thisPos))
    {
      duplex = Double.parseDouble(duplexFrequencyLabelView.getText());
      if (Double.parseDouble(sTx) < Double.parseDouble(sRx))
        duplex = FrequencyTable.round(0.0 - duplex, 4);  
      F0 = FrequencyTable.getF0(Double.parseDouble(sTx), 0, bw, duplex, getSelectedStandard(), is11G);  
    }
    else
    {
      F0 = FrequencyTable.getF0(Double.parseDouble(sTx),
                                Double.parseDouble(sRx),
                                bw, duplex, getSelectedStandard(), is11G);    
    }

    double txChannel = 0;
    int txChannelInt = 0;
    if (F0 != 0.0)
    {  
      // Channel index = (Tx - F0 - duplex/2) / bandwidth, rounded to 4 decimals; only a whole
      // number is a valid channel.
      txChannel = FrequencyTable.round((currFreq - F0 - duplex/2)/bw, 4);
      txChannelInt = (int)txChannel;      
    }
    
    String newStandard = null;
    // When there is no base frequency or the channel is fractional, the first standard from
    // FrequencyTable that fits is taken, and F0 and the channel are recomputed for it.
    if (F0 == 0.0 || txChannel != (double)txChannelInt)
    {
      knownChannel = -1;
      String standards[] = FrequencyTable.getStandard(currFreq, currFreqRx, bw , duplex);
      for (int i = 0; i < standards.length; i++)
      {
        knownChannel = isStandardFit(standards[i], currFreq, currFreqRx, duplex, bw, is11G);
        if (knownChannel != -1)
        {
          newStandard = standards[i];
          F0 = FrequencyTable.getF0(Double.parseDouble(sTx),
                                    Double.parseDouble(sRx),
                                    bw, duplex, newStandard, is11G); 
          txChannel = FrequencyTable.round((currFreq - F0 - duplex/2)/bw, 4);
          txChannelInt = (int)txChannel;      
          break;
        }
      }
    }

    if (knownChannel == -1)
    {
      String message = new String( CvText.NO_KNOWN_CHANNEL + "\n" +
                                   CvText.WISH_CONT_QUESTION);
      // Response 1 cancels with nothing written; any other response goes on without a known
      // channel.
      int response = OutputMessage.yesNoWarringMessage(parent, message);
      if (response == 1)
        return v;

      else if (response == 0)
        knownChannel = -1;

    }

    Object valueTx = null;
    Object valueRx = null;
    // One selected radio button means the real Tx/Rx properties are written; more than one means
    // the LocalRemote properties are written.
    if ( groupButtonView.getNumSelectedRadioButton() == 1 )
    {
       valueTx = getData(realTxFreqNumber).getValue();
       valueRx = getData(realRxFreqNumber).getValue();
    }
    else
    {
       valueTx = getData(txFreqNumLocalRemote).getValue();
       if (!is11G && !is7G && !isRxChangeInHighFreq(sessionInfo, thisPos))
          valueRx = getData(realRxFreqNumber).getValue();
       else
          valueRx = getData(rxFreqNumLocalRemote).getValue();
    }

    Double freqNewValTx = new Double(tfTx.getText());
    Double freqNewValRx = new Double(tfRx.getText());
    
    Double tmpFreqValTx = null;
    Double tmpFreqValRx = null;
    
    Integer freqValTx = null;
    Integer freqValRx = null;

    // Typed values are scaled back to agent integers (times 1000 for 7 GHz, times 100 otherwise);
    // outside 7 GHz, Rx is converted only for 11 GHz or Rx-change ODUs, and otherwise freqValRx
    // stays null and no Rx property is built.
    if (FrequencyTable.is7Ghz(((Integer)TxFreq).doubleValue()))
    { 
       tmpFreqValTx = new Double(FrequencyTable.round(freqNewValTx.doubleValue()*divVal2, 4));       
       tmpFreqValRx = new Double(FrequencyTable.round(freqNewValRx.doubleValue()*divVal2, 4));
       freqValRx = new Integer(tmpFreqValRx.intValue());
    }
    else
    {
       tmpFreqValTx = new Double(FrequencyTable.round(freqNewValTx.doubleValue()*divVal1, 4));
       if (FrequencyTable.is11Ghz(((Integer)TxFreq).doubleValue()) || isRxChangeInHighFreq(sessionInfo, thisPos))
       {
         tmpFreqValRx = new Double(FrequencyTable.round(freqNewValRx.doubleValue()*divVal1, 4));
         freqValRx = new Integer(tmpFreqValRx.intValue());
       }
    }
    
    freqValTx = new Integer(tmpFreqValTx.intValue());      

    boolean localRemote = true;
    if (groupButtonView.getNumSelectedRadioButton() == 1)
      localRemote = false;

    GNProperty gpfTx = null;
    // A Tx property is built only when the new integer differs from the stored one, or when no
    // stored value exists.
    if (valueTx != null)
    {
      if (!freqValTx.equals((Integer)valueTx))
      {
        if (!localRemote)
           gpfTx = getData(realTxFreqNumber);
        else 
           gpfTx = getData (txFreqNumLocalRemote);
        gpfTx = gpfTx.cloneGNProperty(freqValTx);
      }
    }
    else
    {
        if (!localRemote)
           gpfTx = getData(realTxFreqNumber);
        else 
           gpfTx = getData (txFreqNumLocalRemote);

        gpfTx = gpfTx.cloneGNProperty(freqValTx);
    }
    // In the low-band non-Rx-change case, or when writing the real properties, Tx and Rx are added
    // separately.
    if (!is11G && !is7G && !isRxChangeInHighFreq(sessionInfo, thisPos) || !localRemote)
      if (gpfTx != null)
         v.add(gpfTx);

    GNProperty gpfRx = null;
    if (freqValRx != null)
    {
      if (valueRx != null)
      {
        if (!freqValRx.equals((Integer)valueRx))
        {
          if (!localRemote)
            gpfRx = getData(realRxFreqNumber);
          else if (!is11G && !is7G && !isRxChangeInHighFreq(sessionInfo, thisPos))
            gpfRx = getData (realRxFreqNumber);
          else
            gpfRx = getData (rxFreqNumLocalRemote);

          gpfRx = gpfRx.cloneGNProperty(freqValRx);    
        }
      }
      else
      { 
        if (!localRemote)
           gpfRx = getData(realRxFreqNumber);
        else 
           gpfRx = getData(rxFreqNumLocalRemote);
        gpfRx = gpfRx.cloneGNProperty(freqValRx); 
      }
    }
    if (!is11G && !is7G && !isRxChangeInHighFreq(sessionInfo, thisPos) || !localRemote)
      if (gpfRx != null)
         v.add(gpfRx);

    // In the other local/remote cases, Rx and Tx are always sent together, Rx first: if only one
    // changed, the other is filled from its LocalRemote property with the new value.
    if ((is11G || is7G || isRxChangeInHighFreq(sessionInfo, thisPos)) && localRemote)
    {
      if (gpfTx != null || gpfRx != null)
      {
         if (gpfTx == null)
         {
            gpfTx = getData (this.txFreqNumLocalRemote);
            gpfTx = gpfTx.cloneGNProperty(freqValTx);
         }
         if (gpfRx == null)
         {
            gpfRx = getData (this.rxFreqNumLocalRemote);
            gpfRx = gpfRx.cloneGNProperty(freqValRx);
         }
         v.add(gpfRx);
         v.add(gpfTx);
      }
    }

    
    if (knownChannel == -1)
      spinning.setTextSpinnig(null);
    
    else if (newStandard != null && !newStandard.equals(SymbolicNames.NONE) && 
               (spinning.getValue() == null || txChannelInt > ((Integer)spinning.getMax()).intValue() ||
                txChannelInt < ((Integer)spinning.getMin()).intValue())) 
    {
      updateStandard(Double.parseDouble(sTx), Double.parseDouble(sRx), bw, duplex);
      if (!updateChannels(Double.parseDouble(sTx),
                          Double.parseDouble(sRx), newStandard, is11G, is7G, false))
         chooseStandard(Double.parseDouble(sTx),
                        Double.parseDouble(sRx), is11G, is7G);
    }
    
    else if (newStandard != null && newStandard.equals(SymbolicNames.NONE))
      spinning.setTextSpinnig(null);
    
    else
      spinning.setTextSpinnig(new Integer(txChannelInt).toString());
    
    // The standard is written only when the selector is shown and differs from the agent value.
    if (freqPlanStandard != null)
    {
       String agentStandard = (String)getData(freqPlanStandard).getValue();  
       String fieldStandard = getSelectedStandard();
       if (fieldStandard != null && !fieldStandard.equals(agentStandard))
       {
          GNProperty gp = getData(freqPlanStandard);
          v.add(gp.cloneGNProperty(fieldStandard));
       }
    }

    return v;
  }
  
  /**
   * Fit test that accepts any whole channel.
   */
  protected int isStandardFit(String standard, double currFreqTx, double currFreqRx, 
                              double duplex, double bw, boolean is11G)
  {
    return isStandardFit(standard, currFreqTx, currFreqRx, duplex, bw, is11G, -1);
  }
  
  /**
   * Returns the whole channel number that the Tx frequency falls on under the given standard, or
   * -1 when it falls between channels or differs from currChannel. On a fit it stores the
   * standard's base frequency in the F0 field.
   */
  private int isStandardFit(String standard, double currFreqTx, double currFreqRx, 
                              double duplex, double bw, boolean is11G, int currChannel)
  {
    double f0 = FrequencyTable.getF0(currFreqTx, currFreqRx,
                                     bw, duplex, standard, is11G);

    // this plan is computed with a fixed 490 duplex; its channels 1 and 13 only match exact frequency pairs
    if(standard.equals("FCC 101.147 (o6)"))
    {
      if (duplex < 0)
        duplex = -490;
      else
        duplex = 490;
    }

    // Example: Tx 10805, base 10500, duplex 490 and channel bandwidth 30 give (10805 - 10500 -
    // 245) / 30 = 2, so channel 2.
    double txChannel = FrequencyTable.round((currFreqTx - f0 - duplex/2)/FrequencyTable.getChannelBandwidth(bw, duplex, standard),
                                            4);

    if(standard.equals("FCC 101.147 (o6)"))
    {
      if ((currFreqTx == 10715 && currFreqRx == 11215) ||
          (currFreqTx == 11215 && currFreqRx == 10715))
        txChannel = 1;

      else if ((currFreqTx == 11185 && currFreqRx == 11685) ||
               (currFreqTx == 11685 && currFreqRx == 11185))
        txChannel = 13;

      else if (txChannel == 1.0 || txChannel == 13)
        return -1;     
    }

    int txChannelInt = (int)txChannel;      
    // A currChannel of -1 accepts any whole channel; any other value must match exactly.
    if (txChannel == (double)txChannelInt &&
        (currChannel == -1 || currChannel == txChannelInt))
    {
      F0 = f0;
      return txChannelInt;
    }
    
    return -1;
  }
  
  /**
   * The selector and spinner follow the flag only while the selector is visible; both text fields
   * always do.
   */
  public void setEnableView(boolean b)
  {
    if (standardCb.isVisible())
    {
      standardCb.setEnabled(b);
      spinning.setEnableSpinning(b);
    }
    tfTx.setEditable(b);
    tfRx.setEditable(b);
  }
  
  /**
   * true clears and locks both fields; false changes nothing.
   */
  public void setInvisible(boolean flag) 
  {
    if (flag) 
    {
      tfTx.setLimitText("");
      tfTx.setEditable(false);   
      tfRx.setLimitText("");
      tfRx.setEditable(false);     
    } 
  }
  
  public String getTxFrequencyText()
  {  
    return tfTx.getText();
  }

  public String getRxFrequencyText()
  {  
    return tfRx.getText();
  }
  
  /**
   * Returns 0.0 when either real frequency is unknown; otherwise the duplex of the scaled pair as
   * computed by FrequencyTable.
   */
  public double getDuplex()
  {
    Object  TxFreq = getData(realTxFreqNumber).getValue();      
    Object  RxFreq = getData(realRxFreqNumber).getValue();  
    if (TxFreq == null || RxFreq == null)
      return 0.0;
 
    double txF, rxF;
    if (FrequencyTable.is7Ghz(((Integer)TxFreq).doubleValue()))
    {
      txF = FrequencyTable.round(((Integer)TxFreq).doubleValue()/divVal2, 4);
      rxF = FrequencyTable.round(((Integer)RxFreq).doubleValue()/divVal2, 4);
    }
    else
    {    
      txF = FrequencyTable.round(((Integer)TxFreq).doubleValue()/divVal1, 4);
      rxF = FrequencyTable.round(((Integer)RxFreq).doubleValue()/divVal1, 4);
    }
    return FrequencyTable.getDuplex(txF, rxF);
  }
  
  /**
   * Lists the standards that FrequencyTable offers for the agent's scaled pair, bandwidth and
   * duplex, or null when any of these values is unknown.
   */
  public String[] getStandard()
  {
    String[] standardArray = null;

    Object TxFreq = getData(realTxFreqNumber).getValue();
    Object RxFreq = getData(realRxFreqNumber).getValue();
    Object bandwidth = getData(channelBandwidth).getValue();  
    getData(minTxFreqNumber).getValue();  
    getData(maxTxFreqNumber).getValue();      
    if (TxFreq == null || RxFreq == null || bandwidth == null)
      return null;
    
    double txF, rxF;
    if (FrequencyTable.is7Ghz(((Integer)TxFreq).doubleValue()))
    {
      txF = FrequencyTable.round(((Integer)TxFreq).doubleValue()/divVal2, 4);
      rxF = FrequencyTable.round(((Integer)RxFreq).doubleValue()/divVal2, 4);
    }
    else
    {
      txF = FrequencyTable.round(((Integer)TxFreq).doubleValue()/divVal1, 4);
      rxF = FrequencyTable.round(((Integer)RxFreq).doubleValue()/divVal1, 4);      
    }
    
    double duplex = FrequencyTable.getDuplex(txF, rxF);    
    double bw = FrequencyTable.round(((Integer)bandwidth).doubleValue()/100, 4);
   
    return FrequencyTable.getStandard(txF, rxF, bw, duplex); 
  }

  /**
   * Sets the spinner's min, max and text for the given standard and frequencies. It returns false
   * only when the Tx channel is whole but outside the allowed range; missing agent data or a zero
   * base frequency return true. updateF0 decides whether the shared F0 takes the computed base.
   */
  private boolean updateChannels(double txF, double rxF, String standard, boolean is11G, boolean is7G, boolean updateF0)
  {
    Object bandwidth = getData(channelBandwidth).getValue();
    Object minTxFreq = getData(minTxFreqNumber).getValue();  
    Object maxTxFreq = getData(maxTxFreqNumber).getValue();      
    if (bandwidth == null || minTxFreq == null || maxTxFreq == null)
        return true;
    double bwOrig = FrequencyTable.round(((Integer)bandwidth).doubleValue()/100, 4);              
    double duplex = FrequencyTable.getDuplex(txF, rxF, bwOrig, is11G, standard);
    double bw = FrequencyTable.getChannelBandwidth(bwOrig, duplex, standard);
    double f0 = FrequencyTable.getF0(txF, rxF, bw, duplex, standard, is11G);
    if (updateF0)
      F0 = f0;
    // The channel count uses the shared F0, which is the new base only when updateF0 is true.
    int channelsNum = FrequencyTable.getChannelsNum(standard, F0, duplex, bw);
                                                
    if (f0 != 0.0)
    {
      double minTx = ((Integer)minTxFreq).doubleValue();
      double maxTx = ((Integer)maxTxFreq).doubleValue();
      double bottomRange;
      double topRange;
      if (standard.equals("FCC 101.147 (o6)"))
      {
        bottomRange = FrequencyTable.round((minTx - f0 - duplex/2 + bwOrig/2 + 10)/bw, 4);    
        topRange = FrequencyTable.round((maxTx - f0 - duplex/2 - bwOrig/2 + 10)/bw, 4); 
      }
      else
      {
        // The allowed channel range comes from the band edges moved in by half the original
        // bandwidth, e.g. (10700 - f0 - duplex/2 + 15) / bw; the plan "FCC 101.147 (o6)" adds a
        // further 10 to each.
        bottomRange = FrequencyTable.round((minTx - f0 - duplex/2 + bwOrig/2)/bw, 4);   
        topRange = FrequencyTable.round((maxTx - f0 - duplex/2 - bwOrig/2)/bw, 4);
      }
      if ((is11G || is7G || isRxChangeInHighFreq(sessionInfo, thisPos)) && 
           minRxFreqNumber != null && maxRxFreqNumber != null)
      {
        Object minRxFreq = getData(minRxFreqNumber).getValue(); 
        Object maxRxFreq = getData(maxRxFreqNumber).getValue(); 
        if (minRxFreq == null || maxRxFreq == null)
          return true;
        double minRx = ((Integer)minRxFreq).doubleValue();
        double maxRx = ((Integer)maxRxFreq).doubleValue();

        double bottomRangeRx;
        double topRangeRx;
        if (standard.equals("FCC 101.147 (o6)"))
        {
          bottomRangeRx = FrequencyTable.round((minRx - f0 + duplex/2 +  bwOrig/2 + 10)/bw, 4);    
          topRangeRx = FrequencyTable.round((maxRx - f0 + duplex/2 - bwOrig/2 + 10)/bw, 4);  
        }
        else
        {
          bottomRangeRx = FrequencyTable.round((minRx - f0 + duplex/2 + bwOrig/2)/bw, 4);    
          topRangeRx = FrequencyTable.round((maxRx - f0 + duplex/2 - bwOrig/2)/bw, 4);      
        }

        
        // When Rx edges apply, the range narrows to the overlap of the Tx-derived and Rx-derived
        // ranges.
        if (bottomRangeRx > bottomRange)
          bottomRange = bottomRangeRx;
        if (topRangeRx < topRange)
          topRange = topRangeRx;
      }
    
      // Clamped to 1..channelsNum; a fractional bottom is rounded up (2.5 becomes 3) and the top
      // is truncated (10.7 becomes 10), so both ends stay inside the band.
      if (bottomRange < 1)
        bottomRange = 1;
      if (topRange > channelsNum)
        topRange = channelsNum;
     
      int bottomRangeInt = (int)bottomRange;
      // For "FCC 101.147 (o6)", a truncated bottom of 1 or 7 is kept as it is instead of being
      // rounded up.
      if (!standard.equals("FCC 101.147 (o6)") ||
          (bottomRangeInt != 1 && bottomRangeInt != 7))
        if (bottomRangeInt != bottomRange)
          bottomRangeInt = (int)bottomRange + 1;
      int topRangeInt = (int)topRange;
      spinning.setMin(new Integer(bottomRangeInt));
      spinning.setMax(new Integer(topRangeInt));
      
      spinning.setSpinPolicy(0); 
      
      double txChannel = FrequencyTable.round((txF - f0 - duplex/2)/bw, 4);
      int txChannelInt = (int)txChannel;

      // With a 500 spacing in that plan, the known pairs at 10715/11215 and 11185/11685 are forced
      // to channels 1 and 13.
      if (standard.equals("FCC 101.147 (o6)") &&
          (txF - rxF == 500 || txF - rxF == -500))
      {
        switch ((int)txF)
        {
          case 10715:
          case 11215:
          {  txChannel = 1;  
             txChannelInt = 1;
             break;
          }
          case 11185:
          case 11685:
          {  txChannel = 13; 
             txChannelInt = 13;
             break;
          } 
          default:
            break;
         }
       }
      
      // A fractional channel clears the spinner text and switches it to policy 2; a whole channel
      // outside the range does the same and reports failure.
      if (txChannelInt != txChannel)
      {
        spinning.setTextSpinnig(null);
        spinning.setSpinPolicy(2);
      }
      else if (txChannelInt <= topRangeInt && txChannelInt >= bottomRangeInt)
      {            
        if (standard != null && standard.equals(SymbolicNames.NONE))
          spinning.setTextSpinnig(null);
        else
          spinning.setTextSpinnig(new Integer(txChannelInt).toString());       
      }
      else
      {     
        spinning.setTextSpinnig(null);
        spinning.setSpinPolicy(2);
        return false;
      }
    }
    else
    {
      // Without a base frequency, the spinner is emptied and its range collapsed to 0..0.
      spinning.setTextSpinnig(null);
      spinning.setMin(new Integer(0));      
      spinning.setMax(new Integer(0));
    }
    return true;
  }

  /**
   * Selects the first listed standard for which updateChannels succeeds; each attempt rewrites the
   * spinner, so with no success it shows the result of the last one tried. Selecting an entry
   * fires itemStateChanged while the listener is attached.
   */
  private void chooseStandard (double txF, double rxF, boolean is11G, boolean is7G)
  {
    for (int i=0; i<standardCb.getItemCount(); i++)
    {
      String standard = (String)standardCb.getItemAt(i); 
      if (standard == null)
        continue;
     
      if (updateChannels(txF, rxF, standard, is11G, is7G, false))
      {
        standardCb.setSelectedIndex(i);
        break;
      }
    }
  }
  
  /**
   * Returns -1 when the field text is not a number.
   */
  public double getTxFreqFromField()
  {
    String txString = tfTx.getText();
    double txNum = -1;
    try
    {
      txNum = Double.parseDouble(txString);
    }
    catch (Exception ex)
    {
      txNum = -1;
    }
    return txNum;
  }
    
  public double getRxFreqFromField()
  {
    String rxString = tfRx.getText();
    double rxNum = -1;
    try
    {
      rxNum = Double.parseDouble(rxString);
    }
    catch (Exception ex)
    {
      rxNum = -1;
    }
    return rxNum;
  }
  
  /**
   * Returns the scaled agent pair as strings such as "10715.0", or null when either value is
   * unknown. If the selected standard no longer fits, another one is chosen first.
   */
  public String[] getFrequency()
  {
    String[] freqArray = new String[2];
  
    Object  TxFreq = getData(realTxFreqNumber).getValue();      
    Object  RxFreq = getData(realRxFreqNumber).getValue();
    if (TxFreq == null || RxFreq == null)
      return null;
      
    double txF;
    double rxF;
      
    if (FrequencyTable.is7Ghz(((Integer)TxFreq).doubleValue()))
    {
      txF = FrequencyTable.round(((Integer)TxFreq).doubleValue()/divVal2, 4);
      rxF = FrequencyTable.round(((Integer)RxFreq).doubleValue()/divVal2, 4);
    }
    else
    {
      txF = FrequencyTable.round(((Integer)TxFreq).doubleValue()/divVal1, 4);
      rxF = FrequencyTable.round(((Integer)RxFreq).doubleValue()/divVal1, 4); 
    }
    
    boolean is11G = FrequencyTable.is11Ghz(((Integer)TxFreq).doubleValue());
    boolean is7G = FrequencyTable.is7Ghz(((Integer)TxFreq).doubleValue());
    String standard = getSelectedStandard();
    if (standard != null &&
        !updateChannels(txF, rxF, standard, is11G, is7G, false))
          chooseStandard (txF, rxF, is11G, is7G);

    double integerTxNum = ((Integer)TxFreq).doubleValue();
    double integerRxNum = ((Integer)RxFreq).doubleValue();

    String txFreqString;
    String rxFreqString;

  
    if (FrequencyTable.is7Ghz(integerTxNum))
    {
      txFreqString = new Double(FrequencyTable.round(integerTxNum/divVal2, 4)).toString();
      rxFreqString = new Double(FrequencyTable.round(integerRxNum/divVal2, 4)).toString();
    }
    else
    {
      txFreqString = new Double(FrequencyTable.round(integerTxNum/divVal1, 4)).toString();
      rxFreqString = new Double(FrequencyTable.round(integerRxNum/divVal1, 4)).toString();
    }
   
    freqArray[0] = new String(txFreqString);
    freqArray[1] = new String(rxFreqString);
    return freqArray;
  }
  
  public int getNumSelectedRadioButton()
  {
    return groupButtonView.getNumSelectedRadioButton();
  }
  
  /**
   * Tells the caller whether unsaved edits exist, using the Tx-and-Rx comparison without the
   * standard.
   */
  public ExitViewOperation exit(int command)
  {
    return new ExitViewOperation(compare());
  }
   
  public PreDisplayedViewOperation preDisplayed(int command)
  {
    return new PreDisplayedViewOperation();
  }
}
