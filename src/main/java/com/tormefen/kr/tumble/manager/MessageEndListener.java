/*
 * On each message end, appends a copy of the shared TextItem to the messages of the ScreenContent
 * being built. The copy survives the next message start clearing and refilling the same object.
 */
package com.tormefen.kr.tumble.manager;

import android.sax.EndElementListener;

import com.tormefen.kr.tumble.model.ScreenContent;
import com.tormefen.kr.tumble.model.TextItem;

class MessageEndListener implements EndElementListener {
    final ContentsLoader loader;
    private final ScreenContent continuity;
    private final TextItem message;

    MessageEndListener(ContentsLoader loader, ScreenContent continuity, TextItem message) {
        this.loader = loader;
        this.continuity = continuity;
        this.message = message;
    }
    
    @Override
    public void end() {
        continuity.getMessages().add(message.copy());
    }
}
