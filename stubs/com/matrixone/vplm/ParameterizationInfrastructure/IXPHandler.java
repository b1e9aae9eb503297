// Stand-in for the platform's IXPHandler: a handler that loads its data from the database.
package com.matrixone.vplm.ParameterizationInfrastructure;

public interface IXPHandler {

	void getData() throws Exception;
}
