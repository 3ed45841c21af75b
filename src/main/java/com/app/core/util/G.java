/*
 * Holds app-wide settings as static, mutable fields. MainActivity, the handling of API answers and
 * the tests all overwrite them at run time, so a reader always gets the latest value written.
 * API_URL is read again on every request, so changing it takes effect at once.
 */
package com.app.core.util;

/**
 * App-wide settings and the values the API's answers replace at run time.
 */
public class G {
	public static boolean admobAds = true, fbAds = true, fbHashIDUTestMode = false;
	public static String fbHashID = "";
	public static String GCMLOG = "GCM";
	public static String GCM_SENDER_ID = "100000000001";
	/** The app's web API; points at stubs/api_server.py on this machine. */
	public static String API_URL = "http://localhost:8321/api";
	public static String APP_ID = "rum";
	public static String APP_PACKAGE = "com.app.rum";
	public static String SHARE_TEXT = "Make your own comics with Rum Comics!";
	public static String DeveloperID = "Rum Apps";
	public static String PRIVAY_POLICY_URL = "";
	/** Folder of the saved comics; MainActivity sets it to the app's external files. */
	public static String APP_FOLDER = "";
	public static Storage app;
}
