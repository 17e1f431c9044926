package hik.common.os.errorcode.management;

import java.util.Map;

/**
 * Receives the error code string and its attachment map as separate arguments.
 */
public interface OnCaredErrorListener {
    /**
     * 当错误触发的回调
     * @param errorCode 错误码
     * @param attachment 附带数据
     */
    void onErrorTrigger(String errorCode, Map<String, Object> attachment);
}
