/*
 * Holds the web view and context that each bridge controller works with, and requires each
 * controller to stop its listeners on request. Three nested value types carry the ad's geometry,
 * its expanded-view styling and its player options across Parcels. Each type writes its fields in
 * the same order that its Parcel constructor reads them back.
 */
package com.zalroro.mywork.mriad.controller;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.zalroro.mywork.mriad.view.MyworkRMWebView;

/**
 * Base of the objects the ad page calls through the JavaScript bridge.
 */
public abstract class MyworkController {
	protected MyworkRMWebView view;
	protected Context context;

	public MyworkController(MyworkRMWebView view, Context context) {
		this.view = view;
		this.context = context;
	}

	/** Stops every listener this controller started. */
	public abstract void stopAllListeners();

	/** A place and size on the screen. */
	public static class Dimensions implements Parcelable {
		public int x, y, width, height;

		Dimensions(Parcel in) {
			// Reads must follow writeToParcel's order exactly: x, y, width, height.
			x = in.readInt();
			y = in.readInt();
			width = in.readInt();
			height = in.readInt();
		}

		public int describeContents() {
			return 0;
		}

		public void writeToParcel(Parcel out, int flags) {
			out.writeInt(x);
			out.writeInt(y);
			out.writeInt(width);
			out.writeInt(height);
		}

		/**
		 * Android finds this static field by the name CREATOR and uses it to rebuild instances
		 * from a Parcel.
		 */
		public static final Parcelable.Creator CREATOR = new DimensionsCreator();
	}

	/** How an expanded ad is drawn: its background and that background's opacity. */
	public static class Properties implements Parcelable {
		public boolean useBackground;
		public int backgroundColor;
		public float backgroundOpacity;

		Properties(Parcel in) {
			// The boolean travels as an int, 1 for true and 0 for false, to match writeToParcel.
			useBackground = in.readInt() == 1;
			backgroundColor = in.readInt();
			backgroundOpacity = in.readFloat();
		}

		public int describeContents() {
			return 0;
		}

		public void writeToParcel(Parcel out, int flags) {
			out.writeInt(useBackground ? 1 : 0);
			out.writeInt(backgroundColor);
			out.writeFloat(backgroundOpacity);
		}

		public static final Parcelable.Creator CREATOR = new PropertiesCreator();
	}

	/** How the ad's audio or video plays. */
	public static class PlayerProperties implements Parcelable {
		public boolean autoPlay, showControl, doLoop, audioMuted;

		PlayerProperties(Parcel in) {
			// readBooleanArray expects an array of the same length as the one written, four here.
			// The flags' count and order must therefore stay in step with writeToParcel.
			boolean[] flags = new boolean[4];
			in.readBooleanArray(flags);
			autoPlay = flags[0];
			showControl = flags[1];
			doLoop = flags[2];
			audioMuted = flags[3];
		}

		public int describeContents() {
			return 0;
		}

		public void writeToParcel(Parcel out, int flags) {
			out.writeBooleanArray(new boolean[] { autoPlay, showControl, doLoop, audioMuted });
		}

		public static final Parcelable.Creator CREATOR = new PlayerPropertiesCreator();
	}
}
