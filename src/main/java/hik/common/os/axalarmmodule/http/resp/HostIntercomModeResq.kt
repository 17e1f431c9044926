/*
 * Result of an intercom mode command: a status string and the remaining audio time.
 */
package hik.common.os.axalarmmodule.http.resp

/**
 * 主机对讲模式控制结果
 */
class HostIntercomModeResq {
    var commandStatus: String? = null

    /**
     * 剩余对讲时长(秒)
     */
    var audioTimeLeft: Int? = null
}
