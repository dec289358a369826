/*
 * Defines string constants for fault keys, a too-many-rows message, input and user id keys, a
 * success code and an address type code, all as public static fields that are not final.
 */
package gov.va.vba.vadir.bort.service.util;

/**
 * Constants used in the Ch33Service
 */
public class Ch33Constants {
    public static String FAULT_CODE = "FAULT_CODE";
    public static String FAULT_STRING = "FAULT_STRING";
    public static String PERSON_SERVICE_FAULT = "PERSON_SERVICE_FAULT";
    public static String TOO_MANY_ROWS_MESSAGE = "TWO MANY ROWS RETURNED";
    public static String TOE_SERVICE_FAULT = "TOE_SERVICE_FAULT";
    public static String INPUT_PARAMETERS = "INPUT_PARAMETERS";
    public static String USER_ID = "USER_ID";
    public static String SUCCESS_CODE = "200";
    public static String PHYSICAL_ADDRESS_TYPE_CODE = "P";
}
