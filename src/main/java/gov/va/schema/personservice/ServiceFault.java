package gov.va.schema.personservice;

/**
 * Fault of the PersonService operations. The message is a short error text and faultInfo the text
 * of the fault itself.
 */
public class ServiceFault extends Exception {

	private final String faultInfo;

	public ServiceFault(String message, String faultInfo) {
		super(message);
		this.faultInfo = faultInfo;
	}

	public String getFaultInfo() {
		return faultInfo;
	}
}
