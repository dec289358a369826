/*
 * Checked base exception of the PersonService faults; every subclass passes its message and fault
 * text straight to this constructor.
 */
package gov.va.schema.personservice;

/**
 * Fault of the PersonService operations. The message is a short error text; the text of the fault
 * itself, faultInfo, reaches the caller as the fault string that the endpoint stores on the request
 * for PersonExceptionResolver.
 */
public class ServiceFault extends Exception {

	public ServiceFault(String message, String faultInfo) {
		super(message);
	}
}
