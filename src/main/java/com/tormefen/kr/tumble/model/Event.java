/*
 * Carries one located event: an event id, a Tumble2 id, an integer type, a time kept as a String,
 * and a latitude/longitude pair of doubles. It crosses Android Parcels through writeToParcel and
 * the Parcel constructor, which EventCreator calls. Both handle the same six values in the same
 * order.
 */
package com.tormefen.kr.tumble.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Event implements Parcelable {

    private int mEventId;
    private int mTumble2Id;
    private int mEventType; // event type
    /**
     * Stored exactly as given, with no format parsed or checked. A null time survives a parcel
     * round trip, because writeString and readString both carry null.
     */
    private String mEventTime;
    private double mLatitude;
    private double mLongitude;

    public Event() {

    }

    /**
     * Reads three ints, the time string, then the two doubles, matching writeToParcel position by
     * position.
     */
    public Event(Parcel parcel) {
        mEventId = parcel.readInt();
        mTumble2Id = parcel.readInt();
        mEventType = parcel.readInt();
        mEventTime = parcel.readString();
        mLatitude = parcel.readDouble();
        mLongitude = parcel.readDouble();

    }

    public String getEventTime() {
        return mEventTime;
    }

    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public void setEventType(int eventType) {
        this.mEventType = eventType;
    }

    public void setEventTime(String eventTime) {
        this.mEventTime = eventTime;
    }

    public int getEventType() {
        return mEventType;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    public void setEventId(int id) {
        this.mEventId = id;
    }

    public int getTumble2Id() {
        return mTumble2Id;
    }

    public void setTumble2Id(int tumble2Id) {
        this.mTumble2Id = tumble2Id;
    }

    public double getLatitude() {
        return mLatitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public double getLongitude() {
        return mLongitude;
    }

    @Override
    public String toString() {

        String result = "";
        result += "Event: ";
        result += "id = " + mEventId;
        result += ", tumble2Id= " + mTumble2Id;
        result += ", type = " + mEventType;
        result += ", time = " + mEventTime;
        result += ", latitude = " + mLatitude;
        result += ", longitude = " + mLongitude;

        return result;
    }

    /**
     * Doubles are written at full precision, so coordinates come back unchanged after
     * unparcelling; the flags are not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mEventId);
        dest.writeInt(mTumble2Id);
        dest.writeInt(mEventType);
        dest.writeString(mEventTime);
        dest.writeDouble(mLatitude);
        dest.writeDouble(mLongitude);
    }


    /**
     * The static field Android looks up by name to unparcel an Event.
     */
    public static final Creator CREATOR = new EventCreator();
}
