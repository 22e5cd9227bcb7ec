/*
 * Builds a full-screen "today's mission" dialog from the driver's recent records, listing the
 * weakest of six driving categories. The dialog averages each category's score over the records
 * and snaps each average to a grade score. It then shows every category that ties for the lowest
 * grade, with separator rows between them. If every category is at 100, it shows all six as A+
 * instead. The OK button's TodayMissionClickListener dismisses the dialog and passes missionFlags
 * and lowestGrade to the host EcoDrivingActivity, so both fields must be set before onCreateDialog
 * returns.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.activity.EcoDrivingActivity;
import com.tormefen.kr.tumble.model.Record;
import com.tormefen.kr.tumble.storage.Tumble2Database;
import com.tormefen.kr.tumble.util.GradeUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A DialogFragment whose whole state is filled in by onCreateDialog and read back later by
 * TodayMissionClickListener through the package-visible fields.
 */
public class EcoDrivingTodayMissionDialog extends DialogFragment {

    /**
     * Host activity cast in onCreateDialog; the click listener calls setMissionInfo and
     * checkTiltSensors on it through this field.
     */
    EcoDrivingActivity activity;
    /**
     * Smallest of the six snapped category scores, in the same score units GradeUtils.gradeToScore
     * returns; 100 selects the all-A+ branch.
     */
    int lowestGrade;
    /**
     * Running sums of per-record category scores, reset at the start of each onCreateDialog call.
     */
    int quickStartTotal, quickStopTotal, quickAccelerationTotal, quickDecelerationTotal, regularSpeedTotal, overSpeedTotal;
    boolean[] missionFlags;

    /**
     * Computes the grades and inflates the mission rows synchronously, so the fields the OK
     * listener reads are ready by the time the user can tap.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host must be an EcoDrivingActivity, otherwise this cast throws ClassCastException.
        activity = (EcoDrivingActivity) getActivity();
        final Dialog dialog = new Dialog(getActivity(), R.style.FullDialogTheme);
        dialog.setContentView(R.layout.dialog_eco_driving_today_mission);

        // The listener only keeps references to this fragment and the dialog, so it sees the
        // values that the rest of this method assigns below.
        dialog.findViewById(R.id.dialog_eco_driving_today_mission_ok_button).setOnClickListener(new TodayMissionClickListener(this, dialog));

        // Opens the app database to fetch the recent records that all six averages are taken over.
        Tumble2Database db = new Tumble2Database(activity);
        ArrayList<Record> recentArrayList = db.getRecentRecords();

        // Sums are reset explicitly because they are fields, and a second onCreateDialog on the
        // same fragment would otherwise add to the previous totals.
        quickStartTotal = 0;
        quickStopTotal = 0;
        quickAccelerationTotal = 0;
        quickDecelerationTotal = 0;
        regularSpeedTotal = 0;
        overSpeedTotal = 0;

        // These 101 placeholders are overwritten in every slot below, so they never reach the
        // sort.
        int[] grades = {101, 101, 101, 101, 101, 101};

        // Each record contributes the score of its grade in each category; all six sums grow in
        // step, one score per record.
        for (Record record : recentArrayList) {
            quickStartTotal += GradeUtils.gradeToScore(record.getQuickStartGrade());
            quickStopTotal += GradeUtils.gradeToScore(record.getQuickStopGrade());
            quickAccelerationTotal += GradeUtils.gradeToScore(record.getQuickAccelGrade());
            quickDecelerationTotal += GradeUtils.gradeToScore(record.getQuickDeaccelGrade());
            regularSpeedTotal += GradeUtils.gradeToScore(record.getRegularSpeedGrade());
            overSpeedTotal += GradeUtils.gradeToScore(record.getOverSpeedGrade());
        }

        // Integer division truncates the average, and an empty record list would throw
        // ArithmeticException, so at least one recent record is required. For example, totals of
        // 250 over 3 records give 83, which scoreToGradeRange maps to a grade and gradeToScore
        // turns back into that grade's canonical score.
        grades[0] = GradeUtils.gradeToScore(GradeUtils.scoreToGradeRange(quickStartTotal / recentArrayList.size()));
        grades[1] = GradeUtils.gradeToScore(GradeUtils.scoreToGradeRange(quickStopTotal / recentArrayList.size()));
        grades[2] = GradeUtils.gradeToScore(GradeUtils.scoreToGradeRange(quickAccelerationTotal / recentArrayList.size()));
        grades[3] = GradeUtils.gradeToScore(GradeUtils.scoreToGradeRange(quickDecelerationTotal / recentArrayList.size()));
        grades[4] = GradeUtils.gradeToScore(GradeUtils.scoreToGradeRange(regularSpeedTotal / recentArrayList.size()));
        grades[5] = GradeUtils.gradeToScore(GradeUtils.scoreToGradeRange(overSpeedTotal / recentArrayList.size()));

        // Per-category values are copied out before the sort, because sorting reorders grades and
        // the category of each slot would be lost.
        int quickStart = grades[0], quickStop = grades[1], quickAcceleration = grades[2], quickDeceleration = grades[3], regularSpeed = grades[4], overSpeed = grades[5];

        // An ascending sort puts the minimum at index 0 for lowestGrade.
        Arrays.sort(grades);

        // Ties are allowed, so several categories may equal this value and each of them gets its
        // own row below.
        lowestGrade = grades[0];

        LinearLayout imageLayout;

        imageLayout = (LinearLayout) dialog.findViewById(R.id.dialog_eco_driving_today_mission_item_layout);

        // Tracks whether a row has been added yet, so a separator line goes only between rows and
        // never before the first one.
        boolean isInserted = false;

        LinearLayout item_layout;
        // missionFlags follows display order (start, acceleration, stop, deceleration, regular speed,
        // over speed), not the slot order of grades, so missionFlags[1] is quick acceleration. It
        // stays all false in the A+ branch.
        missionFlags = new boolean[6];

        // A lowest grade of 100 means every category already has A+
        if (lowestGrade != 100) {
            if (quickStart == lowestGrade) {
                // Inflated with attachToRoot false so the row's layout params come from
                // imageLayout while it is added explicitly with addView.
                item_layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_item, imageLayout, false);
                ((ImageView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_image)).setImageResource(R.drawable.e_icon_1);
                ((TextView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_item_text)).setText(R.string.quick_start);
                ((TextView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_item_grade)).setText(GradeUtils.scoreToGrade(quickStart));
                // Rows are appended in the fixed order start, acceleration, stop, deceleration,
                // regular speed, over speed, whatever the sort produced.
                imageLayout.addView(item_layout);
                missionFlags[0] = true;
                isInserted = true;
            }

            // For example, if quick start and quick acceleration both equal lowestGrade, the
            // result is a start row, a separator, then an acceleration row.
            if (quickAcceleration == lowestGrade) {
                // The separator is inflated with attachToRoot true, so inflate itself adds it to
                // imageLayout ahead of the next row.
                if (isInserted)
                    LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_line, imageLayout, true);

                item_layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_item, imageLayout, false);
                ((ImageView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_image)).setImageResource(R.drawable.e_icon_2);
                ((TextView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_item_text)).setText(R.string.quick_acceleration);
                ((TextView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_item_grade)).setText(GradeUtils.scoreToGrade(quickAcceleration));

                imageLayout.addView(item_layout);
                missionFlags[1] = true;
                isInserted = true;
            }

            // Quick stop is checked third, after acceleration, matching the display order recorded
            // in missionFlags.
            if (quickStop == lowestGrade) {
                if (isInserted)
                    LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_line, imageLayout, true);

                item_layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_item, imageLayout, false);
                ((ImageView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_image)).setImageResource(R.drawable.e_icon_3);
                ((TextView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_item_text)).setText(R.string.quick_stop);
                ((TextView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_item_grade)).setText(GradeUtils.scoreToGrade(quickStop));

                imageLayout.addView(item_layout);
                missionFlags[2] = true;
                isInserted = true;
            }

            if (quickDeceleration == lowestGrade) {
                if (isInserted)
                    LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_line, imageLayout, true);

                item_layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_item, imageLayout, false);
                ((ImageView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_image)).setImageResource(R.drawable.e_icon_4);
                ((TextView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_item_text)).setText(R.string.quick_deceleration);
                ((TextView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_item_grade)).setText(GradeUtils.scoreToGrade(quickDeceleration));

                imageLayout.addView(item_layout);
                missionFlags[3] = true;
                isInserted = true;
            }

            if (regularSpeed == lowestGrade) {
                if (isInserted)
                    LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_line, imageLayout, true);

                item_layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_item, imageLayout, false);
                ((ImageView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_image)).setImageResource(R.drawable.e_icon_5);
                ((TextView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_item_text)).setText(R.string.regularly_speed);
                ((TextView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_item_grade)).setText(GradeUtils.scoreToGrade(regularSpeed));

                imageLayout.addView(item_layout);
                missionFlags[4] = true;
                isInserted = true;
            }

            // Over speed is the last category, so isInserted is not updated after this row.
            if (overSpeed == lowestGrade) {
                if (isInserted)
                    LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_line, imageLayout, true);

                item_layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_item, imageLayout, false);
                ((ImageView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_image)).setImageResource(R.drawable.e_icon_6);
                ((TextView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_item_text)).setText(R.string.over_speed);
                ((TextView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_item_grade)).setText(GradeUtils.scoreToGrade(overSpeed));

                missionFlags[5] = true;
                imageLayout.addView(item_layout);
            }

            // Checks that every snapped grade is at least 90; since grades is sorted, this is
            // decided by grades[0], which is lowestGrade.
            boolean isOverA = true;
            for (int grade : grades) {
                if (grade < 90) {
                    isOverA = false;
                    break;
                }
            }

            // Only in this case is the body text replaced; otherwise the layout's own default text
            // for today_mission_text is kept.
            if (isOverA)
                ((TextView) dialog.findViewById(R.id.today_mission_text)).setText(R.string.dialog_eco_driving_today_mission_body_text_am);
        } else {
            ((TextView) dialog.findViewById(R.id.today_mission_text)).setText(R.string.dialog_eco_driving_today_mission_body_text_ap);

            // Every category is A+, so all six rows are shown with the a_plus string instead of
            // scoreToGrade, and missionFlags stays all false.
            item_layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_item, imageLayout, false);
            ((ImageView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_image)).setImageResource(R.drawable.e_icon_1);
            ((TextView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_item_text)).setText(R.string.quick_start);
            ((TextView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_item_grade)).setText(R.string.a_plus);

            imageLayout.addView(item_layout);

            // In this branch the separators are added unconditionally because the six rows are
            // always present, giving five separators in total.
            LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_line, imageLayout, true);

            item_layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_item, imageLayout, false);
            ((ImageView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_image)).setImageResource(R.drawable.e_icon_2);
            ((TextView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_item_text)).setText(R.string.quick_acceleration);
            ((TextView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_item_grade)).setText(R.string.a_plus);

            imageLayout.addView(item_layout);

            LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_line, imageLayout, true);

            item_layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_item, imageLayout, false);
            ((ImageView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_image)).setImageResource(R.drawable.e_icon_3);
            ((TextView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_item_text)).setText(R.string.quick_stop);
            ((TextView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_item_grade)).setText(R.string.a_plus);

            imageLayout.addView(item_layout);

            LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_line, imageLayout, true);

            item_layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_item, imageLayout, false);
            ((ImageView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_image)).setImageResource(R.drawable.e_icon_4);
            ((TextView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_item_text)).setText(R.string.quick_deceleration);
            ((TextView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_item_grade)).setText(R.string.a_plus);

            imageLayout.addView(item_layout);

            LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_line, imageLayout, true);

            item_layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_item, imageLayout, false);
            ((ImageView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_image)).setImageResource(R.drawable.e_icon_5);
            ((TextView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_item_text)).setText(R.string.regularly_speed);
            ((TextView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_item_grade)).setText(R.string.a_plus);

            imageLayout.addView(item_layout);

            LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_line, imageLayout, true);

            item_layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_item, imageLayout, false);
            ((ImageView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_image)).setImageResource(R.drawable.e_icon_6);
            ((TextView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_item_text)).setText(R.string.over_speed);
            ((TextView) item_layout.findViewById(R.id.layout_eco_driving_today_mission_item_grade)).setText(R.string.a_plus);

            imageLayout.addView(item_layout);
        }

        // The returned dialog already holds all rows, and lowestGrade and missionFlags are set for
        // the OK button's listener.
        return dialog;
    }
}
