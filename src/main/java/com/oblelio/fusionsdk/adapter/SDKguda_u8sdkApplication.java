/*
 * Makes the app's Application a U8Application with nothing added.
 */
package com.oblelio.fusionsdk.adapter;

import com.u8.sdk.U8Application;

public class SDKguda_u8sdkApplication extends U8Application {
}
