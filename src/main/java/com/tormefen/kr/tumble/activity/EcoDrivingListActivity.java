/*
 * Lists the saved driving sessions of one calendar month and opens the result screen for a tapped
 * row. onCreate points the calendar at the current time and calls reloadList, which fetches that
 * month's sessions by a year-month key and turns each one into a map of display strings bound
 * through the adapter. The previous and next month buttons move the calendar by one month, refresh
 * the year and month labels and reload. Each row keeps its session ID as a string, which
 * onItemClick parses back to load the session's full data.
 */
package com.tormefen.kr.tumble.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.model.EcoDrivingResult;
import com.tormefen.kr.tumble.model.Record;
import com.tormefen.kr.tumble.model.Tumble2Data;
import com.tormefen.kr.tumble.model.UserProfile;
import com.tormefen.kr.tumble.storage.Tumble2Database;
import com.tormefen.kr.tumble.util.DisplayFormat;
import com.tormefen.kr.tumble.util.SessionUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

/**
 * Displays a list of recorded eco-driving sessions for a selected month.
 */
public class EcoDrivingListActivity extends FragmentActivity implements AdapterView.OnItemClickListener {

    /**
     * One HashMap per row, in list order, so a clicked position indexes straight into it; the same
     * list object is cleared and refilled on each reload.
     */
    private ArrayList items;
    private Tumble2Database database;

    private ListView listView;
    private TextView emptyText;
    private TextView yearText;
    private TextView monthText;
    private Calendar calendar;

    /**
     * Rebuilds items from the database for the calendar's month, then either binds a new adapter
     * or shows the empty text.
     */
    private void reloadList() {
        ArrayList tumble2s = database.getTumble2sByDate(getMonthKey());

        if (items != null) {
            items.clear();
        } else {
            items = new ArrayList();
        }

        UserProfile user = SessionUtils.getUser(this);
        // Each session adds one row holding its ID, date, grade from its record, duration and
        // distance, all as display values.
        for (Iterator itr = tumble2s.iterator(); itr.hasNext(); ) {
            Tumble2Data tumble2 = (Tumble2Data) itr.next();
            HashMap map = new HashMap();
            Record record = database.getRecord(tumble2.getTripId());
            map.put("tumble2Id", Long.toString(tumble2.getTripId()));
            map.put("date", DisplayFormat.formatLongDate(tumble2.getDate()));
            map.put("grade", record.getTotalGrade());
            map.put("duration", DisplayFormat.formatDuration(tumble2.getDuration()));
            // The same user flag chooses both the distance formatting here and the unit label
            // below: kilometers when isOutsideExemptRegion is true, miles otherwise.
            map.put(
                    "distance",
                    user.isOutsideExemptRegion() ?
                            DisplayFormat.formatKilometers(tumble2.getDistance()) :
                            DisplayFormat.formatMiles(tumble2.getDistance())
            );
            map.put(
                    "unit",
                    user.isOutsideExemptRegion() ?
                            getString(R.string.unit_km) :
                            getString(R.string.unit_mile)
            );

            items.add(map);
        }

        // An empty month hides the list and shows the empty text, leaving the earlier adapter in
        // place but invisible.
        if (items.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.GONE);
            // The key array and the view ID array pair up by index, so "date" fills the date text,
            // "grade" the grade text, and so on; both must keep the same order.
            EcoDrivingListAdapter adapter = new EcoDrivingListAdapter(
                    this,
                    this,
                    items,
                    R.layout.list_tumble2_item,
                    new String[]{"date", "grade", "duration", "distance", "unit"},
                    new int[]{R.id.list_tumble2_item_date_text, R.id.list_tumble2_item_grade_text,
                            R.id.list_tumble2_item_duration_text,
                            R.id.list_tumble2_item_distance_text,
                            R.id.list_tumble2_item_distance_unit}
            );
            listView.setAdapter(adapter);
        } else {
            listView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
        }
    }

    private String getMonthKey() {
        // The year-month string is the key that getTumble2sByDate receives, so only the calendar's
        // year and month affect which sessions are listed.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
        return fmt.format(calendar.getTime());
    }

    public void goHome(View view) {
        finish();
    }

    public void goNextMonth(View view) {
        // Calendar.add carries into the year, so moving forward from December shows January of the
        // next year; the label adds one because Calendar months count from 0.
        calendar.add(Calendar.MONTH, 1);
        yearText.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        monthText.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
        reloadList();
    }

    public void goPrevMonth(View view) {
        calendar.add(Calendar.MONTH, -1);
        yearText.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        monthText.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
        reloadList();
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate( savedInstanceState);
        setContentView(R.layout.activity_eco_driving_list);

        calendar = Calendar.getInstance();
        // Formatting now to whole seconds and parsing it back leaves the calendar at the current
        // time with milliseconds dropped.
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String todayText = fmt.format(new Date());
        Calendar today = Calendar.getInstance();
        Date currentDate = null;
        try {
            currentDate = fmt.parse(todayText);
        } catch (ParseException e) {
        }

        today.setTime(currentDate);
        calendar.setTime(currentDate);

        database = new Tumble2Database(this);
        listView = (ListView) findViewById(android.R.id.list);
        yearText = (TextView) findViewById(R.id.activity_eco_driving_list_year_text);
        monthText = (TextView) findViewById(R.id.activity_eco_driving_list_month_text);
        emptyText = (TextView) findViewById(R.id.no_list);

        yearText.setText(String.valueOf(calendar.get(Calendar.YEAR)));
        monthText.setText(String.valueOf(calendar.get(Calendar.MONTH) + 1));
        listView.setOnItemClickListener(this);

        reloadList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        database.close();
    }

    @Override
    public void onItemClick(AdapterView av, View v, int pos, long id) {
        // The ID stored as a string in reloadList is parsed back to a long; pos lines up with
        // items because the adapter was built from that list.
        long tumble2Id = Long.parseLong((String) ((HashMap) items.get(pos)).get("tumble2Id"));
        Intent intent = new Intent(this, EcoDrivingResultActivity.class);
        Tumble2Data tumble2Data = database.getTumble2(tumble2Id);
        ArrayList events = database.getEvents(tumble2Id);
        Record record = database.getRecord(tumble2Id);
        EcoDrivingResult ecoDrivingResult = database.getEcoDriving(tumble2Id);
        intent.putExtra("tumble2Data", tumble2Data);
        intent.putParcelableArrayListExtra("events", events);
        intent.putExtra("record", record);
        intent.putExtra("ecoDrivingResult", ecoDrivingResult);
        // Besides the four extras that the result screen also gets from the driving screen, the
        // session date goes along as driveDate.
        intent.putExtra("driveDate", tumble2Data.getDate());
        startActivity(intent);
    }
}
