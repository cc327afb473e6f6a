/*
 * Binds a Swing combo box to one named data entry kept by an InfoView. Both constructors go
 * through jbInit, which creates the InfoView, registers the id, applies the shared view font and
 * widens the box. set() copies the stored value into the selection and remembers it, and get()
 * packages the current selection as a new value through InfoView.createNewVal. The
 * ComboBoxSelectEvent created by addEnableListener is fired both by user selections and by set()
 * or startEvent(), so those two notify nothing until addEnableListener has been called.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.agentdata.GNProperty;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.win.WinComponents;
import com.zenrero.viewlayer.win.component.event.ComboBoxSelectEvent;

import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JComboBox;

public class JComboBoxView extends JComboBox implements View
{    
    /**
     * Id of the bound data entry; when it stays null, set() returns at once and get() returns an
     * empty Vector.
     */
    protected String stringId = null;	
    protected ComboBoxSelectEvent event   = null;
    /**
     * Text of the value last loaded by set(), or null when the stored value was null; user
     * selections do not change it.
     */
    protected String lastItemSelect   = null;
    protected InfoView infoView = null;

    /**
     * @param name
     * @param winUpperComps
     * @param stringId
     * @param comboBoxItems
     */
    public JComboBoxView(
            String name, 
            WinComponents winUpperComps, 
            String stringId, 
            String[] comboBoxItems)
    {
        super(comboBoxItems);

        // Failures are logged, not thrown, so a caller always gets an instance, possibly only
        // partly initialized.
        try
        {
            jbInit(name, winUpperComps, stringId);
        }
        catch (Exception e)
        {
            CVL.error("Error initializing JComboBoxView", e);
        }
    }
    
    /**
     * @param name
     * @param winUpperComps
     * @param stringId
     */
    public JComboBoxView(
            String name, 
            WinComponents winUpperComps, 
            String stringId)
    {
        try
        {
            jbInit(name, winUpperComps, stringId);
        }
        catch (Exception e)
        {
            CVL.error("Error initializing JComboBoxView", e);
        }
    }


    /**
     * The InfoView must exist before the id is registered with it, and the preferred size is read
     * after the font is set so it reflects that font.
     */
    private void jbInit(String name, WinComponents winUpperComps, String stringId) throws Exception
    {
        infoView = new InfoView(name, winUpperComps); 
        
        setFont(View.font);
        if(stringId != null)
        {
            this.stringId = stringId;
            infoView.addData(stringId);
        }
        
        // Adds 10 pixels to the width the current items need; with the constructor that takes no
        // items, the size is computed from an empty list.
        Dimension d = getPreferredSize();
        d.width += 10;
        setPreferredSize(d);
    }
    
    /**
     *  Overriding the View inteface
     *  Setting The data
     */
    public void set()
    {
        if(stringId == null)
            return;
        
        // The entry is expected to exist because jbInit or replaceId registered stringId with this
        // InfoView.
        GNProperty gnString = infoView.getData(stringId);
        Object val  = gnString.getValue();
        if(val == null)
        {
            lastItemSelect  = null;
            return;
        }
    
        // The selection is matched by the value's string form, so an Integer 3 in the data selects
        // the item "3".
        setSelectedItem(val.toString());
        lastItemSelect  = val.toString();
        // The event exists only after addEnableListener, so earlier set() calls update the
        // selection without running it.
        if (event != null)
        {
            event.itemStateChanged();
        }
    }

    /**
     *  Overriding the View inteface
     *  Getting The data
     */
    public Vector get(int command) throws IllegalSetException
    {
        Vector v = new Vector();
        if(stringId == null)
        {
            return v;
        }
        // The selected object is passed as is; it is null when nothing is selected.
        return infoView.createNewVal(stringId, getSelectedItem());
    }

    /**
     *  Overriding the View inteface
     *  Setting the Enable
     */
    public void setEnableView(boolean b)
    {
       infoView.setEnable(b);
       setEnabled(b);
    }
 
    /**
     *  @return the selected item
     */
    public String getItem()
    {
        // Assumes every item is a String; returns null when there is no selection.
        return (String)(getSelectedItem());
    }
    
    /**
     *  @return lastItemSelect
     */
    public String getLastItem()
    {
        return (String)lastItemSelect;
    }
    
    /**
     *  @return this combo box
     */
    public JComboBox getComboBox()
    {
        return this;
    }
    
    /**
     * @param enable
     * @param disable
     */
    public void addEnableListener(Object enable[][], Object disable[][])
    {
        // The event is kept in a field for set() and startEvent() and is also registered as an
        // item listener, so user selections run it too.
        event = new ComboBoxSelectEvent(this, enable, disable);
        addItemListener(event);
    }
    
    /**
     *  Overriding the View inteface
     *  Setting the visible
     */
    public void setInvisible(boolean flag)
    {
       // A true flag appends an empty item and selects it so the box looks blank; false changes
       // nothing.
       if(flag)
       {
           addItem("");
           setSelectedItem("");
       }
    }
 
    /**
     * @param newId
     */
    public void replaceId(String newId)
    {
        // Clears all earlier ids first, so afterwards the InfoView tracks only newId.
        infoView.clearList();
        infoView.addData(newId);
        stringId = newId;
    }
  
    public void startEvent()
    {
        // Runs the enable/disable logic for the current selection without changing the selection.
        if(event != null)
            event.itemStateChanged();
    }
    
    /**
     *  Returns the InfoView for other panels to manipulate
     */
    public InfoView getInfoView()
    {
        return infoView;
    }

    @Override
    public ExitViewOperation exit(int command)
    {
        return infoView.exit(command, this, infoView.getWinComponents().getConfigForm());
    }
    
    @Override
    public PreDisplayedViewOperation preDisplayed(int command)
    {
        return infoView.preDisplayed(command, this);
    }
}
