/*
 * Scores one recorded drive off the UI thread. doInBackground loads the drive, its events and its
 * eco-driving counters from Tumble2Database. It turns them into six letter grades and an averaged
 * total, stores that as a record and returns the pieces as an array. onPostExecute then dismisses
 * the owner's dialog and hands the array to the owner's activity. The task reaches both through
 * its owner fragment, reading activity from the background thread and dialog on the UI thread.
 */
package com.tormefen.kr.tumble.dialog;

import android.os.AsyncTask;

import com.tormefen.kr.tumble.model.EcoDrivingResult;
import com.tormefen.kr.tumble.model.Event;
import com.tormefen.kr.tumble.model.Record;
import com.tormefen.kr.tumble.model.Tumble2Data;
import com.tormefen.kr.tumble.storage.Tumble2Database;
import com.tormefen.kr.tumble.util.GradeUtils;
import com.tormefen.kr.tumble.util.SessionUtils;

import java.util.ArrayList;

class EcoScoreTask extends AsyncTask<Long, Void, Object[]> {

	/**
	 * Supplies the context for the database and user session, the dialog to dismiss, and the
	 * activity that receives the result.
	 */
	final EcoDrivingDoneDialogFragment owner;

	EcoScoreTask(EcoDrivingDoneDialogFragment owner) {
		this.owner = owner;
	}

	@Override
	protected Object[] doInBackground(Long... params) {
		return computeRecord(params);
	}

	@Override
	protected void onPostExecute(Object[] result) {
		// Runs on the UI thread once doInBackground returns, so the dialog and activity are
		// touched there.
		deliverResult(result);
	}

	/**
	 * Returns {Tumble2Data, ArrayList<Event>, Record, EcoDrivingResult} in that order; whoever
	 * receives it must cast by position, so reordering breaks the receiver.
	 */
	private Object[] computeRecord(Long... tumble2s) {
		// Only the first id is read; later ids are ignored, and calling with no ids throws
		// ArrayIndexOutOfBoundsException.
		final long tumble2Id = tumble2s[0];
		Tumble2Database db = new Tumble2Database(owner.activity);
		Tumble2Data tumble2 = db.getTumble2(tumble2Id);
		ArrayList<Event> events = db.getEvents(tumble2Id);
		EcoDrivingResult edResult = db.getEcoDriving(tumble2Id);

		// Severity-weighted sums per category, plus per-severity tallies for acceleration,
		// deceleration and over-speed events.
		int quickAccelScore = 0;
		int quickDecelScore = 0;
		int regularSpeedScore = 0;
		int overSpeedScore = 0;
		int quickAccelHighCount = 0;
		int quickAccelMediumCount = 0;
		int quickAccelLowCount = 0;
		int quickDecelHighCount = 0;
		int quickDecelMediumCount = 0;
		int quickDecelLowCount = 0;
		int overSpeedCount = 0;

		// event types 5-7, 8-10, 11-13 and 14-16 each feed one score category
		for (Event e : events) {
			// In the acceleration, deceleration and regular-speed groups the three types add 30,
			// 25 and 20; over-speed types add 3, 2 and 1. Any other type is ignored. Example:
			// events 5, 6 and 14 give quickAccelScore 55 and overSpeedScore 3.
			switch (e.getEventType()) {
			case 5:
				quickAccelScore += 30;
				quickAccelHighCount++;
				break;
			case 6:
				quickAccelScore += 25;
				quickAccelMediumCount++;
				break;
			case 7:
				quickAccelScore += 20;
				quickAccelLowCount++;
				break;
			case 8:
				quickDecelScore += 30;
				quickDecelHighCount++;
				break;
			case 9:
				quickDecelScore += 25;
				quickDecelMediumCount++;
				break;
			case 10:
				quickDecelScore += 20;
				quickDecelLowCount++;
				break;
			case 11:
				regularSpeedScore += 30;
				break;
			case 12:
				regularSpeedScore += 25;
				break;
			case 13:
				regularSpeedScore += 20;
				break;
			case 14:
				overSpeedScore += 3;
				overSpeedCount++;
				break;
			case 15:
				overSpeedScore += 2;
				overSpeedCount++;
				break;
			case 16:
				overSpeedScore++;
				overSpeedCount++;
				break;
			default:
				break;
			}
		}

		// Percentage of starts that were quick, rounded: 3 of 20 starts gives 15, grade B+. A zero
		// start counter gives NaN (rounds to 0, A+) if there were no quick starts, else Infinity
		// (rounds to Integer.MAX_VALUE, F).
		int quickStart = Math.round(((float) edResult.getQuickStartCounter()
				/ (float) edResult.getStartCounter() * 100f));
		// Same for stops: 9 quick stops out of 12 gives 75, grade E. A zero stop counter behaves
		// as for starts.
		int quickStop = Math.round((float) edResult.getQuickStopCounter()
				/ (float) edResult.getStopCounter() * 100f);
		// Three times the points per 1000 units of distance. For example, quickAccelScore 50 over a
		// distance of 10000 gives 150 / 10 = 15.
		int quickAccel = Math.round((quickAccelScore * 3)
				/ (tumble2.getDistance() / 1000f));
		int quickDecel = Math.round((quickDecelScore * 3)
				/ (tumble2.getDistance() / 1000f));
		int regularSpeed = Math.round((regularSpeedScore * 3)
				/ (tumble2.getDistance() / 1000f));
		int overSpeed = Math.round((overSpeedScore * 3) / (tumble2.getDistance() / 1000f));

		// Lower values grade better. 0-2 is A+, then bands six wide from 3 upward (3-8 A, 9-14 A-,
		// and so on), and 87 or more is F. Example: 15 falls in 15-20, B+. A negative value
		// matches no band and keeps the empty string.
		String quickStartGrade = "";
		if (quickStart >= 87) {
			quickStartGrade = "F";
		} else if (quickStart >= 81) {
			quickStartGrade = "E-";
		} else if (quickStart >= 75) {
			quickStartGrade = "E";
		} else if (quickStart >= 69) {
			quickStartGrade = "E+";
		} else if (quickStart >= 63) {
			quickStartGrade = "D-";
		} else if (quickStart >= 57) {
			quickStartGrade = "D";
		} else if (quickStart >= 51) {
			quickStartGrade = "D+";
		} else if (quickStart >= 45) {
			quickStartGrade = "C-";
		} else if (quickStart >= 39) {
			quickStartGrade = "C";
		} else if (quickStart >= 33) {
			quickStartGrade = "C+";
		} else if (quickStart >= 27) {
			quickStartGrade = "B-";
		} else if (quickStart >= 21) {
			quickStartGrade = "B";
		} else if (quickStart >= 15) {
			quickStartGrade = "B+";
		} else if (quickStart >= 9) {
			quickStartGrade = "A-";
		} else if (quickStart >= 3) {
			quickStartGrade = "A";
		} else if (quickStart >= 0) {
			quickStartGrade = "A+";
		}
		// Same bands as quick start, applied to the quick-stop percentage.
		String quickStopGrade = "";
		if (quickStop >= 87) {
			quickStopGrade = "F";
		} else if (quickStop >= 81) {
			quickStopGrade = "E-";
		} else if (quickStop >= 75) {
			quickStopGrade = "E";
		} else if (quickStop >= 69) {
			quickStopGrade = "E+";
		} else if (quickStop >= 63) {
			quickStopGrade = "D-";
		} else if (quickStop >= 57) {
			quickStopGrade = "D";
		} else if (quickStop >= 51) {
			quickStopGrade = "D+";
		} else if (quickStop >= 45) {
			quickStopGrade = "C-";
		} else if (quickStop >= 39) {
			quickStopGrade = "C";
		} else if (quickStop >= 33) {
			quickStopGrade = "C+";
		} else if (quickStop >= 27) {
			quickStopGrade = "B-";
		} else if (quickStop >= 21) {
			quickStopGrade = "B";
		} else if (quickStop >= 15) {
			quickStopGrade = "B+";
		} else if (quickStop >= 9) {
			quickStopGrade = "A-";
		} else if (quickStop >= 3) {
			quickStopGrade = "A";
		} else if (quickStop >= 0) {
			quickStopGrade = "A+";
		}
		// Same bands again, for the distance-normalised acceleration value; the 15 from the
		// example above grades B+.
		String quickAccelGrade = "";
		if (quickAccel >= 87) {
			quickAccelGrade = "F";
		} else if (quickAccel >= 81) {
			quickAccelGrade = "E-";
		} else if (quickAccel >= 75) {
			quickAccelGrade = "E";
		} else if (quickAccel >= 69) {
			quickAccelGrade = "E+";
		} else if (quickAccel >= 63) {
			quickAccelGrade = "D-";
		} else if (quickAccel >= 57) {
			quickAccelGrade = "D";
		} else if (quickAccel >= 51) {
			quickAccelGrade = "D+";
		} else if (quickAccel >= 45) {
			quickAccelGrade = "C-";
		} else if (quickAccel >= 39) {
			quickAccelGrade = "C";
		} else if (quickAccel >= 33) {
			quickAccelGrade = "C+";
		} else if (quickAccel >= 27) {
			quickAccelGrade = "B-";
		} else if (quickAccel >= 21) {
			quickAccelGrade = "B";
		} else if (quickAccel >= 15) {
			quickAccelGrade = "B+";
		} else if (quickAccel >= 9) {
			quickAccelGrade = "A-";
		} else if (quickAccel >= 3) {
			quickAccelGrade = "A";
		} else if (quickAccel >= 0) {
			quickAccelGrade = "A+";
		}
		// Same bands for quick deceleration.
		String quickDecelGrade = "";
		if (quickDecel >= 87) {
			quickDecelGrade = "F";
		} else if (quickDecel >= 81) {
			quickDecelGrade = "E-";
		} else if (quickDecel >= 75) {
			quickDecelGrade = "E";
		} else if (quickDecel >= 69) {
			quickDecelGrade = "E+";
		} else if (quickDecel >= 63) {
			quickDecelGrade = "D-";
		} else if (quickDecel >= 57) {
			quickDecelGrade = "D";
		} else if (quickDecel >= 51) {
			quickDecelGrade = "D+";
		} else if (quickDecel >= 45) {
			quickDecelGrade = "C-";
		} else if (quickDecel >= 39) {
			quickDecelGrade = "C";
		} else if (quickDecel >= 33) {
			quickDecelGrade = "C+";
		} else if (quickDecel >= 27) {
			quickDecelGrade = "B-";
		} else if (quickDecel >= 21) {
			quickDecelGrade = "B";
		} else if (quickDecel >= 15) {
			quickDecelGrade = "B+";
		} else if (quickDecel >= 9) {
			quickDecelGrade = "A-";
		} else if (quickDecel >= 3) {
			quickDecelGrade = "A";
		} else if (quickDecel >= 0) {
			quickDecelGrade = "A+";
		}

		// Unlike the other categories, a higher regular-speed value grades better, and the band
		// width depends on the drive's average speed.
		String regularSpeedGrade = gradeByAverageSpeed(regularSpeed,
				tumble2.getAverageSpeed());

		// The bands for this grade depend on the car size level saved for the user (1 mini, 2 small,
		// 3 medium, 4 large).
		String overSpeedGrade = gradeByCarSize(overSpeed, SessionUtils
				.getUser(owner.activity).getCarSize());

		// Integer division truncates the mean of the six grade scores, so scores summing to 500
		// give 83.
		int totalScore = (GradeUtils.gradeToScore(quickStartGrade)
				+ GradeUtils.gradeToScore(quickStopGrade)
				+ GradeUtils.gradeToScore(quickAccelGrade)
				+ GradeUtils.gradeToScore(quickDecelGrade)
				+ GradeUtils.gradeToScore(regularSpeedGrade)
				+ GradeUtils.gradeToScore(overSpeedGrade)) / 6;
		String totalGrade = GradeUtils.scoreToGradeRange(totalScore);

		// Built from the same values that are inserted below, so the returned record matches the
		// stored row; intValue narrows the long id to int.
		Record record = new Record(tumble2s[0].intValue(),
				GradeUtils.gradeToScore(quickStartGrade), quickStartGrade,
				GradeUtils.gradeToScore(quickStopGrade), quickStopGrade,
				GradeUtils.gradeToScore(quickAccelGrade), quickAccelGrade,
				GradeUtils.gradeToScore(quickDecelGrade), quickDecelGrade,
				GradeUtils.gradeToScore(regularSpeedGrade), regularSpeedGrade,
				GradeUtils.gradeToScore(overSpeedGrade), overSpeedGrade, totalScore,
				totalGrade);

		// The insert runs on the background thread, before onPostExecute hands the result to the
		// activity.
		db.insertRecord(tumble2s[0].intValue(),
				GradeUtils.gradeToScore(quickStartGrade), quickStartGrade,
				GradeUtils.gradeToScore(quickStopGrade), quickStopGrade,
				GradeUtils.gradeToScore(quickAccelGrade), quickAccelGrade,
				GradeUtils.gradeToScore(quickDecelGrade), quickDecelGrade,
				GradeUtils.gradeToScore(regularSpeedGrade), regularSpeedGrade,
				GradeUtils.gradeToScore(overSpeedGrade), overSpeedGrade, totalScore,
				totalGrade);

		// All reads and the insert are done by now; the returned objects were already loaded.
		db.close();

		return new Object[] { tumble2, events, record, edResult };
	}

	/**
	 * Average speed 60 or more uses bands four wide with A+ from 60; 30 to 59 uses bands two wide
	 * with A+ from 30; below 30 uses bands one wide with A+ from 15. Example: score 25 at average
	 * speed 40 is B+ (24-25). A negative score returns null.
	 */
	private String gradeByAverageSpeed(int score, int averageSpeed) {
		String grade = null;
		if (averageSpeed >= 60) {
			if (score >= 60) {
				grade = "A+";
			} else if (score >= 56) {
				grade = "A";
			} else if (score >= 52) {
				grade = "A-";
			} else if (score >= 48) {
				grade = "B+";
			} else if (score >= 44) {
				grade = "B";
			} else if (score >= 40) {
				grade = "B-";
			} else if (score >= 36) {
				grade = "C+";
			} else if (score >= 32) {
				grade = "C";
			} else if (score >= 28) {
				grade = "C-";
			} else if (score >= 24) {
				grade = "D+";
			} else if (score >= 20) {
				grade = "D";
			} else if (score >= 16) {
				grade = "D-";
			} else if (score >= 12) {
				grade = "E+";
			} else if (score >= 8) {
				grade = "E";
			} else if (score >= 4) {
				grade = "E-";
			} else if (score >= 0) {
				grade = "F";
			}
		} else if (averageSpeed >= 30) {
			if (score >= 30) {
				grade = "A+";
			} else if (score >= 28) {
				grade = "A";
			} else if (score >= 26) {
				grade = "A-";
			} else if (score >= 24) {
				grade = "B+";
			} else if (score >= 22) {
				grade = "B";
			} else if (score >= 20) {
				grade = "B-";
			} else if (score >= 18) {
				grade = "C+";
			} else if (score >= 16) {
				grade = "C";
			} else if (score >= 14) {
				grade = "C-";
			} else if (score >= 12) {
				grade = "D+";
			} else if (score >= 10) {
				grade = "D";
			} else if (score >= 8) {
				grade = "D-";
			} else if (score >= 6) {
				grade = "E+";
			} else if (score >= 4) {
				grade = "E";
			} else if (score >= 2) {
				grade = "E-";
			} else if (score >= 0) {
				grade = "F";
			}
		} else {
			if (score >= 15) {
				grade = "A+";
			} else if (score >= 14) {
				grade = "A";
			} else if (score >= 13) {
				grade = "A-";
			} else if (score >= 12) {
				grade = "B+";
			} else if (score >= 11) {
				grade = "B";
			} else if (score >= 10) {
				grade = "B-";
			} else if (score >= 9) {
				grade = "C+";
			} else if (score >= 8) {
				grade = "C";
			} else if (score >= 7) {
				grade = "C-";
			} else if (score >= 6) {
				grade = "D+";
			} else if (score >= 5) {
				grade = "D";
			} else if (score >= 4) {
				grade = "D-";
			} else if (score >= 3) {
				grade = "E+";
			} else if (score >= 2) {
				grade = "E";
			} else if (score >= 1) {
				grade = "E-";
			} else if (score >= 0) {
				grade = "F";
			}
		}
		return grade;
	}

	/**
	 * Car size ids 1 and 2 use bands five wide with F from 70; any other id uses bands four wide
	 * with F from 56. In both, only 0 is A+ and 1 up to the first edge is A. Example: 12 is B+ for
	 * size 1 but B for size 3.
	 */
	private String gradeByCarSize(int score, int carSizeId) {
		String grade = "";
		if (carSizeId == 1
				|| carSizeId == 2) {
			if (score >= 70) {
				grade = "F";
			} else if (score >= 65) {
				grade = "E-";
			} else if (score >= 60) {
				grade = "E";
			} else if (score >= 55) {
				grade = "E+";
			} else if (score >= 50) {
				grade = "D-";
			} else if (score >= 45) {
				grade = "D";
			} else if (score >= 40) {
				grade = "D+";
			} else if (score >= 35) {
				grade = "C-";
			} else if (score >= 30) {
				grade = "C";
			} else if (score >= 25) {
				grade = "C+";
			} else if (score >= 20) {
				grade = "B-";
			} else if (score >= 15) {
				grade = "B";
			} else if (score >= 10) {
				grade = "B+";
			} else if (score >= 5) {
				grade = "A-";
			} else if (score >= 1) {
				grade = "A";
			} else if (score >= 0) {
				grade = "A+";
			}
		} else {
			if (score >= 56) {
				grade = "F";
			} else if (score >= 52) {
				grade = "E-";
			} else if (score >= 48) {
				grade = "E";
			} else if (score >= 44) {
				grade = "E+";
			} else if (score >= 40) {
				grade = "D-";
			} else if (score >= 36) {
				grade = "D";
			} else if (score >= 32) {
				grade = "D+";
			} else if (score >= 28) {
				grade = "C-";
			} else if (score >= 24) {
				grade = "C";
			} else if (score >= 20) {
				grade = "C+";
			} else if (score >= 16) {
				grade = "B-";
			} else if (score >= 12) {
				grade = "B";
			} else if (score >= 8) {
				grade = "B+";
			} else if (score >= 4) {
				grade = "A-";
			} else if (score >= 1) {
				grade = "A";
			} else if (score >= 0) {
				grade = "A+";
			}
		}
		return grade;
	}

	/**
	 * Dismisses the owner's dialog before passing the array to the activity.
	 */
	protected void deliverResult(Object[] result) {
		owner.dialog.dismiss();
		owner.activity.showResult(result);
	}
}
