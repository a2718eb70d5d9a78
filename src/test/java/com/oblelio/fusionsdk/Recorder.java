/*
 * Collects FusionSDK callbacks as text lines and provides a polling wait. await repeatedly idles
 * the main looper, so callbacks posted there can run, until a condition holds or 30 seconds pass.
 * awaitEvent and find look events up by prefix.
 */
package com.oblelio.fusionsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.oblelio.fusionsdk.entity.SDKUserInfo;
import com.oblelio.fusionsdk.listener.FsListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/**
 * Test helper: an FsListener that records each callback as a line, and a wait that runs the main
 * looper until a condition holds.
 */
public class Recorder implements FsListener {

	/**
	 * Copy-on-write, so callbacks arriving on other threads can add lines while a test iterates
	 * the list.
	 */
	public final List<String> events = new CopyOnWriteArrayList<>();

	/**
	 * Checks the condition, idles the main looper and sleeps 20 ms, repeating until the condition
	 * holds. After 30000 ms it fails with "timed out".
	 */
	public static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	public String awaitEvent(String prefix) {
		// The event is found again after the wait, which returns the first match in arrival order.
		await(() -> find(prefix) != null);
		return find(prefix);
	}

	/**
	 * Returns the first event starting with the prefix, or null when none does.
	 */
	public String find(String prefix) {
		for (String e : events) {
			if (e.startsWith(prefix)) {
				return e;
			}
		}
		return null;
	}

	@Override
	public void onInitSuccess() {
		events.add("initSuccess");
	}

	@Override
	public void onInitFailed(int type, int code, String msg) {
		events.add("initFailed " + type + " " + code + " " + msg);
	}

	@Override
	public void onLoginSuccess(SDKUserInfo userInfo) {
		events.add("loginSuccess " + userInfo.getUserId());
	}

	@Override
	public void onLoginFailed(int type, int code, String msg) {
		events.add("loginFailed " + type + " " + code + " " + msg);
	}

	@Override
	public void onLogout() {
		events.add("logout");
	}

	@Override
	public void onPayFailed(int type, int code, String msg) {
		events.add("payFailed " + type + " " + code + " " + msg);
	}
}
