/*
 * Shows five alarm-severity check boxes and an "all" box, tied to the low five bits of the first
 * byte of one stored byte-array property. set() copies those bits into the boxes. get() packs the
 * boxes into a one-byte array and returns a changed copy of the property only when that byte
 * differs. Listeners keep the "all" box in step with the five.
 */
package com.zenrero.viewlayer.win.trapwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.tools.ExitViewOperation;
import com.zenrero.viewlayer.tools.InfoView;
import com.zenrero.viewlayer.tools.PreDisplayedViewOperation;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JCheckBox;

public class AlarmsSeverityPanelView implements  View{
	/**
	 * In chb, indexes 0 to 4 are the severity boxes and index NUM_SEVERITY is the "all" box, so
	 * the array holds NUM_SEVERITY+1 entries.
	 */
	private static int NUM_SEVERITY = 5;
	private JCheckBox chb[] = new JCheckBox[NUM_SEVERITY+1];
	 private String gnAlarms = null;
	 private boolean select = false;
	 private String title = null;
	  private InfoView infoView = null;
	    
	 public AlarmsSeverityPanelView(String name,WinComponents win,String gnAlarms) {
		 infoView=new InfoView(name,win);	    
		 this.gnAlarms = gnAlarms;
		 infoView.addData(this.gnAlarms);
	        try {
	            jbInit();
	        }
	        catch(Exception e) {
	        	CVL.error("AlarmsSeverityPanelView",e);
	        }
	 }
	 
	 private void jbInit() throws Exception {
		 for(int i=0;i<chb.length;i++)
		 {
			 chb[i]=new JCheckBox();
		 }
		 // Ticking or clearing the "all" box copies its state to every severity box.
		 chb[NUM_SEVERITY].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					if(((JCheckBox)e.getSource()).isSelected())
					{
						for(int i=0;i<NUM_SEVERITY;i++)
						{
							chb[i].setSelected(true);
						}
					}
					else
					{
						for(int i=0;i<NUM_SEVERITY;i++)
						{
							chb[i].setSelected(false);
						}
					}
					
				}
		 });
		 for(int i=0;i<NUM_SEVERITY;i++)
		 {
			 // A newly ticked box ticks "all" only when none of the five is clear; a cleared box
			 // always clears "all".
			 chb[i].addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) { 
						if(((JCheckBox)e.getSource()).isSelected())
						{
							boolean oneUnsellected = false;
							for(int i=0;i<NUM_SEVERITY;i++)
							{
								if(!chb[i].isSelected())
								{
									oneUnsellected = true;
									break;
								}
							}
							
							if(oneUnsellected)
							{
								chb[NUM_SEVERITY].setSelected(false);
							}	
							else
							{
								chb[NUM_SEVERITY].setSelected(true);
							}
						}
						else
						{
							for(int i=0;i<NUM_SEVERITY;i++)
							{
								chb[NUM_SEVERITY].setSelected(false);
							}
						}
					}
			 });
		 }
	        
	       
	 }


	/**
	 * Returns without touching the boxes when nothing is stored. Bit i of the first byte, lowest
	 * bit first, drives box i: 21 (binary 10101) ticks boxes 0, 2 and 4 and clears 1 and 3, so
	 * "all" is cleared.
	 */
	public void set()
	{
		Object o = infoView.getData(gnAlarms).getValue();
		int i = 0;
		byte[] byteArray = null;
		byte[] b = null;
		if(o==null)
		{
			return;
		}
		byteArray = (byte[])o;
		// Shifting works on a clone, so the stored array keeps its value.
		b = (byte[])byteArray.clone();
		boolean oneUnsellected = false;
		for(i=0;i<NUM_SEVERITY;i++)
		{
			if((b[0]%2)==1)
			{
				chb[i].setSelected(true);
			}
			else
			{
				chb[i].setSelected(false);
				oneUnsellected = true;
			}
			b[0] = (byte) (b[0]>>1);
		}
		if(oneUnsellected)
		{
			chb[NUM_SEVERITY].setSelected(false);
		}
		else
		{
			chb[NUM_SEVERITY].setSelected(true);
		}
	}
	public Vector get(int command) throws IllegalSetException {
        
        Vector v = new Vector();
        Object value = infoView.getData(gnAlarms).getValue();
        if(value==null)
        { 
   	     return v;
        }
        
		// NUM_SEVERITY/8+1 is 1, so one byte holds all five bits.
		byte[] b = new byte[NUM_SEVERITY/8+1];
		int i = 0,num = 0;
		byte b1= (byte) 1;
		
		
		for(i=0;i<NUM_SEVERITY;i++)
		{
			num = num<<1;
			if(chb[NUM_SEVERITY-i-1].isSelected())
			{
				num = num|1;
			}
		
			// Box i sets bit i, the order set() reads; ticking boxes 0 and 2 gives 5.
			if(chb[i].isSelected())
			{
				b[0] = (byte) (b[0]|b1);
			}
			
			b1 = (byte) (b1<<1);
		}
	    		
		// An unchanged byte yields an empty vector, as does a missing stored value.
		if(((byte[])value)[0]!=b[0])
		{
				GNProperty gp = infoView.getData(gnAlarms);
				v.add(gp.cloneGNProperty(b));
		}
		
		
		return v;
	}
	
	public JCheckBox[] getAllCheckBox()
	{
		return chb;
	}
	
	@Override
	public void setEnableView(boolean b) {
		for(int i=0;i<chb.length;i++)
			{
				chb[i].setEnabled(b);
			}
	}

	@Override
	public InfoView getInfoView() {
		return infoView;
	}

	@Override
	public void setInvisible(boolean flag) {
		// Only true greys and clears every box, including "all"; false changes nothing.
		if(flag)
		{
			for(int i=0;i<chb.length;i++)
			{
				chb[i].setBackground(Color.lightGray);
				chb[i].setSelected(false);
			}
		}
	}

	@Override
	public ExitViewOperation exit(int command) {
		return InfoView.exit(command, this,infoView.getWinComponents().getConfigForm());
	}

	@Override
	public PreDisplayedViewOperation preDisplayed(int command) {
		return infoView.preDisplayed(command, this);
	}

}
