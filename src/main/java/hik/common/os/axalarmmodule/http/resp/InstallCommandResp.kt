package hik.common.os.axalarmmodule.http.resp

/**
 * 安装模式指令响应
 */
class InstallCommandResp {
    /**
     * 安装模式剩余时长(秒)
     */
    var installationTime: Int? = null
}
