/*
 * Validates person-service input: a non-positive person id gets a fault code and message stored on
 * the request, then a ServiceFault is thrown. A separate check reports whether search criteria
 * lack SSN, first name, last name and date of birth.
 */
package gov.va.vba.vadir.bort.service.validation;

import gov.va.schema.personservice.SearchCriteria;
import gov.va.schema.personservice.ServiceFault;
import gov.va.vba.vadir.bort.service.util.Ch33Constants;
import gov.va.vba.vadir.bort.service.util.ServiceUtil;

import javax.servlet.http.HttpServletRequest;

public class PersonServiceValidator {

	public static void validatePersonId(long personId, HttpServletRequest request) throws ServiceFault {
		// Zero is rejected as well as negatives.
		if (personId <= 0) {
			request.setAttribute(Ch33Constants.FAULT_CODE, Ch33Constants.PERSON_SERVICE_FAULT);
			request.setAttribute(Ch33Constants.FAULT_STRING,
					"Input parameter value for Person Id is invalid !");
			throw new ServiceFault("Input Error ",
					"Input parameter value for Person Id is invalid !");
		}
	}

	public static boolean criteriaEmpty(SearchCriteria criteria) {
		// Returns true only when all four fields are absent, so a criteria object holding just a
		// date of birth yields false.
		if (ServiceUtil.isNull(criteria.getSsn())
				&& ServiceUtil.isNull(criteria.getFirstName())
				&& ServiceUtil.isNull(criteria.getLastName())
				&& criteria.getDateOfBirth() == null) {
			return true;
		}
		return false;
	}
}
