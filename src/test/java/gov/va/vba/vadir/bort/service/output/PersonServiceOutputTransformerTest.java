/*
 * Unit tests of PersonServiceOutputTransformer that feed it hand-built VADIRData lists and read
 * the wrapped SearchResults or ContactInfoResults. They fix how call statuses decide which records
 * become persons, and the value of availableCount. They also fix when a result counts as Not
 * Found.
 */
package gov.va.vba.vadir.bort.service.output;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import gov.va.schema.personservice.ContactInfoResults;
import gov.va.schema.personservice.SearchResults;
import gov.va.vba.vadir.data.VADIRData;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class PersonServiceOutputTransformerTest {

	/**
	 * Only the call status is set; names, addresses, phones and aliases stay null.
	 */
	private static VADIRData record(String callStatus) {
		VADIRData data = new VADIRData();
		data.setCallStatus(callStatus);
		return data;
	}

	@Test
	public void onlySuccessRecordsBecomePersonsAndLastStatusSetsTheCount() {
		// With "Error" then lowercase "success", only the second record becomes a person, so the
		// match ignores case. The count is 2, the size of the list, because the last status is a
		// success.
		SearchResults results = PersonServiceOutputTransformer
				.transformFindPeopleOutput(Arrays.asList(record("Error"), record("success")))
				.getFindPeopleByCriteriaReturn();
		assertEquals(1, results.getResults().getPerson().size());
		assertEquals(2, results.getAvailableCount());

		// When the last record's status is Error, that status is reported and the count drops to
		// 0, even though one person was still produced.
		results = PersonServiceOutputTransformer
				.transformFindPeopleOutput(Arrays.asList(record("Success"), record("Error")))
				.getFindPeopleByCriteriaReturn();
		assertEquals(1, results.getResults().getPerson().size());
		assertEquals("Error", results.getCallStatus());
		assertEquals(0, results.getAvailableCount());

		// A null status on the last record also gives a count of 0.
		results = PersonServiceOutputTransformer
				.transformFindPeopleOutput(Arrays.asList(record("Success"), record(null)))
				.getFindPeopleByCriteriaReturn();
		assertEquals(0, results.getAvailableCount());
	}

	@Test
	public void emptySearchIsNotFound() {
		// An empty list yields the status Not Found rather than an empty success.
		assertEquals("Not Found", PersonServiceOutputTransformer.transformFindPeopleOutput(Collections.emptyList())
				.getFindPeopleByCriteriaReturn().getCallStatus());
	}

	@Test
	public void recordWithoutAddressOrPhonesIsNotFound() {
		// A Success record whose address and phone lists are null gives Not Found and no results
		// object.
		ContactInfoResults results = PersonServiceOutputTransformer
				.transformGetContactInfoOutput(Collections.singletonList(record("Success")))
				.getGetContactInfoReturn();
		assertEquals("Not Found", results.getCallStatus());
		assertNull(results.getResults());
	}
}
