/*
 * Stores each drive as one tumble2 row and attaches its events, score record and eco-driving
 * counters to it through tumble2_id, all in one SQLite file opened through SQLiteOpenHelper. A
 * drive starts with insertTumble2, and the returned row id is what callers pass to the later
 * updates and inserts. Distance, duration, slope counts, speed and addresses stay NULL until their
 * update methods run. Reads rebuild model objects column by column from cursors, and the sync
 * methods set flag columns that the unsynced queries later filter on. Removal goes through
 * deleteTumble2, which deletes the parent row and every child row that shares its id.
 */
package com.tormefen.kr.tumble.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.common.library.core.log.LogUtil;
import com.tormefen.kr.tumble.model.EcoDrivingResult;
import com.tormefen.kr.tumble.model.Event;
import com.tormefen.kr.tumble.model.Record;
import com.tormefen.kr.tumble.model.Tumble2Data;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * Owns the tumble2 table and the three tables that refer to it by tumble2_id: event, record and
 * eco_driving. Each public method opens the database and closes it again before returning.
 * The helper hands all callers one shared handle, so the methods that a drive calls while its
 * timer threads write events are synchronized: no call's close lands during another's write.
 */
public class Tumble2Database extends SQLiteOpenHelper {
    private Context mContext = null;

    public Tumble2Database(Context context) {
        // Database file name and schema version 10. Raising the version makes the helper call
        // onUpgrade with the stored version as oldVersion (for example 10 when moving to 11), so a
        // schema change needs a matching step there as well as in onCreate.
        super(context, "tumble2Record", null, 10);
        mContext = context;
    }

    /**
     * Overwrites the drive's distance rather than adding to it. Because id is the primary key, the
     * returned count is 1 when the drive exists and 0 when it does not.
     */
    public synchronized int updateDistance(long tumble2Id, float distance) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("distance", distance);

        int count = db.update(
                "tumble2",
                values,
                "id = ?",
                new String[]{String.valueOf(tumble2Id)});

        db.close();
        return count;
    }

    /**
     * Takes an int, so any fractional speed is dropped before it reaches the column. getTumble2
     * and getTumble2sByDate read the value back with getInt to match.
     */
    public synchronized int updateAverageSpeed(long tumble2Id, int averageSpeed) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("average_speed", averageSpeed);

        int count = db.update(
                "tumble2",
                values,
                "id = ?",
                new String[]{String.valueOf(tumble2Id)});

        db.close();
        return count;
    }

    /**
     * getTotalDuration sums this column over all drives, so whatever unit is passed here becomes
     * the unit of that total.
     */
    public synchronized int updateDuration(long tumble2Id, long duration) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("duration", duration);

        int count = db.update(
                "tumble2",
                values,
                "id = ?",
                new String[]{String.valueOf(tumble2Id)});

        db.close();
        return count;
    }

    /**
     * The string is stored as given. A null address puts SQL NULL in end_address, the same state
     * as a drive whose end address was never set.
     */
    public int updateEndAddress(long tumble2Id, String address) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("end_address", address);

        int count = db.update(
                "tumble2",
                values,
                "id = ?",
                new String[]{String.valueOf(tumble2Id)});

        db.close();
        return count;
    }

    /**
     * Writes tumble2.synced, a separate column from event_synced: true stores 1 and false stores
     * 0. This flag plays no part in getUnsyncedTumble2Ids, which reads event_synced instead.
     */
    public int updateSyncedFlag(long tumble2Id, boolean synced) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("synced", synced?1:0);

        int count = db.update(
                "tumble2",
                values,
                "id = ?",
                new String[]{String.valueOf(tumble2Id)});

        db.close();
        return count;
    }

    /**
     * The array must hold at least three counts in the order up-hill, flat, down-hill. A shorter
     * array throws ArrayIndexOutOfBoundsException before any row changes, and any elements past
     * index 2 are ignored.
     */
    public synchronized int updateSlopeCounts(long tumble2Id, int[] slopeCounts) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("up_hill", slopeCounts[0]);
        values.put("flat", slopeCounts[1]);
        values.put("down_hill", slopeCounts[2]);

        int count = db.update(
                "tumble2",
                values,
                "id = ?",
                new String[]{String.valueOf(tumble2Id)});

        db.close();
        return count;
    }


    /**
     * Writes only date and synced=0. Returns the new row id, or -1 when SQLite rejects the insert,
     * and that id becomes the tumble2_id of the drive's child rows.
     */
    public long insertTumble2() {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        // The leading yyyy-MM-dd part of this text is what getTumble2sByDate matches as a prefix.
        values.put("date", currentTimestamp());
        values.put("synced", 0);

        long dataId = db.insert(
                "tumble2",
                null,
                values);

        db.close();

        return dataId;
    }


    /**
     * Adds one score row per call, and nothing prevents a second row for the same drive. In that
     * case getRecord reads whichever row the query returns first.
     */
    public long insertRecord(int tumble2Id,
                             int quickStartScore, String quickStartGrade,
                             int quickStopScore, String quickStopGrade,
                             int quickAccelScore, String quickAccelGrade,
                             int quickDeaccelScore, String quickDeaccelGrade,
                             int regularSpeedScore, String regularSpeedGrade,
                             int overSpeedScore, String overSpeedGrade,
                             int totalScore, String totalGrade
    ) {
        SQLiteDatabase db = getWritableDatabase();

        // These ContentValues keys, including quick_start_grace and regularaly_speed_score, are
        // sent to SQLite as column names. They must stay spelled exactly as in onCreate and
        // getRecord, or the insert fails on an unknown column.
        ContentValues values = new ContentValues();
        values.put("tumble2_id", tumble2Id);
        values.put("quick_start_score", quickStartScore);
        values.put("quick_start_grace", quickStartGrade);
        values.put("quick_stop_score", quickStopScore);
        values.put("quick_stop_grace", quickStopGrade);
        values.put("quick_acceleration_score", quickAccelScore);
        values.put("quick_acceleration_grade", quickAccelGrade);
        values.put("quick_deceleration_score", quickDeaccelScore);
        values.put("quick_deceleration_grade", quickDeaccelGrade);
        values.put("regularaly_speed_score", regularSpeedScore);
        values.put("regularaly_speed_grade", regularSpeedGrade);
        values.put("over_speed_score", overSpeedScore);
        values.put("over_speed_grade", overSpeedGrade);
        values.put("total_score", totalScore);
        values.put("total_grade", totalGrade);

        long recordId = db.insert(
                "record",
                null,
                values);

        db.close();

        return recordId;
    }

    /**
     * Stamps the event with the local time of this insert, not of the caller's measurement. The
     * event starts with synced 0, so getUnsyncedEvents returns it until markSynced sets the flag
     * to 1.
     */
    public synchronized long insertEvent(long tumble2Id, int eventType, double latitude, double longitude) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("tumble2_id", tumble2Id);
        values.put("event_type", eventType);
        values.put("event_time", currentTimestamp());
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("synced", 0);

        long eventId = db.insert(
                "event",
                null,
                values);

        db.close();

        return eventId;
    }

    /**
     * The 24 values after tumble2Id are positional, and many neighbours share a type. Swapping two
     * floats or two ints still compiles but files the figure under the wrong column. Each call
     * adds one row, while getEcoDriving reads only the first row for a drive.
     */
    public synchronized long insertEcoDriving(
            long tumble2Id,
            int startCounter,
            int quickStartCounter,
            float quickStartDistance,
            int stopCounter,
            int quickStopCounter,
            float quickStopDistance,
            float quickAccelerationDistance,
            float quickDecelerationDistance,
            float regularSpeedAll,
            float regularSpeedHigh,
            float regularSpeedBest,
            float regularSpeedLow,
            float overSpeedAll,
            float overSpeedHigh,
            float overSpeedMedium,
            float overSpeedLow,
            int regularSpeedCounter,
            int engineIdleCounter,
            int quickAccelerationHighCounter,
            int quickAccelerationMediumCounter,
            int quickAccelerationLowCounter,
            int quickDecelerationHighCounter,
            int quickDecelerationMediumCounter,
            int quickDecelerationLowCounter
    ) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("tumble2_id", tumble2Id);
        values.put("start_counter", startCounter);
        values.put("quick_start_counter", quickStartCounter);
        values.put("quick_start_distance", quickStartDistance);
        values.put("stop_counter", stopCounter);
        values.put("quick_stop_counter", quickStopCounter);
        values.put("quick_stop_distance", quickStopDistance);
        values.put("quick_acceleration_distance", quickAccelerationDistance);
        values.put("quick_deceleration_distance", quickDecelerationDistance);
        // The parameters are named regularSpeed*, but the columns are regularly_speed_*, and
        // getEcoDriving reads back these same column names.
        values.put("regularly_speed_total_distance", regularSpeedAll);
        values.put("regularly_speed_high_distance", regularSpeedHigh);
        values.put("regularly_speed_best_distance", regularSpeedBest);
        values.put("regularly_speed_low_distance", regularSpeedLow);
        values.put ("over_speed_total_distance", overSpeedAll);
        values.put ("over_speed_high_distance", overSpeedHigh);
        values.put ("over_speed_medium_distance", overSpeedMedium);
        values.put ("over_speed_low_distance", overSpeedLow);
        values.put("regularly_speed_counter", regularSpeedCounter);
        values.put("engine_idle_counter", engineIdleCounter);
        values.put("quick_acceleration_high_counter",
                quickAccelerationHighCounter);
        values.put("quick_acceleration_medium_counter",
                quickAccelerationMediumCounter);
        values.put("quick_acceleration_low_counter",
                quickAccelerationLowCounter);
        values.put("quick_deceleration_high_counter",
                quickDecelerationHighCounter);
        values.put("quick_deceleration_medium_counter",
                quickDecelerationMediumCounter);
        values.put("quick_deceleration_low_counter",
                quickDecelerationLowCounter);

        long ecoId = db.insert(
                "eco_driving",
                null,
                values);

        db.close();

        return ecoId;
    }

    /**
     * Matches by text prefix on the stored yyyy-MM-dd HH:mm:ss string. Passing yyyy-MM-dd returns
     * every drive started that day, and yyyy-MM returns the whole month. A % or _ inside the
     * argument acts as a LIKE wildcard.
     */
    public ArrayList getTumble2sByDate(String date) {
        String selectQuery = "SELECT * FROM tumble2 WHERE date LIKE ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{date + "%"});

        // The list is created before the query, so the caller gets an empty list, never null, when
        // nothing matches.
        ArrayList tumble2s = new ArrayList();
        // moveToFirst returns false for an empty result, which skips the loop entirely.
        if (c.moveToFirst()) {
            do {
                Tumble2Data tumble2 = new Tumble2Data();
                // The trip id here is the tumble2 primary key, the same value the update and
                // child-table methods take as tumble2Id.
                tumble2.setTripId(c.getInt(c.getColumnIndex("id")));
                tumble2.setDate(c.getString(c.getColumnIndex("date")));
                tumble2.setStartAddress(c.getString(c.getColumnIndex
                        ("start_address")));
                tumble2.setEndAddress(c.getString(c.getColumnIndex
                        ("end_address")));
                tumble2.setDistance(c.getFloat(c.getColumnIndex
                        ("distance")));
                tumble2.setDuration(c.getLong(c.getColumnIndex
                        ("duration")));
                tumble2.setUphill(c.getInt(c.getColumnIndex
                        ("up_hill")));
                tumble2.setFlat(c.getInt(c.getColumnIndex
                        ("flat")));
                tumble2.setDownhill(c.getInt(c.getColumnIndex
                        ("down_hill")));
                tumble2.setIsSynced(c.getInt(c.getColumnIndex
                        ("synced")));
                tumble2.setAverageSpeed(c.getInt(c.getColumnIndex
                        ("average_speed")));

                tumble2s.add(tumble2);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return tumble2s;
    }


    /**
     * Like the other single-column updates, this returns 1 when the id exists and 0 otherwise. A
     * null address stores SQL NULL.
     */
    public synchronized int updateStartAddress(long tumble2Id, String startAddress) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("start_address", startAddress);

        int count = db.update(
                "tumble2",
                values,
                "id = ?",
                new String[]{String.valueOf(tumble2Id)});

        db.close();
        return count;
    }

    /**
     * Sets the flag on every event of the drive and on the drive's event_synced column together.
     * Afterwards getUnsyncedEvents returns nothing for the drive and getUnsyncedTumble2Ids leaves
     * it out. tumble2.synced is not touched.
     */
    public int markSynced(long tumble2Id, boolean isSynced) {
        SQLiteDatabase db = getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put("synced", isSynced?1:0);

        // Updates all of the drive's event rows at once, whether there are zero or many; the
        // number changed is not kept.
        db.update(
                "event",
                values,
                "tumble2_id = ?",
                new String[]{String.valueOf(tumble2Id)});

        ContentValues tumble2Values = new ContentValues();
        tumble2Values.put("event_synced", isSynced?1:0);

        // only the tumble2 row count is reported
        int count = db.update(
                "tumble2",
                tumble2Values,
                "id = ?",
                new String[]{String.valueOf(tumble2Id)});

        db.close();
        return count;
    }

    /**
     * Fills a fresh result from the first eco_driving row of the drive. With no such row, those
     * fields keep EcoDrivingResult's initial values, but the over-speed count below is still set.
     */
    public EcoDrivingResult getEcoDriving(long tumble2Id) {
        EcoDrivingResult result = new EcoDrivingResult();

        SQLiteDatabase db = this.getReadableDatabase();
        String selectQuery = "SELECT * FROM eco_driving WHERE tumble2_id = ?";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(tumble2Id)});

        if (cursor.moveToFirst()) {

            // setTripId receives the eco_driving row's own id, not the drive id; the drive id goes
            // to setTumble2Id on the next line.
            result.setTripId(cursor.getInt(cursor.getColumnIndex("id")));
            result.setTumble2Id(cursor.getInt(cursor.getColumnIndex("tumble2_id")));
            result.setStartCounter(cursor.getInt(cursor.getColumnIndex("start_counter")));
            result.setQuickStartCounter
                    (cursor.getInt (cursor.getColumnIndex("quick_start_counter")));
            result.setQuickStartDistance
                    (cursor.getFloat(cursor.getColumnIndex("quick_start_distance")));
            result.setStopCounter(cursor.getInt(cursor.getColumnIndex("stop_counter")));
            result.setQuickStopCounter
                    (cursor.getInt (cursor.getColumnIndex ("quick_stop_counter")));
            result.setQuickStopDistance
                    (cursor.getFloat (cursor.getColumnIndex("quick_stop_distance")));
            result.setQuickAccelerationDistance
                    (cursor.getFloat (cursor.getColumnIndex("quick_acceleration_distance")));
            result.setQuickDecelerationDistance
                    (cursor.getFloat (cursor.getColumnIndex("quick_deceleration_distance")));
            result.setRegularSpeedTotalDistance
                    (cursor.getFloat (cursor.getColumnIndex("regularly_speed_total_distance")));
            result.setRegularSpeedHighDistance
                    (cursor.getFloat (cursor.getColumnIndex("regularly_speed_high_distance")));
            result.setRegularSpeedBestDistance
                    (cursor.getFloat (cursor.getColumnIndex("regularly_speed_best_distance")));
            result.setRegularSpeedLowDistance
                    (cursor.getFloat (cursor.getColumnIndex("regularly_speed_low_distance")));
            result.setOverSpeedTotalDistance
                    (cursor.getFloat (cursor.getColumnIndex
                            ("over_speed_total_distance")));
            result.setOverSpeedHighDistance
                    (cursor.getFloat (cursor.getColumnIndex
                            ("over_speed_high_distance")));
            result.setOverSpeedMediumDistance
                    (cursor.getFloat (cursor.getColumnIndex
                            ("over_speed_medium_distance")));
            result.setOverSpeedLowDistance
                    (cursor.getFloat (cursor.getColumnIndex
                            ("over_speed_low_distance")));
            result.setRegularSpeedCounter
                    (cursor.getInt (cursor.getColumnIndex
                            ("regularly_speed_counter")));
            result.setEngineIdleCounter
                    (cursor.getInt (cursor.getColumnIndex
                            ("engine_idle_counter")));
            result.setQuickAccelerationHighCounter
                    (cursor.getInt (cursor.getColumnIndex
                            ("quick_acceleration_high_counter")));
            result.setQuickAccelerationMediumCounter
                    (cursor.getInt (cursor.getColumnIndex
                            ("quick_acceleration_medium_counter")));
            result.setQuickAccelerationLowCounter
                    (cursor.getInt (cursor.getColumnIndex
                            ("quick_acceleration_low_counter")));
            result.setQuickDecelerationHighCounter
                    (cursor.getInt (cursor.getColumnIndex
                            ("quick_deceleration_high_counter")));
            result.setQuickDecelerationMediumCounter
                    (cursor.getInt (cursor.getColumnIndex
                            ("quick_deceleration_medium_counter")));
            result.setQuickDecelerationLowCounter
                    (cursor.getInt (cursor.getColumnIndex
                            ("quick_deceleration_low_counter")));
        }
        // This close must come before the cursor variable is reused for the count query below.
        cursor.close();

        // OverSpeedTask writes one over-speed event (types 14 to 16) per second, so their count is
        // the over-speed time in seconds.
        cursor = db.rawQuery("SELECT COUNT(*) FROM event WHERE tumble2_id = ? AND event_type BETWEEN 14 AND 16",
                new String[]{String.valueOf(tumble2Id)});
        // COUNT(*) always yields exactly one row, which is 0 when nothing matches. BETWEEN
        // includes both ends, so 40 rows of type 15 plus 20 of type 14 set the counter to 60.
        if (cursor.moveToFirst()) {
            result.setOverSpeedCounter(cursor.getInt(0));
        }

        cursor.close();
        db.close();
        // Logs the whole result object through LogUtil on every call.
        LogUtil.log(result);
        return result;
    }

    /**
     * Takes the up to seven newest drives by id and builds a Record for each through getRecord.
     * The date comes from tumble2, because the record table has no date column. Returns null
     * rather than an empty list when tumble2 has no rows, so callers must check.
     */
    public ArrayList getRecentRecords() {
        String selectQuery = "SELECT id, date FROM tumble2 ORDER BY id DESC LIMIT 7";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        ArrayList recent7 = null;
        if (c.moveToFirst()) {
            recent7 = new ArrayList();
            do {
                // For example, ids 12 down to 6 are read in that order and then reversed, so index
                // 0 holds drive 6. A drive without a record row still appears as a Record that
                // carries only its date.
                Record record = getRecord(c.getInt(c.getColumnIndex("id")));
                record.setDate(c.getString(c.getColumnIndex("date")));
                recent7.add(record);
            } while (c.moveToNext());
            // oldest first
            Collections.reverse(recent7);
        }
        c.close();
        db.close();
        return recent7;
    }

    /**
     * Picks the highest id, which is the most recently inserted drive because id is AUTOINCREMENT.
     * Returns -1 when the table is empty.
     */
    public int getLatestTumble2Id() {
        int tumble2Id = -1;
        String selectQuery = "SELECT * FROM tumble2 ORDER BY id DESC LIMIT 1";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            tumble2Id = c.getInt(c.getColumnIndex("id"));
        }

        LogUtil.log("tumble2Id = " + tumble2Id);
        c.close();
        db.close();
        return tumble2Id;
    }

    /**
     * Returns every event of the drive, synced or not, and an empty list when there are none. The
     * query has no ORDER BY, so row order is whatever SQLite produces.
     */
    public ArrayList getEvents(long tumble2Id) {
        ArrayList events = new ArrayList();
        String selectQuery = "SELECT * FROM event WHERE tumble2_id = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(tumble2Id)});

        if (c.moveToFirst()) {

            do {
                Event event = new Event();
                event.setEventId(c.getInt(c.getColumnIndex("id")));
                event.setTumble2Id(c.getInt(c.getColumnIndex("tumble2_id")));
                event.setEventType(c.getInt(c.getColumnIndex("event_type")));
                event.setEventTime(c.getString(c.getColumnIndex("event_time")));
                event.setLatitude((c.getDouble(c.getColumnIndex("latitude"))));
                event.setLongitude((c.getDouble(c.getColumnIndex("longitude"))));

                events.add(event);
            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return events;
    }

    /**
     * Filters with synced != 1 rather than = 0, so any value other than 1 counts as unsynced. A
     * NULL synced matches neither form, because a comparison with NULL is never true. insertEvent
     * and the column default both store 0.
     */
    public ArrayList getUnsyncedEvents(long tumble2Id) {
        ArrayList events = new ArrayList();
        String selectQuery = "SELECT * FROM event WHERE tumble2_id = ? AND synced != 1";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(tumble2Id)});

        if (c.moveToFirst()) {

            do {
                Event event = new Event();
                event.setEventId(c.getInt(c.getColumnIndex("id")));
                event.setTumble2Id(c.getInt(c.getColumnIndex("tumble2_id")));
                event.setEventType(c.getInt(c.getColumnIndex("event_type")));
                event.setEventTime(c.getString(c.getColumnIndex("event_time")));
                event.setLatitude((c.getDouble(c.getColumnIndex("latitude"))));
                event.setLongitude((c.getDouble(c.getColumnIndex("longitude"))));
                events.add(event);

            } while (c.moveToNext());
        }
        c.close();
        db.close();
        return events;
    }

    /**
     * Deletes the newest drive and all its child rows unless it has at least one event of type 2.
     * Each of the three calls opens and closes the database on its own. On an empty table the id
     * is -1, hasEventType2(-1) finds nothing, and deleteTumble2(-1) removes no rows.
     */
    public void cleanLatestIfEmpty () {
        int tumble2Id = getLatestTumble2Id();
        if (!hasEventType2(tumble2Id)) {
            deleteTumble2(tumble2Id);
        }
    }

    /**
     * Returns the total rows removed across all four tables. For example, a drive with 30 events,
     * one record and one eco_driving row gives 1 + 30 + 1 + 1 = 33, and an unknown id gives 0.
     */
    public synchronized int deleteTumble2(long tumble2Id) {
        SQLiteDatabase db = getWritableDatabase();
        Log.d("Tumble2", "delete drive data with id=" + tumble2Id);

        int deletedCount = 0;

        deletedCount += db.delete(
                "tumble2",
                "id = ?",
                new String[]{String.valueOf(tumble2Id)});

        deletedCount += db.delete(
                "event",
                "tumble2_id = ?",
                new String[]{String.valueOf(tumble2Id)});

        deletedCount += db.delete(
                "record",
                "tumble2_id = ?",
                new String[]{String.valueOf(tumble2Id)});

        deletedCount += db.delete(
                "eco_driving",
                "tumble2_id = ?",
                new String[]{String.valueOf(tumble2Id)});

        db.close();

        return deletedCount;
    }

    /**
     * SUM skips drives whose distance is still NULL because updateDistance never ran for them.
     */
    public float getTotalDistance() {
        String selectQuery = "SELECT SUM(distance) FROM tumble2";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        float distance = 0.0f;
        if (c.moveToFirst()) {
            distance = c.getFloat(0);
        }

        db.close();
        c.close();

        return distance;
    }

    /**
     * Returns true as soon as one matching row exists. Only moveToFirst is checked, so the columns
     * fetched by SELECT * are never read.
     */
    public boolean hasEventType2(long tumble2Id) {
        boolean hasRecord = false;
        String selectQuery = "SELECT * FROM event WHERE tumble2_id = ? and event_type = 2";
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(tumble2Id)});

        if (c.moveToFirst()) {
            hasRecord = true;
        }

        c.close();
        db.close();

        return hasRecord;
    }

    /**
     * Same pattern as getTotalDistance, applied to duration. getLong keeps the full 64-bit sum.
     */
    public long getTotalDuration() {
        String selectQuery = "SELECT SUM(duration) FROM tumble2";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        long duration = 0;
        if (c.moveToFirst()) {
            duration = c.getLong(0);
        }

        db.close();
        c.close();

        return duration;
    }

    /**
     * Reads the first record row of the drive into a fresh Record. With no row, the Record keeps
     * its initial values, which is how getRecentRecords can still list a drive that has no scores
     * yet.
     */
    public Record getRecord(long tumble2Id) {

        Record record = new Record();
        String selectQuery = "SELECT * FROM record WHERE tumble2_id = ?";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(tumble2Id)});

        if (c.moveToFirst()) {
            // setRecordId receives tumble2_id, not the record row's own id, so the Record carries
            // the drive id. setQuickStartCount and setQuickStopCount below are filled from the
            // score columns.
            record.setRecordId(c.getInt(c.getColumnIndex("tumble2_id")));
            record.setQuickStartCount(c.getInt(c.getColumnIndex("quick_start_score")));
            record.setQuickStartGrade(c.getString(c.getColumnIndex("quick_start_grace")));
            record.setQuickStopCount((c.getInt(c.getColumnIndex("quick_stop_score"))));
            record.setQuickStopGrade(c.getString(c.getColumnIndex("quick_stop_grace")));
            record.setQuickAccelScore(c.getInt(c.getColumnIndex("quick_acceleration_score")));
            record.setQuickAccelGrade(c.getString(c.getColumnIndex("quick_acceleration_grade")));
            record.setQuickDeaccelScore(c.getInt(c.getColumnIndex("quick_deceleration_score")));
            record.setQuickDeaccelGrade(c.getString(c.getColumnIndex("quick_deceleration_grade")));
            record.setRegularSpeedScore(c.getInt(c.getColumnIndex("regularaly_speed_score")));
            record.setRegularSpeedGrade(c.getString(c.getColumnIndex("regularaly_speed_grade")));
            record.setOverSpeedScore(c.getInt(c.getColumnIndex("over_speed_score")));
            record.setOverSpeedGrade(c.getString(c.getColumnIndex("over_speed_grade")));
            record.setTotalScore(c.getInt(c.getColumnIndex("total_score")));
            record.setTotalGrade(c.getString(c.getColumnIndex("total_grade")));
        }
        c.close();
        db.close();

        return record;
    }

    /**
     * Single-drive version of the mapping in getTumble2sByDate. An unknown id returns a fresh
     * Tumble2Data rather than null, so a missing drive can only be recognised by its default field
     * values.
     */
    public Tumble2Data getTumble2(long tumble2Id) {

        Tumble2Data tumble2Data = new Tumble2Data();
        String selectQuery = "SELECT * FROM tumble2 WHERE id = ?";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(tumble2Id)});

        if (c.moveToFirst()) {
            tumble2Data.setTripId(c.getInt(c.getColumnIndex("id")));
            tumble2Data.setDate(c.getString(c.getColumnIndex("date")));
            tumble2Data.setStartAddress(c.getString(c.getColumnIndex("start_address")));
            tumble2Data.setEndAddress(c.getString(c.getColumnIndex("end_address")));
            tumble2Data.setDistance(c.getFloat(c.getColumnIndex("distance")));
            tumble2Data.setDuration(c.getLong(c.getColumnIndex("duration")));
            tumble2Data.setUphill(c.getInt(c.getColumnIndex("up_hill")));
            tumble2Data.setFlat(c.getInt(c.getColumnIndex("flat")));
            tumble2Data.setDownhill(c.getInt(c.getColumnIndex("down_hill")));
            tumble2Data.setIsSynced(c.getInt(c.getColumnIndex("synced")));
            tumble2Data.setAverageSpeed(c.getInt(c.getColumnIndex("average_speed")));
        }
        c.close();
        db.close();

        return tumble2Data;
    }

    // tumble2 ids referenced by the record table
    private Collection getTumble2Ids() {

        // Called only from deleteAll. Drives with no record row are not collected, and a drive
        // with several record rows appears once per row.
        ArrayList list = new ArrayList();
        String selectQuery = "SELECT tumble2_id FROM record";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                list.add(c.getInt(c.getColumnIndex("tumble2_id")));
            } while (c.moveToNext());
        }
        c.close();

        db.close();

        return list;
    }

    /**
     * Filters on event_synced, which only markSynced changes in this class, so a drive stays
     * listed until its events are marked. Each element is an Integer drive id.
     */
    public Collection getUnsyncedTumble2Ids() {

        ArrayList list = new ArrayList();
        String selectQuery = "SELECT id FROM tumble2 WHERE event_synced != 1";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                list.add(c.getInt(c.getColumnIndex("id")));
            } while (c.moveToNext());
        }
        c.close();

        db.close();

        return list;
    }

    /**
     * Deletes every drive whose id appears in the record table, together with its children; drives
     * that never got a record row remain. A repeated id only makes the later deleteTumble2 call
     * remove 0 rows. The id list is read in full, and its database closed, before the first
     * delete.
     */
    public void deleteAll() {
        Collection c = getTumble2Ids();
        Iterator i;
        i = c.iterator();
        while (i.hasNext()) {
            // The raw collection holds Integer objects, and the cast unboxes each one to an int.
            int k = (int) i.next();
            deleteTumble2(k);
            Log.d("Tumble2", "delete items=" + k);
        }
    }

    /**
     * Formats the local wall-clock time as fixed-width yyyy-MM-dd HH:mm:ss, so the date part is
     * the first ten characters. A new formatter is made on each call because SimpleDateFormat
     * keeps mutable state and callers run on different threads.
     */
    private String currentTimestamp() {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                Locale.getDefault());
        return sf.format(new Date());
    }

    /**
     * Runs on the first open of a new file and again at the end of onUpgrade. synced and
     * event_synced default to 0, so inserts that leave them out start unsynced. Every
     * ContentValues key and cursor column lookup in this class depends on these column names.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        String CREATE_TUMBLE2_TABLE = "CREATE TABLE IF NOT EXISTS tumble2 (id INTEGER PRIMARY KEY AUTOINCREMENT, date DATETIME, start_address TEXT, end_address TEXT, distance REAL, duration INTEGER, up_hill INTEGER, flat INTEGER, down_hill INTEGER, average_speed INTEGER, synced INTEGER default 0,event_synced INTEGER default 0)";
        db.execSQL(CREATE_TUMBLE2_TABLE);

        String CREATE_EVENT_TABLE = "CREATE TABLE IF NOT EXISTS event (id INTEGER PRIMARY KEY AUTOINCREMENT, tumble2_id INTEGER, event_type INTEGER, event_time DATETIME, latitude REAL, longitude REAL,synced INTEGER default 0)";

        db.execSQL(CREATE_EVENT_TABLE);

        String CREATE_RECORD_TABLE = "CREATE TABLE IF NOT EXISTS record (id INTEGER PRIMARY KEY AUTOINCREMENT, tumble2_id INTEGER, quick_start_score INTEGER, quick_start_grace TEXT, quick_stop_score INTEGER, quick_stop_grace TEXT, quick_acceleration_score INTEGER, quick_acceleration_grade TEXT, quick_deceleration_score INTEGER, quick_deceleration_grade TEXT, regularaly_speed_score INTEGER, regularaly_speed_grade TEXT, over_speed_score INTEGER, over_speed_grade TEXT, total_score INTEGER, total_grade TEXT)";

        db.execSQL(CREATE_RECORD_TABLE);

        String CREATE_ECO_DRIVING_TABLE = "CREATE TABLE IF NOT EXISTS eco_driving (id INTEGER PRIMARY KEY AUTOINCREMENT, tumble2_id INTEGER, start_counter INTEGER, quick_start_counter INTEGER, quick_start_distance REAL, stop_counter INTEGER, quick_stop_counter INTEGER, quick_stop_distance REAL, quick_acceleration_distance REAL, quick_deceleration_distance REAL, regularly_speed_total_distance REAL, regularly_speed_high_distance REAL, regularly_speed_best_distance REAL, regularly_speed_low_distance REAL, over_speed_total_distance REAL, over_speed_high_distance REAL, over_speed_medium_distance REAL, over_speed_low_distance REAL, regularly_speed_counter INTEGER, engine_idle_counter INTEGER,quick_acceleration_high_counter INTEGER,quick_acceleration_medium_counter INTEGER,quick_acceleration_low_counter INTEGER,quick_deceleration_high_counter INTEGER,quick_deceleration_medium_counter INTEGER,quick_deceleration_low_counter INTEGER)";

        db.execSQL(CREATE_ECO_DRIVING_TABLE);

    }

    /**
     * Runs when the stored version is below 10, and each step is keyed on the old version so that
     * a device several versions behind applies every later step in turn (below 5 the tables are
     * built afresh instead). The final onCreate only
     * creates tables that are missing, because each CREATE uses IF NOT EXISTS. It never adds
     * columns to a table that already exists, so every new column needs its own ALTER here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Below version 5, all four tables are dropped with their rows, and onCreate builds them
        // again from the current schema, which already has every column the later steps add.
        if (oldVersion < 5) {
            db.execSQL("DROP TABLE IF EXISTS tumble2");
            db.execSQL("DROP TABLE IF EXISTS event");
            db.execSQL("DROP TABLE IF EXISTS record");
            db.execSQL("DROP TABLE IF EXISTS eco_driving");
            onCreate(db);
            return;
        }

        // Versions 5 and 6 lack tumble2.event_synced. A device on version 6 runs this step, then
        // the version 8 and version 9 steps, and finally onCreate.
        if(oldVersion <= 6){
            db.execSQL("ALTER TABLE tumble2 ADD COLUMN event_synced INTEGER default 0");
        }

        // Versions 5 through 8 lack the six speed-band counters. The default 0 gives existing
        // eco_driving rows zero counts instead of NULL. These ALTERs have no catch, so an
        // SQLException here ends the upgrade.
        if(oldVersion <= 8){
            db.execSQL("ALTER TABLE eco_driving ADD COLUMN quick_acceleration_high_counter INTEGER default 0");

            db.execSQL("ALTER TABLE eco_driving ADD COLUMN quick_acceleration_medium_counter INTEGER default 0");

            db.execSQL("ALTER TABLE eco_driving ADD COLUMN quick_acceleration_low_counter INTEGER default 0");
            db.execSQL("ALTER TABLE eco_driving ADD COLUMN quick_deceleration_high_counter INTEGER default 0");

            db.execSQL("ALTER TABLE eco_driving ADD COLUMN quick_deceleration_medium_counter INTEGER default 0");

            db.execSQL("ALTER TABLE eco_driving ADD COLUMN quick_deceleration_low_counter INTEGER default 0");
        }

        // Every stored version from 5 to 9 reaches this step. Existing events get synced 0, so all
        // of them then count as unsynced for getUnsyncedEvents.
        if(oldVersion <= 9){
            try {
                db.execSQL("ALTER TABLE event ADD COLUMN synced INTEGER default 0");
            }catch(SQLException e){
                // the column may already exist
            }
        }

        // Creates any table still missing from an older file and leaves existing tables and their
        // rows as they are.
        onCreate(db);

    }

}
