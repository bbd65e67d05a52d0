/*
 * Defines the purchase SDK's result codes as public string constants and forwards code-to-text
 * lookups to another class. The constants are grouped into blocks by name prefix (INIT,
 * APPLYCERT/CERT, AUTH, BILL, SMSCODE, QUERY, PAYCODEQRY, APPQUERY, UNSUBS, WEAK), and the codes
 * in a block share their leading digits. A single static statusCode holds a value any caller can
 * set and read. The four lookup methods each load mm.purchasesdk.core.PurchaseCode_ by name on
 * every call, find its method of the same name taking String parameters, and hand back what it
 * yields; the class and method are not cached between calls.
 */
package mm.purchasesdk.core;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public class PurchaseCode {
	
	/**
	 * Within each block the codes are seven-digit strings that share their leading digits and
	 * count up in the last ones. Two names with equal values would be indistinguishable to
	 * anything comparing the string.
	 */
	public static final String INIT_OK 					= "1010000";
	public static final String NONE_NETWORK 			= "1010001";
	public static final String NETWORKTIMEOUT_ERR 		= "1010002";
	public static final String VERSION_EMPTY 			= "1010003";
	public static final String APPKEYID_EMPTY 			= "1010004";
	public static final String APPID_EMPTY 				= "1010005";
	public static final String LOADCHANNEL_ERR 			= "1010006";
	public static final String COPYRIGHT_PARSE_ERR 		= "1010007";
	public static final String COPYRIGHT_VALIDATE_FAIL	= "1010008";
	public static final String COPYRIGHT_FILE_NOT_FOUND = "1010009";
	
	public static final String APPLYCERT_IMEI_ERR 		= "1100000";
	public static final String APPLYCERT_APP_ERR 		= "1100001";
	public static final String APPLYCERT_CONFIG_ERR 	= "1100002";
	public static final String APPLYCERT_VALUE_ERR 		= "1100003";
	public static final String APPLYCERT_OTHER_ERR 		= "1100004";
	public static final String CETRT_SID_ERR 			= "1100005";
	public static final String CERT_PKI_ERR				= "1100006";
	public static final String CERT_PUBKEY_ERR 			= "1100007";
	public static final String CERT_IMSI_ERR 			= "1100008";
	public static final String CERT_NETWORK_FAIL 		= "1100009";
	public static final String CERT_SMS_ERR 			= "1100010";
	/**
	 * 1100011 is not assigned, so the sequence skips one value here.
	 */
	public static final String CERT_REQUEST_CANCEL 		= "1100012";
	public static final String CERT_IAP_UPDATE	 		= "1100013";

	


	/**
	 * This block has no _OK entry and its names carry no stage prefix. Its suffixes 1 to 7 set the
	 * pattern that the prefixed blocks below repeat under their own leading digits.
	 */
	public static final String NETWOEK_ERR 				= "1000000";
	public static final String REQ_URL_ERR 				= "1000001";
	public static final String REQ_XML_EXCPTION_ERROR 	= "1000002";
	public static final String REQ_HEADER_EXCPTION_ERROR = "1000003";
	public static final String RESP_XML_EXCPTION_ERROR 	= "1000004";
	public static final String RESP_XML_ERRORCODE_PARSE_ERR 	= "1000005";
	public static final String RESP_XML_BODY_PARSE_ERR 	= "1000006";
	public static final String INVALID_SIDSIGN_ERR		= "1000007";
	
	
	/**
	 * Stands alone; no other code shares its leading digits.
	 */
	public static final String CERT_EXCEPTION 		= "2110000";
	
	
	/**
	 * Suffixes 1 to 6 mirror the block above: URL, request XML, header, response XML, error-code
	 * parse and body parse failures. Codes from suffix 7 on are specific to AUTH, for example
	 * 1020007 for a failed response check.
	 */
	public static final String AUTH_OK 							= "1020000";
	public static final String AUTH_REQ_URL_ERR 				= "1020001";
	public static final String AUTH_REQ_XML_EXCPTION_ERROR 		= "1020002";
	public static final String AUTH_REQ_HEADER_EXCPTION_ERROR	= "1020003";
	public static final String AUTH_RESP_XML_EXCPTION_ERROR		= "1020004";
	public static final String AUTH_RESP_XML_ERRORCODE_PARSE_ERR= "1020005";
	public static final String AUTH_RESP_XML_BODY_PARSE_ERR		= "1020006";
	public static final String AUTH_CHECKRESPONSE_ERR			= "1020007";
	public static final String AUTH_PRODUCT_ERROR				= "1020008";
	public static final String AUTH_CHECKCODE_ERROR				= "1020009";
	public static final String AUTH_PAYCODE_STRONG_TO_WEAK 		= "1020010";
	public static final String AUTH_NOORDER						= "1020011";
	public static final String AUTH_ALLPAYWAY_ERR 				= "1020012";
	public static final String AUTH_STATICMARK_FIALED 			= "1020013";

	
	/**
	 * Same layout as AUTH: 1030001 to 1030006 are the shared request/response errors, and 1030007
	 * through 1030014 are bill-specific.
	 */
	public static final String BILL_ORDER_OK 				= "1030000";
	public static final String BILL_REQ_URL_ERR 			= "1030001";
	public static final String BILL_REQ_XML_EXCPTION_ERROR 	= "1030002";
	public static final String BILL_REQ_HEADER_EXCPTION_ERROR 	= "1030003";
	public static final String BILL_RESP_XML_EXCPTION_ERROR 	= "1030004";
	public static final String BILL_RESP_XML_ERRORCODE_PARSE_ERR = "1030005";
	public static final String BILL_RESP_XML_BODY_PARSE_ERR 	= "1030006";
	public static final String BILL_CHECKRESPONSE_ERR 			= "1030007";
	public static final String BILL_CANCEL_FAIL 				= "1030008";
	public static final String BILL_STATICMARK_FIALED 			= "1030009";
	public static final String BILL_THIRDTYPE_PAY 				= "1030010";
	public static final String BILL_CHECKCODE_ERROR 			= "1030011";
	public static final String BILL_PW_FAIL 					= "1030012";
	public static final String BILL_SMSCODE_ERROR 				= "1030013";
	public static final String BILL_DYMARK_CREATE_ERROR			= "1030014";


	/**
	 * The SMSCODE, PAYCODEQRY and UNSUBS blocks stop at suffix 6, the body parse error, and add no
	 * stage-specific codes.
	 */
	public static final String SMSCODE_OK 						= "1040000";
	public static final String SMSCODE_REQ_URL_ERR 				= "1040001";
	public static final String SMSCODE_REQ_XML_EXCPTION_ERROR 	= "1040002";
	public static final String SMSCODE_REQ_HEADER_EXCPTION_ERROR = "1040003";
	public static final String SMSCODE_RESP_XML_EXCPTION_ERROR 	= "1040004";
	public static final String SMSCODE_RESP_XML_ERRORCODE_PARSE_ERR = "1040005";
	public static final String SMSCODE_RESP_XML_BODY_PARSE_ERR 	= "1040006";

	
	public static final String QUERY_OK 							= "1050000";
	public static final String QUERY_REQ_URL_ERR 					= "1050001";
	public static final String QUERY_REQ_XML_EXCPTION_ERROR 		= "1050002";
	public static final String QUERY_REQ_HEADER_EXCPTION_ERROR 		= "1050003";
	public static final String QUERY_RESP_XML_EXCPTION_ERROR 		= "1050004";
	public static final String QUERY_RESP_XML_ERRORCODE_PARSE_ERR 	= "1050005";
	public static final String QUERY_RESP_XML_BODY_PARSE_ERR 		= "1050006";
	public static final String QUERY_CHECKRESPONSE_ERR 				= "1050007";
	/**
	 * Unlike the rest of the class, this value is three digits and lacks the QUERY block's leading
	 * digits, so a prefix test against 10500 does not match it.
	 */
	public static final String QUERY_INVALID_USER                    ="254";
	
	public static final String PAYCODEQRY_OK 							= "1060000";
	public static final String PAYCODEQRY_REQ_URL_ERR 					= "1060001";
	public static final String PAYCODEQRY_REQ_XML_EXCPTION_ERROR 		= "1060002";
	public static final String PAYCODEQRY_REQ_HEADER_EXCPTION_ERROR 	= "1060003";
	public static final String PAYCODEQRY_RESP_XML_EXCPTION_ERROR 		= "1060004";
	public static final String PAYCODEQRY_RESP_XML_ERRORCODE_PARSE_ERR 	= "1060005";
	public static final String PAYCODEQRY_RESP_XML_BODY_PARSE_ERR 		= "1060006";
	
	/**
	 * Beyond the shared errors, APPQUERY gives purchased (1070009) and not-purchased (1070010)
	 * their own codes, separate from APPQUERY_OK.
	 */
	public static final String APPQUERY_OK 							= "1070000";
	public static final String APPQUERY_REQ_URL_ERR 				= "1070001";
	public static final String APPQUERY_REQ_XML_EXCPTION_ERROR 		= "1070002";
	public static final String APPQUERY_REQ_HEADER_EXCPTION_ERROR 	= "1070003";
	public static final String APPQUERY_RESP_XML_EXCPTION_ERROR 	= "1070004";
	public static final String APPQUERY_RESP_XML_ERRORCODE_PARSE_ERR = "1070005";
	public static final String APPQUERY_RESP_XML_BODY_PARSE_ERR 	= "1070006";
	public static final String APPQUERY_RESP_PRODUCT_ERROR 		= "1070007";
	public static final String APPQUERY_USER_CANCAL 			= "1070008";
	public static final String APPQUERY_RESP_OK_PURCHASED 		= "1070009";
	public static final String APPQUERY_RESP_OK_NOPURCHASED 		= "1070010";
	
	
	public static final String UNSUBS_OK 								= "1080000";
	public static final String UNSUBS_REQ_URL_ERR 						= "1080001";
	public static final String UNSUBS_REQ_XML_EXCPTION_ERROR 			= "1080002";
	public static final String UNSUBS_REQ_HEADER_EXCPTION_ERROR 		= "1080003";
	public static final String UNSUBS_RESP_XML_EXCPTION_ERROR 			= "1080004";
	public static final String UNSUBS_RESP_XML_ERRORCODE_PARSE_ERR 		= "1080005";
	public static final String UNSUBS_RESP_XML_BODY_PARSE_ERR 			= "1080006";
	
	
	/**
	 * WEAK codes run straight through from 1090000 to 1090015 and do not follow the
	 * request/response suffix pattern of the other blocks; for example, suffix 2 here is an
	 * unknown error rather than a URL error.
	 */
	public static final String WEAK_INIT_OK = "1090000";
	public static final String WEAK_INIT_NOT_CMCC = "1090001";
	public static final String WEAK_UNKNOWN_ERR = "1090002";
	public static final String WEAK_ORDER_OK = "1090003";
	public static final String WEAK_ORDER_OMP_ERR = "1090004";
	public static final String WEAK_BILL_CANCEL_FAIL = "1090005";
	public static final String WEAK_BILL_NOORDER = "1090006";
	public static final String WEAK_BILL_INVALID_APP = "1090007";
	public static final String WEAK_BILL_PAYCODE_ERR = "1090008";
	public static final String WEAK_BILL_PAYCODE_NULL = "1090009";
	public static final String WEAK_PRODUCTINFO_ERR = "1090010";
	public static final String WEAK_ORDER_DATA_NULL = "1090011";
	public static final String WEAK_BILL_XML_PARSE_ERR = "1090012";
	public static final String WEAK_ORDER_OK_TIMEOUT = "1090013";
	public static final String WEAK_BILL_SMS_ERR = "1090014";
	public static final String WEAK_CREATE_SMS_ERR = "1090015";
	

	
	
	
	/**
	 * Starts as the empty string and is one value for every caller through the class. Each set
	 * replaces the previous value, so a reader sees only the most recent code.
	 */
	private static String statusCode = "";
	public static String getStatusCode() {
		return statusCode;
	}
	/**
	 * Stores the reference as given. It does not check that it is one of the codes above, and it
	 * accepts null.
	 */
	public static void setStatusCode(String statusCode) {
		PurchaseCode.statusCode = statusCode;
	}
	
	private static HashMap<String, String> mCodeInfo = null;
	
	/**
	 * Forwards errorCode and solution to addReason(String, String) on PurchaseCode_. An exception
	 * thrown by the target reaches the caller wrapped in InvocationTargetException. Access and
	 * argument errors from the invoke are printed and swallowed.
	 */
	public static void addReason(String errorCode, String solution) throws InvocationTargetException
	{
		Class caller = null;
		try {
			// Because the class is loaded by name, PurchaseCode_ only has to be present at run
			// time; there is no compile-time reference to it here.
			caller = Class.forName("mm.purchasesdk.core.PurchaseCode_");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		Method m = null;
		try {
			// getDeclaredMethod matches only methods declared in PurchaseCode_ itself, of any
			// access level but not inherited ones. The parameter list must be exactly two Strings.
			m = caller.getDeclaredMethod("addReason",new Class[] {String.class, String.class });
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(m == null) {
				Log.e("sec", "addReason is null");
			}
	        // The Class object is passed as the receiver. Method.invoke ignores the receiver when
	        // the target method is static.
	        m.invoke(caller, new Object[] { errorCode, solution });
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Follows the same lookup-and-invoke sequence as addReason, for a one-String getDescription.
	 * It returns the target's result, or null if the invoke raised an access or argument error.
	 */
	public static String getDescription(String errorCode) throws InvocationTargetException {
		Class caller = null;
		try {
			caller = Class.forName("mm.purchasesdk.core.PurchaseCode_");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		Method m = null;
		try {
			// Needs a declared getDescription taking a single String; an overload with other
			// parameters is not matched.
			m = caller.getDeclaredMethod("getDescription",new Class[] {String.class });
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		String result = null;
		try {
			if(m == null) {
				Log.e("sec", "getDescription is null");
			}
			// The cast requires the target to return a String or null.
			result = (String) m.invoke(caller, new Object[] { errorCode });
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Resolves getReason on PurchaseCode_ the same way and returns its String result. It returns
	 * null after a caught access or argument error.
	 */
	public static String getReason(String errorCode) throws InvocationTargetException
	{
		Class caller = null;
		try {
			caller = Class.forName("mm.purchasesdk.core.PurchaseCode_");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		Method m = null;
		try {
			// Same single-String signature rule as getDescription.
			m = caller.getDeclaredMethod("getReason",new Class[] {String.class });
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		String result = null;
		try {
			if(m == null) {
				Log.e("sec", "getReasonMsg is null");
			}
			result = (String) m.invoke(caller, new Object[] { errorCode });
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	/**
	 * Identical to getReason except that the target method is getReasonMsg.
	 */
	public static String getReasonMsg(String errorCode) throws InvocationTargetException
	{
		Class caller = null;
		try {
			caller = Class.forName("mm.purchasesdk.core.PurchaseCode_");
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		Method m = null;
		try {
			// Matches only a getReasonMsg declared in PurchaseCode_ with one String parameter.
			m = caller.getDeclaredMethod("getReasonMsg",new Class[] {String.class });
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		String result = null;
		try {
			if(m == null) {
				Log.e("sec", "getReasonMsg is null");
			}
			result = (String) m.invoke(caller, new Object[] { errorCode });
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		// Null here means either that the invoke failed with a caught access or argument error, or
		// that the target itself returned null.
		return result;
	}
	
}
