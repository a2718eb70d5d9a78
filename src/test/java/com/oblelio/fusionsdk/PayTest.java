package com.oblelio.fusionsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.lanrevan.txzb.guda.AppActivity;
import com.oblelio.fusionsdk.constant.JyMiYue;
import com.oblelio.fusionsdk.entity.FsPayParams;
import com.oblelio.fusionsdk.entity.GameRoleInfo;
import com.solrevia.third.dialog.Constants;
import com.solrevia.third.dialog.GPayCenterDialog;
import com.solrevia.third.utils.PT;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

/**
 * FusionSDK.pay from the start activity: the fusion order, U8 pay and the pay-center dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

	/**
	 * FS_SDK_URL is a mutable static; its value is captured here and restored after each test
	 * because one test points it elsewhere.
	 */
	private final String url = JyMiYue.FS_SDK_URL;
	private Activity activity;

	@Before
	public void start() throws Exception {
		StandInServer.start();
		activity = Robolectric.buildActivity(AppActivity.class).setup().get();
		Recorder.await(() -> FusionSDK.getInstance().isSdkInitSucc());
		// Cleared after init so the log holds only lines written by the pay call.
		ShadowLog.clear();
	}

	@After
	public void restoreUrl() {
		JyMiYue.FS_SDK_URL = url;
	}

	/**
	 * Only the goods id varies; name, price 600 and role "r1" are the same in every order.
	 */
	private void pay(String goodsId) {
		FsPayParams params = new FsPayParams();
		params.setGoodsId(goodsId);
		params.setGoodsName("60 gems");
		params.setPayMoney(600);
		GameRoleInfo role = new GameRoleInfo();
		role.setRoleID("r1");
		FusionSDK.getInstance().pay(activity, params, role);
	}

	/** Waits for the script side's onFsPayFailed and answers its argument. */
	private static String payFailed() {
		// Waits for a line with this prefix and returns the text between it and the final
		// character. For example, 'callLuaGlobalFunction onFsPayFailed({"type":2})' gives
		// '{"type":2}'. Clearing the log makes the next call wait for a new line.
		String call = "callLuaGlobalFunction onFsPayFailed(";
		Recorder.await(() -> ShadowLog.getLogsForTag("Cocos2dxActivity").stream().anyMatch(log -> log.msg.startsWith(call)));
		String msg = ShadowLog.getLogsForTag("Cocos2dxActivity").stream().filter(log -> log.msg.startsWith(call)).findFirst().get().msg;
		ShadowLog.clear();
		return msg.substring(call.length(), msg.length() - 1);
	}

	@Test
	public void payOpensWxPayPageWithOrder() {
		pay("gems60");
		Recorder.await(() -> ShadowDialog.getLatestDialog() instanceof GPayCenterDialog);
		Dialog dialog = ShadowDialog.getLatestDialog();
		ArrayList<View> found = new ArrayList<>();
		// The first view showing PT text 24 is clicked. It must start a VIEW intent to WXPAY_URL
		// whose query carries the fusion order id, pay method 12, subject, fee 600, app id and
		// channel.
		dialog.getWindow().getDecorView().findViewsWithText(found, PT.gv(24), View.FIND_VIEWS_WITH_TEXT);
		found.get(0).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		Uri uri = intent.getData();
		assertTrue(uri.toString().startsWith(Constants.WXPAY_URL + "?"));
		String orderId = uri.getQueryParameter("orderId");
		assertTrue(orderId.startsWith("FS"));
		assertEquals("12", uri.getQueryParameter("payMethod"));
		assertEquals("60 gems", uri.getQueryParameter("subject"));
		assertEquals("600", uri.getQueryParameter("totalFee"));
		assertTrue(uri.getQueryParameter("extension").startsWith(orderId + ","));
		assertEquals("1001", uri.getQueryParameter("appId"));
		assertEquals("uc", uri.getQueryParameter("channel"));
	}

	@Test
	public void serverErrorsAndNetworkFailureReachOnPayFailed() throws Exception {
		pay("");
		assertEquals("{\"type\":2,\"code\":1001,\"msg\":\"bad order\"}", payFailed());

		// Port 0 lets the system pick a free loopback port. The handler answers 1018, and its code
		// and message are passed through unchanged.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/pay/order", ex -> {
			byte[] body = "{\"code\":1018,\"msg\":\"pay closed\",\"pay_args\":{}}".getBytes("UTF-8");
			ex.sendResponseHeaders(200, body.length);
			ex.getResponseBody().write(body);
			ex.close();
		});
		server.start();
		JyMiYue.FS_SDK_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		try {
			pay("gems60");
			assertEquals("{\"type\":2,\"code\":1018,\"msg\":\"pay closed\"}", payFailed());
		} finally {
			server.stop(0);
		}
		// The URL still points at the stopped server, so the order request fails on the network
		// and code -1 is reported.
		pay("gems60");
		assertTrue(payFailed().startsWith("{\"type\":2,\"code\":-1,"));
	}
}
