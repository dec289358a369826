/* Stand-in for the VADIR data framework, which can't be had here: only the members this service calls. */
package gov.va.vba.vadir.common.data;

public class Phone {

	private String phoneNumber;
	private String phoneType;

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public String getPhoneType() {
		return phoneType;
	}
}
