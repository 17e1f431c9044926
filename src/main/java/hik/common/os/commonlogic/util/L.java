/*
 * Static logging facade whose output methods all have empty bodies, so calls compile but produce
 * no output whatever DEBUG holds.
 */
package hik.common.os.commonlogic.util;

/**
 * 说明：日志辅助类, 所有输出方法均为空实现.
 */
public class L {

    private static final String TAG = "CommonLogic";

    public static boolean DEBUG = false;

    /**
     * Throwing blocks instances even through reflection.
     */
    private L(){
        /* cannot be instantiated */
        throw new AssertionError();
    }

    public static void d(String msg) {
    }

    public static void d(String tag, String message) {

    }


    public static void w(String message) {
    }

    public static void i(String msg) {
    }

    public static void e(String message) {
    }

    public static void e(String tag, String message) {
    }

    public static void w(String tag, String message) {
   }
}
