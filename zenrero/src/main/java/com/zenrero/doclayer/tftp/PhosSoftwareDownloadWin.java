/*
 * Builds a software-download window that lists rows of file-type codes, their display labels, a
 * selection mode per row and whether each row needs an internal download step. When sfdSupport is
 * set, a single-file-download row is prepended. createLabels, createDisplayLabels,
 * getInternalDownloadNeed and getSelectionMode return parallel arrays, so index i in each must
 * describe the same row, in the same order and with the same length. A radio-button panel picks
 * the left drawer (slot 3), the right drawer (slot 4), both, or none; its state is recomputed from
 * modem and ODU-connection checks at creation and on listened events. internalDownloadProcess then
 * runs the chosen sides left first, then right, through softwareDownload.process, reading each
 * side's file size over SNMP beforehand.
 */
package com.zenrero.doclayer.tftp;

import com.welveza.agentdata.GNProperty;
import com.welveza.agentdata.PropertyTable;
import com.welveza.general.SymbolicNames;
import com.welveza.log.CVL;
import com.welveza.nls.GenText;
import com.welveza.nls.NLS;
import com.welveza.snmp.SnmpGetResult;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.DRRSEventObject;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.AgentInfo;
import com.zenrero.viewlayer.win.WinInfo;
import com.klg.jclass.util.swing.JCGridLayout;

import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.ListSelectionModel;

public class PhosSoftwareDownloadWin extends SoftwareDownloadWin
{
	/**
	 * All four buttons share one ButtonGroup, so at most one is selected; the None button only
	 * appears on the panel when sfdSupport is set.
	 */
	private JRadioButton radioButtonNone;
	private JRadioButton radioButtonLeft;
	private JRadioButton radioButtonRight;
	private JRadioButton radioButtonBoth;

	public PhosSoftwareDownloadWin(WinInfo winInfo)
	{
		super(winInfo);
		// Listens for event actions 39 and 57; handleEvent turns them into a refresh of the side
		// buttons.
		sessionInfo.addEventListener(this,new int[]
		{
			39,
			57
		});
	}

	/**
	 * Each returned element is a String[] of type codes for one row; only the last row, the
	 * ODU/RFU codes, varies with the radio kinds detected.
	 */
	protected Object[] createLabels()
	{
		String[] ODURFU = null;
		if(sessionInfo.isTitanium()||sessionInfo.isVanadium())
		{
			ODURFU = new String[]
			{
				"FRO", "RFT"
			};
		}
		else if (sessionInfo.isIpon())
		{
			ODURFU = new String[]
			{
				"RFI"
			};
		}
		else if(sessionInfo.isTitaniumOrVanadium(3)||sessionInfo.isTitaniumOrVanadium(4))
		{
			// The per-slot checks run only when the session-wide Titanium/Vanadium and Ipon tests
			// both fail; for example, an Ipon in slot 3 with no Titanium/Vanadium slot falls
			// through to the else branch and yields {"ODN","RFI"}.
			if(sessionInfo.isIpon(3)||sessionInfo.isIpon(4))
			{
				ODURFU = new String[]
				{
					"RFI", "FRO", "RFT"
				};
			}
			else
			{
				ODURFU = new String[]
				{
					"ODN", "FRO", "RFT"
				};
			}
		}
		else
		{
			if(sessionInfo.isIpon(3)||sessionInfo.isIpon(4))
			{
				ODURFU = new String[]
				{
					"ODN", "RFI"
				};
			}
			else
			{
				// With no slot matching, a known ODU offers only ODN, while an unknown one offers
				// all four codes.
				if(sessionInfo.isKnownOduConnected())
					ODURFU = new String[]
					{
						"ODN"
					};
				else
					ODURFU = new String[]
					{
						"ODN", "FRO", "RFT", "RFI"
					};
			}
		}

		// Uses the same ACM feature test as createDisplayLabels, so the LUT code and its label are
		// added or left out together.
		String[] mrmc = new String[] { "MRM"};
		if(sessionInfo.isSupportedFeature("Left drawer ACM Support") || sessionInfo.isSupportedFeature("Right drawer ACM Support"))
			mrmc = new String[] {"MRM", "LUT"};

		// Seven rows in a fixed order, matching the seven labels, seven need flags and seven
		// selection modes of the parallel methods.
		Object[] arr =
		{
			new String[] {
				"IDN", "LIC"
			}, new String[] { "FRW"}, new String[] { SymbolicNames.FRX}, new String[] { SymbolicNames.FRM},
			new String[] { SymbolicNames.CFM}, mrmc, ODURFU
		};

		// The SFD row goes at index 0, shifting every other row up by one, as the parallel methods
		// also do under sfdSupport.
		if(sfdSupport)
			return addFirstLineToArr(arr, new String[]{"SFD"});
		else
			return arr;
	}

	/**
	 * Add an SFD line to the SWDL panel
	 *
	 */
	private Object[] addFirstLineToArr(Object[] arr, Object newFirstLine)
	{
		try
		{
			// Copies into an array one longer, for example 7 rows becoming 8 with the new line at
			// 0 and arr[6] at 7; on any exception it logs and returns the input unchanged.
			final Object[] newArr = new Object[arr.length+1];
			newArr[0] = newFirstLine;
			for(int i=0; i<arr.length; i++)
				newArr[i+1] = arr[i];
			return newArr;
		}
		catch(Exception e)
		{
			CVL.error("Error while trying to add SFD line to SWDL window. Can't resize lines array", e);
			return arr;
		}
	}

	protected String[] createDisplayLabels()
	{
		String firmwareMux = SymbolicNames.FIRMWARE_MUX;
		// An XC card in either drawer slot switches the multiplexer label.
		if(sessionInfo.isXCSlot(3)||sessionInfo.isXCSlot(4))
			firmwareMux = SymbolicNames.FIRMWARE_MUX_XC;
		
		//Avalon uses auxiliary modems in place of wayside modems.
		String wsName = null;
		if(sessionInfo.isAvalon())
			wsName = SymbolicNames.FIRMWARE_AUXILIARY;
		else
			wsName = SymbolicNames.FIRMWARE_WAYSIDE;
		
		String mrmcLabel = SymbolicNames.CONFIGURATION_MRMC;
		if(sessionInfo.isSupportedFeature("Left drawer ACM Support") || sessionInfo.isSupportedFeature("Right drawer ACM Support"))
			mrmcLabel = SymbolicNames.CONFIGURATION_MRMC_LUT;
		// Entries line up index for index with the rows built by createLabels; the last label
		// comes from the session's ODU/RFU text.
		final String[] arr = { "IDC",
		                       wsName, firmwareMux,
		                       SymbolicNames.FIRMWARE_MODEM,
		                       SymbolicNames.CONFIGURATION_MODEM, mrmcLabel,sessionInfo.getOduRfuText()};
	    
		if(sfdSupport)
		{
			final String[] strArr = new String[arr.length+1];
			strArr[0] = SymbolicNames.SINGLE_FILE_DL;
			for(int i=0; i<arr.length; i++)
				strArr[i+1] = arr[i];
			return strArr;
		}
		else
			return arr;
	}

	protected boolean[] getInternalDownloadNeed()
	{
		// Only the last row, the ODU/RFU codes, requires the internal download step; with SFD both
		// the new first row and the last row are true, giving length 8.
		boolean[] arr = {false,false,false,false,false,false,true};
		if(sfdSupport)
			arr = new boolean[] {true, false,false,false,false,false,false,true};
		return arr;
	}

	/**
	 * Gets the Select mode of each download type.
	 * The selectMode can be:
	 * ListSelectionModel.SINGLE_INTERVAL_SELECTION = 2;
	 * ListSelectionModel.SINGLE_SELECTION = 0;
	 * 
	 */
	protected int[] getSelectionMode()
	{
		// Uses the raw values 2 (single interval) and 0 (single selection); only the sixth row,
		// the MRM row, is single-select, and with SFD it moves to index 6 behind a single-select
		// SFD row.
		int[] arr = {2,2,2,2,2,0,2};
		if(sfdSupport)
		{
			final int[] resizedArr = new int[arr.length+1];
			resizedArr[0] = ListSelectionModel.SINGLE_SELECTION;
			for(int i=0; i<arr.length; i++)
				resizedArr[i+1] = arr[i];
			return resizedArr;
		}
		else
			return arr;
	}
	
	
	
	protected int getDownloadTypeLength()
	{
		// Rebuilds the label rows on each call, so the count includes the SFD row when sfdSupport
		// is set and reflects the session state at call time.
		return createLabels().length;
	}
	
	protected JPanel createInternalDownloadConfigPanel()
	{
		final JPanel p = new JPanel(new JCGridLayout(1,5,5,0));
		p.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createEmptyBorder(5, 0, 10, 0),createDefaultBorder()));
		
		// The caption is filled with the session's ODU/RFU text.
		final JLabel l = new JLabel(NLS.setValues(CvText.PERFOTM_ODU_INT_DL,sessionInfo.getOduRfuText()));

		final ButtonGroup gb = new ButtonGroup();
		radioButtonNone = new JRadioButton(SymbolicNames.NONE);
		radioButtonLeft = new JRadioButton(CvText.LEFT_ONLY);
		radioButtonRight = new JRadioButton(GenText.WL_RIGHT_ONLY);
		radioButtonBoth = new JRadioButton(CvText.BOTH);

		gb.add(radioButtonNone);
		gb.add(radioButtonLeft);
		gb.add(radioButtonRight);
		gb.add(radioButtonBoth);

		
		p.add(l);
		// Without SFD the None button stays in the group but is never shown, so the user cannot
		// pick it.
		if(sfdSupport)
			p.add(radioButtonNone);
		p.add(radioButtonLeft);
		p.add(radioButtonRight);
		p.add(radioButtonBoth);
		
		// Passing true lets the default selection be applied, which event-driven refreshes skip.
		this.setenableInternalButtons(true);
		return p;
	}

	/**
	 * Decision table on modem state for slots 3 and 4 and their ODU connections: a side is enabled
	 * only when its modem is up and its connection is OK, and Both only when all four checks pass.
	 * A disabled side whose connection failed gets a tooltip naming that ODU; other disabled sides
	 * have their tooltip cleared.
	 */
	private void setenableInternalButtons(boolean creation)
	{
		if(sessionInfo.isModemUp(3) && sessionInfo.isModemUp(4))
		{
			if(sessionInfo.isOduConnectionOk(1,3) && sessionInfo.isOduConnectionOk(1,4))
			{
				radioButtonBoth.setEnabled(true);
				radioButtonLeft.setEnabled(true);
				radioButtonLeft.setToolTipText(null);
				radioButtonRight.setEnabled(true);
				radioButtonRight.setToolTipText(null);
				// Both is selected only at creation, so refreshes from events keep the user's
				// current choice.
				if(creation)
					radioButtonBoth.setSelected(true);
			}
			else
			{
				radioButtonBoth.setEnabled(false);
				radioButtonBoth.setSelected(false);
				//left
				if(sessionInfo.isOduConnectionOk(1,3))
				{
					radioButtonLeft.setEnabled(true);
					radioButtonLeft.setSelected(true);
					radioButtonLeft.setToolTipText(null);
				}
				else
				{
					radioButtonLeft.setEnabled(false);
					radioButtonLeft.setSelected(false);
					radioButtonLeft.setToolTipText(NLS.setValues(CvText.ODU_IDU_CONNECT_ERROR, sessionInfo.getoduRfuText(3)));
				}
				//right
				if(sessionInfo.isOduConnectionOk(1,4))
				{
					radioButtonRight.setEnabled(true);
					radioButtonRight.setSelected(true);
					radioButtonRight.setToolTipText(null);
				}
				else
				{
					radioButtonRight.setEnabled(false);
					radioButtonRight.setSelected(false);
					radioButtonRight.setToolTipText(NLS.setValues(CvText.ODU_IDU_CONNECT_ERROR, sessionInfo.getoduRfuText(4)));
				}
			}
		}
		else
		{
			// With only one modem up, just that side is evaluated and the other side and Both are
			// turned off.
			if(sessionInfo.isModemUp(3))
			{
				if(sessionInfo.isOduConnectionOk(1,3))
				{
					radioButtonLeft.setEnabled(true);
					radioButtonLeft.setSelected(true);
					radioButtonLeft.setToolTipText(null);
				}
				else
				{
					radioButtonLeft.setEnabled(false);
					radioButtonLeft.setSelected(false);
					radioButtonLeft.setToolTipText(NLS.setValues(CvText.ODU_IDU_CONNECT_ERROR, sessionInfo.getoduRfuText(3)));
				}
				radioButtonRight.setEnabled(false);
				radioButtonRight.setSelected(false);
				radioButtonRight.setToolTipText(null);
				radioButtonBoth.setEnabled(false);
				radioButtonBoth.setSelected(false);
			}
			else
			{
				if(sessionInfo.isModemUp(4))
				{
					if(sessionInfo.isOduConnectionOk(1,4))
					{
						radioButtonRight.setEnabled(true);
						radioButtonRight.setSelected(true);
						radioButtonRight.setToolTipText(null);
					}
					else
					{
						radioButtonRight.setEnabled(false);
						radioButtonRight.setSelected(false);
						radioButtonRight.setToolTipText(NLS.setValues(CvText.ODU_IDU_CONNECT_ERROR, sessionInfo.getoduRfuText(4)));
					}
					radioButtonLeft.setEnabled(false);
					radioButtonLeft.setSelected(false);
					radioButtonLeft.setToolTipText(null);
					radioButtonBoth.setEnabled(false);
					radioButtonBoth.setSelected(false);
				}
				else
				{
					radioButtonLeft.setEnabled(false);
					radioButtonLeft.setSelected(false);
					radioButtonLeft.setToolTipText(null);
					radioButtonRight.setEnabled(false);
					radioButtonRight.setSelected(false);
					radioButtonRight.setToolTipText(null);
					radioButtonBoth.setEnabled(false);
					radioButtonBoth.setSelected(false);
				}
			}
		}
		// With SFD, creation always ends with None selected, overriding the defaults chosen above,
		// so no internal download is preselected.
		if(sfdSupport && creation)
		{
			radioButtonLeft.setSelected(false);
			radioButtonRight.setSelected(false);
			radioButtonBoth.setSelected(false);
			radioButtonNone.setSelected(true);
		}
	}

	/**
	 * Returns true if the file type can be performed
	 * in the given slot number, otherwise false
	 * 
	 */
	private boolean isFileFit(final int pos, final String type)
	{
		// Decides per slot whether a type code applies to the radio found there. An unknown ODU
		// type accepts FRO, RFT and RFI but accepts ODN only if it is neither Titanium/Vanadium
		// nor Ipon. SFD fits any slot, and unlisted codes never fit.
		if(type.equals("FRO") || type.equals("RFT"))
		{
			if(sessionInfo.isTitaniumOrVanadium(pos) || sessionInfo.isUnknownOduType(pos))
	    		return true;
		}
		else if(type.equals("RFI"))
		{
			if(sessionInfo.isIpon(pos) || sessionInfo.isUnknownOduType(pos))
	    		return true;
		}
		else if(type.equals("ODN"))
		{
			if(!sessionInfo.isTitaniumOrVanadium(pos) && !sessionInfo.isIpon(pos))
	    		return true;
		}
		else if(type.equals("SFD"))
			return true;
		return false;
    }
	
	protected boolean[] internalDownloadProcess(final File file,String type,final String displayType)
    {
		// Index 0 becomes true once the user confirms a download on either side; index 1 is the
		// combined result. Codes outside the five handled ones return {false,false}.
		final boolean internalDownloadStatus[] = new boolean[2];
		internalDownloadStatus[0] = false;
		internalDownloadStatus[1] = false;

		if(type.equals("ODN") || type.equals("FRO") || type.equals("RFT") || type.equals("RFI") || type.equals("SFD"))
		{
			String command = SymbolicNames.START;
			// FRO sends the FPGA upload command; every other handled code sends START.
			if(type.equals("FRO"))
				command = SymbolicNames.UPLOAD_FPGA;
			
			boolean leftStatus = true;
			boolean rightStatus = true;
			
			boolean oldValue = true;
			JButton abortButton = null;
			// Looks up the abort button by its text and remembers its enabled state, which is
			// restored after each side.
			for(int i=0; i<simpleButtonVec.size(); i++)
			{
				final JButton b = (JButton)simpleButtonVec.get(i);
				if(b.getText().equals(ABORT))
				{
					abortButton = b;
					oldValue = abortButton.isEnabled();
				}
			}

			//left
			if(sessionInfo.isModemUp(3) && (radioButtonLeft.isSelected() || radioButtonBoth.isSelected()))
			{
				boolean downloadDone = false;
				if(isFileFit(3,type))
				{
					final int response = OutputMessage.yesNoMessage(this, OutputMessage.LEFT_INTERNAL_DOWNLOAD_WARNING + "\n"+ OutputMessage.EXIT_CONFRIM_MESSAGE);
                	// A response of 0 proceeds; any other answer is reported as not performed by
                	// the user.
                	if(response == 0)
                	{
                		internalDownloadStatus[0] = true;
                		AgentInfo info = agent.getFirstAgentInfo(winInfo.getThisSide(),3,0);
                		final String leftOduType = (String)sessionInfo.getSupportedMibVal(PropertyTable.phosOduModel,info);
                		// For a null or unknown model, or any of the listed V15 models, abort is
                		// disabled while this side downloads.
                		if(leftOduType == null || leftOduType.equals(SymbolicNames.UNKNOWN) || leftOduType.equals(SymbolicNames.V15P_O) || leftOduType.equals(SymbolicNames.V15HP_O) || leftOduType.equals(SymbolicNames.V15SP_O) || leftOduType.equals(SymbolicNames.V15SP_WC_O))
                		{
                			abortButton.setEnabled(false);
                		}
                		// Read from the agent just before the transfer; this yields -1 when the
                		// SNMP get fails, and that value is passed on to process unchanged.
                		int leftODUFileSizeInBytes = getFileSizeInBytes(sessionInfo,"Internal Download Left RFU File Size In Bytes",info);
                		// currStatus is set from the type and the model before process starts.
                		currStatus = getInternalODUStatus(type,leftOduType);
                		statusDownloadLabel.setText(CvText.STATE_PROGRESS + " " + displayType + " " + CvText.INTERNAL_DOWNLOAD + " - " + CvText.LEFT_ODU);
                		
                		leftStatus = softwareDownload.process(2,
                				new String[] { "Internal Download Left RFU Action"},
                				new Object[] { command},
                				"Internal Download Left RFU Status",
                				"Internal Download Left RFU Block Count",
                				"Internal Download Left RFU Action",
                				
                				"Internal Download Left RFU Byte Count", leftODUFileSizeInBytes, SymbolicNames.CANCEL);
                		
                		if(leftStatus)
                			setStatusMessage(5,displayType + " " + NLS.setValues(CvText.INTERNAL_DOWNLOAD_SUCCEEDED_PARAM,SymbolicNames.LEFT));
                		else
                			setStatusMessage(5,displayType + " " + NLS.setValues(CvText.INTERNAL_DOWNLOAD_FAILED_PARAM,SymbolicNames.LEFT) + " " + softwareDownload.getMessage() + ".");
                	}
                	else
                		setStatusMessage(5,NLS.setValues(CvText.INTERNAL_DOWNLOAD_NOT_PERFORMED_USER, CvText.LEFT_SIDE));
				}
				else
            		setStatusMessage(5,NLS.setValues(CvText.INTERNAL_DOWNLOAD_NOT_PERFORMED,CvText.LEFT_SIDE));
			}
			if(abortButton != null)
				abortButton.setEnabled(oldValue);
			
			//right
			if(sessionInfo.isModemUp(4) &&  (radioButtonRight.isSelected() || radioButtonBoth.isSelected()))
			{
				if(isFileFit(4,type))
				{
        				int response = OutputMessage.yesNoMessage(this, OutputMessage.RIGHT_INTERNAL_DOWNLOAD_WARNING + "\n"+ OutputMessage.EXIT_CONFRIM_MESSAGE);
        				if(response == 0)
        				{
        						// Like the left side, a confirmed right side sets index 0, not
        						// index 1.
        						internalDownloadStatus[0] = true;
               			AgentInfo info = agent.getFirstAgentInfo(winInfo.getThisSide(),4,0);
                			String rightOduType = (String)sessionInfo.getSupportedMibVal(PropertyTable.phosOduModel,info);
                			if(rightOduType == null || rightOduType.equals(SymbolicNames.UNKNOWN) || rightOduType.equals(SymbolicNames.V15P_O) || rightOduType.equals(SymbolicNames.V15HP_O) || rightOduType.equals(SymbolicNames.V15SP_O) || rightOduType.equals(SymbolicNames.V15SP_WC_O))
                			{
                				abortButton.setEnabled(false);
                			}
                		int rightODUFileSizeInBytes = getFileSizeInBytes(sessionInfo,"Internal Download Right RFU File Size In Bytes",info);
                		currStatus = getInternalODUStatus(type,rightOduType);
                		statusDownloadLabel.setText(CvText.STATE_PROGRESS + " " + displayType + " " + CvText.INTERNAL_DOWNLOAD + " - " + CvText.RIGHT_ODU);
                		
                        rightStatus = softwareDownload.process(2,
                            new String[] { "Internal Download Right RFU Action"},
                            new Object[] { command},
                            "Internal Download Right RFU Status",
                            "Internal Download Right RFU Block Count",
                            
                            "Internal Download Right RFU Action",
                            
                            "Internal Download Right RFU Byte Count", rightODUFileSizeInBytes, SymbolicNames.CANCEL);

                        if(rightStatus)
                        	 setStatusMessage(5,displayType + " " + NLS.setValues(CvText.INTERNAL_DOWNLOAD_SUCCEEDED_PARAM,SymbolicNames.RIGHT));
                        else
                        	setStatusMessage(5,displayType + " " + NLS.setValues(CvText.INTERNAL_DOWNLOAD_FAILED_PARAM,SymbolicNames.RIGHT) + " " + softwareDownload.getMessage() + ".");
		    		}
		    		else
            			setStatusMessage(5,NLS.setValues(CvText.INTERNAL_DOWNLOAD_NOT_PERFORMED_USER,CvText.RIGHT_SIDE));
				}
				else
            		setStatusMessage(5,NLS.setValues(CvText.INTERNAL_DOWNLOAD_NOT_PERFORMED,CvText.RIGHT_SIDE));
			}
			if(abortButton != null)
				abortButton.setEnabled(oldValue);
			// A side that was skipped keeps its initial true, so for example a failed left with an
			// unselected right gives false && true = false.
			internalDownloadStatus[1] = leftStatus && rightStatus;
		}
        return internalDownloadStatus;
    }
    
	/**
	 * Change enabled status of the right and the left radioButtons
	 * 
	 */
	public void handleEvent(final DRRSEventObject event)
	{
		// Lets the base class handle the event first; actions 39, 53, 56 and 57 then refresh the
		// side buttons without creation defaults, keeping the current selection where it is still
		// allowed.
		super.handleEvent(event);
		final int type = event.getAction();
    	switch(type)
    	{
    		case 39:
    		case 53:
    		case 56:
    		case 57:
    			this.setenableInternalButtons(false);
    		default:;
    	}
	}
	
	/**
	 * Get file size from agent
	 * 
	 */
	public int getFileSizeInBytes(final SessionInfo sessionInfo, String property, AgentInfo agentInfo)
    {
		final Vector getVec = new Vector();
        // Builds one property from the agent address, this side and the named property, with its
        // OID from createGeneralOid, and reads it with a single SNMP get.
        final GNProperty gnProperty = new GNProperty(sessionInfo.getAgentIP(), winInfo.getThisSide(), property, createGeneralOid(property));
        getVec.add(gnProperty);
        SnmpGetResult result = sessionInfo.getConfig().get(getVec,sessionInfo.getAgentIP(),sessionInfo.getCommunity());
        // On error code 0 the first succeeded property value is cast to Integer; a null result or
        // any nonzero error gives -1.
        if(result != null && result.getErrorCode() == 0)
        {
            final Vector succeededPropertyVec = result.getSucceededProperty();
            final Integer fileSizeInBytes = (Integer)((GNProperty)succeededPropertyVec.get(0)).getValue();
            return fileSizeInBytes.intValue();
        }
        else
            return -1;
    }

	protected boolean isSFDSupported()
	{
		// Avalon always supports SFD, and so does a unit with no drawer in slot 3 or 4. Otherwise
		// SFD is refused only when both size reads return -1, so a left -1 and a right 2048 still
		// give true.
		if(sessionInfo.isAvalon())
			return true;
		else if(sessionInfo.isDrawerExists(3) || sessionInfo.isDrawerExists(4))
		{
			AgentInfo info = agent.getFirstAgentInfo(winInfo.getThisSide(),3,0);
			final int leftODUFileSizeInBytes = getFileSizeInBytes(sessionInfo,"Internal Download Left RFU File Size In Bytes",info);

			info = agent.getFirstAgentInfo(winInfo.getThisSide(),4,0);

			final int rightODUFileSizeInBytes = getFileSizeInBytes(sessionInfo,"Internal Download Right RFU File Size In Bytes",info);

			if(leftODUFileSizeInBytes == -1 && rightODUFileSizeInBytes == -1)
				return false;
			else
				return true;
		}
		else
			return true;
	}
}
