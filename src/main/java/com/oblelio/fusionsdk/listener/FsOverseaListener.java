package com.oblelio.fusionsdk.listener;

/**
 * The listener for overseas channels. It is only stored; this build has no overseas channel.
 */
public interface FsOverseaListener {
}
