/*
 * Static logging entry points by level, with switchLog storing a shared flag; each level method
 * takes a tag and a message.
 */
package hik.common.os.errorcode.management;

public class L {
    private static boolean mOpenLog;

    public static void switchLog(boolean open) {
        mOpenLog = open;
    }

    public static void e(String tag, String msg) {
    }
    public static void w(String tag, String msg) {
    }
    public static void i(String tag, String msg) {
    }
    public static void d(String tag, String msg) {
    }
    public static void v(String tag, String msg) {
    }
}
