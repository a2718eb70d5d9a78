/*
 * Shows a loading dialog with the given text and returns it, so the caller can later pass it to
 * dismiss. Both methods print and swallow any exception; a failed show returns null, which dismiss
 * ignores.
 */
package com.solrevia.third.utils;

import android.content.Context;

import com.solrevia.third.dialog.KyLoadingBuilder;

public class ProgressUtil {

    public static KyLoadingBuilder show(Context ctx, String loadingTips) {
        try {
            KyLoadingBuilder loadingDialog = new KyLoadingBuilder(ctx);
            loadingDialog.setText(loadingTips);
            // Taps outside cannot close the dialog, but the back key can.
            loadingDialog.setOutsideTouchable(false);
            loadingDialog.setBackTouchable(true);
            loadingDialog.show();
            return loadingDialog;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static void dismiss(KyLoadingBuilder loadingDialog) {
        if(loadingDialog == null){
            return;
        }
        try {
            loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
