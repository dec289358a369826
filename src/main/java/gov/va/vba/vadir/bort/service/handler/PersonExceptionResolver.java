/*
 * Customizes the SOAP fault Spring-WS builds for an endpoint exception. When the endpoint stored a
 * fault code on the HTTP request, that code and the stored fault string replace the default ones.
 * It then adds a detail element named after the exception class, holding the fault code. Any
 * failure here is logged and the fault is left as far as it was built.
 */
package gov.va.vba.vadir.bort.service.handler;

import gov.va.vba.vadir.bort.service.PersonService;
import gov.va.vba.vadir.bort.service.util.Ch33Constants;
import gov.va.vba.vadir.bort.service.util.ServiceUtil;

import javax.servlet.http.HttpServletRequest;
import javax.xml.namespace.QName;
import javax.xml.soap.SOAPFault;
import javax.xml.ws.handler.MessageContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.ws.soap.SoapFault;
import org.springframework.ws.soap.SoapFaultDetailElement;
import org.springframework.ws.soap.saaj.SaajSoapMessage;
import org.springframework.ws.soap.server.endpoint.SimpleSoapExceptionResolver;

public class PersonExceptionResolver extends SimpleSoapExceptionResolver{
	private static final Logger logger = LoggerFactory.getLogger("vadir.ws.logger");

    protected boolean resolveExceptionInternal(MessageContext messageContext, Object endpoint, Exception ex) {
        return true;
    }

    @Override
    protected void customizeFault(org.springframework.ws.context.MessageContext messageContext,
                                  Object endpoint, Exception ex, SoapFault fault) {
    	try{
        // Assumes a SAAJ message; any other type throws, which the catch below logs.
        SaajSoapMessage response = (SaajSoapMessage) messageContext.getResponse();
        SOAPFault soapFault = response.getSaajMessage().getSOAPBody().getFault();
        
        // The prefix of the existing code is reused so the replacement code keeps the envelope's
        // namespace prefix.
        QName faultCodeQName =soapFault.getFaultCodeAsQName();       
        
        HttpServletRequest httpRequest =ServiceUtil.getHttpServletRequest();
        
        String faultCode= (String)httpRequest.getAttribute(Ch33Constants.FAULT_CODE);
        String faultString;
        
        // With no stored code, the existing fault code and string stay in place, and faultCode
        // takes the existing code's text for the detail element.
        if(faultCode ==null || faultCode.equals("")){
        	faultCode= soapFault.getFaultCode();
        }else{
        	// For example, with prefix p and stored code C, the fault code becomes "p:C".
        	soapFault.setFaultCode(faultCodeQName.getPrefix() +":"+faultCode);
        	faultString= (String)httpRequest.getAttribute(Ch33Constants.FAULT_STRING);
        	soapFault.setFaultString(faultString);
        }
        String nameSpaceUri="";
        String nameSpaceDetailUri="";
        // Only the person service fault code gets namespaces; for any other code both stay empty
        // strings.
        if(faultCode.equals(Ch33Constants.PERSON_SERVICE_FAULT)){
        	nameSpaceUri=PersonService.NAMESPACE_URI;
        	nameSpaceDetailUri=PersonService.SCHEMA_NAMESPACE_URI;
        	
        }
        
        // For a ServiceFault the detail element's local name is "ServiceFault", in the service
        // namespace, with the fault code's prefix.
        SoapFaultDetailElement detailElement = fault.addFaultDetail().addFaultDetailElement(new QName(nameSpaceUri, ex.getClass().getSimpleName(), faultCodeQName.getPrefix()));
        detailElement.addNamespaceDeclaration("xmlns",nameSpaceDetailUri);

        detailElement.addText(faultCode);
    	}catch(Exception e){
    		logger.error("Error in Exception Resolver ",e);
    	}
        
    }

}
