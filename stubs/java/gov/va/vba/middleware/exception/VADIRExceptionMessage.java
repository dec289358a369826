/* Stand-in for the VADIR data framework, which can't be had here: only the members this service calls. */
package gov.va.vba.middleware.exception;

/**
 * Texts of the VADIRServiceException messages that callers look for.
 */
public enum VADIRExceptionMessage {
	No_Data_Found("No Data Found"),
	Too_Many_Rows("Too many rows returned");

	public final String exceptionMessage;

	VADIRExceptionMessage(String exceptionMessage) {
		this.exceptionMessage = exceptionMessage;
	}
}
