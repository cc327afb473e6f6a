package com.zenrero.viewlayer.win.trailwin;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.WelvezaConfigFile;
import com.welveza.general.SymbolicNames;
import com.welveza.general.type.DirectionState;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.gui.table.SortableTableModel;
import com.welveza.gui.table.TableRenderers;
import com.welveza.trail.KLMStruct;
import com.welveza.trail.VCTable;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.tools.ExitViewOperation;
import com.zenrero.viewlayer.tools.InfoView;
import com.zenrero.viewlayer.tools.PreDisplayedViewOperation;
import com.zenrero.viewlayer.tools.View;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.Dimension;
import java.awt.Font;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

/**
 * Data model for a Trail-Table Pass Through table
 */
public class PassThroughModel extends SortableTableModel implements View {

	/**
	 * These indexes must follow the order of fields.
	 */
	public static final int VC_COL = 0;
    public static final int NAME_COL = 1;
	public static final int KLM_COL = 2;
    public static final int MAIN_PATH_COL = 3;
    
    private static final String[] fields =
    	{CvText.VC, PropertyTable.Name, CvText.KLM,
    	 CvText.MAIN_PATH};
    
    private int modeM = -1;
    
    /** This instance is used to deal with Agent.
     *  It handles the Display and Get functions of
     *  the given properties. */
	protected InfoView infoView = null;
	
	private String directionId = null;
	
	private String[] gnTugPassEPRadio = null;
	private String[] gnTugPassEPLine = null;

	/**
	 * Must stay sorted ascending, because isCellEditable looks columns up with a binary search.
	 */
	private int[] notEditColArr = {VC_COL,KLM_COL,MAIN_PATH_COL};

	/** Indicates if the Display(StaticView) allows changing parameters.*/
	protected boolean edit = true;
	
	private String radioDir = null;//EAST,WEST
	private boolean isL2L = false;
    private SessionInfo sessionInfo = null;
	
	private JTable table = null;
	
	/*
	 * Creates new passthrough model.
	 * @param win
	 * @param directionId
	 * @param gnTugPassEPRadio
	 * @param gnTugPassEPLine
	 * @param maxM
	 * @param l2l
	 */
	public PassThroughModel(String name, WinComponents win, String directionId, String[] gnTugPassEPRadio,
			String[] gnTugPassEPLine, int maxM, boolean l2l, SessionInfo sessionInfo) {
		super(fields);
		modeM = maxM;
		this.directionId = directionId;
		this.gnTugPassEPRadio = gnTugPassEPRadio;
		this.gnTugPassEPLine = gnTugPassEPLine;
        this.sessionInfo = sessionInfo;
		
		isL2L = l2l;
		// The model starts with no rows; set() fills it from the agent.
		data = new Object[0][columnNames.length];
		
		infoView = new InfoView(name, win);
		sortByColumn(VC_COL, true);
	}

  /**
   * Add an editable pass-through table to a frame. Customize the table's column widths
   * using specified values, and specify an FontLists font.
   * @return A scroll pane containing the pass-through table placed in the frame.
   */
	
   public JScrollPane createPassThroughTrail(int width, int high, Font font) {
     table = new JTable(this);
     table.setPreferredScrollableViewportSize(new Dimension(width, high));
     
     TableColumn sportColumn = table.getColumnModel().getColumn(NAME_COL);

     JTextField tf = new JTextField();
     tf.setFont(font);

     sportColumn.setCellEditor(new DefaultCellEditor(tf));     
     sportColumn.setPreferredWidth(150);

     JTableHeader header = table.getTableHeader();
     header.setReorderingAllowed(false);
     header.setFont(font);
     table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
          
     TableRenderers.BindJTableRenderers(table);

     return new JScrollPane(table);
   }
    

 /*
  * Changes the value of a cell
  * @see javax.swing.table.TableModel#setValueAt(java.lang.Object, int, int)
  */
	 public void setValueAt(Object value, int row, int col) {
     if (row == -1)
         return;
	
     // The row index from the view is mapped to the underlying data row before the value is
     // stored.
     int rowIndex = getSortRow(row);
 	
	 // Names are limited to 40 characters, the same limit as the E1/T1 trail table.
	 if ((col == NAME_COL) && (value.toString().length() > 40))
	         value =  value.toString().substring(0, 40);			
	
      super.setValueAt(value,rowIndex,col);	
	  }
	
	 /*
	  * Returns an index of a row that
	  * has a given vcVal in a vc column.
	  */
	 public int getVCRow(int vc) {
	   for (int row = 0; row	< data.length; row++) {
	     // The search runs over data in model order and returns the displayed index, or -1 if no
	     // row has this VC.
	     Integer val = (Integer) data[row][VC_COL];

	     if (val.intValue() == vc)
	         return getDisplayedRow(row);
	   }
	   return -1;
	 }	
	
   /**
     * Returns the Value of a cell in a VC column in a specified row.
     * @param row is index of a row in a table.
     */
   public int getVCVal(int row) {
	   Integer vcVal =(Integer) getValueAt(row,VC_COL);
	   if (vcVal == null)
	     return -1;
	   else
	     return vcVal.intValue();
	 }	
  
   /*
    * Insert new rows to a table and sets them 
    * VC value to a values from args. 
    */
   public void insertTrailsData(int[] vcTypeList,String dir) {		
     Vector tmpVec = new Vector();
     Object[] tmp;
	 for (int row = 0; row < vcTypeList.length; row++) {
	   tmp = createRow(vcTypeList[row],dir);
	   tmpVec.add(tmp);
	 }
     insertDataRows(tmpVec);
     fireTableDataChanged();
   }

  /** Triggered by Update mechanism. */
  public void set() {
	// All rows are cleared first, so each update rebuilds the table instead of merging into it.
	setNewData(new Object[0][columnNames.length], new int[0]);
	radioDir = (String)getData(directionId).getValue();
	
	String[] currDirList = {SymbolicNames.WEST,SymbolicNames.EAST};
    Object[] tmp;
    Vector tmpVec = new Vector();
    // One flag per VC, 21 per M; for example, maxM 4 gives 84 flags. Flag i stands for VC i+1.
    boolean[] vc12 = new boolean[21 * modeM];
    String s[] = null;
    
  	for (int j = 0; j < currDirList.length; j++) {
  	  // A fresh array for each direction, so every row is credited only to the direction whose
  	  // data flagged it.
  	  vc12 = new boolean[21 * modeM];
	  s = getPassDirData(radioDir,currDirList[j]);
      
  	  // With no direction value, the method returns here and leaves the table empty.
  	  if (s == null)
    	return;

      for (int i = 0; i < s.length; i++) {
        byte[] value = (byte[]) getData(s[i]).getValue();
        if (value != null) {
          // setPassThrough receives its own copy of the bytes, so the array held in the property
          // stays as read.
          byte[] tmp1 = value.clone();
          VCTable.setPassThrough(i, tmp1, null, vc12, modeM,WelvezaConfigFile.getKLMType());  
        }
      }
    
      for (int i = 0; i < vc12.length; i++) {
        if (vc12[i]) {
          // VC numbers are 1-based: flag i becomes VC i+1.
          tmp = createRow(i+1, currDirList[j]);
          tmpVec.add(tmp);
        }
      }
  	}

    insertDataRows(tmpVec);
    fireTableDataChanged();
  }
  
	/**
	 * The direction equal to the radio direction reads the radio OIDs and the other reads the line
	 * OIDs. A null radio direction gives null.
	 */
	public String[] getPassDirData(String radioDir,String currDir) {
		if (radioDir != null) {
			if (radioDir.equals(currDir))
			     return gnTugPassEPRadio;
			else
			     return gnTugPassEPLine;
		}

		return null;
	}

	/**
	 * Removes from the table all the rows under the specified vcList.
	 */
	public void removeRowByVC(int[] vcList) {
		if (vcList == null)
			return;
		if (data == null)
			return;

		Vector rowList = new Vector();
		// The caller's array is sorted in place, which the binary search below relies on.
		Arrays.sort(vcList);
        for (int row = 0; row < data.length; row++) {
        	Integer vc = (Integer)data[row][VC_COL];
        	if (Arrays.binarySearch(vcList, vc.intValue()) >= 0)
        		rowList.add(new Integer(row));
        }
        
		int[] rows = new int[rowList.size()];
		for (int i = 0; i < rows.length; i++) 
			rows[i] = ((Integer)rowList.get(i)).intValue();
		
		removeDataRows(rows);	
	}
  
  
  /**
   * Creates a row for inserting a new row to a table
   * @param vc is a value in VC column.
   * @return A row for a the table(data model).
   */
  private Object[] createRow(int vc,String dir) {
    Object[] objArr = new Object[fields.length];
    objArr[0] = new Integer(vc);
    int klm = KLMStruct.convertFromVCtoKLM(1,vc,modeM);
    objArr[1] = getTrailPassName(vc);
    objArr[2] = KLMStruct.creatKLMString(klm);
    objArr[3] = new DirectionState(dir, 1,null,radioDir,isL2L);
    return objArr;
  }
  
  /**
   * Returns a name for a trail according to the vc specified.
   * @param vc valid for a VC in a VC table.
   * @return An existed name for the trail or no name at all.
   */
  private String getTrailPassName(int vc) {
    GNProperty prop = this.getData(createNameOid(vc));
	// A missing property or value gives an empty name.
	if ((prop == null) || (prop.getValue() == null))
	  return "";
	else
	  return prop.getValue().toString();
  }

	private String createNameOid(int vc) {		
		int newVc = vc;
		// With KLM type 1, the VC is converted to type-2 numbering for the name OID. The
		// conversion works 0-based, hence the -1 and +1.
		if (WelvezaConfigFile.getKLMType() == 1) {
			newVc = KLMStruct.convertVCFromType1ToType2(newVc-1,modeM)+1;
		}
        return sessionInfo.createOid("Pass-through Name",newVc); 
	}
	
  /**
   * Returns a group of Generic Properties by an Interface.
   * The Method prepares data before sending to agent.
   * Stops editing on proccess. 
   */
   public Vector get(int command) throws IllegalSetException {
	    // editCellAt stops any edit in progress first, so a pending name edit reaches data before
	    // it is read. The VC column itself is not editable.
	    int selectRow = table.getSelectedRow();
	    if (selectRow != -1)
	      table.editCellAt(selectRow, VC_COL);
	 
        Vector v = new Vector();
        String[] currDirList =  {SymbolicNames.WEST,SymbolicNames.EAST}; 
        // Unlike set(), one array collects the flags of both directions.
        boolean[] vc12 = new boolean[21 * modeM];
        String s[] = null;
        
     	for (int j = 0; j < currDirList.length; j++) {
     	  s = getPassDirData(radioDir,currDirList[j]);
         
         if (s != null) { 
           for (int i = 0; i < s.length; i++) {
             byte[] value = (byte[]) getData(s[i]).getValue();
             if (value != null) {
               byte[] tmp1 = value.clone();
               VCTable.setPassThrough(i, tmp1, null, vc12, modeM,WelvezaConfigFile.getKLMType());  
             }
           }
         }
        }
        
        Vector tmpList = new Vector();
	    for (int row = 0; row < data.length; row++) {
		  Integer vc = (Integer)data[row][VC_COL];
	  	  tmpList.add(vc);
	  	  v.addAll(infoView.createNewVal(createNameOid(vc.intValue()),(data[row][PassThroughModel.NAME_COL]).toString()));	
	    }
	    
        // Pass-through VCs without a table row are sent an empty name.
        for (int i = 0; i < vc12.length; i++) {
           if (vc12[i] && (!tmpList.contains(new Integer(i+1))))
   		    v.addAll(infoView.createNewVal(createNameOid(i+1),""));   	
        }
	    return v;
  }

	public void addData(String id) {
		infoView.addData(id);
	}
	
	public GNProperty getData(String id) {
		return infoView.getData(id);
	}
	
	public void setInvisible(boolean b) {}
	
	public InfoView getInfoView() {
		return infoView;
	}
	
	public void setEnableView(boolean b) {
		edit = b;
	}
  
  /**
   * Returns true if a specified cell at <i>row</i>, <i>column</i> may be edited.
   * Returns false only if a forbidden column was accessed by the parameter <i>column</i>.
   */
  public boolean isCellEditable(int row,int col) {
	if (!edit)
	  return false;
		
	// Requires notEditColArr to be sorted.
	if (Arrays.binarySearch(notEditColArr,col) < 0)
	  return true;
	else
	  return false;
  }
  
   public JTable getTable() {
		return table;
   }  
   
   public ExitViewOperation exit(int command) {
	return InfoView.exit(command,this,infoView.getWinComponents().getConfigForm());
    }
   
    public PreDisplayedViewOperation preDisplayed(int command) {
     return infoView.preDisplayed(command, this);
   }
}
