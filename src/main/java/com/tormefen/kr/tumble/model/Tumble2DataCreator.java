/*
 * Serves as the Parcelable.Creator for Tumble2Data: createFromParcel and newArray forward to typed
 * helpers that call its Parcel constructor or allocate a null-filled array.
 */
package com.tormefen.kr.tumble.model;

import android.os.Parcel;
import android.os.Parcelable;

class Tumble2DataCreator implements Parcelable.Creator {

	public Tumble2Data createTumble2Data(Parcel source) {
		return new Tumble2Data(source);
	}

	public Tumble2Data[] createTumble2DataArray(int size) {
		return new Tumble2Data[size];
	}

	@Override
	public Object createFromParcel(Parcel source) {
		return createTumble2Data(source);
	}

	@Override
	public Object[] newArray(int size) {
		return createTumble2DataArray(size);
	}

}
