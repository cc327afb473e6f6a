/*
 * Serializable pair of an IP string and an SNMP community, both set by the constructor.
 */
package com.zenrero.viewlayer;

import java.io.Serializable;

class DeviceRecord
implements Serializable
{

    String m_ipStr;
    String m_snmpComm;

    public DeviceRecord(String ip, String snmpComm)
    {
        m_ipStr = ip;
        m_snmpComm = snmpComm;
    }
}
