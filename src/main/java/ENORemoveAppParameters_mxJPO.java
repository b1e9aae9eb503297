import com.matrixone.vplm.parameterizationDefinition.centralConfiguration.CentralConfigurationManager;

import matrix.db.Context;

public class ENORemoveAppParameters_mxJPO {

	// Empty Constructor
	public ENORemoveAppParameters_mxJPO() {
	}

	// Constructor
	public ENORemoveAppParameters_mxJPO(Context context, String[] args) throws Exception {

	}

	/**
	 * Errors from removing the definition file are printed and swallowed, so this always returns
	 * 0.
	 */
	public int mxMain(Context context, String[] args) throws Exception {
		try {
			CentralConfigurationManager.removeDefinitionFile(context, args);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}
}
