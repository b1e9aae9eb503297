// Stand-in for the platform's MatrixUtilities: runs MQL commands for the programs.
package com.matrixone.vplm.parameterizationUtilities;

import matrix.db.Context;
import matrix.db.MQLCommand;

public class MatrixUtilities {

	/** The trimmed result of the command, or null, printing the error, when it fails. */
	public static String executeMQL(Context context, String command, String[] args) {
		MQLCommand mql = new MQLCommand();
		mql.open(context);
		if (mql.executeCommand(context, command, args))
			return mql.getResult().trim();
		System.err.println("MQL error: " + mql.getError());
		return null;
	}

	/** The stand-in platform has no licensing: this forces nothing and checks nothing. */
	public static void forceLicenses(String[] licenses) {
	}
}
