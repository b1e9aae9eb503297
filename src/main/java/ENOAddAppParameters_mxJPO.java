/*
 * Registers a parameter definition by handing the JPO arguments unchanged to
 * CentralConfigurationManager.addDefinitionFile; any exception is printed and swallowed, so mxMain
 * returns 0 whether or not the call succeeded.
 */
import com.matrixone.vplm.parameterizationDefinition.centralConfiguration.CentralConfigurationManager;

import matrix.db.Context;

public class ENOAddAppParameters_mxJPO {

	// Empty Constructor
	public ENOAddAppParameters_mxJPO() {
	}

	// Constructor
	public ENOAddAppParameters_mxJPO(Context context, String[] args) throws Exception {

	}

	public int mxMain(Context context, String[] args) throws Exception {
		try {
			CentralConfigurationManager.addDefinitionFile(context, args);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
}
