/*
 * Holds one trip summary: an int trip id, a date and start and end addresses as Strings, a float
 * distance, a long duration, ints for uphill, flat, downhill and average speed, and an int sync
 * flag. It crosses Android Parcels through writeToParcel and the Parcel constructor, which handle
 * the same eleven values in the same order.
 */
package com.tormefen.kr.tumble.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Tumble2Data implements Parcelable {
    private int mTripId;
    private String mDate;
    private String mStartAddress;
    private String mEndAddress;
    private float mDistance;
    /**
     * A long, so it is parcelled with writeLong and readLong. This class fixes no unit for it.
     */
    private long mDuration;
    private int mUphill;
    private int mFlat;
    private int mDownhill;
    private int mAverageSpeed;
    /**
     * Kept as an int rather than a boolean. setIsSynced and getIsSynced pass it through unchanged
     * with no range enforced, so any int value survives a parcel round trip.
     */
    private int mIsSynced;

    public Tumble2Data() {
    }

    /**
     * Reads the int id, three Strings, the float, the long, and then five ints, mirroring
     * writeToParcel. The long takes eight bytes, so a mismatch at that point would shift every
     * later read.
     */
    public Tumble2Data(Parcel parcel) {
        mTripId = parcel.readInt();
        mDate = parcel.readString();
        mStartAddress = parcel.readString();
        mEndAddress = parcel.readString();
        mDistance = parcel.readFloat();
        mDuration = parcel.readLong();
        mUphill = parcel.readInt();
        mFlat = parcel.readInt();
        mDownhill = parcel.readInt();
        mAverageSpeed = parcel.readInt();
        mIsSynced = parcel.readInt();

    }

    public int getAverageSpeed() {
        return mAverageSpeed;
    }

    public void setDistance(float distance) {
        mDistance = distance;
    }

    public void setAverageSpeed(int averageSpeed) {
        mAverageSpeed = averageSpeed;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public void setDate(String date) {
        mDate = date;
    }

    public String getDate() {
        return mDate;
    }

    public void setDownhill(int downhill) {
        mDownhill = downhill;
    }

    public void setEndAddress(String endAddress) {
        mEndAddress = endAddress;
    }

    public float getDistance() {
        return mDistance;
    }

    public void setFlat(int flat) {
        mFlat = flat;
    }

    public void setStartAddress(String startAddress) {
        mStartAddress = startAddress;
    }

    public int getDownhill() {
        return mDownhill;
    }

    public void setTripId(int id) {
        mTripId = id;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setIsSynced(int isAlreadySynced) {
        mIsSynced = isAlreadySynced;
    }

    public String getEndAddress() {
        return mEndAddress;
    }

    public void setUphill(int uphill) {
        mUphill = uphill;
    }

    public int getFlat() {
        return mFlat;
    }

    public int getTripId() {
        return mTripId;
    }

    public int getIsSynced() {
        return mIsSynced;
    }

    public String getStartAddress() {
        return mStartAddress;
    }


    public int getUphill() {
        return mUphill;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds one line of "name = value" pairs in parcel order; null Strings print as "null".
     */
    @Override
    public String toString() {

        String result = "";

        result += "id = " + mTripId;
        result += ", mDate = " + mDate;
        result += ", mStartAddress = " + mStartAddress;
        result += ", mEndAddress = " + mEndAddress;
        result += ", mDistance = " + mDistance;
        result += ", mDuration = " + mDuration;
        result += ", mUphill = " + mUphill;
        result += ", mFlat = " + mFlat;
        result += ", mDownhill = " + mDownhill;
        result += ", mAverageSpeed = " + mAverageSpeed;
        result += ", mIsSynced = " + mIsSynced;

        return result;
    }

    /**
     * Any of the three Strings may be null, since writeString and readString carry null through.
     * The flags are not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mTripId);
        dest.writeString(mDate);
        dest.writeString(mStartAddress);
        dest.writeString(mEndAddress);
        dest.writeFloat(mDistance);
        dest.writeLong(mDuration);
        dest.writeInt(mUphill);
        dest.writeInt(mFlat);
        dest.writeInt(mDownhill);
        dest.writeInt(mAverageSpeed);
        dest.writeInt(mIsSynced);
    }


    /**
     * The static field Android looks up by name to unparcel a Tumble2Data.
     */
    public static final Creator CREATOR = new Tumble2DataCreator();
}
