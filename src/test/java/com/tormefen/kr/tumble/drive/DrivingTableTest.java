/*
 * Checks the threshold tables that DrivingTable.forCarSize returns for car sizes 1 to 4 and for an
 * unset size, in plain JUnit without an Android runtime. It asserts relations between the numbers,
 * not their values, so the tables can be retuned as long as those relations hold.
 */
package com.tormefen.kr.tumble.drive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tormefen.kr.tumble.DrivingTable;

import org.junit.Test;

public class DrivingTableTest {

    private static void assertDescending(int[] levels) {
        // Exactly three levels, strictly descending, so index 0 is the highest.
        assertEquals(3, levels.length);
        assertTrue(levels[0] > levels[1] && levels[1] > levels[2]);
    }

    @Test
    public void everyCarSizeHasDescendingLevelsAndAdjoiningSteadyBands() {
        // Starting at 0 means size 1 only needs a positive top over-speed limit.
        int previousOverSpeed = 0;
        for (int size = 1; size <= 4; size++) {
            DrivingTable table = DrivingTable.forCarSize(size);
            assertDescending(table.getOverSpeedThresholds());
            assertDescending(table.getAccelerationThresholds());
            assertDescending(table.getDecelerationThresholds());
            // low band ends where the best band starts, which ends where the high band starts
            int[][] bands = table.getRegularSpeedRanges();
            assertEquals(bands[1][1], bands[0][0]);
            assertEquals(bands[0][1], bands[2][0]);
            // a launch is judged more leniently than a quick acceleration, a stop than a deceleration
            assertTrue(table.getQuickStartThreshold() < table.getAccelerationThresholds()[0]);
            assertTrue(table.getQuickStopThreshold() <= table.getDecelerationThresholds()[2]);
            // larger cars get higher limits
            assertTrue(table.getOverSpeedThresholds()[0] > previousOverSpeed);
            previousOverSpeed = table.getOverSpeedThresholds()[0];
        }
    }

    @Test
    public void unsetCarSizeUsesTheMediumTable() {
        DrivingTable medium = DrivingTable.forCarSize(3);
        // Size -1 must match size 3 value for value; assertArrayEquals compares contents, since
        // the two calls may return different array objects.
        DrivingTable unset = DrivingTable.forCarSize(-1);
        assertArrayEquals(medium.getOverSpeedThresholds(), unset.getOverSpeedThresholds());
        assertArrayEquals(medium.getRegularSpeedRanges(), unset.getRegularSpeedRanges());
        assertEquals(medium.getQuickStartThreshold(), unset.getQuickStartThreshold());
    }
}
