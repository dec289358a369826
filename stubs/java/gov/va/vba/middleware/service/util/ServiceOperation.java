/* Stand-in for the VADIR data framework, which can't be had here: only the members this service calls. */
package gov.va.vba.middleware.service.util;

public enum ServiceOperation {
	getEBenefitsContactInfo, getCH33PersonSearch
}
