/* Stand-in for the VADIR data framework, which can't be had here: only the members this service calls. */
package gov.va.vba.vadir.common.data;

import java.util.Date;

public class Address {

	private String addressLine1;
	private String addressLine2;
	private String city;
	private String state;
	private String zipCode;
	private String zipCodeExtension;
	private String countryCode;
	private Date effectiveDate;

	public String getAddressLine1() {
		return addressLine1;
	}

	public String getAddressLine2() {
		return addressLine2;
	}

	public String getCity() {
		return city;
	}

	public String getState() {
		return state;
	}

	public String getZipCode() {
		return zipCode;
	}

	public String getZipCodeExtension() {
		return zipCodeExtension;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}
}
