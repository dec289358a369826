/* Stand-in for the VADIR data framework, which can't be had here: only the members this service calls. */
package gov.va.vba.middleware.exception;

public class VADIRServiceException extends Exception {

	public VADIRServiceException(String message) {
		super(message);
	}
}
