/*
 * Rebuilds Event objects through Event's Parcel constructor and allocates Event arrays, for
 * Event.CREATOR.
 */
package com.tormefen.kr.tumble.model;

import android.os.Parcel;
import android.os.Parcelable;

class EventCreator implements Parcelable.Creator<Event> {


    @Override
    public Event createFromParcel(Parcel parcel) {
        return new Event(parcel);
    }

    @Override
    public Event[] newArray(int i) {
        return new Event[i];
    }
}
