// Stand-in for the platform's ParameterizationTrace: a named trace written to standard error.
package com.matrixone.vplm.parameterizationUtilities;

public class ParameterizationTrace {

	private final String name;

	private ParameterizationTrace(String name) {
		this.name = name;
	}

	public static ParameterizationTrace get(String name) {
		return new ParameterizationTrace(name);
	}

	public void traceText(String text) {
		System.err.println("[" + name + "] " + text);
	}
}
