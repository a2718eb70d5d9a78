/*
 * Records, plays, uploads, downloads and transcribes AMR voice clips, each named by an ID that
 * maps to "<id>.amr" in a "voice" folder under the app cache. One lazily created instance holds
 * the folder, recorder, speech client, a shared MediaPlayer and the registered IPrivoRiaCallback.
 * init must run first, because the file, recording and transcription methods depend on what it
 * sets up. Playback and transcription finish asynchronously and report through the callback, and
 * playing a clip that is not on disk asks the script side to download it.
 */
package com.privoria;

import android.app.Application;
import android.media.MediaPlayer;
import android.util.Log;

import com.baidu.aip.speech.AipSpeech;
import com.voice.record.MediaRecordFunc;
import com.voice.utils.HttpVoiceHelper;

import java.io.File;
import java.io.IOException;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class PrivoRiaManager {

    // 录音播放相对路径
    private File mVoiceFileDir;
    // 录音
    private MediaRecordFunc mMediaRecordFunc;
    private AipSpeech mClient;
    // 播放
    private MediaPlayer mediaPlayer = null;
    private IPrivoRiaCallback mbdVoiceCallback;
    /**
     * ID of the last clip that playVoice found missing and sent for download; each such call
     * overwrites it.
     */
    public static String playRecordedFileId;

    private static PrivoRiaManager mInstance = null;

    private PrivoRiaManager() {

    }

    /**
     * Builds the instance on first use. The second null check inside the lock keeps two threads
     * that both saw null from each creating one.
     */
    public static PrivoRiaManager getInstance() {
        if (mInstance == null) {
            synchronized (PrivoRiaManager.class) {
                if (mInstance == null) {
                    mInstance = new PrivoRiaManager();
                }
            }
        }
        return mInstance;
    }

    public int init(Application application, String APP_ID, String API_KEY, String SECRET_KEY) {
        try {
            mMediaRecordFunc = MediaRecordFunc.getInstance();
            mVoiceFileDir = new File(application.getCacheDir() + "/voice");

            if (!mVoiceFileDir.exists()) {
                mVoiceFileDir.mkdir();
            } else if (mVoiceFileDir.isFile()) {
                mVoiceFileDir.mkdir();
            }

            mClient = new AipSpeech(APP_ID, API_KEY, SECRET_KEY);

            // 设置网络连接超时时间，单位（ms）毫秒
            mClient.setConnectionTimeoutInMillis(6 * 1000);
            // 设置socket超时时间，单位（ms）毫秒
            mClient.setSocketTimeoutInMillis(60 * 1000);
            return PrivoRiaErrorCode.ON_VOICE_SUCC;
        } catch (Exception e) {
            Log.e("PrivoRiaManager init  Exception ", e.getMessage(), e);
            return PrivoRiaErrorCode.ON_VOICE_ERROR;
        }
    }


    /**
     * Any exception, including a null pointer when init has not run, becomes ON_VOICE_ERROR.
     * Success requires the recorder to return its SUCCESS code for the new .amr path.
     */
    public int startRecord(String voiceFileID) {
        try {
            if (!isInVoiceDir(voiceFileID)) {
                return PrivoRiaErrorCode.ON_VOICE_ERROR;
            }
            // 1000 表示开始录音成功
            return mMediaRecordFunc.startRecordAndFile(mVoiceFileDir.getAbsolutePath() + "/" + voiceFileID + ".amr") == MediaRecordFunc.SUCCESS
                    ? PrivoRiaErrorCode.ON_VOICE_SUCC : PrivoRiaErrorCode.ON_VOICE_ERROR;
        } catch (Exception e) {
            return PrivoRiaErrorCode.ON_VOICE_ERROR;
        }
    }


    public int stopRecord() {
        try {
            mMediaRecordFunc.stopRecordAndFile();
            return PrivoRiaErrorCode.ON_VOICE_SUCC;
        } catch (Exception e) {
            Log.e("PrivoRiaManager stopRecord Exception ", e.getMessage(), e);
            return PrivoRiaErrorCode.ON_VOICE_ERROR;
        }
    }


    /**
     * Returns once preparation is scheduled, or -100 when the clip must first be downloaded. Start
     * and finish arrive through the callback.
     */
    public int playVoice(String voiceFileID) {

        if (!isInVoiceDir(voiceFileID)) {
            return PrivoRiaErrorCode.ON_VOICE_ERROR;
        }

        final File playFile = new File(mVoiceFileDir.getAbsolutePath() + "/" + voiceFileID + ".amr");

        // A missing file is not treated as an error. The id is stored, the script is asked to
        // download it, and -100 is returned, which has no constant in PrivoRiaErrorCode.
        if (!playFile.exists()) {
            // 回调调用下载语音文件
            playRecordedFileId = voiceFileID;
            Cocos2dxActivity.callLuaGlobalFunction("downloadVoiceFile", voiceFileID);
            Log.d("privoRiaUtil", "播放语音文件不存在，正在下载");
            return -100;

        } else {
            try {
                if (mediaPlayer == null) {
                    mediaPlayer = new MediaPlayer();
                }

                // A clip still playing is stopped and its player replaced. stop does not fire the
                // completion listener, so no onPlayVoiceFinish is sent for the cut-off clip.
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = new MediaPlayer();
                }
                // A player still preparing, or done with an earlier clip, goes back to idle for the
                // new one.
                mediaPlayer.reset();

                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // Releases and clears the shared player, so the next playVoice creates a
                        // fresh one and a later stopPlayVoice finds null.
                        mediaPlayer.release();
                        mediaPlayer = null;
                        if (mbdVoiceCallback != null)
                            mbdVoiceCallback.onPlayVoiceFinish(voiceFileID);
                    }

                });

                mediaPlayer.setDataSource(mVoiceFileDir.getAbsolutePath() + "/" + voiceFileID + ".amr");

                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        if (mbdVoiceCallback != null)
                            mbdVoiceCallback.onPlayVoiceStart(voiceFileID);
                        mp.start();
                    }
                });

                // Preparation completes later in the prepared listener, so ON_VOICE_SUCC here
                // means playback is scheduled, not started. Failures thrown by setDataSource or
                // prepareAsync become ON_VOICE_ERROR.
                mediaPlayer.prepareAsync();
                return PrivoRiaErrorCode.ON_VOICE_SUCC;
            } catch (Exception e) {
                return PrivoRiaErrorCode.ON_VOICE_ERROR;
            }
        }
    }


    /**
     * The player is released even if it is still preparing, so a pending clip never starts. A null
     * player (never created, or released after completion) throws and is reported as ON_VOICE_ERROR.
     */
    public int stopPlayVoice() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.release();
            mediaPlayer = null;
            return PrivoRiaErrorCode.ON_VOICE_SUCC;
        } catch (Exception e) {
            return PrivoRiaErrorCode.ON_VOICE_ERROR;
        }
    }


    public int uploadVoiceFile(String uploadURL, String fileID) {
        if (!isInVoiceDir(fileID)) {
            return PrivoRiaErrorCode.VOICE_OPENFILE_ERR;
        }
        final File file = new File(mVoiceFileDir.getAbsolutePath() + "/" + fileID + ".amr");

        // An empty file, such as a recording with no data written, is reported as
        // VOICE_OPENFILE_ERR instead of being uploaded. Success reflects only this check.
        if (file.exists() && file.length() > 0) {
            // 网络上传语音文件 + url
            HttpVoiceHelper.doPutVoice(uploadURL, mVoiceFileDir.getAbsolutePath() + "/" + fileID + ".amr");
            return PrivoRiaErrorCode.ON_VOICE_SUCC;
        } else
            return PrivoRiaErrorCode.VOICE_OPENFILE_ERR;

    }


    public void downloadVoiceFile(String downloadURL, String fileID) {
        // A rejected ID ends here silently, with no return code and no callback.
        if (!isInVoiceDir(fileID)) {
            return;
        }

        // 网络下载语音文件 + url
        HttpVoiceHelper.doGetVoice(downloadURL, mVoiceFileDir.getAbsolutePath() + "/" + fileID + ".amr");
    }


    //启动子线程调用语音转文本服务
    public int speechToText(final String fileID) {
        if (!isInVoiceDir(fileID)) {
            return PrivoRiaErrorCode.ON_VOICE_ERROR;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The blocking network call runs on this thread, using the 6 s connect and 60 s
                // socket timeouts set in init. "amr" and 16000 give the format and sample rate.
                JSONObject asrRes = mClient.asr(mVoiceFileDir.getAbsolutePath() + "/" + fileID + ".amr", "amr", 16000, null);

                String text = "";
                try {
                    // A reply with err_no 0 and result ["hi"] yields SUCC with "hi". Any other
                    // err_no yields ERROR with empty text. A missing err_no or result field throws
                    // into the catch, which also sends ERROR.
                    int err_no = asrRes.getInt("err_no");
                    if (err_no == 0) {
                        text = asrRes.getJSONArray("result").getString(0);
                        if (mbdVoiceCallback != null)
                            mbdVoiceCallback.onSpeechToText(PrivoRiaErrorCode.ON_SPEECH_TO_TEXT_SUCC, fileID, text);

                    } else {
                        if (mbdVoiceCallback != null)
                            mbdVoiceCallback.onSpeechToText(PrivoRiaErrorCode.ON_SPEECH_TO_TEXT_ERROR, fileID, text);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    text = "";
                    if (mbdVoiceCallback != null)
                        mbdVoiceCallback.onSpeechToText(PrivoRiaErrorCode.ON_SPEECH_TO_TEXT_ERROR, fileID, text);
                }
            }
        }).start();
        // Returned as soon as the thread starts, before any transcription; the outcome comes only
        // through onSpeechToText.
        return PrivoRiaErrorCode.ON_VOICE_SUCC;
    }


    public void setCallback(IPrivoRiaCallback callback) {
        mbdVoiceCallback = callback;
    }

    public IPrivoRiaCallback getCallback() {
        return mbdVoiceCallback;
    }

    private boolean isInVoiceDir(String fileID) {
        try {
            String base = mVoiceFileDir.getCanonicalPath() + File.separator;
            // Canonical form resolves ".." and links, and the trailing separator keeps a sibling
            // such as "voice2" from passing as "voice". With the folder at /c/voice, ID "../a"
            // gives /c/a.amr, which lacks the "/c/voice/" prefix, so it is refused.
            return new File(mVoiceFileDir, fileID + ".amr").getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Gives an empty string rather than null when init has not set the folder.
     */
    public String getVoicesDirPath() {
        String voiceDir = "";
        if (mVoiceFileDir != null)
            voiceDir = mVoiceFileDir.getAbsolutePath();
        return voiceDir;
    }

}
