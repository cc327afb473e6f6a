/*
 * Reads the agent's slot-mapping table and answers position questions from a cached copy. The
 * constructor builds a request for six slot-mapping columns and calls set() right away. set()
 * fetches the table through the session's configuration and copies each cell value into data.
 * getSubrackNum and getFloorNum read the first row, getXCSlot counts XC rows on that subrack and
 * floor for one drawer, and getCarrierId looks up a unit number by drawer.
 */
package com.zenrero.viewlayer.avalon;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.agentdata.TableMibData;
import com.welveza.agentdata.TableResultProperty;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.ConfigForm;

import java.util.Vector;

public class SlotMappingView {
	/**
	 * Column positions in each data row; they match the order of the column names requested in the
	 * constructor.
	 */
	private static final int	SUBRACK_ID_INDEX		= 0;
	private static final int	FLOOR_ID_INDEX			= 1;
	private static final int	DRAWER_ID_INDEX			= 2;
	private static final int	SUB_DRAWER_ID_INDEX		= 3;
	private static final int	UNIT_TYPE_INDEX			= 4;
	private static final int	UNIT_NUMBER_INDEX		= 5;
	
	private Object[][] data = null;
	private TableMibData tableMibData = null;
	private SessionInfo	 sessionInfo = null;
	
	public SlotMappingView(SessionInfo sessionInfo ){		
		this.sessionInfo = sessionInfo;
		tableMibData = ConfigForm.createTableEntry( sessionInfo.getConfig() ,sessionInfo.getAgentIP(),
			new String[]{
				PropertyTable.slotMappingSubrackId,
				PropertyTable.slotMappingFloorId,
				PropertyTable.slotMappingDrawerId,
				PropertyTable.slotMappingSubDrawerId,
				PropertyTable.slotMappingUnitType,
				PropertyTable.slotMappingUnitNumber }, -1  );			
		
		set();
	}

	public Vector get( int command ) throws IllegalSetException {		
		Vector<GNProperty> v = new Vector<GNProperty>();
		return v;
	}
	
	/**
	 * Replaces data with a fresh copy on each call. When the result is null it only logs an error,
	 * so data keeps its previous contents, or stays null before the first successful fetch. Rows
	 * keep the length of the result rows, and null cell values stay null.
	 */
	public void set(){	  
		TableMibData resultTable	= sessionInfo.getConfig().getTable( tableMibData );
		TableResultProperty[][] tableResultProperty = resultTable.getResult();
		
		if( tableResultProperty != null ){
			data	= new Object[tableResultProperty.length][];
						
			for( int i = 0; i < data.length; i++ ){
				data[i] = new Object[tableResultProperty[i].length];
				for( int j = 0; j < tableResultProperty[i].length; j++ ){
					Object val = tableResultProperty[i][j].getValue();
					if( val != null ){
						data[i][j] = val;				
					} 
				}				
			}
		} else 
			CVL.error( "tableResultProperty is null" );		
	}		
	
	
	public Integer getSubrackNum(){
		if( data != null && data.length > 0 )
			return (Integer)data[0][SUBRACK_ID_INDEX];		
		
		return null;
	}
	
	public Integer getFloorNum(){
		if( data != null && data.length > 0 )
			return (Integer)data[0][FLOOR_ID_INDEX];
		
		return null;
	}
	
	// Maps a slot position to its drawer id (3 -> 2, 4 -> 3, others unchanged)
	private int convertPos( int pos ){			
		return pos == 3 ? 2 : ( pos == 4 ? 3 : pos );
	}
	
	/**
	 * Example: pos 3 becomes drawer 2. Two rows with the first row's subrack and floor, drawer 2
	 * and unit type XC give TWO_STM1_XC, one gives ONE_STM1_XC, and zero or three or more give
	 * null.
	 */
	public String getXCSlot( int pos ){
		 int newPos = convertPos( pos );
		 int counter = 0;
		if( data == null )
			return null;
		for( int i = 0; i < data.length; i++ ){
			if( ((Integer)data[i][SUBRACK_ID_INDEX]).intValue() == getSubrackNum().intValue() &&
				((Integer)data[i][FLOOR_ID_INDEX]).intValue() == getFloorNum().intValue() &&
				((Integer)data[i][DRAWER_ID_INDEX]).intValue() == newPos &&
				data[i][UNIT_TYPE_INDEX].toString().equals( SymbolicNames.XC ) )
			{
				counter++;
			}
		}
		
		if( counter == 1 )
			return SymbolicNames.ONE_STM1_XC;
		else if( counter == 2 )
			return SymbolicNames.TWO_STM1_XC;
		
		return null;
	}
	
	public Integer getCarrierId( int pos ){
		// Unlike convertPos, positions other than 3 and 4 map to drawer 1, so pos 7 looks up
		// drawer 1; the first row with that drawer wins.
		int drawerId = pos == 3 ? 2 : ( pos == 4 ? 3 : 1 );

		if( data != null && data.length > 0 )
		{
			for( int i = 0; i < data.length; i++){
				if( ((Integer)data[i][DRAWER_ID_INDEX]).intValue() == drawerId ){					
					return (Integer)data[i][UNIT_NUMBER_INDEX];
				}
			}
		}		
		
		return null;
	}
}
