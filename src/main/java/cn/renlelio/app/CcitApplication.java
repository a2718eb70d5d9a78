/*
 * Loads a native library, but only in the app's main process. That process is found by matching
 * the current pid against the running processes and requiring a name with no ":" suffix. Every
 * failure is swallowed, so initApp never throws.
 */
package cn.renlelio.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

public class CcitApplication {

    public static void initApp(Application app) {
        if (isMainProcess(app)) {
            try {
                System.loadLibrary(new String(new byte[]{105, 110, 116, 101, 103, 50}));
            } catch (Throwable t) {
            }
        }
    }

    public static boolean isMainProcess(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                // the main process name has no ":" suffix
                if (info.pid == pid && !TextUtils.isEmpty(info.processName) && !info.processName.contains(":")) {
                    return true;
                }
            }
            // Also reached when the pid is not listed. An exception, such as one from a null
            // process list, falls through to the final false.
            return false;
        } catch (Throwable throwable) {
        }
        return false;
    }

}
