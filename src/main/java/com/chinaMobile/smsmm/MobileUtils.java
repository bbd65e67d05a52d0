/*
 * Gathers device, SIM, network, locale, screen, CPU, memory and app-configuration facts as plain
 * strings and numbers through static methods, most of which catch their own failures and fall back
 * to "", "unknown", 0 or -1. Many results pass through sanitize or nullToEmpty, so callers get
 * non-null text without backslashes or pipes. Configuration values are looked up first in the
 * private preferences file "smsMoblieAgent_sys_config" and then in the manifest meta-data; the
 * same file holds the collection flag and the two traffic counters. Identifiers come from running
 * md5 over device data and keeping a fixed slice of the 32-character hex digest.
 */
package com.chinaMobile.smsmm;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public class MobileUtils
{

    /**
     * The class holds only static helpers, so this constructor has no state to set up.
     */
    public MobileUtils()
    {
    }

    public static String getModel()
    {
        // Passing through sanitize turns a null model into "" and strips backslashes and pipes.
        return sanitize(Build.MODEL);
    }

    /**
     * Any exception, such as a missing phone-state permission or an absent telephony service,
     * leaves s as "", and sanitize also turns a null device id into "".
     */
    public static String getDeviceId2(Context context)
    {
        String s = "";
        try
        {
            s = ((TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        }
        catch(Exception exception) { }
        return sanitize(s);
    }

    /**
     * Concatenates the current millis, the caller's string, the device id, the MAC and a digit
     * 0–9, hashes that with md5 and keeps the 16 hex characters at offsets 8 through 23. A digest
     * "0123456789abcdef0123456789abcdef" yields "89abcdef01234567".
     */
    public static String buildSessionId(Context context, String s)
    {
        String s2 = "";
        try {
            // The random digit makes two calls in the same millisecond with equal input usually
            // differ.
            int randomDigit=new Random().nextInt(10);
            s = System.currentTimeMillis()+""+s+""+getDeviceId2(context)+getMacAddress2(context)+randomDigit;
            String md5 =md5(s);
            char[] chars = md5.toCharArray();

            // If md5 failed and returned "", this slice throws, the catch keeps s2 as "", and the
            // method returns "".
            s2 = new String(chars, 8,16);
        } catch (Exception e) {

        }
        return nullToEmpty(s2);
    }

    /**
     * Each char is narrowed to its low 8 bits before hashing, so characters above 0xFF hash like
     * the char that shares those bits. The result is 32 lowercase hex characters, or "" when the
     * MD5 digest cannot be created.
     */
    public static String md5(String s) {
        String s1;
        s1 = "";
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            char[] chars = s.toCharArray();
            byte[] bytes = new byte[chars.length];
            for (int i = 0; i < chars.length; i++) {
                bytes[i]= (byte) chars[i];

            }
            byte[] md5 = digest.digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte aMd5 : md5) {
                // A leading zero keeps two digits per byte: byte 0x0a gives "0a" rather than "a",
                // which keeps the length at 32 that the fixed slices in buildSessionId and
                // getUniqueDeviceId depend on.
                if ((aMd5 & 0xff) < 0x10)
                    sb.append("0");
                sb.append(Integer.toHexString(aMd5 & 255));
            }
            s1 = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return s1;
    }

    /**
     * Stores 1 or 0; getAllowCollect returns 2 while the key was never written, so callers can
     * tell allowed, denied and unset apart.
     */
    protected static void setAllowCollect(Context context, boolean flag)
    {
        SharedPreferences sharedpreferences = context.getApplicationContext().getSharedPreferences("smsMoblieAgent_sys_config", Context.MODE_PRIVATE);
        int i;
        if(flag)
            i = 1;
        else
            i = 0;
        // apply writes to disk asynchronously and reports no failure.
        sharedpreferences.edit().putInt("isAllowCollect", i).apply();
    }

    /**
     * Wipes every key in the given preferences except the two traffic counters, which are read
     * before the wipe and written back through the same editor.
     */
    public static void resetFlowCounters(SharedPreferences sharedpreferences)
    {
        android.content.SharedPreferences.Editor editor = sharedpreferences.edit();
        long received = sharedpreferences.getLong("readFlowRev", 0L);
        long sent = sharedpreferences.getLong("readFlowSnd", 0L);
        // The editor applies clear before its puts when committing, so the counters put below
        // survive the wipe regardless of call order.
        editor.clear();
        editor.putLong("readFlowRev", received).apply();
        editor.putLong("readFlowSnd", sent).apply();
    }

    /**
     * The length test is strict: "abc" with i = 3 gives false, and null always gives false.
     */
    protected static boolean hasMinLength(String s, int i)
    {
        return s != null && s.length() > i;
    }

    public static String getManufacturer()
    {
        return sanitize(Build.MANUFACTURER);
    }

    // Derived from the device id, then the MAC, then the IMSI, and finally the model.
    public static String getUniqueDeviceId(Context context)
    {
        String id= "";
        try {
            String deviceId = getDeviceId2(context);
            // A device id counts only when longer than 6 characters; the MAC needs at least 9, so
            // the 7-character "unknown" from getMacAddress2 falls through to the IMSI.
            if(deviceId!=null&&deviceId.length()>6){
                char[] a = md5(deviceId).toCharArray();
                // Keeps 18 hex characters, offsets 7 through 24 of the digest; each fallback
                // branch below uses the same slice.
                id = String.valueOf(a, 7,18);
            }else{
                String mac = getMacAddress2(context);
                if(mac!=null&&mac.length()>=9){
                    char[] a = md5(mac).toCharArray();
                    id = String.valueOf(a, 7,18);
                }else{
                    String imsi2 = getImsi(context);
                    if(imsi2!=null&&imsi2.length()!=0){
                        char[] a = md5(imsi2).toCharArray();
                        id = String.valueOf(a, 7,18);
                    }else{
                        // Last resort: getModel never returns null, so some digest is always
                        // produced unless md5 itself fails.
                        char[] a = md5(getModel()).toCharArray();
                        id = String.valueOf(a, 7,18);
                    }
                }
            }
        } catch (Exception e) {

        }
        return id;
    }

    /**
     * Null becomes ""; text longer than 2001 characters is cut to its first 2000, while text of
     * exactly 2001 is kept whole.
     */
    protected static String sanitize(String s)
    {
        String s1 = s;
        if(s1 == null)
            s1 = "";
        else
        if(s1.length() > 2001)
            s1 = s1.substring(0, 2000);
        // Removing backslashes and pipes can shorten the result further: "a|b\c" becomes "abc".
        return s1.replace("\\", "").replace("|", "");
    }

    public static boolean hasPermission(Context context, String permission)
    {
        boolean flag;
        flag = false;
        try {
            // Any exception yields false.
            if (context.getApplicationContext().getPackageManager().checkPermission(permission, context.getPackageName()) == PackageManager.PERMISSION_GRANTED) {
                flag = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Yields "android " followed by the release string, e.g. release "10" gives "android 10".
     */
    public static String getOsVersion()
    {
        StringBuilder stringbuilder = new StringBuilder();
        stringbuilder.append("android");
        stringbuilder.append(" ");
        stringbuilder.append(android.os.Build.VERSION.RELEASE);
        return sanitize(stringbuilder.toString());
    }

    public static String getImsi(Context context)
    {
        String s = "";
        try
        {
            // The subscriber id is trimmed; a null id, a missing service or an exception such as a
            // denied permission all give "".
            TelephonyManager telephonymanager = (TelephonyManager)context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            if(telephonymanager != null)
            {
                String s1 = telephonymanager.getSubscriberId();
                if(s1 != null)
                    s = s1.trim();
                else
                    s = "";
                // The value read is written to the debug log.
                LogUtil.debug("MobileUtils", s);
            }
        }
        catch(Exception exception)
        {
            s = "";
            LogUtil.debug("MobileUtils", "can't not read imsi");
        }
        return nullToEmpty(s);
    }

    protected static String nullToEmpty(String s)
    {
        String s1;
        // TextUtils.isEmpty treats null and "" alike, so the result is never null.
        if(TextUtils.isEmpty(s))
            s1 = "";
        else
            s1 = s;
        return s1;
    }

    /**
     * Pixel width of the default display; 0 when the window service or display cannot be read.
     */
    public static int getScreenWidth(Context context)
    {
        int i;
        i = 0;
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            i = displayMetrics.widthPixels;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Country code of the default locale, e.g. "US", or "" when the locale has none.
     */
    public static String getCountry2()
    {
        String s = "";
        try
        {
            s = Locale.getDefault().getCountry();
        }
        catch(Exception exception) { }
        return nullToEmpty(s);
    }

    /**
     * Pixel height of the default display; 0 on failure.
     */
    public static int getScreenHeight(Context context)
    {
        int i;
        i=0;
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            i = displayMetrics.heightPixels;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Language code of the default locale, e.g. "en", or "" when none.
     */
    public static String getLanguage2()
    {
        String s = "";
        try
        {
            s = Locale.getDefault().getLanguage();
        }
        catch(Exception exception) { }
        return nullToEmpty(s);
    }

    /**
     * Dots per inch of the default display, 0 on failure.
     */
    public static int getScreenDensityDpi(Context context)
    {
        int i;
        i = 0;
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            i = displayMetrics.densityDpi;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Runs cat as a child process on cpu0's maximum-frequency file and collects its standard
     * output in 24-byte chunks.
     */
    public static String getCpuMaxFreq()
    {
        StringBuilder stringbuilder = new StringBuilder();
        InputStream stream =null;
        try {
            Process process =  new ProcessBuilder(new String[]{
                    "/system/bin/cat", "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq"}).start();
            stream =process.getInputStream();

            byte buffer[] = new byte[24];
            int count;
            // read returns -1 once the child process closes its output.
            while((count = stream.read(buffer))!=-1)
                stringbuilder.append(new String(buffer, 0, count));


        } catch (Exception e) {
            e.printStackTrace();
            // Any exception discards partial text, so the method returns "" rather than a
            // fragment.
            stringbuilder.delete(0, stringbuilder.length());
        }finally {
            try {
                if(stream!=null){
                    stream.close();
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

        // Trimmed so that the trailing newline is dropped.
        return stringbuilder.toString().trim();
    }

    public static int getScreenDensity(Context context)
    {
        int i=0;
        try {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            // The cast truncates the scale factor: 2.625 becomes 2 and 0.75 becomes 0.
            i = (int) displayMetrics.density;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Returns the trimmed first line of cpu0's current-frequency file, or "" when the file is
     * missing, unreadable or empty.
     */
    public static String getCpuCurFreq()
    {
        FileReader fileReader=null;

        try {
            String s1;
            fileReader = new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
            // An empty file makes readLine return null; trim then throws, and the catch leads to
            // "".
            s1 = (new BufferedReader(fileReader)).readLine().trim();
            return s1;

        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            try {
                fileReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    return "";
    }

    /**
     * Reads only the first line of /proc/meminfo and returns the number between the colon and the
     * unit.
     */
    @SuppressWarnings("resource")
    public static String getMemTotal()
    {
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader("/proc/meminfo");
            bufferedReader = new BufferedReader(fileReader, 8192);
            String s2 = bufferedReader.readLine();
            if(s2!=null){
                // Starts two characters past the colon and ends one before the first 'k'. For
                // "MemTotal:        3891248 kB" the colon is at 8 and the 'k' at 25, giving a span
                // of spaces plus digits that trim reduces to "3891248". A line without 'k' yields
                // a negative end, throws, and the method returns "".
                String s1 = s2.substring(s2.indexOf(":")+2, s2.indexOf("k")-1).trim();
                LogUtil.debug("MobileUtils", s1);
                return nullToEmpty(s1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }finally {
            try {
                fileReader.close();
                bufferedReader.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return "";
    }

    /**
     * Reads the Wi-Fi MAC only when ACCESS_WIFI_STATE is granted; denial, a null or empty address,
     * or any exception gives "unknown", so the result is never empty.
     */
    public static String getMacAddress2(Context context)
    {
        String s;
        try
        {
            if(hasPermission(context, "android.permission.ACCESS_WIFI_STATE"))
            {
                WifiManager wifimanager = (WifiManager)context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                s = wifimanager.getConnectionInfo().getMacAddress();
                if(s == null || s.equals(""))
                    s = "unknown";
            } else
            {
                LogUtil.warn("MobileUtils", "Could not read MAC, forget to include ACCESS_WIFI_STATE permission?");
                s = "unknown";
            }
        }
        catch(Exception exception)
        {
            LogUtil.error("MobileUtils", "Could not read MAC, forget to include ACCESS_WIFI_STATE permission?", exception);
            s = "unknown";
        }
        return nullToEmpty(s);
    }

    public static String getRandomUuid()
    {
        // A random UUID has 36 characters including four hyphens; removing them leaves 32 hex
        // characters.
        return UUID.randomUUID().toString().replaceAll("-", "");
    }

    /**
     * Takes MOBILE_APPKEY from preferences first and, only when that is empty, from manifest
     * meta-data; a stored non-empty value is returned without further checks.
     */
    public static String getAppKey(Context context)
    {
        String s = "";

        try {
            s =context.
                getApplicationContext().
                getSharedPreferences("smsMoblieAgent_sys_config", Context.MODE_PRIVATE).
                getString("MOBILE_APPKEY", "");
            if (s.equals("")) {
                ApplicationInfo applicationinfo = context.
                    getApplicationContext().
                    getPackageManager().
                    getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationinfo != null) {
                    // A manifest without any meta-data has a null bundle; the resulting exception
                    // is caught and the key becomes "00000".
                    s = applicationinfo.metaData.getString("MOBILE_APPKEY");
                }
                if (TextUtils.isEmpty(s)) {
                    LogUtil.info("MobileUtils", "the appkey is empty,please init datau.sdk");
                }
                if (TextUtils.isEmpty(s)) {
                    // An empty or absent key falls back to "00000", so the method never returns ""
                    // or null.
                    s = "00000";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            s ="00000";
        }
        return s;
    }

    public static String getCurrentTimestamp()
    {
        // Seventeen digits: year, month, day, 24-hour hour, minute, second and millisecond in the
        // default time zone.
        return (new SimpleDateFormat("yyyyMMddHHmmssSSS")).format(new Date());
    }

    /**
     * Uses the same lookup order as getAppKey for MOBILE_CHANNEL, but a missing value becomes ""
     * with a warning, and the result is sanitized.
     */
    public static String getChannel(Context context)
    {
        String s;
        try {
            String s1 = context.getApplicationContext().
                getSharedPreferences("smsMoblieAgent_sys_config", Context.MODE_PRIVATE).
                getString("MOBILE_CHANNEL", "");
            if (s1.equals("")) {
                ApplicationInfo applicationinfo = context.
                    getApplicationContext().
                    getPackageManager().
                    getApplicationInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
                if (applicationinfo != null) {
                    s1 = applicationinfo.metaData.getString("MOBILE_CHANNEL");
                    if (s1 == null) {
                        LogUtil.warn("MobileUtils", "Could not read MOBILE_CHANNEL meta-data from AndroidManifest.xml.");
                        s1 = "";
                    }
                }
                s = sanitize(s1);
            } else {
                s = sanitize(s1);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including a manifest without a meta-data bundle, gives "".
            s ="";
        }
        return s;
    }

    public static String getSmsSdkPackage(Context context)
    {
        String s;
        try {
            // A stored SMS_SDK_PACKAGE overrides this app's own package name, which is the
            // default.
            s = context.
                getSharedPreferences("smsMoblieAgent_sys_config", Context.MODE_PRIVATE).
                getString("SMS_SDK_PACKAGE", context.getApplicationContext().getPackageName());
        } catch (Exception e) {
            s = "";
        }
        return nullToEmpty(s);
    }

    public static String getOperatorName(Context context)
    {
        String s = "";

        try {
            TelephonyManager telephonymanager = (TelephonyManager)context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
            // Network operator name as reported by telephony; "" when the service fails or reports
            // nothing.
            s = telephonymanager.getNetworkOperatorName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nullToEmpty(s);
    }

    /**
     * Returns "unknown" without ACCESS_NETWORK_STATE or without an active network, "wifi" for
     * Wi-Fi, and otherwise the active network's extra info, trimmed, or "unknown" if it has none.
     */
    public static String getNetworkType2(Context context)
    {
        String s;
        s = "unknown";
        try {
            if (!hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
                return "unknown";

            }
            NetworkInfo activenetworkinfo = ((ConnectivityManager)context.
                getApplicationContext().
                getSystemService(Context.CONNECTIVITY_SERVICE)).
                getActiveNetworkInfo();
            if (activenetworkinfo == null) {
                return s = "unknown";
            }
            if (activenetworkinfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return s = "wifi";
            }
            String extraInfo = activenetworkinfo.getExtraInfo();
            if (extraInfo != null) {
                LogUtil.debug("MobileUtils", "net type:" + extraInfo);
                return extraInfo.trim();
            }
            return s = "unknown";

        } catch (Exception e) {
            // Any failure keeps the initial "unknown".
            LogUtil.error("MobileUtils", "Could not read ACCESSPOINT, forget to include ACCESS_NETSTATE_STATE permission?", e);
        }
        return s;
    }

    public static int getVersionCode(Context context)
    {
        int i;
        try {
            // The package lookup runs first, so its failure gives -1 even when
            // SMS_SDK_VERSION_CODE is stored.
            PackageInfo packageinfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            // A stored SMS_SDK_VERSION_CODE overrides the package's own versionCode.
            i = context.getSharedPreferences("smsMoblieAgent_sys_config", Context.MODE_PRIVATE).getInt("SMS_SDK_VERSION_CODE", packageinfo.versionCode);
        } catch (Exception e) {
            e.printStackTrace();
            i=-1;
        }
        return i;
    }

    public static String getVersionName(Context context)
    {
        String s="";

        try {
            PackageInfo packageinfo = context.getApplicationContext().getPackageManager().getPackageInfo(context.getApplicationContext().getPackageName(), 0);
            // A stored SMS_SDK_VERSION_NAME overrides the package's versionName; a lookup failure
            // or null name ends as "".
            s = context.getSharedPreferences("smsMoblieAgent_sys_config", Context.MODE_PRIVATE).getString("SMS_SDK_VERSION_NAME", packageinfo.versionName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return nullToEmpty(s);
    }

    // Returns the received and sent TCP byte counts of this app's uid.
    public static long[] getFlowBytes(Context context) {
        // getUid returns -1 on failure, and that value is still built into both paths.
        int uid = getUid(context);
        String receivedPath = "proc/uid_stat/" + uid + "/tcp_rcv";
        String sentPath= "proc/uid_stat/" + uid + "/tcp_snd";
        long received = 0;
        long sent = 0;

        FileReader fileReader = null;
        BufferedReader bufferedReader = null;

        try {
            // Each counter is read in its own try, so a failure on one file leaves only that count
            // at 0.
            fileReader = new FileReader(receivedPath);
            bufferedReader = new BufferedReader(fileReader,500);
            // A file with no line makes parseLong throw on null, leaving the count at 0.
            received = Long.parseLong(bufferedReader.readLine());
            fileReader.close();
            bufferedReader.close();
            bufferedReader =null;
            fileReader = null;
        } catch (Exception e) {
            if(fileReader!=null){
                try {
                    fileReader.close();
                    bufferedReader.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        try {
            fileReader = new FileReader(sentPath);
            bufferedReader = new BufferedReader(fileReader,500);
            sent = Long.parseLong(bufferedReader.readLine());
            fileReader.close();
            bufferedReader.close();
        } catch (Exception e) {
            if(fileReader!=null){
                try {
                    fileReader.close();
                    bufferedReader.close();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
        LogUtil.debug("MobileUtils", "indicate flow: " + received + "  &  " + sent);
        // Negative readings are clamped to 0 so callers only see non-negative counts.
        if(received<0){
            received=0;
        }
        if(sent<0){
            sent=0;
        }
        return new long[]{received,sent};
    }

    /**
     * Looks up this app's uid through PackageManager; -1 when the lookup fails.
     */
    private static int getUid(Context context) {
        int i = -1;
        try {
            ApplicationInfo applicationInfo = context.getApplicationContext().getPackageManager().getApplicationInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_ACTIVITIES);
            i = applicationInfo.uid;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Returns "WIFI" for a connected Wi-Fi network and, for a connected mobile network, the
     * telephony network-type integer as a decimal string; any other type, no connection or an
     * exception gives "".
     */
    public static String getNetworkTypeName(Context context)
    {
        String s="";

        try {
            ConnectivityManager connectivity = (ConnectivityManager)context.
                getApplicationContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                String typeName = info.getTypeName();
                if (typeName.equalsIgnoreCase("WIFI")) {
                    s = "WIFI";
                } else if (typeName.equalsIgnoreCase("MOBILE")) {
                    TelephonyManager telephonymanager = (TelephonyManager)context.
                        getApplicationContext().
                        getSystemService(Context.TELEPHONY_SERVICE);
                    int networkType = telephonymanager.getNetworkType();
                    // The raw integer is kept, e.g. 13 becomes "13", with no mapping to a name.
                    s = networkType+"";
                }
            }
        } catch (Exception e) {
        }

        return s;
    }

    /**
     * True only when the active network is connected and its type name equals "MOBILE" ignoring
     * case; every other case, including exceptions, logs a debug line and returns false.
     */
    public static boolean isMobileNetwork(Context context)
    {
        try {
            ConnectivityManager connectivity = (ConnectivityManager)context.
                getApplicationContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                String typeName = info.getTypeName();
                if (typeName.equalsIgnoreCase("MOBILE")) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        LogUtil.debug("MobileUtils", "非数据流量");
        return false;
    }

    protected static int getAllowCollect(Context context) {
        // Yields 2 until setAllowCollect has stored 1 or 0; there is no try, so a failure here
        // reaches the caller.
        return context
            .getSharedPreferences("smsMoblieAgent_sys_config", Context.MODE_PRIVATE)
            .getInt("isAllowCollect", 2);
    }

    // Maps the SIM operator code to a carrier type; "0" in airplane mode or for unknown operators.
    public static String getOperatorType(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        String type;
        // The airplane-mode setting defaults to 0 when absent; a value of 1 gives "0" without
        // consulting the SIM.
        if (Settings.System.getInt(context.getApplicationContext().getContentResolver(), "airplane_mode_on", 0) == 1)
            type = "0";
        else {

            String simOperator = telephonyManager.getSimOperator();
            // Three operator codes share type "1" and two single codes give "2" and "3"; a code
            // matching none of these, including an empty one, gives "0".
            if ((simOperator.equals("46000")) || (simOperator.equals("46002")) || (simOperator.equals("46007")))
                type = "1";
            else if ("46001".equals(simOperator))
                type = "2";
            else if ("46003".equals(simOperator))
                type = "3";
            else
                type = "0";
        }
        return type;
    }
}
