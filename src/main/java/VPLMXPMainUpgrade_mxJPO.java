/*
 * Launches the parameterization upgrade after choosing an install path and login from the
 * arguments and checking that the login exists as a user. Two arguments are login and password,
 * with the path taken from the MATRIXINSTALL environment value; three arguments put the path
 * first; any other count falls back to MATRIXINSTALL and the user creator. Returns 0 on success, 1
 * when the user is unknown or launchUpgrade reports non-zero, and -1 for a null args array or any
 * exception.
 */
import com.matrixone.vplm.parameterizationUpgrade.ParameterizationUpgrade;
import com.matrixone.vplm.parameterizationUtilities.MatrixUtilities;
import com.matrixone.vplm.parameterizationUtilities.ParameterizationTrace;

import matrix.db.Context;
import matrix.db.Environment;

public class VPLMXPMainUpgrade_mxJPO {

	private static final ParameterizationTrace _trace = ParameterizationTrace.get("ParameterizationImportExport");

	private static void debug(String stringToDebug) {
		_trace.traceText(stringToDebug);
	}

	// Empty Constructor
	public VPLMXPMainUpgrade_mxJPO() {
	}

	// Constructor
	public VPLMXPMainUpgrade_mxJPO(Context context, String[] args) throws Exception {

	}

	public int mxMain(Context context, String[] args) throws Exception {
		int iReturn = -1;
		try {
			debug("VPLMXPMainUpgrade JPO : starting ...");

			if (args != null) {
				MatrixUtilities.forceLicenses(new String[0]);

				String matrixInstallPath = "";
				int codeReturn = 1;
				String login = "";
				String pwd = "";

				if (args.length == 2)
				{
					matrixInstallPath = Environment.getValue(context, "MATRIXINSTALL");
					login = args[0];
					pwd = args[1];
				} else if (args.length == 3) {
					matrixInstallPath = args[0];
					login = args[1];
					pwd = args[2];
				} else // any other number of parameters, use default
				{
					matrixInstallPath = Environment.getValue(context, "MATRIXINSTALL");
					login = "creator";
					pwd = "";
				}

				String strUserPredefined = MatrixUtilities.executeMQL(context, "list user $1", new String[] { login });
				// When list user returns null, codeReturn keeps its initial 1, so the user is
				// treated as undefined and the upgrade is skipped.
				if (strUserPredefined != null) {
					strUserPredefined = strUserPredefined.trim();
					// Example: login creator with trimmed output creator sets 0, while an empty or
					// different output keeps 1.
					if ("".equals(strUserPredefined) || !strUserPredefined.equals(login))// if not defined
						codeReturn = 1;
					else
						codeReturn = 0;

				}
				if (codeReturn == 1) {
					System.out.println("VPLMXPMainUpgrade JPO : user " + login + " doesn't exist in DB");
					debug("VPLMXPMainUpgrade JPO : user " + login + " doesn't exist in DB");

				} else if (new ParameterizationUpgrade(context).launchUpgrade(context, matrixInstallPath, login, pwd) != 0)
					codeReturn = 1;

				System.out.println("VPLMXPMainUpgrade JPO : ending with code = " + codeReturn);
				debug("VPLMXPMainUpgrade JPO : ending with code = " + codeReturn);
				System.out.flush();
				return codeReturn;
			}

		} catch (Exception ex) {
			return -1;
		}

		return iReturn;
	}
}
