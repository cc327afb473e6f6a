package com.zenrero.viewlayer.gui;

import com.welveza.log.CVL;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * 
 * Class for reading and storing information about MIB objects that can 
 * generate special warning messages when sent SNMP SET.
 */
public class MibSnmpSetMsg 
{
	/** List with MIB object data for which a Set may generate a warning message. */
	public static Vector setWarningMsgVec = null;
	
	/**
	 * Returns null if the file is missing or reading throws, and the entries collected so far are
	 * dropped. Empty lines and lines starting with '#' are skipped.
	 */
	private static Vector createSetWarningMsgVec()
	{
		Vector v = new Vector();
		/** Name of the configuration file .  */	
		String file = "config/WarnMsgConfig.cfg";		    
		File setWarningMsgFile =  new File(file);
		if(!setWarningMsgFile.exists())
		{
			CVL.error(file + " does not exists");
			return null;
		}
		RandomAccessFile raf = null;
		try
		{
			String path = setWarningMsgFile.getPath();
			raf = new RandomAccessFile(path, "r");
			while (true)
			{
				String line = raf.readLine();
				if (line == null)
				{
					return v;
				} 
				
				if (line.length() > 0 && line.charAt(0) != '#')
				{
					Object[] setWarningMsgLine = parseLine(line);
					if(setWarningMsgLine != null)
						v.add(setWarningMsgLine);
				}
			}
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
			CVL.warn("Error reading " + file);
		}
		finally
		{
			if (raf != null)
			{
				try
				{
					raf.close();
				}
				catch (Exception ce)
				{
					ce.printStackTrace();
				}
			}
		}
		return null;
	}
	
	/**
	 * Returns a Vector with an entry for each SNMP SET which may generate
	 * a warning message.
	 */
	public static Vector getSetWarningMsgVec()
	{
		// A null result is not stored, so each later call tries to read the file again.
		if(setWarningMsgVec == null)
			setWarningMsgVec = createSetWarningMsgVec();
		
		return setWarningMsgVec;
	}

	/** Parses a line from file "config/WarnMsgConfig.cfg", which contains data 
	 * of a MIB object that generates a warning message when sent via SNMP SET.
	 * @param line A line keeping data about a MIB object on the format defined
	 * in config/WarnMsgConfig.cfg
	 * @return An Object vector with a line worth of data. 
	 * - Index 0 : MIB object for which Set will generate a warning. 
	 * - Index 1 : The second token of the line.
	 * - Index 2 : A Vector containing the words the warning message should contain.
	 */
	private static Object[] parseLine(String line)
	{
		// "objA 3 w1 w2" gives {"objA", "3", [w1, w2]}. Missing tokens leave index 0 or 1 null,
		// and index 2 is always a Vector, possibly empty. A line of only spaces passes the
		// caller's check and yields {null, null, []}.
		Object[] setWarningMsgLine = new Object[3];
		StringTokenizer st = new StringTokenizer(line);
		Vector values = new Vector();
		for (int i = 0; i < setWarningMsgLine.length; i++) 
		{
			if (st.hasMoreTokens()) 
			{
				String token = st.nextToken();
				if(i == 2)
				{
					values.add(token);
					while (st.hasMoreTokens()) 
					{
						values.add(st.nextToken());
					}
				}
				else
					setWarningMsgLine[i] = token;
			}
		}
		setWarningMsgLine[2] = values;
		return setWarningMsgLine;
	}
}
