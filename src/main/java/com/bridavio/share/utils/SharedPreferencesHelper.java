/*
 * Wraps one private preferences file and the app's manifest metadata behind static helpers. Each
 * getter reopens the same file by name and reads a key with a fixed default. Each setter edits and
 * commits that key synchronously, so a later getter sees the new value. Manifest reads all follow
 * one pattern: look up this package's ApplicationInfo with metadata, read a key from its bundle,
 * and log and return a default if the package lookup fails. The tracking checks build on those
 * reads, and isOnline queries the connectivity service.
 */
package com.bridavio.share.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

@SuppressWarnings("unused")
final public class SharedPreferencesHelper {
	
	private static final String LOG_TAG = "SharedPreferencesHelper";
	
	/**
	 * Every getter and setter opens this one file, so all keys below share one namespace; renaming
	 * the file leaves previously stored values unread.
	 */
	private static final String PREFS_FILE_NAME = "AppPreferences";
	private static final String PREF_TAB_FEED_KEY = "tabFeed";
	
	/**
	 * Returns defaultValue when no id has been stored yet.
	 */
	public static long getPrefTabFeedId(Context context, long defaultValue) {
		SharedPreferences db = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		return db.getLong(PREF_TAB_FEED_KEY, defaultValue);
	}
	
	public static void setPrefTabFeedId(Context context, long feedId) {
		SharedPreferences db = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = db.edit();
		editor.putLong(PREF_TAB_FEED_KEY, feedId);
		// commit() writes before returning, unlike apply(), and its success flag is ignored here.
		editor.commit();
	}
	
	public static final String REMEMBER = "remember";
	
	public static boolean getRemember(Context context) {
		SharedPreferences db = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		// Reads false until setRemember has stored a value.
		return db.getBoolean(REMEMBER, false);
	}
	
	public static void setRemember(Context context, boolean remember) {
		SharedPreferences db = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = db.edit();
		editor.putBoolean(REMEMBER, remember);
		editor.commit();
	}
	
	private static final String USER = "user";
	
	public static String getUser(Context context) {
		SharedPreferences db = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		// An unset user reads as the empty string, never null.
		return db.getString(USER, "");
	}
	
	public static void setUser(Context context, String user) {
		SharedPreferences db = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = db.edit();
		editor.putString(USER, user);
		editor.commit();
	}
	
	private static final String PASS = "pass";
	
	public static String getPass(Context context) {
		SharedPreferences db = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		// As with getUser, an unset value comes back as the empty string.
		return db.getString(PASS, "");
	}
	
	public static void setPass(Context context, String pass) {
		SharedPreferences db = context.getSharedPreferences(PREFS_FILE_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = db.edit();
		editor.putString(PASS, pass);
		editor.commit();
	}
	
	public static final int CHANNEL_SUBMENU_GROUP = 0;
	
	public static final int DIALOG_ABOUT = 0;
	public static final int DIALOG_NO_CONNECTION = 1;
	public static final int DIALOG_UPDATE_PROGRESS = 2;
	
	public static int getSplashDuration(Context context) {
		// 2000 ms is returned only when the package lookup throws; if the bundle exists but lacks
		// the key, getInt yields 0 instead.
		int SPLASH_DURATION = 2000;
		try {
	        // GET_META_DATA is required here; without it ApplicationInfo.metaData is not
	        // populated.
	        ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
	        Bundle bundle = ai.metaData;
	        SPLASH_DURATION = bundle.getInt("splash_screen_duration");
	    } catch (PackageManager.NameNotFoundException nnfe) {
	        Log.e(LOG_TAG, "", nnfe);
	    }
		return SPLASH_DURATION;
	}
	
	public static String getFlurryAnalyticsApiKey(Context context) {
		// Stays null if the lookup fails or the key is absent, and the matching tracking check
		// then returns false.
		String apiKey = null;
		try {
	        ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
	        Bundle bundle = ai.metaData;
	        apiKey = bundle.getString("FLURRY_API_KEY");
	    } catch (PackageManager.NameNotFoundException nnfe) {
	        Log.e(LOG_TAG, "", nnfe);
	    }
		return apiKey;
	}
	
	public static String getGoogleAnalyticsProfileId(Context context) {
		String profileId = null;
		try {
	        ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
	        Bundle bundle = ai.metaData;
	        profileId = bundle.getString("GOOGLE_ANALYTICS_PROFILE_ID");
	    } catch (PackageManager.NameNotFoundException nnfe) {
	        Log.e(LOG_TAG, "", nnfe);
	    }
		return profileId;
	}
	
	public static String getMobclixApplicationId(Context context) {
		String applicationId = null;
		try {
	        ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
	        Bundle bundle = ai.metaData;
	        applicationId = bundle.getString("com.mobclix.APPLICATION_ID");
	    } catch (PackageManager.NameNotFoundException nnfe) {
	        Log.e(LOG_TAG, "", nnfe);
	    }
		return applicationId;
	}
	
	/**
	 * Tracking is on only when the manifest key is present and differs, ignoring case, from a
	 * fixed placeholder string; a null or unchanged key returns false.
	 */
	public static boolean trackFlurryAnalytics(Context context) {
		boolean trackFlurryAnalytics = false;
		String apiKey = SharedPreferencesHelper.getFlurryAnalyticsApiKey(context);
		if ((apiKey != null) && !apiKey.equalsIgnoreCase("xxxxxxxxxxxxxxxxxxxx")) {
			trackFlurryAnalytics = true;
		}
		return trackFlurryAnalytics;
	}
	
	public static boolean trackGoogleAnalytics(Context context) {
		boolean trackGoogleAnalytics = false;
		String profileId = SharedPreferencesHelper.getGoogleAnalyticsProfileId(context);
		// Same rule as the previous check, compared against a placeholder of a different format.
		if ((profileId != null) && !profileId.equalsIgnoreCase("UA-xxxxx-xx")) {
			trackGoogleAnalytics = true;
		}
		return trackGoogleAnalytics;
	}
	
	public static boolean trackMobclixSession(Context context) {
		boolean trackMobclixSession = false;
		// Same present-and-not-placeholder rule, applied to the application ID entry.
		String applicationId = SharedPreferencesHelper.getMobclixApplicationId(context);
		if ((applicationId != null) && !applicationId.equalsIgnoreCase("xxxxxxxx-xxxx-xxxx-xxxx-xxxxxxxxxxxx")) {
			trackMobclixSession = true;
		}
		return trackMobclixSession;
	}
	
	/**
	 * Returns the version name of the application.
	 * @return CharSequence  String representation of the application version name; empty if the package is not found.
	 */
    public static CharSequence getVersionName(Context context) {
    	// Starts as the empty string so a failed lookup returns empty rather than null.
    	CharSequence version_name = "";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			version_name = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException nnfe) { 
			Log.e(LOG_TAG, "", nnfe); 
		} 
		return version_name;
	}
    
    public static boolean isOnline(Context  context) 
 {
     ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
     // getActiveNetworkInfo returns null when no network is active, which yields false; a
     // connection still being set up also counts as online.
     NetworkInfo netInfo = cm.getActiveNetworkInfo();
     if (netInfo != null && netInfo.isConnectedOrConnecting()) {
         return true;
     }
     return false;
 }
	
}
