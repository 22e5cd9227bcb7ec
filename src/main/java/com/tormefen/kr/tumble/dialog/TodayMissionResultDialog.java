/*
 * Builds the full-screen today-mission result dialog for EcoDrivingActivity from its fragment
 * arguments: a boolean mission array, a Record holding six category grades, and a lowestPoint
 * score. When all six grades equal "A+", it shows the excellent and star images and lists all six
 * categories as single-grade A+ rows. Otherwise it lists only the categories flagged in the
 * mission array, each comparing one shared before-grade derived from lowestPoint with the record's
 * new grade and picking a rating image from their difference. The OK button hands the arguments
 * and record to TodayMissionOkListener.
 */
package com.tormefen.kr.tumble.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.activity.EcoDrivingActivity;
import com.tormefen.kr.tumble.model.Record;
import com.tormefen.kr.tumble.util.GradeUtils;

/**
 * Arguments must be set before showing, because onCreateDialog reads them without a null check,
 * and the host must be an EcoDrivingActivity.
 */
public class TodayMissionResultDialog extends DialogFragment {
    /**
     * Assigned in onCreateDialog and read by TodayMissionOkListener to call goToResult, so it
     * stays null until the dialog has been created.
     */
    EcoDrivingActivity activity;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast throws ClassCastException if the fragment is shown from any other activity
        // class.
        activity = (EcoDrivingActivity) getActivity();
        Bundle arg = getArguments();
        // Read only in the non-all-A+ branch, where it needs at least six entries, indexed in the
        // same category order as the row blocks below.
        boolean[] mission = arg.getBooleanArray("mission");
        // The six grade getters are called with equals below, so a missing record or a null grade
        // fails at the all-A+ check.
        Record newR = arg.getParcelable("record");
        // Bundle.getInt gives 0 when the key is absent, so a missing value becomes a score of 0
        // rather than an error.
        int lowestPoint = arg.getInt("lowestPoint");

        // The fragment returns this instance, so DialogFragment handles showing it and wires
        // cancel events back to the fragment.
        Dialog dialog = new Dialog(getActivity(), R.style.FullDialogTheme);
        dialog.setContentView(R.layout.dialog_eco_driving_today_mission_result);
        // The listener keeps the same Bundle and Record, so the OK click can forward them without
        // reading the arguments again.
        dialog.findViewById(R.id.dialog_eco_driving_today_mission_ok_button).setOnClickListener(
                new TodayMissionOkListener(this, arg, newR, dialog));

        // Rows and separator lines are appended to this container in display order, so the order
        // of the blocks below is the order on screen.
        LinearLayout contentLayout = (LinearLayout) dialog
                .findViewById(R.id.dialog_eco_driving_today_mission_item_layout);

        // All six categories must be exactly "A+" under case-sensitive String.equals; any other
        // value, such as "A", sends control to the per-mission branch.
        if (newR.getQuickStartGrade().equals("A+")
                && newR.getQuickAccelGrade().equals("A+")
                && newR.getQuickStopGrade().equals("A+")
                && newR.getQuickDeaccelGrade().equals("A+")
                && newR.getRegularSpeedGrade().equals("A+")
                && newR.getOverSpeedGrade().equals("A+")) {
            // Only this branch makes these two images visible; the else branch leaves them as the
            // layout sets them.
            dialog.findViewById(R.id.dialog_eco_driving_today_mission_result_excellent_image).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.dialog_eco_driving_today_mission_result_star_image).setVisibility(View.VISIBLE);

            ((TextView) dialog.findViewById(R.id.dialog_eco_driving_today_mission_body_text)).setText(R.string.dialog_eco_driving_today_mission_all_a_plus);
            ((TextView) dialog.findViewById(R.id.dialog_eco_driving_today_mission_description_text)).setText(R.string.dialog_eco_driving_today_mission_result_congrat);

            // Rows are inflated with attachToRoot false so the call returns the row itself, which
            // is filled in before addView; with true it would return the LinearLayout container
            // and the RelativeLayout cast would fail.
            RelativeLayout item = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_result_item, contentLayout, false);
            ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_image)).setImageResource(R.drawable.e_icon_1);
            ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_text)).setText(R.string.quick_start);
            ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_grade_before)).setText(R.string.a_plus);
            // Hiding the after-grade and the arrow leaves each row with one A+ grade; the rating
            // image is never set in this branch.
            item.findViewById(R.id.layout_eco_driving_today_mission_item_grade_after).setVisibility(View.GONE);
            item.findViewById(R.id.layout_eco_driving_today_mission_item_arrow).setVisibility(View.GONE);

            contentLayout.addView(item);
            // Separator lines are inflated with attachToRoot true, so they attach directly; one
            // follows each of the first five rows, giving six rows and five lines.
            LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_line, contentLayout, true);

            // The same pattern repeats for each category in a fixed order; only the icon and label
            // change, and the grade is always the a_plus string.
            item = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_result_item, contentLayout, false);
            ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_image)).setImageResource(R.drawable.e_icon_2);
            ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_text)).setText(R.string.quick_acceleration);
            ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_grade_before)).setText(R.string.a_plus);
            item.findViewById(R.id.layout_eco_driving_today_mission_item_grade_after).setVisibility(View.GONE);
            item.findViewById(R.id.layout_eco_driving_today_mission_item_arrow).setVisibility(View.GONE);

            contentLayout.addView(item);
            LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_line, contentLayout, true);

            item = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_result_item, contentLayout, false);
            ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_image)).setImageResource(R.drawable.e_icon_3);
            ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_text)).setText(R.string.quick_stop);
            ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_grade_before)).setText(R.string.a_plus);
            item.findViewById(R.id.layout_eco_driving_today_mission_item_grade_after).setVisibility(View.GONE);
            item.findViewById(R.id.layout_eco_driving_today_mission_item_arrow).setVisibility(View.GONE);

            contentLayout.addView(item);
            LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_line, contentLayout, true);

            item = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_result_item, contentLayout, false);
            ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_image)).setImageResource(R.drawable.e_icon_4);
            ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_text)).setText(R.string.quick_deceleration);
            ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_grade_before)).setText(R.string.a_plus);
            item.findViewById(R.id.layout_eco_driving_today_mission_item_grade_after).setVisibility(View.GONE);
            item.findViewById(R.id.layout_eco_driving_today_mission_item_arrow).setVisibility(View.GONE);

            contentLayout.addView(item);
            LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_line, contentLayout, true);

            item = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_result_item, contentLayout, false);
            ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_image)).setImageResource(R.drawable.e_icon_5);
            ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_text)).setText(R.string.regularly_speed);
            ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_grade_before)).setText(R.string.a_plus);
            item.findViewById(R.id.layout_eco_driving_today_mission_item_grade_after).setVisibility(View.GONE);
            item.findViewById(R.id.layout_eco_driving_today_mission_item_arrow).setVisibility(View.GONE);

            contentLayout.addView(item);
            LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_line, contentLayout, true);

            item = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_result_item, contentLayout, false);
            ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_image)).setImageResource(R.drawable.e_icon_6);
            ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_text)).setText(R.string.over_speed);
            ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_grade_before)).setText(R.string.a_plus);
            item.findViewById(R.id.layout_eco_driving_today_mission_item_grade_after).setVisibility(View.GONE);
            item.findViewById(R.id.layout_eco_driving_today_mission_item_arrow).setVisibility(View.GONE);

            // The sixth row gets no trailing separator, so the list ends on a row.
            contentLayout.addView(item);
        } else {
            // One before-grade is shared by every row below; each category's new grade is compared
            // with this single value derived from lowestPoint.
            String beforeGrade = GradeUtils.scoreToGrade(lowestPoint);
            // a separator line goes before every shown item except the first
            boolean isInserted = false;

            // Example: mission = {false, true, false, true, false, false} skips index 0, adds the
            // quick-acceleration row without a line and sets isInserted, then adds a line followed
            // by the quick-deceleration row.
            if (mission[0]) {
                RelativeLayout item = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_result_item, contentLayout, false);
                ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_image)).setImageResource(R.drawable.e_icon_1);
                ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_text)).setText(R.string.quick_start);
                ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_grade_before)).setText(beforeGrade);
                ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_grade_after)).setText(newR.getQuickStartGrade());
                // The new grade is passed first and beforeGrade second, the same argument order as
                // in the other five rows.
                int diff = GradeUtils.gradeDifference(newR.getQuickStartGrade(), beforeGrade);
                // Bands: 5 or more picks excellent, 1 to 4 good, exactly 0 normal, -1 to -4 bad,
                // and -5 or lower critical; for example diff 3 gives good and diff -5 gives
                // critical.
                if (diff >= 5) {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_excellent);
                } else if (diff >= 1) {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_good);
                } else if (diff == 0) {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_normal);
                } else if (diff >= -4) {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_bad);
                } else {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_critical);
                }
                // The row was inflated detached, so it appears only after this call, once its
                // grades and rating image are set.
                contentLayout.addView(item);
                // Set after the first shown row so each later block knows to add a separator
                // before its own row.
                isInserted = true;
            }
            // Blocks for indexes 1 to 5 repeat this pattern: a separator if a row already exists,
            // then the row with that category's grade getter and the same rating bands.
            if (mission[1]) {
                if (isInserted) {
                    LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_line, contentLayout, true);
                }
                // Detached inflation again, so the row can be filled in before it joins the
                // container.
                RelativeLayout item = (RelativeLayout) LayoutInflater.from(activity).inflate(
                        R.layout.layout_eco_driving_today_mission_result_item, contentLayout, false);
                ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_image)).setImageResource(R.drawable.e_icon_2);
                ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_text)).setText(R.string.quick_acceleration);
                ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_grade_before)).setText(beforeGrade);
                ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_grade_after)).setText(newR.getQuickAccelGrade());
                // Must use the same getter as the after-grade text above so the rating image
                // agrees with the grade shown.
                int diff = GradeUtils.gradeDifference(newR.getQuickAccelGrade(), beforeGrade);
                if (diff >= 5) {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_excellent);
                } else if (diff >= 1) {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_good);
                } else if (diff == 0) {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_normal);
                } else if (diff >= -4) {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_bad);
                } else {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_critical);
                }
                contentLayout.addView(item);
                isInserted = true;
            }
            if (mission[2]) {
                // Same separator rule as the braced form in the other blocks; this if without
                // braces covers only the inflate call.
                if (isInserted) LayoutInflater.from(activity).inflate(
                        R.layout.layout_eco_driving_today_mission_line, contentLayout, true);

                RelativeLayout item = (RelativeLayout) LayoutInflater.from(activity).inflate(
                        R.layout.layout_eco_driving_today_mission_result_item, contentLayout, false);
                ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_image)).setImageResource(R.drawable.e_icon_3);
                ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_text)).setText(R.string.quick_stop);
                ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_grade_before)).setText(beforeGrade);
                ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_grade_after)).setText(newR.getQuickStopGrade());
                // Compares the quick-stop grade, the getter paired with index 2.
                int diff = GradeUtils.gradeDifference(newR.getQuickStopGrade(), beforeGrade);
                if (diff >= 5) {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_excellent);
                } else if (diff >= 1) {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_good);
                } else if (diff == 0) {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_normal);
                } else if (diff >= -4) {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_bad);
                } else {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_critical);
                }
                contentLayout.addView(item);
                isInserted = true;
            }
            // Index 3 pairs with the deceleration getter; the mission array order must stay
            // aligned with these six blocks.
            if (mission[3]) {
                if (isInserted) {
                    LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_line, contentLayout, true);
                }
                RelativeLayout item = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_result_item, contentLayout, false);
                ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_image)).setImageResource(R.drawable.e_icon_4);
                ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_text)).setText(R.string.quick_deceleration);
                ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_grade_before)).setText(beforeGrade);
                ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_grade_after)).setText(newR.getQuickDeaccelGrade());
                // Compares the deceleration grade against the same shared beforeGrade.
                int diff = GradeUtils.gradeDifference(newR.getQuickDeaccelGrade(), beforeGrade);
                if (diff >= 5) {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_excellent);
                } else if (diff >= 1) {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_good);
                } else if (diff == 0) {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_normal);
                } else if (diff >= -4) {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_bad);
                } else {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_critical);
                }
                contentLayout.addView(item);
                isInserted = true;
            }
            // Index 4 pairs with the regular-speed grade.
            if (mission[4]) {
                if (isInserted) LayoutInflater.from(activity).inflate(
                        R.layout.layout_eco_driving_today_mission_line, contentLayout, true);

                RelativeLayout item = (RelativeLayout) LayoutInflater.from(activity).inflate(
                        R.layout.layout_eco_driving_today_mission_result_item, contentLayout, false);
                ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_image)).setImageResource(R.drawable.e_icon_5);
                ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_text)).setText(R.string.regularly_speed);
                ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_grade_before)).setText(beforeGrade);
                ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_grade_after)).setText(newR.getRegularSpeedGrade());
                // Compares the regular-speed grade against the shared beforeGrade.
                int diff = GradeUtils.gradeDifference(newR.getRegularSpeedGrade(), beforeGrade);
                if (diff >= 5) {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_excellent);
                } else if (diff >= 1) {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_good);
                } else if (diff == 0) {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_normal);
                } else if (diff >= -4) {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_bad);
                } else {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_critical);
                }
                contentLayout.addView(item);
                isInserted = true;
            }
            // Index 5, the last category, gets a separator only when at least one earlier block
            // added a row.
            if (mission[5]) {
                if (isInserted) {
                    LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_line, contentLayout, true);
                }

                RelativeLayout item = (RelativeLayout) LayoutInflater.from(activity).inflate(R.layout.layout_eco_driving_today_mission_result_item, contentLayout, false);
                ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_image)).setImageResource(R.drawable.e_icon_6);
                ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_text)).setText(R.string.over_speed);
                ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_grade_before)).setText(beforeGrade);
                ((TextView) item.findViewById(R.id.layout_eco_driving_today_mission_item_grade_after)).setText(newR.getOverSpeedGrade());
                // Compares the over-speed grade against the shared beforeGrade.
                int diff = GradeUtils.gradeDifference(newR.getOverSpeedGrade(), beforeGrade);
                if (diff >= 5) {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_excellent);
                } else if (diff >= 1) {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_good);
                } else if (diff == 0) {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_normal);
                } else if (diff >= -4) {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_bad);
                } else {
                    ((ImageView) item.findViewById(R.id.layout_eco_driving_today_mission_result_good_bad_image)).setImageResource(R.drawable.e_image_critical);
                }
                // isInserted is not set here because no row can follow the last category.
                contentLayout.addView(item);
            }

            // When no flag is set no rows were added, so the container stays empty and only the
            // body text changes to the fail message; when some flag is set, the body text keeps
            // its layout value.
            if (!mission[0] && !mission[1] && !mission[2] && !mission[3] && !mission[4] && !mission[5]) {
                ((TextView) dialog.findViewById(R.id.dialog_eco_driving_today_mission_body_text)).setText(R.string.dialog_eco_driving_today_mission_result_fail_a_plus);
            }
        }
        // DialogFragment shows this instance; the OK listener dismisses it directly through its
        // own reference before moving to the result screen.
        return dialog;
    }

}
