/*
 * Shows a radio value and a line value in a west and an east text field. The constructor registers
 * the radio and line keys as data and builds the grid. set() reads the radio side, trail side and
 * trail protection keys to decide which value goes in which field and which side is shown. get()
 * always returns an empty list, and replaceId() swaps the keys and registers the new radio and
 * line keys.
 */
package com.zenrero.viewlayer.win.trailadvancedwin;

import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.tools.PanelView;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;
import com.klg.jclass.util.swing.JCGridLayout;

import java.awt.Color;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JTextField;

public class RxTextFieldView extends PanelView
{
  private JTextField 		westTextField 	= new JTextField();
  private JTextField 		eastTextField 	= new JTextField();
  private JLabel			westLabel		= new JLabel(SymbolicNames.WEST);
  private JLabel			eastLabel		= new JLabel(SymbolicNames.EAST);
  /**
   * The two blank middle labels fill the centre column of the grid, so the west and east columns
   * are kept apart.
   */
  private JLabel			midTopLabel		= new JLabel("  ");
  private JLabel			midBotLabel		= new JLabel("  ");
  
  /**
   * These keys are read through getData in set(); only gnRadio and gnLine are registered with
   * addData.
   */
  private String gnRadioSide 		= null;
  private String gnTrailProtected 	= null;
  private String gnTrailSide 		= null;
  private String gnRadio 			= null;
  private String gnLine 			= null;
  
  public RxTextFieldView(String name, WinComponents win, String gnRadio,String gnLine,String gnTrailSide,String gnRadioSide, String gnTrailProtected)
	{
	  super(name, win);
	  this.gnRadioSide	   	 = gnRadioSide;
	  this.gnRadio       	 = gnRadio;
	  this.gnLine        	 = gnLine;
	  this.gnTrailProtected  = gnTrailProtected;
	  this.gnTrailSide      = gnTrailSide;
	  addData(gnRadio);
	  addData(gnLine);
	  
	  try
	  {
		  jbInit();
	  }
	  catch(Exception e)
	  {
		  CVL.error("Error initializing RxTextFieldView", e);
	  }
	}

//------------------------------------------------------------------------------
  /**
   * Component initialization.
   */
  private void jbInit() throws Exception
  {
	// Two rows by three columns are filled in add order: the first row holds the west label, a
	// spacer and the east label, and the second row holds the west field, a spacer and the east
	// field.
	setLayout(new JCGridLayout(2,3,0,0));
	add(westLabel);
	add(midTopLabel);
	add(eastLabel);
	add(westTextField);
	add(midBotLabel);
	add(eastTextField);
	
    westTextField.setFont(View.font);
    eastTextField.setFont(View.font);
	
	westTextField.setColumns (15);
	eastTextField.setColumns(15);
  }
//------------------------------------------------------------------------------
  
  /**
   * Displays the radio and line values in the west and east fields,
   * according to the radio side and the trail protection.
   */
  public void set()
  {
	// A radio side equal to WEST puts the radio value west and the line value east; any other
	// non-null side swaps them.
	String rafio 			= (String)getData(gnRadioSide).getValue();
	String trailProtected	= (String)getData(gnTrailProtected).getValue();
	String trailSide    	= (String)getData(gnTrailSide).getValue();
	
	String west = null;
	String east = null;
	
	if(rafio != null)
	{
	  if(rafio.equals(SymbolicNames.WEST))
	  {
	    west  = (String)getData(gnRadio).getValue();
	    east  = (String)getData(gnLine).getValue();
	  }
	  else
	  {
	    west  = (String)getData(gnLine).getValue();
	    east  = (String)getData(gnRadio).getValue();
	  }
	}

	// A null radio side leaves west and east null, so any missing value returns here and leaves
	// the fields and labels unchanged.
	if((west == null) || (east == null) || (trailProtected == null)|| (trailSide== null) )
	   return;

	// A protected trail shows both values; otherwise only the side named by trailSide keeps its
	// text and enabled label, and the other field is cleared.
	if(trailProtected.equals(SymbolicNames.PROTECTED))
	{
		westLabel.setEnabled(true);
		eastLabel.setEnabled(true);
		westTextField.setText(west);
	    eastTextField.setText(east);
	}
	else
	{
		if(trailSide.equals(SymbolicNames.WEST))
		{
			eastLabel.setEnabled(false);
			westLabel.setEnabled(true);
			westTextField.setText(west);
			eastTextField.setText("");
		}
		else
		{
			eastLabel.setEnabled(true);
			westLabel.setEnabled(false);
			westTextField.setText("");
			eastTextField.setText(east);
		}
	}
  }

//------------------------------------------------------------------------------

  /**
   * Get an itemView value from the view's properties.
   * This method returns an empty list in any case because we don't want to send anything to the actuaters
   * about this itemView.
   */
  public Vector get(int command) throws IllegalSetException
  {
    Vector list = new Vector();
    return list;
  }

//------------------------------------------------------------------------------

  /**
   * Set the given text field to be not editable.
   */
  public void setNotEditable(JTextField textField)
  {
	textField.setEditable(false);
  }

  public void setEnableView(boolean id)
  {
	westTextField.setEditable(id);
	eastTextField.setEditable(id);
  }
  
  /**
   * Set the view to be disabled.
   */
  public void setInvisible(boolean id)
  {
	// Only true has an effect; false leaves the cleared text, grey backgrounds and disabled labels
	// as they are.
	if(id)
	{
		westLabel.setEnabled(!id);
		eastLabel.setEnabled(!id);
		
		westTextField.setText("");
		westTextField.setBackground(Color.lightGray);

		eastTextField.setText("");
		eastTextField.setBackground(Color.lightGray);
	}
  }

  /**
   * The radio side key is kept. The data list is cleared before the new radio and line keys are
   * added, as the constructor does.
   */
  public void replaceId(String gnRadio,String gnLine,String trailSide,String trailProtected)
  {
	this.gnRadio  			= gnRadio;
	this.gnLine 		  	= gnLine;
	this.gnTrailSide		= trailSide;
	this.gnTrailProtected	= trailProtected;
	infoView.clearList();
	addData(gnRadio);
	addData(gnLine);
  }
  
}
