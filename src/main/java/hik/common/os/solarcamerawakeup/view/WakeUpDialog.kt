/*
 * Shows a dialog that tracks waking a device, and optionally its storage afterwards, then reports
 * the outcome through a callback. Callers chain the setters before showing it. Request settings,
 * time limits, the storage task and the cancel flag go to the presenter, while the colours are
 * kept in fields that initView reads. Shortly after the view is created it asks the presenter to
 * start device wake-up, and the presenter, which holds this view, then calls the
 * WakeUpContact.View overrides for start, countdown, checklist, success and failure. After device
 * success the dialog shows the success state for one second, then either starts storage wake-up or
 * reports true and closes.
 */
package hik.common.os.solarcamerawakeup.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import ezpm.graphics.VectorPathUtils
import hik.common.os.solarcamerawakeup.CheckListItem
import hik.common.os.solarcamerawakeup.R
import hik.common.os.solarcamerawakeup.WakeUpContact
import hik.common.os.solarcamerawakeup.presenter.WakeUpPresenter
import hik.common.os.solarcamerawakeup.utils.Utils
import retrofit2.Retrofit

class WakeUpDialog : DialogFragment(), WakeUpContact.View {
    /**
     * Built with this fragment as its view when the dialog is constructed, so the chained setters
     * can pass settings to it before the dialog is shown.
     */
    private val mPresenter: WakeUpPresenter = WakeUpPresenter(this)
    private val mAdapter = CheckListItemAdapter()
    /**
     * The three colour strings are read only in initView, so they must be set before the view is
     * created. A null, empty or unparseable value falls back to the default colour.
     */
    private var mCloseColor: String? = null
    private var mRetryColor: String? = null
    private var mCloseFontColor: String? = null
    /**
     * Animation length in milliseconds, shared by both animators in
     * startHideChecklistContainerAnim.
     */
    private val mZoomOutAnimDuration = 300L

    /**
     * Called with false after a shown failure, with true after a success, and with null when the
     * user closes before any result.
     */
    private var mResultCallback : ((result: Boolean?) -> Unit)?= null

    /**
     * Each setRequestInfo overload hands the presenter a different way to reach the device. Each
     * returns this so the calls can be chained.
     */
    fun setRequestInfo(deviceSerial: String, retrofit: Retrofit): WakeUpDialog {
        mPresenter.initDeviceRequestConfig(deviceSerial, retrofit)
        return this
    }

    fun setRequestInfo(deviceSerial: String, baseUrl: String, accessToken: String): WakeUpDialog {
        mPresenter.initDeviceRequestConfig(deviceSerial, baseUrl,accessToken)
        return this
    }

    fun setRequestInfo(deviceSerial: String, wakeUpDeviceTask: () -> Boolean): WakeUpDialog {
        mPresenter.initDeviceRequestConfig(deviceSerial, wakeUpDeviceTask)
        return this
    }

    fun setWakeUpCallback(callback: (result: Boolean?) -> Unit): WakeUpDialog {
        mResultCallback = callback
        return this
    }


    fun wakeUpDeviceMaxTime(time: Int): WakeUpDialog {
        mPresenter.setWakeUpDeviceMaxTime(time)
        return this
    }

    fun wakeUpStorageMaxTime(time: Int): WakeUpDialog {
        mPresenter.setWakeUpStorageMaxTime(time)
        return this
    }

    fun setWakeUpStorageTask(task: () -> Boolean): WakeUpDialog {
        mPresenter.setWakeUpStorageTask(task)
        return this
    }

    /**
     * This flag controls two things. It decides whether the close button is visible while a
     * wake-up runs or shows success. It also decides whether tapping close cancels the countdown
     * and the wake-up.
     */
    fun setCancelableInMidway(cancelable: Boolean): WakeUpDialog {
        mPresenter.mCancelableInMidway = cancelable
        return this
    }

    fun setCloseFontColor(closeFontColor: String?): WakeUpDialog {
        mCloseFontColor = closeFontColor
        return this
    }

    fun setRetryColor(retryColor: String?): WakeUpDialog {
        mRetryColor = retryColor
        return this
    }

    fun setCloseColor(closeColor: String?): WakeUpDialog {
        mCloseColor = closeColor
        return this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.dialog_wake_up, container, false)
        initView(rootView)
        // Starting 50 ms later lets the dialog be shown first. Most presenter callbacks return at
        // once unless the fragment is visible, so an earlier start could lose the first UI
        // updates.
        rootView.postDelayed({ runDeviceWakeUp(this) }, 50)
        return rootView
    }

    private fun initView(rootView: View) {
        // Back presses and touches outside do not dismiss the dialog. Only closeButtonClicked and
        // the success paths call dismiss.
        isCancelable = false
        val btn_close = rootView.findViewById<View>(R.id.btn_close)
        btn_close.setOnClickListener { view -> closeButtonClicked(this, view) }


        // For example, "#FF0000" parses to red. A string Color.parseColor rejects throws, and the
        // catch falls back to the default colour.
        var color = if (mRetryColor.isNullOrEmpty()) {
            Color.parseColor("#3D57EB")
        } else {
            try {
                Color.parseColor(mRetryColor)
            } catch (e: Exception) {
                Color.parseColor("#3D57EB")
            }
        }

        // Gives the retry tip a filled pill background with a 20 dp corner radius, in the retry
        // colour.
        rootView.findViewById<TextView>(R.id.tv_failed_bottom_tip) ?.let{
            view ->
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(color)
            gradientDrawable.cornerRadius = Utils.dp2px(context, 20).toFloat()
            view.background = gradientDrawable
        }

        color = if (mCloseColor.isNullOrEmpty()) {
            Color.parseColor("#3D57EB")
        } else {
            try {
                Color.parseColor(mCloseColor)
            } catch (e: Exception) {
                Color.parseColor("#3D57EB")
            }
        }

        var fontColor = if (mCloseFontColor.isNullOrEmpty()) {
            Color.parseColor("#3D57EB")
        } else {
            try {
                Color.parseColor(mCloseFontColor)
            } catch (e: Exception) {
                Color.parseColor("#3D57EB")
            }
        }
        rootView.findViewById<TextView>(R.id.btn_close)?.setTextColor(fontColor)
        // The close button is outlined: a fixed fill, a 1 dp stroke in the close colour and the
        // same 20 dp corners.
        rootView.findViewById<TextView>(R.id.btn_close) ?.let{
                view ->
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(Color.parseColor("#00ffffff"))
            gradientDrawable.setStroke(Utils.dp2px(context, 1), color)
            gradientDrawable.cornerRadius = Utils.dp2px(context, 20).toFloat()
            view.background = gradientDrawable
        }

        // The animation is only loaded here. onWakeUpStart starts it when a stage begins.
        rootView.findViewById<LottieAnimationView>(R.id.animation_view)
            .setAnimation("update_android.json")

        // A transparent window lets the rounded block backgrounds show without a default dialog
        // frame behind them.
        dialog?.window?.let { with(VectorPathUtils) { it.setWindowBackgroundColor(Color.TRANSPARENT) } }

        val mRecyclerView = rootView.findViewById<RecyclerView>(R.id.rl_checklist)
        mRecyclerView.adapter = mAdapter
        val layoutManger = LinearLayoutManager(context)
        layoutManger.orientation = LinearLayoutManager.VERTICAL
        mRecyclerView.layoutManager = layoutManger

        // Starts with the square-top block background. startHideChecklistContainerAnim swaps in
        // the rounded variant when its slide ends.
        rootView.findViewById<View>(R.id.cl_loading_content)
            .setBackgroundResource(R.drawable.bg_dialog_top_block)
    }

    // Reports false after a failure, true after a success, null when closed before a result.
    private fun closeButtonClicked(dialog: WakeUpDialog, view: View) {
        if (dialog.mPresenter.mCancelableInMidway) {
            dialog.mPresenter.cancelCountDown()
            dialog.mPresenter.cancelWakeUp()
        }
        // The result is read from what the screen shows. For example, tapping close during the
        // one-second success display finds the success text and reports true. The dismiss below
        // then makes the delayed handler in onWakeUpDeviceSuccess skip its step, because the
        // fragment is no longer visible.
        if (dialog.view?.findViewById<TextView>(R.id.tv_failed_bottom_tip)?.visibility == View.VISIBLE) {
            dialog.mResultCallback?.invoke(false)
        } else {
            if (dialog.view?.findViewById<TextView>(R.id.tv_loading_bottom_tip)?.text == dialog.getString(R.string.kOSCVGWakeupSuc)) {
                dialog.mResultCallback?.invoke(true)
            } else {
                dialog.mResultCallback?.invoke(null)
            }
        }
        dialog.dismiss()
    }

    private fun runDeviceWakeUp(dialog: WakeUpDialog) {
        dialog.mPresenter.startDeviceWakeUp()
    }

    private fun retryDeviceWakeUp(dialog: WakeUpDialog,view: View) {
        dialog.mPresenter.startDeviceWakeUp()
    }

    /**
     * Runs once the success display has ended. If the presenter says storage also needs waking, it
     * starts that stage. Otherwise it reports true and closes.
     */
    private fun handleDeviceWakeUpSuccess(dialog: WakeUpDialog) {
        if (dialog.mPresenter.shouldWakeUpStorage()) {
            dialog.mPresenter.startStorageWakeUp()
        } else {
            dialog.mResultCallback?.invoke(true)
            dialog.dismiss()
        }
    }

    /**
     * Replaces the whole list, so a full notify is used instead of item-level updates.
     */
    @SuppressLint("NotifyDataSetChanged")
    override fun refreshCheckListView(checkListData: List<CheckListItem>) {
        mAdapter.setData(checkListData)
        mAdapter.notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun refreshCountDownView(time: String) {
        // Ticks that arrive after dismissal, or before the dialog is shown, are dropped.
        if (!isVisible) {
            return
        }
        // For example, a time of "12" is shown as "12S".
        view?.findViewById<TextView>(R.id.tv_loading_top_tip)?.text =
            "${time}S"
    }

    /**
     * Reuses the device loading layout, then replaces the top tip with the storage text and hides
     * the bottom tip.
     */
    override fun onWakeUpStorageStart() {
        if (!isVisible) {
            return
        }
        onWakeUpStart()
        view?.findViewById<TextView>(R.id.tv_loading_top_tip)
            ?.setText(R.string.kOSCVGSSDWakeuping)
        view?.findViewById<TextView>(R.id.tv_loading_bottom_tip)?.visibility = View.GONE
    }

    /**
     * This callback has no visibility check, so the result is reported and dismiss is called even
     * when the dialog is not shown.
     */
    override fun onWakeUpStorageSuccess() {
        mResultCallback?.invoke(true)
        dismiss()
    }

    override fun onWakeUpStorageFailed() {
        if (!isVisible) {
            return
        }
        onWakeUpFailed()
        view?.findViewById<TextView>(R.id.tv_failed_top_tip)
            ?.setText(R.string.kOSCVGSSDWakeupFailed)
        // Setting the listener again replaces the device-retry handler, so the retry button
        // restarts the stage that failed most recently.
        view?.findViewById<TextView>(R.id.tv_failed_bottom_tip)?.setOnClickListener { view->
            retryStorageWakeUp(this,view)
        }
    }

    private fun retryStorageWakeUp(dialog: WakeUpDialog, view: View) {
        mPresenter.startStorageWakeUp()
    }

    @SuppressLint("SetTextI18n")
    override fun onWakeUpDeviceStart() {
        if (!isVisible) {
            return
        }
        onWakeUpStart()
        // Shows the presenter's current countdown at once instead of waiting for the first
        // refreshCountDownView tick.
        view?.findViewById<TextView>(R.id.tv_loading_top_tip)
            ?.text = "${mPresenter.currentCountDownTime()}S"
    }

    override fun onWakeUpDeviceSuccess() {
        if (!isVisible) {
            return
        }
        if (mPresenter.mCancelableInMidway) {
            view?.findViewById<TextView>(R.id.btn_close)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<TextView>(R.id.btn_close)?.visibility = View.GONE
        }
        view?.findViewById<ImageView>(R.id.animation_view_failed)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tv_loading_top_tip)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tv_loading_bottom_tip)?.visibility = View.GONE

        view?.findViewById<TextView>(R.id.tv_loading_top_tip)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tv_loading_bottom_tip)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_loading_bottom_tip)
            ?.setText(R.string.kOSCVGWakeupSuc)
        // Reads the tip's layout params as ConstraintLayout params, then removes the top margin
        // while the top tip is hidden.
        val layoutParams = view?.findViewById<TextView>(R.id.tv_loading_bottom_tip)?.layoutParams
                as ConstraintLayout.LayoutParams
        layoutParams.topMargin = 0

        // Show the success state briefly before moving on to storage wake-up or closing.
        view?.postDelayed({
            // The check stops the flow from moving on if the dialog was closed during the
            // one-second pause.
            if (isVisible) {
                handleDeviceWakeUpSuccess(this)
            }
        }, 1000)

    }

    override fun onWakeUpDeviceFailed() {
        if (!isVisible) {
            return
        }
        onWakeUpFailed()
        view?.findViewById<TextView>(R.id.tv_failed_top_tip)
            ?.setText(R.string.kOSCVGWakeupFailed)
        view?.findViewById<TextView>(R.id.tv_failed_bottom_tip)?.setOnClickListener{view ->
            retryDeviceWakeUp(this,view)
        }
    }

    /**
     * Shared failure layout for both stages. The close button is made visible whatever the cancel
     * flag says, and the bottom tip becomes the retry button.
     */
    private fun onWakeUpFailed() {
        view?.findViewById<TextView>(R.id.btn_close)?.visibility = View.VISIBLE
        if (view?.findViewById<LottieAnimationView>(R.id.animation_view)?.isAnimating == true) {
            view?.findViewById<LottieAnimationView>(R.id.animation_view)?.cancelAnimation()
        }
        view?.findViewById<LottieAnimationView>(R.id.animation_view)?.visibility = View.GONE
        view?.findViewById<ImageView>(R.id.animation_view_failed)?.visibility = View.VISIBLE
        view?.findViewById<ImageView>(R.id.iv_laoding)
            ?.setBackgroundResource(R.drawable.bg_wake_up_failed_circle)

        view?.findViewById<TextView>(R.id.tv_loading_top_tip)?.visibility = View.GONE
        view?.findViewById<TextView>(R.id.tv_loading_bottom_tip)?.visibility = View.GONE

        view?.findViewById<TextView>(R.id.tv_failed_top_tip)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_failed_bottom_tip)?.visibility = View.VISIBLE

        view?.findViewById<TextView>(R.id.tv_failed_bottom_tip)?.setText(R.string.kOSCVGWakeupRetry)
    }

    /**
     * Shared start layout for both stages. The animation is started only when it is not already
     * running, so moving into the storage stage or retrying does not restart a playing animation.
     */
    private fun onWakeUpStart() {
        if (mPresenter.mCancelableInMidway) {
            view?.findViewById<TextView>(R.id.btn_close)?.visibility = View.VISIBLE
        } else {
            view?.findViewById<TextView>(R.id.btn_close)?.visibility = View.GONE
        }
        if (view?.findViewById<LottieAnimationView>(R.id.animation_view)?.isAnimating != true) {
            view?.findViewById<LottieAnimationView>(R.id.animation_view)?.visibility = View.VISIBLE
            view?.findViewById<LottieAnimationView>(R.id.animation_view)?.playAnimation()
        }
        view?.findViewById<ImageView>(R.id.iv_laoding)
            ?.setBackgroundResource(R.drawable.bg_wake_up_loading_circle)
        view?.findViewById<ImageView>(R.id.animation_view_failed)?.visibility = View.GONE

        view?.findViewById<TextView>(R.id.tv_loading_top_tip)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_failed_top_tip)?.visibility = View.GONE

        view?.findViewById<TextView>(R.id.tv_failed_bottom_tip)?.visibility = View.GONE

        view?.findViewById<TextView>(R.id.tv_loading_bottom_tip)?.visibility = View.VISIBLE
        view?.findViewById<TextView>(R.id.tv_loading_bottom_tip)
            ?.setText(R.string.kOSCVGWakeuping)
    }

    // Slides the loading block down by half the tip block's height while fading the tip block out.
    private fun startHideChecklistContainerAnim() {
        // For example, with translationY at 0 and a tip block 201 px high, the block moves from 0
        // to 100, because the height is halved with integer division before it is added.
        val objectAnimator = ObjectAnimator.ofFloat(
            view?.findViewById<View>(R.id.cl_loading_content)
            , "translationY",
            view?.findViewById<ConstraintLayout>(R.id.cl_loading_content)?.translationY ?: 0f
            , (view?.findViewById<ConstraintLayout>(R.id.cl_loading_content)?.translationY ?: 0f)
                    + ((view?.findViewById<ConstraintLayout>(R.id.cl_tip_content)?.height ?: 0) / 2)
        )
        objectAnimator.duration = mZoomOutAnimDuration
        objectAnimator.start()
        objectAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                view?.findViewById<ConstraintLayout>(R.id.cl_loading_content)
                    ?.setBackgroundResource(R.drawable.bg_dialog_top_block_round)
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }

        })

        val alphaObjectAnimator = ObjectAnimator.ofFloat(
            view?.findViewById<View>(R.id.cl_tip_content)
            , "alpha", 1f, 0f
        )
        alphaObjectAnimator.duration = mZoomOutAnimDuration
        alphaObjectAnimator.start()
    }

    /**
     * Tells the presenter the view is gone, so it can stop its work for this dialog.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onViewDestroy()
    }
}
