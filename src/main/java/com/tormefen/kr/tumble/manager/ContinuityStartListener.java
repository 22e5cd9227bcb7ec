/*
 * Resets the shared ScreenContent at each continuity start and fills it from the element's
 * attributes.
 */
package com.tormefen.kr.tumble.manager;

import android.sax.StartElementListener;

import com.tormefen.kr.tumble.model.ScreenContent;

import org.xml.sax.Attributes;

class ContinuityStartListener implements StartElementListener {
    final ContentsLoader loader;

    private final ScreenContent continuity;


    ContinuityStartListener(ContentsLoader loader, ScreenContent continuity) {
        this.loader = loader;
        this.continuity = continuity;

    }
    @Override
    public void start(Attributes attributes) {
        // Clearing first keeps values from the previous continuity out of this one.
        this.continuity.clear();
        

        String s = attributes.getValue("id");
        // An empty id is still stored, while mode, bgImg and title are set only when non-empty.
        if (s != null) {
            continuity.setContentId(s);
        }

        s = attributes.getValue("mode");
        if (s != null && !s.equals("")) {
            continuity.setMode(s);
        }
        
        s = attributes.getValue("bgImg");
        if (s != null && !s.equals("")) {
            continuity.setBackgroundImage(s);
        }
        
        s = attributes.getValue("title");
        if (s != null && !s.equals("")) {
            continuity.setTitle(s);
        }



    }
}
