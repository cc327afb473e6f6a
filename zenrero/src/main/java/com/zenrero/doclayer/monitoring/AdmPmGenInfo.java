/*
 * Gathers the name, protection, side and admin status of each trail on thisSide, plus the
 * radio-side setting, and republishes them to other listeners. The constructor finds the
 * interfaces, builds a ConfigForm and window over them, and registers for events 1, 2 and 14. It
 * then calls set(), which fills four parallel Vectors through refresh() and removes or starts the
 * window poller depending on whether that worked. handleEvent stores incoming values in the form
 * and rebroadcasts the Vectors or radioSide as events 15 to 19. The Vectors are shared by
 * reference with the getters and with event receivers.
 */
package com.zenrero.doclayer.monitoring;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.zenrero.doclayer.Agent;
import com.zenrero.viewlayer.gui.DRRSEventListener;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.tools.AbstractView;
import com.zenrero.viewlayer.tools.InfoView;
import com.zenrero.viewlayer.win.ConfigForm;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

public class AdmPmGenInfo extends AbstractView implements DRRSEventListener
{

   /**
    * Built by createConfigForm; handleEvent writes incoming values into it.
    */
   ConfigForm   		configForm = null;

   private Vector   		names = new Vector();      // names -- protections (protected/unprotected) -- sides (west/east) -- adminStatus (up/down)
   /**
    * The four Vectors stay parallel: after every refresh, index i in each describes element i of
    * totalInterfaces.
    */
   private Vector   		protections = new Vector();
   private Vector   		sides = new Vector();
   private Vector   		adminStatus = new Vector();

   /**
    * Starts as EAST and keeps its last value whenever refresh cannot read the property.
    */
   private String        	radioSide = new String(SymbolicNames.EAST);
   private int           	thisSide = -1;
   /**
    * Must be filled before createConfigForm and refresh run, since both iterate over it.
    */
   private Vector 	 		totalInterfaces;

   private SessionInfo  		sessionInfo = null;

   public AdmPmGenInfo(SessionInfo sessionInfo,
			 			   String name,
           			       int    thisSide,
           			       int    otherSide)
   {
       super(name, null );
	   
	   this.thisSide = thisSide;
   	   this.sessionInfo = sessionInfo;
   	   sessionInfo.setAdmPmGenInfo(this);
	          
	   Agent agent = sessionInfo.getAgent();            

       totalInterfaces = agent.getAllInterfaceInfo (thisSide, -1, 8);

       // If the call with 8 finds no interfaces, the call with 9 is used instead.
       if (totalInterfaces.isEmpty()){

    		totalInterfaces = agent.getAllInterfaceInfo(thisSide, -1, 9);
       }

       // Must follow the interface lookup, because createConfigForm adds entries for each
       // interface and assigns win, which the next lines use.
       createConfigForm (name,thisSide,otherSide,sessionInfo);

       win.get();

       win.putComponent(this, true,true);
       infoView = new InfoView (name, win);

       // These are the three actions handleEvent handles; any other action reaching it is only
       // logged.
       sessionInfo.addEventListener(this, new int[] {2, 14, 1});
	   
	   for (int i=0; i < totalInterfaces.size(); i++){

    		AgentInfo agentInfo = (AgentInfo) totalInterfaces.get(i);

    		// Registers each interface's trail-name OID as window data.
    		addData(sessionInfo.createOid(PropertyTable.trailName, agentInfo));
    	}
	   
	   win.putPollerComponent(this);
	   
	   // Any exception from set() is only logged, so construction still completes.
	   try{
		   set();
	   }catch(Exception ex){CVL.error("Error in AdmPmGenInfo...");} 
   }

   public boolean refresh(){

	  boolean 		setSucceed = true;
	  // The Vectors are cleared in place, so objects already handed out by getters or events see
	  // the new contents.
	  names.clear();
      protections.clear();
      sides.clear();
      adminStatus.clear();

		if (win != null){		
	    	GNProperty gpf = win.getGNProperty(sessionInfo.createGeneralOid(PropertyTable.radioSide,thisSide));          

			// A null radioSide value, or a missing win, marks the whole refresh as failed and
			// skips the per-interface reads.
			if (gpf.getValue()!=null){	
				radioSide = new String(gpf.getValue().toString());
			}
			else{
				setSucceed = false;
			}
		}
		else{
			setSucceed = false;
		}

		if (!setSucceed){

			CVL.error("Failed to Refresh PM Data. Create a default menu names");
			// Fallback rows: each interface gets a 1-based "Trail #n" name with PROTECTED, EAST
			// and DOWN. For example, two interfaces give Trail #1 and Trail #2.
			for (int i=0; i < totalInterfaces.size(); i++){
				names.add(new String("Trail #" + (i+1)));
				protections.add(new String(SymbolicNames.PROTECTED));
				sides.add(new String(SymbolicNames.EAST));
				adminStatus.add(new String(SymbolicNames.DOWN));
			}
		}
		else{

			for (int i=0; i < totalInterfaces.size(); i++){

				AgentInfo agentInfo = (AgentInfo) totalInterfaces.get(i);
				GNProperty gpfNames = win.getGNProperty(sessionInfo.createOid( PropertyTable.trailName,agentInfo));
				GNProperty gpfProtections = win.getGNProperty(sessionInfo.createOid( PropertyTable.trailProtection,agentInfo));
				GNProperty gpfSides = win.getGNProperty(sessionInfo.createOid( PropertyTable.trailSide,agentInfo));
				GNProperty gpfAdmin = win.getGNProperty(sessionInfo.createOid( PropertyTable.ifAdminStatus,agentInfo));

				// All four properties must have values. If any is null, that interface gets the
				// fallback row and the method returns false, while the other interfaces keep their
				// real values. For example, with three interfaces and the second missing its side,
				// names are A, Trail #2, C and the result is false.
				if ((gpfNames.getValue()!=null)&&
					(gpfProtections.getValue()!=null)&&
					(gpfSides.getValue()!=null)&&
					(gpfAdmin.getValue()!=null)){

    					String trailName = gpfNames.getValue().toString();

    					// An empty name is replaced by its 1-based position, so index 0 becomes
    					// Trail #1.
    					if (trailName.equals("")){
    						trailName = "Trail #" + Integer.toString(i+1);
    					}

    					names.add(new String(trailName));
    					protections.add(new String(gpfProtections.getValue().toString()));

    					sides.add(new String(gpfSides.getValue().toString()));
    					adminStatus.add(new String(gpfAdmin.getValue().toString()));
				}
				else{

    					setSucceed = false;
    					names.add(new String("Trail #" + (i+1)));
    					protections.add(new String(SymbolicNames.PROTECTED));
    					sides.add(new String(SymbolicNames.EAST));
    					adminStatus.add(new String(SymbolicNames.DOWN));
				}
			}
		}

		return setSucceed;
   }

   public void set(){
		boolean setSucceed = false;
		setSucceed = refresh();

		// On success the window's poller is removed; on failure it is started.
		if (setSucceed){
    		win.removePoller(sessionInfo);
		}
		else{ 
    		win.startPoller();
		}
   }

   public Vector get(int command){

       Vector v = null;

       return v;
   }

   public void handleEvent (DRRSEventObject event){

	   	int type = event.getAction();
	   	Vector allData;
	   
	   	switch ( type ){
		
    		case 1:

    			// The source must be a Vector of values; it is stored in the form and pushed to
    			// the window before radioSide is sent as event 19. radioSide is the value from the
    			// last refresh, because this case does not re-read it.
    			allData = (Vector)event.getSource();
    			configForm.setValues (allData);
    			win.setComponentValue();
	   
    			sessionInfo.notifyEventListeners(new DRRSEventObject(radioSide,
    			         						 						"No id",
    			         						 						19));
         break;

	    	case 2:

	    		allData = (Vector)event.getSource();
	    		configForm.setValues(allData);
	    		win.setComponentValue();

	    		// Sends the four live Vectors as events 15 to 18. Only event 18 carries the agent
	    		// IP as its id; the others carry "No id".
	    		sessionInfo.notifyEventListeners(new DRRSEventObject(names,
    			                        						  	 "No id",
    			                        						  	 15));

    			sessionInfo.notifyEventListeners(new DRRSEventObject(protections,
    			                              						 "No id",
    			                              						 16));

    			sessionInfo.notifyEventListeners(new DRRSEventObject(sides,
    			     					    							"No id",
    			                        								17));

    			sessionInfo.notifyEventListeners(new DRRSEventObject(adminStatus,
    			     						        						sessionInfo.getAgentIP(),
    			    						        						18));

        	break;

    		case 14:

    			// Same as case 2, except that only the admin status is rebroadcast.
    			allData = (Vector)event.getSource();
    			configForm.setValues(allData);

    			win.setComponentValue();

    			sessionInfo.notifyEventListeners(new DRRSEventObject(adminStatus,
    			     						        						sessionInfo.getAgentIP(),
    			    						        						18));

    			break;

    		default:

    			CVL.error("Unexpected event type "+ type);
    			break;
        }
   }

   /**
    * The getters return the fields themselves rather than copies, so callers see later refresh
    * changes.
    */
   public Vector getNames(){
        return names;
   }

   public Vector getProtections(){
        return protections;
   }

   public Vector getSides(){
        return sides;
   }

   public Vector getAdminStatus(){
        return adminStatus;
   }

   public String getRadioSide(){
        return radioSide;
   }

   public void createConfigForm (String key,
   								 int thisSide,
   								 int otherSide,
   								 SessionInfo sessionInfo){
	  
	   	configForm = new ConfigForm(sessionInfo.getConfig());
	   	Agent  agent = sessionInfo.getAgent();   

       	// One radioSide entry on the agent's first interface info for thisSide, then four trail
       	// properties per interface; these are the OIDs refresh later reads back through win.
       	configForm.addEntry(thisSide,
                       		PropertyTable.radioSide,
                       		agent.getFirstAgentInfo( thisSide,0));

       	for (int i=0; i < totalInterfaces.size(); i++)
       	{
       		AgentInfo agentInfo = (AgentInfo) totalInterfaces.get(i);
       		
       		configForm.addEntries(thisSide,
       				new String[] {
       							  PropertyTable.trailProtection,
       							  PropertyTable.trailSide,
       							  PropertyTable.trailName,
       							  PropertyTable.ifAdminStatus},
       							  agentInfo);
       	}

       	// The field win is assigned before setWin, and the constructor relies on it right after
       	// this method returns.
       	win = new WinComponents(sessionInfo, key, configForm);

       	setWin(win);

   }
   
	public void updateThis() {
	win.refreshActionPerformed(2);	
	}

}
