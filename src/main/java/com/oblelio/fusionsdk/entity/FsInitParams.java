/*
 * A plain holder for the game's init options, which the game passes to FusionSDK.init.
 */
package com.oblelio.fusionsdk.entity;

/**
 * Values the game passes to init. An empty bugly_id keeps the default Bugly id.
 */
public class FsInitParams {

	public String bugly_id;
	public String channel_tag;

}
