/*
 * Lists the dashcam recordings kept in a folder on external storage, and lets the user play or
 * delete them. loadRecordings scans the folder and groups multi-part mp4 files into one HashMap
 * row per timestamp. refreshList binds those rows to the ListView. In edit mode a row's "selected"
 * value marks it for deletion: setAllChecked writes it and deleteSelected reads it, and then
 * deletes every file part of each marked row. The adapter holds the same recordings list, so any
 * change to the rows needs notifyDataSetChanged to show.
 */
package com.tormefen.kr.tumble.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.dialog.ConfirmDialogFragment;
import com.tormefen.kr.tumble.util.DateTextUtils;
import com.tormefen.kr.tumble.view.BlackBoxListAdapter;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class BlackBoxListActivity extends FragmentActivity implements android.view.View.OnClickListener
{
    private ListView listView;
    /**
     * Each row is a HashMap with the keys state, selected, date, time, count, fname and blank. The
     * adapter, deleteSelected and playVideo all find a row by its list position.
     */
    ArrayList recordings;
    /**
     * CheckBox views that setAllChecked ticks or clears together. onCreate creates the set empty.
     */
    Set checkedBoxes;
    private BlackBoxListAdapter adapter;

    private Button cancelButton;
    private Button deleteButton;
    private Button selectAllButton;
    private Button editButton;
    private ImageButton homeButton;
    private TextView emptyText;
    private TextView deleteMessage;

    private int sortMode;
    private int pendingIndex;
    /**
     * setCheckVisibility reads this to decide whether each row's delete checkbox is shown.
     */
    boolean editMode;

    /**
     * With at least one row, this builds a new adapter over recordings and attaches it. With none,
     * it shows the empty-state text and disables the edit button, so edit mode cannot be entered
     * on an empty list.
     */
    private void refreshList(boolean flag)
    {
        // The keys in from bind, position by position, to the view ids in to, so both arrays must
        // keep the same order and length.
        String from[] = {
            "selected", "check", "date", "blank", "state", "time"
        };
        if (recordings.size() > 0)
        {
            int to[] = {
                R.id.check_delete, R.id.ib_blackbox_item_btn_play, R.id.tv_date, R.id.blank_text, R.id.iv_icon, R.id.tv_time
            };

            adapter = new BlackBoxListAdapter(this, recordings, R.layout.blackbox_list_item, from, to);
            // BlackBoxItemBinder receives this activity, so it can reach the activity's fields
            // while it binds each row.
            adapter.setViewBinder(new BlackBoxItemBinder(this));
            if (recordings != null && recordings.size() > 0)
                listView.setAdapter(adapter);
        } else
        {
            listView.setVisibility(View.GONE);
            emptyText.setVisibility(View.VISIBLE);
            editButton.setEnabled(false);
        }
    }

    /**
     * Replaces recordings with a new list on every call. If the folder does not exist, or
     * listFiles returns null, the list stays empty.
     */
    private void loadRecordings(boolean flag)
    {
        recordings = new ArrayList();
        File folder = new File(Environment.getExternalStorageDirectory(), "KiaTumble");
        if (folder.exists())
        {
            File files[] = folder.listFiles();
            if (files != null)
            {
                // The files are sorted before grouping because only the first file seen for a
                // timestamp becomes a row. The comparator's order therefore decides which part's
                // name supplies the row's count and its A flag.
                Arrays.sort(files, new BlackboxFileComparator(this));
                Set stamps = new HashSet();
                int i = files.length;
                boolean isVideo = true;
                for (int j = 0; j < i; j++)
                {
                    File file = files[j];
                    // Only names for which DateTextUtils.fileExtension returns "mp4" are treated
                    // as recordings.
                    isVideo = DateTextUtils.fileExtension(file.getName()).equals("mp4");
                    String baseName;

                    try
                    {
                        if (isVideo)
                        {
                            // File names look like <yyyyMMddHHmmss>_<count>[_A].mp4
                            baseName = file.getName().substring(0, file.getName().lastIndexOf('.'));
                            String nameParts[] = baseName.split("_");
                            if (nameParts.length < 2)
                                continue;
                            // The parsed date is discarded; the call only checks the stamp. A
                            // ParseException jumps to the catch, which skips the file.
                            DateTextUtils.parseDate(nameParts[0]);
                            // stamps holds the timestamps already added, so the further parts of
                            // the same recording do not create extra rows.
                            if (stamps.contains(nameParts[0])) {
                                continue;
                            }
                            stamps.add(nameParts[0]);

                            HashMap row = new HashMap();
                            // The state is "Y" only for exactly three parts with "A" last. For
                            // example, "20140101120000_3_A" gives state Y, while
                            // "20140101120000_3" gives state N.
                            if (nameParts.length != 3 || !"A".equals(nameParts[2]))
                                row.put("state", "N");
                            else
                                row.put("state", "Y");

                            row.put("selected", "N");
                            // The date and time are sliced from the first 14 characters of
                            // baseName. For example, "20140101120000_3" gives the date
                            // "2014-01-01", the time "12:00:00", the count "3" and the fname
                            // "20140101120000".
                            row.put("date", String.format("%s-%s-%s", baseName.substring(0, 4), baseName.substring(4, 6), baseName.substring(6, 8)));
                            row.put("time", String.format("%s:%s:%s", baseName.substring(8, 10), baseName.substring(10, 12), baseName.subSequence(12, 14)));
                            row.put("count", nameParts[1]);
                            row.put("fname", nameParts[0]);
                            row.put("blank", "");

                            recordings.add(row);
                        }
                    }
                    catch (ParseException parseexception)
                    {
                        continue;
                    }
                }

            }
        }
    }

    /**
     * Walks only the row views currently attached to the list, not every data row.
     */
    public void setCheckVisibility(ListView listview)
    {
        int i = 0;
        for (; i < listview.getChildCount(); i++)
        {
            View view = listview.getChildAt(i);
            
            if (editMode)
            {
                view.findViewById(R.id.check_delete).setVisibility(View.VISIBLE);
            } else
            {
                view.findViewById(R.id.check_delete).setVisibility(View.GONE);

            }
        }
    }

    /**
     * Sets the "selected" flag on every data row, then sets the checked state of every CheckBox
     * held in checkedBoxes to match.
     */
    public void setAllChecked(ListView listview, boolean checked)
    {
        for (Iterator iterator = recordings.iterator(); iterator.hasNext();)
        {
            HashMap hashmap = (HashMap)iterator.next();
            if (checked)
                hashmap.put("selected", "Y");
            else
                hashmap.put("selected", "N");
        }

        for (Iterator iterator_ = checkedBoxes.iterator(); iterator_.hasNext(); ((CheckBox)iterator_.next()).setChecked(checked));
    }

    /**
     * Walks the rows from the end so that remove(k) does not shift the indices still to be
     * visited. Any "selected" value other than "N", in any case, counts as marked. Each marked row
     * has its parts deleted from count down to 1, and the highest part gets the "_A" suffix when
     * state is "Y". For example, fname S, count 3 and state Y delete S_3_A.mp4, S_2.mp4 and
     * S_1.mp4. The row is removed whether or not File.delete succeeded. The return value is the
     * number of rows removed.
     */
    public int deleteSelected()
    {
        int i;
        int removed;
        
        removed = 0;
        for (int k = recordings.size() - 1; k >= 0; k--) {
            if (!((String)((HashMap)recordings.get(k)).get("selected")).equalsIgnoreCase("N"))
            {
                i = Integer.parseInt((String)((HashMap)recordings.get(k)).get("count"));
                // Each recording is split into <count> files; only the last one may carry the "_A" suffix
                for (; i > 0; i--) {
                    String fileName = null;
                    
                    if ("Y".equals(((HashMap)recordings.get(k)).get("state")) && i == Integer.parseInt((String)((HashMap)recordings.get(k)).get("count"))) {
                        fileName = ((HashMap)recordings.get(k)).get("fname") + "_" + i + "_A.mp4";
                        Log.d("BlackBox", fileName);
                        new File(Environment.getExternalStorageDirectory() + "/KiaTumble", fileName).delete();
                    }
                    else {
                        fileName = ((HashMap)recordings.get(k)).get("fname") + "_" + i + ".mp4";
                        Log.d("BlackBox", fileName);
                        new File(Environment.getExternalStorageDirectory() + "/KiaTumble", fileName).delete();
                    }
                }
                recordings.remove(k);
                removed++;
            }
        }

        return removed;
    }

    /**
     * Dispatches on the id of the clicked view. The listener is registered on the edit, home,
     * select-all, cancel and delete buttons.
     */
    public void onClick(View view)
    {
        if (view.getId() == R.id.activity_blackbox_btn_edit)
        {
            // Entering edit mode swaps home and edit for select-all, cancel and delete, then shows
            // the row checkboxes.
            homeButton.setVisibility(View.GONE);
            selectAllButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
            cancelButton.setVisibility(View.VISIBLE);
            deleteButton.setVisibility(View.VISIBLE);
            editMode = true;
            setCheckVisibility(listView);
        }
        else if (view.getId() == R.id.activity_blackbox_btn_cancel) {
            // The selection is cleared before leaving edit mode, so marks do not carry over to the
            // next edit session.
            setAllChecked(listView, false);
            homeButton.setVisibility(View.VISIBLE);
            selectAllButton.setVisibility(View.GONE);
            editMode = false;
            setCheckVisibility(listView);
            editButton.setVisibility(View.VISIBLE);
            cancelButton.setVisibility(View.GONE);
            deleteButton.setVisibility(View.GONE);
        }
        else if (view.getId() == R.id.activity_blackbox_btn_select_all) {
            setAllChecked(listView, true);
        }
        else
            if (view.getId() == R.id.activity_blackbox_btn_delete) {
            // When at least one row was removed, the selection is cleared, the list is refreshed
            // and the delete message is shown, with DelayedHideTask given the message view. When
            // nothing was marked, a ConfirmDialogFragment is shown instead.
            int removed = deleteSelected();
                if (removed > 0) {
                    setAllChecked(listView, false);
                    // Needed because deleteSelected removed rows from the list that the adapter
                    // holds.
                    adapter.notifyDataSetChanged();
                    deleteMessage.setVisibility(View.VISIBLE);
                    new DelayedHideTask(this, deleteMessage).execute(new String[] {
                    ""
                });
                } 
                else {
                ConfirmDialogFragment confirmdialogfragment = new ConfirmDialogFragment();
                confirmdialogfragment.show(getSupportFragmentManager(), "");
                } 
                // If the delete left no rows, this switches to the same empty state that
                // refreshList uses.
                if (recordings.size() == 0) {
                listView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                editButton.setEnabled(false);
                } 
            } 
            else if (view.getId() == R.id.activity_blackbox_btn_home)
                finish();
    }

    /**
     * loadRecordings must run before refreshList, because refreshList builds the adapter from
     * recordings. checkedBoxes is created first so setAllChecked can iterate it.
     */
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);

        setContentView(R.layout.activity_blackbox_list);

        listView = (ListView)findViewById(R.id.blackbox_list);
        emptyText = (TextView)findViewById(R.id.activity_blackbox_list_no_item);
        deleteMessage = (TextView)findViewById(R.id.activity_blackbox_delete_msg);
        editButton = (Button)findViewById(R.id.activity_blackbox_btn_edit);
        selectAllButton = (Button)findViewById(R.id.activity_blackbox_btn_select_all);
        homeButton = (ImageButton)findViewById(R.id.activity_blackbox_btn_home);
        cancelButton = (Button)findViewById(R.id.activity_blackbox_btn_cancel);
        deleteButton = (Button)findViewById(R.id.activity_blackbox_btn_delete);
        editButton.setOnClickListener(this);
        homeButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        sortMode = 0;
        pendingIndex = 0;
        editMode = false;
        checkedBoxes = new HashSet();
        loadRecordings(editMode);
        refreshList(editMode);
        listView.setOnItemClickListener(new BlackBoxItemClickListener(this));
    }

    protected void onDestroy()
    {
        super.onDestroy();
    }

    public void playVideo(int position)
    {
        
        int i = Integer.parseInt((String)((HashMap)recordings.get(position)).get("count"));
        
        for (;i > 0; i--) {
            String fileName = null;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            if ("Y".equals(((HashMap)recordings.get(position)).get("state")) && i == Integer.parseInt((String)((HashMap)recordings.get(position)).get("count"))) {
                fileName = ((HashMap)recordings.get(position)).get("fname") + "_" + i + "_A.mp4";
            }
            else {
                fileName = ((HashMap)recordings.get(position)).get("fname") + "_" + i + ".mp4";
            }
            
            intent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/KiaTumble", fileName)), "video/*");
            startActivity(intent);
        }
    }
}
