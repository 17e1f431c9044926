/*
 * Drives the portrait panel for setting up a PTZ cruise. On view creation it wires the buttons and
 * the direction circle, then asks the controller for the saved cruise points and shows each one as
 * a thumbnail in one of four slots. Adding a point fills one slot, picked by the number the
 * controller returns. Cleaning clears all four slots and turns the add button and the circle back
 * on. While playback is stopped, a mask covers the controls; a successful play hides it and
 * reloads the points. The companion helpers receive the fragment and the image views as arguments
 * and reach the binding only through the fragment's nullable field.
 */
package hik.common.os.videoplayer.view.ptz.cruise

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.core.AppUtils2
import app.core.ThreadUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.databinding.OsvpPtzCruisePortraitControlLayoutBinding
import hik.common.os.videoplayer.state.OSVPSettingConfig
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.base.BaseCompFragment
import hik.common.os.videoplayer.view.ptz.OSVPPtzControl
import hik.common.os.videoplayer.view.ptz.OSVPPtzControlCallback
import hik.common.os.videoplayer.view.titlebar.cruise.OSVPCruiseTitleBarController
import hik.common.os.videoplayer.widget.PtzControlCircle

class OSVPPtzCruisePortControlFragment : BaseCompFragment(), View.OnClickListener,
    PtzControlCircle.onDirectionListener, OSVPPtzControlCallback {
    /**
     * Tag for the log lines written by the direction callbacks.
     */
    private val TAG = "PTZ_P"

    /**
     * Set in onCreateNewView. Every later access uses a safe call, so work is skipped while no
     * binding exists.
     */
    private var binding: OsvpPtzCruisePortraitControlLayoutBinding? = null

    override fun onCreateNewView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Registers before inflating so that the controller's PTZ callbacks reach this fragment.
        registerControllerCallback(this)
        binding = OsvpPtzCruisePortraitControlLayoutBinding.inflate(inflater)
        // The !! cannot fail because the binding was assigned on the line above.
        return binding!!.root
    }

    /**
     * Order matters: listeners are attached first, then initData may detach or re-attach the add
     * and circle listeners depending on whether points exist.
     */
    override fun onNewViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initData()
        //ptz引导弹窗
        if (!OSVPSettingConfig.get(view.context).ptzCruiseGuideDisplayedFlag) {
            OSVPSettingConfig.get(view.context).ptzCruiseGuideDisplayedFlag = true
            val ptzCruiseGuideDialog = PtzCruiseGuideDialog()
            ptzCruiseGuideDialog.show(childFragmentManager, "PtzCruiseGuideDialog")
        }
    }

    /**
     * Both buttons route to onClick, which dispatches on the view id.
     */
    private fun initView() {
        binding?.tvPtzCruiseAdd?.setOnClickListener(this)
        binding?.tvPtzCruiseClean?.setOnClickListener(this)
    }

    /**
     * The circle reports drags to judgeDirection and onEndJudge; the guide button reopens the
     * guide dialog.
     */
    private fun initListener() {
        binding?.apply {
            videoPtzCruiseDirectCircle.setDirectionListener(this@OSVPPtzCruisePortControlFragment)
            tvPtzCruiseGuide.setOnClickListener(this@OSVPPtzCruisePortControlFragment )
            // This empty listener takes taps on the visible mask so they never reach the controls
            // beneath it.
            llTvPtzCruiseMask.setOnClickListener{}//空消费
        }

    }

    /**
     * Loading only happens when the controller is an OSVPPtzControl. Its callback delivers a map
     * from slot number to image source, which is passed to applyCruisePointImages.
     */
    private fun initData() {
        binding?.apply {
            (controller as? OSVPPtzControl)?.getPtzCruiseSetList { cruisePoints ->
                applyCruisePointImages(
                    this@OSVPPtzCruisePortControlFragment,
                    ivPtzCruisePoint1,
                    ivPtzCruisePoint2,
                    ivPtzCruisePoint3,
                    ivPtzCruisePoint4,
                    cruisePoints
                )
            }
        }
        // Eight directions are enabled only when playSource.isLocal is true; a null play source
        // yields false.
        binding?.videoPtzCruiseDirectCircle?.setSupportEightDirection(playSource?.isLocal == true)
    }

    /**
     * This and the other stream, play-state and password hooks only defer to the base class.
     */
    override fun onStreamChanged(@Type.FetchStream stream: Int) {
        super.onStreamChanged(stream)
    }

    override fun onPlayStart() {
        super.onPlayStart()
    }

    override fun onPlaySuccess() {
        super.onPlaySuccess()
        // Hides the mask so the controls take input again, then reloads the points so the
        // thumbnails and the enabled state match the controller after each successful start.
        binding?.llTvPtzCruiseMask?.visibility = View.GONE
        initData()
    }

    override fun onPlayPause() {
        super.onPlayPause()
    }

    override fun onPlayResume() {
        super.onPlayResume()
    }

    override fun onPlayFailure(error: ErrorEntity?) {
        super.onPlayFailure(error)
    }

    override fun onPlayStop() {
        super.onPlayStop()
        // Shows the mask again so the cruise controls are blocked while nothing is playing.
        binding?.llTvPtzCruiseMask?.visibility = View.VISIBLE
    }

    override fun onPlayRetry() {
        super.onPlayRetry()
    }

    override fun onPwdChanged(pwd: String) {
        super.onPwdChanged(pwd)
    }

    override fun onClick(v: View) {
        binding?.apply {
            // For an add, the controller reports saveFlag, an image source passed as index, and
            // the slot number to fill.
            if (v.id == R.id.tv_ptz_cruise_add) {
                (controller as? OSVPPtzControl)?.addPtzCruisePoint { saveFlag, index, availablePointIndex ->
                    refreshCruisePointImages(
                        this@OSVPPtzCruisePortControlFragment,
                        ivPtzCruisePoint1,
                        ivPtzCruisePoint2,
                        ivPtzCruisePoint3,
                        ivPtzCruisePoint4,
                        saveFlag,
                        index,
                        availablePointIndex
                    )
                }
            } else if (v.id == R.id.tv_ptz_cruise_clean) {
                (controller as? OSVPPtzControl)?.cleanPtzCruise { operateSuccess ->
                    handleCruiseSetResult(
                        this@OSVPPtzCruisePortControlFragment,
                        ivPtzCruisePoint1,
                        ivPtzCruisePoint2,
                        ivPtzCruisePoint3,
                        ivPtzCruisePoint4,
                        operateSuccess
                    )
                }
            } else if (v.id == R.id.tv_ptz_cruise_guide) {
                // Opens a fresh dialog each time, using the same tag as the first-run guide.
                PtzCruiseGuideDialog().show(childFragmentManager, "PtzCruiseGuideDialog")
            }
        }

    }

    /**
     * Called during a drag. It sends the mapped command with false as the second argument, while
     * onEndJudge sends the same command with true.
     */
    override fun judgeDirection(dir: Int, distance: Float, rate: Float) {
        // Example: the LEFT ordinal gives 2, and an ordinal that matches no listed direction gives
        // 101.
        val command: Int = getCmdByDir(dir)
        LogUtils.d(TAG, "PTZ judgeDirection >>> $command")
        (controller as? OSVPPtzControl)?.ptzControl(command, false, true)
    }

    /**
     * Fires when the drag ends. The direction is mapped again rather than taken from the last
     * judgeDirection call.
     */
    override fun onEndJudge(dir: Int) {
        val command: Int = getCmdByDir(dir)
        LogUtils.d(TAG, "PTZ onEndJudge >>> $command")
        (controller as? OSVPPtzControl)?.ptzControl(command, true, true)
    }


    override fun onPtzOperation(operation: Int, success: Boolean) {
        super.onPtzOperation(operation, success)
    }

    override fun onPtzSetStart() {
        // The qualified super is required by Kotlin because more than one supertype supplies this
        // member.
        super<OSVPPtzControlCallback>.onPtzSetStart()
    }

    override fun onPtzSetStop() {
        super<OSVPPtzControlCallback>.onPtzSetStop()
    }

    override fun onPtzSetSuccess(cmd: Int, result: Int) {
        super<OSVPPtzControlCallback>.onPtzSetSuccess(cmd, result)
    }

    override fun onPtzSetFailed(cmd: Int, error: Int, data: Any?) {
        // Plain super compiles here, so only one supertype supplies an implementation of this
        // member.
        super.onPtzSetFailed(cmd, error, data)
    }

    override fun onPtzOperationViewRefresh() {
        super<OSVPPtzControlCallback>.onPtzOperationViewRefresh()
    }

    /**
     * Posts to the UI thread, so callers on any thread can request the toast.
     */
    private fun showSuccessToast(content: String) {
        ThreadUtils.runOnUiThread { showSuccessToastAction(this, content) }
    }

    /**
     * Passes the raw error value through; its runtime type chooses the message in
     * showErrorToastAction.
     */
    private fun showErrorToast(errorCode: Any?) {
        ThreadUtils.runOnUiThread { showErrorToastAction(errorCode, this) }
    }

    companion object {
        /**
         * Shows nothing when the fragment has no context.
         */
        private fun showSuccessToastAction(fragment: OSVPPtzCruisePortControlFragment, content: String) {
            fragment.context?.apply { ToastEx.show(this, content) }
        }

        /**
         * Message by type: any Int gives the generic failure text. An empty String shows nothing;
         * "-1" gives the generic text; any other String is looked up in ErrorManager. An
         * ErrorEntity with code "-1" gives the generic text; otherwise ErrorManager supplies its
         * message. Any other type shows nothing.
         */
        private fun showErrorToastAction(action: Any?, fragment: OSVPPtzCruisePortControlFragment) {
            if (action is Int) {
                fragment.context?.apply {
                    // Here the string comes from the application instance, while the String and
                    // ErrorEntity branches use fragment.getString.
                    val errorMessage = HiFrameworkApplication.getInstance().getString(R.string.osvp_operation_fail_msg)
                    ToastEx.showError(this, errorMessage)
                }
            } else if (action is String) {
                if (action.isNotEmpty()) {
                    fragment.context?.apply {
                        if (action == "-1") {
                            val errorMessage = fragment.getString(R.string.osvp_operation_fail_msg)
                            ToastEx.showError(
                                this,
                                errorMessage
                            )
                        } else {
                            ToastEx.showError(
                                this,
                                ErrorManager.getInstance().getErrorString(action)
                            )
                        }
                    }
                }
            } else if (action is ErrorEntity) {
                fragment.context?.apply {
                    if (action.code == "-1") {
                        val errorMessage = fragment.getString(R.string.osvp_operation_fail_msg)
                        ToastEx.showError(this, errorMessage)
                    } else {
                        ToastEx.showError(
                            this,
                            ErrorManager.getInstance().getErrorMessage(action)
                        )
                    }
                }
            }
        }

        /**
         * Updates at most one slot. A true saveFlag also shows the clean button and asks the title
         * bar, if it is an OSVPCruiseTitleBarController, to enable saving.
         */
        private fun refreshCruisePointImages(fragment: OSVPPtzCruisePortControlFragment, imageView1: ImageView, imageView2: ImageView, imageView3: ImageView, imageView4: ImageView, saveFlag: Boolean, index: String?, availablePointIndex: Int?
        ) {
            if (saveFlag) {
                fragment.binding?.tvPtzCruiseClean?.visibility = View.VISIBLE
                (fragment.controller?.getComponentControl(ComponentKey.TITLE) as OSVPCruiseTitleBarController?)?.refreshSaveBtn(true)
            }
            // A null slot number or one outside 1..4 changes no image; for example, 5 leaves all
            // four slots as they were.
            when(availablePointIndex) {
                1 -> {
                    // Glide.with(fragment) ties the request to the fragment's lifecycle. The
                    // placeholder shows while loading, and the image is drawn with 8 dp rounded
                    // corners.
                    Glide.with(fragment)
                        .load(index)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils2.dpToPx(8f))))
                        .placeholder(R.drawable.bg_ptz_curise_point)
                        .into(imageView1)
                }
                2 -> {
                    Glide.with(fragment)
                        .load(index)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils2.dpToPx(8f))))
                        .placeholder(R.drawable.bg_ptz_curise_point)
                        .into(imageView2)
                }
                3 -> {
                    Glide.with(fragment)
                        .load(index)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils2.dpToPx(8f))))
                        .placeholder(R.drawable.bg_ptz_curise_point)
                        .into(imageView3)
                }
                4 -> {
                    Glide.with(fragment)
                        .load(index)
                        .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils2.dpToPx(8f))))
                        .placeholder(R.drawable.bg_ptz_curise_point)
                        .into(imageView4)
                }
            }
        }


        /**
         * Runs after a clean. On success the add button and circle are restored to full opacity
         * and listening, all four slots are emptied and title saving is enabled. On failure a
         * generic error toast is shown.
         */
        private fun handleCruiseSetResult(fragment: OSVPPtzCruisePortControlFragment, ivPtzCruisePoint1: ImageView,
            ivPtzCruisePoint2: ImageView, ivPtzCruisePoint3: ImageView, ivPtzCruisePoint4: ImageView, operateSuccess: Boolean) {
            if (operateSuccess) {
                fragment.binding?.tvPtzCruiseAdd?.apply {
                    alpha = 1.0f
                    setOnClickListener(fragment)
                }
                fragment.binding?.videoPtzCruiseDirectCircle?.apply {
                    alpha = 1.0f
                    setDirectionListener(fragment)
                }
                // Resource id 0 removes the current drawable, leaving the slot empty.
                ivPtzCruisePoint1.setImageResource(0)
                ivPtzCruisePoint2.setImageResource(0)
                ivPtzCruisePoint3.setImageResource(0)
                ivPtzCruisePoint4.setImageResource(0)
                if (operateSuccess) {
                    (fragment.controller?.getComponentControl(ComponentKey.TITLE) as OSVPCruiseTitleBarController?)?.refreshSaveBtn(
                        true
                    )
                }
            } else {
                // The Int -1 takes the Int branch of showErrorToastAction, so the generic failure
                // message is shown.
                fragment.showErrorToast(-1)
            }
        }

        /**
         * Sets the controls from the saved points, then loads each thumbnail. When no points
         * exist, adding and moving are enabled. When any exist, the clean button appears, and the
         * add button and circle are dimmed to half opacity and lose their listeners, so no new
         * points can be added and no movement sent.
         */
        private fun applyCruisePointImages(
            fragment: OSVPPtzCruisePortControlFragment,
            ivPtzCruisePoint1: ImageView,
            ivPtzCruisePoint2: ImageView,
            ivPtzCruisePoint3: ImageView,
            ivPtzCruisePoint4: ImageView,
            availableCruisePoints: Map<Int, String>?
        ) {
            // Example: {1:"a", 3:"b"} shows the clean button, dims the add button and the circle,
            // and loads slots 1 and 3.
            if (availableCruisePoints.isNullOrEmpty()) {
                fragment.binding?.tvPtzCruiseClean?.visibility = View.GONE
                fragment.binding?.tvPtzCruiseAdd?.apply {
                    alpha = 1.0f
                    setOnClickListener(fragment)
                }
                fragment.binding?.videoPtzCruiseDirectCircle?.apply {
                    alpha = 1.0f
                    setDirectionListener(fragment)
                }
            } else {
                fragment.binding?.tvPtzCruiseClean?.visibility = View.VISIBLE
                fragment.binding?.tvPtzCruiseAdd?.apply {
                    alpha = 0.5f
                    setOnClickListener(null)
                }
                fragment.binding?.videoPtzCruiseDirectCircle?.apply {
                    alpha = 0.5f
                    setDirectionListener(null)
                }
            }
            // Slots missing from the map keep whatever image they already had. Keys outside 1..4
            // are ignored.
            availableCruisePoints?.forEach { (key, value) ->
                when (key) {
                    1 -> {
                        Glide.with(fragment)
                            .load(value)
                            .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils2.dpToPx(8f))))
                            .placeholder(R.drawable.bg_ptz_curise_point)
                            .into(ivPtzCruisePoint1)
                    }

                    2 -> {
                        Glide.with(fragment)
                            .load(value)
                            .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils2.dpToPx(8f))))
                            .placeholder(R.drawable.bg_ptz_curise_point)
                            .into(ivPtzCruisePoint2)
                    }

                    3 -> {
                        Glide.with(fragment)
                            .load(value)
                            .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils2.dpToPx(8f))))
                            .placeholder(R.drawable.bg_ptz_curise_point)
                            .into(ivPtzCruisePoint3)
                    }

                    4 -> {
                        Glide.with(fragment)
                            .load(value)
                            .apply(RequestOptions.bitmapTransform(RoundedCorners(AppUtils2.dpToPx(8f))))
                            .placeholder(R.drawable.bg_ptz_curise_point)
                            .into(ivPtzCruisePoint4)
                    }
                }
            }
        }
    }

    // Maps a PtzControlCircle direction ordinal to a PTZ command code; 101 when no direction matches.
    private fun getCmdByDir(dir: Int): Int {
        // Matching is by enum ordinal, so reordering PTZDirection would change which command each
        // drag sends.
        if (dir == PtzControlCircle.PTZDirection.RIGHT.ordinal) {
            return 3
        }
        if (dir == PtzControlCircle.PTZDirection.RIGHT_DOWN.ordinal) {
            return 7
        }
        if (dir == PtzControlCircle.PTZDirection.DOWN.ordinal) {
            return 1
        }
        if (dir == PtzControlCircle.PTZDirection.LEFT_DOWN.ordinal) {
            return 6
        }
        if (dir == PtzControlCircle.PTZDirection.LEFT.ordinal) {
            return 2
        }
        if (dir == PtzControlCircle.PTZDirection.LEFT_UP.ordinal) {
            return 4
        }
        if (dir == PtzControlCircle.PTZDirection.UP.ordinal) {
            return 0
        }
        return if (dir == PtzControlCircle.PTZDirection.RIGHT_UP.ordinal) {
            5
        } else 101
    }
}
