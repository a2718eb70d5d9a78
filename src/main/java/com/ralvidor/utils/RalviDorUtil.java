/*
 * Static wrapper around the single GCloudVoiceEngine, loaded with its native library when the
 * class initialises, plus file handling for recorded voice messages. initRalviDor sets app info
 * and starts real-time mode at full volume. initRecordingFile must run before the recording,
 * upload and file-id methods, since they use recordingFile or its directory and throw
 * NullPointerException until it is set. Downloaded or saved messages live beside the recording as
 * id plus ".dat". Most methods return the engine's code unchanged.
 */
package com.ralvidor.utils;

import android.content.Context;
import android.util.Log;

import com.privoria.PrivoRiaErrorCode;
import com.ralvidor.IRalvidorCallback;
import com.tencent.gcloud.voice.GCloudVoiceEngine;
import com.tencent.gcloud.voice.IGCloudVoiceNotify;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class RalviDorUtil {

	private static final String TAG = "RalviDorUtil";

	/**
	 * Set by initRecordingFile and shared by every caller through this public static field.
	 */
	public static File recordingFile;
	/**
	 * Holds the last id whose play request had to start a download instead of playing.
	 */
	public static String playRecordedFileId;
	private static GCloudVoiceEngine engine = null;
	private static IRalvidorCallback _callbackNotify;
	
	private RalviDorUtil(){}

	static {
		// If the native library can't be loaded, class initialisation fails and no method here can
		// run.
		System.loadLibrary("GCloudVoice");
		engine = GCloudVoiceEngine.getInstance();
	}
	
	/**
	 * 
	 * 注册APPID和AKey
	 * 
	 * @return
	 */
	public static int initRalviDor(String roleId, String app_id, String app_key) {
		// Returns the Init result; mode 0 and both volumes at 100 are applied whatever that result
		// is.
		engine.SetAppInfo(app_id, app_key,roleId);
		int nRet = engine.Init();
		engine.SetMode(0);
		engine.SetMicVolume(100);
		engine.SetSpeakerVolume(100);
		return nRet;
	}

	/**
	 * Creates a voice folder in the cache dir when absent and points recordingFile at the given
	 * name inside it. Any old file of that name is deleted, so each recording starts empty.
	 */
	public static void initRecordingFile(Context context,String filename) {
		File voiceDir = new File(context.getCacheDir() + "/voice");
		if (!voiceDir.exists()) {
			voiceDir.mkdir();
			
		} else {
			if (voiceDir.isFile()) {
				voiceDir.mkdir();
			}
		}
		recordingFile = new File(voiceDir, filename);
		deleteRecordingFile();
	}
	
	
	
	/**
	 * Keeps the callback for getCallbackNotity and isSetCallbackNotify, and returns the engine's
	 * SetNotify result.
	 */
	public static int setCallbackNotity(IRalvidorCallback callbackNotify){
		_callbackNotify = callbackNotify;
		return engine.SetNotify(callbackNotify);
	}

	public static IGCloudVoiceNotify getCallbackNotity(){
		return _callbackNotify;
	}
	
	public static boolean isSetCallbackNotify(){
		return _callbackNotify != null;
	}
	
	//resume gv
	public static int resume() {
		return engine.Resume();
	}
	
	public static int pause() {
		return engine.Pause();
	}
	/**
	 * 
	 * 修改模式 0是实时语音
	 */
	public static void changeRalviDorMode(int mode) {
		engine.SetMode(mode);
	}

	public static int joinTeamRoom(String roomName) {
		return engine.JoinTeamRoom(roomName, 6000);
	}

	/**
	 * teamID must be a decimal integer string, or Integer.parseInt throws NumberFormatException
	 * before the engine is called.
	 */
	public static int joinNationalRoom(String roomName,String teamID) {
		return engine.JoinNationalRoom(roomName,Integer.parseInt(teamID),5000);
	}
	
	/**
	 * 
	 * 开麦
	 */
	public static int openMic() {
		return engine.OpenMic();
	}

	/**
	 * 
	 * 关麦
	 */
	public static int closeMic() {
		return engine.CloseMic();
	}

	/**
	 * 
	 * 开启扬声器
	 */
	public static int openSpeaker() {

		return engine.OpenSpeaker();
	}

	/**
	 * 
	 * 关闭扬声器
	 */
	public static int closeSpeaker() {
		return engine.CloseSpeaker();
	}

	/**
	 * 
	 * 退出房间
	 */
	public static int quitRoom(String roomName) {
		return engine.QuitRoom(roomName, 5000);
	}

	public static int poll() {
		return engine.Poll();
	}

	public static int applyMessageKey(int nPrivilege) {
		return engine.ApplyMessageKey(nPrivilege);
	}

	/**
	 * Mode 2 is the one playRecordedFile switches to before playback.
	 */
	public static int setToSTTMode() {
		return engine.SetMode(2);
	}

	public static int setToRealTime() {
		return engine.SetMode(0);
	}

	/**
	 * 
	 * 语音转文字
	 * 
	 * @param path
	 */
	public static int speechToText(String path) {
		return engine.SpeechToText(path, 10000, 0);
	}

	public static int startRecording() {
		return engine.StartRecording(recordingFile.getAbsolutePath());
	}

	public static int stopRecording() {
		return engine.StopRecording();
	}

	public static int uploadRecordedFile() {
		// An absent or empty recording is not uploaded and VOICE_OPENFILE_ERR is returned. Download
		// and play return the same code for a rejected file id.
		if (recordingFile.exists() && recordingFile.length() > 0L) {
			return engine.UploadRecordedFile(recordingFile.getAbsolutePath(),
					10000);
		}
		return PrivoRiaErrorCode.VOICE_OPENFILE_ERR;
	}

	public static int downloadRecordedFile(String remotePath) {
		Log.d("RalvidorUtil", "downloadRecordedFile"); 
		File target = voiceFile(remotePath);
		if (target == null) {
			return PrivoRiaErrorCode.VOICE_OPENFILE_ERR;
		}
		return engine.DownloadRecordedFile(remotePath, target.getPath(), 10000); 
	}

	/**
	 * Maps an id to id plus ".dat" in the recording's directory and returns null when the
	 * canonical path leaves that directory. For example "abc" gives voice/abc.dat, while "../x"
	 * resolves outside it and is rejected. The trailing separator on base stops a sibling folder
	 * whose name starts with the same text from matching.
	 */
	private static File voiceFile(String fileId) {
		File dir = recordingFile.getParentFile();
		File file = new File(dir, fileId + ".dat");
		try {
			String base = dir.getCanonicalPath() + File.separator;
			if (!file.getCanonicalPath().startsWith(base)) {
				return null;
			}
		} catch (IOException e) {
			return null;
		}
		return file;
	}

	/**
	 * Returns -100 when the file is not yet local: the id is stored in playRecordedFileId and a
	 * download is started, and the download's result is discarded. The switch to mode 2 happens
	 * even when the id is rejected.
	 */
	public static int playRecordedFile(String remotePath) {

		// 播放之前切换到语音消息模式
		setToSTTMode();
		int nResult = 0;
		File target = voiceFile(remotePath);
		if (target == null) {
			return PrivoRiaErrorCode.VOICE_OPENFILE_ERR;
		}
		if (!target.exists()) {
			// 未下载提交下载任务
			playRecordedFileId = remotePath;
			downloadRecordedFile(remotePath);
			nResult = -100;
		} else {
			nResult = engine.PlayRecordedFile(target.getPath());
		}
		return nResult;
	} 

	public static int stopPlayFile() {
		return engine.StopPlayFile();
	}

	/**
	 * Returns 0 for a rejected id without calling the engine.
	 */
	public static int getVoiceLength(String remotePath) {
		Integer bytes = new Integer(12);
		Float duration = new Float(0.1F);
		File target = voiceFile(remotePath);
		if (target == null) {
			return 0;
		}
		engine.GetFileParam(target.getPath(), bytes, duration);
		return duration.intValue();
	}

	public static int getCurrVoiceLength() {
		Integer bytes = new Integer(12);
		Float duration = new Float(0.1F);
		engine.GetFileParam(recordingFile.getAbsolutePath(), bytes, duration);

		return duration.intValue();
	}

	public static int changeRole(int format) {
		return engine.ChangeRole(format);
	}

	public static void jLog(String type, String text) {
		Log.d(type, text);
	}

	/**
	 * Failures are swallowed, so callers can't tell whether the old recording was removed.
	 */
	public static void deleteRecordingFile() {
		try {
			if (recordingFile.exists()) {
				recordingFile.delete();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 将录音文件复制为同目录下的 fileId.dat
	 * 
	 * @param fileId
	 */
	public static void saveVoiceFile(String fileId) { 
		FileInputStream fis = null;
		FileChannel fic = null;
		FileOutputStream fos = null;
		FileChannel foc = null;
		try {
			File to = voiceFile(fileId);
			if (to == null) {
				return;
			}
			fis = new FileInputStream(recordingFile);
			fic = fis.getChannel();
			fos = new FileOutputStream(to);
			foc = fos.getChannel();
			// Copies from position 0 up to the recording's size; an existing .dat is replaced
			// because FileOutputStream truncates it on open.
			foc.transferFrom(fic, 0, fic.size());
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				fic.close();
				fis.close();
				foc.close();
				fos.close();

			} catch (Exception e) {
			}

		}
	} 

	/**
	 * 判断该语音是否已经下载过
	 * 
	 * @param fileId
	 * @return
	 */
	public static boolean isExistVoiceFile(String fileId) {
		// A rejected id counts as not downloaded.
		File file = voiceFile(fileId);
		return file != null && file.exists();
	}

	/**
	 * 
	 * 得到麦克风音量等级
	 * 
	 * @return
	 */
	public static int GetMicLevel() {

		return engine.GetMicLevel();
	}

	/**
	 * 
	 * 设置麦克风音量
	 * 
	 * @return
	 */
	public static int SetMicVolume(int level) {

		return engine.SetMicVolume(level);
	}

	/**
	 * 
	 * 得到扬声器音量等级
	 * 
	 * @return
	 */
	public static int GetSpeakerLevel() {

		return engine.GetSpeakerLevel();
	}

	/**
	 * 
	 * 设置扬声器音量
	 * 
	 * @return
	 */
	public static int SetSpeakerVolume(int level) {

		return engine.SetSpeakerVolume(level);
	}

}
