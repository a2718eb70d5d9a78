/*
 * Forwards voice operations to one of two backend utilities and passes their int status back
 * unchanged. Room, microphone, speaker and mode calls are gated by mRealtimeTalkType and only ever
 * reach RalviDorUtil. Recorded-voice calls (record, play, stop, length, speech-to-text, role
 * change) are gated by mVoiceType. Both flags are static and shared, so a setter call changes
 * routing for every later call from any caller.
 */
package com.manager.voice;

import com.privoria.utils.LuaJavaPrivoRiaUtil;
import com.ralvidor.utils.RalviDorUtil;

/**
 * Routes voice calls to RalviDorUtil or LuaJavaPrivoRiaUtil according to two static type flags, both
 * 1 by default. When the selected type has no backend for a call, the call returns STATE_ERROR.
 */
public class VoiceCenterManager {
	
	/**
	 * Every method here returns this value when no backend handles the call.
	 */
	public static final int STATE_ERROR = -26208;
	
	/**
	 * Recording and playback go to RalviDorUtil for 1 and LuaJavaPrivoRiaUtil for 2. Any other value
	 * yields STATE_ERROR.
	 */
	private static int mVoiceType = 1;
	
	/**
	 * Selects the backend for room, mic, speaker and mode calls. Only 1 is handled, routing to
	 * RalviDorUtil, so any other value makes those calls return STATE_ERROR.
	 */
	private static int mRealtimeTalkType = 1;
	
	/**
	 * The value is stored unchecked and applies from the next recording or playback call. An
	 * unsupported type makes those calls return STATE_ERROR.
	 */
	public static void setVoiceType(int voiceType) {
		mVoiceType = voiceType;
	}
	
	/**
	 * Stored unchecked like setVoiceType. Anything but 1 turns every real-time call into
	 * STATE_ERROR.
	 */
	public static void setRealtimeTalkType(int realtimeTalkType) {
		mRealtimeTalkType = realtimeTalkType;
	}
	
	public static int joinNationalRoom(final String roomId, final String openId) {
		// The preset error is what comes back when the flag is not 1, since no backend is
		// contacted then.
		int state = STATE_ERROR;
		if(mRealtimeTalkType == 1){
			state = RalviDorUtil.joinNationalRoom(roomId, openId);
		}
		return state;
	}

	public static int joinTeamRoom(final String roomId) {
		int state = STATE_ERROR;
		if(mRealtimeTalkType == 1){
			state = RalviDorUtil.joinTeamRoom(roomId);
		}
		return state;
	}

	public static int openMic() {
		int state = STATE_ERROR;
		if(mRealtimeTalkType == 1){
			state = RalviDorUtil.openMic();
		}
		return state;
	}

	public static int closeMic() {
		int state = STATE_ERROR;
		if(mRealtimeTalkType == 1){
			state = RalviDorUtil.closeMic();
		}
		return state;
	}

	public static int openSpeaker() {
		int state = STATE_ERROR;
		if(mRealtimeTalkType == 1){
			state = RalviDorUtil.openSpeaker();
		}
		return state;
	}

	public static int closeSpeaker() {
		int state = STATE_ERROR;
		if(mRealtimeTalkType == 1){
			state = RalviDorUtil.closeSpeaker();
		}
		return state;
	}

	public static int quitRoom(final String roomId) {
		int state = STATE_ERROR;
		if(mRealtimeTalkType == 1){
			state = RalviDorUtil.quitRoom(roomId);
		}
		return state;
	}
	
	public static int setToSTTMode(){
		int state = STATE_ERROR;
		if(mRealtimeTalkType == 1){
			state = RalviDorUtil.setToSTTMode();
		}
		return state;
	}
	
	public static int setToRealTime(){
		int state = STATE_ERROR;
		if(mRealtimeTalkType == 1){
			state = RalviDorUtil.setToRealTime();
		}
		return state;
	}
	
	
	/**
	 * 播放录音的文件
	 */
	public static int playRecordedFile(String fileID){
		int state = STATE_ERROR;
		// Type 1 and type 2 name the call differently (playRecordedFile vs playVoice) but both
		// take the same fileID.
		if(mVoiceType == 1){
			state = RalviDorUtil.playRecordedFile(fileID);
		}else if(mVoiceType == 2){
			state = LuaJavaPrivoRiaUtil.playVoice(fileID);
		}
		return state;
	}
	
	/**
	 * 停止播放文件
	 */
	public static int stopPlayFile(){
		int state = STATE_ERROR;
		if(mVoiceType == 1){
			state = RalviDorUtil.stopPlayFile();
		}else if(mVoiceType == 2){
			state = LuaJavaPrivoRiaUtil.stopPlayVoice();
		}
		return state;
	}
	
	public static int getVoiceLength(String fileID){
		// Unlike the other methods, the fallback here is 0 rather than STATE_ERROR. For type 2 the
		// branch leaves length at 0, so 0 can mean either no data or no handler.
		int length = 0;
		if(mVoiceType == 1){
			length = RalviDorUtil.getVoiceLength(fileID);
		}else if(mVoiceType == 2){
		}
		return length;
	}
	
	/**
	 * 切换角色
	 */
	public static int changeRole(int roleType){
		// Gated on mVoiceType, not the real-time flag. Only type 1 has a backend, so type 2
		// returns STATE_ERROR.
		int state = STATE_ERROR;
		if(mVoiceType == 1){
			state = RalviDorUtil.changeRole(roleType);
		}
		return state;
	}
	
	/**
	 * 开始录入声音
	 */
	public static int startRecording(String fileID){
		// fileID is used only by type 2. RalviDorUtil records without it.
		int state = STATE_ERROR;
		// Type 1 ignores fileID, while type 2 passes it to startRecord.
		if(mVoiceType == 1){
			state = RalviDorUtil.startRecording();
		}else if(mVoiceType == 2){
			state = LuaJavaPrivoRiaUtil.startRecord(fileID);
		}
		return state;
	}
	
	/**
	 * 停止录入声音
	 */
	public static int stopRecording(){
		int state = STATE_ERROR;
		if(mVoiceType == 1){
			state = RalviDorUtil.stopRecording();
		}else if(mVoiceType == 2){
			state = LuaJavaPrivoRiaUtil.stopRecord();
		}
		return state;
	}
	
	/**
	 * 语音转文字
	 */
	public static int speechToText(String fileID){
		int state = STATE_ERROR;
		if(mVoiceType == 1){
			state = RalviDorUtil.speechToText(fileID);
		}else if(mVoiceType == 2){
			state = LuaJavaPrivoRiaUtil.speechToText(fileID);
		}
		return state;
	}
}
