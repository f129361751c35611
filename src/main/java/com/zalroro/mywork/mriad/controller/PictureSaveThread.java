/*
 * Downloads an image over HTTP on its own thread and saves it to the device's image gallery. run
 * fetches the URL with a new client, decodes the body into a bitmap and inserts it into MediaStore
 * under a title built from the current time. It then asks the media scanner to index the result.
 * Errors are logged and not reported back to the page.
 */
package com.zalroro.mywork.mriad.controller;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.zalroro.mywork.util.L;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import java.io.File;
import java.io.InputStream;

final class PictureSaveThread extends Thread {
	  private MyworkUtilityController controller;
	  private String url;
	  PictureSaveThread(MyworkUtilityController controller, String url) {
		  super();
		  this.controller = controller;
		  this.url = url;
	  }

	  @Override
	  public final void run() {
		try {
		   HttpClient client = new DefaultHttpClient();
	       HttpGet get = new HttpGet(url);
	       get.addHeader("Connection","close");
	       HttpResponse response = client.execute(get);
	       InputStream is = null;
	       // Only a 200 response is read; any other status leaves the stream null, so nothing is
	       // saved and nothing is logged.
	       if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
	         HttpEntity entity = response.getEntity();
	         is =entity.getContent();
	       }
	       Bitmap bitmap = null;
	       if (is != null) {
	    	   BitmapFactory.Options options = new BitmapFactory.Options();
	    	   options.inJustDecodeBounds = false;
	    	   options.inPreferredConfig = Bitmap.Config.ARGB_8888;
	    	   bitmap = BitmapFactory.decodeStream(is, null, options);
	    	   is.close();
	     	   // Save the new Bitmap
	    	   long datetime = System.currentTimeMillis();
	    	   // A null return means the gallery insert failed; otherwise the returned path is
	    	   // broadcast to the media scanner.
	    	   String filePath = MediaStore.Images.Media.insertImage(this.controller.context.getContentResolver(), bitmap, "picture-"+datetime+".jpg", "");
	    	   if (filePath == null){
	    		   L.e("AdsMOGO SDK","MOGORM storePicture filePath is null");
	    	    }  else {
	    	    	Intent msIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
	    	    	msIntent.setData(Uri.fromFile(new File(filePath)));
		    	 	this.controller.context.sendBroadcast(msIntent);
	    	    }
	       }
	    	   
		  } catch (Exception ex) {
	    	  String msg = "Exception addPicture event: " + ex.getMessage();
	          L.e("AdsMOGO SDK", "MOGORM storePicture err:" + msg);
	      } 
	  }
	}
