package com.tencent.gcloud.voice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/**
 * Stand-in for the GCloud voice engine, which can't be had here (its native library and servers
 * are not available); every call answers SUCC. Calls given a path really write or read that file,
 * and answer OPENFILE_ERR when they can't.
 */
public class GCloudVoiceEngine {

	public static final int SUCC = 0;
	public static final int OPENFILE_ERR = 0x1008;

	// AMR file header, standing in for recorded or downloaded voice data
	private static final byte[] HEADER = "#!AMR\n".getBytes();

	private static final GCloudVoiceEngine instance = new GCloudVoiceEngine();

	public static GCloudVoiceEngine getInstance() {
		return instance;
	}

	public int SetAppInfo(String appId, String appKey, String openId) { return SUCC; }

	public int Init() { return SUCC; }

	public int SetMode(int mode) { return SUCC; }

	public int SetMicVolume(int vol) { return SUCC; }

	public int SetSpeakerVolume(int vol) { return SUCC; }

	public int SetNotify(IGCloudVoiceNotify notify) { return SUCC; }

	public int Resume() { return SUCC; }

	public int Pause() { return SUCC; }

	public int JoinTeamRoom(String roomName, int msTimeout) { return SUCC; }

	public int JoinNationalRoom(String roomName, int role, int msTimeout) { return SUCC; }

	public int OpenMic() { return SUCC; }

	public int CloseMic() { return SUCC; }

	public int OpenSpeaker() { return SUCC; }

	public int CloseSpeaker() { return SUCC; }

	public int QuitRoom(String roomName, int msTimeout) { return SUCC; }

	public int Poll() { return SUCC; }

	public int ApplyMessageKey(int msTimeout) { return SUCC; }

	public int SpeechToText(String fileID, int msTimeout, int language) { return SUCC; }

	public int StartRecording(String filePath) { return write(filePath); }

	public int StopRecording() { return SUCC; }

	public int UploadRecordedFile(String filePath, int msTimeout) { return read(filePath); }

	public int DownloadRecordedFile(String fileID, String downloadFilePath, int msTimeout) {
		return write(downloadFilePath);
	}

	public int PlayRecordedFile(String downloadFilePath) { return read(downloadFilePath); }

	public int StopPlayFile() { return SUCC; }

	public int GetFileParam(String filepath, Integer bytes, Float seconds) {
		return new File(filepath).length() > 0 ? SUCC : OPENFILE_ERR;
	}

	public int ChangeRole(int role) { return SUCC; }

	public int GetMicLevel() { return SUCC; }

	public int GetSpeakerLevel() { return SUCC; }

	private static int write(String path) {
		try (FileOutputStream out = new FileOutputStream(path)) {
			out.write(HEADER);
			return SUCC;
		} catch (IOException e) {
			return OPENFILE_ERR;
		}
	}

	private static int read(String path) {
		try {
			Files.readAllBytes(new File(path).toPath());
			return SUCC;
		} catch (IOException e) {
			return OPENFILE_ERR;
		}
	}
}
