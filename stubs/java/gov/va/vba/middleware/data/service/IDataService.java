/* Stand-in for the VADIR data framework, which can't be had here: only the members this service calls. */
package gov.va.vba.middleware.data.service;

import gov.va.vba.middleware.exception.VADIRServiceException;
import gov.va.vba.middleware.service.input.Facade;
import gov.va.vba.vadir.data.VADIRData;

import java.util.List;

/**
 * Answers the request that a facade describes with the matching VADIR records.
 */
public interface IDataService {

	List<VADIRData> getVADIRData(Facade facade) throws VADIRServiceException;
}
