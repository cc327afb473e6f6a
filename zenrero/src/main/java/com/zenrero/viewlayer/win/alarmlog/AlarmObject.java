/*
 * Base alarm that keeps the agent IP it came from and a severity set by subclasses;
 * getTableSeverityObject returns that same severity.
 */
package com.zenrero.viewlayer.win.alarmlog;

import com.welveza.general.alarms.AlarmState;

/**
 * Represents an abstract alarm object.
 */

public abstract class AlarmObject implements IAlarmTableObject {
    private String ip = null;
    protected AlarmState alarmSeverity = null;

    public AlarmObject(String ip) {
        this.ip = ip;
    }

    public AlarmState getTableSeverityObject() {
        return getSeverity();
    }

    public String getIP() {
        return ip;
    }

    public AlarmState getSeverity() {
        return alarmSeverity;
    }
}
