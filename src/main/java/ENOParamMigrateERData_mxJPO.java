/*
 * Runs a data migration by building a NewTypingDataMigration from the context and arguments and
 * returning its migrate() result; an exception during construction or migration is printed and
 * mxMain returns -1.
 */
import com.matrixone.vplm.parameterizationERAttributeMigration.NewTypingDataMigration;

import matrix.db.Context;

public class ENOParamMigrateERData_mxJPO {

	// Empty Constructor
	public ENOParamMigrateERData_mxJPO() {
	}

	// Constructor
	public ENOParamMigrateERData_mxJPO(Context context, String[] args) throws Exception {

	}

	public int mxMain(Context context, String[] args) throws Exception {
		try {
			NewTypingDataMigration dataMigration = new NewTypingDataMigration(context, args);
			return dataMigration.migrate();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return -1;
	}
}
