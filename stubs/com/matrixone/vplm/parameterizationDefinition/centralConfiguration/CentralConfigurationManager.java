// Stand-in for the platform's CentralConfigurationManager: records the applications' parameter
// definition files as "definition FILENAME|file|PATH".
package com.matrixone.vplm.parameterizationDefinition.centralConfiguration;

import java.io.File;
import java.io.FileNotFoundException;

import matrix.db.Context;
import matrix.util.MatrixException;

public class CentralConfigurationManager {

	/** args[0] is the path of the definition file. */
	public static void addDefinitionFile(Context context, String[] args) throws FileNotFoundException {
		File file = new File(args[0]);
		if (!file.isFile())
			throw new FileNotFoundException(args[0]);
		context.set("definition " + file.getName(), "file", args[0]);
	}

	/** args[0] is the path or the name of the definition file. */
	public static void removeDefinitionFile(Context context, String[] args) throws MatrixException {
		String name = new File(args[0]).getName();
		if (context.remove("definition " + name) == null)
			throw new MatrixException("No definition file " + name);
	}
}
