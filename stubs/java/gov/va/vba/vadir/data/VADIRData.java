/* Stand-in for the VADIR data framework, which can't be had here: only the members this service calls. */
package gov.va.vba.vadir.data;

import gov.va.vba.vadir.common.data.Address;
import gov.va.vba.vadir.common.data.NameAlias;
import gov.va.vba.vadir.common.data.Phone;

import java.util.Date;
import java.util.List;

/**
 * One person record of VADIR, with the status of the call that returned it.
 */
public class VADIRData {

	private Long dodEdiPnId;
	private String ssn;
	private String firstName;
	private String middleName;
	private String lastName;
	private String cadency;
	private Date dateOfBirth;
	private Date deathDate;
	private String deathIndicator;
	private String gender;
	private String race;
	private List<Address> address;
	private List<Phone> phone;
	private List<NameAlias> alias;
	private String callStatus;
	private String callStatusNote;

	public Long getDodEdiPnId() {
		return dodEdiPnId;
	}

	public String getSsn() {
		return ssn;
	}

	public String getFirstName() {
		return firstName;
	}

	public String getMiddleName() {
		return middleName;
	}

	public String getLastName() {
		return lastName;
	}

	public String getCadency() {
		return cadency;
	}

	public Date getDateOfBirth() {
		return dateOfBirth;
	}

	public Date getDeathDate() {
		return deathDate;
	}

	public String getDeathIndicator() {
		return deathIndicator;
	}

	public String getGender() {
		return gender;
	}

	public String getRace() {
		return race;
	}

	public List<Address> getAddress() {
		return address;
	}

	public List<Phone> getPhone() {
		return phone;
	}

	public List<NameAlias> getAlias() {
		return alias;
	}

	public String getCallStatus() {
		return callStatus;
	}

	public void setCallStatus(String callStatus) {
		this.callStatus = callStatus;
	}

	public String getCallStatusNote() {
		return callStatusNote;
	}
}
