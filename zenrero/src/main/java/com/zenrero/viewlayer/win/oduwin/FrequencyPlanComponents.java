/*
 * Drives the apply and exit flow of a frequency-configuration window: it checks transmit-level and
 * XPIC settings, writes the views' values through the inherited set(), and can start a background
 * thread that later checks the transmit frequency the device reports. applyActionPerformed calls
 * checkSet first. It then stores the FreqView and ReceiverModeView found in componentsSet into
 * fields that the thread and buildMessage read later. setWindow must be called before an apply
 * that starts the thread, since the thread calls window methods directly. distroyApplyThread
 * interrupts a thread that is still waiting.
 */
package com.zenrero.viewlayer.win.oduwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.tools.ExitViewOperation;
import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;

import javax.swing.JFrame;

public class FrequencyPlanComponents extends WinComponents {

   /**
    * Milliseconds, as passed to Thread.sleep in the apply thread, so the frequency check runs 40
    * seconds after the apply.
    */
   public static final long MAX_APPLY_TIME = 40000; //max apply time before event

   /**
    * Volatile so that a call to distroyApplyThread from another thread sees the thread last
    * created by applyActionPerformed.
    */
   private volatile Thread applyThread = null;

   /**
    * Transmit frequency text captured at apply time; after the wait, the apply thread compares it
    * numerically with the frequency read back.
    */
   private String txFreq = null;

   private FreqView freqView = null;

   private String receiverMode = null;

   private ReceiverModeView receiverModeView = null;

   private Win window = null;

   private JFrame parent = null;

   /**
    * When true, checkSet returns true at once and skips the XPIC transmit-level check.
    */
   private boolean minTxLevelSupport = false;


   public FrequencyPlanComponents(SessionInfo sessionInfo, String prefix,
        ConfigForm parent, JFrame m, boolean minTxLevel) {
      super(sessionInfo, prefix, parent);

      this.parent = m;
      this.minTxLevelSupport = minTxLevel;
   }





   /**
    *   If exit from OduConfigurationWin
    *   - should check if set tx level is in range.
    */
   public ExitViewOperation exitFromWin(){

       // Returned as is when the window's Apply button is disabled, so both the inherited exit
       // handling and the range check below are skipped.
       ExitViewOperation exitWin = new ExitViewOperation(false);

       if (window !=null && !window.isButtonEnable(Win.APPLY))
           return exitWin;

       exitWin = super.exitFromWin();

       // Each SpinningTxView is checked against its own minimum and maximum, and only when its
       // value and minimum are non-null. Example: with min -10, max 20 and value 25, 20 < 25
       // holds, so the prompt appears.
       for (int i=0; i< componentsGet.size(); ++i){
           View c = (View)componentsGet.get(i);
           if (c.getClass().getName().endsWith("SpinningTxView")){
               SpinningTxView s = (SpinningTxView)c;
               Object setTxValue = s.getValue();
               Integer maxTxValue = s.getMaxTxLevel();
               Integer minTxValue = s.getMinTxLevel();

               if (setTxValue != null && minTxValue != null ) {
                   String setTx = setTxValue.toString();
                   if ( maxTxValue.intValue() < Integer.parseInt(setTx) ||
                        minTxValue.intValue() > Integer.parseInt(setTx)){

                       int response =
                            OutputMessage.yesNoErrorMessage(parent,
                         NLS.setValues(CvText.SET_TX_LEVEL_WRONG_VALUE,
                                new String[]{setTxValue.toString(),
                                            String.valueOf(minTxValue),
                                            String.valueOf(maxTxValue)}) + "\n"+ CvText.WISH_CLOSE_MSG);

                       // A response of 1 clears the exit flag so the window stays open; any other
                       // response leaves the result of super.exitFromWin unchanged.
                       if (response == 1){
                            exitWin.setNeedToExit(false);
                       }
                   }

               }
           }
       }

       return exitWin;

   }

   /*
    * For X-Pic
    */
   public boolean checkSet(){
       // The transmit value and maximum carry across iterations, so the check below fires on the
       // first iteration where a SpinningTxView and a selected XPIC checkbox have both been seen,
       // in either order in componentsGet.
       Integer maxTxValue = null;
       Object setTxValue = null;
       boolean xpicMode = false;

       if (minTxLevelSupport){
           return true;
       }

       for (int i = 0; i< componentsGet.size(); ++i){
           View c = (View)componentsGet.get(i);
           if (c.getClass().getName().endsWith("SpinningTxView")){
               SpinningTxView s = (SpinningTxView)c;
               setTxValue = s.getValue();
               maxTxValue = s.getMaxTxLevel();
           }

           if (c.getClass().getName().endsWith("JCheckBoxView")){
               JCheckBoxView v = (JCheckBoxView)c;
               if (((JCheckBoxView)c).getInfoView().getName().
                        equals(PropertyTable.idcCfgXpicMode)){
                   if (v.isSelected())
                    xpicMode = true;
               }
           }
           if (xpicMode && maxTxValue != null && setTxValue != null) {
               int maxTx = maxTxValue.intValue();
               String setTx = setTxValue.toString();

               // The set level must be at least maxTx - 15. Example: maxTx 20 gives a threshold of
               // 5; a set level of 4 fails because 5 > 4, so the error is shown and false
               // returned, while 5 passes.
               if (maxTx - 15  > Integer.parseInt(setTx) ){
                   OutputMessage.errorMessage(parent,
                           NLS.setValues(CvText.XPIC_ENABLE_ERROR ,
                           String.valueOf(maxTx - 15)));
                   return false;
               }
           }

       }

       return true;
   }

   public boolean applyActionPerformed() {
       if (! checkSet())
           return false;

       // Defaults to local-and-remote when componentsSet holds no FreqView.
       int freqApplyLocalOnly = GroupRadioButtonView.LOCAL_REMOTE_BUTTON;

       // The last FreqView and ReceiverModeView found are kept in fields, because the apply thread
       // and buildMessage read them after this method returns.
       for (int i=0; i< componentsSet.size(); ++i) {
           View c = (View)componentsSet.get(i);

           if (c.getClass().getName().endsWith("FreqView")) {
               freqView = (FreqView)c;
               txFreq = freqView.getTxFrequencyText();
               freqApplyLocalOnly = freqView.getNumSelectedRadioButton();
           }

           if (c.getClass().getName().endsWith("ReceiverModeView")) {
               receiverModeView = (ReceiverModeView)c;
               receiverMode = receiverModeView.getSelectedItem().toString();
           }
       }

       /*
        * checks whether there is valid value to the tx freq
        */
       if (freqView !=null ) {
           // Validity is checked only when compare() reports a change; a non-null result from
           // checkValidFrequency is the error text that is shown.
           if (freqView.compare()) {
               String s = freqView.checkValidFrequency();
               if (s != null){
                   OutputMessage.errorMessage(parent, s);
                   return false;
               }
           }

           /**
            * If the user tries to set a different tx frequency on both
            * the local and the remote side, ask for confirmation
            */
           if (freqView.compare() && freqApplyLocalOnly == GroupRadioButtonView.LOCAL_REMOTE_BUTTON) {
               // A result of 1 cancels the apply before anything is written.
               int result = OutputMessage.yesNoWarringMessage(parent, OutputMessage.FREQUENCY_APPLY_MESSAGE);
               if (result == 1)
                   return false;
           }
       }


       String receiverModeVal = null;
       if (receiverModeView != null)
            receiverModeVal = receiverModeView.getValue();

       // Both change flags and receiverModeVal are read before set() writes the values; the
       // branches after set() use these saved values.
       boolean freqViewChanged = false;
       boolean rxFreqChanged = false;
       if (freqView != null) {
           freqViewChanged = freqView.compare();
           rxFreqChanged = freqView.compare(false, false);
       }

       // Only a return of 0 from set() notifies the apply listeners and continues; any other
       // return makes the method return false.
       if (set() == 0) {
           notifyAllApplyEvents();

           if (freqView == null)
                return true;

           boolean receiverModeChanged = false;
           if (receiverModeView != null &&
                !receiverModeVal.equals(receiverMode) && receiverMode.
                equals(SymbolicNames.COMBINED))
                receiverModeChanged = true;

           // Refreshes at once unless the transmit frequency changed on both sides; in that case
           // there is no refresh here, and the thread started below does the delayed check.
           if (freqViewChanged == false ||
               freqApplyLocalOnly == GroupRadioButtonView.LOCAL_BUTTON)
               refreshActionPerformed(2);


           // Disables Apply for the wait. Afterwards, if the window is still visible, get()
           // returns true and a frequency was captured, it compares the captured and read-back
           // frequencies as doubles, so "10.50" and "10.5" count as equal. It then sends session
           // event code 46 and re-enables Apply. An interrupt during the sleep goes to the catch,
           // which logs it and skips both steps.
           applyThread = new Thread() {
                public void run() {
                    try {
                        window.setEnableButton(Win.APPLY, false);
                        Thread.sleep(MAX_APPLY_TIME);

                        if (window.isVisible() && get() &&
                            txFreq != null ) {
                            String[] freqArray = freqView.getFrequency();
                            String newTxFreq = freqArray[0];

                            if (newTxFreq != null &&
                                Double.parseDouble(txFreq) != Double.
                                parseDouble(newTxFreq)) {
                                OutputMessage.errorMessage(parent,
                                        createMessage(OutputMessage.
                                        SET_FAILED_MESSAGE));
                            }
                        }

                        getSessionInfo().notifyEventListeners(new
                                DRRSEventObject(null, "No id", 46));

                        window.setEnableButton(Win.APPLY, true);
                    } catch (Exception e) {
                        CVL.error("Error in applyActionPerformed", e);
                    }
                }
            };

            boolean retval = false;

            // The thread is started only when the frequency changed on both sides, and the method
            // then returns false; in every other case it returns true.
            if (freqViewChanged == true &&
                freqApplyLocalOnly != GroupRadioButtonView.LOCAL_BUTTON) {
                getSessionInfo().setTimeFreqApply();
                applyThread.start();
            } else
                retval = true;

           // Informs the user only when the receiver mode is combined and isIfcSupported is true,
           // and only if the receive frequency or the receiver mode changed.
           if ( ( rxFreqChanged || receiverModeChanged) && receiverModeView != null &&
                receiverModeView.isIfcSupported() && receiverMode.equals(SymbolicNames.COMBINED)){
                OutputMessage.informationMessage(parent, buildMessage(receiverModeChanged, freqViewChanged));
           }

           return retval;
       }
   return false;
   }

   /**
    * Joins the change notices and always ends with a calibration recommendation, using the
    * local-and-remote variant only when the frequency changed and local-and-remote is selected.
    * Example: receiverModeChanged true and freqViewChanged false give a newline, the receiver-mode
    * text, another newline, then RECOMMEND_CALIBRATE.
    */
   private String buildMessage( boolean receiverModeChanged, boolean freqViewChanged  ){
        String text ="";

        if (freqViewChanged)
            text = text.concat(CvText.RX_FREQUENCY_CHAGED);

        if (receiverModeChanged)
            text = text.concat("\n"+ CvText.RECEIVER_MODE_CHAGED_COMBINRD);

        if (freqViewChanged && freqView.getNumSelectedRadioButton() == GroupRadioButtonView.LOCAL_REMOTE_BUTTON )
            text = text.concat("\n"+ CvText.RECOMMEND_CALIBRATE_LOCAL_REMOTE);
        else
            text = text.concat("\n"+ CvText.RECOMMEND_CALIBRATE);

        return text;
   }

    public void setWindow(Win w) {
        this.window = w;
    }

    /**
     * Interrupts the apply thread if one was ever created; its sleep then ends early through the
     * catch block.
     */
    public void distroyApplyThread(){
        if (applyThread == null) return;
        applyThread.interrupt();
    }

}
