/*
 * Calls TeamAttributeCustomize.invalidateDicoCacheJPO and returns its status code unchanged; a
 * non-zero code only adds a warning line to standard output, and exceptions are not caught, so
 * they propagate out of mxMain.
 */
import com.matrixone.vplm.TeamAttributeCustomize.TeamAttributeCustomize;

import matrix.db.Context;

public class ParamResetDicoCache_mxJPO {

	private void debug(String message) {
		System.out.println("invalidateDicoCache ... :: " + message);
	}

	public ParamResetDicoCache_mxJPO() {
	}

	public ParamResetDicoCache_mxJPO(Context context, String[] args) throws Exception {
	}

	public int mxMain(Context context, String[] args) throws Exception {
		int iReturn = 0;
		debug(":: Inside");
		iReturn = new TeamAttributeCustomize(context).invalidateDicoCacheJPO(context);
		if (iReturn != 0)
			debug("WARNING :: we have an issue after calling invalidateDicoCacheJPO ...");
		else
			debug("Alles ist gut ! Tudo Bem!");

		return iReturn;
	}
}
