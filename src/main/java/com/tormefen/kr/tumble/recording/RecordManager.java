/*
 * start opens a clip and its first part. Each part posts this Runnable on the handler one minute
 * ahead, and run finishes the part and starts the next, in a new clip under event recording.
 * recordEvent and stop remove that pending post first, so a part is not finished twice. The camera
 * is unlocked for MediaRecorder while a part records and locked when it ends. recorder is set
 * while a part records and null otherwise, which finishPart and recordEvent check.
 */
package com.tormefen.kr.tumble.recording;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.common.library.core.log.LogUtil;
import com.tormefen.kr.tumble.model.AutoDeleteMode;
import com.tormefen.kr.tumble.model.RecordingType;
import com.tormefen.kr.tumble.model.TumblePrefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Blackbox recorder. A clip is recorded in parts of one minute under KiaTumble in external
 * storage, named <yyyyMMddHHmmss>_<n>.mp4 after the clip's start; an event ends the clip with its
 * part named <yyyyMMddHHmmss>_<n>_A.mp4. With event recording only event clips are kept. Before
 * each part the oldest clips are deleted to stay within the storage size, or, without auto
 * delete, recording stops.
 */
public class RecordManager implements Runnable {
    /**
     * The delay between a part's start and run.
     */
    private static final long PART_MILLIS = 60000;

    private final Context context;
    private final Camera camera;
    private final SurfaceHolder holder;
    /**
     * Created on the thread that builds the manager, so run executes on that thread's looper.
     */
    private final Handler handler = new Handler();
    private MediaRecorder recorder;
    private FileOutputStream output;
    private File partFile;
    private long clipStart;
    /**
     * Counts parts within the current clip. startPart increments it before naming, so the first
     * part is _1.
     */
    private int part;
    /**
     * Read each time a part starts, so setFrameRate takes effect from the next part.
     */
    private int frameRate = 6;
    private boolean backgroundRecording;

    public RecordManager(Context context, Camera camera, SurfaceHolder holder) {
        this.context = context;
        this.camera = camera;
        this.holder = holder;
    }

    public void setBackgroundRecording(boolean backgroundRecording) {
        this.backgroundRecording = backgroundRecording;
    }

    public boolean isBackgroundRecording() {
        return backgroundRecording;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void start() {
        newClip();
        startPart();
    }

    public void stop() {
        // Removing the pending run first keeps it from starting a new part after the stop.
        handler.removeCallbacks(this);
        // false: the last part is kept as a normal part, or deleted under event recording.
        finishPart(false);
    }

    /**
     * Ends the clip being recorded as an event clip and goes on with a new clip.
     */
    public void recordEvent() {
        // With no part recording (before start, after stop or after a failed start), an event does
        // nothing.
        if (recorder == null) {
            return;
        }
        handler.removeCallbacks(this);
        // Only the part recorded so far gets the _A name; earlier parts of the clip keep theirs.
        finishPart(true);
        newClip();
        startPart();
    }

    /**
     * The part has run its minute: the next part follows.
     */
    public void run() {
        finishPart(false);
        // Under event recording every minute starts a new clip, since finishPart has just deleted
        // the ended part. Otherwise the parts of one clip keep counting up.
        if (TumblePrefs.getRecordType(context) == RecordingType.EVENT) {
            newClip();
        }
        startPart();
    }

    /**
     * Example: with clipStart at 10000 ms and an event at 10300 ms, the new clip takes 11000 ms,
     * one second later. Its seconds-based name therefore differs.
     */
    private void newClip() {
        // A new clip never takes the stamp of the one before it.
        clipStart = Math.max(System.currentTimeMillis(), clipStart + 1000);
        part = 0;
    }

    private void startPart() {
        File dir = new File(Environment.getExternalStorageDirectory(), "KiaTumble");
        dir.mkdirs();
        // If room cannot be made, no part starts and no run is posted, so recording stays stopped
        // until start is called again.
        if (!makeRoom(dir)) {
            return;
        }
        part++;
        // Locale.US keeps the digits ASCII whatever the device locale. The name sorting in
        // makeRoom depends on that.
        String stamp = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(clipStart));
        partFile = new File(dir, stamp + "_" + part + ".mp4");
        try {
            // The recorder writes through this stream's descriptor, and finishPart closes it.
            output = new FileOutputStream(partFile);
            // unlock lets MediaRecorder take the camera; finishPart locks it again.
            camera.unlock();
            recorder = new MediaRecorder();
            // The setters follow MediaRecorder's required order: sources, then format, then
            // encoders, size and rate, then output, then prepare and start.
            recorder.setCamera(camera);
            recorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            recorder.setVideoSize(640, 480);
            recorder.setVideoFrameRate(frameRate);
            recorder.setOutputFile(output.getFD());
            recorder.setPreviewDisplay(holder.getSurface());
            recorder.prepare();
            recorder.start();
            // Posted only after start succeeds, so a failed part schedules no next part.
            handler.postDelayed(this, PART_MILLIS);
        } catch (Exception e) {
            LogUtil.error("Blackbox recording failed: " + e);
            // Goes through the usual cleanup when the recorder was already created.
            finishPart(false);
        }
    }

    private void finishPart(boolean event) {
        if (recorder == null) {
            return;
        }
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            // stopped before any frame was written
        }
        // The recorder is released and nulled here, so later calls see no part recording.
        recorder.release();
        recorder = null;
        camera.lock();
        try {
            output.close();
        } catch (IOException e) {
        }
        if (event) {
            // For example, stamp_3.mp4 becomes stamp_3_A.mp4.
            partFile.renameTo(new File(partFile.getParent(), partFile.getName().replace(".mp4", "_A.mp4")));
        } else if (TumblePrefs.getRecordType(context) == RecordingType.EVENT) {
            // Under event recording, a part that ended without an event is not kept.
            partFile.delete();
        }
    }

    private boolean makeRoom(File dir) {
        // The stored size is treated as megabytes: for example, 500 gives 524288000 bytes.
        long room = TumblePrefs.getMaxSize(context) * 1024L * 1024L;
        File[] files = dir.listFiles();
        Arrays.sort(files);
        // used sums every file in the directory, event clips included.
        long used = 0;
        for (File file : files) {
            used += file.length();
        }
        // Names start with the clip's stamp, so the oldest clips come first; a clip goes with all its parts.
        for (int i = 0; i < files.length && (used > room || (i > 0 && files[i].getName().startsWith(files[i - 1].getName().substring(0, 14)))) && TumblePrefs.getAutoDeleteMode(context) == AutoDeleteMode.USE; i++) {
            // Deletes from the oldest while over the limit, and keeps going while a file shares
            // the previous file's 14-character stamp. Nothing is deleted unless the mode is USE.
            // Example: limit 100 MB, used 120, first clip with parts of 15 and 10. Deleting gives
            // 105, then 95, and the loop stops at the next stamp.
            used -= files[i].length();
            files[i].delete();
        }
        // False only when auto delete is off and the files exceed the limit; startPart then
        // records nothing.
        return used <= room;
    }
}
