/*
 * Rebuilds EcoDrivingResult objects through their Parcel constructor and allocates arrays of them,
 * for EcoDrivingResult.CREATOR.
 */
package com.tormefen.kr.tumble.model;

import android.os.Parcel;
import android.os.Parcelable;

class EcoDrivingResultCreator implements Parcelable.Creator<EcoDrivingResult> {


    @Override
    public EcoDrivingResult createFromParcel(Parcel parcel) {
        return new EcoDrivingResult(parcel);
    }

    @Override
    public EcoDrivingResult[] newArray(int i) {
        return new EcoDrivingResult[i];
    }
}
