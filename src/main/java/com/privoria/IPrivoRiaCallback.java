package com.privoria;

/**
 * Events from PrivoRiaManager. onSpeechToText arrives on a worker thread, and the playback events
 * come from MediaPlayer listeners.
 */
public interface IPrivoRiaCallback {
    void onPlayVoiceStart(String fileID);

    void onPlayVoiceFinish(String fileID);

    void onSpeechToText(int state, String fileID, String text);

    void onDownloadVoiceFile(String fileID, boolean ifSuccess);

    void onUploadVoiceFile(String fileID, boolean ifSuccess, int curr, int total, String url);
}
