/*
 * Statistics result codes, each made of an event name, an action key and a value. The check-update
 * and download-update events each have one success entry and one failure entry.
 */
package hik.common.os.langupdate.statistics;

/**
 * 语言包更新-检查更新-操作结果定义
 */
public enum OpResultEnum {

    CheckUpdateSuccess("OSLM_check_update", "result", "success"),               // 语言包检测更新-成功
    CheckUpdateFailure("OSLM_check_update", "result", "failure"),               // 语言包检测更新-失败
    DownloadUpdateSuccess("OSLM_download_update", "result", "success"),         // 语言包下载更新-成功
    DownloadUpdateFailure("OSLM_download_update", "result", "failure");         // 语言包下载更新-失败

    String event;
    String action;
    String value;

    OpResultEnum(String event, String action, String value) {
        this.event = event;
        this.action = action;
        this.value = value;
    }
}
