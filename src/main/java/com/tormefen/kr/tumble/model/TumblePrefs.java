/*
 * Reads and writes the app's settings in the private SharedPreferences file "tumble2". Enum
 * settings are stored as their ordinal and read back with values()[ordinal], and plain numbers are
 * stored as ints. Each getter supplies its own default when its key is absent. Every setter uses
 * commit(), which writes synchronously before returning. The g-sensor quality and the threshold
 * are linked: setting the quality also writes its threshold, and getThreshold falls back to the
 * current quality's value.
 */
package com.tormefen.kr.tumble.model;

import android.content.Context;
import android.content.SharedPreferences;

import com.tormefen.kr.tumble.R;

public class TumblePrefs {

    /**
     * Changing this file name or any key string below leaves values already saved under the old
     * name unread, so the getters return their defaults.
     */
    private static final String PREFS_NAME = "tumble2";

    private static final String RECORD_TYPE = "RECTYPE";

    private static final String ALARM_SOUND = "ALARM_SOUND";

    private static final String AUTO_DELETE = "AUTODEL";
    private static final String MAX_DISK_USE_IN_MB = "MAXSIZE";
    private static final String VOLUME_ONOFF = "VOL-ONOFF";

    private static final String FCOUNT = "FCOUNT";
    private static final String GSNS = "GSNS";
    private static final String ALARM_DURATION = "ALARM_DURATION";
    private static final String CT = "CT";

    private static final String BACKGROUND_REC = "BGREC";

    /**
     * Each method opens the preferences by name on every call; the class keeps no instance or
     * cached state.
     */
    public static void setVolumeOn(Context context, boolean isVolumeOn) {

        SharedPreferences sPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sPrefs.edit().putBoolean(VOLUME_ONOFF, isVolumeOn).commit();
    }

    /**
     * Stores the ordinal of an AutoDeleteMode under AUTODEL. getAutoDeleteMode reads it
     * back, with USE as the default.
     */
    public static void setAutoDeleteMode(Context context, AutoDeleteMode option) {

        SharedPreferences sPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sPrefs.edit().putInt(AUTO_DELETE, option.ordinal()).commit();

    }

    public static void setBackgroundRecordMode(Context context, BackgroundRecordMode option) {

        SharedPreferences sPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sPrefs.edit().putInt(BACKGROUND_REC, option.ordinal()).commit();

    }

    public static void setMaxSize(Context context, int option) {

        SharedPreferences sPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sPrefs.edit().putInt(MAX_DISK_USE_IN_MB, option).commit();

    }

    public static void setFrequencyLevel(Context context, FrameCountLevel option) {

        SharedPreferences sPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sPrefs.edit().putInt(FCOUNT, option.ordinal()).commit();

    }

    /**
     * Writes the quality's ordinal, then overwrites CT with that quality's value, replacing any
     * earlier setThreshold value. A later setThreshold call can still set a different threshold
     * while the quality stays the same.
     */
    public static void setGSensorQuality(Context context, GSensorQuality option) {

        SharedPreferences sPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sPrefs.edit().putInt(GSNS, option.ordinal()).commit();
        setThreshold(context, option.getQualityValue());

    }

    public static void setRecordType(Context context, RecordingType option) {
        SharedPreferences sPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sPrefs.edit().putInt(RECORD_TYPE, option.ordinal()).commit();
    }

    public static void setAlarmSound(Context context, AlarmSoundType option) {
        SharedPreferences sPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sPrefs.edit().putInt(ALARM_SOUND, option.ordinal()).commit();
    }

    /**
     * Only the ordinal is saved, so reordering or removing RecordingType constants changes what a
     * saved setting means. An ordinal past the end throws ArrayIndexOutOfBoundsException. The
     * default is EVENT. getGSensorQuality, getFrequencyLevel, getAutoDeleteMode,
     * getBackgroundRecordMode and getAlarmSound follow the same pattern.
     */
    public static RecordingType getRecordType(Context context) {
        SharedPreferences sPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int ordinal = sPrefs.getInt(RECORD_TYPE, RecordingType.EVENT.ordinal());
        return RecordingType.values()[ordinal];
    }

    public static void setAlarmDuration(Context context, int option) {

        SharedPreferences sPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sPrefs.edit().putInt(ALARM_DURATION, option).commit();

    }

    public static GSensorQuality getGSensorQuality(Context context) {

        SharedPreferences sPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int ordinal = sPrefs.getInt(GSNS, GSensorQuality.MEDIUM_QUALITY.ordinal());
        return GSensorQuality.values()[ordinal];
    }

    public static void setThreshold(Context context, int value) {
        SharedPreferences sPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        sPrefs.edit().putInt(CT, value).commit();
    }

    /**
     * The g-sensor impact threshold in hundredths of g, as set with the g-sensor quality.
     */
    public static int getThreshold(Context context) {
        SharedPreferences sPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Java evaluates the default argument first, so getGSensorQuality is called even when CT
        // exists. If CT was never written, the result is the saved quality's value, or
        // MEDIUM_QUALITY's value on a fresh install.
        return sPrefs.getInt(CT, getGSensorQuality(context).getQualityValue());
    }

    public static FrameCountLevel getFrequencyLevel(Context context) {

        SharedPreferences sPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int ordinal = sPrefs.getInt(FCOUNT, FrameCountLevel.LOW.ordinal());

        return FrameCountLevel.values()[ordinal];
    }

    public static AutoDeleteMode getAutoDeleteMode(Context context) {

        SharedPreferences sPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int ordinal = sPrefs.getInt(AUTO_DELETE, AutoDeleteMode.USE.ordinal());

        return AutoDeleteMode.values()[ordinal];
    }

    public static int getMaxSize(Context context) {

        SharedPreferences sPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // Returns 300 when MAXSIZE was never set; setMaxSize stores any int without checking it.
        return sPrefs.getInt(MAX_DISK_USE_IN_MB, 300);
    }

    public static int getAlarmDuration(Context context) {

        SharedPreferences sPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);

        // Returns 60 when ALARM_DURATION was never set; setAlarmDuration stores any int without
        // checking it.
        return sPrefs.getInt(ALARM_DURATION, 60);
    }

    public static BackgroundRecordMode getBackgroundRecordMode(Context context) {

        SharedPreferences sPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Falls back to NOT_USE, while auto-delete falls back to USE and the frequency level to
        // LOW.
        int ordinal = sPrefs.getInt(BACKGROUND_REC, BackgroundRecordMode.NOT_USE.ordinal());

        return BackgroundRecordMode.values()[ordinal];
    }

    public static AlarmSoundType getAlarmSound(Context context) {
        SharedPreferences sPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int ordinal = sPrefs.getInt(ALARM_SOUND, AlarmSoundType.type1.ordinal());

        return AlarmSoundType.values()[ordinal];
    }

    /**
     * Reads the same ALARM_SOUND key as getAlarmSound, with the same type1 default, but returns a
     * raw resource id instead of the enum. A stored ordinal of 2 gives R.raw.type1 + 2.
     */
    public static int getAlarmSoundResId(Context context) {
        SharedPreferences sPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        int ordinal = sPrefs.getInt(ALARM_SOUND, AlarmSoundType.type1.ordinal());
        // alarm sound resources are consecutive, starting at the first sound's id
        return ordinal + R.raw.type1;
    }
}
