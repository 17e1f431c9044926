/*
 * Subsystem arm capability; properties parse as CtrlSubSystemArmObj, whose single armType entry is
 * null if the device omits it.
 */
package hik.common.os.axalarmmodule.http.cap.subsys

import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap
import hik.common.os.axalarmmodule.http.cap.common.PropertiesCommonCap

/**
 * 子系统布撤防能力：armType.enum 为支持的布防方式
 */
class CtrlSubSystemArmCap : BaseOTAPCap<CtrlSubSystemArmCap.CtrlSubSystemArmObj>() {

    class CtrlSubSystemArmObj {
        var armType: PropertiesCommonCap? = null
    }
}
