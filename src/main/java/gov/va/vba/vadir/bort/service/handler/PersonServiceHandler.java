/*
 * Writes one audit log line for each SOAP request, using Spring-WS endpoint interceptor hooks.
 * handleRequest reads the user id from the SOAP header, handleResponse records the success code,
 * and handleFault copies the fault code and string that PersonService stored on the request.
 * afterCompletion joins the user id, payload namespace and name, input parameters and return code
 * into the audit line. Every hook returns true so processing continues, and errors are logged
 * instead of thrown.
 */
package gov.va.vba.vadir.bort.service.handler;

import gov.va.vba.vadir.bort.service.util.Ch33Constants;
import gov.va.vba.vadir.bort.service.util.ServiceUtil;

import javax.servlet.http.HttpServletRequest;
import javax.xml.soap.SOAPHeader;
import javax.xml.transform.dom.DOMSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.ws.context.MessageContext;
import org.springframework.ws.server.EndpointInterceptor;
import org.springframework.ws.soap.saaj.SaajSoapMessage;
import org.w3c.dom.Node;

public class PersonServiceHandler implements EndpointInterceptor{
	
	private static final Logger auditLogger = LoggerFactory.getLogger("vadir.ws.audit.logger");
	
	private static final Logger logger = LoggerFactory.getLogger("vadir.ws.logger");
	
	/**
	 * Prefixing the key with the class name keeps it apart from other attributes; it is used both
	 * as a context property and as a request attribute.
	 */
	private static final String RETURN_CODE = PersonServiceHandler.class.getName() + ".returnCode";
	
	@Override
	public void afterCompletion(MessageContext context, Object endPoint,
			Exception exception) throws Exception {

		try{
			SaajSoapMessage request = (SaajSoapMessage)context.getRequest(); 
		    // Assumes the payload source is a DOMSource; otherwise the cast throws and only the
		    // error is logged.
		    DOMSource src = (DOMSource) request.getPayloadSource(); 
		    Node requestDom = src.getNode(); 
		    String requestName=requestDom.getLocalName();
		    String namespace=requestDom.getNamespaceURI();
		    
		    
		    HttpServletRequest httpRequest =ServiceUtil.getHttpServletRequest();
		    String inputParams="";
		    Object userIdValue = context.getProperty(Ch33Constants.USER_ID);
		    // The success code set by handleResponse lives on the context, and the fault path
		    // stores it on the request, so the context is checked first.
		    Object returnCodeValue = context.getProperty(RETURN_CODE);
		    if(httpRequest !=null){
		    	 // A missing attribute leaves inputParams null, which StringBuffer appends as
		    	 // "null".
		    	 inputParams=(String)httpRequest.getAttribute(Ch33Constants.INPUT_PARAMETERS);
		    	 if(returnCodeValue == null){
		    		 returnCodeValue = httpRequest.getAttribute(RETURN_CODE);
		    	 }
		    }
		    // Missing values become empty strings in the audit line.
		    String userId = userIdValue != null ? userIdValue.toString() : "";
		    String returnCode = returnCodeValue != null ? returnCodeValue.toString() : "";
		    
		    
		    StringBuffer logString=new StringBuffer();
			// Produces, for example, " | u1 | ns | BORTgetContactInfo | 42 | code"; "BORT" is
			// joined directly to the request name.
			logString.append(" | ").append(userId).append(" | ").append(namespace).append(" | ").append("BORT");
			logString.append(requestName).append(" | ").append(inputParams).append(" | ").append(returnCode);
			auditLogger.info(logString.toString());
		
			
		}catch(Exception e){
			logger.error("Error while audit logging afterCompletion method : ",e);
		}
		
	}
	
	private void setReturnCode(){
		try{
			HttpServletRequest httpRequest =ServiceUtil.getHttpServletRequest();
		
			
		    String faultCode= (String)httpRequest.getAttribute(Ch33Constants.FAULT_CODE);
				
				String faultString= (String)httpRequest.getAttribute(Ch33Constants.FAULT_STRING);
				
				// If neither attribute was set, this concatenation yields "null, null".
				httpRequest.setAttribute(RETURN_CODE, faultCode+", "+faultString);
			} catch(Exception e){
			logger.error("Error while audit logging handleFault method : ",e);
		}
	}

	@Override
	public boolean handleFault(MessageContext context, Object endPoint)
			throws Exception {
		setReturnCode();
		return true;
	}

	@Override
	public boolean handleRequest(MessageContext context, Object endPoint)
			throws Exception {
		try{
			SaajSoapMessage request = (SaajSoapMessage)context.getRequest(); 
		   
		   
		    SOAPHeader header = request.getSaajMessage().getSOAPHeader();
		    String userId = ServiceUtil.getUserNameFromHeader(header);
		    // Stored on both the context and the request, so later steps can read the id from
		    // either.
		    context.setProperty(Ch33Constants.USER_ID, userId);
		    HttpServletRequest httpRequest =ServiceUtil.getHttpServletRequest();
		    if(httpRequest !=null){
		    	httpRequest.setAttribute(Ch33Constants.USER_ID, userId);
		    }
		    
		    
		}catch(Exception e){
			logger.error("Error while reading user id handleRequest method : ",e);
		}
		return true;
	}

	@Override
	public boolean handleResponse(MessageContext context, Object endPoint)
			throws Exception {
		// Set only when a normal response is produced; faults reach afterCompletion through the
		// request attribute instead.
		context.setProperty(RETURN_CODE, Ch33Constants.SUCCESS_CODE);
		return true;
	}

}
