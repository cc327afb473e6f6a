/*
 * Shows a row of bounded text fields, each separated from the next by a label holding the same
 * separator text, and treats their contents as one joined string. The constructor stores the
 * sizes, the per-field min/max bounds and the separator, then builds the children in jbInit. If
 * building fails, the error is logged and the panel stays without fields. getText, setBounds and
 * the enable, clear and check methods all rely on the tf and l arrays built there.
 */
package com.zenrero.viewlayer.win.component;

import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.gui.guitools.LimitTextField;
import com.welveza.log.CVL;
import com.klg.jclass.util.swing.JCGridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;

public class MultiJTextField extends JPanel{
	
	private LimitTextField []tf=null;
	private JLabel []l=null;
	private int length;
	private int limit;
	private String label=null;
	private Long []min=null;
	private Long []max=null;
	private int status;
	public MultiJTextField(String label,int length,int limit,int status,Long[]min,Long[] max){
		this.length=length;
		this.limit=limit;
		this.min=min;
		this.max=max;
		this.label=label;
		this.status=status;
		try{
			jbInit();
		}catch (Exception e) {
			CVL.error("Error initializing MultiJTextField", e);
		}
	}
	
	private void jbInit() throws Exception{
		// One grid row with length*2-1 cells: length fields plus length-1 separators. For example,
		// 3 fields need 5 columns.
		this.setLayout(new JCGridLayout(1,length*2-1));
		tf=new LimitTextField[length];
		l=new JLabel[length-1];
		// min and max must have at least length entries, because field i takes min[i] and max[i].
		// The last field gets no separator label after it.
		for(int i=length-1;0<=i;i--){
			
			if(i==length-1){
				tf[i]=new LimitTextField(limit,status,min[i],max[i]);
			}else{
				l[i]=new JLabel(this.label);
				tf[i]=new LimitTextField(limit,status,min[i],max[i]);
			}
		}
		for(int i=0;i<length;i++){
			add(tf[i]);
			if(i<length-1){
				add(l[i]);
			}
		}	
	}
	/**
	 * The array s must not be longer than the number of fields. A shorter array leaves the
	 * remaining fields untouched.
	 */
	public void setText(String []s){
		for(int i=0;i<s.length;i++){
			tf[i].setLimitText(s[i]);
		}
	}
	/**
	 * Returns null if any field is empty; otherwise it joins the fields with the separator. For
	 * example, with separator "." and fields "1", "2", "3" the result is "1.2.3".
	 */
	public String getText(){
		String result= null;
		for(int i=0;i<length;i++){
			String text=tf[i].getText();
			if(text.equals("")){
				result=null;
				break;
			}else{
				if(i==0){
					result=text;
				}else{
					result=result.concat(label+text);
				}
			}
		}
		return result;
	}
	
	public void setEnableMulti(boolean b){
		for(int i=0;i<tf.length;i++){
			tf[i].setEditable(b);
		}
	}
	/**
	 * Each field is limit*10 pixels wide, and a separator is 2 pixels when the label is a single
	 * space, otherwise 7. For example, with limit 3, three fields and a "." separator, the panel
	 * width is 3*30+2*7+3=107, fields sit at x 0, 37 and 74, and labels sit at x 32 and 69.
	 */
	public void setBounds(int x,int y,int high){
		int textLength=limit*10;
		int labelLength;
		if(label.equals(" ")){
			labelLength=2;
		}else{
			labelLength=7;
		}
        setBounds(x, y, length*textLength+(length-1)*labelLength+3, high);
        int pos= textLength+2;
        for(int i=0;i<length-1;i++){
        	l[i].setBounds(pos, 0, labelLength, high);
        	pos=pos+textLength+labelLength;
        }
        pos=0;
        for(int i=0;i<length;i++){
        	tf[i].setBounds(pos, 0, textLength, high);
        	pos=pos+textLength+labelLength;
        }
    }
	/**
	 * Only true has an effect: it empties every field and makes them non-editable. False leaves
	 * the panel as it is.
	 */
	public void setInvisible(boolean  flag) {
		if(flag){
			for(int i=0;i<tf.length;i++){
				tf[i].setText("");
			}
			setEnableMulti(!flag); 
		}
	}
	
	/**
	 * Runs each field's check in order and stops at the first field that throws.
	 */
	public void checkLegalValue() throws IllegalSetException{
		for(int i=0;i<tf.length;i++){
			tf[i].checkLegalValue();
		}
	}
}
