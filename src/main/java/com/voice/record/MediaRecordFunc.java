/*
 * Wraps one shared MediaRecorder. getInstance lazily creates the single instance.
 * startRecordAndFile first ends any held recording, then sets up and starts a fresh recorder for
 * the given path. stopRecordAndFile ends and frees whatever the mMediaRecorder field holds.
 */
package com.voice.record;

import android.media.MediaRecorder;
import android.util.Log;

/**
 * Records the microphone to an AMR-NB file. One recording at a time; starting a new one stops the
 * current one first.
 */
public class MediaRecordFunc {

    public static final int SUCCESS = 1000;
    public static final int E_START = 1001;

    private static MediaRecordFunc mInstance;
    private MediaRecorder mMediaRecorder;

    private MediaRecordFunc() {
    }

    public static synchronized MediaRecordFunc getInstance() {
        if (mInstance == null) {
            mInstance = new MediaRecordFunc();
        }
        return mInstance;
    }

    /**
     * Answers SUCCESS or E_START. The recorder is stored only after start succeeds, so after a
     * failed start the field stays null and the half-set-up recorder is already released. Any
     * exception thrown by the opening stopRecordAndFile call leaves this method before a new
     * recorder is built.
     */
    public int startRecordAndFile(String path) {
        stopRecordAndFile();
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            Log.e("MediaRecordFunc", "start recording failed", e);
            recorder.release();
            return E_START;
        }
        mMediaRecorder = recorder;
        return SUCCESS;
    }

    public void stopRecordAndFile() {
        if (mMediaRecorder != null) {
            // MediaRecorder.stop can throw a RuntimeException. The finally block still releases
            // the recorder and clears the field, so the next start begins clean, and the exception
            // then reaches the caller.
            try {
                mMediaRecorder.stop();
            } finally {
                mMediaRecorder.release();
                mMediaRecorder = null;
            }
        }
    }
}
