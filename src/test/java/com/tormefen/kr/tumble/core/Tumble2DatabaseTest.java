/*
 * Checks Tumble2Database on Robolectric's application context. A trip row is created first, and
 * its id keys the distance, duration, event, eco-driving and record rows written after it.
 * storeTrip writes one complete trip. The tests read it back, upgrade an older schema, look trips
 * up by day and as recent records, write events from two threads, and delete everything. The null
 * check at the start of the recent-records test relies on each test starting with no trips.
 */
package com.tormefen.kr.tumble.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;
import org.robolectric.RuntimeEnvironment;
import com.tormefen.kr.tumble.model.EcoDrivingResult;
import com.tormefen.kr.tumble.model.Event;
import com.tormefen.kr.tumble.model.Record;
import com.tormefen.kr.tumble.model.Tumble2Data;
import com.tormefen.kr.tumble.storage.Tumble2Database;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Tumble2DatabaseTest {

    /**
     * JUnit creates a new test instance per method, so each test gets its own Tumble2Database
     * object.
     */
    private final Tumble2Database db = new Tumble2Database(RuntimeEnvironment.getApplication());

    private long storeTrip(String totalGrade) {
        long trip = db.insertTumble2();
        db.updateDistance(trip, 4200f);
        db.updateDuration(trip, 600000L);
        db.insertEvent(trip, 3, 37.5, 127.0);
        db.insertEvent(trip, 5, 37.6, 127.1);
        // Of this long argument list, the test reads back only the quick-stop counter 2, the best
        // steady-speed distance 80 and the low quick-deceleration counter 6.
        db.insertEcoDriving(trip, 4, 1, 12f, 3, 2, 20f, 30f, 40f, 100f, 10f, 80f, 10f,
                50f, 5f, 15f, 30f, 6, 2, 1, 2, 3, 4, 5, 6);
        // Six score and grade pairs, then the total score 65 and the caller's total grade; the
        // first pair is the quick-start grade A-, the second quick-stop B, the sixth over-speed
        // E+.
        db.insertRecord((int) trip, 90, "A-", 80, "B", 70, "C+", 60, "C-", 50, "D", 40, "E+", 65, totalGrade);
        return trip;
    }

    @Test
    public void aStoredTripReadsBackWhole() {
        long trip = storeTrip("C");

        Tumble2Data data = db.getTumble2(trip);
        assertEquals(4200f, data.getDistance(), 0.01f);
        assertEquals(600000L, data.getDuration());

        ArrayList events = db.getEvents(trip);
        assertEquals(2, events.size());
        assertEquals(5, ((Event) events.get(1)).getEventType());
        assertEquals(37.6, ((Event) events.get(1)).getLatitude(), 1e-9);

        EcoDrivingResult eco = db.getEcoDriving(trip);
        assertEquals(2, eco.getQuickStopCounter());
        assertEquals(80f, eco.getRegularSpeedBestDistance(), 0.01f);
        assertEquals(6, eco.getQuickDecelerationLowCounter());

        Record record = db.getRecord(trip);
        assertEquals("A-", record.getQuickStartGrade());
        assertEquals("B", record.getQuickStopGrade());
        assertEquals("E+", record.getOverSpeedGrade());
        assertEquals("C", record.getTotalGrade());
    }

    @Test
    public void aVersionFourDatabaseIsRebuiltOnUpgrade() {
        // A version-4 "tumble2Record" file holding only a minimal tumble2 table; the writes in
        // storeTrip can only succeed if opening it rebuilt the full schema.
        SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("tumble2Record", 0, null);
        old.execSQL("CREATE TABLE tumble2 (id INTEGER PRIMARY KEY AUTOINCREMENT, date DATETIME)");
        old.setVersion(4);
        old.close();
        long trip = storeTrip("C");
        assertEquals(6, db.getEcoDriving(trip).getQuickDecelerationLowCounter());
        assertEquals("C", db.getRecord(trip).getTotalGrade());
    }

    @Test
    public void tripsAreFoundByDayAndAsRecentRecordsOldestFirst() {
        // An empty database gives null here, not an empty list.
        assertNull(db.getRecentRecords());
        for (int i = 0; i < 8; i++) {
            // Eight trips, the last one graded A+ so the newest can be told apart.
            storeTrip(i == 7 ? "A+" : "B");
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(8, db.getTumble2sByDate(today).size());
        // A month that matches no stored trip gives an empty list, not null.
        assertTrue(db.getTumble2sByDate("1999-01").isEmpty());

        ArrayList recent = db.getRecentRecords();
        // Only 7 of the 8 come back, ordered oldest first, so the newest trip is at index 6.
        assertEquals(7, recent.size());
        assertEquals("A+", ((Record) recent.get(6)).getTotalGrade());
        assertTrue(((Record) recent.get(0)).getDate().startsWith(today));
    }

    @Test
    public void eventsWrittenFromTwoThreadsAtOnceAreAllKept() throws Exception {
        final long trip = db.insertTumble2();
        // Exceptions thrown on the writer threads would not fail the test, so the first array cell
        // carries any failure out to be asserted after both joins.
        final Throwable[] failure = new Throwable[1];
        Thread[] writers = new Thread[2];
        for (int t = 0; t < writers.length; t++) {
            writers[t] = new Thread(() -> {
                try {
                    for (int i = 0; i < 300; i++) {
                        db.insertEvent(trip, 0, 37.5, 127.0);
                    }
                } catch (Throwable e) {
                    failure[0] = e;
                }
            });
            writers[t].start();
        }
        for (Thread writer : writers) {
            writer.join();
        }
        assertNull(failure[0]);
        // Two writers × 300 inserts = 600 events, so no insert may be lost when the threads
        // overlap.
        assertEquals(600, db.getEvents(trip).size());
    }

    @Test
    public void deleteAllRemovesScoredTripsWithTheirRows() {
        long trip = storeTrip("B");
        long unscored = db.insertTumble2();
        db.deleteAll();
        assertEquals(0, db.getEvents(trip).size());
        // After deleteAll, getRecord still returns an object, but it has no total grade.
        assertEquals(null, db.getRecord(trip).getTotalGrade());
        // The trip without a record row is still there as the latest id.
        assertEquals(unscored, db.getLatestTumble2Id());
    }
}
