/*
 * Offers static logging entry points whose bodies are all empty, so calls to e, i, d and w print
 * nothing, whatever DEBUG holds.
 */
package hik.common.os.qualitystatics.util;

/**
 * 功能描述：日志类（输出已关闭，所有方法为空实现）
 */

public class L {
    private static final String TAG = "QualityStatics";

    /**
     * 调试开关
     */
    public static boolean DEBUG = false;

    /**
     * Throws so that even a reflective call cannot create an instance.
     */
    private L() {
        /* cannot be instantiated */
        throw new AssertionError();
    }

    public static void e(String msg) {
    }

    public static void e(String tag, String msg) {
    }

    public static void i(String msg) {
    }

    public static void i(String tag, String msg) {
    }

    public static void d(String msg) {
    }

    public static void d(String tag, String msg) {
    }

    public static void w(String msg) {
    }

    public static void w(String tag, String msg) {
    }
}
