/*
 * Pairs each driving notice with a raw sound resource and two string resource ids, a title and a
 * message; the constructor only stores them and the getters hand them back. Several notices share
 * one sound and one title and differ only in their message, as the three over-speed levels do. A
 * player of these sounds must skip the 0 carried by the climb and descent notices.
 */
package com.tormefen.kr.tumble;

/**
 * The notices of a drive: the sound played (raw resource, 0 for none) and the title and message
 * shown (R.string.eco_notice_empty for none).
 */
public enum DrivingEvent {
    /**
     * The start notice has the empty title id, so only its message carries text.
     */
    START(R.raw.eco_start, R.string.eco_notice_empty, R.string.eco_notice_start),
    /**
     * Both idle notices share sound and title; only the message tells the 10 case from the 30
     * case.
     */
    ENGINE_IDLE_10(R.raw.eco_engine_idle, R.string.eco_notice_engine_idle, R.string.eco_notice_engine_idle_10),
    ENGINE_IDLE_30(R.raw.eco_engine_idle, R.string.eco_notice_engine_idle, R.string.eco_notice_engine_idle_30),
    QUICK_START(R.raw.eco_quick, R.string.quick_start, R.string.eco_notice_quick_start),
    QUICK_STOP(R.raw.eco_quick, R.string.quick_stop, R.string.eco_notice_quick_stop),
    QUICK_ACCELERATION(R.raw.eco_quick, R.string.quick_acceleration, R.string.eco_notice_quick_acceleration),
    QUICK_DEACELERATION(R.raw.eco_quick, R.string.quick_deceleration, R.string.eco_notice_quick_deceleration),
    OVER_SPEED_HIGH(R.raw.eco_over_speed, R.string.over_speed, R.string.eco_notice_over_speed_high),
    OVER_SPEED_MEDIUM(R.raw.eco_over_speed, R.string.over_speed, R.string.eco_notice_over_speed_medium),
    OVER_SPEED_LOW(R.raw.eco_over_speed, R.string.over_speed, R.string.eco_notice_over_speed_low),
    REGULARLY_SPEED_BEST(R.raw.eco_regular_speed, R.string.regularly_speed, R.string.eco_notice_regularly_speed_best),
    REGULARLY_SPEED_HIGH(R.raw.eco_regular_speed, R.string.regularly_speed, R.string.eco_notice_regularly_speed_high),
    REGULARLY_SPEED_LOW(R.raw.eco_regular_speed, R.string.regularly_speed, R.string.eco_notice_regularly_speed_low),
    /**
     * Sound id 0: nothing is to be played for either climb notice, only title and message shown.
     */
    GOING_UP(0, R.string.eco_notice_going_up, R.string.eco_notice_going_up_message),
    GOING_DOWN(0, R.string.eco_notice_going_down, R.string.eco_notice_going_down_message),
    GPS_DISALBED(R.raw.eco_gps_disabled, R.string.eco_notice_gps_disabled, R.string.eco_notice_gps_disabled_message);

    /**
     * Raw sound resource id, or 0 where the notice is silent.
     */
    private final int resourceId;
    private final int title;
    private final int message;

    DrivingEvent(int resourceId, int title, int message) {
        this.resourceId = resourceId;
        this.title = title;
        this.message = message;
    }

    public int getResourceId() {
        return resourceId;
    }

    public int getTitle() {
        return title;
    }

    public int getMessage() {
        return message;
    }
}
