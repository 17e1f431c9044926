/*
 * Deprecated logger whose constructor and logString do nothing and whose clearCache always returns
 * false.
 */
package hik.common.os.commonlogic;

/**
 * 已废弃, 所有方法均为空实现.
 **/
@Deprecated
public class HttpFileLogger {
    
    public HttpFileLogger(String httpLogDirPath) {
    }
    
    /**
     * 日志记录
     **/
    public void logString(String msg) {
    }
    
    public static boolean clearCache() { return false; }
}
