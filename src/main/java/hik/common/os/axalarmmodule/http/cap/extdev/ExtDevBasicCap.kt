/*
 * External device basic-info capability; properties parse as ExtDevBasicObj, giving the name and
 * deactivation-mode entries the device reports.
 */
package hik.common.os.axalarmmodule.http.cap.extdev

import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

/**
 * 外设基本信息能力：名称长度、撤防模式可选值
 */
class ExtDevBasicCap : BaseOTAPCap<ExtDevBasicCap.ExtDevBasicObj>() {

    class ExtDevBasicObj {
        var name: PropertiesCommonCap? = null
        var deactivationMode: PropertiesCommonCap? = null
    }
}
