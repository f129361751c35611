/*
 * Rebuilds MyworkController.Properties objects from a Parcel and allocates typed arrays of them
 * when Android unmarshals parcelled data.
 */
package com.zalroro.mywork.mriad.controller;

import android.os.Parcel;
import android.os.Parcelable;

final class PropertiesCreator implements Parcelable.Creator {
	@Override
	public final Object createFromParcel(Parcel parcel) {
		return new MyworkController.Properties(parcel);
	}

	@Override
	public final Object[] newArray(int size) {
		return new MyworkController.Properties[size];
	}
}
