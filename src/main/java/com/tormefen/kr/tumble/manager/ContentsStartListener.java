/*
 * Start listener for the root contents element; it keeps the loader but does nothing when the
 * element starts.
 */
package com.tormefen.kr.tumble.manager;

import android.sax.StartElementListener;

import org.xml.sax.Attributes;

class ContentsStartListener implements StartElementListener {
    final ContentsLoader loader;

    ContentsStartListener(ContentsLoader loader) {
        this.loader = loader;
    }
    @Override
    public void start(Attributes attributes) {


    }
}
