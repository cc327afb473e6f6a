package com.zenrero.viewlayer.win.trailwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.IOidProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

/*
 *  Data model for a E1/T1 trail table.
 */
public class E1T1ModelView extends TrailModelView {
	
	/** The index of the ENABLE column in trail table. */
   	public static final int ENABLE_COL = 1;
    
    /** The index of the NAME column in trail table. */
   	public static final int NAME_COL = 2;
   	   	
   	/** The index of the SIDE column in trail table. */
   	public static final int SIDE_COL = 3;
   	
   	/** The index of the VC column in trail table. */
   	public static final int VC_COL = 4;
   	
   	/** The index of the KLM column in trail table. */
   	public static final int KLM_COL = 5;

   	/** The index of the PROTECT column in trail table. */
   	public static final int PROTECT_COL = 6;
   	
   	/** The index of the ACTIVE column in trail table. */
   	public static final int ACTIVE_COL = 7;
   	   	
    /**
     * The order here must match the *_COL constants; index 0 is the port column.
     */
    private static final String[] columnE1T1Names = 
    	{CvText.PORT,CvText.ENABLE_PORT,PropertyTable.Name, CvText.MAIN_PATH, 
    	 CvText.VC, CvText.KLM,SymbolicNames.PROTECTION, CvText.ACTIVE_PATH};
    
    private String[] gnNamePort = null;
    private String[] gnEnablePort = null;
    	
    /*
     * Construct a data model of E1T1 trail table.
     */
	public E1T1ModelView(String name, WinComponents win, Vector interfaceVec, TrailTableWin trailWin ,int maxM) {
		super(name, win, columnE1T1Names, interfaceVec, PropertyTable.trailSide,
		      PropertyTable.trailKLM, PropertyTable.trailProtection, trailWin,false,maxM,false);
		
		// The parent's column-index fields are set before setData, which writes cells by these
		// indexes.
		vc_col_num = VC_COL;
		klm_col_num = KLM_COL; 
		side_col_num = SIDE_COL;
		protect_col_num = PROTECT_COL;
		enable_col_num = ENABLE_COL;
		name_col_num = NAME_COL;
		active_col_num = ACTIVE_COL;
        
		// One name OID and one enable OID per interface, kept in interfaceVec order. setData and
		// get look them up by row index, so the table must not have more rows than interfaceVec.
		gnNamePort = new String[interfaceVec.size()];
		gnEnablePort = new String[interfaceVec.size()];
		for (int i = 0; i < interfaceVec.size(); i++) {
			AgentInfo agentInfo = (AgentInfo)interfaceVec.get(i);
			
			gnNamePort[i] = trailWin.createOid(PropertyTable.trailName, agentInfo);
			gnEnablePort[i] = trailWin.createOid(PropertyTable.ifAdminStatus, agentInfo);
		}
		
		// These columns (port, VC, KLM, active) are not editable by the user.
		notEditColArr = new int[] {0,VC_COL,KLM_COL,ACTIVE_COL};
		selectRow = -1;
		
		setData();		
		
	}

	/*
	 *  Sets the value in the cell at selected row,col to the new value (newValue). 
	 *  Functionality:
     *  1. row must be a valid number (not -1, which represents uninitialized,
     *     selected row).
     *     
     *  2. When a enable column value setting is attempted:
     *     If newVal==true while the VC value is 0, the new value is not allowed.
     *     
	 *  3. When a name column value setting is attempted:
     *     Is new value is longer them a default value, the string length value 
     *     will be cut.
     *     Tests if the new value exists in other rows of table.
     *     
     *  4. When a side column value setting is attempted:
     *     Checks if the side setting is in accordance to the protection column
     *     value.
     *     
     *  5. When a protect column value setting is attempted:
     *     Checks if the protection setting is in accordance to the side column
     *     value.
     *     
     *  6. When a active column value setting is attempted:
     *     Only changes a cell value without firing an event of changing a
     *     whole row in a model.
     *     
	 *  7. Stores the new value in the relevant cell of the last data table as well.
	 */
	public void setValueAt(Object value, int row, int col) {
		// -1 means no row is selected.
		if (row == -1)
			return;
		
		Object newValue = null;
		Integer num = null;
		Boolean b = null;
		String side = null;
		String namePort = null;
		switch (col) {
			case ENABLE_COL:
				newValue = getEnableColValue(value,row,col);
				break;
			case NAME_COL:
				newValue = getNameColValue(value,row,col);
				break;
			case SIDE_COL:
				// Column 2 is NAME_COL; the row's current name goes along with the side change.
				namePort = (String)getValueAt(row,2);
				newValue = changeSideColValue(value,row,col,namePort);
				break;
				
			case PROTECT_COL:
				namePort = (String)getValueAt(row,2);
				newValue = changeProtectColValue(value,row,col,namePort);
				break;
			case ACTIVE_COL:
				// The active column skips validation and is written to both data and lastData as
				// given.
				data[row][col] = value;
                lastData[row][col] = value;
				
				// Set value and only calls 'fireTableCellUpdated' to update cell and
				// not the complete row. For improving performances.
				fireTableCellUpdated(row,col);
				return;
		 
			default:
				newValue = value;
				break;
		}
		// lastData also takes the checked value, so it holds the last accepted value that the name
		// and enable checks fall back to.
		data[row][col] = newValue;
        lastData[row][col] = newValue;
		
		fireTableCellUpdated(row,col);
	}
	
	/*
	 * Recieves data from the agent.
	 * @see com.zenrero.viewlayer.win.trailwin.TrailModelView#setData()
	 */
	public void setData(){
		for (int i = 0; i < data.length; i++) {
			Object enableVal = infoView.getData(gnEnablePort[i]).getValue();
			
			// A null agent value leaves the cell unchanged. Any value other than UP, DOWN
			// included, shows as disabled.
			if (enableVal != null) {
				String s = enableVal.toString();
				if (s.equals(SymbolicNames.UP)) {
					data[i][ENABLE_COL] = new Boolean(true);
					lastData[i][ENABLE_COL] = new Boolean(true);
				}
				else {
					data[i][ENABLE_COL] = new Boolean(false);
					lastData[i][ENABLE_COL] = new Boolean(false);
				}
			}
			
			Object nameValue = infoView.getData(gnNamePort[i]).getValue();
			if (nameValue != null) {
				data[i][NAME_COL] = nameValue.toString();
				lastData[i][NAME_COL] = nameValue.toString();
				super.setData(i,nameValue.toString());
			}
		}
	}
	
	public void postSetData(){}
	
	
	/*
	 * Returns a group of Generic Properties by an Interface.
	 * The Method prepares data before sending to agent.
	 * @see com.zenrero.viewlayer.win.trailwin.TrailModelView#get(int)
	 */
	public Vector get(int command) throws IllegalSetException{
		Vector v = super.get(command);
		for (int i = 0; i < gnNamePort.length; i++) {
			// A row counts as changed only if it is listed in changeRowVec and its KLM value is
			// nonzero.
			boolean row_change = ((changeRowVec.contains(new Integer(i))) &&
								  (0 != this.getKLMRowVal(i).intValue()));
			String namePort = (String)getValueAt(i,2);
			v.addAll(infoView.createNewVal(gnNamePort[i], namePort, row_change,IOidProperty.PRIORITY.NONE));
			
			GNProperty gpfEnable = null;
			// A checked cell is sent as UP and an unchecked one as DOWN. A null result means there
			// is nothing to send for this port.
			gpfEnable = infoView.createNewValBooleanToString(gnEnablePort[i],
							((Boolean)getValueAt(i,1)).booleanValue(),
							SymbolicNames.UP,SymbolicNames.DOWN,row_change);
			if (gpfEnable != null)
			    v.add(gpfEnable);
		}
		return v;
	}
	
	/*
     * Triggerred on editing a Name column cell in a trail table.
     * It checks if the new value length is not contain more then
     * default length of name. If contains reduces and output a message.
     * It checks if the other trail table rows contains the same name value.
     * On Detection shows an output message and set the new columns value
     * in a trail table to the last value.
     * 
     * It sets the tool tips of both sides in a VC table to be relevant to
     * the new columns value.
     */
	public Object getNameColValue(Object value, int row, int col) {
		
		String name = (String) value;
		
		// Names longer than 40 characters are cut after an error message; a 45-character name
		// keeps its first 40.
		if ( name.length()>40 ) {
			OutputMessage.errorMessage(trailWin,OutputMessage.TRAIL_NAME_CONFIG_ERROR_MESSAGE);
			value = name.substring(0, 40);
			name = (String)value;
		}
        // Duplicates are checked against the accepted values in lastData, excluding the row
        // itself, and the comparison is case-sensitive. On a match the row keeps its previous
        // accepted name.
        for (int i = 0; i < lastData.length; i++) {
        	if ((i != row) && (name.equals((String) lastData[i][col]))) {
        		OutputMessage.errorMessage(trailWin,name+" : "+OutputMessage.TRAIL_NAME_EXISTS_MESSAGE);
				String lastVal = ((String) lastData[row][col]);
				return lastVal;
        	}
        }
        
        // The VC cell holds a decimal string, and a non-numeric value throws
        // NumberFormatException. A VC of 0 means no VC table tool tips are updated.
        int klm = Integer.parseInt((String)getValueAt(row,VC_COL));
        
        TrailTableWin mainWin = (TrailTableWin)trailWin;
        if (klm != 0) {
        	VCTableView eastTable = mainWin.getVCTable(SymbolicNames.EAST);
  		   	VCTableView westTable = mainWin.getVCTable(SymbolicNames.WEST);
        	
  		   	// A protected trail is labelled in both the east and west VC tables; otherwise only
  		   	// its main-path side is labelled. The tool tip takes a 1-based trail number, row+1.
  		   	if ((Boolean)getValueAt(row,PROTECT_COL)) {
  		   		eastTable.setTrailToolTip(1, klm, value.toString(), row+1);
  		   		westTable.setTrailToolTip(1, klm, value.toString(), row+1);
  		   	}
  		   	else {
  		   		String side = (String)mainPathFromIconToString(getValueAt(row,SIDE_COL));
  		   		if (side.equals(SymbolicNames.EAST)) {
  		   			eastTable.setTrailToolTip(1, klm, value.toString(), row+1);
  		   		}
  		   		if (side.equals(SymbolicNames.WEST)) {
  		   			westTable.setTrailToolTip(1, klm, value.toString(), row+1);
  		   		}
  		   	}
        }
		
		return value;
	}
	
    /*
     * Triggerred on editing a Enable column cell in a trail table.
     * when new value is true, it verifies that the VC column value
     * isn't equals to 0. If so it outputs a message stop the action.
     */
	public Object getEnableColValue(Object value, int row, int col) {
		Boolean b = (Boolean) value;
		// The VC cell is a string. Enabling needs a nonzero VC, while disabling is always
		// accepted.
		Integer num = new Integer((String) getValueAt(row, VC_COL));
		Boolean lastVal = (Boolean) lastData[row][col];
		
		if (b.booleanValue() && num.intValue() == 0) {
			OutputMessage.errorMessage(trailWin,OutputMessage.TRAIL_ENABLE_MESSAGE);
			return lastVal;
		}
		else	
			return value;
	}	
}
