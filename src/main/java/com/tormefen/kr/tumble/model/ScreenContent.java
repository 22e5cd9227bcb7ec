/*
 * Holds what one screen shows: a content id, a mode, a background image name, a title, and a list
 * of TextItem messages. copy() makes a second holder over the same values, and clear() resets one
 * for reuse.
 */
package com.tormefen.kr.tumble.model;

import java.util.ArrayList;

public class ScreenContent {

    // screen control
    private String contentId;
    private String mode;
    private String backgroundImage;

    // title
    private String title;

    // messages
    private ArrayList messages;



    public String getMode() {
        return mode;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String getTitle() {
        return title;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public ArrayList getMessages() {
        return messages;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Copies field references only, so the copy shares the same messages list. Adding or removing
     * a message through either object changes both, and the TextItems inside are not copied.
     */
    public ScreenContent copy() {
        ScreenContent screenContent = new ScreenContent();

        screenContent.contentId = this.contentId;
        screenContent.mode = this.mode;
        screenContent.backgroundImage = this.backgroundImage;
        screenContent.title = this.title;
        screenContent.messages = this.messages;

        return screenContent;
    }

    /**
     * Gives messages a new empty list instead of null. Any copy still holding the old list keeps
     * its messages.
     */
    public void clear() {
        contentId = null;
        mode = null;
        backgroundImage = null;
        title = null;
        messages = new ArrayList();
    }

    /**
     * Needs messages to be non-null, which holds after clear() but not on a newly built object.
     * Each element must also be a TextItem, since it is cast before printing.
     */
    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append("id : " + contentId);
        sb.append(", mode : " + mode);
        sb.append(", bgImg : " + backgroundImage);
        sb.append(", title : " + title);


        for (int i = 0; i < messages.size(); i++) {
            sb.append(", [ msg" + (i + 1) + " => " + ((TextItem) messages.get(i)).toString() + " ]");
        }

        return sb.toString();
    }
}
