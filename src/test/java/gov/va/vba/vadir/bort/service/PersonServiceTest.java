/*
 * Runs whole SOAP requests through one MessageDispatcherServlet, built once before any test and
 * shared by all of them. The helper post wraps a body, and an optional header, in a SOAP 1.1
 * envelope that binds the prefix ps to PersonService.NAMESPACE_URI. It feeds the bytes to the
 * servlet and returns the response text. Tests check that text by substring, or parse it
 * namespace-aware to count fault detail elements. Since the servlet is shared and test order is
 * not fixed, no test may rely on a request made by another.
 */
package gov.va.vba.vadir.bort.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.core.io.FileSystemResourceLoader;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.ws.transport.http.MessageDispatcherServlet;
import org.w3c.dom.Document;

/**
 * Posts SOAP envelopes to the servlet of web.xml, configured by WEB-INF/spring-ws-servlet.xml.
 */
public class PersonServiceTest {

	/**
	 * A WS-Security header whose Username is jdoe. The audit test expects that name in the logged
	 * line; every other request passes an empty header, so its envelope has no Header element at
	 * all.
	 */
	private static final String USERNAME_HEADER = "<soapenv:Header>\n"
			+ "<wsse:Security xmlns:wsse=\"http://docs.oasis-open.org/wss/2004/01/oasis-200401-wss-wssecurity-secext-1.0.xsd\">\n"
			+ "<wsse:UsernameToken>\n<wsse:Username>jdoe</wsse:Username>\n</wsse:UsernameToken>\n"
			+ "</wsse:Security>\n</soapenv:Header>";

	/**
	 * Set only by startServlet; post fails with a NullPointerException if it runs before that.
	 */
	private static MessageDispatcherServlet servlet;

	@BeforeClass
	public static void startServlet() throws Exception {
		servlet = new MessageDispatcherServlet();
		// The servlet context is rooted at the relative path src/main/webapp, resolved from the
		// working directory, so the tests must run from the project root. The servlet name
		// spring-ws selects the context file.
		servlet.init(new MockServletConfig(new MockServletContext("src/main/webapp", new FileSystemResourceLoader()),
				"spring-ws"));
	}

	private static String post(String header, String body) throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/");
		request.setContentType("text/xml; charset=utf-8");
		// SOAP 1.1 over HTTP carries a SOAPAction header; the empty quoted value names no action.
		request.addHeader("SOAPAction", "\"\"");
		// The header text goes between the envelope start and the Body, and the ps binding lets
		// each body use ps: element names without declaring the namespace itself.
		request.setContent(("<soapenv:Envelope xmlns:soapenv=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:ps=\"" + PersonService.NAMESPACE_URI + "\">" + header
				+ "<soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>").getBytes(StandardCharsets.UTF_8));
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(request, response);
		// Faults come back here too, as the response text; post never throws because the service
		// reported a fault.
		return response.getContentAsString();
	}

	private static String getContactInfo(String header, long personId) throws Exception {
		// The id is written as decimal text, so 0 or a negative value reaches the service
		// unchanged and is left for it to reject.
		return post(header, "<ps:getContactInfo><ps:personId>" + personId + "</ps:personId></ps:getContactInfo>");
	}

	private static String findPeople(String criteria) throws Exception {
		// The criteria XML is inserted as given, and searches are always sent without a header.
		return post("", "<ps:findPeopleByCriteria><ps:criteria>" + criteria + "</ps:criteria></ps:findPeopleByCriteria>");
	}

	private static Document parse(String xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Without namespace awareness, getElementsByTagNameNS finds nothing, and the fault counts
		// below would always be 0.
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	@Test
	public void getContactInfoReturnsAddressAndPhones() throws Exception {
		String response = getContactInfo("", 1001);
		assertTrue(response, response.contains(">Success<"));
		assertTrue(response, response.contains(">810 Vermont Ave NW<"));
		// Both phone numbers must appear, which shows that every phone of the record is returned,
		// not only the first.
		assertTrue(response, response.contains(">2025550101<") && response.contains(">2025550102<"));
	}

	@Test
	public void findPeopleByCriteriaReturnsMatchWithAlias() throws Exception {
		String response = findPeople("<ps:ssn>123456789</ps:ssn><ps:lastName>smith</ps:lastName>");
		assertTrue(response, response.contains(">John<") && response.contains(">Johnny<"));
		// Matches on a name alias as well as on the main name. The expected count for this search
		// is 1.
		assertTrue(response, response.contains("availableCount>1<"));
	}

	@Test
	public void faultsCarryStoredCodeStringAndDetail() throws Exception {
		// Person id 0 must give the stored fault code and string, plus exactly one ServiceFault
		// detail element in the service namespace.
		String response = getContactInfo("", 0);
		assertTrue(response, response.contains("<faultcode>SOAP-ENV:PERSON_SERVICE_FAULT</faultcode>"));
		assertTrue(response, response.contains("<faultstring>Input parameter value for Person Id is invalid !</faultstring>"));
		assertEquals(1, parse(response).getElementsByTagNameNS(PersonService.NAMESPACE_URI, "ServiceFault").getLength());

		// An operation element with no criteria child at all must be refused as insufficient
		// criteria. The expected fault string ends with a space, and the match depends on it.
		response = post("", "<ps:findPeopleByCriteria/>");
		assertTrue(response, response.contains("<faultstring>Insufficient Search Criteria </faultstring>"));
		assertEquals(1, parse(response).getElementsByTagNameNS(PersonService.NAMESPACE_URI, "InsufficientCriteriaFault").getLength());

		// This SSN alone is expected to match more records than a search may return. The check
		// counts only the TooManyRowsFault detail, with the response as the failure message.
		response = findPeople("<ps:ssn>345678901</ps:ssn>");
		assertEquals(response, 1, parse(response).getElementsByTagNameNS(PersonService.NAMESPACE_URI, "TooManyRowsFault").getLength());
	}

	@Test
	public void auditLineShowsUserOperationInputAndResult() throws Exception {
		// The audit line is written to System.err, so err is swapped for an autoflushing buffer.
		// The finally block restores it even when a call throws, so later tests don't write into
		// this buffer.
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		try {
			getContactInfo(USERNAME_HEADER, 1001);
			getContactInfo("", 0);
		} finally {
			System.setErr(err);
		}
		String audit = log.toString();
		// The audit line has the fields user, namespace, operation name with the BORT prefix,
		// input, and result. A success logs 200 as the result.
		assertTrue(audit, audit.contains(" | jdoe | " + PersonService.NAMESPACE_URI + " | BORTgetContactInfo | 1001 | 200"));
		// The request without a header logs an empty user, hence the two adjacent separators. A
		// fault logs its code and string joined by a comma.
		assertTrue(audit, audit.contains(" |  | " + PersonService.NAMESPACE_URI
				+ " | BORTgetContactInfo | 0 | PERSON_SERVICE_FAULT, Input parameter value for Person Id is invalid !"));
	}
}
