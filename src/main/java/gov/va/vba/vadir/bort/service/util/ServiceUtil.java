package gov.va.vba.vadir.bort.service.util;

import com.sun.org.apache.xerces.internal.jaxp.datatype.XMLGregorianCalendarImpl;

import gov.va.schema.personservice.SearchCriteria;

import java.util.Calendar;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;
import javax.xml.soap.SOAPHeader;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.ws.transport.context.TransportContext;
import org.springframework.ws.transport.context.TransportContextHolder;
import org.springframework.ws.transport.http.HttpServletConnection;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** 
 * Utility class 
 */
public class ServiceUtil  {
	private static final Logger logger = LoggerFactory.getLogger("vadir.ws.logger");

	/**
	 * Returns the HTTP Servlet Request
	 * @return HTTP servlet request {@link HttpServletRequest}
	 */
	public static HttpServletRequest getHttpServletRequest(){
		TransportContext ctx = TransportContextHolder.getTransportContext();
		// Returns null outside a Spring-WS transport context. The cast assumes the connection is
		// HTTP based.
		return (null != ctx) ? ((HttpServletConnection)ctx.getConnection()).getHttpServletRequest()  : null;


	}

	/**
	 * Builds a comma separated input string from the search criteria.
	 * @param criteria the {@link SearchCriteria} object
	 * @return the search input as a string
	 */
	public static String getSearchCriteriaInputString(SearchCriteria criteria)throws Throwable  
	{
		try
		{
			StringBuffer searchInput=new StringBuffer();

			if(StringUtils.isNotBlank(criteria.getSsn()))
			{
				searchInput.append(criteria.getSsn());
				searchInput.append(",null");   //donot send file number for VADIR
				if(criteria.getDateOfBirth()!=null)
					searchInput.append(","+criteria.getDateOfBirth().toXMLFormat());
				searchInput.append(","+criteria.getFirstName());
				searchInput.append(","+criteria.getLastName());
				searchInput.append(",null");  //donot send email for VADIR
			}
			else
			{
				throw new Exception("Please pass valid combination of input parameters");
			}


			return searchInput.toString();

		}
		catch (Throwable e)
		{
			throw e;
		}
	}

	/**
	 * Walks Security, then UsernameToken, then Username, matching local names case-insensitively.
	 * Returns "" when any level is absent or when any exception occurs.
	 */
	public static String getUserNameFromHeader(SOAPHeader header){
		String userName ="";
		try{
		 NodeList nodeList = header.getChildNodes();
		if(nodeList.getLength() >0){
			Node node =nodeList.item(0);
			// The walk checks every child in turn, so whitespace between elements is optional.
			while(node != null){
				if(node.getLocalName() !=null && node.getLocalName().equalsIgnoreCase("Security")){
					nodeList = node.getChildNodes();
					if(nodeList.getLength() >0){
						node = nodeList.item(0);
						while(node != null){
							if(node.getLocalName() !=null && node.getLocalName().equalsIgnoreCase("UsernameToken")){
								nodeList = node.getChildNodes();
								if(nodeList.getLength() >0){
									node = nodeList.item(0);
									while(node != null){
										if(node.getLocalName() !=null && node.getLocalName().equalsIgnoreCase("Username")){
											userName = node.getTextContent();
											break;
										}
										if(node.getNextSibling() == null)
											break;
										node = node.getNextSibling();
									}
								}
								
								break;
							}
							if(node.getNextSibling() == null)
								break;
							node = node.getNextSibling();
						}
					}
					
					break;
				}
				if(node.getNextSibling() == null)
					break;
				node =node.getNextSibling(); 
			}
		}
		}catch (Exception e) {
			return userName;
		}
		return userName;

	}

	/**
	 * Parses a lexical date string into an {@link XMLGregorianCalendar}.
	 * @param dateString the date string to be converted
	 * @return the converted date, or null for a null or empty string
	 */
	public static XMLGregorianCalendar convertDate(String dateString)  throws Exception {
		if (dateString == null) {
			return null;
		}
		DatatypeFactory datatypeFactory  = null;
		try{
			logger.debug("**** Date in convertDate() : " + dateString);
			datatypeFactory = DatatypeFactory.newInstance();		
		}catch(Exception ex)
		{
			logger.error("***** Exception in convertDate() : " + ex.getMessage());

		}
		// An empty string yields null. Malformed text is rejected by the factory with
		// IllegalArgumentException.
		return StringUtils.isNotEmpty(dateString) ? datatypeFactory.newXMLGregorianCalendar(dateString) : null ;

	}

	/**
	 * This method converts {@link XMLGregorianCalendar} to {@link Date} format.
	 */
	public static Date convertDateFromXML(XMLGregorianCalendar calendarDate) {
		// Only the date fields are replaced; the time of day stays at the current clock time in
		// the default time zone. A null argument throws NullPointerException.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, calendarDate.getDay());
		// XML months run from 1 and Calendar months from 0, so XML month 3 becomes Calendar 2
		// (March).
		calendar.set(Calendar.MONTH, calendarDate.getMonth()-1);
		calendar.set(Calendar.YEAR, calendarDate.getYear());
		return new Date(calendar.getTimeInMillis());
	}

	/**
	 * This method converts {@link Date} to {@link XMLGregorianCalendar} format.
	 */
	public static XMLGregorianCalendar convertToXMLDate(java.util.Date date)
	{
		if(date == null)
			return null;
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(date.getTime());
		// The month is shifted back to 1-based. Milliseconds are dropped and no time zone is set,
		// so 14:05:09.750 becomes 14:05:09.
		return XMLGregorianCalendarImpl.createDateTime(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH)+1 ,
				calendar.get(Calendar.DATE),
				calendar.get(Calendar.HOUR_OF_DAY),	
				calendar.get(Calendar.MINUTE),
				calendar.get(Calendar.SECOND));
	}

	/**
	 * This method converts {@link String} value to {@link Integer} format.
	 */
	public static Integer getIntegerValue(String value) {
		// Returns null for null or unparsable input, such as "12a", " 12", or "3000000000" (beyond
		// the int range).
		Integer i =null;
		try {
			if (value !=null)
				i = new Integer(value);
		} catch (NumberFormatException numberFormatException) {

		}
		return i;

	}

	/**
	 * This method converts {@link String} value to {@link Long} format.
	 */
	public static Long getLongValue(String value) {
		// Returns null for null or unparsable input, including values outside the long range.
		Long longInteger =null;
		try {
			if (value !=null)
				longInteger = new Long(value);
		} catch (NumberFormatException numberFormatException) {

		}
		return longInteger;

	}

	/**
	 * This method verifies if the String is null or empty
	 */
	public static boolean isNull(String value) {
		// A whitespace-only string such as " " is not treated as null.
		if (value == null || value.equals(""))
			return true;
		else
			return false;
	}
}
