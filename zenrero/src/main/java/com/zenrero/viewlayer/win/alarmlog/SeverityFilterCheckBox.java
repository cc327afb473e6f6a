/*
 * A check box tied to one severity value of an alarm log table model: it starts selected, reports
 * that state to the model right away, and forwards each later change of selection for its severity
 * to the model's filter.
 */
package com.zenrero.viewlayer.win.alarmlog;

import java.awt.Color;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;

public class SeverityFilterCheckBox extends JCheckBox {
    private int severity = -1;
    private AlarmLogTableModel alarmLogTableModel = null;
    public SeverityFilterCheckBox(AlarmLogTableModel logTableModel, int filterSeverity)
    {
        super();
        severity = filterSeverity;
        alarmLogTableModel = logTableModel;
        
        setSelected(true);
        alarmLogTableModel.severityFilterChanged(severity,isSelected());
        setForeground(Color.black);
        addItemListener(new ItemListener(){
            public void itemStateChanged(ItemEvent e) {
                alarmLogTableModel.severityFilterChanged(severity,isSelected());
            }
        });
       
    }
  
}
