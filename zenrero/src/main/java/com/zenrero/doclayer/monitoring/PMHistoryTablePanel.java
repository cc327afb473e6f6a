/*
 * Puts a sortable, striped table of PM history samples in a panel and lets the caller switch
 * between a basic and an advanced column set. Both SortableTableModels are built at once from the
 * same TableEntryObject array, each with its own labels and a cell matrix made by createData and
 * getValue. Only one model is attached to the table at a time. updateNewData refills both models,
 * so a later switch shows current data. displayAdvancedColumns swaps the attached model and moves
 * the sort listener, header tooltips and column widths with it.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.general.SymbolicNames;
import com.welveza.general.type.IdfClass;
import com.welveza.general.type.PMDateClass;
import com.welveza.gui.GUIUtilBase;
import com.welveza.gui.UIUtil;
import com.welveza.gui.table.MultiLineHeaderRenderer;
import com.welveza.gui.table.SortableTableModel;
import com.welveza.gui.table.TableRenderers;
import com.welveza.gui.table.ZebraTable;
import com.welveza.nls.NLS;
import com.zenrero.viewlayer.gui.CvMessage;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinInfo;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.MouseListener;
import java.text.SimpleDateFormat;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;

public class PMHistoryTablePanel extends JPanel{
	protected static SimpleDateFormat dateFormat = new SimpleDateFormat( "dd-MMM-yy" );
	protected static SimpleDateFormat timeFormat = new SimpleDateFormat( "HH:mm" );
	protected ZebraTable table = new ZebraTable( JTable.AUTO_RESIZE_OFF );
	protected SortableTableModel basicModel;
	protected SortableTableModel advancedModel;
	boolean isMaximized = true;
	protected PMForm graphWin = null;
	protected PMTableManager manager = null;
	protected PMInformationAbstract pmInfo = null;
	protected Font font = GUIUtilBase.getDefaultFont();
	
    private String[] basicColumnsLabels;
    private String[] advancedColumnsLabels;
    private String[] tempStandardLabels;
    private String[] basicTempPMLabels;
    private String[] advancedTempPMLabels;
    /**
     * True while the advanced model is attached; displayAdvancedColumns reads it before switching
     * and flips it afterwards.
     */
    private boolean advancedColumnsDisplayed = false;
    private WinInfo winInfo;
    private Object[] data;
    private boolean isIDFSupported = false;
    
    
    public PMHistoryTablePanel(WinInfo winInfo,PMForm graphWin,PMInformationAbstract pmInfo,Object[] data,PMTableManager manager, boolean displayAdvance) {
    	this.winInfo = winInfo;
    	this.graphWin = graphWin;
    	this.pmInfo = pmInfo;
    	this.data = data;
    	this.manager = manager;
    	this.advancedColumnsDisplayed = displayAdvance;
    	this.isIDFSupported = getIDFSupported(winInfo);
    	
        table.setRowSelectionAllowed( false );
        // Replaces the AUTO_RESIZE_OFF mode given when the table was created.
        table.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS);
        table.getTableHeader().setReorderingAllowed( false );
        table.setFont( font );
        TableRenderers.BindJTableRenderers(table);
        
        // Runs after isIDFSupported is set above, because that flag decides whether both label
        // sets get the integrity column.
        initTableModels();
        setLayout(new BorderLayout());
        JScrollPane scrollPane = new JScrollPane( table );
        scrollPane.setBorder( BorderFactory.createEtchedBorder() );
        add( scrollPane,BorderLayout.CENTER );
    }

    /**
     * Avalon and Phosphorus sessions always count as supporting integrity data. Any other session
     * asks whether the first agent of this side, looked up with 3 for line-to-line and 2
     * otherwise, supports the "Curr Last Day IDF" MIB.
     */
    public static boolean getIDFSupported(WinInfo wi) {
        AgentInfo info = null;
        boolean isPhosphorus = ( wi.getSessionInfo().isPhosphorus() );
        if (wi.getSessionInfo().isAvalon() || isPhosphorus )   
        	return true;
        else {
	        if ( wi.getSessionInfo().isLine2Line() )
	            info = wi.getSessionInfo().getAgent().getFirstAgentInfo( wi.getThisSide(),3 );
	        else
	            info = wi.getSessionInfo().getAgent().getFirstAgentInfo( wi.getThisSide(),2 );	        
	        boolean isSupportedMib = wi.getSessionInfo().isSupportedMib( "Curr Last Day IDF",info );
	        if ( isPhosphorus || isSupportedMib )
	        	return true;
	        else
	            return false;
        }
    }

    private void initTableModels(){
        tempStandardLabels =  pmInfo.getTableObjectStandardLabels();
        basicTempPMLabels = pmInfo.getPMLabels();
        // The basic set drops the last 1 + getNumConstants() PM labels, while the advanced labels
        // below are taken whole.
        basicColumnsLabels = new String[tempStandardLabels.length + basicTempPMLabels.length - 1 - pmInfo.getNumConstants()];
        System.arraycopy ( basicTempPMLabels, 0, basicColumnsLabels, tempStandardLabels.length,basicTempPMLabels.length - 1 - pmInfo.getNumConstants() );
        System.arraycopy ( tempStandardLabels, 0,basicColumnsLabels,0,tempStandardLabels.length  );
        
        advancedTempPMLabels = pmInfo.getPMAdvancedLabels();
        advancedColumnsLabels = new String[tempStandardLabels.length + advancedTempPMLabels.length];
        System.arraycopy ( advancedTempPMLabels,0, advancedColumnsLabels, tempStandardLabels.length,advancedTempPMLabels.length );
        System.arraycopy ( tempStandardLabels, 0,advancedColumnsLabels,0,tempStandardLabels.length  );
        
        // add integrity column if needed
        String[] bLabels = basicColumnsLabels;
        String[] aLabels = advancedColumnsLabels;
        // The integrity label is appended last to both sets, which createData relies on when it
        // treats the final column as the validity flag.
        if ( isIDFSupported ) {
        	bLabels = new String[basicColumnsLabels.length + 1];
        	aLabels = new String[advancedColumnsLabels.length + 1];
            for ( int i=0;i<basicColumnsLabels.length;i++ ) {
            	bLabels[i] = new String( basicColumnsLabels[i] );
            }
            for ( int i=0;i<advancedColumnsLabels.length;i++ ) {
            	aLabels[i] = new String( advancedColumnsLabels[i] );
            }
        	bLabels[basicColumnsLabels.length] =  new String( SymbolicNames.INTEGRITY );
        	aLabels[advancedColumnsLabels.length] =  new String( SymbolicNames.INTEGRITY ); 
        } 
        // Each model gets its own matrix, sized to its label count, so the two can be swapped
        // without rebuilding data.
        basicModel = new SortableTableModel( bLabels, createData(data, bLabels.length));
        advancedModel = new SortableTableModel( aLabels, createData(data, aLabels.length));
        if (advancedColumnsDisplayed){
        	table.setModel( advancedModel );
        	advancedModel.addMouseListenerToHeaderInTable(table);
        }else{
	        table.setModel( basicModel );
	        basicModel.addMouseListenerToHeaderInTable(table); 
        }
        
        createToolTipRenderer();
    }

    private void createToolTipRenderer(){
    	// Reads the attached model, so it must run again after every model switch to match the new
    	// column count and names.
    	String[] toolTipArray = new String[table.getModel().getColumnCount()];
    	for (int i=0;i<table.getModel().getColumnCount();i++){
    		toolTipArray[i] = NLS.setValues( CvMessage.CLICK_TO_SORT_BY,table.getModel().getColumnName( i ).trim() );	
    	}
    	MultiLineHeaderRenderer.createRenderer(table, toolTipArray);
    }
    
    private Object[][] createData(Object[] d, int columnsNum){
    	// One row per sample; every cell is filled through getValue.
    	Object[][] retData = new Object[d.length][columnsNum];
        for(int row=0; row< d.length; row++)
        	for(int column=0; column<columnsNum; column++){
        		boolean isIDF = false;
        		if (column == columnsNum-1 && isIDFSupported)
        			isIDF = true;
        		// For XCMon statistics column 1 holds a group flag instead of a number.
        		if (manager.getStatisticsInfo().getName().equals( "XCMon" ) && column == 1)
        			retData[row][column] = getValue(d, row, column, isIDF, true);
        		else
        			retData[row][column] = getValue(d, row, column, isIDF, false);
        	}
    	return retData;
    }
    
    /**
     * Column 0 is the sample time, and the integrity column wraps getIsValid(). Any other column c
     * reads getData()[c - 1]; for example, column 3 gives new Double(getData()[2]). A group flag
     * is true only for the exact string "1" and shows an empty icon when false. A non-numeric
     * string makes new Double throw NumberFormatException.
     */
    public static Object getValue(Object[] d, int row, int column, boolean isIDF, boolean isGroupNum){
    	TableEntryObject temp = (TableEntryObject) d[row];
        switch ( column ) {
            case 0:
                return new PMDateClass( temp.getDateAndTime(),true );
            default:
                if ( isIDF )
                    return new IdfClass( temp.getIsValid() );
                else {
                    String[] dt = temp.getData();
                    if ( isGroupNum ) {
                        if ( dt[column-1].equals( "1" ) ) {
                            IdfClass group = new IdfClass( "true" );
                            group.setUseEmptyIconWhenFalse( true );
                            return group;
                        } else {
                            IdfClass group = new IdfClass( "false" );
                            group.setUseEmptyIconWhenFalse( true );
                            return group;
                        }
                    } else
                    	return new Double(dt[column-1]);
                }
        }    	
    }
    
    public void updateNewData( Object[] data ) {    	
    	// Both models are refilled so the hidden one stays current; the change event is then fired
    	// on the attached model.
    	basicModel.setData(createData(data, basicModel.getColumnCount()));
    	advancedModel.setData(createData(data, advancedModel.getColumnCount()));
        ((SortableTableModel)table.getModel()).fireTableDataChanged();
    }
    
    public void displayAdvancedColumns() {
    	// All header mouse listeners go except the tooltip manager and the header UI's own
    	// handler. This drops the sort listener of the outgoing model before the incoming one adds
    	// its own, so a header click sorts only the shown model.
    	MouseListener[] mouseListeners = table.getTableHeader().getMouseListeners();
    	for (int i=0; i<mouseListeners.length;i++){
    		if (!(mouseListeners[i] instanceof javax.swing.ToolTipManager) &&
    			!(mouseListeners[i] instanceof javax.swing.plaf.basic.BasicTableHeaderUI.MouseInputHandler))
    			table.getTableHeader().removeMouseListener(mouseListeners[i]);
    	}
    	// This toggles: it picks the model that is not shown now, and the flag is flipped only at
    	// the end.
    	SortableTableModel selectedModel;
    	if (advancedColumnsDisplayed)
    		selectedModel = basicModel;
    	else
    		selectedModel = advancedModel;
    	table.setModel(selectedModel);
    	selectedModel.addMouseListenerToHeaderInTable(table);
    	createToolTipRenderer();
        UIUtil.calcColumnsWidth(table);
        advancedColumnsDisplayed = !advancedColumnsDisplayed;
    }
    
    public JTable getTable(){
    	return table;
    }
}
