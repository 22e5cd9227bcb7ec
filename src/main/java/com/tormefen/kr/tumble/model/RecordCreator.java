/*
 * Rebuilds Record objects through Record's Parcel constructor and allocates Record arrays, for
 * Record.CREATOR.
 */
package com.tormefen.kr.tumble.model;

import android.os.Parcel;
import android.os.Parcelable;

class RecordCreator implements Parcelable.Creator<Record> {


    @Override
    public Record createFromParcel(Parcel parcel) {
        return new Record(parcel);
    }

    @Override
    public Record[] newArray(int i) {
        return new Record[i];
    }
}
