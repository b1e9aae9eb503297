// Stand-in for the platform's ParameterizationUpgrade: checks the login and the install folder and
// records the upgrade as "upgrade PATH|user|LOGIN"; the upgrade itself is the platform's.
package com.matrixone.vplm.parameterizationUpgrade;

import java.io.File;

import matrix.db.Context;

public class ParameterizationUpgrade {

	public ParameterizationUpgrade(Context context) {
	}

	public int launchUpgrade(Context context, String installPath, String login, String password) {
		if (!password.equals(context.get("user " + login, "password"))) {
			System.out.println("Upgrade refused: wrong password for user " + login);
			return 1;
		}
		if (!new File(installPath).isDirectory()) {
			System.out.println("Upgrade refused: install path " + installPath + " is no folder");
			return 1;
		}
		context.set("upgrade " + installPath, "user", login);
		return 0;
	}
}
