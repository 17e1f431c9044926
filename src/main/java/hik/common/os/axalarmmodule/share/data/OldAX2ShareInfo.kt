/*
 * Models an older share payload: a permission block of subsystem links with user and notice
 * permission entries, plus subsystem links and a success flag; every field is nullable and
 * defaults to null.
 */
package hik.common.os.axalarmmodule.share.data

import androidx.annotation.Keep

/**
 *
 * @description 旧的分享信息
 */
@Keep
class OldAX2ShareInfo {
    var axSharePermissonDic:AX2Permission? = null
    var subSystemArr:List<SubsysLink>?= null
    var success:Boolean? = null

    @Keep
    class AX2Permission {
        var subSysLinkage:List<SubsysLink>?= null
        var userPER:List<PermissionType>? = null
        var noticePER:List<PermissionType>? = null
    }

    @Keep
    data class PermissionType (
        val type:Int? = null,
        val status:Int? = null
    )

    @Keep
    data class SubsysLink (
        val name:String? = null,
        var ID:Int? = null
    )
}
