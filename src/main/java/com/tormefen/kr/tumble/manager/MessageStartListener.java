/*
 * Resets the shared TextItem at each message start and fills it from the element's attributes.
 * These are id, text, marginTop, marginLeft, style and lineSpacing.
 */
package com.tormefen.kr.tumble.manager;

import android.sax.StartElementListener;

import com.tormefen.kr.tumble.model.TextItem;

import org.xml.sax.Attributes;

class MessageStartListener implements StartElementListener {
    final ContentsLoader loader;

    private final TextItem message;

    MessageStartListener(ContentsLoader loader, TextItem message) {
        this.loader = loader;
        this.message = message;
    }
    @Override
    public void start(Attributes attributes) {
        
    	// Clearing first stops an attribute missing here from keeping the previous message's
    	// value.
    	this.message.clear();
    	
    	// Every attribute is stored as its raw string, and only when present and non-empty; an
    	// empty attribute leaves the cleared value.
    	String s = attributes.getValue("id");
        if (s != null && !s.equals("")) {
            message.setItemId(s);
        }
        
        s = attributes.getValue("text");
        if (s != null && !s.equals("")) {
            message.setText(s);
        }
        
        s = attributes.getValue("marginTop");
        if (s != null && !s.equals("")) {
            message.setMarginTop(s);
        }

        s = attributes.getValue("marginLeft");
        if (s != null && !s.equals("")) {
            message.setMarginLeft(s);
        }
        
        s = attributes.getValue("style");
        if (s != null && !s.equals("")) {
            message.setStyle(s);
        }  
        
        s = attributes.getValue("lineSpacing");
        if (s != null && !s.equals("")) {
            message.setLineSpacing(s);
        }
        
    }
}
