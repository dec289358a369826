/*
 * Converts lists of VADIRData records into the person service's SOAP response objects: contact
 * information built from the first record, or person search results built from every record. Both
 * static methods always return a response with its result object set. When the input list is null
 * or empty, that result carries a "Not Found" status and a fixed note instead. Dates go through
 * ServiceUtil.convertToXMLDate, which returns null for a null date.
 */
package gov.va.vba.vadir.bort.service.output;

import gov.va.schema.person.AddressType;
import gov.va.schema.person.Alias;
import gov.va.schema.person.ContactInfo;
import gov.va.schema.person.ContactInfos;
import gov.va.schema.person.Person;
import gov.va.schema.personservice.ArrayOfPerson;
import gov.va.schema.personservice.ContactInfoResults;
import gov.va.schema.personservice.FindPeopleByCriteriaResponse;
import gov.va.schema.personservice.GetContactInfoResponse;
import gov.va.schema.personservice.SearchResults;
import gov.va.vba.vadir.bort.service.util.ServiceUtil;
import gov.va.vba.vadir.data.VADIRData;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PersonServiceOutputTransformer {
	private static final Logger logger = LoggerFactory.getLogger("vadir.ws.logger");
	public static GetContactInfoResponse transformGetContactInfoOutput(List<VADIRData> listOfVADIRData) {
		GetContactInfoResponse contactInfoResponse = new GetContactInfoResponse();
		ContactInfoResults contactInfoResults = new ContactInfoResults();
		// Left null unless a record exists, and even then it is attached only when data was found,
		// so no not-found path sets results.
		ContactInfos contactInfos = null;
		if(listOfVADIRData != null && !listOfVADIRData.isEmpty()) {
			// Only the first record is read; any later records in the list are ignored.
			VADIRData res = listOfVADIRData.get(0);
			contactInfos = new ContactInfos();

			// Turns true once an address or at least one phone is copied, so a record with neither
			// is reported as Not Found.
			boolean dataExists = false;
			List<gov.va.vba.vadir.common.data.Address> addressList = res.getAddress();
			ContactInfo contactInfo = new ContactInfo();
			if(addressList != null && !addressList.isEmpty())
			{
				dataExists = true;
				// Only the first address is mapped, because the ContactInfo holds a single
				// address.
				gov.va.vba.vadir.common.data.Address address = addressList.get(0);
				contactInfo.setVaId(res.getDodEdiPnId());
				AddressType addressType = new AddressType();
				addressType.setAddressLine1(address.getAddressLine1());
				addressType.setAddressLine2(address.getAddressLine2());
				addressType.setCity(address.getCity());
				addressType.setCountryCode(address.getCountryCode());
				addressType.setEffectiveDate(ServiceUtil.convertToXMLDate(address.getEffectiveDate()));
				addressType.setState(address.getState());
				addressType.setZipcode(address.getZipCode());
				addressType.setZipcodeExtension(address.getZipCodeExtension());
				contactInfo.setAddress(addressType);
			}
			List<gov.va.vba.vadir.common.data.Phone> phoneList = res.getPhone();
			
			// A non-null but empty phone list adds nothing and leaves dataExists unchanged.
			if(phoneList != null ) {
				Iterator<gov.va.vba.vadir.common.data.Phone> it = phoneList.iterator();
				while(it.hasNext()) {
					gov.va.vba.vadir.common.data.Phone phone = it.next();
					dataExists = true;
					// The VA id is set here as well, so a record that has phones but no address
					// still carries it.
					contactInfo.setVaId(res.getDodEdiPnId());
					gov.va.schema.person.Phone responsePhone = new gov.va.schema.person.Phone();
					responsePhone.setPhoneNumber(phone.getPhoneNumber());
					responsePhone.setPhoneType(phone.getPhoneType());
					contactInfo.getPhone().add(responsePhone);
				}
			}


			if(dataExists) {
				contactInfos.getContactInfo().add(contactInfo);
				contactInfoResults.setResults(contactInfos);
				// Status and note come from the record itself, not from a fixed Success value.
				contactInfoResults.setCallStatus(res.getCallStatus());
				contactInfoResults.setCallStatusNote(res.getCallStatusNote());
				contactInfoResponse.setGetContactInfoReturn(contactInfoResults);
			}
			else
			{
				contactInfoResults.setCallStatus("Not Found");
				contactInfoResults.setCallStatusNote("No Data Found");
				contactInfoResponse.setGetContactInfoReturn(contactInfoResults);
			}
		}
		else 
		{
			contactInfoResults.setCallStatus("Not Found");
			contactInfoResults.setCallStatusNote("No Data Found");
			contactInfoResponse.setGetContactInfoReturn(contactInfoResults);
		}
		return contactInfoResponse;

	}
	public static FindPeopleByCriteriaResponse transformFindPeopleOutput(List<VADIRData> listOfVADIRData) {
		FindPeopleByCriteriaResponse findPeopleResponse = new FindPeopleByCriteriaResponse();
		ArrayOfPerson arrayOfPerson = null;
		SearchResults searchResults = new SearchResults();
		if(listOfVADIRData != null && !listOfVADIRData.isEmpty())
		{
			arrayOfPerson = new ArrayOfPerson();
			// Every record is visited, but only those whose call status equals "Success", ignoring
			// case, become Person entries.
			for(VADIRData res: listOfVADIRData) {

				if(res.getCallStatus() != null && res.getCallStatus().compareToIgnoreCase("Success") == 0) 
				{
					Person person = new Person();
					person.setCadency(res.getCadency());
					person.setDateOfBirth(ServiceUtil.convertToXMLDate(res.getDateOfBirth()));
					person.setDateOfDeath(ServiceUtil.convertToXMLDate(res.getDeathDate()));
					person.setDeathInd(res.getDeathIndicator());
					person.setFirstName(res.getFirstName());
					person.setGender(res.getGender());
					person.setRace(res.getRace());
					person.setLastName(res.getLastName());
					person.setMiddleName(res.getMiddleName());
					person.setSocialSecurityNumber(res.getSsn());
					person.setVaId(res.getDodEdiPnId());
					searchResults.setCallStatus(res.getCallStatus());
					searchResults.setCallStatusNote(res.getCallStatusNote());
					// Aliases are copied only when the record's alias list is non-null and
					// non-empty.
					if(CollectionUtils.isNotEmpty(res.getAlias())) {
						for(gov.va.vba.vadir.common.data.NameAlias alias : res.getAlias()) {
							Alias responseAlias = new Alias();
							responseAlias.setFirstName(alias.getFirstName());
							responseAlias.setLastName(alias.getLastName());
							responseAlias.setEffectiveDate(ServiceUtil.convertToXMLDate(alias.getEffectiveDate()));
							person.getAlias().add(responseAlias);
						}

					}
					arrayOfPerson.getPerson().add(person);
				}
				// This runs for every record, so the response ends with the status and note of the
				// last record in the list.
				searchResults.setCallStatus(res.getCallStatus());
				searchResults.setCallStatusNote(res.getCallStatusNote());
			}
			searchResults.setResults(arrayOfPerson);


			// Counts all input records, including those skipped for a non-Success status.
			searchResults.setAvailableCount(listOfVADIRData.size());

			findPeopleResponse.setFindPeopleByCriteriaReturn(searchResults);

		}
		else
		{
			searchResults.setCallStatus("Not Found");
			searchResults.setCallStatusNote("Framwork Returned a null set");
			searchResults.setAvailableCount(0);
			findPeopleResponse.setFindPeopleByCriteriaReturn(searchResults);

		}
		// Any final status other than Success forces the count to zero. For example, statuses
		// Success, Success, Error add two persons but report 0, because Error came last.
		if(!"Success".equalsIgnoreCase(searchResults.getCallStatus()))
			searchResults.setAvailableCount(0);
		
		return findPeopleResponse;

	}

}
