/*
 * Sorts recording files so that names sharing the same leading segment run from the highest number
 * to the lowest, and names with different leading segments fall in reverse path order. Any name
 * that cannot be split and parsed this way counts as equal to the other file.
 */
package com.tormefen.kr.tumble.activity;

import android.app.Activity;

import java.io.File;
import java.util.Comparator;

class BlackboxFileComparator implements Comparator<File> {
	final Activity activity;
	
	BlackboxFileComparator(Activity activity) {
		this.activity = activity;
	}
	
	public int compareFiles(File f1, File f2) {
		try {
			String f1Name = f1.getName();
			String f2Name = f2.getName();
			// A name is split on both underscore and dot, so "rec_10.mp4" gives rec, 10 and mp4.
			// Comparing it with "rec_3.mp4" as f1 returns 10 - 3 = 7, which places rec_10 first.
			String[] f1Parts = f1Name.split("[_.]");
			String[] f2Parts = f2Name.split("[_.]");
			if (!f1Parts[0].equals(f2Parts[0])) {
				return f2.compareTo(f1);
			}
			return Integer.parseInt(f2Parts[1]) - Integer.parseInt(f1Parts[1]);
		} catch(Exception e) {
			return 0;
		}
	}

	@Override
	public int compare(File lhs, File rhs) {
		return compareFiles(lhs, rhs);
	}
}
