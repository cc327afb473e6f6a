/*
 * Builds a popup menu of radio-button submenus and shows it on a popup-trigger mouse release. Each
 * row of menuData gives a submenu title and an Integer type code. The matching itemName entry is a
 * String[][] whose rows give an item label and an item name. Each submenu's items share one
 * ButtonGroup and one PopUpMenuItemEvent bound to util and that type. Before showing the menu,
 * each group's selection is refreshed from util.getValue(type).
 */
package com.zenrero.viewlayer.win.component.event;

import com.zenrero.viewlayer.win.component.ValueObjectUtil;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;

public class GroupButtonMenuEvent extends MouseAdapter{

    private JPopupMenu popUpMenu = new JPopupMenu();
    /**
     * Holds one {ButtonGroup, Integer type} pair per submenu, in menuData order.
     */
    private Vector allGroup = new Vector();
	private ValueObjectUtil util = null;

    public GroupButtonMenuEvent(Object[][] menuData,Object[] itemName,ValueObjectUtil util){
        this.util=util;
    	//menuData[][0] is name of the JMenu                menuData[][1] is the value type of the menu
        for(int i=0;i<menuData.length;i++){
        	JMenu menu=new JMenu((String)menuData[i][0]);					//Create the Menu
            popUpMenu.add(menu);
            // itemName[i] must exist for every menuData row.
            Integer type=(Integer)menuData[i][1];
            PopUpMenuItemEvent popUpEvent=new PopUpMenuItemEvent(util,type);
            String[][] s = (String[][])itemName[i];
            ButtonGroup group = new ButtonGroup();
            for(int j=0;j<s.length;j++){
            	JRadioButtonMenuItem menuItem = new JRadioButtonMenuItem(s[j][0]);        //Create group button MenuItem
            	menuItem.setName(s[j][1]);
            	menuItem.addActionListener(popUpEvent);
            	menu.add(menuItem);
            	group.add(menuItem);
            }
            allGroup.add(new Object[]{group,type});
        }
        
    }
	
    @Override
    public void mouseReleased(MouseEvent e){
        int x=e.getX(); 
        int y=e.getY();
        // Only a release that is the popup trigger refreshes the selections and opens the menu,
        // placed at the click point within the source component.
        if(e.isPopupTrigger()){
        	/**
        	 * select the button according to the current value
        	 */
        	for(int i=0;i<allGroup.size();i++){
        		Object[] o =(Object[])allGroup.get(i);
            	Integer type=(Integer)o[1];
            	String s=this.util.getValue(type);
            	setSelectItem((ButtonGroup)o[0],s);
        	}
        	popUpMenu.show((Component)e.getSource(), x, y);
        }
    }

    /**
     * Selects the first item in the group whose component name equals name. The ButtonGroup then
     * clears the previous choice. A null name, or a name with no match, leaves the current
     * selection unchanged.
     */
    public void setSelectItem(ButtonGroup group,String name){
    	if(name==null){
    		return;
    	}
    	Enumeration e =group.getElements();
    	while(e.hasMoreElements()){
    		JRadioButtonMenuItem button=(JRadioButtonMenuItem)e.nextElement();
    		if(button.getName().equals(name)){
    			button.setSelected(true);
    			break;
    		}
    	}
    }
}
