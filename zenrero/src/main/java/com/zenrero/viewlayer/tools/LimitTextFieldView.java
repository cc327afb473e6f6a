/*
 * Wraps a length- and range-limited text field so it reads and writes one property id. set() loads
 * the property into the field. get() first runs checkLegalValue() and then, by fieldType, builds a
 * Long, Integer or String change through the InfoView. A focus listener validates whenever focus
 * moves to another component and pulls focus back on bad input. The user can only leave an illegal
 * value by moving toward the close, refresh or frame0 components.
 */
package com.zenrero.viewlayer.tools;

import com.welveza.agentdata.GNProperty;
import com.welveza.gui.guitools.IllegalSetException;
import com.welveza.gui.guitools.LimitTextField;
import com.welveza.log.CVL;
import com.zenrero.viewlayer.gui.CvMessage;
import com.zenrero.viewlayer.gui.OutputMessage;
import com.zenrero.viewlayer.win.Win;
import com.zenrero.viewlayer.win.WinComponents;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.util.Vector;

public class LimitTextFieldView extends LimitTextField implements View
{

    protected String   gnString   = null;
    /**
     * Column count from the constructor, kept as the maximum text length that getString()
     * enforces.
     */
    protected int      maxLength;
    /**
     * Selects the conversion in get(): 2 gives Long, 3 String, 4 Integer, and anything else the
     * raw text.
     */
    public int         fieldType;
    protected InfoView infoView   = null;
    /**
     * Time in milliseconds of the last error dialog from the focus listener; the listener uses it
     * to show at most one dialog per second.
     */
    private long       lastLostFocusMessage = 0L;

    public LimitTextFieldView(String name, WinComponents win, String gnString, int col, Object min, Object max, int fieldType, boolean acceptEmptyValue, int typeOfBase)
    {
        super(col, fieldType, min, max, typeOfBase);
        maxLength = col;
        infoView = new InfoView(name, win);
        this.fieldType = fieldType;
        setFont(font);
        setMinLengthAllowed(acceptEmptyValue);
        this.gnString = gnString;
        infoView.addData(gnString);

        // Sets only the displayed width; maxLength still holds col for the length check in
        // getString().
        setColumns(15);
        
        addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent e)
            {
                // A temporary focus loss, such as switching windows, does not trigger validation.
                if (e.isTemporary())
                    return;

                Component gainedFocusComp = e.getOppositeComponent();
                if (gainedFocusComp == null)
                    return;

                String gainedFocusName = gainedFocusComp.getName();
                // Moving to the close, refresh or frame0 component skips validation, so the window
                // can still be closed or refreshed while the text is illegal.
                if (gainedFocusName != null)
                {
                    if (gainedFocusName.compareToIgnoreCase(Win.CLOSE) == 0 ||
                        gainedFocusName.compareToIgnoreCase(Win.REFRESH) == 0 ||
                        gainedFocusName.compareToIgnoreCase("frame0") == 0)
                        return;
                }

                String focusComp = gainedFocusComp.getClass().getName();
                try
                {
                    checkLegalValue();
                }
                catch (Exception ex)
                {
                    long currentTime = System.currentTimeMillis();
                    // Throttles the message. If two invalid focus losses come 400 ms apart, only
                    // the first shows the dialog and beeps, but both pull focus back.
                    if ((currentTime - lastLostFocusMessage) > 1000L)
                    {
                        String errString = ex.getMessage();
                        OutputMessage.errorMessage(null, getInfoView().getName() + ":\n" + ex.getMessage());
                        getToolkit().beep();
                        lastLostFocusMessage = System.currentTimeMillis();
                    }
                    // Focus is requested back on every failure, keeping the user in the field
                    // until the value is legal.
                    requestFocus();
                }
            }
        });
    }

    public LimitTextFieldView(String name, WinComponents win, String gnString, int col, Object min, Object max, int fieldType, boolean acceptEmptyValue)
    {
        // Defaults typeOfBase to 3.
        this(name, win, gnString, col, min, max, fieldType, acceptEmptyValue, 3);
    }

    public LimitTextFieldView(String name, WinComponents win, String gnString, int col, Object min, Object max, int fieldType)
    {
        // Defaults to accepting empty text, with typeOfBase 3.
        this(name, win, gnString, col, min, max, fieldType, true, 3);
    }

    public LimitTextFieldView(String name, WinComponents win, String gnString, int col)
    {
        // Without limits the field is a string field (type 3) that accepts empty text, with
        // typeOfBase 3.
        this(name, win, gnString, col, null, null, 3, true, 3);
    }

    public LimitTextFieldView(String name, WinComponents win, String gnString, int col, boolean acceptEmptyValue)
    {
        // Same as the previous constructor, but the caller decides whether empty text is accepted.
        this(name, win, gnString, col, null, null, 3, acceptEmptyValue, 3);
    }

    public void set()
    {
        // The property is read without a null check, so gnString must already be registered with
        // the InfoView.
        Object value = infoView.getData(gnString).getValue();
        if (value == null)
            return;
        // When the minimum-length flag is off, the value is shown as is. Otherwise it is trimmed,
        // and if setLimitText throws, the error is logged and the field cleared.
        if (!isMinLengthAllowed())
        {
            setLimitText(value.toString());
        }
        else
        {
            try
            {
                setLimitText(value.toString().trim());
            }
            catch (Exception e)
            {
                CVL.error("Unexpected value - " + value.toString(), e);
                setLimitText("");
            }
        }
    }

    private Vector getLong() throws IllegalSetException
    {
        String s = getText();
        Long num = null;

        // Empty text is refused for numeric fields. Text that is not a number makes the Long
        // constructor throw NumberFormatException.
        if (s.equals(""))
            throw new IllegalSetException(CvMessage.DATA_PROVIDED_MESSAGE);

        num = new Long(s);
        return infoView.createNewVal(gnString, num);
    }

    private Vector getInteger() throws IllegalSetException
    {
        String s = getText();
        Integer num = null;

        // Same rule as getLong(), but the text is parsed as an Integer.
        if (s.equals(""))
            throw new IllegalSetException(CvMessage.DATA_PROVIDED_MESSAGE);

        num = new Integer(s);
        return infoView.createNewVal(gnString, num);
    }

    protected Vector getString() throws IllegalSetException
    {
        GNProperty lastGpf;
        String lastVal;

        Vector v = new Vector();
        String newVal = getText();


        // Text longer than maxLength is cut and written back after an error message. For example,
        // with maxLength 10, "abcdefghijkl" becomes "abcdefghij".
        if (newVal.length() > maxLength)
        {
            OutputMessage.errorMessage(
                null,
                infoView.getName() + ": name is longer than maximum of " + maxLength + " characters.\n" + "truncating to maximum length");
            newVal = newVal.substring(0, maxLength);
            setLimitText(newVal);
        }

        lastGpf = infoView.getData(gnString);
        // The stored value is cast to String, so this path assumes a string property.
        lastVal = (String) lastGpf.getValue();
        // With no previous value the new text is always sent. Otherwise a change is produced only
        // when the text differs from the stored value, which is trimmed first when the
        // minimum-length flag is set; an unchanged field yields an empty vector.
        if (lastVal == null)
        {
            v.add(lastGpf.cloneGNProperty(newVal));
        }
        else
        {
            if (isMinLengthAllowed())
                lastVal = lastVal.trim();
            if (!lastVal.equals(newVal))
            {
                v.add(lastGpf.cloneGNProperty(newVal));
            }
        }
        return v;
    }

    public Vector getVal() throws IllegalSetException
    {
        String s = getText();

        // Empty text is refused; any other text is passed to createNewVal unconverted.
        if (s.equals(""))
            throw new IllegalSetException(CvMessage.DATA_PROVIDED_MESSAGE);

        return infoView.createNewVal(gnString, s);
    }

    public Vector get(int command) throws IllegalSetException
    {
        // checkLegalValue() throws for an illegal value, so no change is built from it.
        checkLegalValue();
        switch (fieldType)
        {
        case 2: return getLong();
        case 3: return getString();
        case 4: return getInteger();
        default: return getVal();
        }
    }

    public void setEnableView(boolean b)
    {
        // Updates both the InfoView's enable state and the field's editability.
        infoView.setEnable(b);
        setEditable(b);
    }

    public void setInvisible(boolean flag)
    {
        if (flag)
        {
            setText("");
            setBackground(Color.lightGray);
        }
    }
    
    /**
     * Switches the field to another property id. The InfoView list is emptied and refilled, and
     * gnString is replaced, so later set() and get() calls use newId only.
     */
    public void replaceId(String newId)
    {
        infoView.clearList();
        infoView.addData(newId);
        gnString = newId;
    }

    public InfoView getInfoView()
    {
        return infoView;
    }

    public ExitViewOperation exit(int command)
    {
        return InfoView.exit(command, this, infoView.getWinComponents().getConfigForm());
    }

    public PreDisplayedViewOperation preDisplayed(int command)
    {
        return infoView.preDisplayed(command, this);
    }
}
