package com.tormefen.kr.tumble.model;

import com.tormefen.kr.tumble.R;

/**
 * Score display data. score is held as a String and only parsed when its image is requested. count
 * and flagged default to 0 and false.
 */
public class ScoreInfo {
    String label;
    String score;
    String detail;

    String summary;
    String description;
    int count;
    boolean flagged;


    public ScoreInfo() {

    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean isFlagged() {
        return flagged;
    }

    public String getLabel() {
        return label;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public int getCount() {
        return count;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummary() {
        return summary;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * Maps the score to a drawable in 5-point bands, each covering n up to but not including n+5.
     * For example, 87 falls in the 85 to 89 band. Every score from 95 up shares the top image.
     * Anything below 25, including negative scores, gets e_image_f. The bands cover every int, so
     * 0 is never returned.
     */
    public int getScoreImageRes() {
        int imageRes = 0;
        // Integer.parseInt throws NumberFormatException if score is null or not a whole number,
        // such as "87.5".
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
