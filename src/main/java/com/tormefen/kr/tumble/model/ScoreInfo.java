/*
 * Holds one row of a ranking list for display: rank, score, race distance, race count and user
 * name as Strings, a drawable id, and a flag that marks the viewer's own row. getScoreImageRes
 * maps the score to one of sixteen drawables, in five-point bands from 95 down to below 25.
 */
package com.tormefen.kr.tumble.model;

import com.tormefen.kr.tumble.R;

/**
 * Score display data. score is held as a String and only parsed when its image is requested.
 * characterImage and mine default to 0 and false.
 */
public class ScoreInfo {
    /**
     * Fields have package access, so other classes in this package can read or write them without
     * going through the setters.
     */
    String rank;
    String score;
    String raceDistance;

    String raceCount;
    String userName;
    int characterImage;
    boolean mine;


    public ScoreInfo() {

    }

    public void setCharacterImage(int characterImage) {
        this.characterImage = characterImage;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setMine(boolean mine) {
        this.mine = mine;
    }

    public boolean isMine() {
        return mine;
    }

    public String getRank() {
        return rank;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getCharacterImage() {
        return characterImage;
    }

    public void setRaceCount(String raceCount) {
        this.raceCount = raceCount;
    }

    public String getRaceCount() {
        return raceCount;
    }

    public void setRaceDistance(String raceDistance) {
        this.raceDistance = raceDistance;
    }

    public String getRaceDistance() {
        return raceDistance;
    }

    /**
     * Parses score with Integer.parseInt, so score must hold a whole decimal number. Null, blank,
     * " 87" or "87.5" throws NumberFormatException. The chain then takes the first band whose
     * lower bound the score reaches. For "87", the checks for 95 and 90 fail, and 85 <= 87 < 90
     * picks e_image_am_small. Any score of 95 or more, even above 100, gets e_image_ap_small, and
     * any score below 25, negatives included, gets e_image_f.
     */
    public int getScoreImageRes() {
        // The branches together cover every int value, so this starting 0 is always replaced
        // before the return.
        int imageRes = 0;
        int score = Integer.parseInt(this.score);

        if (score >= 95) {
            imageRes = R.drawable.e_image_ap_small;
        } else if (score >= 90 && score < 95) {
            imageRes = R.drawable.e_image_a_small;
        } else if (score >= 85 && score < 90) {
            imageRes = R.drawable.e_image_am_small;
        } else if (score >= 80 && score < 85) {
            imageRes = R.drawable.e_image_bp_small;
        } else if (score >= 75 && score < 80) {
            imageRes = R.drawable.e_image_b_small;
        } else if (score >= 70 && score < 75) {
            imageRes = R.drawable.e_image_bm_small;
        } else if (score >= 65 && score < 70) {
            imageRes = R.drawable.e_image_cp_small;
        } else if (score >= 60 && score < 65) {
            imageRes = R.drawable.e_image_c_small;
        } else if (score >= 55 && score < 60) {
            imageRes = R.drawable.e_image_cm_small;
        } else if (score >= 50 && score < 55) {
            imageRes = R.drawable.e_image_dp_small;
        } else if (score >= 45 && score < 50) {
            imageRes = R.drawable.e_image_d_small;
        } else if (score >= 40 && score < 45) {
            imageRes = R.drawable.e_image_dm_small;
        } else if (score >= 35 && score < 40) {
            imageRes = R.drawable.e_image_ep_small;
        } else if (score >= 30 && score < 35) {
            imageRes = R.drawable.e_image_e_small;
        } else if (score >= 25 && score < 30) {
            imageRes = R.drawable.e_image_em_small;
        } else if (score < 25) {
            imageRes = R.drawable.e_image_f;
        }

        return imageRes;

    }
}
