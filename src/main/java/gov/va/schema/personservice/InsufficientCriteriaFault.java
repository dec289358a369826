/*
 * Checked fault that adds nothing to ServiceFault; its class alone marks a search sent without
 * usable criteria.
 */
package gov.va.schema.personservice;

/**
 * Fault of the PersonService operations raised when the search criteria are missing or empty.
 */
public class InsufficientCriteriaFault extends ServiceFault {

	public InsufficientCriteriaFault(String message, String faultInfo) {
		super(message, faultInfo);
	}
}
