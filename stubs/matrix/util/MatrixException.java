// Stand-in for the platform's MatrixException: the error its kernel calls throw.
package matrix.util;

public class MatrixException extends Exception {

	public MatrixException(String message) {
		super(message);
	}
}
