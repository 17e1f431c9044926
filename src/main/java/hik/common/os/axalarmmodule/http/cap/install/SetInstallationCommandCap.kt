/*
 * Installation-command capability; properties parse as SetInstallationCommandObj, with one entry
 * each for control mode, transmitter type and installation time. Any entry the JSON omits stays
 * null.
 */
package hik.common.os.axalarmmodule.http.cap.install

import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

/**
 * 安装命令能力：控制方式、发射器类型与安装时长上限
 */
class SetInstallationCommandCap : BaseOTAPCap<SetInstallationCommandCap.SetInstallationCommandObj>() {

    class SetInstallationCommandObj {
        var controlMode: PropertiesCommonCap? = null
        var transmitterType: PropertiesCommonCap? = null
        var installationTime: PropertiesCommonCap? = null
    }
}
