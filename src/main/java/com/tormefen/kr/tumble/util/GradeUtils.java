/*
 * Maps letter grades from "A+" down to "F" to drawables and to scores that fall in steps of 5,
 * from 100 for "A+" to 25 for "F". It also maps scores back to grades, either exactly or by range.
 * gradeDifference is built on gradeToScore, so that table must stay in step with scoreToGrade and
 * scoreToGradeRange. Unknown or null grades map to 0, and scores that match no exact value map to
 * an empty string.
 */
package com.tormefen.kr.tumble.util;

import com.tormefen.kr.tumble.R;

public class GradeUtils {
    
    /**
     * A null or unknown grade fails every equals check, because the literal is the receiver, and
     * returns 0 instead of a resource id.
     */
    public static int gradeToDrawable(String grade) {
        int drawable = 0;
        if ("A+".equals(grade)) {
            drawable = R.drawable.e_image_ap;
        } else if ("A".equals(grade)) {
            drawable = R.drawable.e_image_a;
        } else if ("A-".equals(grade)) {
            drawable = R.drawable.e_image_am;
        } else if ("B+".equals(grade)) {
            drawable = R.drawable.e_image_bp;
        } else if ("B".equals(grade)) {
            drawable = R.drawable.e_image_b;
        } else if ("B-".equals(grade)) {
            drawable = R.drawable.e_image_bm;
        } else if ("C+".equals(grade)) {
            drawable = R.drawable.e_image_cp;
        } else if ("C".equals(grade)) {
            drawable = R.drawable.e_image_c;
        } else if ("C-".equals(grade)) {
            drawable = R.drawable.e_image_cm;
        } else if ("D+".equals(grade)) {
            drawable = R.drawable.e_image_dp;
        } else if ("D".equals(grade)) {
            drawable = R.drawable.e_image_d;
        } else if ("D-".equals(grade)) {
            drawable = R.drawable.e_image_dm;
        } else if ("E+".equals(grade)) {
            drawable = R.drawable.e_image_ep;
        } else if ("E".equals(grade)) { 
            drawable = R.drawable.e_image_e;
        } else if ("E-".equals(grade)) {
            drawable = R.drawable.e_image_em;
        } else if ("F".equals(grade)) {
            drawable = R.drawable.e_image_f;
        }
        return drawable;
    }
    /**
     * @return the difference between two grades in increments of 1 (difference / 5)
     */
    public static int gradeDifference(String firstGrade, String secondGrade) {
        // Example: "A" (95) minus "B" (80) is 15, and 15 / 5 gives 3. An unknown grade counts as
        // 0, so "F" against one gives 25 / 5 = 5. Integer division truncates toward zero.
        return (gradeToScore(firstGrade) - gradeToScore(secondGrade)) / 5;
    }
    
    /**
     * Only exact multiples of 5 from 25 to 100 match; any other score, such as 97, returns an
     * empty string, while scoreToGradeRange accepts any score.
     */
    public static String scoreToGrade(int score) {
        String grade = "";
        if (score == 100) {
            grade = "A+";
        } else if (score == 95) {
            grade = "A";
        } else if (score == 90) {
            grade = "A-";
        } else if (score == 85) {
            grade = "B+";
        } else if (score == 80) {
            grade = "B";
        } else if (score == 75) {
            grade = "B-";
        } else if (score == 70) {
            grade = "C+";
        } else if (score == 65) {
            grade = "C";
        } else if (score == 60) {
            grade = "C-";
        } else if (score == 55) {
            grade = "D+";
        } else if (score == 50) {
            grade = "D";
        } else if (score == 45) {
            grade = "D-";
        } else if (score == 40) {
            grade = "E+";
        } else if (score == 35) {
            grade = "E";
        } else if (score == 30) {
            grade = "E-";
        } else if (score == 25) {
            grade = "F";
        }
        return grade;
    }
   
    /**
     * @return the score of the grade only for score with increments of 5 points 
     */
    public static int gradeToScore(String grade) {
        // Zero is returned for null or unrecognised grades, which is below the lowest real score
        // of 25.
        int score = 0;
        if ("A+".equals(grade)) {
            score = 100;
        } else if ("A".equals(grade)) {
            score = 95;
        } else if ("A-".equals(grade)) {
            score = 90;
        } else if ("B+".equals(grade)) {
            score = 85;
        } else if ("B".equals(grade)) {
            score = 80;
        } else if ("B-".equals(grade)) {
            score = 75;
        } else if ("C+".equals(grade)) {
            score = 70;
        } else if ("C".equals(grade)) {
            score = 65;
        } else if ("C-".equals(grade)) {
            score = 60;
        } else if ("D+".equals(grade)) {
            score = 55;
        } else if ("D".equals(grade)) {
            score = 50;
        } else if ("D-".equals(grade)) {
            score = 45;
        } else if ("E+".equals(grade)) {
            score = 40;
        } else if ("E".equals(grade)) {
            score = 35;
        } else if ("E-".equals(grade)) {
            score = 30;
        } else if ("F".equals(grade)) {
            score = 25;
        }
        return score;
    }
    
    /**
     * Each band includes its upper bound, because every test is strictly greater than the next
     * lower threshold: 96 and above is "A+", 91 to 95 is "A", and so on down. Example: 95 fails
     * score > 95 but passes score > 90, giving "A", which matches scoreToGrade(95). Scores of 25
     * or less, including negatives, all become "F".
     */
    public static String scoreToGradeRange(int score) {
        String grade = "";
        if (score > 95) {
            grade = "A+";
        } else if (score > 90) {
            grade = "A";
        } else if (score > 85) {
            grade = "A-";
        } else if (score > 80) {
            grade = "B+";
        } else if (score > 75) {
            grade = "B";
        } else if (score > 70) {
            grade = "B-";
        } else if (score > 65) {
            grade = "C+";
        } else if (score > 60) {
            grade = "C";
        } else if (score > 55) {
            grade = "C-";
        } else if (score > 50) {
            grade = "D+";
        } else if (score > 45) {
            grade = "D";
        } else if (score > 40) {
            grade = "D-";
        } else if (score > 35) {
            grade = "E+";
        } else if (score > 30) {
            grade = "E";
        } else if (score > 25) {
            grade = "E-";
        } else {
            grade = "F"; 
        }
        return grade;
    }

}
