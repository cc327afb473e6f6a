/*
 * Enables or disables a set of views when a check box is toggled. On checking, each view whose
 * info view is set is switched to enableWhenChecked. On unchecking, each such view is switched to
 * the opposite state. Views whose info view is not set are never touched. When isCheckBoxExist is
 * true, any check-box views enabled by checking have their own startEvent run, so their dependents
 * update in turn.
 */
package com.zenrero.viewlayer.win.component.event;

import com.zenrero.viewlayer.tools.JCheckBoxView;
import com.zenrero.viewlayer.tools.View;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Vector;

import javax.swing.JCheckBox;

public class CheckBoxSelectEvent implements ItemListener {
	Object []enableView=null;
	boolean enableWhenChecked=true;
	boolean isCheckBoxExist=false;
	
	
	public CheckBoxSelectEvent(View []enableView){
		this.enableView=enableView;
	}
	/**
	 * Accepts any array, but stateChanged casts every element to View.
	 */
	public CheckBoxSelectEvent(Object []enableView){
		this.enableView=enableView;
	}
	
	public CheckBoxSelectEvent(View []enableView,boolean enableWhenChecked){
		this.enableView=enableView;
		this.enableWhenChecked=enableWhenChecked;
	}
	
	public CheckBoxSelectEvent(View []enableView,boolean enableWhenChecked,boolean isCheckBoxExist){
		this(enableView,enableWhenChecked);
		this.isCheckBoxExist=isCheckBoxExist;
	}
	@Override
	public void itemStateChanged(ItemEvent e) {
		JCheckBox chb=(JCheckBox)e.getSource();
		stateChanged(chb);
	}

	/**
	 * Can be called directly, without an ItemEvent, to apply the box's current state. A null view
	 * array makes it do nothing.
	 */
	public void stateChanged(JCheckBox chb) {
		View view;
		if(enableView==null){
			return;
		}
		Vector v=new Vector();
		if(chb.isSelected()){
			for(int i=0;i<enableView.length;i++){
				view=(View)enableView[i];
				if(view.getInfoView().isSet()){
					view.setEnableView(enableWhenChecked);
					if(view instanceof JCheckBoxView){
						v.add(view);
					}
				}
			}
		}
		// v is filled only on the checked path, so startEvent runs only after checking and only
		// for views already switched to enableWhenChecked.
		if(isCheckBoxExist){
			JCheckBoxView chbView;
			for(int i=0;i<v.size();i++){
				chbView=(JCheckBoxView)v.get(i);
				chbView.startEvent();
			}
		}
		if(!chb.isSelected()){
			for(int i=0;i<enableView.length;i++){
				view=(View)enableView[i];
				if(view.getInfoView().isSet()){
					if(enableWhenChecked){
						view.setEnableView(false);
					}else{
						view.setEnableView(true);
					}
				}
			}
		}
	}
	

}
