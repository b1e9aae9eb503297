// Stand-in for the platform's NewTypingDataMigration: puts the objects of the given types on their
// type's extension interface XP_TYPE_Ext.
package com.matrixone.vplm.parameterizationERAttributeMigration;

import matrix.db.Context;

public class NewTypingDataMigration {

	private final Context context;
	private final String[] types;

	public NewTypingDataMigration(Context context, String[] types) {
		if (types == null || types.length == 0)
			throw new IllegalArgumentException("No type to migrate");
		this.context = context;
		this.types = types;
	}

	/** The number of types that have no extension interface. */
	public int migrate() {
		int typesWithoutInterface = 0;
		for (String type : types) {
			String interfaceName = "XP_" + type + "_Ext";
			if (context.object("interface " + interfaceName) == null) {
				System.out.println("No interface " + interfaceName + " for type " + type);
				typesWithoutInterface++;
				continue;
			}
			int count = 0;
			for (String object : context.names("bus " + type + " ")) {
				context.set(object, "interface[" + interfaceName + "]", "TRUE");
				count++;
			}
			System.out.println(count + " objects of type " + type + " migrated");
		}
		return typesWithoutInterface;
	}
}
