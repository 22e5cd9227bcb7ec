/*
 * A variant of the recordings list that keeps each recording as a BlackboxItem instead of a
 * HashMap. loadRecordings scans the same folder with the same filters. onCreate attaches a
 * BlackboxTestListAdapter only when rows were found. All five toolbar buttons share one
 * BlackboxListClickListener, which is built with this activity.
 */
package com.tormefen.kr.tumble.activity;

import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.util.DateTextUtils;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class BlackboxListTestActivity extends FragmentActivity {
    /**
     * Created when the field is initialized, so loadRecordings appends to it; onCreate calls
     * loadRecordings only once.
     */
    ArrayList recordings = new ArrayList<BlackboxItem>();

    BlackboxTestListAdapter adapter;

    private ListView listView;
    private TextView emptyText;
    Button cancelButton;
    Button deleteButton;
    Button selectAllButton;
    Button editButton;
    ImageButton homeButton;

    /**
     * Keeps only mp4 names with at least two underscore-separated parts and a parseable stamp, and
     * keeps only the first file per stamp in sorted order. No A flag is recorded. The time keeps
     * hours and minutes only: for example, "20140101120000_3" gives the title "2014-01-01", the
     * time "12:00" and the count "3".
     */
    private void loadRecordings() {
        final File folder = new File(Environment.getExternalStorageDirectory(), "KiaTumble");
        if(folder.exists()) {
            File[] files = folder.listFiles();

            if(files != null) {
                Arrays.sort(files, new BlackboxFileComparator(this));
                Set<String> filenames = new HashSet<String>();

                for(int ii = 0; ii < files.length; ii++) {
                    File file = files[ii];
                    boolean isVideo = DateTextUtils.fileExtension(file.getName()).equals("mp4");

                    try {
                        if(isVideo) {
                            // 문자열 자르기.
                            String baseName = file.getName().substring(0, file.getName().lastIndexOf('.'));
                            String[] nameParts = baseName.split("_");
                            if(nameParts.length < 2) continue;

                            // This parse only checks the stamp. On a ParseException the empty
                            // catch lets the loop move on to the next file.
                            DateTextUtils.parseDate(nameParts[0]);

                            if(filenames.contains(nameParts[0])) {
                                continue;
                            }
                            filenames.add(nameParts[0]);

                            BlackboxItem item = new BlackboxItem(this);

                            item.setTitle(String.format("%s-%s-%s", baseName.substring(0, 4), baseName.substring(4, 6), baseName.substring(6, 8)));
                            item.setTime(String.format("%s:%s", baseName.substring(8, 10), baseName.substring(10, 12)));
                            item.setCount(nameParts[1]);
                            item.setFileBase(nameParts[0]);

                            recordings.add(item);
                        }
                    } catch(ParseException pex) {

                    }
                }
            }

        }
    }

    /**
     * Created when the field is initialized, before onCreate runs, with this activity as its
     * argument.
     */
    private View.OnClickListener clickListener = new BlackboxListClickListener(this);

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_blackbox_list);

        editButton = (Button)findViewById(R.id.activity_blackbox_btn_edit);
        selectAllButton = (Button)findViewById(R.id.activity_blackbox_btn_select_all);
        homeButton = (ImageButton)findViewById(R.id.activity_blackbox_btn_home);
        cancelButton = (Button)findViewById(R.id.activity_blackbox_btn_cancel);
        deleteButton = (Button)findViewById(R.id.activity_blackbox_btn_delete);
        listView = (ListView)findViewById(R.id.blackbox_list);
        emptyText = (TextView)findViewById(R.id.activity_blackbox_list_no_item);

        // One listener serves all five buttons, so it must tell them apart by the view it is
        // given.
        editButton.setOnClickListener(clickListener);
        selectAllButton.setOnClickListener(clickListener);
        homeButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);

        loadRecordings();

        // The item click listener is attached only when there are rows to show. With none there
        // is no adapter, so editing is disabled.
        if(recordings.size() > 0) {
            adapter = new BlackboxTestListAdapter(this);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new NoOpItemClickListener(this));
        } else {
            listView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            editButton.setEnabled(false);
        }
    }
}
