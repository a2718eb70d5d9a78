package com.privoria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.manager.voice.VoiceCenterManager;
import com.oblelio.fusionsdk.Recorder;
import com.privoria.utils.LuaJavaPrivoRiaUtil;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import standin.StandInServer;

/** PrivoRia's voice jobs through LuaJavaPrivoRiaUtil and VoiceCenterManager (type 2). */
@RunWith(RobolectricTestRunner.class)
public class PrivoRiaTest {

	private static final String URL = "http://127.0.0.1:18080/voice/";
	private final List<String> events = new CopyOnWriteArrayList<>();
	private File dir;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		LuaJavaPrivoRiaUtil.init(RuntimeEnvironment.getApplication());
		// Registration must answer 0, and the voice folder comes from the manager after
		// registration.
		assertEquals(0, LuaJavaPrivoRiaUtil.registerPrivoRiaManager("id", "key", "secret"));
		dir = new File(PrivoRiaManager.getInstance().getVoicesDirPath());
		LuaJavaPrivoRiaUtil.setCallback(new IPrivoRiaCallback() {
			public void onPlayVoiceStart(String id) { events.add("start " + id); }
			public void onPlayVoiceFinish(String id) { events.add("finish " + id); }
			public void onSpeechToText(int state, String id, String text) { events.add("text " + state + " " + id); }
			public void onDownloadVoiceFile(String id, boolean ok) { events.add("download " + id + " " + ok); }
			// Upload lines read like "upload v1 true 6/6", giving bytes sent over the file size.
			public void onUploadVoiceFile(String id, boolean ok, int curr, int total, String url) {
				events.add("upload " + id + " " + ok + " " + curr + "/" + total);
			}
		});
	}

	@After
	public void restoreType() {
		VoiceCenterManager.setVoiceType(1);
	}

	private void await(String event) {
		// Needs an exact line, not a prefix.
		Recorder.await(() -> events.contains(event));
	}

	@Test
	public void initMakesVoiceFolderAndRecordingStarts() {
		assertTrue(dir.isDirectory());
		VoiceCenterManager.setVoiceType(2);
		// With type 2, starting and stopping a recording both answer 0.
		assertEquals(0, VoiceCenterManager.startRecording("r1"));
		assertEquals(0, VoiceCenterManager.stopRecording());
	}

	@Test
	public void uploadThenMissingFileIsDownloadedAndPlayed() throws Exception {
		File file = new File(dir, "v1.amr");
		// With no file, upload answers VOICE_OPENFILE_ERR at once. After the six-byte "#!AMR\n" is
		// written, it answers 0 and the later callback reports 6/6.
		assertEquals(PrivoRiaErrorCode.VOICE_OPENFILE_ERR, LuaJavaPrivoRiaUtil.uploadVoiceFile(URL + "v1.amr", "v1"));
		Files.write(file.toPath(), "#!AMR\n".getBytes());
		assertEquals(0, LuaJavaPrivoRiaUtil.uploadVoiceFile(URL + "v1.amr", "v1"));
		await("upload v1 true 6/6");
		assertTrue(file.delete());
		ShadowLog.clear();
		VoiceCenterManager.setVoiceType(2);
		// With the file deleted, play answers -100 and asks the script side to download it. The
		// test then performs that download itself and checks that the six bytes came back.
		assertEquals(-100, VoiceCenterManager.playRecordedFile("v1"));
		assertTrue(ShadowLog.getLogsForTag("Cocos2dxActivity").stream()
				.anyMatch(log -> log.msg.contains("downloadVoiceFile(v1)")));
		LuaJavaPrivoRiaUtil.downloadVoiceFile(URL + "v1.amr", "v1");
		await("download v1 true");
		assertEquals(6, file.length());
		// ShadowMediaPlayer needs media info registered for the path, here a 10 ms duration with
		// no preparation delay. Idling one second lets playback run to its end, so both start and
		// finish are reported.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(10, 0));
		assertEquals(0, VoiceCenterManager.playRecordedFile("v1"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(events.containsAll(List.of("start v1", "finish v1")));
	}

	@Test
	public void speechToTextReportsBaiduAnswer() throws Exception {
		Files.write(new File(dir, "s1.amr").toPath(), "#!AMR\n".getBytes());
		// The request is accepted at once, and the result arrives later in the callback with the
		// ON_SPEECH_TO_TEXT_ERROR state for "s1".
		assertEquals(0, LuaJavaPrivoRiaUtil.speechToText("s1"));
		await("text " + PrivoRiaErrorCode.ON_SPEECH_TO_TEXT_ERROR + " s1");
	}
}
