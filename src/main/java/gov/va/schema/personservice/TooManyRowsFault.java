/*
 * Checked fault that adds nothing to ServiceFault; its class alone marks a search that matched too
 * many records.
 */
package gov.va.schema.personservice;

/**
 * Fault of the PersonService operations raised when the search matches more records than the data service returns.
 */
public class TooManyRowsFault extends ServiceFault {

	public TooManyRowsFault(String message, String faultInfo) {
		super(message, faultInfo);
	}
}
