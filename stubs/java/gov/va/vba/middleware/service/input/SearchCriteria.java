/* Stand-in for the VADIR data framework, which can't be had here: only the members this service calls. */
package gov.va.vba.middleware.service.input;

import java.util.Date;

/**
 * What a request searches by. A search type of 0 asks for an exact match.
 */
public class SearchCriteria {

	private Long dodEdiPnId;
	private String ssn;
	private int socialSecurityNumberSrchTyp;
	private String firstName;
	private String lastName;
	private int lastNameSrchTyp;
	private Date dateOfBirth;

	public Long getDodEdiPnId() {
		return dodEdiPnId;
	}

	public void setDodEdiPnId(Long dodEdiPnId) {
		this.dodEdiPnId = dodEdiPnId;
	}

	public String getSsn() {
		return ssn;
	}

	public void setSsn(String ssn) {
		this.ssn = ssn;
	}

	public void setSocialSecurityNumberSrchTyp(int socialSecurityNumberSrchTyp) {
		this.socialSecurityNumberSrchTyp = socialSecurityNumberSrchTyp;
	}

	public String getFirstName() {
		return firstName;
	}

	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}

	public String getLastName() {
		return lastName;
	}

	public void setLastName(String lastName) {
		this.lastName = lastName;
	}

	public void setLastNameSrchTyp(int lastNameSrchTyp) {
		this.lastNameSrchTyp = lastNameSrchTyp;
	}

	public Date getDateOfBirth() {
		return dateOfBirth;
	}

	public void setDateOfBirth(Date dateOfBirth) {
		this.dateOfBirth = dateOfBirth;
	}
}
