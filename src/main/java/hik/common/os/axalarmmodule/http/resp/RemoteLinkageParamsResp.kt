/*
 * Holds a remote control's key assignments as four mutable lists, one for each kind of key.
 * Single, arm and disarm keys share the same keyID and singleFunction shape but are separate
 * classes. Combination keys use combKey and combFunction instead.
 */
package hik.common.os.axalarmmodule.http.resp

import androidx.annotation.Keep

/**
 * 遥控器联动参数：单键、布防键、撤防键与组合键的功能
 */
@Keep
data class RemoteLinkageParamsResp(
    var singleKeys: MutableList<SingleKeysBean>? = null,
    var armKeys: MutableList<ArmKeysBean>? = null,
    var disarmKeys: MutableList<DisarmKeysBean>? = null,
    var combKeys: MutableList<CombKeysBean>? = null,
) : BasePropResp() {

    @Keep
    class SingleKeysBean {
        var keyID: Int? = null
        var singleFunction: String? = null
    }

    @Keep
    class ArmKeysBean {
        var keyID: Int? = null
        var singleFunction: String? = null
    }

    @Keep
    class DisarmKeysBean {
        var keyID: Int? = null
        var singleFunction: String? = null
    }

    @Keep
    class CombKeysBean {
        var combKey: Int? = null
        var combFunction: String? = null
    }
}
