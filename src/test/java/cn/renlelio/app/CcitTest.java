/*
 * Checks under Robolectric that the test application counts as the main process, that
 * CcitApplication.initApp runs on it, and that CcitInterface.init then returns true for a freshly
 * set-up activity.
 */
package cn.renlelio.app;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CcitTest {

	@Test
	public void mainProcessInitRunsAsWritten() throws Exception {
		assertTrue(CcitApplication.isMainProcess(RuntimeEnvironment.getApplication()));
		CcitApplication.initApp(RuntimeEnvironment.getApplication());
		assertTrue(CcitInterface.init(Robolectric.buildActivity(Activity.class).setup().get()));
	}
}
