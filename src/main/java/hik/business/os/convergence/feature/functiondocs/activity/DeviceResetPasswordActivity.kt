/*
 * Shows the device password-reset screen. During setup it requests location permission, lays the
 * window out under a translucent status bar and gives four views click listeners. On finish it
 * plays the login_v2 up-in and down-out animations.
 */
package hik.business.os.convergence.feature.functiondocs.activity

import android.view.View
import android.view.WindowManager
import hik.business.os.convergence.component.permission.PermissionUtils
import com.blankj.utilcode.constant.PermissionConstants
import app.reset.clicks.CloseActivityClickListener
import app.reset.clicks.PermissionCallbacks
import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity

class DeviceResetPasswordActivity : BaseActivity() {

    override fun getLayoutId() = R.layout.activity_device_reset_password

    override fun finish() {
        super.finish()
        // This runs after super.finish so the exit uses these animations instead of the default
        // transition.
        overridePendingTransition(R.anim.login_v2_fragment_up_in, R.anim.login_v2_fragment_down_out)
    }

    override fun initView() {
        val title = getString(R.string.kOSCVGNoPositionPermissionTitle)
        val permissionList = PermissionUtils.manifestPermissions
        // The whole location permission group is requested, a refusal shows the no-position title
        // and content, and PermissionCallbacks gets this activity with index 0.
        checkAndRequestPermissions(title,
                *PermissionConstants.getPermissions("android.permission-group.LOCATION"),
                permissionRefuseTitle = getString(R.string.kOSCVGNoPositionPermissionTitle),
                permissionRefuseContent = getString(R.string.kOSCVGNoPositionPermissionContent),
                permissionCallback = PermissionCallbacks(this, 0))


        val gDecorView: View = window.decorView
        // These flags let the layout extend under the status bar with stable insets.
        val MOptions: Int = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        gDecorView.systemUiVisibility = MOptions
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)

        // All four listeners get this activity; only the index, 0 to 3, differs per view.
        findViewById<View>(R.id.remote_password_reset).setOnClickListener(CloseActivityClickListener(this, 0))
        findViewById<View>(R.id.local_password_reset).setOnClickListener(CloseActivityClickListener(this, 1))
        findViewById<View>(R.id.blank_close).setOnClickListener(CloseActivityClickListener(this, 2))
        findViewById<View>(R.id.closeIv).setOnClickListener(CloseActivityClickListener(this, 3))

    }

    companion object {
        const val UNSET_VALUE = 0
    }




}
