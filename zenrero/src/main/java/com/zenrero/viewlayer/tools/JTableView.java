/*
 * Abstract base for table views that hold their data ids in an InfoView. The constructor picks the
 * table model: a ModelView when editable column indexes are given, otherwise a SortableTableModel.
 * setData later writes rows to whichever model was chosen. Subclasses provide the View methods for
 * loading and reading data.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.agentdata.GNProperty;
import com.welveza.gui.table.SortableTableModel;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.win.WinComponents;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.AbstractTableModel;

public abstract class JTableView extends JTable implements View
{
    protected WinComponents win = null; 
    protected Border border = BorderFactory.createEtchedBorder();
    protected InfoView infoView = null;
    protected SessionInfo sessionInfo = null;
    protected AbstractTableModel model = null;
    
    public JTableView(String name, WinComponents winComponents, String[] columnNames, int[] editColArr)
    {
        // Any non-null array, even an empty one, selects the ModelView.
        if(editColArr != null)
            model = new ModelView(columnNames, editColArr);
        else
            model = new SortableTableModel(columnNames);
        
        setModel(model); 
        
        // winComponents must be non-null because its session info is read here.
        sessionInfo  = winComponents.getSessionInfo();
        win = winComponents;
        
        // A null layout means child components are not arranged by a layout manager.
        setLayout(null);
        setName(name);
        infoView = new InfoView(name, winComponents);
    }
    
    /**
     *  Overriding the View inteface
     *  setting Enable/Disable Action
     */
    public void setEnableView(boolean b)
    {
        infoView.setEnable(b);
        setEnabled(b);
    }

    /**
     * @param newData
     */
    protected void setData(Object[][] newData)
    {
        // The sortable model reapplies its last sort after new rows arrive; a negative last sorted
        // column means no sort has run, so the change is fired explicitly.
        if (model instanceof SortableTableModel)
        {
            ((SortableTableModel)model).setData(newData);
            ((SortableTableModel)model).redoLastSort();
            // make sure a refresh gets done...
            if (((SortableTableModel)model).getLastSortedColumn() < 0)
            {
                model.fireTableDataChanged();
            }
        }
        else
        {
            ((ModelView)model).setData(newData);
        }
    }
    
    /**
     * @param id
     */
    public void addData(String id)
    {
        // Registers another data id with the InfoView; a table can track several ids, unlike the
        // single-id views.
        infoView.addData(id);
    }
    
    /**
     * @param id
     * @return the property stored under the given id
     */
    public GNProperty getData(String id)
    {
        return infoView.getData(id);
    }
    
    /**
     * @param b
     */
    public void setInvisible(boolean b)
    {
    }

    /**
     *  Returns the InfoView for other panels to manipulate
     */
    public InfoView getInfoView()
    {
        return infoView;
    }
    
    @Override
    public ExitViewOperation exit(int command)
    {
        return infoView.exit(command, this, infoView.getWinComponents().getConfigForm());
    }
    
    @Override
    public PreDisplayedViewOperation preDisplayed(int command)
    {
        return infoView.preDisplayed(command, this);
    }

}
