/*
 * Calls the app's request helpers against a backend server started for each test, then confirms
 * their effect by reading the ranking screen. The server keeps every query it receives, keyed by
 * page name, so tests can decode and compare exact payloads. waitFor polls with the main looper
 * idled until the asynchronous requests have landed. The three tests cover registering a user and
 * uploading a drive through the result screen, editing the user and watching the domestic ranking
 * change, and logging an edit the server refuses.
 */
package com.tormefen.kr.tumble.rank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.tormefen.kr.tumble.CharacterType;
import com.tormefen.kr.tumble.R;
import com.tormefen.kr.tumble.activity.EcoDrivingResultActivity;
import com.tormefen.kr.tumble.activity.RankingActivity;
import com.tormefen.kr.tumble.storage.Tumble2Database;
import com.tormefen.kr.tumble.util.UserInfoRequests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/** Issue 3: the app's own calls against the backend stand-in, read back through the ranking. */
@RunWith(RobolectricTestRunner.class)
public class BackendCallsTest extends RankScreens {

	@Test
	public void aRegisteredUserAndAnUploadedDriveAppearInTheRanking() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The arguments reappear in the payload in the same order, separated by pipes, with an
		// extra 0 before the hash and a trailing pipe.
		UserInfoRequests.uploadUserInfo(activity, "loginTwitter", "42", "Kim", "KOR", 3, 1, hash());
		waitFor(() -> user().isRegistered());
		// The query is URL-decoded and its UserInfo= prefix is cut off before the comparison.
		assertEquals("loginTwitter|42|Kim|KOR|3|1|0|" + hash() + "|",
				URLDecoder.decode(server.received("userInfo_Reg.aspx").get(0), "UTF-8").substring("UserInfo=".length()));

		// The result screen sends the drive, then its summary (total grade B+, 12.5 km).
		ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(100, 0));
		Tumble2Database db = new Tumble2Database(app());
		final long trip = db.insertTumble2();
		db.updateDistance(trip, 12500);
		db.updateDuration(trip, 1200000);
		db.insertEcoDriving(trip, 20, 3, 100f, 20, 5, 200f, 300f, 400f, 5000f, 1000f, 3000f, 1000f, 700f, 100f, 200f, 400f, 300, 60, 1, 2, 3, 2, 1, 0);
		db.insertRecord((int) trip, 95, "A", 90, "A-", 80, "B", 80, "B", 100, "A+", 65, "C", 85, "B+");
		// The extras are read back from the database so they match what was stored. Opening the
		// result screen is what starts the upload.
		Robolectric.buildActivity(EcoDrivingResultActivity.class, new Intent(app(), EcoDrivingResultActivity.class)
				.putExtra("tumble2Data", db.getTumble2(trip)).putParcelableArrayListExtra("events", db.getEvents(trip))
				.putExtra("record", db.getRecord(trip)).putExtra("ecoDrivingResult", db.getEcoDriving(trip))).setup();
		// getIsSynced turning 1 marks the upload as finished.
		waitFor(() -> new Tumble2Database(app()).getTumble2(trip).getIsSynced() == 1);
		// The summary's time is on the 24-hour clock, as the database keeps it.
		List<String> summary = server.received("driveSummary_Reg.aspx");
		// The greedy .*\| removes everything up to the last pipe, leaving the timestamp field.
		String sentAt = URLDecoder.decode(summary.get(0), "UTF-8").replaceAll(".*\\|", "");
		// Only the first 13 characters, the date and hour, are compared, so minutes and seconds do
		// not matter.
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH").format(new Date()), sentAt.substring(0, 13));

		RankingActivity ranking = openRanking();
		assertEquals(1, list(ranking).getAdapter().getCount());
		View me = row(ranking, 0);
		assertEquals("1", text(me, R.id.rank_item_rank));
		assertEquals(ranking.getString(R.string.ranking_me), text(me, R.id.rank_item_name));
		assertEquals("1", text(me, R.id.rank_item_count));
		assertEquals("12.5", text(me, R.id.rank_item_distance));
		assertEquals(R.drawable.e_image_am_small, background(me, R.id.rank_item_grade));
		assertEquals(CharacterType.of(3).getImageResource(), background(me, R.id.rank_item_car));
	}

	@Test
	public void editsChangeWhatTheRankingShows() throws Exception {
		driver(hash(), "Kim", "KOR", "B", "B", "B", "B", "B", "B", "B");
		driver("rival-device", "Smith", "USA", "A", "A", "A", "A", "A", "A", "A");
		RankingActivity ranking = openRanking();
		assertEquals(1, list(ranking).getAdapter().getCount());

		UserInfoRequests.updateCountry(app(), hash(), "USA");
		UserInfoRequests.updateCarModel(app(), hash(), 9);
		// Waiting for both edits to arrive keeps the ranking reload after them.
		waitFor(() -> server.received("userInfoEdit_Reg.aspx").size() == 2);
		clickAndLoad(ranking, R.id.activity_ranking_domestic_button);
		assertEquals(2, list(ranking).getAdapter().getCount());
		assertEquals("Smith", text(row(ranking, 0), R.id.rank_item_name));
		assertEquals(CharacterType.of(9).getImageResource(), background(row(ranking, 1), R.id.rank_item_car));

		// The default flags' second value is the one sent as flag2.
		UserInfoRequests.updateDefaultFlags(app(), hash(), "Kim", "2");
		waitFor(() -> server.received("userInfoEdit_Reg.aspx").size() == 3);
		assertTrue(server.received("userInfoEdit_Reg.aspx").get(2).endsWith("&flag=1&flag2=2"));
	}

	@Test
	public void anErrorReplyGoesToOnError() throws Exception {
		// No user is registered under this device: the stand-in refuses the edit.
		UserInfoRequests.updateCarModel(app(), "unknown-device", 9);
		waitFor(() -> !server.received("userInfoEdit_Reg.aspx").isEmpty());
		waitFor(() -> {
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tumble")) {
				if (item.type == Log.DEBUG && item.msg.startsWith("[updateCarModel] : ") && item.msg.contains("400")) {
					return true;
				}
			}
			return false;
		});
	}
}
