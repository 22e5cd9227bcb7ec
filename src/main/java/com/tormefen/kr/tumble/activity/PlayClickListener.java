package com.tormefen.kr.tumble.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import java.io.File;

/**
 * Opens the videos of one recording when its play control is tapped. It reads the file base and
 * count of the BlackboxItem at the bound position and starts one view intent per file under
 * KiaTumble on external storage. The files are opened from the highest number down to 1.
 */
class PlayClickListener implements View.OnClickListener {
	final BlackboxTestListAdapter adapter;
	private final int position;
	
	PlayClickListener(BlackboxTestListAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public void onClick(View v) {
		BlackboxItem blackboxItem = (BlackboxItem) adapter.activity.recordings.get(position);
		// A count that is not an integer throws NumberFormatException; a count of 0 or less opens
		// nothing.
		int maxPosition = Integer.parseInt(blackboxItem.getCount());
		int pos = maxPosition;
		while (pos > 0) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// Only the highest number gets the "_A" suffix; with base "rec" and count 3 the files
			// are rec_3_A.mp4, rec_2.mp4 and rec_1.mp4.
			String filenameForId = blackboxItem.getFileBase() + "_" + pos + (pos == maxPosition ? "_A." : ".") + "mp4";
			Log.d("BlackBox", filenameForId);
			File file = new File(Environment.getExternalStorageDirectory() + "/KiaTumble", filenameForId);
			Uri uri = Uri.fromFile(file);
			intent.setDataAndType(uri, "video/*");
			adapter.activity.startActivity(intent);
			pos--;
		}
	}
}
