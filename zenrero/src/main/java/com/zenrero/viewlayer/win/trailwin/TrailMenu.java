package com.zenrero.viewlayer.win.trailwin;

import com.welveza.general.SymbolicNames;
import com.welveza.gui.guitools.JFileChooserRecall;
import com.welveza.trail.KLMStruct;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.component.table.JTableToFile;
import com.zenrero.viewlayer.win.mainwin.DRRSSystemFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTable;

/**
 * Menu bar of the Trail table window.
 ****************************************************************************/
public class TrailMenu extends JMenuBar {

    /**
     * The first three titles line up with K 1 to 3. The config menu reads them as menuTitles[k -
     * 1], so ALL must stay last.
     */
    private String[] menuTitles = { "K #1", "K #2", "K #3", SymbolicNames.ALL };
    private JMenu clearMenu = new JMenu( SymbolicNames.CLEAR );   
    private JMenu configMenu = new JMenu( Win.CONFIGURE );
    private VCTableView[] vcTable = null;   
    private TrailTableWin trailWin = null;
     
    /**
     * Creates the menu bar.
     * 
     * @param trailWin  The Trail Window this is a menu for.
     * @param vcTable   The VC tables of this Trail window.
     * @param IP        Address passed to the file menu.
     */
    public TrailMenu( TrailTableWin trailWin, VCTableView[] vcTable, String IP ) {  

        this.vcTable = vcTable;
        this.trailWin = trailWin;

        // Sets File Menu.
        if( !trailWin.isTribSTM1() )
            add( createFileMenu( trailWin.getTable(), trailWin, IP) );

        add( clearMenu );        
        add( configMenu );        
        
        createClearMenu();
        createConfigMenu();
    } 
        
   /**
    * Creates clear submenu. Contains Menu and sub menuitems.
    */
    private void createClearMenu() {

        JMenu trailMenu = new JMenu( CvText.MAPPED_TRAILS );
        JMenu passThroughMenu = new JMenu(SymbolicNames.PASSTHROUGH);
        JMenu passThroughEPMenu = new JMenu(SymbolicNames.PASSTHROUGH_END_POINT);

        JMenuItem clearAllItem = new JMenuItem(SymbolicNames.ALL);

        for (int i = 0; i < menuTitles.length; i++) {

            // Ranges are half-open, so item i clears only K = i + 1. ALL uses 1 to 4 to cover K 1,
            // 2 and 3.
            int k = i + 1;
            int sK = k;
            int eK = k + 1;

            if( menuTitles[i].equals(SymbolicNames.ALL) ) {
                sK = 1;
                eK = 4;
            }
             
            // Trib STM1 windows clear mapped trails in state 2, others in state 1. Pass-through
            // uses state 3 and the end point uses state 5.
            if( trailWin.isTribSTM1() )
                createClearMenu(sK, eK, 2, menuTitles[i], trailMenu);
            else
                createClearMenu(sK, eK, 1, menuTitles[i], trailMenu);
             
            createClearMenu(sK, eK, 3, menuTitles[i], passThroughMenu);
             
            createClearMenu(sK, eK, 5, menuTitles[i], passThroughEPMenu);
        }

        clearMenu.add(trailMenu);
        clearMenu.add(passThroughMenu);
         
        // The end-point submenu and its listeners are always built, but only attached when end
        // points are supported.
        if( trailWin.isPassEPSupport() )
            clearMenu.add(passThroughEPMenu);

        clearMenu.add(clearAllItem);

        // Clear all, as the name suggests.
        clearAllItem.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    
                    if( !VCMenuEvent.clearWarning(trailWin) )
                        return;

                    // Clear all covers every K, both mapped states and both pass-through states,
                    // whether or not end points are supported. Type 3 runs before 5; type 3 skips
                    // end-point slots anyway.
                    for (int k = 1; k < 4; k++) {
                        clearAllMappedVC12(k, 1);
                        clearAllMappedVC3(k, 1);
                        
                        clearAllMappedVC12(k, 2);
                        clearAllMappedVC3(k, 2);
                        
                        clearAllPassVC12(k, 3);
                        clearAllPassVC12(k, 5);
                        clearAllPassVC3(k);                            
                    }
                }
            } 
        );
    }

    /**
     * Creates file menu with an item to save the table to a file.
     * 
     * @return  Main file menu object.
     */
    public static JMenu createFileMenu(JTable table, JFrame parentWin, String thisIP) {
        JMenu fileMenu = new JMenu(CvText.WB_FILE);
        JMenuItem saveItem = new JMenuItem(CvText.SAVE_MSG);

        fileMenu.add(saveItem);
        final JTable saveTable = table;
        final JFrame parentFrame = parentWin;
        saveItem.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                JFileChooserRecall fc = new JFileChooserRecall("TRAILSAVEDIR");
                int returnVal = fc.showSaveDialog(parentFrame);
                if (returnVal == JFileChooser.APPROVE_OPTION) {
                    File file = fc.getSelectedFile();
                    JTableToFile.saveTableInFile(saveTable, file, parentFrame.getTitle());
                }
            }
        });
        return fileMenu;

    }

    /**
     * Creates one clear menu item for the given K range and trail type.
     * 
     * @param sK
     *            Start of K range.
     * @param eK
     *            End of K range (exclusive).
     * @param typeMenu
     *            Type of trails to clear.
     * @param menuTitle
     *            Title of menu.
     * @param parentMenu
     *            Parent menu object to add to.
     */
    public void createClearMenu( final int sK, final int eK, final int typeMenu, String menuTitle, JMenu parentMenu) {
         
        JMenuItem menuItem = new JMenuItem(menuTitle);
         
        final int numK = sK;
        final int endK = eK;
         
        parentMenu.add(menuItem);
            
        final int tMenu = typeMenu;
         
        // A typeMenu other than 1, 2, 3 or 5 adds a menu item with no listener.
        switch (typeMenu) {
             
            case 1 :
                menuItem.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            
                            if( !VCMenuEvent.clearWarning(trailWin) )
                                return;
                            
                            for (int i = numK; i < endK; i++) {
                                clearAllMappedVC12(i, 1);
                                clearAllMappedVC3(i, 1);
                            }                            
                        }
                    } 
                );               
                break;
                 
            
            case 2 :
                menuItem.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            
                            if( !VCMenuEvent.clearWarning(trailWin) )
                                return;
                            
                            for (int i = numK; i < endK; i++) {
                                clearAllMappedVC12(i, 2);
                                clearAllMappedVC3(i, 2);
                            }
                        }
                    } 
                ); 
                break;                 
            
             
            case 3 :
            // Types 3 and 5 share one listener. tMenu picks the VC12 state to clear, while VC3 is
            // always cleared for state 3.
            case 5 :
                menuItem.addActionListener(
                    new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            
                            if( !VCMenuEvent.clearWarning(trailWin) )
                                return;
                            
                            for (int i = numK; i < endK; i++) {
                                clearAllPassVC12(i, tMenu);
                                clearAllPassVC3(i);
                            }
                        }
                    } 
                );
        }
    }

    /**
     * Create configuration menu.
     */
    private void createConfigMenu() {
         
        JMenu passThroughMenu = new JMenu(SymbolicNames.PASSTHROUGH);
        for (int k = 1; k < 4; k++) {

            JMenuItem menuItem = new JMenuItem(menuTitles[k - 1]);
            // K is stored in the component name and parsed back in the listener, so the name must
            // stay an integer string.
            menuItem.setName(Integer.toString(k));
            passThroughMenu.add(menuItem);

            menuItem.addActionListener(
                new ActionListener() {                    
                    public void actionPerformed(ActionEvent e) {
                        JMenuItem m = (JMenuItem) e.getSource();
                        selectAllPassVC(Integer.parseInt(m.getName()));
                    }
                } 
            );
        }
                 
        JMenuItem allPassItem = new JMenuItem( SymbolicNames.ALL );        
        JMenu switchMenu = new JMenu( DRRSSystemFrame.SWITCH );
        
        JMenuItem switchEastToWestItem = new JMenuItem( CvText.ALL_EAST_TO_WEST);
        JMenuItem switchWestToEastItem = new JMenuItem( CvText.ALL_WEST_TO_EAST);

        configMenu.add( passThroughMenu );
        configMenu.add( switchMenu );
        passThroughMenu.add(allPassItem);
        switchMenu.add( switchWestToEastItem );
        switchMenu.add( switchEastToWestItem );

        allPassItem.addActionListener(
            new ActionListener() {
                
                public void actionPerformed(ActionEvent e) {
                    
                    for (int k = 1; k < 4; k++) {                             
                        selectAllPassVC(k);
                    }
                }
            } 
        );
       
        switchWestToEastItem.addActionListener( 
            new ActionListener() {

                public void actionPerformed( ActionEvent e ) {
                    switchMessage( switchMappedTrail( SymbolicNames.EAST ) );
                } 
            } 
        );
        
        switchEastToWestItem.addActionListener(
            new ActionListener() {

                public void actionPerformed( ActionEvent e ) {
                    switchMessage( switchMappedTrail( SymbolicNames.WEST ) );
                } 
            } 
        );        
    }
     
    /**
     * Clear all mapped VC3 paths of the given type.
     * 
     * @param k
     *            K value.
     * @param typeMapped
     *            Mapped type to clear.
     */
    private void clearAllMappedVC3(int k, int typeMapped) {
         
        for (int i = 0; i < vcTable.length; i++) {
            // A VC3 is addressed by K alone (first argument 2); only paths whose state equals
            // typeMapped are cleared.
            if (vcTable[i].isSelectVC(2, k)) {
                if (vcTable[i].getStateVC(2, k) != typeMapped)
                    continue;

                VCMenuEvent.clearMappedTrail(2, k, vcTable[i], trailWin, false);
            }
        }
    }

    /**
     * Clear all mapped VC12 paths of the given type.
     * 
     * @param k
     *            K value.
     * @param typeMapped
     *            Mapped type to clear.
     */
    private void clearAllMappedVC12(int k, int typeMapped) {
         
        for (int i = 0; i < vcTable.length; i++) {
            if (vcTable[i].isSelectVC(1, k)) {
                
                // Each K holds 7 L values times maxM M values; with maxM 3 that is 21 VC12 slots
                // per K.
                for (int l = 1; l < 8; l++) {
                    
                    for (int m = 1; m < trailWin.getMaxM() + 1; m++) {
                         
                        int klmVal = KLMStruct.getVCVal(k, l, m, trailWin.getMaxM() );
                        
                        if (vcTable[i].getStateVC(1, klmVal) != typeMapped) {
                            continue;
                        }
                        
                        VCMenuEvent.clearMappedTrail(1, klmVal, vcTable[i], trailWin, false);
                    }
                }
            }
        }
    }

    /**
     * Clear all Pass through VC12 paths of the given type.
     * 
     * @param k
     *            K value.
     * @param pass_type
     *            Pass through type.
     */
    private void clearAllPassVC12(int k, int pass_type) {
         
        for (int i = 0; i < vcTable.length; i++) {
            
            if (vcTable[i].isSelectVC(1, k)) {
                
                for (int l = 1; l < 8; l++) {
                    
                    for (int m = 1; m < trailWin.getMaxM() + 1; m++) {                        
                        int klmVal = KLMStruct.getVCVal(k, l, m, trailWin.getMaxM());                       
                        boolean pass_ep = false;                        
                         
                        // Plain pass through clearing skips slots used as pass through end point.
                        if( pass_type == 3 ) {
                            
                            // Scans every table, so a slot that is an end point in any table is
                            // skipped for plain pass-through in all tables.
                            for (int j = 0; j < vcTable.length; j++) {
                                 
                                if( vcTable[j].getStateVC(1, klmVal) == 5 )
                                    pass_ep = true;
                            }                                                          
                        }                         
                        
                        if( pass_ep || vcTable[i].getStateVC(1, klmVal) != pass_type )
                            continue;
                         
                        VCMenuEvent.clearPassThrough(1, klmVal, vcTable[i], trailWin);                        
                    }
                }
            }
        }
    }


    /**
     * Clear all Pass through VC3 paths.
     * 
     * @param k     K value.
     */
    private void clearAllPassVC3( int k ) {
         
        for (int i = 0; i < vcTable.length; i++) {            
            if ( vcTable[i].isSelectVC(2, k) &&
                 vcTable[i].getStateVC(2, k) == 3) {
                  VCMenuEvent.clearPassThrough(2, k, vcTable[i], trailWin);
            }
        }
    }
     
    /**
     * Display the messages due to trail switching.
     * 
     * @param trailNum  Numbers of the trails that were not switched.
     */
    private void switchMessage( Vector trailNum ) {
         
        // No failures means no message. Otherwise the numbers are joined, e.g. "2, 5".
        if( trailNum.isEmpty() )
            return;
         
        String s = (String)trailNum.get(0);
         
        for (int i = 1; i < trailNum.size(); i++){
            s += ", " + (String)trailNum.get(i);
        }
         
        OutputMessage.errorMessage( trailWin, OutputMessage.PRE_TRAIL_SWITCH_MESSAGE + s +
            "." +"\n" + OutputMessage.POST_TRAIL_SWITCH_MESSAGE );
    }
     
         
    /**
     * Map all pass through to the originator path. Check first both vc table
     * to perform pass change.
     * 
     * @param k
     *            K value.
     */
    private void selectAllPassVC(int k) {
         
        // Assumes at least two tables; only the first two are used.
        VCTableView thisVcTable = vcTable[0];
        VCTableView otherVcTable = vcTable[1];
         
        // When the VC3 for this K is selected, only the VC3 is configured and the VC12 loop is
        // skipped. Configuration needs both tables to allow it.
        if (  thisVcTable.isSelectVC(2, k) ) {
            
          if (  thisVcTable.isConfigVCAllowed(2, k) && 
                otherVcTable.isConfigVCAllowed(2, k) ) {
              
              VCMenuEvent.configPassThrough(2, k, thisVcTable, trailWin);
          }          
          return;
        } 
         
         
        for (int l = 1; l < 8; l++) {          
            for (int m = 1; m < trailWin.getMaxM() + 1; m++) {                
                int klmVal = KLMStruct.getVCVal(k, l, m, trailWin.getMaxM());
                
                if (
                    thisVcTable.isConfigVCAllowed(1, klmVal) && 
                    otherVcTable.isConfigVCAllowed(1, klmVal) ) {
                    
                    // A VC12 is configured only when both tables allow that KLM slot.
                    VCMenuEvent.configPassThrough(1, klmVal, thisVcTable, trailWin);
                }
            }
        }        
    }
     
     /**
     * Switch all configured mapped trails to the given side. Trib STM1 trails
     * are skipped; unequipped or protected trails only get their main path set.
     * 
     * @param switchSide     'WEST' or 'EAST'.
     * 
     * @return Numbers of the trails that could not be switched.
     */
    private Vector switchMappedTrail( String switchSide ) {
         
        Vector nVec = new Vector();
        Vector trailNotSwitched = new Vector();         
        VCTableView thisVcTable = vcTable[0];
        VCTableView otherVcTable = vcTable[1];
 
        for( int i = 0; i < trailWin.getTotalNumTrail(); i++) {
             
            boolean b;
            int klmVal = trailWin.getVCVal(i);
            String side = trailWin.getMainPath(i);
            int type = trailWin.getTypeKLM(i);                
                 
            // Trib STM1 trails are never switched, and trails already on the target side are left
            // alone.
            if( side.equals( SymbolicNames.STM1_TRIB) )
                continue;
             
            if( side.equals( switchSide) )
                continue;
             
            b = trailWin.isProtected(i);
             
            // Unequipped (KLM 0) or protected trails only get their main path moved, with no
            // reconfiguration, and never count as failures.
            if( klmVal == 0 || b ) {
                trailWin.setMainPath(i, switchSide, false);
                continue;
            }
             
             // Checking for line or rad default port.
            if( side.equals( thisVcTable.getName() ) ) {
                 
                if ( !switchAction(i, switchSide, otherVcTable, thisVcTable, 
                        type, klmVal) ) {
                    
                    // Trail numbers are reported 1-based.
                    trailNotSwitched.add( Integer.toString( i + 1 ) );                               }

            } else if( !switchAction(i, switchSide, thisVcTable, otherVcTable, 
                           type, klmVal) ) {
                trailNotSwitched.add( Integer.toString( i+1 ) );                
            }
        }        

        return trailNotSwitched;
    }

    /**
     * Clear and re-configure one trail on the other side, if the path is
     * allowed there. The trail enable state is kept.
     * 
     * @param index     The index of the trail to switch.
     * @param switchSide    The name of side to switch.
     * @param thisTable     VC Table checked for the new path.
     * @param otherTable    VC Table the trail is cleared from.
     * @param type          Map type.
     * @param klmVal        The KLM value.
     * 
     * @return Success flag.
     */
    private boolean switchAction( int index, String switchSide, VCTableView thisTable,
                                   VCTableView otherTable, int type, int klmVal ) {
         
        // The enable state is read before the trail is cleared and written back afterwards, so a
        // switch leaves it as it was.
        Boolean b = trailWin.getTrailEnable(index);
         
        // A refused path leaves the trail unchanged and is reported as not switched.
        if( !thisTable.isConfigVCAllowed(type, klmVal) ) {
             
            return false;
        } else {
          
            // Order matters: the old mapping is cleared, then the main path moves, then the
            // mapping is configured for this index.
            VCMenuEvent.clearMappedTrail(type, klmVal, otherTable, trailWin, false);
            trailWin.setMainPath(index, switchSide, false);
            VCMenuEvent.configMapped(type, klmVal, index, trailWin, false);
            trailWin.setTrailEnable(index, b);
            return true;
        }         
    }     
}
