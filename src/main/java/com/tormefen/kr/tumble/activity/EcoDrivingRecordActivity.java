/*
 * Shows a summary of the driving records passed in the launching Intent, split across two tabs
 * that are each inflated from a ViewStub. onCreate inflates tab 1 and calls populateSummary, which
 * reads the records and fills the per-record grade arrays, the averaged grade strings, the date
 * range, the distance, the time and tipVisible. populateGraphs reads that same state when tab 2 is
 * first inflated, so it must run after populateSummary. changeTab hides and shows the two tabs and
 * restyles the tab buttons, and it refuses tab 2 when there are fewer than two records. Taps on a
 * grade row open a per-grade count dialog, and taps on a tip open EcoDriveSchoolContentsNew.
 */
package com.tormefen.kr.tumble.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.library.core.log.LogUtil;
import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.dialog.LessDriveRecordDialog;
import com.tormefen.kr.tumble.dialog.RecordDetailDialog;
import com.tormefen.kr.tumble.dialog.WebSyncDialog;
import com.tormefen.kr.tumble.model.Record;
import com.tormefen.kr.tumble.model.UserProfile;
import com.tormefen.kr.tumble.util.DateTextUtils;
import com.tormefen.kr.tumble.util.DisplayFormat;
import com.tormefen.kr.tumble.util.GradeUtils;
import com.tormefen.kr.tumble.util.SessionUtils;
import com.tormefen.kr.tumble.view.LinechartView;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Present the total records with selected records.
 * Two tabs
 * - first tab presents the average grade of each item and the total grade.
 * - second tab presents small charts for each item and the average grades.
 */
public class EcoDrivingRecordActivity extends FragmentActivity implements View.OnClickListener {
    /**
     * Text colors for the tab title that is selected and the one that is not; changeTab applies
     * them to child 0 of each tab button layout.
     */
    private final int activeColor = Color.parseColor("#348A8C");
    private final int inactiveColor = Color.parseColor("#757575");

    /**
     * Set from the size of the "totalRecords" list in populateSummary. It sets the loop bound in
     * countGrades and decides whether tab 2 may open (it needs at least 2).
     */
    private int recordCount;
    /**
     * Date of the first and of the last record in list order, as returned by Record.getDate; with
     * no records both are "". They are shown in tab 2 as a "start ~ end" range.
     */
    private String startDate;
    private String endDate;

    /**
     * Grade strings made from the integer average score of each item across all records; both tabs
     * show them.
     */
    private String quickStartGrade;
    private String quickAccelerationGrade;
    private String quickStopGrade;
    private String quickDecelerationGrade;
    private String regularSpeedGrade;
    private String overSpeedGrade;
    /**
     * Distance and duration text taken from the Intent extras, not summed from the records; they
     * are formatted once and shared by both tabs.
     */
    private String totalDistance;
    private String totalTime;
    /**
     * String resource for the unit label, chosen alongside totalDistance so that the number and
     * the unit always agree.
     */
    private int distanceUnitResId;

    /**
     * One entry per record, in the order of the Intent list, holding that record's raw grade for
     * each item; tab 2 graphs them and countGrades tallies them.
     */
    private String[] startGrades;
    private String[] stopGrades;
    private String[] accelerationGrades;
    private String[] decelerationGrades;
    private String[] regularSpeedGrades;
    private String[] overSpeedGrades;
    /**
     * Month-day labels, parallel to the grade arrays, used as graph dates and as the tab 2 date
     * labels.
     */
    private String[] dates;

    /**
     * The tab layout that is visible now. changeTab compares its id with the clicked target to
     * skip a redundant switch, then hides it before showing the other tab.
     */
    private View currentTab;
    /**
     * Container whose background changeTab swaps between two drawables to match the selected tab.
     */
    private View tabLayout;
    /**
     * Each stub replaces itself with its tab layout on inflate, after which the layout is looked
     * up by its own id.
     */
    private ViewStub tab1Stub;
    private ViewStub tab2Stub;

    /**
     * Filled in onCreate before any tab is built; populateGraphs hands it only to the quick start
     * graph.
     */
    DisplayMetrics displayMetrics;

    /**
     * Flags for the six items in the order start, acceleration, stop, deceleration, regular speed,
     * over speed, set in populateSummary. Tab 2 reads them so that it shows the same tips as tab
     * 1.
     */
    private boolean[] tipVisible;

    /**
     * generate the records each grade (A - F includes those plus and minus ) counts
     *
     * @param grades record's grade
     * @return the grade counts of each grade.
     */
    private int[] countGrades(String[] grades) {
        // Slot order runs A+, A, A-, B+ and so on down to E-, then F in slot 15; there is no F+ or
        // F-.
        int[] gradeCount = new int[16];

        // Loops to recordCount rather than grades.length, so the array must hold at least
        // recordCount entries; populateSummary sizes every grade array to exactly that.
        for (int i = 0; i < recordCount; i++) {
            if ("A+".equals(grades[i])) {
                gradeCount[0]++;
            } else if ("A".equals(grades[i])) {
                gradeCount[1]++;
            } else if ("A-".equals(grades[i])) {
                gradeCount[2]++;
            } else if ("B+".equals(grades[i])) {
                gradeCount[3]++;
            } else if ("B".equals(grades[i])) {
                gradeCount[4]++;
            } else if ("B-".equals(grades[i])) {
                gradeCount[5]++;
            } else if ("C+".equals(grades[i])) {
                gradeCount[6]++;
            } else if ("C".equals(grades[i])) {
                gradeCount[7]++;
            } else if ("C-".equals(grades[i])) {
                gradeCount[8]++;
            } else if ("D+".equals(grades[i])) {
                gradeCount[9]++;
            } else if ("D".equals(grades[i])) {
                gradeCount[10]++;
            } else if ("D-".equals(grades[i])) {
                gradeCount[11]++;
            } else if ("E+".equals(grades[i])) {
                gradeCount[12]++;
            } else if ("E".equals(grades[i])) {
                gradeCount[13]++;
            } else if ("E-".equals(grades[i])) {
                gradeCount[14]++;
            } else if ("F".equals(grades[i])) {
                // Strings that match none of the 16 grades, null among them, fall through every
                // branch and are not counted, so the counts can add up to less than recordCount.
                gradeCount[15]++;
            }
        }

        // For example ["A", "B+", "A", "X"] gives slot 1 = 2, slot 3 = 1 and all other slots 0, a
        // total of 3 for 4 records.
        return gradeCount;
    }

    /**
     * change current tab content to tab that user clicks.
     *
     * @param v the tab that user clicks
     */
    public void changeTab(View v) {
        // get the parent layout (LinearLayout)
        ViewGroup linearLayout = (ViewGroup) v.getParent();
        // get view that locate on the first tab to decorate it (change color)
        RelativeLayout buttonLayout1 = (RelativeLayout) linearLayout.getChildAt(0);
        // get view that locate on the second tab to decorate it (change color)
        RelativeLayout buttonLayout2 = (RelativeLayout) linearLayout.getChildAt(3);

        // Relies on a fixed layout: the parent's child 0 and child 3 are the two button layouts,
        // and children 4 and 5 are the separator images. Inside each button layout, child 0 is the
        // title TextView and child 1 is the indicator.
        switch (v.getId()) {

            case R.id.activity_eco_driving_record_tab_button_1:
                // Clicking the tab that is already shown does nothing.
                if (currentTab.getId() != R.id.layout_eco_driving_record_tab_1) {
                    // hide current tab
                    currentTab.setVisibility(View.GONE);
                    // change the tab background
                    tabLayout.setBackgroundResource(R.drawable.d_box_1);

                    // look the viewStub of tab first
                    View tab1 = findViewById(R.id.layout_eco_driving_record_tab_1);
                    // if it hasn't been inflated yet, than inflate now
                    if (tab1 == null) {
                        // show
                        tab1Stub.inflate();
                        // lock for currentTab
                        currentTab = findViewById(R.id.layout_eco_driving_record_tab_1);
                        // populate data of tab 1
                        populateSummary();
                    } else { // if it has been inflated already
                        // show it !!
                        tab1.setVisibility(View.VISIBLE);
                        // lock for currentTab
                        currentTab = tab1;
                    }

                    // indicate button 1 is active ...
                    ((TextView) buttonLayout1.getChildAt(0)).setTextColor(activeColor);
                    // The indicator under the selected tab is shown and the other one is set to
                    // GONE, so exactly one indicator stays visible.
                    buttonLayout1.getChildAt(1).setVisibility(View.VISIBLE);

                    // indicate button 2 is inactive.
                    ((TextView) buttonLayout2.getChildAt(0)).setTextColor(inactiveColor);
                    buttonLayout2.getChildAt(1).setVisibility(View.GONE);

                    // show the two separating line images
                    linearLayout.getChildAt(4).setVisibility(View.VISIBLE);
                    linearLayout.getChildAt(5).setVisibility(View.VISIBLE);
                }

                break;
            case R.id.activity_eco_driving_record_tab_button_2:
                // Same guard as tab 1: clicking tab 2 while it is already shown does nothing.
                if (currentTab.getId() != R.id.layout_eco_driving_record_tab_2) {
                    // Tab 2 is refused with fewer than two records. Only the LessDriveRecordDialog
                    // is shown and the current tab stays as is.
                    if (recordCount <= 1) {
                        // show LessDriveRecordDialog if there is at most one record
                        new LessDriveRecordDialog().show(getSupportFragmentManager(), "");
                    } else {
                        // Hidden only after the record count check, so a refused switch leaves tab
                        // 1 fully visible.
                        currentTab.setVisibility(View.GONE);

                        // d_box_4 pairs with tab 2, just as d_box_1 pairs with tab 1.
                        tabLayout.setBackgroundResource(R.drawable.d_box_4);

                        // look the viewStub of tab first
                        View tab2 = findViewById(R.id.layout_eco_driving_record_tab_2);
                        // if it hasn't been inflated yet, than inflate now
                        if (tab2 == null) {
                            // The first visit inflates the stub and fills the graphs once; later
                            // visits only show the layout again, so the graphs keep their data
                            // from the first fill.
                            tab2Stub.inflate();
                            // Looked up again by the layout id, because after inflate the stub is
                            // no longer in the view tree.
                            currentTab = findViewById(R.id.layout_eco_driving_record_tab_2);
                            // assign data into tab2
                            populateGraphs();
                        } else {
                            tab2.setVisibility(View.VISIBLE);
                            currentTab = tab2;
                        }

                        ((TextView) buttonLayout2.getChildAt(0)).setTextColor(activeColor);
                        buttonLayout2.getChildAt(1).setVisibility(View.VISIBLE);

                        ((TextView) buttonLayout1.getChildAt(0)).setTextColor(inactiveColor);
                        buttonLayout1.getChildAt(1).setVisibility(View.GONE);

                        // hide the two separating line images
                        linearLayout.getChildAt(4).setVisibility(View.INVISIBLE);
                        // INVISIBLE rather than GONE keeps the space of the separators, so the tab
                        // row does not shift when switching tabs.
                        linearLayout.getChildAt(5).setVisibility(View.INVISIBLE);
                    }
                }
                break;
        }
    }

    /**
     * Major function.
     * This method is used to populate all data into the first tab, including all fields' data and the grade image corresponding to totalGrade.
     */
    public void populateSummary() {
        // Builds every field that both tabs read. It must run after tab 1 is inflated, because it
        // writes straight into tab 1's views.
        Intent intent = getIntent();

        // The extra is read as a Serializable and cast to the list type without a check.
        @SuppressWarnings("unchecked")
        ArrayList<Record> records = (ArrayList<Record>) intent.getSerializableExtra("totalRecords");

        // Every array below is sized to this count, which is what countGrades and the tab 2 date
        // loop rely on.
        int totalRecords = records.size();
        recordCount = totalRecords;

        startGrades = new String[totalRecords];
        stopGrades = new String[totalRecords];
        accelerationGrades = new String[totalRecords];
        decelerationGrades = new String[totalRecords];
        regularSpeedGrades = new String[totalRecords];
        overSpeedGrades = new String[totalRecords];
        dates = new String[totalRecords];

        // With no records the date range is "" to "".
        startDate = recordCount > 0 ? records.get(0).getDate() : "";
        if (recordCount > 0) {
            endDate = records.get(recordCount - 1).getDate();
        } else {
            endDate = startDate;
        }


        // Running sums of GradeUtils scores per item across all records; they are divided by the
        // record count below to get integer averages.
        int totalPoint = 0;
        int quickStartPoint = 0;
        int quickStopPoint = 0;
        int quickAccelerationPoint = 0;
        int quickDecelerationPoint = 0;
        int regularlySpeedPoint = 0;
        int overSpeedPoint = 0;

        int totalAveragePoint;
        int quickStartAveragePoint;
        int quickStopAveragePoint;
        int quickAccelerationAveragePoint;
        int quickDecelerationAveragePoint;
        int regularlySpeedAveragePoint;
        int overSpeedAveragePoint;
        int gradeResource;

        // One pass stores each raw grade in its array and adds its score to the matching sum, so
        // every array index i refers to record i.
        for (int i = 0; i < totalRecords; i++) {

            Record record = records.get(i);

            // The stored total grade of each record is averaged on its own, not derived from the
            // six item averages.
            totalPoint += GradeUtils.gradeToScore(record.getTotalGrade());

            final String quickStartGrade = record.getQuickStartGrade();
            startGrades[i] = quickStartGrade;
            quickStartPoint += GradeUtils.gradeToScore(quickStartGrade);

            final String quickStopGrade = record.getQuickStopGrade();
            stopGrades[i] = quickStopGrade;
            quickStopPoint += GradeUtils.gradeToScore(quickStopGrade);

            final String quickAccelGrade = record.getQuickAccelGrade();
            accelerationGrades[i] = quickAccelGrade;
            quickAccelerationPoint += GradeUtils.gradeToScore(quickAccelGrade);

            final String quickDaccelGrade = record.getQuickDeaccelGrade();
            decelerationGrades[i] = quickDaccelGrade;
            quickDecelerationPoint += GradeUtils.gradeToScore(quickDaccelGrade);

            final String regularSpeedGrade = record.getRegularSpeedGrade();
            regularSpeedGrades[i] = regularSpeedGrade;
            regularlySpeedPoint += GradeUtils.gradeToScore(regularSpeedGrade);

            final String overSpeedGrade = record.getOverSpeedGrade();
            overSpeedGrades[i] = overSpeedGrade;
            overSpeedPoint += GradeUtils.gradeToScore(overSpeedGrade);

            // Only the month and day are kept, since these strings label graph points and the date
            // text views in tab 2.
            dates[i] = DateTextUtils.extractMonthDay(record.getDate());
        }

        // The guard avoids a division by zero when the list is empty; all averages then become 0.
        if (totalRecords > 0) {
            // Integer division truncates: three records with scores summing to 250 average to 83,
            // not 83.33.
            totalAveragePoint = totalPoint / totalRecords;

            quickStartAveragePoint = quickStartPoint / totalRecords;
            quickStopAveragePoint = quickStopPoint / totalRecords;
            quickAccelerationAveragePoint = quickAccelerationPoint / totalRecords;
            quickDecelerationAveragePoint = quickDecelerationPoint / totalRecords;
            regularlySpeedAveragePoint = regularlySpeedPoint / totalRecords;
            overSpeedAveragePoint = overSpeedPoint / totalRecords;
        } else {
            totalAveragePoint = 0;

            quickStartAveragePoint = 0;
            quickStopAveragePoint = 0;
            quickAccelerationAveragePoint = 0;
            quickDecelerationAveragePoint = 0;
            regularlySpeedAveragePoint = 0;
            overSpeedAveragePoint = 0;
        }

        // The averaged total score is turned into a grade string and then into its image resource,
        // which is shown as the large grade image on tab 1.
        gradeResource = GradeUtils.gradeToDrawable(GradeUtils.scoreToGradeRange(totalAveragePoint));

        LogUtil.log("totalPoint = " + totalPoint);
        LogUtil.log("totalAveragePoint = " + totalAveragePoint);
        LogUtil.log("gradeResource = " + gradeResource);

        // Each average score is turned back into a grade string; these strings, not the raw
        // averages, drive both the displayed text and the tip selection below.
        quickStartGrade = GradeUtils.scoreToGradeRange(quickStartAveragePoint);
        quickAccelerationGrade = GradeUtils.scoreToGradeRange(quickAccelerationAveragePoint);
        quickStopGrade = GradeUtils.scoreToGradeRange(quickStopAveragePoint);
        quickDecelerationGrade = GradeUtils.scoreToGradeRange(quickDecelerationAveragePoint);
        regularSpeedGrade = GradeUtils.scoreToGradeRange(regularlySpeedAveragePoint);
        overSpeedGrade = GradeUtils.scoreToGradeRange(overSpeedAveragePoint);

        // The signed-in profile decides whether distances are shown in kilometres or miles.
        UserProfile user = SessionUtils.getUser(this);

        // The same "totalDistance" float is formatted as kilometres when isOutsideExemptRegion is
        // true and as miles otherwise; a missing extra reads as 0.
        totalDistance = user.isOutsideExemptRegion() ?
                DisplayFormat.formatKilometers(intent.getFloatExtra("totalDistance", 0)) :
                DisplayFormat.formatMiles(intent.getFloatExtra("totalDistance", 0));
        // Uses the same condition as the line above, so the unit label matches the number.
        distanceUnitResId = user.isOutsideExemptRegion() ? R.string.unit_km : R.string.unit_mile;
        // A missing "totalDuration" extra reads as 0 and is formatted like any other duration.
        totalTime = DisplayFormat.formatDuration(intent.getLongExtra("totalDuration", 0));

        ((ImageView) findViewById(R.id.layout_eco_driving_record_tab_1_total_grade_image)).setImageResource(gradeResource);
        ((TextView) findViewById(R.id.layout_eco_driving_record_tab_1_total_distance)).setText(totalDistance);
        ((TextView) findViewById(R.id.layout_eco_driving_record_tab_1_total_distance_unit)).setText(distanceUnitResId);
        ((TextView) findViewById(R.id.layout_eco_driving_record_tab_1_total_time)).setText(totalTime);

        ((TextView) findViewById(R.id.layout_eco_driving_record_tab_1_quick_start_grade_text)).setText(quickStartGrade);
        ((TextView) findViewById(R.id.layout_eco_driving_record_tab_1_quick_acceleration_grade_text)).setText(quickAccelerationGrade);
        ((TextView) findViewById(R.id.layout_eco_driving_record_tab_1_quick_stop_grade_text)).setText(quickStopGrade);
        ((TextView) findViewById(R.id.layout_eco_driving_record_tab_1_quick_deceleration_grade_text)).setText(quickDecelerationGrade);
        ((TextView) findViewById(R.id.layout_eco_driving_record_tab_1_regularly_speed_grade_text)).setText(regularSpeedGrade);
        ((TextView) findViewById(R.id.layout_eco_driving_record_tab_1_over_speed_grade_text)).setText(overSpeedGrade);

        // The scores of the averaged grade strings are placed in a fixed item order, then sorted
        // so that index 0 holds the lowest score.
        int[] gradeSet = new int[6];
        gradeSet[0] = GradeUtils.gradeToScore(quickStartGrade);
        gradeSet[1] = GradeUtils.gradeToScore(quickAccelerationGrade);
        gradeSet[2] = GradeUtils.gradeToScore(quickStopGrade);
        gradeSet[3] = GradeUtils.gradeToScore(quickDecelerationGrade);
        gradeSet[4] = GradeUtils.gradeToScore(regularSpeedGrade);
        gradeSet[5] = GradeUtils.gradeToScore(overSpeedGrade);

        // Sorting reorders the values, so the per-item checks below compare each item again rather
        // than use an index into this array.
        Arrays.sort(gradeSet);

        // The lowest score marks the weakest item; ties show several tips. If the scores are 90,
        // 70, 70, 100, 80, 90 the minimum is 70 and only the acceleration and stop tips appear.
        int gradeSetMinimum = gradeSet[0];

        // All flags start false, so when every item has the full score no tip is shown on either
        // tab.
        tipVisible = new boolean[gradeSet.length];

        for (int i = 0; i < tipVisible.length; i++)
            tipVisible[i] = false;

        // show the tips of the worst items, unless every item has the full score
        if (gradeSetMinimum != 100) {

            // The tips are found through the activity because, when this runs from onCreate, only
            // tab 1 is inflated and holds these ids.
            if (GradeUtils.gradeToScore(quickStartGrade) == gradeSetMinimum) {
                findViewById(R.id.eco_tip1).setVisibility(View.VISIBLE);

                tipVisible[0] = true;
            }

            if (GradeUtils.gradeToScore(quickAccelerationGrade) == gradeSetMinimum) {
                findViewById(R.id.eco_tip2).setVisibility(View.VISIBLE);

                tipVisible[1] = true;
            }

            if (GradeUtils.gradeToScore(quickStopGrade) == gradeSetMinimum) {
                findViewById(R.id.eco_tip3).setVisibility(View.VISIBLE);

                tipVisible[2] = true;
            }

            if (GradeUtils.gradeToScore(quickDecelerationGrade) == gradeSetMinimum) {
                findViewById(R.id.eco_tip4).setVisibility(View.VISIBLE);

                tipVisible[3] = true;
            }

            if (GradeUtils.gradeToScore(regularSpeedGrade) == gradeSetMinimum) {
                findViewById(R.id.eco_tip5).setVisibility(View.VISIBLE);

                tipVisible[4] = true;
            }

            if (GradeUtils.gradeToScore(overSpeedGrade) == gradeSetMinimum) {
                findViewById(R.id.eco_tip6).setVisibility(View.VISIBLE);

                tipVisible[5] = true;
            }
        }

        // The listeners are attached within tab 1's layout, since tab 2 reuses the same eco_tip
        // ids; hidden tips still get a listener.
        View recordLayout = findViewById(R.id.layout_eco_driving_record_tab_1);
        recordLayout.findViewById(R.id.eco_tip1).setOnClickListener(this);
        recordLayout.findViewById(R.id.eco_tip2).setOnClickListener(this);
        recordLayout.findViewById(R.id.eco_tip3).setOnClickListener(this);
        recordLayout.findViewById(R.id.eco_tip4).setOnClickListener(this);
        recordLayout.findViewById(R.id.eco_tip5).setOnClickListener(this);
        recordLayout.findViewById(R.id.eco_tip6).setOnClickListener(this);
    }

    /**
     * display the data of each record's grades to second tab.
     */
    public void populateGraphs() {

        // Every call reads the arrays, strings and tipVisible filled by populateSummary, so that
        // method must have run first; onCreate ensures this.
        LinechartView startGraph = (LinechartView) findViewById(R.id.layout_eco_driving_record_tab_2_quick_start_graph);
        startGraph.setGrades(startGrades);
        startGraph.setDate(dates);
        // Only the quick start graph receives dates and display metrics; the other graphs get
        // grades alone.
        startGraph.setMetric(displayMetrics);

        // Each remaining graph is bound to the grade array of its own item, in the same per-record
        // order.
        LinechartView accelerationGraph = (LinechartView) findViewById(R.id.layout_eco_driving_record_tab_2_quick_acceleration_graph);
        accelerationGraph.setGrades(accelerationGrades);

        LinechartView stopGraph = (LinechartView) findViewById(R.id.layout_eco_driving_record_tab_2_quick_stop_graph);
        stopGraph.setGrades(stopGrades);

        LinechartView decelerationGraph = (LinechartView) findViewById(R.id.layout_eco_driving_record_tab_2_quick_deaceleration_graph);
        decelerationGraph.setGrades(decelerationGrades);

        LinechartView regularSpeedGraph = (LinechartView) findViewById(R.id.layout_eco_driving_record_tab_2_regularly_speed_graph);
        regularSpeedGraph.setGrades(regularSpeedGrades);

        LinechartView overSpeedGraph = (LinechartView) findViewById(R.id.layout_eco_driving_record_tab_2_over_speed_graph);
        overSpeedGraph.setGrades(overSpeedGrades);

        ((TextView) findViewById(R.id.layout_eco_driving_record_tab_2_driving_duration)).setText(
                DisplayFormat.shortDate(startDate) + " ~ " + DisplayFormat.shortDate(endDate)
        );
        ((TextView) findViewById(R.id.layout_eco_driving_record_tab_2_driving_time)).setText(totalTime);
        ((TextView) findViewById(R.id.layout_eco_driving_record_tab_2_driving_distance)).setText(totalDistance);
        ((TextView) findViewById(R.id.layout_eco_driving_record_tab_2_driving_distance_unit)).setText(distanceUnitResId);

        ((TextView) findViewById(R.id.layout_eco_driving_record_tab_2_quick_start_grade_text)).setText(quickStartGrade);
        ((TextView) findViewById(R.id.layout_eco_driving_record_tab_2_quick_acceleration_grade_text)).setText(quickAccelerationGrade);
        ((TextView) findViewById(R.id.layout_eco_driving_record_tab_2_quick_stop_grade_text)).setText(quickStopGrade);
        ((TextView) findViewById(R.id.layout_eco_driving_record_tab_2_quick_deceleration_grade_text)).setText(quickDecelerationGrade);
        ((TextView) findViewById(R.id.layout_eco_driving_record_tab_2_regularly_speed_grade_text)).setText(regularSpeedGrade);
        ((TextView) findViewById(R.id.layout_eco_driving_record_tab_2_over_speed_grade_text)).setText(overSpeedGrade);

        // The lookups below are scoped to tab 2's layout because tab 1 contains views with the
        // same eco_tip ids, and an activity-wide lookup could land on tab 1's copies.
        View recordLayout = findViewById(R.id.layout_eco_driving_record_tab_2);

        // the date labels have consecutive ids
        for (int i = 0; i < dates.length; i++) {
            ((TextView) recordLayout.findViewById(R.id.layout_eco_driving_record_tab_2_at_least_00_record_date_record_0 + i)).setVisibility(View.VISIBLE);
            ((TextView) recordLayout.findViewById(R.id.layout_eco_driving_record_tab_2_at_least_00_record_date_record_0 + i)).setText(dates[i]);
        }

        // Repeats tab 1's tip selection from the stored flags instead of working it out again.
        if (tipVisible[0])
            recordLayout.findViewById(R.id.eco_tip1).setVisibility(View.VISIBLE);

        if (tipVisible[1])
            recordLayout.findViewById(R.id.eco_tip2).setVisibility(View.VISIBLE);

        if (tipVisible[2])
            recordLayout.findViewById(R.id.eco_tip3).setVisibility(View.VISIBLE);

        if (tipVisible[3])
            recordLayout.findViewById(R.id.eco_tip4).setVisibility(View.VISIBLE);

        if (tipVisible[4])
            recordLayout.findViewById(R.id.eco_tip5).setVisibility(View.VISIBLE);

        if (tipVisible[5])
            recordLayout.findViewById(R.id.eco_tip6).setVisibility(View.VISIBLE);

        // Both tabs route tip taps to the same onClick.
        recordLayout.findViewById(R.id.eco_tip1).setOnClickListener(this);
        recordLayout.findViewById(R.id.eco_tip2).setOnClickListener(this);
        recordLayout.findViewById(R.id.eco_tip3).setOnClickListener(this);
        recordLayout.findViewById(R.id.eco_tip4).setOnClickListener(this);
        recordLayout.findViewById(R.id.eco_tip5).setOnClickListener(this);
        recordLayout.findViewById(R.id.eco_tip6).setOnClickListener(this);
    }

    /**
     * close this screen
     */
    public void goHome(View v) {
        // Ends this screen and returns to whatever started it.
        finish();
    }

    /**
     * go to Eco Driving list
     */
    public void goToTumble2List(View v) {
        // Starts the list screen while this activity stays on the back stack.
        startActivity(new Intent(this, EcoDrivingListActivity.class));
    }

    /**
     * show WebSyncDialog
     */
    public void goToWebSync(View v) {
        // Shown with an empty tag.
        new WebSyncDialog().show(getSupportFragmentManager(), "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Setup order matters: the display metrics, the stub lookups and the tab 1 inflate must
        // all come before populateSummary, which writes into tab 1 and builds the state that tab 2
        // later needs.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_eco_driving_record);

        // Filled from the default display before any graph is built.
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The stubs are looked up while they are still in the hierarchy; once inflated they are
        // removed from it.
        tabLayout = findViewById(R.id.activity_eco_driving_record_tab_layout);
        tab1Stub = (ViewStub) findViewById(R.id.activity_eco_driving_record_view_stub_1);
        tab2Stub = (ViewStub) findViewById(R.id.activity_eco_driving_record_view_stub_2);

        // init tab 1 immediately
        tab1Stub.inflate();
        // assign data into tab1
        populateSummary();

        // set tab 1 as the deault current tab
        currentTab = findViewById(R.id.layout_eco_driving_record_tab_1);
    }

    /**
     * show RecordDetailDialog
     */
    public void showDetail(View v) {
        // Builds the arguments for RecordDetailDialog: an icon, a title and the 16-slot grade
        // counts of the tapped item.
        Bundle bundle = new Bundle();

        // A view id outside the six cases leaves this null, and it is put into the bundle
        // unchanged.
        int[] grades = null;

        // Each tab 1 row maps to its icon, its title string and the raw per-record grades of its
        // item.
        switch (v.getId()) {
            case R.id.layout_eco_driving_record_tab_1_quick_start_layout:
                bundle.putInt("icon", R.drawable.e_icon_1);
                bundle.putInt("title", R.string.quick_start);
                grades = countGrades(startGrades);
                break;
            case R.id.layout_eco_driving_record_tab_1_quick_acceleration_layout:
                bundle.putInt("icon", R.drawable.e_icon_2);
                bundle.putInt("title", R.string.quick_acceleration);
                grades = countGrades(accelerationGrades);
                break;
            case R.id.layout_eco_driving_record_tab_1_quick_stop_layout:
                bundle.putInt("icon", R.drawable.e_icon_3);
                bundle.putInt("title", R.string.quick_stop);
                grades = countGrades(stopGrades);
                break;
            case R.id.layout_eco_driving_record_tab_1_quick_deceleration_layout:
                bundle.putInt("icon", R.drawable.e_icon_4);
                bundle.putInt("title", R.string.quick_deceleration);
                grades = countGrades(decelerationGrades);
                break;
            case R.id.layout_eco_driving_record_tab_1_regularly_speed_layout:
                bundle.putInt("icon", R.drawable.e_icon_5);
                bundle.putInt("title", R.string.regularly_speed);
                grades = countGrades(regularSpeedGrades);
                break;
            case R.id.layout_eco_driving_record_tab_1_over_speed_layout:
                bundle.putInt("icon", R.drawable.e_icon_6);
                bundle.putInt("title", R.string.over_speed);
                grades = countGrades(overSpeedGrades);
                break;
        }

        // The counts come from the raw per-record grades, not from the averaged grade shown in the
        // row.
        bundle.putIntArray("gradeCount", grades);

        RecordDetailDialog detail = new RecordDetailDialog();
        detail.setArguments(bundle);
        // The tag names this dialog in the fragment manager.
        detail.show(getSupportFragmentManager(), "ecoDrivingRecordDetailDialog");
    }

    /**
     * go to EcoDriveSchoolContentsNew page that user click!!
     */
    @Override
    public void onClick(View v) {
        // The application context is used to build the intent for the school contents screen.
        Intent intent = new Intent(getApplicationContext(), EcoDriveSchoolContentsNew.class);

        // Tips 1 to 5 send mode 1000 with a content position for their item; tip 6 sends mode
        // 1001. The position values are not in item order.
        if (v.getId() == R.id.eco_tip1) {
            intent.putExtra("ECHODRIVESCHOOL_MODE", 1000);
            intent.putExtra("ECODRIVSCHOOL_CONTENT_POSITION", 1);
        } else if (v.getId() == R.id.eco_tip2) { // quick acceleration
            intent.putExtra("ECHODRIVESCHOOL_MODE", 1000);
            intent.putExtra("ECODRIVSCHOOL_CONTENT_POSITION", 3);
        } else if (v.getId() == R.id.eco_tip3) { // quick stop
            intent.putExtra("ECHODRIVESCHOOL_MODE", 1000);
            intent.putExtra("ECODRIVSCHOOL_CONTENT_POSITION", 8);
        } else if (v.getId() == R.id.eco_tip4) { // quick deceleration
            intent.putExtra("ECHODRIVESCHOOL_MODE", 1000);
            intent.putExtra("ECODRIVSCHOOL_CONTENT_POSITION", 7);
        } else if (v.getId() == R.id.eco_tip5) {
            intent.putExtra("ECHODRIVESCHOOL_MODE", 1000);
            intent.putExtra("ECODRIVSCHOOL_CONTENT_POSITION", 5);
        } else if (v.getId() == R.id.eco_tip6) {// overspeed
            // Over speed is the only tip that uses the other mode value.
            intent.putExtra("ECHODRIVESCHOOL_MODE", 1001);
            intent.putExtra("ECODRIVSCHOOL_CONTENT_POSITION", 4);
        } else
            return;

        // Reached only for the six tip ids; any other view returns above without starting
        // anything.
        startActivity(intent);
    }
}
