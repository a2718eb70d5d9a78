/*
 * Forwards init and rp to static methods whose class and method names are held in public non-final
 * strings and resolved by reflection on every call. Reassigning one of those strings redirects
 * later calls.
 */
package cn.renlelio.app;

import android.app.Activity;

import java.lang.reflect.Method;

public class CcitInterface {

    public static final String VERSION = "1.1.1278";

    public static String ClassName = new String(new byte[]{99, 110, 46, 99, 99, 105, 116, 46, 115, 100, 107, 46, 71, 111, 111, 103, 108, 101});
    public static String rp = new String(new byte[]{114, 112});
    public static String init = new String(new byte[]{105, 110, 105, 116});

    public static boolean init(Activity activity) throws Exception {
        // Returns true even when the reflective call failed, because invokeStaticMethod prints the
        // error and returns null instead of throwing.
        invokeStaticMethod(ClassName, init, new Class[]{Activity.class}, new Object[]{activity});
        return true;
    }

    public static void rp(Activity activity, Runnable callback) throws Exception {
        invokeStaticMethod(ClassName, rp, new Class[]{Activity.class, Runnable.class}, new Object[]{activity, callback});
    }

    public static Object invokeStaticMethod(String className, String methodName, Class<?>[] types, Object[] params) {
        try {
            Class<?> classType = Class.forName(className);
            Method method = classType.getDeclaredMethod(methodName, types);
            method.setAccessible(true);
            // A null receiver only suits a static method; an instance method makes invoke throw,
            // which yields null.
            return method.invoke(null, params);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            return null;
        }
    }


}
