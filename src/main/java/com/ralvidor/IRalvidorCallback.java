package com.ralvidor;

import com.tencent.gcloud.voice.IGCloudVoiceNotify;

/**
 * Instances are handed to RalviDorUtil.setCallbackNotity, which registers them with the engine.
 */
public interface IRalvidorCallback extends IGCloudVoiceNotify {
	
	public void notRecordPermission();
}
