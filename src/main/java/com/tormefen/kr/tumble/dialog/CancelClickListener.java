/*
 * Passes the owning SyncProgressDialog's dialog field to its onCancel; no Dialog is stored here.
 */
package com.tormefen.kr.tumble.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final SyncProgressDialog owner;

    CancelClickListener(SyncProgressDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.onCancel(this.owner.dialog);
    }
}
