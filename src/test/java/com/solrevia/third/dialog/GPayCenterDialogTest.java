/*
 * Opens the pay-center dialog through GPayInterface.toPay with a fixed order and checks each
 * branch through the results its listener records. The branches covered are back-then-confirm, the
 * SMS-only method, no network, and no method at all, which hands the order to UGPay. The static
 * pay-method flags that the tests switch off are turned back on after each test.
 */
package com.solrevia.third.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.NinePatchDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;

import com.solrevia.third.bean.Order;
import com.solrevia.third.charge.GPayInterface;
import com.solrevia.third.utils.PT;
import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.PayParams;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UGPay;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The pay-center dialog's branches, from GPayInterface.toPay.
 */
@RunWith(RobolectricTestRunner.class)
public class GPayCenterDialogTest {

	/**
	 * JUnit builds a new instance per test, so each test gets its own activity and result list.
	 */
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
	private final List<String> results = new ArrayList<>();

	@After
	public void restoreFlags() {
		// The flags are static, so turning them all back on keeps one test's choice from changing
		// the next test's dialog.
		GPayInterface.isShowWXpay = GPayInterface.isShowAlipay = GPayInterface.isShowSmspay = true;
	}

	private Dialog toPay() {
		// Each result is recorded as "code result"; the latest dialog shown is then returned.
		GPayInterface.toPay(activity, "60 gems", 600, "FS1", "FS1,u1", "1001", "uc", (code, result) -> results.add(code + " " + result));
		return ShadowDialog.getLatestDialog();
	}

	/** The button showing PT's text number text. */
	private static View find(Dialog dialog, int text) {
		ArrayList<View> found = new ArrayList<>();
		dialog.getWindow().getDecorView().findViewsWithText(found, PT.gv(text), View.FIND_VIEWS_WITH_TEXT);
		return found.stream().filter(v -> v instanceof Button).findFirst().get();
	}

	@Test
	public void backThenConfirmCancelsWith1001() {
		Dialog dialog = toPay();
		// The pay button's current background is a nine-patch. Pressing back opens a cancel
		// dialog, and its confirm button reports 1001 with an empty result and closes the pay
		// dialog.
		assertTrue(find(dialog, 24).getBackground().getCurrent() instanceof NinePatchDrawable);
		dialog.onBackPressed();
		Dialog cancel = ShadowDialog.getLatestDialog();
		assertTrue(cancel instanceof GPayCancelDialog);
		find(cancel, 34).performClick();
		assertEquals("[1001 ]", results.toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void smsAloneReports1003WithOrder() {
		// With only SMS left on, pressing pay reports 1003 followed by the order's JSON.
		GPayInterface.isShowWXpay = GPayInterface.isShowAlipay = false;
		find(toPay(), 24).performClick();
		assertEquals("[1003 " + new Order("60 gems", 600, "FS1", "FS1,u1", "1001", "uc").toJson() + "]", results.toString());
	}

	@Test
	public void noNetworkShowsToastAndPaysNothing() {
		// With no active network, pressing pay shows PT text 0 as a toast. The dialog stays open,
		// nothing is reported and no activity is started.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Dialog dialog = toPay();
		find(dialog, 24).performClick();
		assertEquals(PT.gv(0), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertTrue(results.isEmpty());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void noMethodHandsOverToUcWhichAnswersUnpaid() {
		List<PayResult> paid = new ArrayList<>();
		// A dynamic proxy stands in for the listener. It records only onPayResult and answers null
		// to every other call.
		U8SDK.getInstance().setSDKListener((IU8SDKListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] {IU8SDKListener.class}, (proxy, method, args) -> {
					if (method.getName().equals("onPayResult")) {
						paid.add((PayResult) args[0]);
					}
					return null;
				}));
		// With every method off, UGPay shows no dialog and reports order FS2 as not paid.
		GPayInterface.isShowWXpay = GPayInterface.isShowAlipay = GPayInterface.isShowSmspay = false;
		PayParams params = new PayParams();
		params.setOrderID("FS2");
		new UGPay(activity).pay(params);
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals("FS2", paid.get(0).getOrderID());
		assertFalse(paid.get(0).isPaid());
	}
}
