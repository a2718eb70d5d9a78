/*
 * A single-method callback that JyApiManager.callPayRequest invokes once per request with the
 * reply map.
 */
package com.oblelio.fusionsdk.inf;

import java.util.Map;

/**
 * Receives the fusion server's answer to an order request, on the UI thread.
 */
public interface ApiPayRequestCallback {

	void onPayRequestCallback(Map<String, Object> map);
}
