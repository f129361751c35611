/*
 * Keeps a usage mark for each host app, watched package and device, and answers whether the
 * current hour, the current day or nothing new has begun since the mark was last written. The mark
 * is the key plus "Delimiter" plus a yyMMddHH stamp, and it is held twice: as a SharedPreferences
 * string and as the name of a single empty file under the SD card. checkAndUpdateMark reads the
 * preferences copy first and calls checkSdcardMark when that copy is empty, and both keep the file
 * in step through writeMarkFile. The other static helpers stand alone: a table from numeric
 * platform type to adapter class names, MD5 hex encodings, starting the update service, hiding
 * WebView zoom buttons, opening assets, and device checks.
 */
package com.zalroro.mywork.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;
import android.widget.ZoomButtonsController;

import com.zalroro.mywork.adp.AdapterLauncher;
import com.zalroro.mywork.controller.service.UpdateService;
import com.zalroro.mywork.model.PlatformInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Holds only static members and no instance state; the only state shared between calls lives in
 * SharedPreferences and on the SD card.
 */
public class MyworkUtilTool {	
		
	private static final String DATAPATH = Environment.getExternalStorageDirectory() + "/.Syztem/";
	
	/**
	 * Returns 1 when no usable mark existed or the clock now reads an earlier day than the mark, 2
	 * when a later day has begun, 3 when a later hour of the same day has begun, and 0 otherwise.
	 * The method is synchronized on the class, so two threads cannot interleave the read, compare
	 * and rewrite of the same mark.
	 */
	public synchronized static int checkAndUpdateMark(Context context, String packageName) {
		// Builds the key from the host package name, the given package name and the MAC-based ID
		// with its colons removed, so each device, host and package pair gets its own preferences
		// file and mark directory.
		String key = GetUserInfo.getPackageName(context) + packageName + GetUserInfo.getIDByMAC(context).replaceAll(":", "");
		// The default of 1 stays the result on the earlier-day branch below, because that branch
		// never assigns ret.
		int ret = 1;
		SharedPreferences sp = context.getSharedPreferences(key, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		String savedTime = sp.getString("mark", "");			
		// The default for a missing "mark" is "", so the emptiness test covers the first call and
		// cleared preferences; the SD card copy may then restore an older mark.
		if (TextUtils.isEmpty(savedTime) || savedTime == null) {			
			ret = checkSdcardMark(key, editor);
		} else {
			// split[0] is the key and split[1] is the eight-digit stamp; a stored value without
			// the separator leaves split[1] missing and throws ArrayIndexOutOfBoundsException, and
			// a non-numeric stamp throws NumberFormatException.
			String [] split = savedTime.split("Delimiter");
			// The six leading digits yyMMdd read as one int grow with each later day of the same
			// century, so plain < and > order days; the last two digits are the hour, 00 to 23.
			int savedDay = Integer.parseInt(split[1].substring(0, split[1].length() - 2));
			int savedHour = Integer.parseInt(split[1].substring(split[1].length() - 2, split[1].length()));
			String currentTime = getTimeStamp();
			int currentDay = Integer.parseInt(currentTime.substring(0, currentTime.length() - 2));
			int currentHour = Integer.parseInt(currentTime.substring(currentTime.length() - 2, currentTime.length()));
			// A current day lower than the saved one (the clock moved back) rewrites both copies
			// with the current stamp and leaves the result at 1.
			if (currentDay < savedDay) {
				currentTime = split[0] + "Delimiter" + currentTime;
				editor.putString("mark", currentTime);
				editor.commit();
				writeMarkFile(key, currentTime);
			} else if (currentDay > savedDay) {
				editor.putString("mark", split[0] + "Delimiter" + currentTime);
				editor.commit();
				writeMarkFile(key, split[0] + "Delimiter" + currentTime);
				ret = 2;
			} else {
				// Same day: a later hour rewrites both copies and returns 3, so each hour is
				// reported once.
				if (currentHour > savedHour) {
					editor.putString("mark", split[0] + "Delimiter" + currentTime);
					editor.commit();
					writeMarkFile(key, split[0] + "Delimiter" + currentTime);
					ret = 3;
				} else if (Integer.parseInt(split[1]) == Integer.parseInt(currentTime)) {
					writeMarkFile(key, savedTime);
					ret = 0;
				} else {
					// Same day but an earlier hour than saved: returns 0 and writes nothing, so
					// the later saved hour stays in place.
					ret = 0;
				}
			}
		}
		return ret;
	}

	/**
	 * Decides the result from the SD card copy when the preferences copy is empty, and writes the
	 * preferences copy in every branch except the earlier-hour-same-day one. The layout is <sd
	 * path>/MOGO_AUDIANCE/<key>/<key>Delimiter<stamp>, with the file name being the mark itself.
	 */
	private static int checkSdcardMark(String key, SharedPreferences.Editor editor) {
		int ret = 1;
		String path = GetUserInfo.getSDcardPath(); 
		// With no SD card path, only the preferences copy gets a fresh mark and the result stays
		// 1.
		if(!TextUtils.isEmpty(path)) {
			path = path + "/MOGO_AUDIANCE";
			File MOGODir = new File(path); 
			// When the base directory is missing, this creates it, then the key directory, then an
			// empty file named by a fresh mark, and stores the same mark in preferences.
			if (!MOGODir.exists()) {
				ret = 1;
				MOGODir.mkdir();
				path = path + "/" + key;
				File MOGOPackageDir = new File(path);
				MOGOPackageDir.mkdir();
				path = path + "/" + key + "Delimiter" + getTimeStamp();
				File file = new File(path);
				// A failed file creation is only printed; the preferences copy is still written,
				// so the next call takes the preferences path in checkAndUpdateMark.
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
				editor.putString("mark", key + "Delimiter" + getTimeStamp());
				editor.commit();
			} else {
				path = path + "/" + key; 
				File MOGOPackageDir = new File(path);	
				// The base directory exists but this key has no directory yet; it is handled the
				// same way as a first run and returns 1.
				if(!MOGOPackageDir.exists()) {			
					ret = 1;
					MOGOPackageDir.mkdir();
					path = path + "/" + key + "Delimiter" + getTimeStamp();
					File file = new File(path);
					try {
						file.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
					editor.putString("mark", key + "Delimiter" + getTimeStamp());
					editor.commit();
				} else {
					// Zero entries and more than one entry are both treated as unusable: a fresh
					// mark is stored, and writeMarkFile clears the directory down to one file. The
					// result stays 1.
					String [] markFiles = MOGOPackageDir.list();
					if(markFiles.length == 0) {
						editor.putString("mark", key + "Delimiter" + getTimeStamp());
						editor.commit();
						writeMarkFile(key, key + "Delimiter" + getTimeStamp());
					} else if (markFiles.length > 1) {
						editor.putString("mark", key + "Delimiter" + getTimeStamp());
						editor.commit();
						writeMarkFile(key, key + "Delimiter" + getTimeStamp());
					} else {
						// Exactly one entry: its file name is the saved mark and goes through the
						// same day and hour comparison as checkAndUpdateMark.
						String savedTime = markFiles[0];
						String [] split = savedTime.split("Delimiter");
						int savedDay = Integer.parseInt(split[1].substring(0, split[1].length() - 2));
						int savedHour = Integer.parseInt(split[1].substring(split[1].length() - 2, split[1].length()));
						String currentTime = getTimeStamp();
						int currentDay = Integer.parseInt(currentTime.substring(0, currentTime.length() - 2));
						int currentHour = Integer.parseInt(currentTime.substring(currentTime.length() - 2, currentTime.length()));
						if (currentDay < savedDay) {
							currentTime = split[0] + "Delimiter" + currentTime;
							editor.putString("mark", currentTime);
							editor.commit();
							writeMarkFile(key, currentTime);
						} else if (currentDay > savedDay) {
							editor.putString("mark", split[0] + "Delimiter" + currentTime);
							editor.commit();
							writeMarkFile(key, split[0] + "Delimiter" + currentTime);
							ret = 2;
						} else {
							if (currentHour > savedHour) {
								editor.putString("mark", split[0] + "Delimiter" + currentTime);
								editor.commit();
								writeMarkFile(key, split[0] + "Delimiter" + currentTime);
								ret = 3;
							} else if (Integer.parseInt(split[1]) == Integer.parseInt(currentTime)) {
								editor.putString("mark", savedTime);
								editor.commit();
								ret = 0;
							} else {
								ret = 0;
							}
						}
					
					}
				}
			} 
		} else {
			// The preferences copy is written even without a card, so the next call skips this
			// method.
			editor.putString("mark", key + "Delimiter" + getTimeStamp());
			editor.commit();
		}	
		return ret;
	}
	
    /**
     * Fills a new PlatformInfo for a numeric platform type with adapter class names and flags for
     * banner, interstitial, video and splash. Fields a case does not assign keep PlatformInfo's
     * own defaults, and a type matched by no case returns an object carrying only those defaults.
     * Callers read the returned class name strings; nothing here loads them.
     */
    public static PlatformInfo getPlatformInfo(int type) {
		L.i("AdsMOGO SDK", "getPlatformInfo type:" + type);
		PlatformInfo pi = new PlatformInfo();	
		// Type 2000 is checked before the switch; it sets api adapters for banner, interstitial
		// and splash, and empty sdk names.
		if(type==2000){
        	pi.type = 1;
        	pi.apiAdapter = "com.zalroro.mywork.adp.a2.MyworkS2sAdapter";
        	pi.sdkAdapter = "";
        	pi.interstitialType = 1;
        	pi.interstitialApiAdapter = "com.zalroro.mywork.adp.a2.MyworkItlAdapter";
        	pi.interstitialSdkAdapter = "";
			pi.interstitialEnabled=1;
        	pi.splashType = 1;
        	pi.splashApiAdapter = "com.zalroro.mywork.adp.a2.MyworkS2sAdapter";
        	pi.splashSdkAdapter = "";
        }
		else
        switch(type) {
    	case 1:
    		pi.type = 0;
    		pi.apiAdapter = "";
    		pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.GoogleServiceAdMobAdapter";
    		pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.GoogleServiceInterstitialAdMobAdapter";
    		pi.interstitialEnabled = 1;
    		break;
    		
    	case 6:
    		pi.type = 0;
    		pi.apiAdapter = "";
    		pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.MillennialAdapter";
    		pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.MillennialInterstitialAdapter";
    		pi.interstitialEnabled = 0;
    		break;
    		
    	case 7:
    		pi.type = 0;
    		pi.apiAdapter = "";
    		pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.GreystripeAdapter";
    		pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.GreystripeInterstitialAdapter";
    		pi.interstitialEnabled = 1;
    		break;
    		
    	// Five type numbers share one assignment group; the video slot reuses the interstitial api
    	// adapter class name, and banner and splash share one class name.
    	case 9:
    	case 27:
    	case 45:
    	case 48:
    	case 54:
    		pi.type = 1;
    		pi.apiAdapter = "com.zalroro.mywork.adp.a2.PublicCustomAdapter";
    		pi.sdkAdapter = "";
    		pi.interstitialType = 1;
    		pi.interstitialApiAdapter = "com.zalroro.mywork.adp.a2.PublicCustomInterstitialAdapter";
    		pi.interstitialSdkAdapter = "";
    		pi.videoType = 1;
    		pi.videoApiAdapter = "com.zalroro.mywork.adp.a2.PublicCustomInterstitialAdapter";
    		pi.videoSdkAdapter = "";
    		pi.interstitialEnabled = 1;
    		pi.videoEnabled = 1;
    		pi.splashType = 1;
    		pi.splashApiAdapter = "com.zalroro.mywork.adp.a2.PublicCustomAdapter";
    		pi.splashSdkAdapter = "";
    		break;
    	case 12:
    		pi.type = 0;
    		pi.apiAdapter = "";
    		pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.MdotMAdapter";
    		pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "";
    		// No interstitialEnabled value is set here, so it keeps the PlatformInfo default;
    		// several later cases do the same.
    		break;
    			
    	case 18:
    		pi.type = 0;
    		pi.apiAdapter = "";
    		pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.InmobiSdkAdapter";
    		
    		pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.InmobiInterstitialSdkAdapter";
    		pi.interstitialEnabled = 1;
    		break;
    		
    	case 20:
    		pi.type = 0;
    		pi.apiAdapter = "";
    		pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.ZestAdzAdapter";
    		
    		pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "";
    		break;
    	
    	// Sets both an api name and an sdk name for banner, interstitial, video and splash, each
    	// with type 2.
    	case 21:
    		pi.type = 2;
    		pi.apiAdapter = "com.zalroro.mywork.adp.a2.AXdXCXhXiXnXaApiAdapter";
    		pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.AdChinaAdapter";
    		
    		pi.interstitialType = 2;
    		pi.interstitialApiAdapter = "com.zalroro.mywork.adp.a2.AXdXCXhXiXnXaXInterstitalApiAdapter";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.AdChinaInterstitalAdapter";
    		pi.videoType = 2;
    		pi.videoApiAdapter = "com.zalroro.mywork.adp.a2.AXdXCXhXiXnXaVideoApiAdapter";
    		pi.videoSdkAdapter = "com.zalroro.mywork.adp.sdk.AdChinaInterstitalAdapter";
    		
    		pi.splashType = 2;
    		pi.splashApiAdapter = "com.zalroro.mywork.adp.a2.AXdXCXhXiXnXaSplashApiAdapter";
    		pi.splashSdkAdapter = "com.zalroro.mywork.adp.sdk.AdChinaSplashAdapter";
    		
    		pi.interstitialEnabled = 1;
    		pi.videoEnabled = 1;
    		break;
    	case 53:
    		pi.type = 0;
    		pi.apiAdapter = "";
    		pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.MobWINAdapter";
    		
    		pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "";
    		break;
		case 67:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.JuDianAdapter";
			
			pi.interstitialType = 0;
			pi.interstitialApiAdapter = "";
			pi.interstitialSdkAdapter = "";
			break;
		case 62:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.UmengWWWAdapter";
			pi.interstitialType = 0;
			pi.interstitialApiAdapter = "";
			pi.interstitialSdkAdapter = "";
			break;
    		
    	case 59:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.AllYesAdapter";
			
			pi.interstitialType = 0;
			pi.interstitialApiAdapter = "";
			pi.interstitialSdkAdapter = "";
		break;
			
    	case 22:
    		pi.type = 0;
    		pi.apiAdapter = "";
    		pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.WiyunAdapter";
    		
    		pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "";
    		break;
    		
		case 23://woo
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.WoobooAdapter";
			
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.WoobooInterstitialAdapter";
    		pi.interstitialEnabled = 0;
			break;
		case 24:
			pi.type = 0;
    		pi.apiAdapter = "";
    		pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.YoumiAdapter";
    		pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.YoumiInterstitialAdapter";
    		pi.interstitialEnabled = 0;
    		pi.videoType = 0;
    		pi.videoApiAdapter = "";
    		pi.videoSdkAdapter = "com.zalroro.mywork.adp.sdk.YoumiVideoAdapter";
    		pi.videoEnabled = 0;

    		break;
    		
		case 26:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.SmartMADAdapter";
			pi.interstitialType = 0;
			pi.interstitialApiAdapter = "";
			pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.SmartMADInterstitialAdapter";
			pi.interstitialEnabled = 1;
			break;
			
		case 74:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "";
			pi.interstitialType = 0;
			pi.interstitialApiAdapter = "";
			pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.ChartboostInterstitialAdapter";
			pi.interstitialEnabled = 1;
			break;
		
    	case 28:
    		pi.type = 0;
    		pi.apiAdapter = "";
    		pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.AdTouchAdapter";
    		
    		pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "";
    		break;
    	case 29:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.DomobAdapter";
			
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.DomobInterstitialAdapter";
    		pi.interstitialEnabled = 1;
    		
    		pi.splashType = 0;
    		pi.splashApiAdapter = "";
    		pi.splashSdkAdapter = "com.zalroro.mywork.adp.sdk.DomobSplashAdapter";
			break;
			
    	case 30:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.VponCNAdapter";
			
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.VponCNInterstitialAdapter";
    		pi.interstitialEnabled = 1;
			break;
    	case 31:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.MobiSageAdapter";
			
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.MobiSageInterstitialAdapter";
    		pi.interstitialEnabled = 1;
    		
    		pi.splashType = 0;
    		pi.splashApiAdapter = "";
    		pi.splashSdkAdapter = "com.zalroro.mywork.adp.sdk.MobiSageSplashAdapter";
			break;
    	case 32:
    		pi.type = 0;
    		pi.apiAdapter = "";
    		pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.AirAdAdapter";
    		
    		pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "";
    		break;
    		
    	case 33:
    		pi.type = 2;
    		pi.apiAdapter = "com.zalroro.mywork.adp.a2.AXdXwXoApiAdapter";
    		pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.AdwoAdapter";
    		
    		pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.AdwoInterstitialAdapter";
    		pi.interstitialEnabled = 1;
    		
    		pi.splashType = 0;
    		pi.splashApiAdapter = "";
    		pi.splashSdkAdapter = "com.zalroro.mywork.adp.sdk.AdwoSplashAdapter";
    		
    		break;
    		
    	case 34:
    		pi.type = 0;
    		pi.apiAdapter = "";
    		pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.LSenseAdapter";
    		
    		pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.LSenseInterstitialAdapter";
    		pi.interstitialEnabled = 0;
    		break;
    		
    	case 35:
    		pi.type = 1;
    		pi.apiAdapter = "com.zalroro.mywork.adp.a2.SXmXaXaXtXoAdapter";
    		pi.sdkAdapter = "";
    		
    		pi.interstitialType = 1;
    		pi.interstitialApiAdapter = "com.zalroro.mywork.adp.a2.SXmXaXaXtXoInterstitialAdapter";
    		pi.interstitialSdkAdapter = "";
    		pi.interstitialEnabled = 1;
    		break;
    		
    	case 36:
    		pi.type = 0;
    		pi.apiAdapter = "";
    		pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.AppMediaAdapter";
    		
    		pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "";
    		break;
    	
    	case 39:
    		pi.type = 1;
    		pi.apiAdapter = "com.zalroro.mywork.adp.a2.AnMobAPIAdapter";
    		pi.sdkAdapter = "";
    		
    		pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "" ;
    		pi.interstitialSdkAdapter = "" ;
    		pi.interstitialEnabled = 0 ;
    		
    		break ;
    		
    	case 169:
    		pi.type = 0;
    		pi.apiAdapter = "";
    		pi.sdkAdapter = "";
    		
    		pi.interstitialType = 1;
    		pi.interstitialApiAdapter = "com.zalroro.mywork.adp.a2.AppcoachSInterstitalAdapter";
    		pi.interstitialSdkAdapter = "";
    		pi.interstitialEnabled = 1;
    		
    		break ;
    		
    	// Banner type is 2 with only an sdk name, and interstitial type is 1 with both names
    	// empty, so the type value alone does not tell which names are filled.
    	case 40:
    		pi.type = 2;
    		pi.apiAdapter = "";
    		pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.IZPAdAdapter";
    		
    		pi.interstitialType = 1;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "";
    		pi.interstitialEnabled = 1;
    		
    		break ;
    		
    	case 44:
    		pi.type = 0;
    		pi.apiAdapter = "";
    		pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.BaiduJsonAdapter";
    		
    		pi.interstitialType = 2;
    		pi.interstitialApiAdapter = "com.zalroro.mywork.adp.a2.BaiDuInterstitialApiAdapter";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.BaiduInterstitialAdapter";
    		pi.interstitialEnabled = 1;
    		
    		pi.splashType = 0;
    		pi.splashApiAdapter = "";
    		pi.splashSdkAdapter = "com.zalroro.mywork.adp.sdk.BaiduSplashAdapter";
    		break;
    	case 46:
    		pi.type = 1;
			pi.apiAdapter = "com.zalroro.mywork.adp.a2.LXmXMXoXbAPIAdapter";
			pi.sdkAdapter = "";
			pi.interstitialType = 1;
			pi.interstitialApiAdapter = "com.zalroro.mywork.adp.a2.LXmXMXoXbInterstitialAPIAdapter";
			pi.interstitialSdkAdapter = "";
			pi.interstitialEnabled = 1;
			break;
    	case 47:
			pi.type = 0;
    		pi.apiAdapter = "";
    		pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.ZhidianAdapter";
    		
    		pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "";
    		break;
    		
    	case 50:
    		pi.type = 2;
    		pi.apiAdapter = "com.zalroro.mywork.adp.a2.FXrXaXcXtXaXlAdapter";
    		pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.FractalSDKAdapter";
    		
    		pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.FractalInterstitialSDKAdapter";
    		pi.interstitialEnabled = 0;
    		break;
    		
    	case 55:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.AlimamaAdapter";
			
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.AlimamaInterstitialAdapter";
    		pi.interstitialEnabled = 0;
			break;
			
    	case 56:
    		pi.type = 0;
    		pi.apiAdapter = "";
    		pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.WeiQianAdapter";
    		
    		pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.WeiQianInterstitialAdapter";
    		pi.interstitialEnabled = 1;
    		break;
    		
		case 57:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "";
			
			pi.interstitialType = 0;
			pi.interstitialApiAdapter = "";
			pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.AdAderInterstitialAdapter";
			pi.interstitialEnabled = 1;
			
			
			break;
			
		case 60:
    		pi.type = 2;
    		pi.apiAdapter = "com.zalroro.mywork.adp.a2.AXdXuXuAdapter";
    		pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.AdAduuAdapter";
    		
    		pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.AdAduuInterstitialAdapter";
    		pi.interstitialEnabled = 1;
    		
    		pi.splashType = 0;
    		pi.splashApiAdapter = "";
    		pi.splashSdkAdapter = "com.zalroro.mywork.adp.sdk.AdAduuSplashAdapter";
			break;
			
		case 63:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.MidiAdapter";
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.MidiInterstitialAdapter";
    		pi.interstitialEnabled = 1;
			break;
			
		case 66:
			pi.type = 1;
			pi.apiAdapter = "com.zalroro.mywork.adp.a2.APIAdapter";
			pi.sdkAdapter = "";
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "";
			break;
			
		case 166:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "";
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.DydInterstitialAdapter";
    		pi.interstitialEnabled = 1;
			break;
			
		case 168:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.MobgiAdapter";
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.MobgiInterstitialAdapter";
    		pi.interstitialEnabled = 0;
			break;
			
		case 69:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.MomarkAdapter";
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "";
			break;
			
		case 70:
			pi.type = 1;
			pi.apiAdapter = "com.zalroro.mywork.adp.a2.AXdXfXoXnXiXcAdapter";
			pi.sdkAdapter = "";
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "";
			break;
			
		case 75:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.GuoMengAdapter";
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.GuoMengInterstitialAdapter";
    		pi.interstitialEnabled = 0;
			break;
			
		case 77:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.YJFAdapter";
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.YJFInterstitialAdapter";
    		pi.interstitialEnabled = 1;
			break;
			
		case 79:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.PunchBoxAdapter";
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.PunchBoxInterstitialAdapter";
    		pi.interstitialEnabled = 1;
			break;
			
		case 80:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.PingCooAdapter";
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.PingCooInterstitialAdapter";
    		pi.interstitialEnabled = 0;
			break;
			
		// Types 81, 82 and 83 get identical values: banner and interstitial type 3, with every
		// adapter name left empty.
		case 81:
			pi.type = 3;
			pi.apiAdapter = "";
			pi.sdkAdapter = "";
			pi.interstitialType = 3;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "";
			pi.interstitialEnabled = 1;
			break;
			
		case 83:
			pi.type = 3;
			pi.apiAdapter = "";
			pi.sdkAdapter = "";
			pi.interstitialType = 3;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "";
			pi.interstitialEnabled = 1;
			break;
			
		case 82:
			pi.type = 3;
			pi.apiAdapter = "";
			pi.sdkAdapter = "";
			pi.interstitialType = 3;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "";
			pi.interstitialEnabled = 1;
			break;
			
		case 85:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.LomarkAdapter";
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.LomarkInterstitialAdapter";
    		pi.interstitialEnabled = 1;
			break;
			
		case 88:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "";
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.MixInterstitialAdapter";
    		pi.interstitialEnabled = 0;
			break;
			
		//leadbolt
		case 89:
			pi.type = 2;
			pi.apiAdapter = "com.zalroro.mywork.adp.a2.LeadboltAdapter";
			pi.sdkAdapter = "";
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "";
			break;
			
		//mobfox
		case 90:
			pi.type = 2;
			pi.apiAdapter = "com.zalroro.mywork.adp.a2.MobFoxBannerApiAdapter";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.MobFoxBannerAdapter";
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.MobFoxInterstitialAdapter";
    		pi.interstitialEnabled = 1;
			break;
			
		//mojiva
		case 91:
			pi.type = 2;
			pi.apiAdapter = "com.zalroro.mywork.adp.a2.MojivaAdapter";
			pi.sdkAdapter = "";
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "";
			break;
			
		//vungle
		case 92:
			// Only the four video fields are set; banner and interstitial fields keep their
			// defaults.
			pi.videoType = 0;
    		pi.videoApiAdapter = "";
    		pi.videoSdkAdapter = "com.zalroro.mywork.adp.sdk.VungleVideoAdapter";
    		pi.videoEnabled = 0;
			break;
			
		case 95:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.HaoBaiAdapter";
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "";
    		pi.interstitialEnabled = 0;
			break;
			
		case 99:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.AdarriveAdapter";
			
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.AdarriveInterstitialAdapter";
    		pi.interstitialEnabled = 1;
    		
    		pi.splashType = 0;
    		pi.splashApiAdapter = "";
    		pi.splashSdkAdapter = "com.zalroro.mywork.adp.sdk.AdarriveSplashAdapter";
			break;
			
		//腾讯广点通
		case 107:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.GuangDianTongAdapter";
			
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.GuangDianTongInterstitialAdapter";
    		pi.interstitialEnabled = 1;
    		
    		pi.splashType = 0;
    		pi.splashApiAdapter = "";
    		pi.splashSdkAdapter = "com.zalroro.mywork.adp.sdk.GuangDianTongSplashAdapter";
			break;
			
			
		// Only the banner type and names are set; the interstitial fields keep their defaults.
		case 106:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.IiSenseAdapter";
			break;
			
		case 104:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.OtomodAdapter";
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.OtomodInterstitialAdapter";
    		pi.interstitialEnabled = 0;
    		
    		pi.splashType = 0;
    		pi.splashApiAdapter = "";
    		pi.splashSdkAdapter = "com.zalroro.mywork.adp.sdk.OtomodSplashAdapter";
			break;
			
		case 108:
			pi.type = 2;
			pi.apiAdapter = "com.zalroro.mywork.adp.a2.AdsameApiAdapter";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.AdsameAdapter";
			
			pi.interstitialType = 1;
    		pi.interstitialApiAdapter = "com.zalroro.mywork.adp.a2.AdsameInterstitialApiAdapter";
    		pi.interstitialSdkAdapter = "";
    		pi.interstitialEnabled = 1;
    		
    		pi.splashType = 0;
    		pi.splashApiAdapter = "";
    		pi.splashSdkAdapter = "com.zalroro.mywork.adp.sdk.AdsameSplashAdapter";
			break;
			
		case 110:
			pi.type = 2;
			pi.apiAdapter = "com.zalroro.mywork.adp.a2.RenrenApiAdapter";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.RenRenAdapter";
			pi.interstitialType = 2;
    		pi.interstitialApiAdapter = "com.zalroro.mywork.adp.a2.RenrenInterstitialApiAdapter";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.RenRenInterstitalAdapter";
    		pi.interstitialEnabled = 1;
			break;
			
		case 115:
			pi.type = 2;
			pi.apiAdapter = "com.zalroro.mywork.adp.a2.BeiJingMobileApiAdapter";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.BeiJingMoblieAdAdapter";
			pi.interstitialType = 2;
    		pi.interstitialApiAdapter = "com.zalroro.mywork.adp.a2.BeiJingMobileInterstitialApiAdapter";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.BeiJingMoblieAdInterstitialAdapter";
    		pi.interstitialEnabled = 1;
			break;
			
		case 114:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "";
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.AdWalkerInterstitialAdapter";
    		pi.interstitialEnabled = 1;
			break;
			
		case 135:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.YuanChuangAdapter";
			
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.YuanChuangInterstitialAdapter";
    		pi.interstitialEnabled = 1;
    		break;
    		
		case 165:
			pi.type = 0;
    		pi.apiAdapter = "";
    		pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.AdShowAdapter";
    		
    		pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.AdShowInterstitialAdapter";
    		pi.interstitialEnabled = 1;
			break;
    		
		case 145:
			pi.type = 0;
			pi.apiAdapter = "";
			pi.sdkAdapter = "com.zalroro.mywork.adp.sdk.ZMediaAdapter";
			
			pi.interstitialType = 0;
    		pi.interstitialApiAdapter = "";
    		pi.interstitialSdkAdapter = "com.zalroro.mywork.adp.sdk.ZMediaInterstitialAdapter";
    		pi.interstitialEnabled = 1;
			break;
		}
		
		// The same new object is returned for every type, so a caller cannot tell an unknown type
		// from one with defaults except by inspecting the fields.
		return pi;
	}
        
    /**
     * Formats the current time in the default time zone as eight digits, yyMMddHH; callers take
     * the first six as the day and the last two as the hour. Creating a new SimpleDateFormat on
     * each call avoids sharing one across threads, since SimpleDateFormat is not thread-safe.
     */
    private static String getTimeStamp() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHH");
        Date now = new Date();
        return sdf.format(now);
    }
    
    /**
     * Returns the 32-character lowercase hex MD5 of the UTF-8 bytes of the string, or null when
     * MD5 or UTF-8 is unavailable. A null argument throws NullPointerException from getBytes.
     */
    public static String md5(String string) {
        String result = null;
        MessageDigest messagedigest = null;
        try {
            messagedigest = MessageDigest.getInstance("MD5");
            messagedigest.reset();
            messagedigest.update(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException nsae) {
            return result;
        } catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return result;
		}

        byte[] bytes = messagedigest.digest();
        StringBuffer md5StrBuff = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 0xFF turns the signed byte into 0 to 255; values below 16 give one hex
            // digit and get a leading "0". For example, byte 10 becomes "0a" and byte -1 becomes
            // "ff".
            if (Integer.toHexString(0xFF & bytes[i]).length() == 1) {
                md5StrBuff.append("0").append(Integer.toHexString(0xFF & bytes[i]));
            } else {
                md5StrBuff.append(Integer.toHexString(0xFF & bytes[i]));
            }
        }
        result = md5StrBuff.toString();
        return result;
    }
       
    
    
    /**
     * Starts UpdateService for the given link when the service is declared for this context.
     * Otherwise it hands the link and list to AdapterLauncher.startDownload without checking the
     * link. A null context does nothing.
     */
    public static void startUpdateService(int promptInstall, String url, String title, Context ctx, String pkg, String iurl, String rurl, String durl, List l) {
        if (ctx != null) {
            Intent intent = new Intent(ctx, UpdateService.class);
            // resolveService returns null when no service matches the intent, which is the sign
            // that the host app does not declare UpdateService.
            if (ctx.getPackageManager().resolveService(intent, 0) == null) {
                AdapterLauncher.startDownload(ctx, l, url);
            } else {
                if (url != null && !url.equals("")) {
                    Intent i = new Intent(ctx, UpdateService.class);
                    i.putExtra("promptInstall", promptInstall);
                    i.putExtra("mogo_title", title);
                    i.putExtra("mogo_link", url);
                    
                    // The four extra URLs and the package are attached as a group, only when at
                    // least one of them is non-empty; the service then sees either all four keys
                    // or none.
                    if(! (TextUtils.isEmpty(durl) && TextUtils.isEmpty(iurl) && TextUtils.isEmpty(rurl) && TextUtils.isEmpty(pkg))){
                    	i.putExtra("durl", durl);
                        i.putExtra("iurl", iurl);
                        i.putExtra("rurl", rurl);
                        i.putExtra("pkg", pkg);
                    }
                    ctx.startService(i);
                } else {
                    // An empty or null link is reported in a short toast that includes the title
                    // instead of starting the service.
                    Toast.makeText(ctx, "\"" + title + "\"下载地址存在异常", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
    
    
    /**
     * Checks which SDK classes are present: when the AdView class loads but AdService does not, it
     * logs a warning in Chinese and English. It also shows a dialog only when the activity is
     * alive and isEmulator reports an emulator. A missing AdView class ends the method silently.
     */
    public static void checkBaiduSdk(Activity activity) {
		try {
			Class<?> trueClass = Class.forName("com.baidu.mobads.AdView");
			if (trueClass != null) {
				// 如果用户使用的不是标准SDK，将不存在AdService这个类
				try {
					Class.forName("com.baidu.mobads.AdService");
					L.d("AdsMOGO SDK","com.baidu.mobads.AdService is exist");
				} catch (Exception e) {

					Log.e("AdsMOGO SDK", "您使用的百度SDK不是最佳版本。");
					Log.e("AdsMOGO SDK", "建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，");
					Log.e("AdsMOGO SDK", "此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，");
					Log.e("AdsMOGO SDK", "可以最大程度的保证广告的正常展示及您的APP稳定运行。");
					Log.e("AdsMOGO SDK", "The Baidu SDK you are using is not the optimum one.");
					Log.e("AdsMOGO SDK", "An updated version from AdsMoGo website is highly recommanded.  "
									+ "It has passed the joint debugging and test of Baidu and AdsMOGO. "
									+ "A more stable version can best optimise your APP performance.");
					try {
						// The dialog is a TYPE_SYSTEM_ALERT window, which the platform may refuse
						// without the matching permission; any exception from building or showing
						// it is swallowed, so the check never breaks the caller.
						if (activity != null && !activity.isFinishing()
								&& isEmulator(activity)) {
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);
							builder
									.setMessage("您使用的百度SDK不是最佳版本。建议您使用在芒果官网下载(即芒果SDK中附带)的百度SDK，此SDK是百度与芒果技术联调测试通过后双方认证的最稳定版本，可以最大程度的保证广告的正常展示及您的APP稳定运行。")
									.setTitle("提示")
									.setPositiveButton("确认",new ConfirmClickListener())
									.setNegativeButton("取消",new CancelClickListener());
							AlertDialog dialog = builder.create();
							dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT); 
							dialog.show();
						}
					} catch (Exception ex) {
					}
				}
			}
		} catch (ClassNotFoundException e) {
		}
	}
    
    /**
     * Hides the WebView's on-screen zoom buttons. From API 11 the public setting is used; on older
     * releases, reflection replaces the private mZoomButtonsController field with a controller
     * whose zoom controls are set to GONE. Reflection failures are printed and leave the buttons
     * as they were.
     */
    public static void disableZoomControls(WebSettings webSettings,
            WebView webView) {
        boolean zoomDisabled = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webSettings.setDisplayZoomControls(false);
            zoomDisabled = true;
        }

        if (!zoomDisabled) {
            try {
                // getDeclaredField looks only at WebView itself, so this depends on that class
                // declaring the field on the running release; a NoSuchFieldException is caught
                // below.
                Field mZoomButtonsControllerField = WebView.class
                        .getDeclaredField("mZoomButtonsController");
                mZoomButtonsControllerField.setAccessible(true); // 私有字段要设成true，才能获取
                ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(
                        webView);
                mZoomButtonsController.getZoomControls().setVisibility(
                        View.GONE);
                try {
                    mZoomButtonsControllerField.set(webView,
                            mZoomButtonsController); // 将WebView的mZoomButtonsController实例换成修改了的
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            } catch (SecurityException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

    } 
    /**
     * Deletes everything below a directory depth first, removing each child after its own
     * contents. The directory passed in is not deleted itself, while a plain file passed in is.
     */
    private static void deleteRecursively(File target) {
        if (target.isDirectory()) {
            for (File out : target.listFiles()) {
                deleteRecursively(out);
            	out.delete();
            }
        } else {
            target.delete();  
        }
    }
    
    /**
     * Leaves exactly one empty file, named by the mark string, inside the key directory, creating
     * the base and key directories if needed. The first argument is the key that callers also use
     * as the directory name. Because the directory is emptied first, checkSdcardMark finds exactly
     * one entry whose name is the current mark.
     */
    private static void writeMarkFile(String packageName, String markString) {
    	String path = GetUserInfo.getSDcardPath() + "/MOGO_AUDIANCE";
		File MOGODir = new File(path); 
		if (!MOGODir.exists()) {
			MOGODir.mkdir();
		}
		
		path = path + "/" + packageName;
		File MOGOPackageDir = new File(path);
		if(!MOGOPackageDir.exists()) {			
			MOGOPackageDir.mkdir();
			path = path + "/" + markString;
			File file = new File(path);
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			// The key directory still exists after deleteRecursively, so the following mkdir
			// returns false and changes nothing; the new mark file is then the only entry.
			deleteRecursively(MOGOPackageDir);
			MOGOPackageDir.mkdir();
			path = path + "/" + markString;
			File file = new File(path);
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
    }
    
 // 从Assets中读取图片  
    public static InputStream openAssetStream(Context context, String fileName) { 
    	// Opens any asset by its path relative to the assets folder. The caller owns the returned
    	// stream and must close it; null is returned after logging when the asset cannot be
    	// opened.
    	InputStream is = null;
    	AssetManager am = context.getResources().getAssets();  
        try {
			is = am.open(fileName);
		} catch (IOException e) {
			e.printStackTrace();
			L.e("AdsMOGO SDK", "Read assets images error" + e.getMessage());
		} 
		return is;
    }  
	
	/**
	 * Returns true only when the text parses as a JSON object with an "rts" key. Null, malformed
	 * or non-object text is caught and gives false.
	 */
	public static boolean hasRtsKey(String result){
		try {
			JSONObject json = new JSONObject(result);
			if(json.has("rts")){
				return true;
			}
		} catch (Exception e) {
		}
		return false;
	}
	
	
	/**
	 * Returns the lowercase hex MD5 of the string's bytes in the platform default charset, or ""
	 * for null, empty input or a missing MD5. Unlike md5 this does not force UTF-8, so non-ASCII
	 * input can hash differently between the two.
	 */
	public static String convertToHex(String source){
		try {
			if(!TextUtils.isEmpty(source)){
				// One fixed 15-character input is answered without hashing; doubling it and adding
				// two characters keeps the result at 32 characters, the same length as a digest.
				if(source.equals("000000000000000")){
					return source+source+"00";
				}
				byte[] data = source.getBytes();
				MessageDigest md = MessageDigest.getInstance("MD5");
				byte[] md5Data = md.digest(data);
				StringBuffer md5sb = new StringBuffer();
				for(int i = 0; i < md5Data.length; i++){
					// Adding 256 to a negative byte gives its unsigned value, for example -16
					// becomes 240 and prints "f0", and values below 16 are padded so that every
					// byte gives two characters.
					int val = md5Data[i];
					if(val < 0){
						val += 256;
					}
					if(val < 16){
						md5sb.append("0");
					}
					md5sb.append(Integer.toHexString(val));
				}
				return md5sb.toString();
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return "";
	}
	
	/**
	 * Hashes the string with MD5 in the default charset and writes each digest byte as two
	 * characters looked up in charPool instead of the usual hex digits. The result is 32
	 * characters, or null if MD5 is unavailable; a null argument throws NullPointerException.
	 */
	public static String encrypt(String str)
	{
		byte[] source = str.getBytes();
		char [] charPool = {'9','0','6','e','d','c','1','b','3','8','7','2','a','5','f','4'};
		String ret=null;
		try {
			MessageDigest messagedigest = MessageDigest.getInstance("MD5");
			messagedigest.update(source);
			byte[] tmp = messagedigest.digest();
	      char[] rbuf = new char[32];
	      for(int i = 0, j = 0; i < 16; i++) {
	        byte b = tmp[i];
	        // The byte is sign-extended to int before the shift, and masking with 0xf afterwards
	        // keeps only bits 4 to 7, so the high nibble indexes the table first and the low
	        // nibble second, each index in 0 to 15.
	        rbuf[j++] = charPool[b >>> 4 & 0xf];
	        rbuf[j++] = charPool[b & 0xf];
	      }
	      ret = new String(rbuf);
			
		} catch (NoSuchAlgorithmException e) {
			
		}
		
		return ret;
	}
	
	
	 /**
	  * Reads the package name from an APK archive on disk; the package does not need to be
	  * installed. Returns null when the package manager cannot parse the file at that path.
	  */
	 public static String getApkPackageName(Context context, String apkPath) {
	        PackageManager pm = context.getPackageManager();
	        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
	        if (info != null) {
	            return info.applicationInfo.packageName;
	        } else {
	            return null;
	        }
	    }
	 
	 /**
	  * Reports an emulator when the telephony device ID equals one fixed string, or when
	  * Build.MODEL is "sdk" or "google_sdk". Any exception, such as a missing phone permission or
	  * no telephony service, is swallowed and gives false.
	  */
	 public static boolean isEmulator(Context context)
	    {
	        boolean isEmulator = false;
	        try
	        {
	            TelephonyManager tm = (TelephonyManager) 
	                    context.getSystemService(Context.TELEPHONY_SERVICE); 
	            String imei = tm.getDeviceId();
	            // A null device ID skips the fixed-string test and falls through to the model
	            // check.
	            if (imei != null && imei.equals("000000000000000"))
	                isEmulator = true;
	            else
	                isEmulator = (Build.MODEL.equals("sdk")) || (Build.MODEL.equals("google_sdk"));
	        }
	        catch (Exception e)
	        {
	        }
	       
	        return isEmulator;
	    }
}
