/*
 * Builds the text that tells which system, side, floor, protection state and carrier or drawer a
 * window belongs to. An instance is a label showing the "wininfo" icon. Its tooltip, set by
 * setToolTip, is an HTML block with one line per fact, each built through getLineStr. The static
 * helpers getPreTitle, getSideDesc and getDrawerDesc supply the short prefix that WinInfo.getTitle
 * also uses. getProtectionStatusString and getProtectionTypeString together supply the protection
 * line.
 */
package com.zenrero.viewlayer.win;

import com.welveza.general.SymbolicNames;
import com.welveza.general.type.IPAddress;
import com.welveza.gui.UIUtil;
import com.zenrero.doclayer.polling.ProtectionPoller;
import com.zenrero.viewlayer.gui.CvText;
import com.zenrero.viewlayer.gui.SessionInfo;

import java.util.Vector;

import javax.swing.JLabel;

public class WinInfoText extends JLabel
{
    public WinInfoText()
    {
        super(UIUtil.getImageIcon("wininfo"));
    }

    public void setToolTip(SessionInfo si,
                           boolean isMultiIP,
                           String baseTitle, int pos,
                           int side,
                           Vector<String> ips,
                           boolean isRemote)
    {
        // The side text goes in front of the title only when it is non-blank, which happens only
        // for sessions that are not local-only with side 1 or 2.
        String title = baseTitle;
        String sideSTR = getSideDesc(si, side);
        if (sideSTR.trim().length() > 0)
            title = sideSTR + " " + title;

        String s = "<HTML>&nbsp; <b>" + title + " " + CvText.WINDOW + "&nbsp;</b>";

        // For a single session, the system name line is skipped for remote windows or blank names.
        // The floor line replaces the plain IP line when a floor number is known, and a remote
        // window without a floor labels its IP "Via IP".
        if (!isMultiIP)
        {
            if (si.getSysName().trim().length() > 0 && !isRemote)
                s += getLineStr(CvText.SYSTEM_NAME, si.getSysName());
            Integer floorNum = si.getFloorNum(false);
            if (floorNum != null)
            {
                s += getLineStr(CvText.FLOOR + " #" + floorNum.toString(), si.getAgentIP());
            }
            else
            {
                if (!isRemote)
                    s += getLineStr("IP", si.getAgentIP());
                else
                    s += getLineStr("Via IP", si.getAgentIP());
            }
        }
        else // isMultiIP
        {
            // Multi-IP windows list all given IPs, sorted and comma-separated, when there is more
            // than one, and otherwise the single IP as given.
            if (ips.size() > 1)
                s += getLineStr("IPs", getIPsTitle(ips));
            else
                s += getLineStr("IPs", ips.get(0));
        }

        String protectionStatus = getProtectionStatusString(pos, si);
        String protectionType = getProtectionTypeString(si, side);
        // A protection line appears only when both the type and the status are known, as "type:
        // status".
        if (protectionStatus != null && protectionType != null)
            s += getLineStr(protectionType, protectionStatus);

        // A carrier line with the carrier's name takes precedence. Without a carrier id, the
        // drawer side, if any, is shown as a line with no value.
        Integer carrier_id = si.getCarrierId(pos);
        if (carrier_id != null)
        {
            String name = si.getCarrierName(carrier_id);
            s += getLineStr(CvText.WL_CARRIER + " #" + carrier_id.toString(), name);
        }
        else
        {
            String drawerSTR = getDrawerDesc(si, pos);
            if (drawerSTR.trim().length() > 0)
                s += getLineStr(drawerSTR + " " + CvText.WL_CARRIER, null);
        }

        s += "</HTML>";
        setToolTipText(s);
    }

    /**
     * Omits ": value" when value is null or blank. ("IP", null) gives "<BR> &nbsp; IP&nbsp;".
     */
    private static String getLineStr(String field, String value)
    {
        if(value != null && value.trim().length() > 0)
            return "<BR> &nbsp; " + field + ": " + value + "&nbsp;";
        else
            return "<BR> &nbsp; " + field + "&nbsp;";



    }

    public static String getProtectionStatusString(int pos, SessionInfo si)
    {
        String protectionStatus = null;
        // Status is read for any non-Phosphorus session, and for a Phosphorus session only when
        // the client's isProtectionMode(si, 1) is true. Unit mode 2 maps to STANDBY, 3 to ACTIVE,
        // and anything else to null, which suppresses the protection line.
        if (!si.isPhosphorus() || si.getClient().isProtectionMode(si, 1))
        {
            switch (si.getUnitMode(pos))
            {
                case 2:
                    protectionStatus = new String(SymbolicNames.STANDBY);
                    break;
                case 3:
                    protectionStatus = new String(SymbolicNames.ACTIVE);
                    break;
                default:
                    protectionStatus = null;
                    break;
            }
        }
        return protectionStatus;
    }

    private String getProtectionTypeString(SessionInfo si, int side)
    {
        ProtectionPoller poller = null;

        // An Avalon floor in an HSB external or internal configuration uses its own protection
        // poller, while every other session uses the client's poller for the given side.
        if (si.isAvalon() && (si.getAvalonFloor().isHSBExternalConfig() || si
                .getAvalonFloor().isHSBInternalConfig()))
            poller = si.getAvalonProtectionPoller();
        else
            poller = si.getClient().getProtectionPoller(side);

        if (poller != null)
        {
            // External protection is checked first and overrides the type number. Types 3, 6 and 7
            // map to their labels, and any other type, or no poller, gives null.
            if (poller.isExternalProtection())
            {
                return CvText.EXTERNAL_PROTECTION;
            }
            else if (poller.getProtectionType() == 3)
            {

                return CvText.INTERNAL_PROTECTION;
            }
            else if (poller.getProtectionType() == 6)
            {
                return SymbolicNames.MULTI_RADIO_WITHOUT_LINE_PROTECTION;
            }
            else if (poller.getProtectionType() == 7)
            {
                return SymbolicNames.MULTI_RADIO_WITH_LINE_PROTECTION;
            }
        }
        return null;
    }

    public static String getIpTitle(Vector<String> ipsList)
    {
        return getIpTitle(ipsList, false);
    }

    private static String getIPsTitle(Vector<String> ipsList)
    {
        // Requires at least one IP, since the first sorted entry starts the string. Entries are
        // joined with a comma and two spaces.
        String arrList[] = IPAddress.getSortArrayFromList(ipsList);

        String ipStr = arrList[0];
        for (int i = 1; i < arrList.length; i++)
            ipStr += ",  " + arrList[i];
        return ipStr;
    }

    /**
     * With alwaysList false, one IP gives "IP: x", and two sorted IPs a and b give "IPs: a,  b".
     * Five IPs give "IPs: " plus the first and last of the sorted list joined by " ... ". An empty
     * list gives an empty string.
     */
    private static String getIpTitle(Vector<String> ipsList, boolean alwaysList)
    {
        String arrList[] = IPAddress.getSortArrayFromList(ipsList);
        if (arrList.length >= 1)
        {
            String ipStr = "";

            if (ipsList.size() >= 2)
            {
                if ( alwaysList || (ipsList.size() == 2))
                    ipStr = getIPsTitle(ipsList);
                else
                    ipStr = arrList[0] + " ... " + arrList[arrList.length - 1];
            }

            if (arrList.length == 1)
                return "IP: " + arrList[0];

            return "IPs: " + ipStr;
        }
        return "";
    }

    /**
     * Title prefix that marks to which side (remote/local), carrier or drawer
     * the window applies
     */
    public static String getPreTitle(SessionInfo sessionInfo, int thisSide, int pos)
    {
        // Sessions that are not local-only are prefixed by side. Local-only Phosphorus sessions
        // are prefixed by carrier number, or failing that by drawer side. All other cases give an
        // empty prefix.
        if (!sessionInfo.isLocalOnly())
        {
            String side = getSideDesc(sessionInfo, thisSide);
            if (side.trim().length() > 0)
                return getSideDesc(sessionInfo, thisSide) + " ";
        }
        else
        {
            if (sessionInfo.isPhosphorus())
            {
                Integer carrier_id = sessionInfo.getCarrierId(pos);
                if (carrier_id != null)
                    return CvText.WL_CARRIER + " #" + carrier_id.toString() + " ";
                else
                {
                    String drawer = getDrawerDesc(sessionInfo, pos);
                    if (drawer.trim().length() > 0)
                        return drawer + " ";
                }
            }
        }
        return "";
    }

    private static String getSideDesc(SessionInfo sessionInfo, int side)
    {
        if (!sessionInfo.isLocalOnly())
        {
            // Only sides 1 and 2 have a description, and only for sessions that are not
            // local-only.
            if (side == 1)
                return SymbolicNames.LOCAL;
            if (side == 2)
                return SymbolicNames.REMOTE;
        }
        return "";
    }

    private static String getDrawerDesc(SessionInfo sessionInfo, int pos)
    {
        if (sessionInfo.isPhosphorus())
        {
            // Only Phosphorus sessions have drawers here: position 3 is LEFT, 4 is RIGHT, and
            // anything else gives an empty string.
            if (pos == 3)
                return SymbolicNames.LEFT;
            if (pos == 4)
                return SymbolicNames.RIGHT;
        }
        return "";
    }
}
