/*
 * Callback for pay-flow results, such as 1005 with the order JSON.
 */
package com.solrevia.third.charge;

public interface GPayListener {
	void onDialogReuslt(int resultCode, String result);
}
