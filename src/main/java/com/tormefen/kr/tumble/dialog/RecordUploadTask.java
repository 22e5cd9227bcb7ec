/*
 * Uploads the given records one at a time through the owning SyncProgressDialog and posts
 * MSG_PROGRESS messages to its handler, with arg1 as records done and arg2 as the total. For each
 * record the drive summary goes first unless already synced, then its unsynced events go as
 * chunks. The run ends with a total/total message and notifyFinished.
 */
package com.tormefen.kr.tumble.dialog;

import com.tormefen.kr.tumble.model.EcoDrivingResult;
import com.tormefen.kr.tumble.model.Record;
import com.tormefen.kr.tumble.model.Tumble2Data;

import java.util.Collection;

class RecordUploadTask implements Runnable {
    final SyncProgressDialog owner;
    private final Collection<Integer> records;

    RecordUploadTask(SyncProgressDialog owner, Collection<Integer> records) {
        this.owner = owner;
        this.records = records;
    }

    public void run() {
        int totalRecords = this.records.size();
        int uploadedCount = 0;
        // Posted before any work so the display starts at 0 of the total.
        owner.handler.sendMessage(owner.handler.obtainMessage(SyncProgressDialog.MSG_PROGRESS, 0, totalRecords));
        for (Integer recordId : this.records) {
            Tumble2Data record = owner.store.getTumble2(recordId.intValue());
            // Records not yet synced send their drive summary first; a failed send skips the record
            if (record.getIsSynced() != 1) {
                EcoDrivingResult eco = owner.store.getEcoDriving(recordId.intValue());
                Record recordEntry = owner.store.getRecord(recordId.intValue());
                String tumble2 = owner.formatData(record);
                String driveSummary = owner.formatDriveSummary(record, eco, recordEntry);
                if (!owner.sendDrive(tumble2, driveSummary, recordId)) {
                    continue;
                }
            }
            // Counts records whose summary was sent or already synced; failed records are not
            // counted. With three records where the second fails, progress goes 0/3, 1/3, 2/3,
            // then 3/3 at the end.
            uploadedCount++;
            Collection<StringBuffer> chunks = owner.buildEventChunks(owner.store.getUnsyncedEvents(recordId.intValue()));
            // Null means this record has no event chunks.
            if (chunks == null) {
                owner.handler.sendMessage(owner.handler.obtainMessage(SyncProgressDialog.MSG_PROGRESS, uploadedCount, totalRecords));
            } else {
                owner.handler.sendMessage(owner.handler.obtainMessage(SyncProgressDialog.MSG_PROGRESS, uploadedCount, totalRecords));
                for (StringBuffer chunk : chunks) {
                    try {
                        // A 10 ms pause precedes each chunk; an interruption is swallowed and
                        // sending goes on.
                        Thread.sleep(10);
                    } catch (InterruptedException e) {
                    }
                    owner.sendDriveDetail(chunk.toString(), recordId, uploadedCount);
                }
                owner.handler.sendMessage(owner.handler.obtainMessage(SyncProgressDialog.MSG_PROGRESS, uploadedCount, totalRecords));
            }
        }
        // Sent whatever the count reached, so the bar always ends full; with an empty collection
        // the messages are 0/0 twice.
        owner.handler.sendMessage(owner.handler.obtainMessage(SyncProgressDialog.MSG_PROGRESS, totalRecords, totalRecords));
        owner.notifyFinished();
    }
}
