// Stand-in for the platform's AppIntHandler: caches, by name, the objects that hold the
// applications' synchronized parameters (policy VPLMInteg-SynchParameters).
package com.matrixone.vplm.applicationsIntegrationInfra;

import java.util.HashMap;
import java.util.Map;

import com.matrixone.vplm.ParameterizationInfrastructure.IXPHandler;

import matrix.db.BusinessObject;
import matrix.db.Context;
import matrix.db.Query;
import matrix.util.MatrixException;

public class AppIntHandler implements IXPHandler {

	public static final Map<String, BusinessObject> cache = new HashMap<String, BusinessObject>();

	private final Context context;

	public AppIntHandler(Context context) {
		this.context = context;
	}

	public void getData() throws MatrixException {
		Query query = new Query();
		query.setWhereExpression("policy==VPLMInteg-SynchParameters");
		for (BusinessObject object : query.evaluate(context))
			cache.put(object.getName(), object);
		System.out.println("AppIntHandler: " + cache.size() + " objects cached");
	}
}
