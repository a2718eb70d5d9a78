package com.privoria.utils;

import android.app.Application;

import com.privoria.PrivoRiaManager;
import com.privoria.IPrivoRiaCallback;

/**
 * Static facade over PrivoRiaManager for the script side. Call init with the Application before
 * registerPrivoRiaManager, which passes it on to PrivoRiaManager.init.
 */
public class LuaJavaPrivoRiaUtil {

    private static PrivoRiaManager mPrivoRiaManager;
    /**
     * This eager instance is what fills mPrivoRiaManager. It is created during class
     * initialization, before any static method here runs.
     */
    private static final LuaJavaPrivoRiaUtil mInstance = new LuaJavaPrivoRiaUtil();
    private static Application mApplication;

    private LuaJavaPrivoRiaUtil() {
        mPrivoRiaManager = PrivoRiaManager.getInstance();
    }


    public static void init(Application application) {
        mApplication = application;
    }

    /**
     * If init was not called first, mApplication is null and PrivoRiaManager.init returns
     * ON_VOICE_ERROR.
     */
    public static int registerPrivoRiaManager(String APP_ID, String API_KEY, String SECRET_KEY) {
        return mPrivoRiaManager.init(mApplication, APP_ID, API_KEY, SECRET_KEY);
    }

    public static int startRecord(String voiceFileID) {
        return mPrivoRiaManager.startRecord(voiceFileID);
    }

    public static int stopRecord() {
        return mPrivoRiaManager.stopRecord();
    }

    public static int playVoice(String voiceFileID) {
        return mPrivoRiaManager.playVoice(voiceFileID);
    }

    public static int stopPlayVoice() {
        return mPrivoRiaManager.stopPlayVoice();
    }

    public static int speechToText(String voiceFileID) {
        return mPrivoRiaManager.speechToText(voiceFileID);
    }

    public static void setCallback(IPrivoRiaCallback callback) {
        mPrivoRiaManager.setCallback(callback);
    }

    public static boolean isSetCallback() {
        return mPrivoRiaManager.getCallback() != null;
    }

    public static int uploadVoiceFile(String uploadURL, String fileID) {
        return mPrivoRiaManager.uploadVoiceFile(uploadURL, fileID);
    }

    public static void downloadVoiceFile(String downloadURL, String fileID) {
        mPrivoRiaManager.downloadVoiceFile(downloadURL, fileID);
    }
}
