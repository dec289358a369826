/*
 * PersonServiceValidator.criteriaEmpty treats an empty-string SSN as no value, and one filled
 * field, here the first name, makes the criteria non-empty.
 */
package gov.va.vba.vadir.bort.service.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import gov.va.schema.personservice.SearchCriteria;

import org.junit.Test;

public class PersonServiceValidatorTest {

	@Test
	public void criteriaAreEmptyOnlyWithoutAnyValue() {
		SearchCriteria criteria = new SearchCriteria();
		criteria.setSsn("");
		assertTrue(PersonServiceValidator.criteriaEmpty(criteria));
		criteria.setFirstName("John");
		assertFalse(PersonServiceValidator.criteriaEmpty(criteria));
	}
}
