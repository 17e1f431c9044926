/*
 * Holds the fields of a single log record and formats them as one text line that carries the pid
 * and tid of the thread doing the formatting.
 */
package com.altelor.send.other;

import android.os.Process;
import android.util.Log;

// 单条log对象的对应类
public class LogBean {
    /** 时间点 */
    public String timeStr;
    /** 日志打印级别：VERBOSE="V";DEBUG="D";INFO="I";WARN="W";ERROR="E" */
    public int level;
    /** 类名 */
    public String className;
    /** L(**)指行号，func指方法名 */
    public int line;
    public String func;
    /** 打印的TAG */
    public String tag;
    /** message打印日志message信息 */
    public String msg;

    /**
     * String fields start empty so toString never prints "null" for them; level and line start at
     * 0.
     */
    public LogBean(){
        timeStr = "";
        level = 0;
        className = "";
        func = "";
        tag = "";
        msg = "";
    }

    /**
     * Maps android.util.Log priority constants to one letter. Any other value, such as the default
     * 0, falls back to "D".
     */
    private String getLevel(int level){
        String result = "D";
        switch (level) {
            case Log.VERBOSE:
                result = "V";
                break;
            case Log.DEBUG:
                result = "D";
                break;
            case Log.INFO:
                result = "I";
                break;
            case Log.WARN:
                result = "W";
                break;
            case Log.ERROR:
                result = "E";
                break;
        }
        return result;
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer(timeStr).append(' ')
                .append(Process.myPid() + "-" + Process.myTid()).append('/').append(className).append(' ')
                .append(getLevel(level)).append('/').append("L(" + line + ")").append('/')
                .append(func).append('/').append(tag).append(':').append(msg).append("\n");
        return sb.toString();
    }
}
