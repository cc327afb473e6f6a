/*
 * Holds user-facing message strings as constants, each created by NLS.create from a lookup key and
 * an English default text. The values are fixed once the class is initialised.
 */
package com.zenrero.viewlayer.gui;

import com.welveza.nls.GenMessage;
import com.welveza.nls.NLS;

public class CvMessage extends GenMessage {
		
	public static final String ALREADY_EXISTS_MSG = NLS.create( "ALREADY_EXISTS_MSG", "Already exists." );		
	public static final String TARGET_FILE_EXIST = NLS.create( "TARGET_FILE_EXIST", 
	"The target file already exists.\nPlease select an other output file name." );	
	public static final String REPLACE_ALL_QUESTION = NLS.create( "REPLACE_ALL_QUESTION", "The target folder already exists." +
			"\nIf the target folder contain files with the same name as the newly generated files,"+
			"\nwould you like to replace those files with the newly generated ones?" );
	public static final String NO_OPTION_SELECTED = NLS.create("NO_OPTION_SELECTED", "No Option selected." );
	/**
	 * Contains a %1 placeholder that this class does not fill in.
	 */
	public static final String MISMATCH_BETWEEN_FLOOR_FIELDS = NLS.create( "MISMATCH_BETWEEN_FLOOR_FIELDS",
				"Configuration mismatch between some of the unit floors was found for the following fields: \n %1.\n" +
				 "To synchronize the configuration values," +
				 " please validate the dialog parameters and press the Apply button." );
	public static final String THE_MINIMUN_BIGGIER_MAXIMUM = NLS.create("THE_MINIMUN_BIGGIER_MAXIMUM", 
			"The minimum cannot be bigger then the maximum." );
	public static final String ACTIVATE_BIST_TEST = NLS.create("ACTIVATE_BIST_TEST", 
			"Attention, activating \"Built-in Test\" will disrupt service." );
	public static final String NOT_BIST_TEST = NLS.create("NOT_BIST_TEST", 
			"Note that you need to apply loopback on the Radio link and on the GbE interface (use fiber loopback for optical GbE)." );
	/**
	 * Only the first sentence goes through NLS.create. The newline and
	 * OutputMessage.EXIT_CONFRIM_MESSAGE are appended afterwards, so the key covers only the first
	 * part.
	 */
	public static final String STATISTICS_CLEAR = NLS.create("STATISTICS_CLEAR", 
			"Attention, activating \"Clear\" will erase the statistics data." ) + 
			"\n" + OutputMessage.EXIT_CONFRIM_MESSAGE;

}
