/*
 * Checked fault that adds nothing to ServiceFault; its class alone marks a data service that could
 * not be reached.
 */
package gov.va.schema.personservice;

/**
 * Fault of the PersonService operations raised when the data service can't be reached.
 */
public class ServiceNotAvailableFault extends ServiceFault {

	public ServiceNotAvailableFault(String message, String faultInfo) {
		super(message, faultInfo);
	}
}
