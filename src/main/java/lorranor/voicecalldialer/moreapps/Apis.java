/*
 * Shared static settings for the more-apps feature: service host, app and device identifiers, API
 * key, loaded app list and two text values, all public and mutable.
 */
package lorranor.voicecalldialer.moreapps;

import java.util.ArrayList;

public class Apis {
	public static String Host = "http://moreapps.example/diversity/service/app_link/";
	public static String GLOB_ID = "YOUR_APP_ID";
	public static String DEVICE_ID = "";
	public static String APIKEY = "YOUR_API_KEY";
	public static ArrayList<MoreHolder> apps_list = new ArrayList<>();
    public static String PRIVACY_POLICY ="";
    public static String MORE_APPS = "";
}
