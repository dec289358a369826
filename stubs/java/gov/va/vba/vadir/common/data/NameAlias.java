/* Stand-in for the VADIR data framework, which can't be had here: only the members this service calls. */
package gov.va.vba.vadir.common.data;

import java.util.Date;

public class NameAlias {

	private String firstName;
	private String lastName;
	private Date effectiveDate;

	public String getFirstName() {
		return firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public Date getEffectiveDate() {
		return effectiveDate;
	}
}
