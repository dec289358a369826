/* Stand-in for the VADIR data framework, which can't be had here: it takes the place of the VADIR database. */
package gov.va.vba.middleware.data.service;

import gov.va.vba.middleware.exception.VADIRExceptionMessage;
import gov.va.vba.middleware.exception.VADIRServiceException;
import gov.va.vba.middleware.service.input.Facade;
import gov.va.vba.middleware.service.input.SearchCriteria;
import gov.va.vba.middleware.service.util.ServiceOperation;
import gov.va.vba.vadir.data.VADIRData;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.time.DateUtils;

import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * Answers every request from the person records of vadir-data.json, read once at start.
 */
public class FileDataService implements IDataService {

	/** The most records a search returns; a search that matches more is refused. */
	private static final int MAX_ROWS = 2;

	private final List<VADIRData> records;

	public FileDataService() throws IOException {
		ObjectMapper mapper = new ObjectMapper().setVisibility(PropertyAccessor.FIELD, Visibility.ANY)
				.setTimeZone(TimeZone.getDefault());
		try (InputStream in = getClass().getResourceAsStream("/vadir-data.json")) {
			records = mapper.readValue(in, new TypeReference<List<VADIRData>>() {});
		}
	}

	@Override
	public List<VADIRData> getVADIRData(Facade facade) throws VADIRServiceException {
		if (StringUtils.isEmpty(facade.getClientAuthenticationKey()))
			throw new VADIRServiceException("Client authentication key is missing");
		SearchCriteria criteria = facade.getSearchCriteria();
		List<VADIRData> found = new ArrayList<VADIRData>();
		for (VADIRData data : records) {
			if (facade.getServiceOperation() == ServiceOperation.getEBenefitsContactInfo
					? data.getDodEdiPnId().equals(criteria.getDodEdiPnId()) : matches(criteria, data)) {
				data.setCallStatus("Success");
				found.add(data);
			}
		}
		if (found.isEmpty())
			throw new VADIRServiceException(VADIRExceptionMessage.No_Data_Found.exceptionMessage);
		if (found.size() > MAX_ROWS)
			throw new VADIRServiceException(VADIRExceptionMessage.Too_Many_Rows.exceptionMessage);
		return found;
	}

	/** Same SSN; same names, ignoring case, and same day of birth where these are given. */
	private static boolean matches(SearchCriteria criteria, VADIRData data) {
		return StringUtils.equals(criteria.getSsn(), data.getSsn())
				&& (StringUtils.isEmpty(criteria.getFirstName()) || criteria.getFirstName().equalsIgnoreCase(data.getFirstName()))
				&& (StringUtils.isEmpty(criteria.getLastName()) || criteria.getLastName().equalsIgnoreCase(data.getLastName()))
				&& (criteria.getDateOfBirth() == null
						|| data.getDateOfBirth() != null && DateUtils.isSameDay(criteria.getDateOfBirth(), data.getDateOfBirth()));
	}
}
