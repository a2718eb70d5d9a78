package com.tencent.gcloud.voice;

/**
 * Stand-in for the GCloud voice engine's notify interface, which can't be had here; RalviDorUtil
 * only hands it to the engine, so it has no members.
 */
public interface IGCloudVoiceNotify {
}
