/*
 * Shows alarm-type check boxes tied to bits of the first two bytes of one stored byte-array
 * property. Line-to-line sessions get eight type boxes, others eleven; after them come a box that
 * stays ticked and disabled, then an "all" box. set() reads the bits most significant first into
 * the boxes. get() packs them back the same way and returns a changed copy of the property when
 * either byte differs or nothing is stored.
 */
package com.zenrero.viewlayer.win.trapwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.SessionInfo;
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

public class AlarmsTypePanelView  implements  View{
	private int maxTypes = 11;
	private int typesNum = 0;
	/**
	 * Holds typesNum type boxes, then the fixed box at typesNum and the "all" box at typesNum+1.
	 */
	private JCheckBox chb[] = null;
	 private String gnAlarms = null;
	  private InfoView infoView = null;
	  private SessionInfo sessionInfo = null;

	 public AlarmsTypePanelView(String name,WinComponents win,String gnAlarms) {
		 infoView=new InfoView(name,win);	    
		 this.gnAlarms = gnAlarms;
		 infoView.addData(this.gnAlarms);
		 sessionInfo = win.getSessionInfo();
		if(win.getSessionInfo().isLine2Line())
		{ 
			typesNum = 8;
			
			
			
			chb=new JCheckBox[typesNum+2];
		}
		else
		{
			typesNum = maxTypes;
			chb=new JCheckBox[typesNum+2];
		}
	        try {
	            jbInit();
	        }
	        catch(Exception e) {
	        	CVL.error("AlarmsTypePanelView",e);
	        }
	 }
	 
	 private void jbInit() throws Exception {
		 for(int i=0;i<chb.length;i++)
		 {
			 chb[i]=new JCheckBox();
		 }
		 chb[typesNum].setSelected(true);
		 chb[typesNum].setEnabled(false);
		 // Ticking or clearing "all" copies its state to every type box.
		 chb[typesNum+1].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					if(((JCheckBox)e.getSource()).isSelected())
					{
						for(int i=0;i<typesNum;i++)
						{
							chb[i].setSelected(true);
						}
					}
					else
					{
						for(int i=0;i<typesNum;i++)
						{
							chb[i].setSelected(false);
						}
					}
					
				}
		 });
		 for(int i=0;i<typesNum;i++)
		 {
			 // A newly ticked box ticks "all" only when no type box is clear; a cleared box clears
			 // "all".
			 chb[i].addActionListener(new ActionListener() {
					public void actionPerformed(ActionEvent e) { 
						if(((JCheckBox)e.getSource()).isSelected())
						{
							boolean oneUnsellected = false;
							for(int i=0;i<typesNum;i++)
							{
								if(!chb[i].isSelected())
								{
									oneUnsellected = true;
									break;
								}
							}
							
							if(oneUnsellected)
							{
								chb[typesNum+1].setSelected(false);
							}	
							else
							{
								chb[typesNum+1].setSelected(true);
							}
						}
						else
						{
							for(int i=0;i<typesNum;i++)
							{
								chb[typesNum+1].setSelected(false);
							}
						}
					}
			 });
		 }
	        
	       
	 }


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
		
		boolean oneUnsellected = false;
		byteArray = (byte[])o;
		b = (byte[])byteArray.clone();
		
		// Each pass tests the sign bit after the earlier left shifts, so i=0 reads bit 7 and i=7
		// reads bit 0.
		for(i=0;i<8;i++)
		{
			// in line-to-line mode bits 1, 4 and 5 have no check box
			if(!sessionInfo.isLine2Line() || 
					(i!=1 && i!=4 && i!=5))
			{
				// sub packs the kept bits onto consecutive boxes: in line-to-line mode i=0, 2, 3,
				// 6, 7 map to boxes 0 to 4, so 0xA1 (10100001) ticks boxes 0, 1 and 4 and clears 2
				// and 3.
				int sub = 0;
				if(sessionInfo.isLine2Line())
					{
					    if(i>0) sub=1;
					    if(i>3) sub=3;
					}
				if((b[0]>>1)<0)
				{
					chb[i-sub].setSelected(true);
				}
				else
				{
					chb[i-sub].setSelected(false);
					oneUnsellected = true;
				}
			}
			b[0] = (byte) (b[0]<<1);
		}
		int sub = 0;
		if(sessionInfo.isLine2Line()) sub=3;
		// Bits 7, 6 and 5 of the second byte drive type boxes 8 to 10, or 5 to 7 in line-to-line
		// mode where sub is 3.
		for(i=8;i<maxTypes;i++)
		{
			if((b[1]>>1)<0)
			{
				chb[i-sub].setSelected(true);
			}
			else
			{
				chb[i-sub].setSelected(false);
				oneUnsellected = true;
			}
			
			b[1] = (byte) (b[1]<<1);
		}
		if(oneUnsellected)
		{
			// maxTypes-sub+1 equals typesNum+1, the "all" box, in both modes.
			chb[maxTypes-sub+1].setSelected(false);
		}
		else
		{
			chb[maxTypes-sub+1].setSelected(true);
		}
	}
	public Vector get(int command) throws IllegalSetException {
        
        Vector v = new Vector();
        String s = null;
        Object value = infoView.getData(gnAlarms).getValue();
   	 
   	 
		byte[] b = new byte[2];
		int i = 0;
		byte b1= (byte) 1;
		// b1 walks bits 0 to 7 while i counts down, and b2 starts at 32 so i=10, 9, 8 set bits 5,
		// 6 and 7, mirroring set().
		byte b2 = (byte) 32;
	
		int sub = 0;
		for(i=7;i>=0;i--)
		{
			// in line-to-line mode bits 1, 4 and 5 have no check box
			if(!sessionInfo.isLine2Line() || 
					(i!=1 && i!=4 && i!=5))
			{
				 sub = 0;
				if(sessionInfo.isLine2Line())
					{
					    if(i>0) sub=1;
					    if(i>3) sub=3;
					}
				if(chb[i-sub].isSelected())
				{
					b[0] = (byte) (b[0]|b1);
				}
			}
			
			b1 = (byte) (b1<<1);
		}
		
		 sub = 0;
		if(sessionInfo.isLine2Line()) sub=3;
		
		for(i=10;i>=8;i--)
		{
		
			if(chb[i-sub].isSelected())
			{
				b[1] = (byte) (b[1]|b2);
			}
			
			b2 = (byte) (b2<<1);
		}
		
		GNProperty gp = infoView.getData(gnAlarms);
		
		// A stored value must have at least two bytes here; the packed bytes are returned only
		// when either differs.
		if(value!=null)
		{
		    byte[] byteArray = (byte[])value;
	
            if(b[0]!=byteArray[0] || b[1]!=byteArray[1])
              {
	   		    v.add(gp.cloneGNProperty(b));
              }
		}
		else
		{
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
		// chb.length-2 is the fixed box at typesNum, which stays disabled whatever b is.
		chb[chb.length-2].setEnabled(false);
		}

	@Override
	public InfoView getInfoView() {
		return infoView;
	}

	@Override
	public void setInvisible(boolean flag) {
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
