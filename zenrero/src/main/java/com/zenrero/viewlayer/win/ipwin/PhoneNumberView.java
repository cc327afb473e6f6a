package com.zenrero.viewlayer.win.ipwin;

import com.welveza.gui.guitools.IllegalSetException;
import com.zenrero.viewlayer.tools.LimitTextFieldView;
import com.zenrero.viewlayer.win.WinComponents;

import java.util.Vector;

/**
 * <p>Description: Subclass to override the LimitTextFieldView.setLimitText() method.
 *                 Providing a null value on the message side will prevent the component
 *                 from updating its text.</p>
 */
public class PhoneNumberView extends LimitTextFieldView {

    public PhoneNumberView(String name, WinComponents win, String gnString, int cols) {
        // The field is 12 columns wide when built from IPConfigurationWin.
        super(name, win, gnString, cols, null, null, 2, true);
    }

    @Override
    public Vector get(int command) throws IllegalSetException {
        // Returns the current string for any command value.
        return getString();
    }

    @Override
    public void setLimitText(String s) {
        // A null value leaves the displayed text unchanged.
        if (s == null) {
            return;
        }

        // An empty value clears the field directly, without going through the parent's limit
        // handling.
        if (s.equals("")) {
           setText("");
        }
        else {
           super.setLimitText(s);
        }
    }

}
