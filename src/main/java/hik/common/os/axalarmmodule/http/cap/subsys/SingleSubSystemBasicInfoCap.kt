/*
 * Single subsystem basic-info capability; properties parse as SingleSubSystemBasicInfoObj, with
 * name and late-warning entries plus an array schema of linked child devices.
 */
package hik.common.os.axalarmmodule.http.cap.subsys

import hik.common.os.axalarmmodule.http.cap.BaseOTAPArrayCap
import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

/**
 * 单个子系统基本信息能力：名称长度、迟到预警、可联动的子设备模块类型
 */
class SingleSubSystemBasicInfoCap : BaseOTAPCap<SingleSubSystemBasicInfoCap.SingleSubSystemBasicInfoObj>() {

    class SingleSubSystemBasicInfoObj {
        var name: PropertiesCommonCap? = null
        var lateWarningEnable: PropertiesCommonCap? = null
        /**
         * Array schema: moduleType is read at linkageChildDevInfo.items.properties, typed
         * LinkageChildDevInfoObj.
         */
        var linkageChildDevInfo: BaseOTAPArrayCap<LinkageChildDevInfoObj>? = null
    }

    class LinkageChildDevInfoObj {
        var moduleType: PropertiesCommonCap? = null
    }
}
