/*
 * Label that shows a stored Integer divided by a fixed divisor, dropping a trailing ".0" from
 * whole results.
 */
package com.zenrero.viewlayer.tools;

import com.zenrero.viewlayer.win.WinComponents;

/**
 * Label displaying its integer value divided by a fixed divisor
 */
public class JLabelDivView extends JLabelView
{
    int divVal;
    
    public JLabelDivView(String name, WinComponents win, String gnString, int divisor )
    {
        super(name, win, gnString);
        divVal = divisor;
    }

    public void set()
    {
        Object val = infoView.getData(gnString).getValue();
        if(val == null)
        {
            return;
        }
        Integer integ = (Integer)val;
        double num = (double)integ.intValue() / (double)divVal;
        // Example with divisor 1000: 2500 gives "2.5", and 3000 gives "3.0", which is trimmed to
        // "3"; a null value keeps the old text.
        if (Double.toString(num).endsWith(".0"))
        	setText(Double.toString(num).substring(0, Double.toString(num).length() - 2));
        else setText(Double.toString(num));
    }
}
