/*
 * Shows a drawer's interface LEDs through a pluggable handler, chosen by connector name and loaded
 * by reflection, which supplies the LED geometry, the LED index mapping, hit testing and mouse
 * listeners. Construction registers for session events, adds the connector, LED, board-type and
 * interface-count values to the info view, and starts a poller whose callback is set(). Each set()
 * updates the mux and modem status, checks whether the connector, the class-1 interface count or
 * the board type changed, and if so calls updateData to rediscover the agent, rebuild the menu and
 * config entries and reinitialise the layout. Every method picks between two OID families the same
 * way: the "Phos Mux" or "Board Connector" names when a modem/mux separation object exists for
 * this position, and the plain names otherwise. jbInit relies on win and interfacesHandler, which
 * createConfigForm assigns.
 */
package com.zenrero.viewlayer.win.mainwin.elementpanels.phos.drawers.interfaces;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.log.CVL;
import com.zenrero.doclayer.Agent;
import com.zenrero.doclayer.DiscoveryException;
import com.zenrero.doclayer.agentdata.OneSideData;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.ModemMuxSeparation;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.mainwin.elementpanels.LedsPanelView;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.lang.reflect.Constructor;

import javax.swing.JFrame;

public class PhosDrawerHandlerView extends LedsPanelView {

   /**
    * Always non-null once createInterfacesHandler has run, because a failed lookup falls back to
    * PhosDrawerEmptyIf; its config type (1 or 2) also decides whether LEDs are painted and
    * hit-tested at all.
    */
   private PhosDrawerIf interfacesHandler;
   /**
    * Last accepted class-1 interface count, null until the first reading; isElementChanged and
    * updateData compare fresh readings against it.
    */
   private Integer thisNumInterfaces = null;
   /**
    * Board type recorded when the view starts with the mux up; isElementChanged reports a change
    * whenever a non-null reading differs from it.
    */
   private String thisBoardType = null;

   public PhosDrawerHandlerView(SessionInfo sessionInfo, JFrame parent, String name, int pos) {
      // With a null sessionInfo the constructor stops right after super, so no listeners or poller
      // exist and paintComponent falls back to simple painting.
      super(sessionInfo, parent, name, name, 1, 2, pos, 0, 0, 0, 0, 0, 0, 0, 0);

      if (sessionInfo == null)
         return;

      // handleEvent acts on 39, 40, 41 and 61 itself; every event, including 58, is first passed
      // to the superclass.
      sessionInfo.addEventListener(this, new int[] {39, 58, 41, 40, 61});

      // A setup failure is only logged, so the view still exists but may have no poller running.
      try {
         jbInit();
      } catch (Exception e) {
         CVL.error("Error initializing PhosDrawerHandlerView", e);
      }
   }

   private void jbInit() throws Exception {

      // Sizes the LED arrays for the current name using the handler from createConfigForm; if no
      // handler exists yet, the arrays keep whatever the superclass set.
      updateHandlerParameters(thisName);
      String gnConnector = null;

      String gnInterfaceLeds = null;
      AgentInfo generalInfo = getAgent().getFirstAgentInfo(getSide(), getPos(), 0);

      // The two slot status values are polled only when a separation object exists, because set()
      // feeds them into that object.
      if (sessionInfo.getModemMuxSeparationObject(getPos()) != null) {
         String gnMuxStatus = sessionInfo.createOid("Drawer Slot 1 Status", generalInfo);
         String gnModemStatus = sessionInfo.createOid("Drawer Slot 2 Status", generalInfo);
         infoView.addData(gnMuxStatus);
         infoView.addData(gnModemStatus);
      }
      if (sessionInfo.isMuxUp(getPos())) {
         // Recorded before polling starts so the first isElementChanged call has a baseline to
         // compare against.
         thisNumInterfaces = getNumInterfacesClass1();
         String gnType = null;
         String gnNumInterfaces;
         String gnNumInterfaces2;
         if (sessionInfo.getModemMuxSeparationObject(getPos()) != null) {
            gnConnector = sessionInfo.createOid("Board Connector", generalInfo);
            gnType = sessionInfo.createOid("Phos Mux Board Type", generalInfo);
            gnInterfaceLeds = sessionInfo.createOid("Phos Mux Interface Leds", generalInfo);
            gnNumInterfaces = sessionInfo.createOid("Phos Mux Num Of Interface On Class1", generalInfo);
            infoView.addData(gnNumInterfaces);
            gnNumInterfaces2 = sessionInfo.createOid("Phos Mux Num Of Interface On Class2", generalInfo);
            infoView.addData(gnNumInterfaces2);
         }
         else {
            gnConnector = sessionInfo.createOid(PropertyTable.carrierConnector, generalInfo);
            gnInterfaceLeds = sessionInfo.createOid("Interface Leds", generalInfo);
            // In the plain family the class-1 count is polled only when the agent supports that
            // MIB.
            if (sessionInfo.isSupportedMib("Num Of Interface On Class1", generalInfo)) {
               gnNumInterfaces = sessionInfo.createOid("Num Of Interface On Class1", generalInfo);
               infoView.addData(gnNumInterfaces);
            }
         }
         infoView.addData(gnConnector);
         if (gnType != null) {
            infoView.addData(gnType);
         }

         infoView.addData(gnInterfaceLeds);

         // The poller runs at the low refresh time, and one set() runs at once when win.get()
         // returns true, so LEDs appear without waiting for the first poll.
         win.putPollerComponent(this);
         win.putPollerTime(win.lowRefreshTime);
         // Read before the poller starts so that the first poll only reports a board-type change
         // if the value actually moves.
         thisBoardType = getBoardType();
         win.startPoller();
         if (win.get())
            set();

      }

      else if (sessionInfo.getModemMuxSeparationObject(getPos()) != null) {
         // With the mux down but a separation object present, polling still starts so that set()
         // can see the slot statuses change and bring the LEDs up.
         win.putPollerComponent(this);
         win.putPollerTime(win.lowRefreshTime);
         win.startPoller();
         if (win.get())
            set();
      }

   }

   protected String getThisName() {
      return thisName;
   }

   private void createInterfacesHandler(String name) {
      // The handler class is looked up in this package by the name PhosDrawerIf maps from the
      // connector and must have a (SessionInfo, PhosDrawerHandlerView) constructor.
      String className=PhosDrawerIf.getPhosClassName(name);
      try {
         Class classCon = Class.forName("com.zenrero.viewlayer.win.mainwin.elementpanels.phos.drawers.interfaces."+className);
         Constructor con = classCon.getConstructor(new Class[] {SessionInfo.class, PhosDrawerHandlerView.class});
         interfacesHandler = (PhosDrawerIf)con.newInstance(new Object[] {sessionInfo, this});
      }
      catch (Exception e) {
         // Any failure (class not found, no matching constructor, a throwing constructor or a
         // failed cast) is logged and replaced by PhosDrawerEmptyIf, so callers never see a null
         // handler.
         CVL.error("PhosDrawerHandlerView: Error adding connector " + name + " class:"+className, e);
         interfacesHandler = new PhosDrawerEmptyIf(sessionInfo, this);
      }
   }

   private void updateHandlerParameters(String name) {
      // Does nothing without a handler; otherwise it copies the handler's geometry for this name
      // and reallocates every per-LED array to maxLed entries.
      if (interfacesHandler != null) {
         maxLed = interfacesHandler.getMaxLed(name);
         maxLedRow = interfacesHandler.getMaxLedRow(name);
         maxLedCol = interfacesHandler.getMaxLedCol(name);
         sX = interfacesHandler.getLedX();
         sY = interfacesHandler.getLedY();
         sepX = interfacesHandler.getSepX();
         sepY = interfacesHandler.getSepY();

         // All LEDs restart gray with no tooltip, so every init() shows gray LEDs until the next
         // parse() fills real states in; a maxLed of 0 gives empty arrays, and set() then skips
         // parsing.
         color = new Color[maxLed];
         ledsToolTip = new String[maxLed];
         for (int i = 0; i < color.length; i++) {
            color[i] = GRAY;
            ledsToolTip[i] = null;
         }
         ledsR = new Rectangle[maxLed];
         setLedsRectangle(sX, sY, sepX, sepY);
      }
   }

   private String getConnector() {

      // No connector is reported while the drawer is down; callers substitute "NoInterface" or
      // skip the comparison.
      if (!sessionInfo.isDrawerUp(getPos())) {
         return null;
      }

      AgentInfo generalInfo = getAgent().getFirstAgentInfo(getSide(), getPos(), 0);
      String gnConnector = null;
      String id = null;
      if (sessionInfo.getModemMuxSeparationObject(getPos()) != null) {
         id = "Board Connector";
         gnConnector = sessionInfo.createOid(id, generalInfo);
      } else {
         id = PropertyTable.carrierConnector;
         gnConnector = sessionInfo.createOid(id, generalInfo);
      }
      // Prefers the value already polled into the info view, and otherwise asks the session for it
      // by MIB name and position, for example before the first poll has arrived.
      GNProperty data = (GNProperty) infoView.getData(gnConnector);
      String connector = null;

      if (data != null) {
         connector = (String) data.getValue();
      } else {

         connector = (String) sessionInfo.getSupportedMibVal(id, getPos(), false);
      }

      return connector;

   }

   private String getBoardType() {
      // Board type exists only for the separation family with the drawer up; in every other case
      // this returns null, which isElementChanged treats as no change.
      if (sessionInfo.isDrawerUp(getPos()) && (sessionInfo.getModemMuxSeparationObject(getPos()) != null)) {
         AgentInfo generalInfo = getAgent().getFirstAgentInfo(getSide(), getPos(), 0);
         String gnBoardType = sessionInfo.createOid("Phos Mux Board Type", generalInfo);
         GNProperty data = (GNProperty) infoView.getData(gnBoardType);
         String boardType = null;
         if (data != null) {
            boardType = (String) data.getValue();
         } else {
            boardType = (String) sessionInfo.getSupportedMibVal("Phos Mux Board Type", getPos(), false);
         }
         return boardType;
      }
      return null;
   }

   private boolean isElementChanged() {
      String connector = getConnector();
      if (connector != null) {
         // An unsupported connector is compared as the default name, so once the default layout is
         // loaded an unknown connector does not report a change on every poll.
         if (!PhosDrawerIf.isSupported(connector))
            connector = PhosDrawerIf.getdefaultName();
         if (!connector.equals(thisName)) {
            return true;
         }

      }

      Integer numInterfacesClass1 = getNumInterfacesClass1();
      // A null reading never counts as a change; for example a stored 4 and a reading of 8 returns
      // true, while a stored 4 and a null reading falls through to the board-type check.
      if ((numInterfacesClass1 != null) && (!numInterfacesClass1.equals(thisNumInterfaces))) {
         return true;
      }

      String boardType = getBoardType();
      if ((boardType != null) && (!boardType.equals(thisBoardType))) {
         return true;
      }

      return false;
   }

   protected Integer getNumInterfacesClass1() {
      Integer numInterfacesClass1 = null;
      AgentInfo generalInfo = getAgent().getFirstAgentInfo(getSide(), getPos(), 0);
      String gnNumInterfaces = null;
      boolean numInterfacesSupported = true;
      // The separation family has no support check, so its count is always looked up in the info
      // view.
      if (sessionInfo.getModemMuxSeparationObject(getPos()) != null) {
         gnNumInterfaces = sessionInfo.createOid("Phos Mux Num Of Interface On Class1", generalInfo);
      }

      else {
         gnNumInterfaces = sessionInfo.createOid("Num Of Interface On Class1", generalInfo);
         numInterfacesSupported = sessionInfo.isSupportedMib("Num Of Interface On Class1", generalInfo);
      }
      if (numInterfacesSupported) {
         if (infoView != null && gnNumInterfaces != null && infoView.getData(gnNumInterfaces) != null) {
            numInterfacesClass1 = (Integer) infoView.getData(gnNumInterfaces).getValue();
         }
         // Only the plain family falls back to a direct MIB read; the separation family returns
         // null until the info view holds a polled value.
         if (numInterfacesClass1 == null) {
            if (sessionInfo.getModemMuxSeparationObject(getPos()) == null) {
               numInterfacesClass1 = (Integer) sessionInfo.getSupportedMibVal("Num Of Interface On Class1", generalInfo);
            }
         }
      }

      return numInterfacesClass1;
   }

   protected Integer getNumInterfacesClass2() {
      Integer numInterfacesClass2 = null;
      AgentInfo generalInfo = getAgent().getFirstAgentInfo(getSide(), getPos(), 0);
      String gnNumInterfaces2 = null;
      // Class 2 exists only in the separation family; without a separation object this always
      // returns null.
      if (sessionInfo.getModemMuxSeparationObject(getPos()) != null) {
         gnNumInterfaces2 = sessionInfo.createOid("Phos Mux Num Of Interface On Class2", generalInfo);
      }
      if (infoView != null && gnNumInterfaces2 != null && infoView.getData(gnNumInterfaces2) != null) {
         numInterfacesClass2 = (Integer) infoView.getData(gnNumInterfaces2).getValue();
      }

      return numInterfacesClass2;
   }

   private void addNumInterfacesClass1() {
      AgentInfo generalInfo = getAgent().getFirstAgentInfo(getSide(), getPos(), 0);
      String gnNumInterfaces = null;
      boolean numInterfacesSupported = true;
      if (sessionInfo.getModemMuxSeparationObject(getPos()) != null) {
         gnNumInterfaces = sessionInfo.createOid("Phos Mux Num Of Interface On Class1", generalInfo);
      }

      else {
         gnNumInterfaces = sessionInfo.createOid("Num Of Interface On Class1", generalInfo);
         numInterfacesSupported = sessionInfo.isSupportedMib("Num Of Interface On Class1", generalInfo);
      }
      ConfigForm configForm = win.getConfigForm();
      // Adds both the config-form entry and the info-view polling for the count, and skips both
      // when the plain MIB is unsupported.
      if (numInterfacesSupported) {
         if (sessionInfo.getModemMuxSeparationObject(getPos()) != null)
            configForm.addEntry(getSide(), "Phos Mux Num Of Interface On Class1", generalInfo);
         else
            configForm.addEntry(getSide(), "Num Of Interface On Class1", generalInfo);
         if (infoView != null && gnNumInterfaces != null)
            infoView.addData(gnNumInterfaces);
      }
   }

   private void addNumInterfacesClass2() {
      AgentInfo generalInfo = getAgent().getFirstAgentInfo(getSide(), getPos(), 0);
      String gnNumInterfaces2 = null;
      // Class 2 is registered only for the separation family, matching getNumInterfacesClass2.
      if (sessionInfo.getModemMuxSeparationObject(getPos()) != null) {
         gnNumInterfaces2 = sessionInfo.createOid("Phos Mux Num Of Interface On Class2", generalInfo);
         ConfigForm configForm = win.getConfigForm();
         configForm.addEntry(getSide(), "Phos Mux Num Of Interface On Class2", generalInfo);

      }
      if (infoView != null && gnNumInterfaces2 != null)
         infoView.addData(gnNumInterfaces2);
   }

   private void addModemMuxObjects() {
      // Registers the two slot statuses that set() feeds into the separation object; nothing
      // happens without one.
      if (sessionInfo.getModemMuxSeparationObject(getPos()) != null) {
         AgentInfo generalInfo = getAgent().getFirstAgentInfo(getSide(), getPos(), 0);
         String gnMuxStatus = sessionInfo.createOid("Drawer Slot 1 Status", generalInfo);
         String gnModemStatus = sessionInfo.createOid("Drawer Slot 2 Status", generalInfo);
         ConfigForm configForm = win.getConfigForm();
         configForm.addEntry(getSide(), "Drawer Slot 1 Status", generalInfo);
         configForm.addEntry(getSide(), "Drawer Slot 2 Status", generalInfo);
         if (infoView != null && gnMuxStatus != null && gnModemStatus != null) {
            infoView.addData(gnMuxStatus);
            infoView.addData(gnModemStatus);
         }
      }
   }

   // Each byte carries four 2-bit LED states, most significant pair first.
   private void parse(byte[] val, int maxLeds) {
      // A null mapping means LEDs are stored in order; otherwise each entry's first element names
      // the colour index that receives the state.
      Object[][] ledsData = interfacesHandler.getLedsData(getThisName());
      if (ledsData == null) {

         // k counts LEDs across bytes and stops at maxLeds; for example the byte 0x9C (1001 1100)
         // yields the states 2, 1, 3 and 0 for LEDs k to k+3. The 0xc0 mask keeps only bits 7 and
         // 6, so sign extension of the byte does not matter.
         int k = 0;
         for (int i = 0; i < val.length; i++) {
            int j = 0;
            int num = val[i];
            int tmp = 0;
            while (j < 4) {
               if (k >= maxLeds)
                  break;
               tmp = (num & 0xc0) >> 6;
               color[k++] = getColor(tmp);
               j++;
               num <<= 2;
            }
         }
      } else {
         // Mapped form: entry i takes pair i%4 of byte i/4, so entry 5 reads the second pair of
         // byte 1; an entry with a null place consumes its pair but paints nothing.
         int i = 0;
         int k = 0;
         while (i < ledsData.length) {
            int num = val[k];
            int j = 0;
            while (j < 4) {
               if (i >= ledsData.length)
                  break;
               Integer place = (Integer) ledsData[i][0];
               int tmp = (num & 0xc0) >> 6;
               if (place != null) {
                  color[place.intValue()] = getColor(tmp);
               }
               i++;
               j++;
               num <<= 2;
            }
            k++;
         }
      }
   }

   private String getThisConnector() {
      return getThisConnector(getAgent(), getSide(), getPos());
   }

   public static String getThisConnector(Agent agent, int side, int pos) {
      int index;
      // Position 3 reads connector index 0 from the agent, and every other position reads index 1.
      if (pos == 3) {
         index = 0;
      } else {
         index = 1;
      }
      return agent.getConnector(side, index);
   }

   @Override
   public boolean basicIsHandCursor(int x, int y) {
      // Points outside the panel never show the hand cursor; inside it, the handler decides per
      // LED.
      if (!getRectangle().contains(x, y))
         return false;
      return interfacesHandler.basicIsHandCursor(x, y);
   }

   @Override
   public void paintComponent(Graphics g) {
      if (sessionInfo == null) {
         simplePaintComponent(g);
         return;
      }

      // The LEDs are drawn by the superclass only when the mux is up and the handler's config type
      // is neither 1 nor 2; in every other case the plain panel is drawn.
      if (!(sessionInfo.isMuxUp(getPos())) || (interfacesHandler.getConfigType() == 1)
            || (interfacesHandler.getConfigType() == 2)) {
         simplePaintComponent(g);
      } else
         super.paintComponent(g);
   }

   @Override
   public void setEnableLable(boolean b)
   {
      // The mux state is passed as the second flag, so the label's enabled look follows whether
      // the mux is up.
      if(sessionInfo.isMuxUp(getPos())){
         setEnableLable(b, true);
      }
      else
         setEnableLable(b, false);
   }

   /**
    * Gives callers the base-class hit test, which the override below replaces.
    */
   public boolean defaultContains(int x, int y) {
      return super.contains(x, y);
   }

   @Override
   public boolean contains(int x, int y) {
      // Under the same conditions that select simple painting, the whole rectangle is one hit area
      // with no tooltip; otherwise the handler hit-tests each LED.
      if (sessionInfo == null || !sessionInfo.isMuxUp(getPos()) || (interfacesHandler.getConfigType() == 1)
            || (interfacesHandler.getConfigType() == 2)) {
         if (rectangle.contains(x, y)) {
            setToolTipText(null);
            return true;
         }
         return false;
      }
      else
         return interfacesHandler.contains(x, y);
   }

   /**
    * Synchronized so that a poll and an event-triggered call cannot update the LED arrays and
    * handler at the same time.
    */
   @Override
      public synchronized void set() {
         Agent agent = getAgent();
      if (agent == null)
         return;
      AgentInfo generalInfo = getAgent().getFirstAgentInfo(getSide(), getPos(), 0);

         boolean modemChanged = false;
         boolean muxChanged = false;
         boolean change = false;
         if (sessionInfo.getModemMuxSeparationObject(getPos())!=null) {
            String gnMuxStatus = sessionInfo.createOid("Drawer Slot 1 Status", generalInfo);
            String gnModemStatus = sessionInfo.createOid("Drawer Slot 2 Status", generalInfo);
            Object mux = infoView.getData(gnMuxStatus);
            Object modem = infoView.getData(gnModemStatus);

            String muxStatusVal = null;
            String modemStatusVal = null;
            // Both slot values must be polled and non-null; the separation object then reports
            // whether each status actually changed.
            if ((mux != null) && (modem !=null)) {
               muxStatusVal = ((String) infoView.getData(gnMuxStatus).getValue());
               modemStatusVal = (String) infoView.getData(gnModemStatus).getValue();

               if (muxStatusVal != null && modemStatusVal != null) {
                  modemChanged = sessionInfo.getModemMuxSeparationObject(getPos()).setModemStatus(modemStatusVal);
                  muxChanged = sessionInfo.getModemMuxSeparationObject(getPos()).setMuxStatus(muxStatusVal);

               }
            }
         }

         String gnInterfaceLeds = null;
         if (sessionInfo.getModemMuxSeparationObject(getPos()) != null)
            gnInterfaceLeds = sessionInfo.createOid("Phos Mux Interface Leds", generalInfo);
         else
            gnInterfaceLeds = sessionInfo.createOid("Interface Leds", generalInfo);

         // A mux status change forces updateData, then re-initialises the layout again: the live
         // connector (or "NoInterface") unless the status is 2, 3 or 4, in which case the default
         // layout is used.
         if (muxChanged) {
            change = true;
            updateData();
            if (win.get()) {
               if ((sessionInfo.getModemMuxSeparationObject(getPos()).getMuxStatus() != 2)
                     && (sessionInfo.getModemMuxSeparationObject(getPos()).getMuxStatus() != 3)
                     && (sessionInfo.getModemMuxSeparationObject(getPos()).getMuxStatus() != 4)) {

                  String connector = getConnector();
                  if (connector == null)
                     connector = "NoInterface";

                  init(connector);
               } else {
                  init(PhosDrawerIf.getdefaultName());
               }
            }

            if (sessionInfo.getModemMuxSeparationObject(getPos()) != null) {
               // The view is re-enabled unless the new mux status is 3 or 4.
               if ((sessionInfo.getModemMuxSeparationObject(getPos()).getMuxStatus() != 3)
                     && (sessionInfo.getModemMuxSeparationObject(getPos()).getMuxStatus() != 4))
               {
                  setEnabled(true);
               }
            }
         }

         if (sessionInfo.isMuxUp(getPos())) {
            if (isElementChanged()) {
               change = true;
               updateData();
               // The return value of win.get() is ignored here; it is skipped only for config type
               // 2 without a separation object.
               if ((!(interfacesHandler.getConfigType() == 2))
                     || (sessionInfo.getModemMuxSeparationObject(getPos()) != null)) {
                  win.get();
               }
            }

            // LEDs are parsed only when the layout has LEDs and an LED value has been polled, and
            // the view repaints on every poll while the mux is up.
            if (maxLed > 0 && infoView.getData(gnInterfaceLeds) != null) {
            byte[] value = (byte[]) infoView.getData(gnInterfaceLeds).getValue();
            if (value != null)
               parse(value, maxLed);
            }
            repaint();
         }
         // Any detected change pushes the current ifTable counter to the general poller.
         if (change)
            updateIfCounter();
      }
   private void updateIfCounter() {
      // Position -1 selects the agent-wide info rather than this drawer's.
      AgentInfo generalInfo = getAgent().getFirstAgentInfo(getSide(), -1, 0);

      if (sessionInfo.isSupportedMib("ifTable Counter", generalInfo)) {
         String gnifCounter = sessionInfo.createOid("ifTable Counter", generalInfo);
         if (infoView != null && gnifCounter != null && infoView.getData(gnifCounter) != null) {
            Integer ifCounter = (Integer) infoView.getData(gnifCounter).getValue();

            // The polled counter is written back into the general poller under the same MIB name,
            // and only when it is supported and already polled.
            sessionInfo.getGeneralPoller().updateValue(generalInfo, "ifTable Counter", (Object) ifCounter);

         }
      }
   }

   private void updateData() {
      String newConnector = getConnector();
      if (newConnector == null) {
         newConnector = "NoInterface";
      }
      // Config types are compared by name, so a connector change within the same type does not
      // rediscover; it only re-inits.
      int oldConfigType = PhosDrawerIf.getConfigType(thisName);
      int newConfigType = PhosDrawerIf.getConfigType(newConnector);
      boolean numInterfacesChanged = false;
      Integer numInterfacesClass1 = getNumInterfacesClass1();
      // The first reading is stored without counting as a change; only a later, different reading
      // (4 then 8) triggers rediscovery.
      if ((numInterfacesClass1 != null) && (!numInterfacesClass1.equals(thisNumInterfaces))) {
         if (thisNumInterfaces != null) {
            numInterfacesChanged = true;
         } else {
            thisNumInterfaces = numInterfacesClass1;
         }
      }

      // The agent records the new connector before rediscovery so that discovery sees it.
      getAgent().setConnector(getSide(), getPos(), newConnector);

      if ((oldConfigType != newConfigType) || (numInterfacesChanged)) {

         if (oldConfigType != newConfigType) {
            CVL.info("Drawer Changed: (" + getPos() + ") " + "From: " + PhosDrawerIf.getConfigName(oldConfigType) + ", To: " + PhosDrawerIf.getConfigName(newConfigType));
         }

         if (numInterfacesChanged) {
            CVL.info("Drawer Changed: (" + getPos() + ") " + "From: " + PhosDrawerIf.getConfigName(oldConfigType) + " with " + thisNumInterfaces.intValue()
                  + " interfaces, " + "To: " + PhosDrawerIf.getConfigName(newConfigType) + " with " + numInterfacesClass1.intValue() + " interfaces.");
            thisNumInterfaces = numInterfacesClass1;
         }

         // The handler is rebuilt only when the config type changes; an interface-count change
         // keeps the current handler.
         if (oldConfigType != newConfigType) {
            createInterfacesHandler(newConnector);
         }

         // Clears the agent data table, then rediscovers the drawer data at position -1 and
         // recreates all status values; a DiscoveryException falls back to config type 2 with the
         // default name and handler.
         sessionInfo.getAgentDataTable().clearTable();

         try {

            OneSideData localData = (OneSideData)sessionInfo.getAgent().getDrawerData(-1);

            localData.reDiscover();
            sessionInfo.getAgent().createAllStatus(1);
         } catch (DiscoveryException ex) {
            CVL.error(ex.getMessage());
            newConfigType = 2;
            newConnector = PhosDrawerIf.getdefaultName();
            createInterfacesHandler(newConnector);
         }

         // The menu and config entries are rebuilt even after a failed discovery, so the view
         // matches the fallback type.
         sessionInfo.reBuildMenu();
         replaceConfig(oldConfigType, newConfigType);

      }

      // Always runs, even when nothing changed, which also resets every LED to gray until the next
      // parse.
      init(newConnector);

   }

   @Override
   public void init(String name) {
      // While the drawer is down the default layout is always shown, whatever name is passed.
      if (!sessionInfo.isDrawerUp(getPos())) {
            super.init(PhosDrawerIf.getdefaultName());
      } else if (sessionInfo.isGbeElectricBoard(getPos(), true)) {
         // GBE electrical boards ignore the connector except for "E1" or "T1" in its name, with
         // "E1" checked first.
         if (name.indexOf("E1") != -1) {
            super.init("One Electrical Board GBE Eight E1");
         } else if (name.indexOf("T1") != -1) {
            super.init("One Electrical Board GBE Eight T1");
         } else {
            super.init("One Electrical Board GBE");
         }
      }

      else if (sessionInfo.isCalisto(getPos())) {
         super.init(name + " Calisto");
      } else {

         super.init(name);
         }

      // The handler parameters use the undecorated name, not the GBE or Calisto layout name passed
      // to the superclass.
      updateHandlerParameters(name);

   }

   private void replaceConfig(int old_type, int type) {
      // Clears every config entry and removes every OID this view polls, then re-registers only
      // those the new type needs.
      ConfigForm configForm = win.getConfigForm();
         configForm.clearAllEntries();
         AgentInfo generalInfo = getAgent().getFirstAgentInfo(getSide(), getPos(), 0);
         String gnConnector = null;
         String gnInterfaceLeds = null;
         String gnMuxStatus = null;
         String gnModemStatus = null;
         String gnType = null;
         String gnNumInterfaces = null;
        String gnNumInterfaces2 = null;
         boolean numInterfacesSupported = true;
         // Without agent info nothing is removed from the info view, but listeners are still
         // cleared and entries are re-added.
         if (generalInfo != null) {
            if (sessionInfo.getModemMuxSeparationObject(getPos()) != null) {
               gnConnector = sessionInfo.createOid("Board Connector", generalInfo);
               gnType = sessionInfo.createOid("Phos Mux Board Type", generalInfo);
               gnInterfaceLeds = sessionInfo.createOid("Phos Mux Interface Leds", generalInfo);
              gnNumInterfaces = sessionInfo.createOid("Phos Mux Num Of Interface On Class1", generalInfo);
              gnNumInterfaces2 = sessionInfo.createOid("Phos Mux Num Of Interface On Class2", generalInfo);
               gnMuxStatus = sessionInfo.createOid("Drawer Slot 1 Status", generalInfo);
               gnModemStatus = sessionInfo.createOid("Drawer Slot 2 Status", generalInfo);
            }

            else {
               gnConnector = sessionInfo.createOid(PropertyTable.carrierConnector, generalInfo);
               gnInterfaceLeds = sessionInfo.createOid("Interface Leds", generalInfo);
               gnNumInterfaces = sessionInfo.createOid("Num Of Interface On Class1", generalInfo);
               numInterfacesSupported = sessionInfo.isSupportedMib("Num Of Interface On Class1", generalInfo);
            }
            if (infoView != null) {
               infoView.removeFromList(gnConnector);
               infoView.removeFromList(gnInterfaceLeds);
               if (gnType != null)
                  infoView.removeFromList(gnType);

               if (gnMuxStatus != null)
                  infoView.removeFromList(gnMuxStatus);

               if (gnModemStatus != null)
                  infoView.removeFromList(gnModemStatus);

               if (gnNumInterfaces2 != null) {
                  infoView.removeFromList(gnNumInterfaces2);
               }
               // In the plain family the class-1 count was only polled when supported, so it is
               // only removed in that case.
               if (numInterfacesSupported)
                  infoView.removeFromList(gnNumInterfaces);
            }
         }
         removeAllListeners();

         // Event 44 with this position is fired only when the current handler's type is not 1 or 2
         // and the old type was not 2; when updateData calls this, the handler is already the new
         // one.
         if ((interfacesHandler.getConfigType() != 1)
               && (interfacesHandler.getConfigType() != 2) && (old_type != 2))
            sessionInfo.notifyEventListeners(new DRRSEventObject(new Integer(getPos()), "No id", 44));

         // Slot statuses are re-registered for every type, and with type 2 they are the only
         // values re-registered.
         addModemMuxObjects();

         if (type != 2) {
            if (sessionInfo.getModemMuxSeparationObject(getPos()) != null) {
               configForm.addEntry(getSide(), "Board Connector", generalInfo);
               configForm.addEntry(getSide(), "Phos Mux Board Type", generalInfo);
               configForm.addEntry(getSide(), "Phos Mux Interface Leds", generalInfo);
            }

            else {
               configForm.addEntry(getSide(), PropertyTable.carrierConnector, generalInfo);
               configForm.addEntry(getSide(), "Interface Leds", generalInfo);
            }
            if (infoView != null && gnConnector != null && gnInterfaceLeds != null) {
               infoView.addData(gnConnector);
               infoView.addData(gnInterfaceLeds);
            }
            if (infoView != null && gnType != null)
               infoView.addData(gnType);

            addNumInterfacesClass1();
            addNumInterfacesClass2();

            // Mouse listeners are re-attached only for a non-2 type, after removeAllListeners
            // above dropped the old ones.
            interfacesHandler.addMouseListeners(getSide(), getOtherSide(), getPos());
         }
   }

   @Override
   public void createConfigForm(String key, int thisSide, int pos, SessionInfo si) {
      // The handler is built from the agent's stored connector for this position before any
      // entries are added, because the mouse listeners below need it.
      String thisConnector = getThisConnector();
      createInterfacesHandler(thisConnector);
      AgentInfo posGeneralInfo = getAgent().getFirstAgentInfo(thisSide, pos, 0);
      if (sessionInfo.getModemMuxSeparationObject(getPos()) != null) {
         configForm.addEntry(getSide(), "Drawer Slot 1 Status", posGeneralInfo);
         configForm.addEntry(getSide(), "Drawer Slot 2 Status", posGeneralInfo);
      }
      AgentInfo generalInfo = getAgent().getFirstAgentInfo(thisSide, -1, 0);

      // The ifTable counter is taken from the agent-wide info at position -1, matching
      // updateIfCounter.
      if (sessionInfo.isSupportedMib("ifTable Counter", generalInfo)) {
         configForm.addEntry(getSide(), "ifTable Counter", generalInfo);
      }

      if (si.isMuxUp(pos)) {
         if (sessionInfo.getModemMuxSeparationObject(getPos()) != null) {

            configForm.addEntry(getSide(), "Board Connector", posGeneralInfo);
            configForm.addEntry(getSide(), "Phos Mux Board Type", posGeneralInfo);
            configForm.addEntry(getSide(), "Phos Mux Interface Leds", posGeneralInfo);
            configForm.addEntry(getSide(), "Phos Mux Num Of Interface On Class1", posGeneralInfo);
            configForm.addEntry(getSide(), "Phos Mux Num Of Interface On Class2", posGeneralInfo);
         }

         else {
            configForm.addEntry(getSide(), PropertyTable.carrierConnector, posGeneralInfo);
            configForm.addEntry(getSide(), "Interface Leds", posGeneralInfo);
            if (sessionInfo.isSupportedMib("Num Of Interface On Class1", posGeneralInfo))
               configForm.addEntry(getSide(), "Num Of Interface On Class1", posGeneralInfo);
         }

         interfacesHandler.addMouseListeners(thisSide, getOtherSide(), pos);

      }
      // win is created last, from the config form filled above; jbInit and set() use it
      // afterwards.
      win = new WinComponents(sessionInfo, key, configForm, si.getMainWin());
   }

   @Override
   public   boolean isRefreshable()
   {
   	// With a separation object the view keeps polling while disabled so mux status changes are
   	// still seen; otherwise polling follows the enabled state.
   	if(sessionInfo.getModemMuxSeparationObject(getPos())!=null)
   		return true;
   	else
            return isEnabled();
   }

   private void handleChange(int pos) {

      // Events for other positions are ignored.
      if (pos == getPos()) {
         // Mux status 2, 3 or 4 drops the listeners and shows the default layout.
         if ((sessionInfo.getMuxStatus(getPos()) == 2)
               || (sessionInfo.getMuxStatus(getPos()) == 3)
               || (sessionInfo.getMuxStatus(getPos()) == 4)) {
            removeAllListeners();
            init(PhosDrawerIf.getdefaultName());
         }

         else {

            if (sessionInfo.isMuxUp(getPos())) {
               // The old type is passed as 2 so replaceConfig never fires event 44 here, and type
               // 2 becomes 1 so that the connector and LED entries are re-added.
               if (interfacesHandler.getConfigType() == 2)
                  replaceConfig(2, 1);

									else
										replaceConfig(2, interfacesHandler.getConfigType());

               if (win.get())
                  set();
            }
            // Re-applies the current name after the config rebuild so the layout and LED arrays
            // match.
            init(thisName);
         }

      }

   }

   @Override
   public void handleEvent(DRRSEventObject event) {
      // The superclass handles every event first, including those not listed below.
      super.handleEvent(event);

      int type = event.getAction();
      switch (type) {
         case 39:
            // For event 39 the source is the affected position as an Integer.
            handleChange(((Integer) event.getSource()).intValue());
            break;
         case 40:
            clearLedsColor();
            break;
         case 41:
            // Event 41 only matters with a separation object: it re-enables the view unless the
            // mux status is 3 or 4 and restarts LED polling.
            ModemMuxSeparation sepObj = sessionInfo.getModemMuxSeparationObject(getPos());
            if (sepObj != null) {
               if (sepObj.getMuxStatus() != 3 && sepObj.getMuxStatus() != 4)
                  setEnabled(true);
               startLedsPoller();
            }
            break;
            	case 61:
            	// Event 61 reruns handleChange for this position, and only without a separation
            	// object.
            	if(sessionInfo.getModemMuxSeparationObject(getPos())==null)
            		handleChange(getPos());
            	break;
         default:
      }
   }

}
