/*
 * Builds one side of a loopback diagram: a grid-bag panel holding a box of loop check boxes, an
 * optional grid of ODU check boxes and an icon label, all laid over a painted band topped by a
 * slanted cover strip. The constructor fixes the geometry (yStart, xStart, wRadioLine, top and
 * bottom insets, grid rows) from the session flags and from whether buttons and interfaces exist.
 * setSide then removes and re-adds the components in a west or east arrangement and assigns the
 * button icons. paintComponent draws the band from the same geometry and applies the same
 * line-to-line side swap, so the two methods must stay in step.
 */
package com.zenrero.viewlayer.win.loopwin;

import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.gui.GUIUtilBase;
import com.welveza.gui.UIUtil;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Polygon;
import java.awt.font.FontRenderContext;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class LoopBackLineRadioPanel extends JPanel {

    private GridBagLayout gridBag = new GridBagLayout();
    private GridBagConstraints constraints = new GridBagConstraints();
    private JLabel lineLabel = new JLabel();

    private Font labelSideFont= GUIUtilBase.getDefaultFont();
    private String side=null;

    /**
     * xStart and yStart place the band's inner edge and the cover's top; both are changed by the
     * constructor before any painting.
     */
    private int pos;
    private int xStart = 60;
    private int yStart = 0;

    /**
     * hInterface is the band height (set to 70 in the constructor) and heightCover the cover strip
     * height, so the band spans yStart + 15 down to yStart + 85.
     */
    private int hInterface = 0;
    private int wRadioLine = 60;
    private int heightCover = 15;

    private JPanel loopView = null;

    private ImageIcon eastIcon = null;
    private ImageIcon westIcon = null;

    private int top = 0;
    private int bottom = 13;

    private int iconRow = 1;
    private int buttonRow = 1;
    private int iconCell = 1 ;

    private SessionInfo  sessionInfo;
    private int lengthSideText = 0;

    private JPanel oduLoopView = null;
    private boolean isExist = true;

    /**
     * Icon indexes passed to LoopBackView.setButtonIcon; west uses them in order, east walks them
     * backwards so the two sides mirror each other.
     */
    private int[] eastWestIconIndex = {3, 4};
    private int[] eastWestOduIconIndex = {5, 6};

    private JCheckBox[] loopButtonView = null;
    private JCheckBox[] oduButtonView = null;
    private String radioLine = SymbolicNames.RADIO;

    public LoopBackLineRadioPanel(String     side,
                                    JCheckBox[]    loopButtonView ,
                                    JCheckBox[]    oduButtonView ,
                                    ImageIcon      westIcon,
                                    ImageIcon      eastIcon,
                                    boolean        isRadio,
                                    boolean        isInterfaces,
                                    SessionInfo sessionInfo ,
                                    int         pos){

        super();
        setLayout(gridBag);

        hInterface = 70 ;

        this.side = side;
        this.loopView = loopView;

        this.westIcon = westIcon;
        this.eastIcon = eastIcon;

        this.sessionInfo = sessionInfo;
        this.pos = pos;

        this.loopButtonView= loopButtonView;
        this.oduButtonView = oduButtonView;

        // With no loop buttons the panel adds no components and only reserves space through its
        // border; paintComponent and setSide also branch on this flag.
        if (loopButtonView == null)  isExist = false;

        loopView = new JPanel();

        // Phosphorus sessions lower the band by 10 and colour it per position; wRadioLine is 100
        // only for summit sessions at a real position (pos not -1), otherwise 25.
        if ( sessionInfo.isPhosphorus()){
            yStart += 10;
            loopView.setBackground(LoopBackInterfacePanel.getInterfaceColor(sessionInfo,pos ));

            if (sessionInfo.isSummit() ){
                if ( this.pos == -1 )
                    wRadioLine = 25;
                else wRadioLine = 100;
            }else
                wRadioLine = 25;

        }else loopView.setBackground(LoopBackInterfacePanel.colorBack);

        if (isExist ){
            loopView.setLayout( new BoxLayout(loopView , BoxLayout.Y_AXIS));

            for (int i=0;i<loopButtonView.length;i++)
                loopView.add(loopButtonView[i]);

            // A single button is padded with half the large-button height above and half its width
            // below; a phosphorus session then replaces this with a 7-pixel bottom pad only.
            if (loopButtonView.length == 1){
                loopView.setBorder(BorderFactory.createEmptyBorder(LoopBackView.getHeightLargeButton()/2,0, LoopBackView.getWidthLargeButton()/2,0));
            }
            if (sessionInfo.isPhosphorus()){
                loopView.setBorder(BorderFactory.createEmptyBorder( 0,0,7,0));
            }
        }

        if (oduButtonView != null){
            oduLoopView = new JPanel( new GridLayout(oduButtonView.length,1));

            for (int i=0;i<oduButtonView.length;i++)
                oduLoopView.add(oduButtonView[i]);

            oduLoopView.setOpaque(false);
        }

        // yStart ends at 75, or 85 for phosphorus, which is where the cover strip starts in
        // paintComponent.
        yStart += 75;
        // Without radio the panel gets a 100-pixel top inset and keeps icon and buttons in row 1;
        // with radio the icon starts at row 0 spanning 3 rows and the buttons move to row 2.
        if (isInterfaces) bottom+= 53 ;
        if (!isRadio) top = 100 ;
        else{
            iconRow = 0 ;
            buttonRow = 2 ;
            iconCell = 3 ;
        }

        // The empty border stands in for the absent components: for a non-phosphorus session it is
        // 70 + 15 + 75 = 160 high and 60 + 20 = 80 wide on the left; phosphorus gives 170 and 25 +
        // 7 = 32 (or 107 for summit).
        if (!isExist){
            if (sessionInfo.isPhosphorus())xStart=7;
            else xStart = 20;

            setBorder(BorderFactory.createEmptyBorder(hInterface + heightCover + yStart ,
                    wRadioLine + xStart,0,0  ));

        }else{
            // These initial adds are undone and redone by setSide, which supplies the grid
            // constraints.
            add(lineLabel);
            add(loopView);
        }

        if (oduLoopView != null)
            add(oduLoopView);


    }

    /**
     * Stores the side and line kind used by paintComponent, then rebuilds the layout for the
     * effective side.
     */
    public void setSide(String side , String radioLine){
        this.radioLine = radioLine;

        this.side = side;
        String thisSide = side;
        // In a line-to-line session a radio east or a line west is shown mirrored, so WEST and
        // EAST swap; paintComponent repeats this test and the two must match.
        if (  ( (sessionInfo.isLine2Line() ) && (radioLine.equals(SymbolicNames.RADIO)) && (side.equals(SymbolicNames.EAST) ) ) ||
              ( (sessionInfo.isLine2Line() ) && (radioLine.equals(SymbolicNames.LINE))  && (side.equals(SymbolicNames.WEST) ) )    ){

             if ( side.equals(SymbolicNames.EAST))
                    thisSide = SymbolicNames.WEST;
             else
                    if ( side.equals(SymbolicNames.WEST))
                        thisSide = SymbolicNames.EAST;
        }


        // Components are removed before being added again, so repeated calls do not add them
        // twice. Without loop buttons nothing is laid out again and the ODU panel stays.
        if (!isExist) return;
        if (oduLoopView != null )  remove( oduLoopView);

        remove(loopView);
        remove(lineLabel);


        // Width of the effective side name in the default font, measured once here and used by
        // paintComponent to size the side label box.
        lengthSideText =    (int)labelSideFont.getStringBounds(thisSide ,
                new FontRenderContext(null,false ,false)).getWidth();

        // West arrangement: loop buttons go to grid column 1 and the icon to column 0, with a
        // 5-pixel right inset.
        if ( thisSide.equals(SymbolicNames.WEST)){

            setBorder(BorderFactory.createEmptyBorder(top, 0, bottom, 5));

            for (int i=0;i<loopButtonView.length;i++)
                 LoopBackView.setButtonIcon(  loopButtonView[i] , eastWestIconIndex[i]);

            // The same constraints object is reused for every component, so each buildConstraints
            // call must come just before its add.
            add(loopView);
            UIUtil.buildConstraints(gridBag , loopView ,constraints,
                    1,buttonRow, 1, 1,
                    0, 0, 0, 0,
                    0, 15 );

            if (oduLoopView != null ){

                for (int i=0;i<oduButtonView.length;i++)
                    LoopBackView.setButtonIcon(  oduButtonView[i] , eastWestOduIconIndex[i]);

                // ODU panel insets depend on the unit family at this position; titanium outdoor
                // units also read the ODU interface support value and move the panel up (40
                // instead of 51) when it is YES.
                if (sessionInfo.isPhosphorus()){

                    if ( sessionInfo.isTitanium( pos) ){
                        if ( sessionInfo.isAllIndoor( pos) )
                            oduLoopView.setBorder(BorderFactory.createEmptyBorder(10,45,0,0));
                        else{
                            AgentInfo generalInfo = sessionInfo.getAgent().getFirstAgentInfo(1 , pos , 0);
                            String odulfcsup = (String) sessionInfo.getSupportedMibVal(PropertyTable.oduIfcSupported  ,generalInfo);

                            if ( (odulfcsup != null) &&
                                    (odulfcsup.equals(SymbolicNames.YES) ) )
                                            oduLoopView.setBorder(BorderFactory.createEmptyBorder(40,23,0,0));
                            else
                                oduLoopView.setBorder(BorderFactory.createEmptyBorder(51,23,0,0));
                        }
                    }else if (sessionInfo.isVanadium( pos) ){
                            oduLoopView.setBorder(BorderFactory.createEmptyBorder(18,45,0,0));
                    }else if (sessionInfo.isIpon( pos) ){
                                oduLoopView.setBorder(BorderFactory.createEmptyBorder(18,45,0,0));
                    }else oduLoopView.setBorder(BorderFactory.createEmptyBorder(28,49,0,0));
                }else  oduLoopView.setBorder(BorderFactory.createEmptyBorder(33,49,0,0));

                UIUtil.buildConstraints(gridBag , oduLoopView ,constraints,
                        0,0, 1, 1,
                        0, 0, 0, 0,
                        0, 17 );

                add(oduLoopView);
            }
            // The ODU panel sits at row 0, column 0 here, above the icon, which spans iconCell
            // rows from iconRow.
            if (isExist) lineLabel.setIcon(westIcon);
            UIUtil.buildConstraints(gridBag , lineLabel ,constraints,
                    0, iconRow, 1, iconCell,
                    0, 0, 0, 0,
                    0, 10 );

            add(lineLabel);

        }else{

            // East arrangement mirrors west: left inset instead of right, buttons in column 0, ODU
            // panel and icon in column 1.
            setBorder(BorderFactory.createEmptyBorder(top, 5, bottom, 0));
            lineLabel.setIcon(eastIcon);
            // j runs from the last icon index down, so with two buttons the first gets index 4 and
            // the second index 3.
            for (int i=0, j= eastWestIconIndex.length-1 ;i<loopButtonView.length;i++ , j--)
                LoopBackView.setButtonIcon(  loopButtonView[i] , eastWestIconIndex[j]);

            UIUtil.buildConstraints(gridBag , loopView ,constraints,
                    0,buttonRow, 1, 1,
                    0, 0, 0, 0,
                    0, 15 );
            add(loopView);

            if (oduLoopView != null ){
                // ODU icons are reversed the same way: the first ODU button gets 6, the second 5.
                for (int i=0, j= eastWestOduIconIndex.length-1 ;i<oduButtonView.length;i++ , j--)
                            LoopBackView.setButtonIcon(  oduButtonView[i] , eastWestOduIconIndex[j]);

                if (sessionInfo.isPhosphorus()){
                    if ( sessionInfo.isTitanium( pos) ){
                        if ( sessionInfo.isAllIndoor( pos) )
                            oduLoopView.setBorder(BorderFactory.createEmptyBorder(10,0,0,76));
                        else{
                            AgentInfo generalInfo = sessionInfo.getAgent().getFirstAgentInfo(1 , pos , 0);
                            String odulfcsup = (String) sessionInfo.getSupportedMibVal(PropertyTable.oduIfcSupported  ,generalInfo);

                            if ( (odulfcsup != null) &&
                                            (odulfcsup.equals(SymbolicNames.YES) ) )
                                        oduLoopView.setBorder(BorderFactory.createEmptyBorder(42,0,0,60));
                            else
                                oduLoopView.setBorder(BorderFactory.createEmptyBorder(51 ,0,0,64));
                        }
                    }else if (sessionInfo.isVanadium( pos) ){
                            oduLoopView.setBorder(BorderFactory.createEmptyBorder(18,0,0,58));
                    }else if (sessionInfo.isIpon( pos) ){
                                oduLoopView.setBorder(BorderFactory.createEmptyBorder(18,0,0,58));
                    }else
                        oduLoopView.setBorder(BorderFactory.createEmptyBorder(27 ,0 , 0, 77));
                }else oduLoopView.setBorder(BorderFactory.createEmptyBorder(35 , 0,  0,50));

                UIUtil.buildConstraints(gridBag , oduLoopView ,constraints,
                        1, 0, 1, 1,
                        0, 0, 0, 0,
                        0, 13);

                add(oduLoopView);
            }

            UIUtil.buildConstraints(gridBag , lineLabel ,constraints,
                    1, iconRow, 1, iconCell,
                    0, 0, 0, 0,
                    0, 10);

            add(lineLabel);

        }
        
        

    }

    /**
     * Paints a filled band and a slanted cover above it, mirrored for east, then an optional side
     * label for ADM sessions.
     */
    public void paintComponent(Graphics g){

    	super.paintComponent(g);
    	Polygon polyCover    = new Polygon();
    	Polygon polyBase     = new Polygon();

    	g.setFont(labelSideFont);
    	g.setColor(LoopBackInterfacePanel.colorBack);

    	int width = 0;
    	// With phosphorus and buttons present, the band and cover extend 51 pixels further toward
    	// the inner side.
    	if ( sessionInfo.isPhosphorus() && isExist )   width = 51;

    	String thisSide = side;
    	if ( (  ( (sessionInfo.isLine2Line() ) && (radioLine.equals(SymbolicNames.RADIO)) && (side.equals(SymbolicNames.EAST) ) ) ||
                ( (sessionInfo.isLine2Line() ) && (radioLine.equals(SymbolicNames.LINE))  && (side.equals(SymbolicNames.WEST) ) ) ) ) {

              if ( side.equals(SymbolicNames.EAST))
                 thisSide = SymbolicNames.WEST;
              else  if ( side.equals(SymbolicNames.WEST))
                         thisSide = SymbolicNames.EAST;
        }


    	if ( thisSide.equals(SymbolicNames.WEST)){

    		// West base rectangle runs from the inner edge to the panel's right side; for a
    		// non-phosphorus panel it covers x 60 to the width and y 90 to 160.
    		polyBase.addPoint(xStart-width ,yStart + heightCover );
    		polyBase.addPoint(xStart - width, yStart + heightCover + hInterface);

    		polyBase.addPoint(this.getWidth() , yStart + heightCover + hInterface );
    		polyBase.addPoint(this.getWidth() , yStart + heightCover );

    		if ( sessionInfo.isPhosphorus()){
    			g.setColor(LoopBackInterfacePanel.getInterfaceColor( sessionInfo ,pos ));
    		}
    		else g.setColor(LoopBackInterfacePanel.colorBack);

    		 g.fillPolygon(polyBase);
    		 // The cover is a trapezoid whose top starts 25 pixels further out than its bottom,
    		 // giving the slant: for non-phosphorus, top from (85, 75) and bottom from (60, 90).
    		 polyCover.addPoint(this.getWidth() ,yStart);
    		 polyCover.addPoint(xStart + 25 - width ,yStart);
             polyCover.addPoint(xStart - width ,yStart + heightCover);
             polyCover.addPoint(this.getWidth() ,yStart + heightCover);

    		 if ( sessionInfo.isPhosphorus())  g.setColor(LoopBackInterfacePanel.colorPhosBack);
   			 else      g.setColor(LoopBackInterfacePanel.colorBack);

             g.fillPolygon(polyCover);

             g.setColor(Color.black);
             g.drawPolygon(polyCover);
    		 g.drawPolygon(polyBase);
    		 // Redraws the seam between cover and band starting at xStart, without the 51-pixel
    		 // phosphorus offset.
    		 g.drawLine(xStart , yStart + heightCover ,
    				 this.getWidth(), yStart + heightCover);


    	}else{

    		// East base starts at x = -1 so its left outline falls outside the panel and the band
    		// meets the neighbouring panel without a visible edge.
    		polyBase.addPoint(-1,yStart + heightCover );
    		polyBase.addPoint(-1, yStart + heightCover + hInterface);
    		polyBase.addPoint(this.getWidth() - xStart + width , yStart + heightCover + hInterface );
    		polyBase.addPoint(this.getWidth() - xStart + width , yStart + heightCover );

    		if ( sessionInfo.isPhosphorus()){
    			g.setColor(LoopBackInterfacePanel.getInterfaceColor( sessionInfo ,pos ));
    		}
    		else g.setColor(LoopBackInterfacePanel.colorBack);

    		g.fillPolygon(polyBase);
    		polyCover.addPoint(this.getWidth() - 25 - xStart + width ,yStart);
    		polyCover.addPoint(0,yStart);
    		polyCover.addPoint(0 ,yStart + heightCover);
    		polyCover.addPoint(this.getWidth() - xStart + width ,yStart + heightCover);

    		if ( sessionInfo.isPhosphorus())
                    g.setColor(LoopBackInterfacePanel.colorPhosBack);
    		else
                g.setColor(LoopBackInterfacePanel.colorBack);

    		g.fillPolygon(polyCover);

    		g.setColor(Color.black);
    		g.drawPolygon(polyCover);
    		g.drawPolygon(polyBase);

    		// Overdraws the cover's black left edge at x = 0 in the fill colour; without
    		// phosphorus the line also runs down the band and the seam is redrawn in black.
    		if ( sessionInfo.isPhosphorus()){
    			g.setColor(LoopBackInterfacePanel.colorPhosBack);
    			g.drawLine(0,yStart + 1 , 0 , yStart + heightCover - 1);
    		}else{
    			g.setColor(LoopBackInterfacePanel.colorBack);
    			g.drawLine(0,yStart + 1 , 0 , yStart + heightCover + hInterface -2);
    			g.setColor(Color.black);
    			g.drawLine(0 ,yStart + heightCover ,
    					this.getWidth() - xStart, yStart + heightCover);
    		}
    	}
    	// ADM sessions label the band with the side name in a framed box near its bottom-left
    	// (west) or bottom-right (east).
    	if ( sessionInfo.isADM() ){
    		int xTextSart = 5;
    		if ( thisSide.equals(SymbolicNames.EAST))
    			xTextSart =  this.getWidth() - lengthSideText - 13;

    		g.setColor(LoopBackInterfacePanel.colorBack);
    		// The box is 20 high with its top 21 above the band bottom; for a non-phosphorus panel
    		// that is y 139 to 159, with the text baseline at 155.
    		g.fillRect(xTextSart , yStart + heightCover + hInterface - 21, lengthSideText + 8 , 20);
    		g.setColor(Color.black);
    		g.drawRect(xTextSart , yStart + heightCover + hInterface - 21, lengthSideText + 8 , 20);
    		g.drawString(side , xTextSart + 4 , yStart + heightCover + hInterface - 5);

    	}
    }

}
