package com.zenrero.viewlayer.tools;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.IOidProperty;
import com.welveza.agentdata.TableMibData;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Vector;

/**
 * the information of the view.
 * <p><strong>Remarks</strong><br>
 * Use this class in order to save information which is needed from the
 * objects list.
 * For example this class saves the GNString of the View.
 */
public class InfoView {
  /**
   * Holds the GNProperty entries added through addData; removeFromList and resetList cast every
   * entry to GNProperty.
   */
  private LinkedList dataList = new LinkedList();
  private WinComponents win = null;
  private String name = null;
  private String securityName = null;
  private boolean set = true;
  private boolean get = true;
  private boolean enable = true;
  private boolean securityStatus = true;

  /**
   * setName also sets securityName, so the security name starts out equal to the view name.
   */
  public InfoView(String name, WinComponents win) {
    this.win = win;
    setName(name);
  }

  /*
   * get the property list owned by this view
   */
  public LinkedList getList() {
    return dataList;
  }

  public void setSecurityStatus(boolean securityStatus) {
    this.securityStatus = securityStatus;
  }

  public boolean getSecurityStatus() {
    return securityStatus;
  }

  public void setWin(WinComponents win) {
    this.win = win;
  }

  /**
   * sets the name of the view and the name of the securityName
   */
  public void setName(String name) {
    // This overwrites any earlier security name, so call setSecurityName after setName to keep a
    // different one.
    this.name = name;
    securityName = name;
  }

  /**
   * sets the name of the security name of this view
   */
  public void setSecurityName(String name) {
    securityName = name;
  }

  /**
   * get the security name of this view
   */
  public String getSecurityName() {
    return securityName;
  }

  /**
   * gets the name of the view
   */
  public String getName() {
    return name;
  }

  /*
   * gets the WinComponents reference
   */
  public WinComponents getWinComponents() {
    return win;
  }

  /*
   * clears the list of the view
   */
  public void clearList() {
    // Removes the head entry until the list is empty; the list object itself is kept.
    while (!dataList.isEmpty()) {
      dataList.remove(0);
    }
  }

  /**
   * add a property to the property list.<br>
   * The list contains the views properties.
   */
  public void addData(String oid) {
    // Stores whatever the window returns for the oid, which may be null; removeFromList skips null
    // entries.
    dataList.add(win.getGNProperty(oid));
  }

  /**
   * Tries the lookup that reports no error first, then falls back to getProperty with a null IP.
   * The result must be non-null, because its IP is used to mark this oid as displayed on the
   * config form.
   */
  public IOidProperty getDisplayedData(String oid) {
    IOidProperty prop = win.getConfigForm().getPropertyNoError(oid);
    if (prop == null)
      prop = win.getConfigForm().getProperty(null, oid);
    win.getConfigForm().setDisplayedOid(prop.getIP(), oid);
    return prop;
  }

  /**
   * get the property of the id from the window components
   */
  public GNProperty getData(String oid) {
    return win.getGNProperty(oid);
  }

  /**
   * get the property of the id and ip from the window components
   */
  public GNProperty getData(String ip, String oid) {
    return win.getGNProperty(ip, oid);
  }

  /**
   * defines whether the view should be set
   */
  public void setSet(boolean b) {
    set = b;
  }

  /**
   * defines whether the view should be get
   */
  public void setGet(boolean b) {
    get = b;
  }

  public boolean isSet() {
    return set;
  }

  public boolean isGet() {
    return get;
  }

  public boolean isEnable() {
    return enable;
  }

  /*
   * enable the view
   */
  public void setEnable(boolean enable) {
    this.enable = enable;
  }

  /*
   * removes the property from the property list
   */
  public void removeFromList(String oid) {
    // Only the first entry with a matching OID is removed; later duplicates stay in the list.
    int index = -1;
    for (int i = 0; i < dataList.size(); i++) {
      GNProperty gf = (GNProperty) dataList.get(i);
      if (gf != null) {
        if (gf.getOID().equals(oid)) {
          index = i;
          break;
        }
      }
    }
    if (index != -1) {
      dataList.remove(index);
    }
  }

  /*
   * resets the property list of the view
   */
  public void resetList() {
    // Clears each entry's value but keeps the entry in the list.
    GNProperty gf = null;
    for (int i = 0; i < dataList.size(); i++) {
      gf = (GNProperty) dataList.get(i);
      gf.setValue(null);
    }

  }

  /*
   * get the property list of the view
   * checks which property has changed
   */
  public Vector<GNProperty> createNewVal(String oid, Object newVal) {
    // change is false, so only properties whose value differs from newVal are returned, with a
    // null priority.
    return createNewVal(oid, newVal, false, null);
  }

  /*
  * get the property list of the view
  * checks which property has changed if change is false
  * and change the priority of the property to the value priority
  */
  public Vector<GNProperty> createNewVal(String oid, Object newVal, boolean change, IOidProperty.PRIORITY priority) {
    // Never returns null: there is no window or no property list for the oid.
    Vector<GNProperty> v = new Vector<GNProperty>();
    if (win == null)
      return v;
    Vector<IOidProperty> list = win.getConfigForm().getPropertyList(oid);
    if (list == null)
      return v;
    GNProperty lastGp = null;
    Object lastVal = null;
    for (int i = 0; i < list.size(); i++) {
      lastGp = (GNProperty) list.get(i);
      lastVal = lastGp.getValue();
      // A property with no current value, or any property when change is true, always gets a clone
      // carrying newVal and priority. Otherwise a clone is made only when the value is not equal
      // to newVal.
      if ((lastVal == null) || change)
        v.add(lastGp.cloneGNProperty(newVal, priority));
      else {
        if (!lastVal.equals(newVal)) {
          v.add(lastGp.cloneGNProperty(newVal, priority));
        }
      }
    }
    return v;
  }

  /*
  * create gnProperty
  */
  public GNProperty createNewVal(AgentInfo moduleInfo, String id, Object newVal, IOidProperty.PRIORITY priority) {
    // change is true here, so a clone is returned whenever a property matches the module's IP.
    String oid = win.getSessionInfo().createOid(id, moduleInfo);
    return createNewVal(moduleInfo.getIP(), moduleInfo.getSide(), id, oid, newVal, true, priority);
  }

  /*
  * create gnProperty
  */
  public GNProperty createNewVal(String ip, int side, String id, String oid, Object newVal, boolean change, IOidProperty.PRIORITY priority) {
    // With no property list, a new GNProperty carries the priority. Otherwise the first property
    // on the same IP with no value, or a different one, is cloned. Returns null when no IP matches
    // or every match already holds newVal.
    Object lastVal = null;
    Vector<IOidProperty> list = win.getConfigForm().getPropertyList(oid);
    if (list == null) {
      GNProperty gn = new GNProperty(ip, side, id, oid, newVal);
      gn.setPriority(priority);
      return gn;
    }
    for (int i = 0; i < list.size(); i++) {
      if (list.get(i).getIP().equals(ip)) {
        GNProperty lastGp = (GNProperty) list.get(i);
        if (lastGp == null)
          return new GNProperty(ip, side, id, oid, newVal);
        lastVal = lastGp.getValue();
        if ((lastVal == null) || change)
          return lastGp.cloneGNProperty(newVal, priority);
        else {
          if (!lastVal.equals(newVal)) {
            return lastGp.cloneGNProperty(newVal, priority);
          }
        }
      }
    }
    return null;
  }

  /*
  * create the tables gnProperty with the new value
  */
  public GNProperty createNewTableVal(String ip, String firstCol, String prop, int[] instances, Object newVal) {
    // Logs and returns null when no table exists for this IP and first column.
    TableMibData tableMibData = win.getTableProperty(ip, firstCol);
    if (tableMibData == null) {
      CVL.error("createNewTableVal: Table data not found for key : " + firstCol);
      return null;
    }
    return tableMibData.createChangeValueProperty(prop, instances, newVal);
  }

  /*
    * get the new gnProperty for the boolean value
   */
  public GNProperty createNewValBooleanToString(String id, boolean isTrue, Object trueVal, Object falseVal) {
    return createNewValBooleanToString(id, isTrue, trueVal, falseVal, false);
  }

  /*
   * get the new gnProperty for the boolean value
   */
  public GNProperty createNewValBooleanToString(String id, boolean isTrue, Object trueVal, Object falseVal, boolean change) {
    Object newVal = null;
    if (isTrue)
      newVal = trueVal;
    else
      newVal = falseVal;
    // Returns the first changed property, or null when no property needs a change.
    Vector<GNProperty> v = createNewVal(id, newVal, change, IOidProperty.PRIORITY.NONE);
    if (v.isEmpty())
      return null;
    else {
      GNProperty gnProperty = (GNProperty) v.get(0);
      return gnProperty;
    }
  }

  /*
  * do change of the Product state before the view is displayed
  */
  public PreDisplayedViewOperation preDisplayed(int command, View view) {
    // Runs the same checks as exit, so the returned ExitViewOperation must also be a
    // PreDisplayedViewOperation.
    return exit(command, view, win.getConfigForm());
  }

  /*
   * Marks the view as changed by the user only if a displayed property has changed
   */
  public static ExitViewOperation exit(int command, View view, ConfigForm configForm) {
    // Properties whose config entry has a non-zero error are skipped. A displayed property marks
    // the view as changed by the user; any other property adds the view name as a not-identical
    // field. If view.get throws IllegalSetException, the operation built so far is returned.
    GNProperty prop;
    IOidProperty p;
    ExitViewOperation op = new ExitViewOperation(false);
    try {
      Vector<GNProperty> v = view.get(command);
      // No changed properties means no user change.
      if (v == null || v.isEmpty())
        return new ExitViewOperation(false);
      for (Iterator<GNProperty> it = v.iterator(); it.hasNext(); ) {
        prop = it.next();
        p = configForm.getProperty(prop.getIP(), prop.getOID());
        if (p != null && p.getError() != 0)
          continue;
        if (prop.isDisplayed())
          op.setUserChangedView(true);
        else
          op.addNotIdenticalField(view.getInfoView().getName());
      }
    } catch (IllegalSetException i) {
    }

    return op;
  }

}
