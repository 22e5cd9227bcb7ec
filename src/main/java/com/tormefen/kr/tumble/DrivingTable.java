/*
 * Supplies one set of detection thresholds per car size through a single factory, building a new
 * object on every call. Each step up in size adds 5 to every speed threshold and range bound and 1
 * to every change threshold; mini to medium is a 10 and 2 gap. The getters hand back the stored
 * arrays themselves, so a caller writing into one alters that table.
 */
package com.tormefen.kr.tumble;

/**
 * Detection thresholds for a car size (1 mini, 2 small, 3 medium, 4 large; any other value, such
 * as -1 for not set, takes medium). Speeds are whole numbers in the display unit; changes are over
 * two fixes. Over-speed, acceleration and deceleration levels run from high to low. Steady-speed
 * ranges are (low, high] rows for best, low and high.
 */
public class DrivingTable {
    private final int[] overSpeedThresholds;
    /**
     * Three rows of (low, high] bounds in the order best, low, high; for medium the best row is 60
     * to 80.
     */
    private final int[][] regularSpeedRanges;
    /**
     * A single threshold for the start case, unlike the three-level acceleration array; 16 for
     * medium.
     */
    private final int quickStartThreshold;
    /**
     * Three levels, high to low; for medium 20, 16, 12, so a change of 17 passes the middle level
     * but not the top one.
     */
    private final int[] accelerationThresholds;
    /**
     * Quick-stop threshold; each size's value equals the lowest of its deceleration levels, 28 for
     * medium.
     */
    private final int quickStopThreshold;
    private final int[] decelerationThresholds;

    private DrivingTable(int[] overSpeedThresholds, int[][] regularSpeedRanges, int quickStartThreshold,
            int[] accelerationThresholds, int quickStopThreshold, int[] decelerationThresholds) {
        this.overSpeedThresholds = overSpeedThresholds;
        this.regularSpeedRanges = regularSpeedRanges;
        this.quickStartThreshold = quickStartThreshold;
        this.accelerationThresholds = accelerationThresholds;
        this.quickStopThreshold = quickStopThreshold;
        this.decelerationThresholds = decelerationThresholds;
    }

    /**
     * Case 3 has no branch of its own and falls into default along with every unlisted value, such
     * as -1 or 5.
     */
    public static DrivingTable forCarSize(int carSize) {
        switch (carSize) {
            case 1:
                return new DrivingTable(new int[] {120, 110, 100}, new int[][] {{50, 70}, {30, 50}, {70, 90}},
                        14, new int[] {18, 14, 10}, 26, new int[] {34, 30, 26});
            case 2:
                return new DrivingTable(new int[] {125, 115, 105}, new int[][] {{55, 75}, {35, 55}, {75, 95}},
                        15, new int[] {19, 15, 11}, 27, new int[] {35, 31, 27});
            case 4:
                return new DrivingTable(new int[] {135, 125, 115}, new int[][] {{65, 85}, {45, 65}, {85, 105}},
                        17, new int[] {21, 17, 13}, 29, new int[] {37, 33, 29});
            default:
                return new DrivingTable(new int[] {130, 120, 110}, new int[][] {{60, 80}, {40, 60}, {80, 100}},
                        16, new int[] {20, 16, 12}, 28, new int[] {36, 32, 28});
        }
    }

    public int[] getOverSpeedThresholds() {
        return overSpeedThresholds;
    }

    public int[][] getRegularSpeedRanges() {
        return regularSpeedRanges;
    }

    public int getQuickStartThreshold() {
        return quickStartThreshold;
    }

    public int[] getAccelerationThresholds() {
        return accelerationThresholds;
    }

    public int getQuickStopThreshold() {
        return quickStopThreshold;
    }

    public int[] getDecelerationThresholds() {
        return decelerationThresholds;
    }
}
