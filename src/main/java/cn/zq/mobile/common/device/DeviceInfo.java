/*
 * Collects device, system and network facts as static lookups that mostly return an empty string
 * or false instead of null or throwing, logging through CommonLog. Telephony lookups first check
 * READ_PHONE_STATE via OtherUtils.checkPermissions and return an empty result when it is missing.
 * generateDeviceId ties the lookups together: it tries IMEI, Wi-Fi MAC, Android ID and serial in
 * that order, hashes the first non-empty one behind a letter naming its source, and caches the
 * result in CommonSharePreference. getDeviceId later reads that cached value back.
 */
package cn.zq.mobile.common.device;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import cn.zq.mobile.common.log.CommonLog;
import cn.zq.mobile.common.otherutil.Md5Util;
import cn.zq.mobile.common.otherutil.OtherUtils;
import cn.zq.mobile.common.otherutil.UuidUtil;
import cn.zq.mobile.common.storage.CommonSharePreference;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.NetworkInterface;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

/**
 * 获取一些设备的基本信息
 */
public class DeviceInfo {

	private final static String tag="DeviceInfo";

	public static String getLanguage() {//获取语言码
		String thisLanguage="";
		Locale locale=Locale.getDefault();
		thisLanguage=locale.getLanguage();
		CommonLog.i(tag, "getLanguage()="+thisLanguage);
		if(null == thisLanguage){
			return "";
		}
		return thisLanguage;
	}

	/**
	 * Width comes before height, so metrics of 1080 by 1920 give "1080x1920".
	 */
	public static String getResolution(Context context) {//获取设备的屏幕分辨率
		String resolution="";
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager windowManager = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
		windowManager.getDefaultDisplay().getMetrics(dm);
		resolution=dm.widthPixels+"x"+dm.heightPixels;
		CommonLog.i(tag, "getResolution()="+resolution);
		return resolution;
	}

	public static String getDeviceProduct() {//Build 是很多设备信息的类，PRODUCT=hammerhead
		String deviceIndustry = Build.PRODUCT;
		CommonLog.i(tag, "getDeviceProduct()="+deviceIndustry);
		if(null == deviceIndustry){
			return "";
		}
		return deviceIndustry;
	}

	/**
	 * The result depends only on getDefaultAdapter returning an adapter object.
	 */
	public static boolean getBluetoothAvailable(){//获取设备蓝牙是否可用
		BluetoothAdapter getDefaultAdapter = BluetoothAdapter.getDefaultAdapter();
		if(null != getDefaultAdapter){
			return true;
		}
		return false;
	}

	/**
	 * Returns true only when the device ID read under READ_PHONE_STATE equals the all-zero
	 * 15-digit string. A missing permission or an exception leaves imei empty, so the result is
	 * then false.
	 */
	private static boolean isSimulator(final Context context){// 判断arm模拟器 ，返回是虚拟机返回true，否则返回false
		String imei="";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if(OtherUtils.checkPermissions(context, Manifest.permission.READ_PHONE_STATE)){
				imei = tm.getDeviceId();
			}
		} catch (Exception e) {
			CommonLog.e(tag, e);
		}
		if("000000000000000".equals(imei)){
			return true;
		}
		return false;
	}

	/**
	 * True whenever the sensor service handle is non-null, since no individual sensor is queried;
	 * an exception yields false.
	 */
	public static boolean getGravityAvailable(final Context context) {
		boolean enable=false;

		try {
			SensorManager service = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
			CommonLog.i(tag, "getGravityAvailable()");
			if (service != null) {
				enable=true;
			} 
		} catch (Exception e) {
		}
		return enable;
	}

	/**
	 * 获取操作系统版本号
	 */
	public static String getOsVersion(){
		String osVersion = Build.VERSION.RELEASE;
		CommonLog.i(tag, "getOsVersion()="+osVersion);
		if(null == osVersion){
			osVersion = "";
		}
		return osVersion;
	}

	public static int getPhoneType(final Context context){		
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		int phoneType=-1;

		// Returns -1 when no TelephonyManager is available, otherwise the raw
		// TelephonyManager.getPhoneType value.
		if (tm == null)
			return -1;
		else
			phoneType = tm.getPhoneType();
		CommonLog.i(tag, "getPhoneType()="+phoneType);
		return phoneType;
	}

	public static String getImsi(final Context context) {
		String imsi="";
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		try {
			if(!OtherUtils.checkPermissions(context, Manifest.permission.READ_PHONE_STATE)){
				CommonLog.e(tag,"READ_PHONE_STATE permission should be added into AndroidManifest.xml.");
				return "";
			}
			// A missing permission returns "" before getSubscriberId is called, an exception
			// returns the still-empty imsi, and a null subscriber ID is mapped to "".
			imsi = tm.getSubscriberId();
			CommonLog.i(tag, "getImsi()="+imsi);
		}
		catch (Exception e){
			CommonLog.e(tag, e);
			return imsi;
		}

		if(null == imsi){
			return "";
		}
		return imsi;
	}

	/**
	 * 获取WiFi Mac Id
	 */
	public static String getWifiMac(final Context context) {
		try {
			WifiManager wifiMgr = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
			WifiInfo wifiInfo = wifiMgr.getConnectionInfo(); 
			String mac = wifiInfo.getMacAddress(); 
			// When getConnectionInfo reports 02:00:00:00:00:00, the MAC is rebuilt from the wlan0
			// interface's hardware bytes as colon-separated hex, e.g. bytes 0x0A and 0xFF give
			// "0a:ff", which is upper-cased to "0A:FF" on return.
			if("02:00:00:00:00:00".equals(mac)){
				try
				{
					NetworkInterface networkInterface = NetworkInterface.getByName("wlan0");
					byte[] macBytes = networkInterface.getHardwareAddress();
					StringBuffer res1 = new StringBuffer();
					for (int i = 0; i < macBytes.length; i++){
						String temp = parseByte( macBytes[i]);
						// Pads single-digit hex so that 0x0A becomes "0a" rather than "a", keeping
						// every group two characters wide.
						if(temp.length()<2){
							temp="0"+temp;
						}
						res1.append(temp);
						if (i != macBytes.length - 1){
							res1.append(":");
						}
					}
					mac = res1.toString();

				} catch (Exception e){
					e.printStackTrace();
				}

			}
			// Null, empty, all-zero or still-02 values all become "" so that generateDeviceId
			// treats the MAC as absent. This includes the case where the wlan0 lookup failed and
			// left mac unchanged.
			if(null == mac || "02:00:00:00:00:00".equals(mac) || "00:00:00:00:00:00".equals(mac) || "".equals(mac)){

				mac="";
			}
			CommonLog.i(tag, "getWifiMac()="+mac);
			return mac.toUpperCase();
		} catch (Exception e) {
			CommonLog.e(tag, e);
		}
		return "";
	}
	/**
	 * Maps a signed byte to its unsigned value 0–255 before hex conversion, e.g. (byte)-1 becomes
	 * 255 and then "ff". The hex has one or two digits and no leading zero.
	 */
	private static String parseByte(byte b) {
		int i = b;
		if (i < 0){
			i = 256 + i;
		}
		return Integer.toHexString(i);
	}


	public static String getDeviceTime(){
		try {
			Date date=new Date();//取时间
			// Uses the default time zone; the locale matters little because the pattern is purely
			// numeric.
			SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",Locale.SIMPLIFIED_CHINESE);
			return format.format(date);
		} catch (Exception e) {
			return "";
		}
	}

	public static String getDeviceModel(){//获取设备型号
		String sysModel = Build.MODEL;
		if(null == sysModel){
			return "";
		}
		return sysModel;
	}

	/**
	 * 获取手机品牌神器
	 * */
	public static String getDeviceBrand() {
		String sysBrand = Build.BRAND;
		if(null == sysBrand)
		{
			return "";
		}
		return sysBrand;
	}

	public static String getDeviceManufacturer() {//获取设备生产商
		String deviceManufacturer = Build.MANUFACTURER;
		if(null == deviceManufacturer)
		{
			return "";
		}
		return deviceManufacturer;
	}

	/**
	 * 获取主板名字
	 * */
	public static String getDeviceBoard() {
		String board = Build.BOARD; 
		if(null == board){
			return "";
		}
		return board;
	}

	public static String getDeviceManutime(){//获取设备生产时间
		// Build.TIME is a long, so this yields its decimal digits as text.
		String manufacturerTime = Build.TIME+"";
		if(null == manufacturerTime){
			return "";
		}
		return manufacturerTime;
	}

	public static String getDeviceName() {//厂商名加型号，型号已以厂商名开头时只用型号
		try {
			String manufacturer= Build.MANUFACTURER;
			if (manufacturer==null) manufacturer="";
			String model = Build.MODEL;
			if (model==null) model="";
			// The startsWith test is case-sensitive. Manufacturer "abc" with model "abc X1" gives
			// "Abc X1", model "X1" gives "Abc X1", but manufacturer "Abc" with model "abc X1"
			// gives "Abc abc X1".
			if (model.startsWith(manufacturer)) {
				return capitalize(model).trim();
			} else {
				return (capitalize(manufacturer) + " " + model).trim();//Microsoft是厂商，Go是配置型号
			}
		} catch (Exception e) {
			CommonLog.e("DeviceInfo", e);
		}
		return "";
	}

	public static String getNetworkTypeWIFI2G3G(final Context context) {
		try {
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Returns "wifi" for an active Wi-Fi connection, otherwise the mobile network's extra
			// info, which can be null. Any exception, such as having no active network, gives "".
			String type = cm.getActiveNetworkInfo().getTypeName().toLowerCase(Locale.US); 
			if (type.equals("wifi")) { 
				return type;
			} else { 
				type = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getExtraInfo(); 
			} 
			return type;
		} catch (Exception e) {
			return "";
		}
	}


	public static boolean getWiFiAvailable(final Context context) {//获取WiFi的连接可用性
		boolean enable=false;

		try {
			if(!OtherUtils.checkPermissions(context, Manifest.permission.ACCESS_NETWORK_STATE)){
				CommonLog.e(tag,"ACCESS_NETWORK_STATE permission should be added into AndroidManifest.xml.");
				return false;
			}
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (cm != null) {
				NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
				if (networkInfo != null) {
					for (int i = 0; i < networkInfo.length; i++) {
						// Matches the type name "WIFI" exactly and stops at the first connected
						// match. Without ACCESS_NETWORK_STATE, or on any exception, the result is
						// false.
						if (networkInfo[i].getTypeName().equals("WIFI")&& networkInfo[i].isConnected()) {
							enable=true;
							break;
						}
					}
				}
			} 
		} catch (Exception e) {
		}
		return enable;
	}

	public static String getSerial(final Context context) {//通过Build的API获取，获取设备的序列号
		return Build.SERIAL; 
	}

	public static String getAndroidId(final Context context) {
		String androidId=Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

		// This specific ID is treated like a missing one and returned as "", so generateDeviceId
		// falls through to the serial.
		if("9774d56d682e549c".equals(androidId)){
			androidId="";
		}
		if(null == androidId){
			androidId = "";
		}
		return androidId;
	}

	/**
	 * <p/>
	 * 获取IMEI
	 *
	 */
	public static String getImei(final Context context) {
		String imei="";

		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			if(!OtherUtils.checkPermissions(context, Manifest.permission.READ_PHONE_STATE)){
				CommonLog.e(tag,"READ_PHONE_STATE permission should be added into AndroidManifest.xml.");
				return "";
			}
			imei = tm.getDeviceId();

			// IDs containing a run of ten zeros are discarded along with null, "null" and empty
			// ones, so generateDeviceId moves on to the next source.
			if (imei == null || "null".equals(imei)|| "".equals(imei)) {
				imei="";
			} else if (imei.contains("0000000000")) {
				imei="";
			}
		} catch (Exception e) {
			CommonLog.e(tag, e);
		}
		return imei;
	}

	private static String  getSSN(Context context) {
		String ssn="";

		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if(!OtherUtils.checkPermissions(context, Manifest.permission.READ_PHONE_STATE)){
				CommonLog.e(tag,"READ_PHONE_STATE permission should be added into AndroidManifest.xml.");
				return "";
			}
			// Returns the SIM serial number, or "" when the permission is missing, the value is
			// null, or reading throws.
			ssn =tm.getSimSerialNumber();
			if (ssn==null) ssn="";
		} catch (Exception e) {
			CommonLog.e(tag, e);
		}
		return ssn;
	}

	/**
	 * 获取CPU name
	 */
	public static String getCpuName() {
		FileReader fr = null;
		try {
			fr = new FileReader("/proc/cpuinfo");
			BufferedReader br = new BufferedReader(fr);
			String text = br.readLine();
			// Splits the first line of /proc/cpuinfo at the first colon plus following whitespace
			// and returns the right-hand part, e.g. "Processor : X" gives "X".
			String[] array = text.split(":\\s+", 2);
			for (int i = 0; i < array.length; i++) {
			}
			return array[1];
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return "";
	}

	/**
	 * 获取设备唯一Id
	 */
	public static String getDeviceId() {
		// Reads only the value cached by generateDeviceId and never generates one itself.
		return CommonSharePreference.getDeviceid();
	}

	/**
	 * 生成设备唯一Id，并保存生成的结果
	 */
	public static String generateDeviceId(final Context context){
		// A previously cached ID is returned unchanged, so the ID stays stable even if the sources
		// below change later.
		if (!TextUtils.isEmpty(CommonSharePreference.getDeviceid()))
			return CommonSharePreference.getDeviceid();

		String result = null;
		try {
			String id = getImei(context);
			if (!TextUtils.isEmpty(id)) {
				result = "I" + Md5Util.md5(id);
				return result;
			}
			id = getWifiMac(context);
			if (!TextUtils.isEmpty(id)) {
				result = "M" + Md5Util.md5(id);
				return result;
			}

			id = getAndroidId(context);
			if (!TextUtils.isEmpty(id)) {
				result = "A" + Md5Util.md5(id);
				return result;
			}

			id = getSerial(context);
			if (!TextUtils.isEmpty(id)) {
				result = "S" + Md5Util.md5(id);
				return result;
			}

			// When every source is empty, falls back to the UUID from
			// UuidUtil.getDeviceUuidFromLocal, which shares the S prefix with the serial case.
			result="S" + Md5Util.md5(UuidUtil.getDeviceUuidFromLocal());
			return result;
		} catch (Exception e) {
			CommonLog.e(tag, e);
			result = "S" + Md5Util.md5(UuidUtil.getDeviceUuidFromLocal());
			return result;
		} finally {
			// Runs before the return value reaches the caller, so whichever result was chosen,
			// including the catch-block fallback, is stored.
			CommonSharePreference.setDeviceid(result);
		}
	}


	/**
	 * 获取SIM卡的MCCMNC
	 *
	 */
	public static String getMCCMNC(final Context context) {//获取sim卡的MCCMNC，即国家代码和电信运营商代码的组合
		String mccMnc="";
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// The operator string combines a three-digit country code with a two- or three-digit
			// network code; null or an exception gives "".
			String str=tm.getNetworkOperator();
			if(str!=null){
				mccMnc=str;
			}   
		} catch (Exception e) {
			CommonLog.e(tag, e.toString());
		}
		return mccMnc;
	}

	/**
	 * 获取UserAgent
	 *
	 */
	public static String getUserAgent(){
		// Returns the JVM http.agent property, which is null if it was never set.
		return System.getProperty("http.agent");
	}

	private static String capitalize(final String s){
		// Upper-cases only the first character, e.g. "abc" becomes "Abc"; null or empty input
		// gives "".
		if (s==null || s.length()==0) return "";
		char first = s.charAt(0);
		if (Character.isUpperCase(first)) {
			return s;
		} else {
			return String.valueOf(Character.toUpperCase(first)) + s.substring(1);
		}
	}

	/**
	 * Return pseudo unique ID
	 * @return ID
	 */
	public static String getUniquePsuedoID() {
		// "35" followed by one digit per Build field length
		String m_szDevIDShort = "35" + (Build.BOARD.length() % 10)
				+ (Build.BRAND.length() % 10) + (Build.CPU_ABI.length() % 10)
				+ (Build.DEVICE.length() % 10) + (Build.DISPLAY.length() % 10)
				+ (Build.HOST.length() % 10) + (Build.ID.length() % 10)
				+ (Build.MANUFACTURER.length() % 10)
				+ (Build.MODEL.length() % 10) + (Build.PRODUCT.length() % 10)
				+ (Build.TAGS.length() % 10) + (Build.TYPE.length() % 10)
				+ (Build.USER.length() % 10); // 13 digits
		// Each digit is a field length mod 10, so a BOARD of length 12 contributes 2. The
		// 15-character string's hashCode fills the UUID's high bits and the serial's hashCode
		// fills its low bits, so identical inputs always give the same UUID string.
		String serial = null;
		try {
			// On API 26 and later, Build.getSerial throws SecurityException without phone-state
			// permission. That exception, or a NullPointerException from a null serial, lands in
			// the catch.
			if(Build.VERSION.SDK_INT >= 26){
				serial=Build.getSerial();
			}else{
				serial=Build.SERIAL;
			}

			return new UUID(m_szDevIDShort.hashCode(), serial.hashCode())
					.toString();
		} catch (Exception exception) {
			// serial unavailable: use a fixed value for the low bits
			return new UUID(m_szDevIDShort.hashCode(), -1394686854).toString();
		}
	}
}
