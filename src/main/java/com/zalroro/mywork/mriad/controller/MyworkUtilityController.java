/*
 * Gives an ad web view's JavaScript access to device features. The constructor creates the asset,
 * display, location, network and sensor controllers for the same view and context and registers
 * each one as a named JavaScript bridge. This class's own methods start phone, SMS, mail,
 * calendar, download and picture-saving actions through intents, a service and a worker thread.
 * init reads the view's current position and size, so it reports zeros if it runs before layout.
 */
package com.zalroro.mywork.mriad.controller;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.zalroro.mywork.controller.service.UpdateService;
import com.zalroro.mywork.mriad.view.MyworkRMWebView;
import com.zalroro.mywork.util.L;
import android.net.Uri;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * This class implements the MRAID Utility Controller "JavaScript interface".
 */
public class MyworkUtilityController extends MyworkController
{
   // ------------------------------------------------------------
   // Data
   // ------------------------------------------------------------
   
   private MyworkDisplayController displayController;
   private MyworkSensorController sensorController;
   private MyworkNetworkController networkController;
   private MyworkAssetController assetController;
   private MyworkLocationController locationController;
   
   // ------------------------------------------------------------
   // Methods
   // ------------------------------------------------------------
   
   public MyworkUtilityController(MyworkRMWebView view, Context context)
   {
      super(view, context);
      assetController = new MyworkAssetController(view, context);
      displayController = new MyworkDisplayController(view, context);
      locationController = new MyworkLocationController(view, context);
      networkController = new MyworkNetworkController(view, context);
      sensorController = new MyworkSensorController(view, context);
      
      // Public methods of these controllers become callable from JavaScript.
      this.view.addJavascriptInterface(this.assetController, "ADSMOGOAssetsControllerBridge");
      this.view.addJavascriptInterface(this.displayController, "ADSMOGODisplayControllerBridge");
      this.view.addJavascriptInterface(this.locationController, "ADSMOGOLocationControllerBridge");
      this.view.addJavascriptInterface(this.networkController, "ADSMOGONetworkControllerBridge");
      this.view.addJavascriptInterface(this.sensorController, "ADSMOGOSensorControllerBridge");
      
   }
   
   
   public String copyTextFromJarIntoAssetDir(String url, String assetId){
	   return assetController.copyTextFromJarIntoAssetDir(url,assetId);
   }


   public void deleteOldAds(){
	  assetController.deleteOldAds();
   }
   
   
   public void activate(String url)
   {
      L.d("AdsMOGO SDK", "MyworkUtilityController activate: " + url);
      view.onRmAndAdRead(false);
   }

   public void deactivate(String url)
   {
      L.d("AdsMOGO SDK", "MyworkUtilityController deactivate: " + url);
   }

   /**
    * Stops the asset, display, location, network and sensor controllers in that order; any
    * exception ends the sequence and is ignored.
    */
   @Override
   public void stopAllListeners()
   {
      try {
    	  this.assetController.stopAllListeners();
    	  this.displayController.stopAllListeners();
    	  this.locationController.stopAllListeners();
    	  this.networkController.stopAllListeners();
    	  this.sensorController.stopAllListeners();
      }catch(Exception ex){}
   }

   /**
    * Sends the page its whole starting state in one change event. Position and size are view
    * pixels divided by density, so a view 300 px from the left at density 2.0 reports x:150, and
    * the int casts truncate any fraction. The string ends with a comma so the supports list can
    * follow.
    */
   public void init(float density, String placementType, boolean viewable)
   {
      String injection = "window.mogoview.fireChangeEvent({ state: 'default'" +
         ", network: '" + networkController.getNetwork() + "'" + 
         ", size: " + displayController.getSize() + 
         ", maxSize: " + displayController.getMaxSize() + 
         ", screenSize: " + displayController.getScreenSize() + 
         ", defaultPosition: { x:" + (int)(view.getLeft() / density) + ", y: " + (int)(view.getTop() / density) + 
             ", width: " + (int)(view.getWidth() / density) + ", height: " + (int)(view.getHeight() / density) + " }" +
         ", orientation:" + displayController.getOrientation() +
         ",viewable: " + (viewable ? "true" : "false") +
         ",placementType: '" + placementType + "',";

      // The feature list starts from a fixed base. Location and then messaging are added only
      // under conditions, and the remaining features are always added before the list is closed.
      String supports = "supports: [ 'level-1', 'level-2', 'screen', 'orientation', 'network'";
      {
         boolean supportsLocation = false;

         // Location is listed only when the location controller allows it and the app holds either
         // the coarse or the fine location permission.
         if (locationController.allowLocationServices())
         {
            supportsLocation = 
               (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
            || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
         }

         if (supportsLocation)
         {
            supports = supports + ", 'location'";
         }
      }
      

         // Builds a send intent only to ask the PackageManager whether any activity can handle
         // one; the intent is never started. If an activity resolves, 'sms', 'phone' and 'tel' are
         // listed.
         Intent sendEmail = new Intent(Intent.ACTION_SEND);
         sendEmail.setType("plain/text");
         sendEmail.putExtra(Intent.EXTRA_EMAIL, new String[]
         { "111" });
         sendEmail.putExtra(Intent.EXTRA_SUBJECT, "222");
         sendEmail.putExtra(Intent.EXTRA_TEXT, "333");
         sendEmail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

         PackageManager packageManager = context.getPackageManager();
      if (packageManager.resolveActivity(sendEmail, 0) != null) supports = supports + ", 'sms', 'phone','tel'";

      supports = supports + ", 'storePicture'";
      supports = supports + ", 'video'";
      supports = supports + ", 'audio'";
      supports = supports + ", 'map'";
      supports = supports + ", 'email' ]";
      
      L.d("AdsMOGO SDK", "MyworkUtilityController getSupports: " + supports);
      
      // Closes both the features array and the event object, completing the script passed to
      // fireChangeEvent.
      injection = injection + supports + " });";
      
      L.d("AdsMOGO SDK", "MyworkUtilityController init: injection: " + injection);

      view.injectJavaScript(injection);
   }

   public void onShowFull()
   {
      String injection = "window.mogoview.fireChangeEvent({ viewable: true});";

      L.d("AdsMOGO SDK", "MyworkUtilityController onShowFull: injection: " + injection);
      view.injectJavaScript(injection);
   }

   /**
    * A null or empty number raises a "Bad Phone Number" error on the view and starts no activity.
    * Otherwise a number such as 123 becomes the URI tel:123 and is opened with ACTION_VIEW.
    */
   public void makeCall(String number)
   {
      L.d("AdsMOGO SDK", "MyworkUtilityController makeCall: number: " + number);

      String url = TextUtils.isEmpty(number) ? null : "tel:" + number;
      
      if (url == null)
      {
         view.raiseError("Bad Phone Number", "makeCall");
      }
      else
      {
         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
         // FLAG_ACTIVITY_NEW_TASK lets the activity start from a Context that is not an Activity.
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         context.startActivity(intent);
      }
   }

   /**
	 * @param vPakege 封包名 
     * @param vDownloadUrl 下载链接 
     * @param vInstallUrl 安装包地址
    */
	public void monitorDownloadInstallRun(String vPakege, String vName, String vDownloadUrl, String vInstallUrl, String redirectUrl) {
		// Acts only when the package and name are non-empty and at least one of the download,
		// install or redirect URLs is non-empty; otherwise the call does nothing.
		if (!TextUtils.isEmpty(vPakege) && !TextUtils.isEmpty(vName) && (!TextUtils.isEmpty(vDownloadUrl) || !TextUtils.isEmpty(vInstallUrl) || !TextUtils.isEmpty(redirectUrl))) {
			try {
			    // Hands the work to UpdateService with the values under fixed extra keys; vName
			    // goes under mogo_link, and the title is always APK. Any exception from starting
			    // the service is discarded.
			    Intent updateIntent = new Intent(context, UpdateService.class);
				String title = "APK";
			    
				updateIntent.putExtra("mogo_title",title);
				updateIntent.putExtra("mogo_link", vName);
				updateIntent.putExtra("durl", vDownloadUrl);
				updateIntent.putExtra("iurl", vInstallUrl);
				updateIntent.putExtra("rurl", redirectUrl);
				updateIntent.putExtra("pkg", vPakege);
				context.startService(updateIntent); 
			} catch (Exception ex) {
			} 
		}
	}

   /**
    * Opens the calendar editor prefilled with the event, using ACTION_INSERT from API 14 onward
    * and ACTION_EDIT on earlier versions.
    */
   public void createEvent(String start, String end, String title, String body, String location)
   {
      L.d("AdsMOGO SDK", "MyworkUtilityController createEvent: start: " + start + " end: " + end 
         + " title: " + title + " body: " + body + " location: " + location);
      
      try
      {
 		 Intent calIntent = null;
 		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
 			calIntent = new Intent(Intent.ACTION_INSERT);
 		} else {
 			calIntent = new Intent(Intent.ACTION_EDIT);
 		}
        // Both times default to now. They are replaced only if start and end both parse as
        // yyyyMMddHHmm, because the assignments come after both parses, so a bad value in either
        // one gives an event that begins and ends at the current moment.
        long timeBegin = (new Date()).getTime();
        long timeEnd = (new Date()).getTime();
        
        try {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
			Date startDate = sdf.parse(start);
			Date endDate = sdf.parse(end);
			
			L.e("AdsMOGO SDK",">>>>>>>>>>>>>>startDate:"+startDate);
			 GregorianCalendar startCalendar = new  GregorianCalendar();
			 startCalendar.setTime(startDate);
			 timeBegin = startCalendar.getTimeInMillis();
			 
			 GregorianCalendar endCalendar= new  GregorianCalendar();
			 endCalendar.setTime(endDate);
			 timeEnd = endCalendar.getTimeInMillis();
		} catch (Exception e) {
			e.printStackTrace();
		}
        
        
        // Event fields are passed under the calendar provider's column names; any failure while
        // building or starting the intent is caught and logged below.
        calIntent.setType("vnd.android.cursor.item/event");
        calIntent.putExtra("dtstart", timeBegin);
        calIntent.putExtra("dtend", timeEnd);
        calIntent.putExtra("title", title);
        calIntent.putExtra("eventLocation", location);
        calIntent.putExtra("description", body);
        context.startActivity(calIntent);


      }
      catch (Exception e)
      {
         String msg = "Error creating calendar: " + e.getMessage();
         L.e("AdsMOGO SDK", "MOGORM createEvent err:" + msg);
      }
   }
   
   /**
    * Opens a messaging activity with the recipient and body prefilled through the address and
    * sms_body extras.
    */
   public void sendSMS(String recipient, String body)
   {
      L.d("AdsMOGO SDK", "MyworkUtilityController sendSMS: recipient: " + recipient + " body: " + body);

      Intent message = new Intent(Intent.ACTION_VIEW);
      message.putExtra("address", recipient);
      message.putExtra("sms_body", body);
      message.setType("vnd.android-dir/mms-sms");
      message.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      context.startActivity(message);
   }

   /**
    * Wraps the single recipient in an array because EXTRA_EMAIL takes a String array.
    */
   public void sendMail(String recipient, String subject, String body)
   {
      L.d("AdsMOGO SDK", "MyworkUtilityController sendMail: recipient: " + recipient + " subject: " + subject + " body: " + body);
      
      Intent sendEmail = new Intent(Intent.ACTION_SEND);
      sendEmail.setType("plain/text");
      sendEmail.putExtra(Intent.EXTRA_EMAIL, new String[]{ recipient });
      sendEmail.putExtra(Intent.EXTRA_SUBJECT, subject);
      sendEmail.putExtra(Intent.EXTRA_TEXT, body);
      sendEmail.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

      context.startActivity(sendEmail);
   }
   
   /**
    * Only logs the message; no dialog is shown.
    */
   public void showAlert(final String message)
   {
	   L.e("AdsMOGO SDK","MyworkUtilityController showAlert" + message);
   }

   public void setMaxSize(int left, int top)
   {
      displayController.setMaxSize(left, top);
   }

   /**
    * Runs the download and save on a new named thread, so the JavaScript bridge call returns at
    * once; the lock covers only creating and starting that thread.
    */
   public void storePicture(String url)
   {	
      synchronized(this)
      {
      	PictureSaveThread pictureThread = new PictureSaveThread(this,url);
      	pictureThread.setName("[JavascriptInterface] storePicture");
      	pictureThread.start();
      }
   }
}
