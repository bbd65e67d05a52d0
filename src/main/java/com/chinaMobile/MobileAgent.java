/*
 * Lets callers use the agent's API through static methods that resolve a static method of the same
 * name on MobileAgent_ at call time and pass the caller's arguments through unchanged. Every
 * method follows the same three steps: load the class by name, find the method by its exact
 * parameter types, then call Method.invoke and, where a value is returned, cast the result. Errors
 * from loading, lookup and access are printed rather than rethrown. A failed step leaves a null
 * that makes the next step throw. Exceptions raised inside the target arrive wrapped in
 * InvocationTargetException through the declared throws Exception. The only shared state any
 * method touches is the class monitor taken by uploadList.
 */
package com.chinaMobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.lang.reflect.Method;

import org.json.JSONObject;

/**
 * Public entry point of the agent; every call is forwarded by reflection
 * to the matching static method of com.chinaMobile.MobileAgent_.
 */
public class MobileAgent {
	private static final String EVENTID_LXAPKMD5 = "#apk_security_check ";
	private static final boolean IS_LXAPKMD5 = true;

	private static final String KEY_SHARE_DAY_ACTION = "actionday";
	private static final String KEY_SHARE_DAY_EVENT = "eventday";
	private static final String KEY_SHARE_DAY_SYS = "sysday";
	private static final String KEY_SHARE_EVENTLOGS = "eventlogs";
	private static final String KEY_SHARE_IS_FIRST = "is_first_run";
	private static final String KEY_SHARE_MD5 = "md5";
	private static final String KEY_SHARE_MONTH_ACTION = "actionmonth";
	private static final String KEY_SHARE_MONTH_EVENT = "eventmonth";
	private static final String KEY_SHARE_MONTH_SYS = "sysmonth";
	private static final String KEY_SHARE_UPDATEDELAY = "updatedelay";
	private static final String KEY_SHARE_UPDATEONLYONWIFI = "updateonlyonwifi";
	private static final String KEY_SHARE_UPLOADLIST = "uploadList";
	private static final String KEY_SHARE_UPLOADPOPCOUNT = "uploadcount";
	private static final String KEY_SHARE_UPLOADPOPINDEX = "uploadpopindex";
	private static final String KEY_SHARE_UPLOADTYPE = "send_policy";

	/**
	 * The USER_STATUS_ strings are public compile-time constants, so code that uses them compiles
	 * the literal in; changing a value here has no effect on such callers until they are
	 * recompiled.
	 */
	public static final String USER_STATUS_ACTIVATE = "activate";

	public static final String USER_STATUS_START = "start";

	public static final String USER_STATUS_REGIST = "regist";

	public static final String USER_STATUS_LOGIN = "login";

	public static final String USER_STATUS_CUSTOM = "custom";

	/**
	 * Public and not final, so any caller can change this flag at run time.
	 */
	public static boolean isDebug = true;
	private static int isAllow = 2;
	/**
	 * Not final, so the FILE_ names built from it below are computed during class initialization
	 * rather than folded at compile time. It must stay declared above them, because a static
	 * initializer that uses a later field by its simple name does not compile. Changing it after
	 * the class has loaded leaves the FILE_ values as they were first built.
	 */
	private static String PREFIX_LX_D = "jfd";

	private static boolean autoListenCrash=true;
	private static boolean updateOnlyWifi=false;
	private static boolean beginning=true;
	private static int uploadType=1;
	private static int updateDelay=0;
	/**
	 * Built from "act" plus the prefix above, so it holds "actjfd". The four FILE_ fields below
	 * follow the same rule, for example "err" + "jfd" gives "errjfd".
	 */
	private static final String FILE_ACTION_LOG = "act" + PREFIX_LX_D;

	private static final String FILE_EVENT_LOG = "evn" + PREFIX_LX_D;

	private static final String FILE_EVENTSP_LOG = "esp" + PREFIX_LX_D;
	private static final String FILE_ERR_LOG = "err" + PREFIX_LX_D;

	private static final String FILE_SYS_LOG = "sys" + PREFIX_LX_D;

	private static String lastActivity = "";
	private static long lastTime = 0;
	private static String sid = "";

	private static Object lockList = new Object();
	private static Object lockEven = new Object();
	private static Object lockEvenSp = new Object();
	private static boolean isInit = false;
	private static boolean isInitJoin = false;

	TelephonyManager telephonyManager;

	private static final int CODE_SUCCESS = 1;

	private static final int CODE_NETFAILURE = 2;

	private static final int CODE_IOFAILURE = 3;

	private static final int TIMEOUT = 1000 * 30;

	private static final int MAXSIZE = 10000;

	private static final int MAXTASK = 30000;

	private static final int TIME_SLEEP = 0;

	private static final int MAX_LENGTH = 2000;

	/**
	 * Protected, so other classes in the com.chinaMobile package can read this separator directly.
	 */
	protected static final String SPLITE_CHAR = "@@";
	private static final int TYPE_SYSLOG = 1;
	private static final int TYPE_EVENTLOG = 2;
	private static final int TYPE_EVENTSPLOG = 5;
	private static final int TYPE_ACTLOG = 3;
	private static final int TYPE_ERRLOG = 4;
	private static final int KV_UPTYPE_IMMEDIATE = 1;
	private static final int KV_UPTYPE_BEGIN = 2;
	private static final int KV_UPTYPE_ONCE =3;

	private static final String TAGAPI="MobileAgentAPI";
	private static final String TAGRUN="MobileAgentRun";
	private static final String TAG = "MobileAgent";
	/**
	 * A compile-time constant, so any code that reads SDK_VERSION gets the literal copied into it
	 * when it is compiled.
	 */
	public static final String SDK_VERSION = "3.2.1.5";

	/**
	 * Returns whatever JSONObject MobileAgent_.createMessage(Context) builds. The null checks
	 * after each step log or print but do not return early, so a failure surfaces as an exception
	 * from the step after it.
	 */
	@SuppressWarnings("rawtypes")
	protected static JSONObject createMessage(Context context) throws Exception{
		JSONObject json = null;
		Class cls=null;
		try {
			// Once the class has been loaded, Class.forName returns the same class on every call.
			// If it cannot be found, cls stays null and the getDeclaredMethod call below throws
			// NullPointerException, which the NoSuchMethodException handler does not catch.
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			// getDeclaredMethod matches only methods declared on MobileAgent_ itself, not
			// inherited ones, and needs the parameter types to match exactly; here that is a
			// single Context.
			method=cls.getDeclaredMethod("createMessage", new Class[]{Context.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			// This branch only writes a log line. Execution still reaches invoke, which then
			// throws NullPointerException on the null method.
			if(method == null){
				Log.e("sec", "createMessage is null");
			}
			// For a static target, Method.invoke ignores its first argument, so passing cls works
			// the same as passing null. The cast throws ClassCastException if the target returns
			// something other than a JSONObject.
			json=(JSONObject) method.invoke(cls, context);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		// Stays null if invoke threw IllegalAccessException or IllegalArgumentException, because
		// those are printed and then the method falls through to here.
		return json;
	}

	@SuppressWarnings("rawtypes")
    protected static SharedPreferences getEventSharedPreferences(Context context) throws Exception{
		SharedPreferences preferences = null;
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("getEventSharedPreferences", new Class[]{Context.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "getEventSharedPreferences is null");
			}
			preferences=(SharedPreferences) method.invoke(cls, context);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return preferences;
	}

	@SuppressWarnings("rawtypes")
    protected static SharedPreferences getEventSpSharedPreferences(Context context) throws Exception{
		SharedPreferences preferences = null;
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("getEventSpSharedPreferences", new Class[]{Context.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "getEventSpSharedPreferences is null");
			}
			preferences=(SharedPreferences) method.invoke(cls, context);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return preferences;
	}

	@SuppressWarnings("rawtypes")
    protected static SharedPreferences getUploadListSharePreferences(Context context) throws Exception{
		SharedPreferences preferences = null;
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("getUploadListSharePreferences", new Class[]{Context.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "getUploadListSharePreferences is null");
			}
			preferences=(SharedPreferences) method.invoke(cls, context);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return preferences;
	}

	@SuppressWarnings("rawtypes")
	protected static boolean isOnce(Context context, int ptype)throws Exception {
		Object object = null;
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("isOnce", new Class[]{Context.class,int.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "isOnce is null");
			}
			object=method.invoke(cls, context,ptype);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		// Unboxing the Object result to boolean throws NullPointerException whenever object is
		// null, for example after a caught IllegalAccessException or when the target returns a
		// null Boolean.
		return (Boolean) object;
	}

	@SuppressWarnings("rawtypes")
	protected static boolean isRecordEvent(Context context, String eventId)throws Exception {
		Object object = null;
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("isRecordEvent", new Class[]{Context.class,String.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "isRecordEvent is null");
			}
			object=method.invoke(cls, context,eventId);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return (Boolean) object;
	}

	@SuppressWarnings("rawtypes")
	public static void joinDu(Context context, String eventId, String value)throws Exception {
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("joinDu", new Class[]{Context.class,String.class,String.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "joinDu is null");
			}
			method.invoke(cls, context,eventId,value);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
	public static void listenCrash(Context context)throws Exception {
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("listenCrash", new Class[]{Context.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "listenCrash is null");
			}
			method.invoke(cls, context);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
	public static void listenUser(Context context, String userId, String type)throws Exception {
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("listenUser", new Class[]{Context.class,String.class,String.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "listenUser is null");
			}
			method.invoke(cls, context,userId,type);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
	protected static void onErr(Context context, String exception)throws Exception {
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("onErr", new Class[]{Context.class,String.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "onErr is null");
			}
			method.invoke(cls, context,exception);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
    protected static void onErrP(Context context, String exception) throws Exception {
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("onErrP", new Class[]{Context.class,String.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "onErrP is null");
			}
			method.invoke(cls, context,exception);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}
	@SuppressWarnings("rawtypes")
	public static void onEvent(Context context, String eventId) throws Exception{
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("onEvent", new Class[]{Context.class,String.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "onEvent is null");
			}
			method.invoke(cls, context,eventId);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
	public static void onEvent(Context context, String eventId, String otherMsg)throws Exception {
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("onEvent", new Class[]{Context.class,String.class,String.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "onEvent is null");
			}
			method.invoke(cls, context,eventId,otherMsg);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
    protected static void onEventP(Context context, String eventId, String otherMsg)throws Exception {
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("onEventP", new Class[]{Context.class,String.class,String.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "onEventP is null");
			}
			method.invoke(cls, context,eventId,otherMsg);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
	public static void onEventRT(Context context, String eventId, String otherMsg) throws Exception{
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}
		Method method=null;
		try {
			method=cls.getDeclaredMethod("onEventRT", new Class[]{Context.class,String.class,String.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "onEventRT is null");
			}
			method.invoke(cls, context,eventId,otherMsg);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
    protected static void onEventSpP(Context context, String eventId, String label)throws Exception {
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("onEventSpP", new Class[]{Context.class,String.class,String.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "onEventSpP is null");
			}
			method.invoke(cls, context,eventId,label);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
	public static void onPause(Context context)throws Exception {
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("onPause", new Class[]{Context.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "onPause is null");
			}
			method.invoke(cls, context);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
	public static void onResume(Context context) throws Exception{
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("onResume", new Class[]{Context.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "onResume is null");
			}
			method.invoke(cls, context);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
	public static void openFeedbackDialog(Context context)throws Exception {
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("openFeedbackDialog", new Class[]{Context.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "openFeedbackDialog is null");
			}
			method.invoke(cls, context);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
	protected static void pageAct(Context context, boolean flag)throws Exception {
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("pageAct", new Class[]{Context.class,boolean.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "pageAct is null");
			}
			method.invoke(cls, context,flag);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
    protected static void pushSysLog(Context context)throws Exception {
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("pushSysLog", new Class[]{Context.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "pushSysLog is null");
			}
			method.invoke(cls, context);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
    protected static void recordDate(Context context, int type)throws Exception {
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("recordDate", new Class[]{Context.class,int.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "recordDate is null");
			}
			method.invoke(cls, context,type);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
    protected static void recordEvent(Context context, String eventId)throws Exception {
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("recordEvent", new Class[]{Context.class,String.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "recordEvent is null");
			}
			method.invoke(cls, context,eventId);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
    protected static boolean sendActionMessage(Context context, String action)throws Exception {
		Object object = null;
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("sendActionMessage", new Class[]{Context.class,String.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "sendActionMessage is null");
			}
			object=method.invoke(cls, context,action);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return (Boolean) object;
	}

	@SuppressWarnings("rawtypes")
	protected static boolean sendErrorMessage(Context context, String error)throws Exception {
		Object object = null;
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("sendErrorMessage", new Class[]{Context.class,String.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "sendErrorMessage is null");
			}
			object=method.invoke(cls, context,error);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return (Boolean) object;
	}

	@SuppressWarnings("rawtypes")
	protected static boolean sendEventMessage(Context context, String event,String filePrefix)throws Exception {
		Object object = null;
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("sendEventMessage", new Class[]{Context.class,String.class,String.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "sendEventMessage is null");
			}
			object=method.invoke(cls, context,event,filePrefix);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		// filePrefix is forwarded unchanged; the lookup depends on the types alone.
		return (Boolean) object;
	}

	@SuppressWarnings("rawtypes")
    protected static boolean sendEventSpMessage(Context context, String event,String filePrefix)throws Exception {
		Object object = null;
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("sendEventSpMessage", new Class[]{Context.class,String.class,String.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "sendEventSpMessage is null");
			}
			object=method.invoke(cls, context,event,filePrefix);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return (Boolean) object;
	}

	@SuppressWarnings("rawtypes")
	protected static void sendFeedbackMessage(Context context, String contact,String title, String content)throws Exception {
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("sendFeedbackMessage", new Class[]{Context.class,
					String.class,String.class,String.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "sendFeedbackMessage is null");
			}
			method.invoke(cls, context,contact,title,content);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
	protected static boolean sendSystemMessage(Context context, String systemMsg)throws Exception {
		Object object = null;
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("sendSystemMessage", new Class[]{Context.class,String.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "sendSystemMessage is null");
			}
			object=method.invoke(cls, context, systemMsg);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
		return (Boolean) object;
	}

	@SuppressWarnings("rawtypes")
	public static void setAutoListenCrash(Boolean listen)throws Exception {
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("setAutoListenCrash", new Class[]{Boolean.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "setAutoListenCrash is null");
			}
			method.invoke(cls, listen);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
	protected static void strategy(Context context, boolean flag)throws Exception {
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("strategy", new Class[]{Context.class,boolean.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "strategy is null");
			}
			// flag is forwarded unchanged. Its meaning is defined by MobileAgent_.
			method.invoke(cls, context,flag);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("rawtypes")
    protected static void syncParams(Context context)throws Exception {
		Class cls=null;
		try {
			cls = Class.forName("com.chinaMobile.MobileAgent_");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
		}  
		Method method=null;
		try {
			method=cls.getDeclaredMethod("syncParams", new Class[]{Context.class});
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		try {
			if(method == null){
				Log.e("sec", "syncParams is null");
			}
			method.invoke(cls, context);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Package-private, so only code in com.chinaMobile can call it, and unlike every other
	 * forwarder it serializes callers.
	 */
	static void uploadList(Context context) throws Exception{
		// Locks the MobileAgent class object, the same monitor that any static synchronized method
		// on this class would use. The lookup and the whole target call run while it is held, so a
		// second thread calling uploadList waits until the first returns.
		synchronized (MobileAgent.class) {
			Class cls=null;
			try {
				cls = Class.forName("com.chinaMobile.MobileAgent_");
			} catch (ClassNotFoundException e1) {
				e1.printStackTrace();
			}  
			Method method=null;
			try {
				method=cls.getDeclaredMethod("uploadList", new Class[]{Context.class});
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			}
			try {
				if(method == null){
					Log.e("sec", "uploadList is null");
				}
				method.invoke(cls, context);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}
}
