/*
 * Checked exception that carries either a plain message or a wrapped exception, whose message it
 * reuses as its own.
 */
package com.zenrero.viewlayer;

public class InitFailureExcetion extends Exception
{

    private Exception m_nestedException;

    public InitFailureExcetion(String error)
    {
        super(error);
        m_nestedException = null;
    }

    public InitFailureExcetion(Exception nested)
    {
        super(nested.getMessage());
        m_nestedException = nested;
    }

    /**
     * Returns null when the exception was built from a string.
     */
    public Exception getNestedException()
    {
        return m_nestedException;
    }
}
