/*
 * Holds one set of eco-driving tallies for a Tumble2 record: event counters as ints and distances
 * as floats, plus two integer ids. The counters and distances cover starts and stops, quick
 * acceleration and deceleration, and steady-speed and over-speed bands. Values arrive either
 * through the setters after the no-argument constructor, or all at once from an Android Parcel
 * through the Parcel constructor, which EcoDrivingResultCreator calls. writeToParcel and the
 * Parcel constructor move the same 27 fields in the same order, so the two must always change
 * together.
 */
package com.tormefen.kr.tumble.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A plain mutable holder with no synchronization; each field keeps whatever the last setter wrote,
 * so an instance shared between threads needs outside locking.
 */
public class EcoDrivingResult implements Parcelable {

    /**
     * Written by setTripId rather than by a setter named after it, and carried as the first value
     * in the parcel.
     */
    private int mId;
    /**
     * The second value in the parcel; setTumble2Id and getTumble2Id read and write it.
     */
    private int mTumble2Id;
    private int mStartCounter;
    private int mQuickStartCounter;
    /**
     * Distances here and below are floats that this class only stores and copies; it fixes no unit
     * and checks no range, so negative values pass through unchanged.
     */
    private float mQuickStartDistance;
    private int mStopCounter;
    private int mQuickStopCounter;
    private float mQuickStopDistance;

    private float mQuickAccelerationDistance;
    /**
     * setQuickDecelerationDistance and getQuickDecelerationDistance both use this field, even
     * though its name is spelled differently from theirs.
     */
    private float mQuickDeaccelerationDistance;

    /**
     * A total plus high, best and low bands for steady speed; nothing here checks that the three
     * bands add up to the total.
     */
    private float mRegularlySpeedTotalDistance;
    private float mRegularlySpeedHighDistance;
    private float mRegularlySpeedBestDistance;
    private float mRegularlySpeedLowDistance;


    /**
     * The same layout for over-speed: a total plus high, medium and low bands, also not
     * cross-checked against each other.
     */
    private float mOverSpeedTotalDistance;
    private float mOverSpeedHighDistance;
    private float mOverSpeedMediumDistance;
    private float mOverSpeedLowDistance;

    private int mRegularlySpeedCounter;
    /**
     * Read and written by getEngineIdleCounter and setEngineIdleCounter, whose names end in
     * Counter rather than Count.
     */
    private int mEngineIdleCount;

    /**
     * Each of the three acceleration bands has its own counter with its own setter and getter;
     * none is derived from the others.
     */
    private int mQuickAccelerationHighCounter;
    private int mQuickAccelerationMediumCounter;
    private int mQuickAccelerationLowCounter;

    /**
     * The same three bands, kept separately, for quick deceleration.
     */
    private int mQuickDecelerationHighCounter;
    private int mQuickDecelerationMediumCounter;
    private int mQuickDecelerationLowCounter;

    private int mOverSpeedCounter;


    /**
     * Leaves every int at 0 and every float at 0.0f, for callers that fill the object through
     * setters.
     */
    public EcoDrivingResult() {
    }

    /**
     * Parcel reads are positional and carry no field names, so each read must match the matching
     * write in both type and position: 15 readInt and 12 readFloat calls, interleaved. An int and
     * a float are both four bytes, so reading one where the other was written gives a wrong value
     * rather than an error.
     */
    public EcoDrivingResult(Parcel parcel) {
        mId = parcel.readInt();
        mTumble2Id = parcel.readInt();
        mStartCounter = parcel.readInt();
        mQuickStartCounter = parcel.readInt();
        // The first float in the stream. Ints and floats are not grouped by type, so they
        // alternate here exactly as writeToParcel writes them.
        mQuickStartDistance = parcel.readFloat();
        mStopCounter = parcel.readInt();
        mQuickStopCounter = parcel.readInt();
        mQuickStopDistance = parcel.readFloat();
        mQuickAccelerationDistance = parcel.readFloat();
        mQuickDeaccelerationDistance = parcel.readFloat();
        mRegularlySpeedTotalDistance = parcel.readFloat();
        mRegularlySpeedHighDistance = parcel.readFloat();
        mRegularlySpeedBestDistance = parcel.readFloat();
        mRegularlySpeedLowDistance = parcel.readFloat();
        mOverSpeedTotalDistance = parcel.readFloat();
        mOverSpeedHighDistance = parcel.readFloat();
        mOverSpeedMediumDistance = parcel.readFloat();
        mOverSpeedLowDistance = parcel.readFloat();
        // After the twelfth float, the last nine values are all ints, read in the order
        // writeToParcel writes them.
        mRegularlySpeedCounter = parcel.readInt();
        mEngineIdleCount = parcel.readInt();
        mQuickAccelerationHighCounter = parcel.readInt();
        mQuickAccelerationMediumCounter = parcel.readInt();
        mQuickAccelerationLowCounter = parcel.readInt();
        mQuickDecelerationHighCounter = parcel.readInt();
        mQuickDecelerationMediumCounter = parcel.readInt();
        mQuickDecelerationLowCounter = parcel.readInt();
        mOverSpeedCounter = parcel.readInt();
    }

    public int getEngineIdleCounter() {
        return mEngineIdleCount;
    }

    public void setOverSpeedHighDistance(float mOverSpeedHighDistance) {
        this.mOverSpeedHighDistance = mOverSpeedHighDistance;
    }

    public void setEngineIdleCounter(int counter) {
        mEngineIdleCount = counter;
    }

    public int getOverSpeedCounter() {
        return mOverSpeedCounter;
    }

    public void setOverSpeedCounter(int counter) {
        mOverSpeedCounter = counter;
    }

    public void setOverSpeedLowDistance(float mOverSpeedLowDistance) {
        this.mOverSpeedLowDistance = mOverSpeedLowDistance;
    }

    /**
     * Stores into mId, the first value in the parcel, not into a field of its own.
     */
    public void setTripId(int id) {
        mId = id;
    }

    public float getOverSpeedHighDistance() {
        return mOverSpeedHighDistance;
    }

    public void setOverSpeedMediumDistance(float mOverSpeedMediumDistance) {
        this.mOverSpeedMediumDistance = mOverSpeedMediumDistance;
    }

    public void setQuickAccelerationHighCounter(int counter) {
        mQuickAccelerationHighCounter = counter;
    }

    public float getOverSpeedLowDistance() {
        return mOverSpeedLowDistance;
    }

    public void setOverSpeedTotalDistance(float mOverSpeedTotalDistance) {
        this.mOverSpeedTotalDistance = mOverSpeedTotalDistance;
    }

    public void setQuickAccelerationLowCounter(int counter) {
        mQuickAccelerationLowCounter = counter;
    }

    public float getOverSpeedMediumDistance() {
        return mOverSpeedMediumDistance;
    }

    public void setQuickAccelerationDistance(float mQuickAccelerationDistance) {
        this.mQuickAccelerationDistance = mQuickAccelerationDistance;
    }

    public void setQuickAccelerationMediumCounter(int counter) {
        mQuickAccelerationMediumCounter = counter;
    }

    public float getQuickAccelerationDistance() {
        return mQuickAccelerationDistance;
    }

    /**
     * Writes mQuickDeaccelerationDistance, the field getQuickDecelerationDistance returns and the
     * tenth value in the parcel.
     */
    public void setQuickDecelerationDistance(float mQuickDecelerationDistance) {
        this.mQuickDeaccelerationDistance = mQuickDecelerationDistance;
    }

    public void setQuickDecelerationHighCounter(int counter) {
        mQuickDecelerationHighCounter = counter;
    }

    public int getQuickAccelerationHighCounter() {
        return mQuickAccelerationHighCounter;
    }

    public void setQuickStartDistance(float mQuickStartDistance) {
        this.mQuickStartDistance = mQuickStartDistance;
    }

    public void setQuickDecelerationLowCounter(int counter) {
        mQuickDecelerationLowCounter = counter;
    }

    public int getQuickAccelerationLowCounter() {
        return mQuickAccelerationLowCounter;
    }

    public void setQuickStopDistance(float mQuickStopDistance) {
        this.mQuickStopDistance = mQuickStopDistance;
    }

    public void setQuickDecelerationMediumCounter(int counter) {
        mQuickDecelerationMediumCounter = counter;
    }

    public int getQuickAccelerationMediumCounter() {
        return mQuickAccelerationMediumCounter;
    }

    public void setRegularSpeedBestDistance(float mRegularlySpeedBestDistance) {
        this.mRegularlySpeedBestDistance = mRegularlySpeedBestDistance;
    }

    public void setQuickStartCounter(int mQuickStartCounter) {
        this.mQuickStartCounter = mQuickStartCounter;
    }

    public float getQuickDecelerationDistance() {
        return mQuickDeaccelerationDistance;
    }

    public void setRegularSpeedHighDistance(float mRegularlySpeedHighDistance) {
        this.mRegularlySpeedHighDistance = mRegularlySpeedHighDistance;
    }

    public void setQuickStopCounter(int counter) {
        mQuickStopCounter = counter;
    }

    public int getQuickDecelerationHighCounter() {
        return mQuickDecelerationHighCounter;
    }

    public void setRegularSpeedLowDistance(float mRegularlySpeedLowDistance) {
        this.mRegularlySpeedLowDistance = mRegularlySpeedLowDistance;
    }

    public void setRegularSpeedCounter(int counter) {
        mRegularlySpeedCounter = counter;
    }

    public int getQuickDecelerationLowCounter() {
        return mQuickDecelerationLowCounter;
    }

    public void setRegularSpeedTotalDistance(float mRegularlySpeedTotalDistance) {
        this.mRegularlySpeedTotalDistance = mRegularlySpeedTotalDistance;
    }

    public void setStartCounter(int counter) {
        mStartCounter = counter;
    }

    public int getQuickDecelerationMediumCounter() {
        return mQuickDecelerationMediumCounter;
    }

    public void setStopCounter(int counter) {
        mStopCounter = counter;
    }

    public int getQuickStartCounter() {
        return mQuickStartCounter;
    }

    /**
     * Sets the value that the Parcel constructor reads second.
     */
    public void setTumble2Id(int id) {
        mTumble2Id = id;

    }

    public int getQuickStopCounter() {
        return mQuickStopCounter;
    }

    public float getRegularSpeedBestDistance() {
        return mRegularlySpeedBestDistance;
    }

    public int getRegularSpeedCounter() {
        return mRegularlySpeedCounter;
    }

    public float getRegularSpeedHighDistance() {
        return mRegularlySpeedHighDistance;
    }

    public float getRegularSpeedLowDistance() {
        return mRegularlySpeedLowDistance;
    }

    public int getStartCounter() {
        return mStartCounter;
    }

    public int getStopCounter() {
        return mStopCounter;
    }

    public int getTumble2Id() {
        return mTumble2Id;
    }

    /**
     * Returns 0 because only primitives are written and no file descriptor is included, so
     * CONTENTS_FILE_DESCRIPTOR does not apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Builds one line of "name = value" pairs in parcel order by repeated string concatenation.
     * Floats use Java's default float text, so a distance of 1.5f prints as "1.5" and 0 prints as
     * "0.0".
     */
    @Override
    public String toString() {
        String result = "";

        result += "mId = " + mId;
        result += ", mTumble2Id = " + mTumble2Id;
        result += ", mStartCounter = " + mStartCounter;
        result += ", mQuickStartCounter = " + mQuickStartCounter;
        result += ", mQuickStartDistance = " + mQuickStartDistance;
        result += ", mStopCounter = " + mStopCounter;
        result += ", mQuickStopCounter = " + mQuickStopCounter;
        result += ", mQuickStopDistance = " + mQuickStopDistance;
        result += ", mQuickAccelerationDistance = " + mQuickAccelerationDistance;
        result += ", mQuickDeacelerationDistance = " + mQuickDeaccelerationDistance;
        result += ", mRegularlySpeedTotalDistance = " + mRegularlySpeedTotalDistance;
        result += ", mRegularlySpeedHighDistance = " + mRegularlySpeedHighDistance;
        result += ", mRegularlySpeedBestDistance = " + mRegularlySpeedBestDistance;
        result += ", mRegularlySpeedLowDistance = " + mRegularlySpeedLowDistance;
        result += ", mOverSpeedTotalDistance = " + mOverSpeedTotalDistance;
        result += ", mOverSpeedHighDistance = " + mOverSpeedHighDistance;
        result += ", mOverSpeedMediumDistance = " + mOverSpeedMediumDistance;
        result += ", mOverSpeedLowDistance = " + mOverSpeedLowDistance;
        result += ", mRegularlySpeedCounter = " + mRegularlySpeedCounter;
        result += ", mEngineIdleCount = " + mEngineIdleCount;

        result += ", mQuickAccelerationHighCounter = " + mQuickAccelerationHighCounter;
        result += ", mQuickAccelerationMediumCounter = " + mQuickAccelerationMediumCounter;
        result += ", mQuickAccelerationLowCounter = " + mQuickAccelerationLowCounter;

        result += ", mQuickDecelerationHighCounter = " + mQuickDecelerationHighCounter;
        result += ", mQuickDecelerationMediumCounter = " + mQuickDecelerationMediumCounter;
        result += ", mQuickDecelerationLowCounter = " + mQuickDecelerationLowCounter;

        result += ", mOverSpeedCounter = " + mOverSpeedCounter;
        return result;
    }

    /**
     * Writes all 27 fields in the order the Parcel constructor reads them. The flags are not used,
     * since every value is a primitive. A new field has to be added at the same position on both
     * sides, or every value after it is read into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(mId);
        dest.writeInt(mTumble2Id);
        dest.writeInt(mStartCounter);
        dest.writeInt(mQuickStartCounter);
        dest.writeFloat(mQuickStartDistance);
        dest.writeInt(mStopCounter);
        dest.writeInt(mQuickStopCounter);
        dest.writeFloat(mQuickStopDistance);
        dest.writeFloat(mQuickAccelerationDistance);
        dest.writeFloat(mQuickDeaccelerationDistance);
        dest.writeFloat(mRegularlySpeedTotalDistance);
        dest.writeFloat(mRegularlySpeedHighDistance);
        dest.writeFloat(mRegularlySpeedBestDistance);
        dest.writeFloat(mRegularlySpeedLowDistance);
        dest.writeFloat(mOverSpeedTotalDistance);
        dest.writeFloat(mOverSpeedHighDistance);
        dest.writeFloat(mOverSpeedMediumDistance);
        dest.writeFloat(mOverSpeedLowDistance);
        dest.writeInt(mRegularlySpeedCounter);
        dest.writeInt(mEngineIdleCount);
        dest.writeInt(mQuickAccelerationHighCounter);
        dest.writeInt(mQuickAccelerationMediumCounter);
        dest.writeInt(mQuickAccelerationLowCounter);
        dest.writeInt(mQuickDecelerationHighCounter);
        dest.writeInt(mQuickDecelerationMediumCounter);
        dest.writeInt(mQuickDecelerationLowCounter);
        dest.writeInt(mOverSpeedCounter);
    }


    /**
     * Android looks up this static field by the name CREATOR to unparcel an EcoDrivingResult. It
     * holds an EcoDrivingResultCreator, which calls the Parcel constructor.
     */
    public static final Creator CREATOR = new EcoDrivingResultCreator();
}
