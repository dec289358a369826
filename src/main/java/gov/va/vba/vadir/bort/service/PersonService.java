/*
 * Serves two SOAP operations in the PersonService namespace: looking up a person's contact
 * information by id, and searching for people by SSN, name and date of birth. Each handler records
 * its input on the current HTTP request, builds a Facade naming the business service, operation,
 * search criteria and client key, passes it to the data service, and turns the result into the
 * response type. On failure it stores a fault code and fault string as request attributes before
 * throwing a SOAP fault. PersonExceptionResolver reads those attributes to rewrite the fault, and
 * PersonServiceHandler reads them to build the audit line.
 */
package gov.va.vba.vadir.bort.service;

import gov.va.schema.personservice.FindPeopleByCriteria;
import gov.va.schema.personservice.FindPeopleByCriteriaResponse;
import gov.va.schema.personservice.GetContactInfo;
import gov.va.schema.personservice.GetContactInfoResponse;
import gov.va.schema.personservice.InsufficientCriteriaFault;
import gov.va.schema.personservice.ServiceFault;
import gov.va.schema.personservice.ServiceNotAvailableFault;
import gov.va.schema.personservice.TooManyRowsFault;
import gov.va.vba.middleware.data.service.IDataService;
import gov.va.vba.middleware.exception.VADIRExceptionMessage;
import gov.va.vba.middleware.exception.VADIRServiceException;
import gov.va.vba.middleware.service.input.Facade;
import gov.va.vba.middleware.service.input.SearchCriteria;
import gov.va.vba.middleware.service.util.Service;
import gov.va.vba.middleware.service.util.ServiceOperation;
import gov.va.vba.vadir.bort.service.output.PersonServiceOutputTransformer;
import gov.va.vba.vadir.bort.service.util.Ch33Constants;
import gov.va.vba.vadir.bort.service.util.PropertyLoader;
import gov.va.vba.vadir.bort.service.util.ServiceUtil;
import gov.va.vba.vadir.bort.service.validation.PersonServiceValidator;

import javax.servlet.http.HttpServletRequest;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.ws.server.endpoint.annotation.Endpoint;
import org.springframework.ws.server.endpoint.annotation.PayloadRoot;
import org.springframework.ws.server.endpoint.annotation.RequestPayload;
import org.springframework.ws.server.endpoint.annotation.ResponsePayload;

@Endpoint
public class PersonService {

	private static final Logger logger = LoggerFactory.getLogger("vadir.ws.logger");

	public static final String NAMESPACE_URI = "http://www.va.gov/schema/PersonService";
	public static final String SCHEMA_NAMESPACE_URI = "http://www.va.gov/schema/Person";
	public static final String GET_PERSONS_REQUEST = "getPerson";
	public static final String GET_CONTACT_INFO_REQUEST = "getContactInfo";
	public static final String GET_SERVICE_PERIOD_REQUEST = "getServicePeriods";
	public static final String GET_KICKER_INFO_REQUEST = "getKickerInfo";
	public static final String FIND_PEOPLE_BY_CRITERIA_REQUEST = "findPeopleByCriteria";
	
	/**
	 * Data service that runs every Facade built here; getContactInfo and findPeopleByCriteria both
	 * depend on it.
	 */
	@Autowired
	private IDataService frameworkService;

	private String clientAuthentication;
	
	@PayloadRoot(localPart = GET_CONTACT_INFO_REQUEST, namespace = NAMESPACE_URI)
	@ResponsePayload
	public GetContactInfoResponse getContactInfo(@RequestPayload GetContactInfo getContactInfoRequest) throws ServiceNotAvailableFault,
			ServiceFault  {
		HttpServletRequest request =ServiceUtil.getHttpServletRequest();
		// Stored before validation so the audit line written in
		// PersonServiceHandler.afterCompletion still shows the requested id when validation
		// rejects it; concatenating with "" turns the id into a string.
		request.setAttribute(Ch33Constants.INPUT_PARAMETERS, getContactInfoRequest.getPersonId()+"");
		//Validating personId
		PersonServiceValidator.validatePersonId(getContactInfoRequest.getPersonId(),request);
		
		// The person id is sent as the DodEdiPnId criterion to the eBenefits contact info
		// operation.
		Facade facade = getFacadeByVaId(getContactInfoRequest.getPersonId(), ServiceOperation.getEBenefitsContactInfo);
		try {
			return PersonServiceOutputTransformer.transformGetContactInfoOutput(frameworkService.getVADIRData(facade));
					
		}catch(VADIRServiceException se){
			// A no-data-found message is not logged as an error, but it still becomes a
			// ServiceFault below; a null message is also not logged.
			if(se.getMessage() !=null && !se.getMessage().contains(VADIRExceptionMessage.No_Data_Found.exceptionMessage)){
			logger.error("Error while calling Business Service for getContactInfo ",se);
			}
			
			// Fault attributes must be set before throwing, because the exception resolver and the
			// audit handler read them after this method has exited.
			request.setAttribute(Ch33Constants.FAULT_CODE, Ch33Constants.PERSON_SERVICE_FAULT);
			request.setAttribute(Ch33Constants.FAULT_STRING, se.getMessage());
			throw new ServiceFault("Error ",se.getMessage());
		}catch(Throwable t) {
			t.printStackTrace();
			request.setAttribute(Ch33Constants.FAULT_CODE, Ch33Constants.PERSON_SERVICE_FAULT);
			request.setAttribute(Ch33Constants.FAULT_STRING, t.getMessage());
			throw new ServiceFault("Error : ","Internal "+" Error : Please contact VADIR administrator for more information.");
		}
	}
	
	
	
	@PayloadRoot(localPart = FIND_PEOPLE_BY_CRITERIA_REQUEST, namespace = NAMESPACE_URI)
	@ResponsePayload
	public FindPeopleByCriteriaResponse findPeopleByCriteria(@RequestPayload FindPeopleByCriteria  request) throws TooManyRowsFault,
			InsufficientCriteriaFault, ServiceNotAvailableFault,
			ServiceFault {
		HttpServletRequest httpRequest =ServiceUtil.getHttpServletRequest();
		try { 
			
			
			// With null criteria no input string is recorded, and getFacadeByCriteria then throws
			// InsufficientCriteriaFault.
			if(request.getCriteria() !=null) {
				httpRequest.setAttribute(Ch33Constants.INPUT_PARAMETERS, ServiceUtil.getSearchCriteriaInputString(request.getCriteria()));
			}
	
			Facade facade = getFacadeByCriteria(request);
			return PersonServiceOutputTransformer.transformFindPeopleOutput(frameworkService.getVADIRData(facade));
		}catch(VADIRServiceException se){
			if(se.getMessage() !=null && !se.getMessage().contains(VADIRExceptionMessage.No_Data_Found.exceptionMessage)){
			logger.error("Error while calling Business Service for findPeopleByCriteria ",se);
			}
			httpRequest.setAttribute(Ch33Constants.FAULT_CODE, Ch33Constants.PERSON_SERVICE_FAULT);
			// A too-many-rows message is reported as TooManyRowsFault with the canonical message
			// instead of the raw one; any other message falls through to ServiceFault.
			if(se.getMessage() !=null && se.getMessage().contains(VADIRExceptionMessage.Too_Many_Rows.exceptionMessage)){
				
				httpRequest.setAttribute(Ch33Constants.FAULT_STRING, VADIRExceptionMessage.Too_Many_Rows.exceptionMessage);
				throw new TooManyRowsFault("Error :",VADIRExceptionMessage.Too_Many_Rows.exceptionMessage);
			}
			httpRequest.setAttribute(Ch33Constants.FAULT_STRING, se.getMessage());
			throw new ServiceFault("Error ",se.getMessage());
		}catch(InsufficientCriteriaFault icf) {
			throw icf;
		}catch(Throwable t) {
			t.printStackTrace();
			httpRequest.setAttribute(Ch33Constants.FAULT_CODE, Ch33Constants.PERSON_SERVICE_FAULT);
			httpRequest.setAttribute(Ch33Constants.FAULT_STRING, t.getMessage());
			throw new ServiceFault("Error : ",t.getMessage());
		}
	}
	
	
	
	
	
	
	
	/**
	 * Builds an eBenefits Facade whose only criterion is the given id; the client key is read from
	 * PropertyLoader on each call.
	 */
	private Facade getFacadeByVaId(long vaId, ServiceOperation serviceOp) {
		Facade facade = new Facade();
		SearchCriteria criteria = new SearchCriteria();
		criteria.setDodEdiPnId(vaId);
		facade.setBusinessService(Service.eBenefits);
		facade.setServiceOperation(serviceOp);
		facade.setClientAuthenticationKey(PropertyLoader
				.getPropertyValue(PropertyLoader.CLIENT_AUTHENTICATION));
		facade.setSearchCriteria(criteria);
		return facade;
	}

	private Facade getFacadeByCriteria(
			FindPeopleByCriteria criteriaRequest)
			throws InsufficientCriteriaFault {
		gov.va.schema.personservice.SearchCriteria searchCrit=criteriaRequest.getCriteria();
		// Rejects a null or empty criteria object before any Facade is built, so the data service
		// is never called in that case.
		if(searchCrit ==null || PersonServiceValidator.criteriaEmpty(searchCrit)){
			logger.error("Invalid Input FindPeopleByCriteria Service ");
			HttpServletRequest request =ServiceUtil.getHttpServletRequest();
			request.setAttribute(Ch33Constants.FAULT_CODE, Ch33Constants.PERSON_SERVICE_FAULT);
			request.setAttribute(Ch33Constants.FAULT_STRING, "Insufficient Search Criteria ");
			throw new InsufficientCriteriaFault("Insufficient Criteria",
					"Search Criteria is not sufficient");
		}
		
		Facade facade = new Facade();
		SearchCriteria criteria = new SearchCriteria();
		// Person searches go to the CH33 business service, unlike contact lookups, which go to
		// eBenefits.
		facade.setBusinessService(Service.CH33);
		facade.setServiceOperation(ServiceOperation.getCH33PersonSearch);
		criteria.setSsn(searchCrit.getSsn());
		criteria.setSocialSecurityNumberSrchTyp(0);
		criteria.setFirstName(searchCrit.getFirstName());
		criteria.setLastName(searchCrit.getLastName());
		criteria.setLastNameSrchTyp(0);
		// A date of birth is converted from its XML form only when present; otherwise that
		// criterion stays unset.
		if(searchCrit.getDateOfBirth() !=null)
			criteria.setDateOfBirth(ServiceUtil.convertDateFromXML(searchCrit
					.getDateOfBirth()));
		
		facade.setClientAuthenticationKey(PropertyLoader
				.getPropertyValue(PropertyLoader.CLIENT_AUTHENTICATION));
		facade.setSearchCriteria(criteria);
		return facade;
	}
	
	

	/**
	 * Accessors allow the autowired data service to be replaced.
	 */
	public IDataService getFrameworkService() {
		return frameworkService;
	}

	public void setFrameworkService(IDataService frameworkService) {
		this.frameworkService = frameworkService;
	}

	public String getClientAuthentication() {
		return clientAuthentication;
	}

	public void setClientAuthentication(String clientAuthentication) {
		this.clientAuthentication = clientAuthentication;
	}

}
