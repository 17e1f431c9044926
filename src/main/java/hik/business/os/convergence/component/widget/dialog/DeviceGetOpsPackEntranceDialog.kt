/*
 * A full-screen dialog whose get action either routes the user to a feature auth check or hands a
 * list of device serials to the caller's getAllAction. onCreateView binds the lateinit views, and
 * onViewCreated fills them and wires their clicks. onGetClick runs onShow, picks one of the two
 * branches, then notifies popupHandler. The device list is read from the devicesString supplier at
 * click time, not at construction.
 */
package hik.business.os.convergence.component.widget.dialog

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.util.Consumer
import androidx.core.util.Supplier
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import app.format.CodeUtils
import app.init.LazyInitializer
import app.log.StringFormatter
import app.webjs.WebJsHelper
import ezpm.dialog10.ActionCallback
import ezpm.dialog10.DeviceGetOpsPackClickListener

import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.manager.view.BusinessViewManager

class DeviceGetOpsPackEntranceDialog(
    val mActivity: FragmentActivity,
    val onShow: Runnable,
    val devicesString: Supplier<List<Pair<*, String>>>,
    val getAllAction: Consumer<List<String>>
)
    : DialogFragment() {
    /**
     * Fixed values fed into the count and validity labels in onViewCreated.
     */
    val mDeviceCount: String = "1"
    val mtime: String = "0"
    val formatter: LazyInitializer = LazyInitializer(13)
    @Suppress("UNCHECKED_CAST")
    var onDismissAction: Function0<Unit> = LazyInitializer(14) as Function0<Unit>

    /**
     * Optional; when set, its onConfirm is called at the end of every onGetClick, whichever branch
     * ran.
     */
    var popupHandler: ActionCallback? = null
    /** Set by TransferResultActivity (it ends that screen with the transferred serials); the dialog does not call it. */
    var onClaimAction: (() -> Unit)? = null
    /**
     * These lateinit views are assigned in onCreateView, so touching them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mOpsPackCount: TextView
    lateinit var mVaildTime: TextView
    lateinit var mCloseDialog: ImageView
    lateinit var mConfirmButton: Button
    lateinit var mDetailImage: ImageView

    lateinit var getFreeTitle: TextView
    lateinit var whatIsOpsTv: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses a no-title full-screen style; onStart then lets the content extend behind the
        // system bars.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.NoAnimationFullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_ops_get_entrance, container, false)
        mOpsPackCount = view.findViewById(R.id.wait_get_count)
        mVaildTime = view.findViewById(R.id.vaild_time_tv)
        mCloseDialog = view.findViewById(R.id.close_get_pack_img)
        mConfirmButton = view.findViewById(R.id.get_confirm)
        mDetailImage = view.findViewById(R.id.get_detail_img)
        getFreeTitle = view.findViewById(R.id.get_free_title)
        whatIsOpsTv = view.findViewById(R.id.whatis_ops_service)
        return view
    }
    
    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog has been created, which is why this runs in
        // onStart. LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content lay out under the status bar,
        // with insets that don't shift as the bars show or hide.
        val window = dialog?.window
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loginEntity = LoginServer.getInstance().installerEntity
        if (loginEntity != null) {
            val firstName = loginEntity.firstName
            val lastName = loginEntity.lastName
            if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
                loginEntity.email
            }
        }
        // All three listeners hold this dialog and differ only by the index 0, 1 or 2.
        mCloseDialog.setOnClickListener(DeviceGetOpsPackClickListener(this, 0))
        mConfirmButton.setOnClickListener(DeviceGetOpsPackClickListener(this, 1))
        mDetailImage.setOnClickListener(DeviceGetOpsPackClickListener(this, 2))

        // Both labels get their format strings filled with mDeviceCount "1" and mtime "0", and
        // both views are then hidden just below.
        StringFormatter.setFormattedText(mOpsPackCount, R.string.kOSCVGWaitPickUpNum, CodeUtils.concatTwo("\n", mDeviceCount))
        StringFormatter.setFormattedText(mVaildTime, R.string.kOSCVGDEffectTimeTotal, CodeUtils.concatTwo("\n", mtime))

        mOpsPackCount.visibility = View.GONE
        mVaildTime.visibility = View.GONE
        // When LoginServer reports hasAbility17, the title and description switch to the
        // maintenance-pro trial strings; otherwise the layout's texts stay.
        if (LoginServer.getInstance().hasAbility17()) {
            getFreeTitle.setText(R.string.hpp_maintenance_pro_get_trial_name)
            whatIsOpsTv.setText(R.string.hpp_what_is_maintanence_pro_msg)
        }
    }

    fun onGetClick() {
        // Runs first on every click, before the auth check decides the branch.
        onShow.run()

        // For an unauthenticated company, no serials are sent; the auth check is shown on the host
        // activity's fragment manager, tagged GET_FREE_DEVOPS_PACKAGE.
        if (WebJsHelper.isUnauthenticatedCompany(null)) {
            BusinessViewManager.checkAuthForFeature(
                mActivity,
                mActivity.supportFragmentManager,
                FlurryAnalysisEnum.GET_FREE_DEVOPS_PACKAGE)
        } else {
            // The supplier is read fresh on each click, and only each pair's second value is kept,
            // e.g. [(a, "S1"), (b, "S2")] gives ["S1", "S2"]. An empty list is still passed on.
            val serials = devicesString.get().map { it.second }
            getAllAction.accept(serials)
        }

        popupHandler?.onConfirm()
    }
}
