/*
 * Serves as a base activity for MVP screens. Subclasses implement initView and initializePresenter
 * and hold their presenter in unionPresenter, whose onDestroy is called when the activity is
 * destroyed. Permission requests go through PermissionUtils and report to overridable hooks, which
 * are empty here, and to an optional Boolean callback. tagBtnEvent logs through EventLog, so the
 * current processUuid is attached when one is set.
 */
package hik.common.os.deviceaccess.base.union

import android.annotation.SuppressLint
import android.content.Context

import com.blankj.utilcode.util.PermissionUtils


import hik.common.os.commonwidget.dialog.LoadingDialog
import hik.common.os.deviceaccess.base.unionlib.mvp.PermissionsDelegate
import hik.common.os.deviceaccess.base.unionlib.mvp.UnionActivityDelegate
import hik.common.os.deviceaccess.base.unionlib.mvp.UnionPresenter
import hik.common.os.deviceaccess.base.unionlib.mvp.UnionView
import hik.common.os.deviceaccess.base.unionlib.page.BaseActivity

import pub.devrel.easypermissions.EasyPermissions

abstract class UnionBaseActivity<V : UnionView, P : UnionPresenter<V>> : BaseActivity(), UnionView,
    UnionActivityDelegate,
    PermissionsDelegate {
    private var waitDialog: LoadingDialog? = null

    var unionPresenter: P? = null

    abstract fun initView()

    abstract fun initializePresenter()

    /**
     * The activity's own teardown runs first; if no presenter was assigned, nothing more happens.
     */
    override fun onDestroy() {
        super.onDestroy()
        unionPresenter?.let {
            it.onDestroy()
        }
    }

    /**
     * The check is made against this activity, not against the context argument.
     */
    override fun hasPermissions(context: Context, vararg perms: String): Boolean {
        return EasyPermissions.hasPermissions(this, *perms)
    }

    override fun onUnionPermissionsDenied(perms: List<String>) {
    }

    override fun onUnionPermissionsGranted(perms: List<String>) {
    }

    override fun onUnionRationaleDenied() {
    }

    override fun unionCheckAndRequestPermission(
        permissions: Array<out String>,
        callback: ((Boolean) -> Unit)?
    ) {
        // When a rationale would be shown, the request is repeated at once instead of stopping.
        PermissionUtils.permission(*permissions)
            // 需要说明理由时直接继续请求
            .rationale { _, shouldRequest ->
                shouldRequest.again(true)
            }
            .callback(object : PermissionUtils.FullCallback {
                // Reaching onDenied always gives false to the callback; only the denied list, not
                // deniedForever, goes to the hook.
                override fun onDenied(
                    deniedForever: MutableList<String>,
                    denied: MutableList<String>
                ) {
                    onUnionPermissionsDenied(denied)
                    callback?.invoke(false)
                }

                @SuppressLint("MissingPermission")
                override fun onGranted(granted: MutableList<String>) {
                    onUnionPermissionsGranted(granted)
                    callback?.invoke(true)
                }

            })
            .request()
    }

    /**
     * No extra info is passed, so the event carries at most the processUuid that EventLog adds.
     */
    override fun tagBtnEvent(eventKey: Int) {
        EventLog.event(eventKey)
    }
}
