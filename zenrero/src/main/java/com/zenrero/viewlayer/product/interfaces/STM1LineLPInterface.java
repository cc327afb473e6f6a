/*
 * Adds one ADM low-order path row for an STM1 line, with a caption that depends on the protocol.
 * It asks the agent whether type-18 interfaces exist at this side and position. If none exist, the
 * caption is "LP # n:". If some exist, the index may be remapped through KLMStruct, and the KLM
 * string is added to the caption.
 */
package com.zenrero.viewlayer.product.interfaces;

import com.welveza.general.alarms.Status;
import com.welveza.trail.KLMStruct;
import com.zenrero.viewlayer.gui.SessionInfo;
import com.zenrero.viewlayer.product.status.AdmLineStatusInfo;
import com.zenrero.viewlayer.product.status.StatusInfo;

import java.util.Vector;

/**
 * This class defines the VC12 table status in SS 
 */
public class STM1LineLPInterface extends LPInterface{
    

    //----------------------------------------------------------------------------------------------------
    public STM1LineLPInterface(int side, int pos,int instance, SessionInfo sessionInfo) {
        super("STM1 Line LP",side, pos,instance, sessionInfo);
    }

    public void createStatusInfo(){
        if(sessionInfo.isADM()){
            String label=null;
            // maxM is 3 under SDH and 4 otherwise. It is the only protocol-specific input to both
            // KLMStruct conversions below.
            int maxM = 3;
            if(sessionInfo.getProtocolTypeLabel().equals("SDH"))
                label=new String("LP ");
            else {
                label=new String("VT Path ");
                maxM = 4;
            }

            int lp_idx = count;
            Vector totalInterfaces = sessionInfo.getAgent().getAllInterfaceInfo(getSide(), getPos(), 18);
            // A null or empty result takes the plain-number branch. For example, count 4 under SDH
            // gives "LP # 4:".
            if (totalInterfaces == null || totalInterfaces.isEmpty()) {
                if (lp_idx > 9)
                    label = label + "#" + lp_idx + ":";
                else
                    label = label + "# " + lp_idx + ":";
            }
            else {
                // KLMStruct works with a zero-based index here, so the index drops by one before
                // conversion and rises by one after. The later > 9 spacing test sees the converted
                // index, not the raw count.
                if (KLMStruct.isKLMType1())
                    lp_idx = KLMStruct.convertVCFromType2ToType1(lp_idx-1,maxM)+1;
                int klm = KLMStruct.convertFromVCtoKLM(1,lp_idx,maxM);
                String klmSTR = " (KLM = "+KLMStruct.creatKLMString(klm)+")";
                // With interfaces present, SDH and index 12 gives "LP VC #12 (KLM = …):", where
                // the KLM text comes from creatKLMString.
                if (lp_idx > 9)
                    label = label + "VC #" + lp_idx + klmSTR + ":";
                else
                    label = label + "VC # " + lp_idx + klmSTR + ":";
            }
            
            StatusInfo info=new AdmLineStatusInfo(label, this, "Lpt State Status",Status.LP_TABLE,sessionInfo);
            addInfo(info);
        }
    }
}
