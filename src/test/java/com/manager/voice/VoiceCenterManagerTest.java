/*
 * Drives the voice calls under Robolectric. Each test initialises RalviDor and names a recording
 * file, then checks the integer answers of VoiceCenterManager and RalviDorUtil. After each test,
 * both routing types are reset to 1 so the next test takes the RalviDor path.
 */
package com.manager.voice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralvidor.utils.RalviDorUtil;

import java.io.File;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** RalviDor's voice jobs (type 1) and VoiceCenterManager's routing. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCenterManagerTest {

	@Before
	public void setUp() {
		// Init must answer 0, and the recording file is set up on the test application under "rec"
		// before any voice call.
		assertEquals(0, RalviDorUtil.initRalviDor("role", "app", "key"));
		RalviDorUtil.initRecordingFile(RuntimeEnvironment.getApplication(), "rec");
	}

	@After
	public void restoreTypes() {
		// The voice type and the realtime-talk type are static state that
		// otherTypesAnswerStateError changes, so both go back to 1 for the tests that follow.
		VoiceCenterManager.setVoiceType(1);
		VoiceCenterManager.setRealtimeTalkType(1);
	}

	@Test
	public void recordSaveUploadAndSpeechToText() throws Exception {
		// Upload answers 4104 both when no recording file exists and when an empty one has just
		// been created. It answers 0 only after a recording has been made and saved.
		assertEquals(4104, RalviDorUtil.uploadRecordedFile());
		assertTrue(RalviDorUtil.recordingFile.createNewFile());
		assertEquals(4104, RalviDorUtil.uploadRecordedFile());
		assertEquals(0, VoiceCenterManager.startRecording(null));
		assertEquals(0, VoiceCenterManager.stopRecording());
		// Saving under an id makes that id exist, while an id never saved does not.
		RalviDorUtil.saveVoiceFile("f1");
		assertTrue(RalviDorUtil.isExistVoiceFile("f1"));
		assertFalse(RalviDorUtil.isExistVoiceFile("f0"));
		assertEquals(0, RalviDorUtil.uploadRecordedFile());
		assertEquals(0, VoiceCenterManager.speechToText("f1"));
	}

	@Test
	public void playDownloadsMissingFileThenPlaysIt() {
		// A missing id answers -100 and is remembered in playRecordedFileId. The file exists once
		// this call returns, so the second play answers 0.
		assertEquals(-100, VoiceCenterManager.playRecordedFile("f2"));
		assertEquals("f2", RalviDorUtil.playRecordedFileId);
		assertTrue(RalviDorUtil.isExistVoiceFile("f2"));
		assertEquals(0, VoiceCenterManager.playRecordedFile("f2"));
		assertEquals(0, VoiceCenterManager.stopPlayFile());
	}

	@Test
	public void idOutsideVoiceFolderIsRefused() throws Exception {
		// The sibling folder's name is the voice folder's name plus "2". An id using ".." to reach
		// it, or any path above the folder, is refused: the existence check is false, and play and
		// download answer 4104.
		File sibling = new File(RalviDorUtil.recordingFile.getParentFile() + "2");
		sibling.mkdir();
		assertTrue(new File(sibling, "x.dat").createNewFile());
		assertFalse(RalviDorUtil.isExistVoiceFile("../voice2/x"));
		assertEquals(4104, VoiceCenterManager.playRecordedFile("../y"));
		assertEquals(4104, RalviDorUtil.downloadRecordedFile("../y"));
	}

	@Test
	public void roomsMicSpeakerModesRoleAndVolumes() {
		// All fourteen answers must be 0; new int[14] is an array of fourteen zeros compared in
		// call order.
		assertArrayEquals(new int[14], new int[] {VoiceCenterManager.joinNationalRoom("r", "1"),
				VoiceCenterManager.joinTeamRoom("t"), VoiceCenterManager.openMic(), VoiceCenterManager.closeMic(),
				VoiceCenterManager.openSpeaker(), VoiceCenterManager.closeSpeaker(), VoiceCenterManager.setToSTTMode(),
				VoiceCenterManager.setToRealTime(), VoiceCenterManager.changeRole(2), VoiceCenterManager.quitRoom("r"),
				RalviDorUtil.SetMicVolume(50), RalviDorUtil.SetSpeakerVolume(50), RalviDorUtil.GetMicLevel(),
				RalviDorUtil.GetSpeakerLevel()});
	}

	@Test
	public void otherTypesAnswerStateError() {
		// Voice type 2 makes changeRole answer STATE_ERROR. With voice type 3 and realtime type 2,
		// every listed call answers STATE_ERROR, while getVoiceLength still answers 0.
		VoiceCenterManager.setVoiceType(2);
		assertEquals(VoiceCenterManager.STATE_ERROR, VoiceCenterManager.changeRole(1));
		VoiceCenterManager.setVoiceType(3);
		VoiceCenterManager.setRealtimeTalkType(2);
		int[] answers = {VoiceCenterManager.playRecordedFile("f"), VoiceCenterManager.stopPlayFile(),
				VoiceCenterManager.startRecording("f"), VoiceCenterManager.stopRecording(),
				VoiceCenterManager.speechToText("f"), VoiceCenterManager.joinNationalRoom("r", "1"),
				VoiceCenterManager.joinTeamRoom("t"), VoiceCenterManager.openMic(), VoiceCenterManager.closeMic(),
				VoiceCenterManager.openSpeaker(), VoiceCenterManager.closeSpeaker(), VoiceCenterManager.quitRoom("r"),
				VoiceCenterManager.setToSTTMode(), VoiceCenterManager.setToRealTime()};
		for (int answer : answers) {
			assertEquals(VoiceCenterManager.STATE_ERROR, answer);
		}
		assertEquals(0, VoiceCenterManager.getVoiceLength("f"));
	}
}
