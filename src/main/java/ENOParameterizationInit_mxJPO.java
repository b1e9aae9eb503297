/*
 * With no arguments it calls getData() on each handler in a one-element array holding an
 * AppIntHandler. With arguments, each argument equal to VpmCbpMapping makes it look up the
 * VPLMInteg-SynchParameters policy and grant VPLMAdmin read, modify and show access in its Exists
 * state. Exceptions are printed and swallowed, and mxMain always returns 0.
 */
import com.matrixone.vplm.ParameterizationInfrastructure.IXPHandler;
import com.matrixone.vplm.applicationsIntegrationInfra.AppIntHandler;
import com.matrixone.vplm.parameterizationUtilities.MatrixUtilities;

import matrix.db.Context;

public class ENOParameterizationInit_mxJPO {

	// Empty Constructor
	public ENOParameterizationInit_mxJPO() {
	}

	// Constructor
	public ENOParameterizationInit_mxJPO(Context context, String[] args) throws Exception {

	}

	public int mxMain(Context context, String[] args) throws Exception {
		try {
			if (args.length < 1)// Default Behavior for populate the cache from DB
			{
				IXPHandler[] listOfHandler = { new AppIntHandler(context) };
				for (IXPHandler handler : listOfHandler)
					handler.getData();

			} else // debug hook to by pass policy lock on VpmCbpMapping
			{
				for (String sHandler : args) {

					if ("VpmCbpMapping".equals(sHandler)) {
						String mqlGetPolicy = "list policy $1";
						String[] args1 = { "VPLMInteg-SynchParameters" };
						String strResu = MatrixUtilities.executeMQL(context, mqlGetPolicy, args1);
						// The mod runs only when the listing returns exactly the policy name; a
						// null, empty or different result skips it.
						if (strResu != null && "VPLMInteg-SynchParameters".equals(strResu)) {
							String mqlUnlockPolicy = "mod policy $1 state $2 user $3 $4,$5,$6";
							String[] args2 = {"VPLMInteg-SynchParameters", "Exists", "VPLMAdmin", "read", "modify", "show" };
							MatrixUtilities.executeMQL(context, mqlUnlockPolicy, args2);

						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
}
