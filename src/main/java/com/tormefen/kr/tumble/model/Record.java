/*
 * Holds one scored driving result: a record id, a date string, and seven pairs of an int with a
 * grade string for quick start, quick stop, quick acceleration, quick deceleration, regular speed,
 * over-speed and total. Values come from the 15-argument constructor, from the setters, or from a
 * Parcel that writeToParcel filled and RecordCreator reads back. Grades are free Strings; nothing
 * here derives a grade from its number or checks that they agree.
 */
package com.tormefen.kr.tumble.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Record implements Parcelable {
    private int recordId;

    /**
     * Declared first among the measures, but placed in the parcel between regularSpeed and total.
     * The parcel follows writeToParcel's order, not the order of the declarations.
     */
    private int overSpeedScore;
    private String quickAccelGrade;
    private int quickAccelScore;
    private String quickDeaccelGrade;
    private int quickDeaccelScore;
    private String quickStartGrade;
    /**
     * Quick start and quick stop carry counts where the other measures carry scores; both kinds
     * are plain ints with no range enforced.
     */
    private int quickStartCount;
    private String quickStopGrade;
    private int quickStopCount;
    private String regularSpeedGrade;
    private int regularSpeedScore;
    private String totalGrade;
    private int totalScore;
    private String overSpeedGrade;
    /**
     * Left null by both the no-argument and the 15-argument constructors until setDate is called;
     * only the Parcel constructor fills it.
     */
    private String date;

    /**
     * Leaves every int at 0 and every String, including date, at null.
     */
    public Record() {

    }

    /**
     * Takes its arguments in parcel order rather than declaration order, with each number before
     * its grade. It sets every field except date.
     */
    public Record(int recordId, int quickStartCount, String quickStartGrade, int quickStopCount, String quickStopGrade,
            int quickAccelScore, String quickAccelGrade, int quickDeaccelScore, String quickDeaccelGrade,
            int regularSpeedScore, String regularSpeedGrade, int overSpeedScore, String overSpeedGrade, int totalScore,
            String totalGrade) {

        this.recordId = recordId;
        this.quickStartCount = quickStartCount;
        this.quickStartGrade = quickStartGrade;
        this.quickStopCount = quickStopCount;
        this.quickStopGrade = quickStopGrade;
        this.quickAccelScore = quickAccelScore;
        this.quickAccelGrade = quickAccelGrade;
        this.quickDeaccelScore = quickDeaccelScore;
        this.quickDeaccelGrade = quickDeaccelGrade;
        this.regularSpeedScore = regularSpeedScore;
        this.regularSpeedGrade = regularSpeedGrade;
        this.overSpeedScore = overSpeedScore;
        this.overSpeedGrade = overSpeedGrade;
        this.totalScore = totalScore;
        this.totalGrade = totalGrade;
    }

    /**
     * Reads the same 16 values that writeToParcel writes: recordId, then seven int/String pairs
     * from quickStart through total, then date last. A change on either side must be mirrored on
     * the other.
     */
    public Record(Parcel parcel) {
        recordId = parcel.readInt();
        quickStartCount = parcel.readInt();
        quickStartGrade = parcel.readString();
        quickStopCount = parcel.readInt();
        quickStopGrade = parcel.readString();
        quickAccelScore = parcel.readInt();
        quickAccelGrade = parcel.readString();
        quickDeaccelScore = parcel.readInt();
        quickDeaccelGrade = parcel.readString();
        regularSpeedScore = parcel.readInt();
        regularSpeedGrade = parcel.readString();
        overSpeedScore = parcel.readInt();
        overSpeedGrade = parcel.readString();
        totalScore = parcel.readInt();
        totalGrade = parcel.readString();
        // Read last, so a Record that never got a date writes null here and comes back with date
        // still null.
        date = parcel.readString();


    }

    public String getDate() {
        return date;
    }

    public void setOverSpeedScore(int score) {
        overSpeedScore = score;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getOverSpeedGrade() {
        return overSpeedGrade;
    }

    public void setQuickAccelScore(int score) {
        quickAccelScore = score;
    }

    public void setOverSpeedGrade(String grade) {
        overSpeedGrade = grade;
    }

    public String getQuickAccelGrade() {
        return quickAccelGrade;
    }

    public void setQuickDeaccelScore(int score) {
        quickDeaccelScore = score;
    }

    public void setQuickAccelGrade(String grade) {
        quickAccelGrade = grade;
    }

    public String getQuickDeaccelGrade() {
        return quickDeaccelGrade;
    }

    public void setQuickStartCount(int count) {
        quickStartCount = count;
    }

    public void setQuickDeaccelGrade(String grade) {
        quickDeaccelGrade = grade;
    }

    public String getQuickStartGrade() {
        return quickStartGrade;
    }

    public void setQuickStopCount(int count) {
        quickStopCount = count;
    }

    public void setQuickStartGrade(String grade) {
        quickStartGrade = grade;
    }

    public String getQuickStopGrade() {
        return quickStopGrade;
    }

    public void setRegularSpeedScore(int score) {
        regularSpeedScore = score;
    }

    public void setQuickStopGrade(String grade) {
        quickStopGrade = grade;
    }

    public String getRegularSpeedGrade() {
        return regularSpeedGrade;
    }

    public void setTotalScore(int score) {
        totalScore = score;
    }

    public void setRegularSpeedGrade(String grade) {
        regularSpeedGrade = grade;
    }


    public String getTotalGrade() {
        return totalGrade;

    }

    /**
     * Writes recordId, which is the first value in the parcel.
     */
    public void setRecordId(int id) {
        recordId = id;
    }

    public void setTotalGrade(String grade) {
        totalGrade = grade;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Prints the id, the date, the six measure numbers, totalScore and totalGrade; the six
     * per-measure grades are left out. StringBuffer.append prints a null date or grade as the text
     * "null".
     */
    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("id=").append(recordId).append(",date=").append(date).append(",quickStart=").append(quickStartCount).append(",quickStop="
        ).append(quickStopCount);
        buffer.append(",quickAccelScore=").append(quickAccelScore).append(",quickDeaccelScore=").append(quickDeaccelScore).append(",reqularSpeedScore="
        ).append(regularSpeedScore);
        buffer.append(",overSpeedScore=").append(overSpeedScore).append(",totalScore=").append(totalScore).append(", totalGrade=").append(totalGrade
        );

        return buffer.toString();
    }

    /**
     * Any of the eight Strings may be null, since writeString records null and readString restores
     * it. The flags are not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(recordId);
        dest.writeInt(quickStartCount);
        dest.writeString(quickStartGrade);
        dest.writeInt(quickStopCount);
        dest.writeString(quickStopGrade);
        dest.writeInt(quickAccelScore);
        dest.writeString(quickAccelGrade);
        dest.writeInt(quickDeaccelScore);
        dest.writeString(quickDeaccelGrade);
        dest.writeInt(regularSpeedScore);
        dest.writeString(regularSpeedGrade);
        dest.writeInt(overSpeedScore);
        dest.writeString(overSpeedGrade);
        dest.writeInt(totalScore);
        dest.writeString(totalGrade);
        dest.writeString(date);

    }


    /**
     * The static field Android looks up by name to unparcel a Record; it holds a RecordCreator.
     */
    public static final Creator CREATOR = new RecordCreator();
}
