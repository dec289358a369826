/*
 * Tests of the ServiceUtil helpers. One reads the user name from a SAAJ SOAPHeader, one builds the
 * comma-joined search input string and refuses criteria without an SSN, and two convert dates
 * between XMLGregorianCalendar and java.util.Date.
 */
package gov.va.vba.vadir.bort.service.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import gov.va.schema.personservice.SearchCriteria;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.SOAPHeader;

import org.junit.Test;

public class ServiceUtilTest {

	/**
	 * Parses a SOAP 1.1 envelope with the default SAAJ MessageFactory and no MIME headers, and
	 * returns its Header with the given content.
	 */
	private static SOAPHeader header(String content) throws Exception {
		String envelope = "<e:Envelope xmlns:e=\"http://schemas.xmlsoap.org/soap/envelope/\"><e:Header>" + content
				+ "</e:Header><e:Body/></e:Envelope>";
		return MessageFactory.newInstance()
				.createMessage(null, new ByteArrayInputStream(envelope.getBytes(StandardCharsets.UTF_8))).getSOAPHeader();
	}

	@Test
	public void userNameComesFromUsernameTokenOrIsEmpty() throws Exception {
		// Nonce comes before Username, and newlines add whitespace text nodes, so the expected
		// lookup must pass over non-element children and other siblings.
		String token = "<w:UsernameToken>\n<w:Nonce>n</w:Nonce>\n<w:Username>jdoe</w:Username>\n</w:UsernameToken>";
		// The Security element sits in urn:w rather than the WS-Security namespace, after an
		// unrelated sibling. The name is still expected to be found.
		assertEquals("jdoe", ServiceUtil.getUserNameFromHeader(header(
				"\n<w:Other xmlns:w=\"urn:w\"/>\n<w:Security xmlns:w=\"urn:w\">\n" + token + "\n</w:Security>\n")));
		// The same header with every newline removed, so it has no whitespace nodes.
		assertEquals("jdoe", ServiceUtil.getUserNameFromHeader(header(
				("<w:Security xmlns:w=\"urn:w\">" + token + "</w:Security>").replace("\n", ""))));
		// A UsernameToken that is not inside Security gives an empty string, not null.
		assertEquals("", ServiceUtil.getUserNameFromHeader(header("<w:Other xmlns:w=\"urn:w\">\n" + token + "\n</w:Other>")));
	}

	@Test
	public void searchInputNeedsAnSsn() throws Throwable {
		// Criteria with only a last name must be refused with exactly this message.
		SearchCriteria criteria = new SearchCriteria();
		criteria.setLastName("Smith");
		try {
			ServiceUtil.getSearchCriteriaInputString(criteria);
			fail("criteria without an SSN were accepted");
		} catch (Exception e) {
			assertEquals("Please pass valid combination of input parameters", e.getMessage());
		}
		criteria.setSsn("123456789");
		criteria.setDateOfBirth(DatatypeFactory.newInstance().newXMLGregorianCalendar("1970-04-12"));
		// Six fields joined by commas, with unset fields printed as null and the date in XML form,
		// as in 123456789,null,1970-04-12,null,Smith,null.
		assertEquals("123456789,null,1970-04-12,null,Smith,null", ServiceUtil.getSearchCriteriaInputString(criteria));
	}

	@Test
	public void datesShiftBetweenXmlAndCalendarMonths() throws Exception {
		Calendar calendar = Calendar.getInstance();
		// XML months run 1 to 12 and Calendar months 0 to 11, so April is 4 in the XML value and
		// Calendar.APRIL (3) after conversion.
		calendar.setTime(ServiceUtil.convertDateFromXML(DatatypeFactory.newInstance().newXMLGregorianCalendar("1970-04-12")));
		assertEquals(Calendar.APRIL, calendar.get(Calendar.MONTH));
		assertEquals(12, calendar.get(Calendar.DAY_OF_MONTH));

		// Only the date fields are reset, so the time of day of getInstance is kept; the test
		// checks only month and day.
		calendar.set(1970, Calendar.APRIL, 12);
		XMLGregorianCalendar xml = ServiceUtil.convertToXMLDate(calendar.getTime());
		assertEquals(4, xml.getMonth());
		assertEquals(12, xml.getDay());
	}
}
