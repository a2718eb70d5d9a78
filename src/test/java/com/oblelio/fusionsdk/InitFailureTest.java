/*
 * Runs FusionSDK.init with an activity whose assets come from a temporary package holding a chosen
 * config text. This covers a missing config, an sdk_name with no adapter, and a custom fs_sdk_url.
 * The failure tests read the recorder right after init returns, so those failures are reported
 * before init returns.
 */
package com.oblelio.fusionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.res.AssetManager;

import com.oblelio.fusionsdk.adapter.AdapterManager;
import com.oblelio.fusionsdk.entity.FsInitParams;
import com.oblelio.fusionsdk.helper.FusionConfigHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.StandInServer;

/**
 * FusionSDK.init's failure paths and config branches, with an activity whose assets hold another
 * SDK config.
 */
@RunWith(RobolectricTestRunner.class)
public class InitFailureTest {

	/** An activity whose assets are a package holding only the given config (none when null). */
	public static class ConfigActivity extends Activity {
		/**
		 * Static, because the test sets it before Robolectric builds the activity and getAssets
		 * reads it later.
		 */
		static String config;
		private AssetManager assets;

		@Override
		public AssetManager getAssets() {
			// The package is built once per activity, on the first getAssets call.
			if (assets == null) {
				try {
					File apk = File.createTempFile("config", ".apk");
					try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
						// With a null config, the only entry is other.txt holding the text "null",
						// so no config file is present.
						zip.putNextEntry(new ZipEntry(config == null ? "assets/other.txt" : "assets/" + FusionConfigHelper.CONFIG_FILE));
						zip.write(String.valueOf(config).getBytes("UTF-8"));
					}
					// A bare AssetManager is created by reflection and pointed at the temporary
					// package through its addAssetPath method.
					assets = AssetManager.class.newInstance();
					AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
				} catch (Exception e) {
					// Any failure while building the assets fails the test outright.
					throw new AssertionError(e);
				}
			}
			return assets;
		}
	}

	/**
	 * Returns as soon as init returns, without waiting for any callback.
	 */
	private Recorder initWith(String config) {
		ConfigActivity.config = config;
		Recorder recorder = new Recorder();
		FusionSDK.getInstance().init(Robolectric.buildActivity(ConfigActivity.class).setup().get(), new FsInitParams(), recorder);
		return recorder;
	}

	@Test
	public void missingConfigFailsInit() {
		Recorder recorder = initWith(null);
		assertEquals("[initFailed 1 -1 找不到SDK配置,请检查assets文件下是否有配置文件!]", recorder.events.toString());
	}

	@Test
	public void sdkNameWithoutAdapterFailsInit() {
		Recorder recorder = initWith("sdk_name=nosuchsdk\n");
		assertEquals("[initFailed 1 -1 初始化SDK适配器失败]", recorder.events.toString());
		// A failed adapter lookup leaves no adapter registered.
		assertNull(AdapterManager.getAdapter());
	}

	@Test
	public void customSdkUrlStillSendsActivation() throws Exception {
		StandInServer.start();
		// Activation still goes out and carries the configured fs_app_id, and init reports no
		// failure.
		Recorder recorder = initWith("sdk_name=guda_u8sdk\nfs_app_id=20001\nfs_sdk_url=http://127.0.0.1:18080\n");
		Recorder.await(() -> StandInServer.activations.stream().anyMatch(body -> body.contains("fs_app_id=20001")));
		assertNull(recorder.find("initFailed"));
	}
}
