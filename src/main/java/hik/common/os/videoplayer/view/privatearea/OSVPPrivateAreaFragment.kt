/*
 * Runs a privacy-mask editing screen over a live camera view: the user draws, names, saves,
 * deletes or clears mask regions on a PrivateAreaDrawView, lists them in an adapter, and can
 * switch to a PTZ panel to steer the camera. Every UI mode is a PageState: requests go to
 * pageStateLiveData, the observer assigns currentPageState, and its setter runs onExitState,
 * onEnterState and updateUIForState in that order. Each device write goes through
 * ptzControl.drawParamToAreaParam. On success the regions are reloaded with areaParamToDrawParam,
 * using the draw area's current pixel size, and the state is derived again from
 * determinePageState. Play callbacks move the page to DISABLE whenever video stops and back to the
 * derived state when playback succeeds.
 */
package hik.common.os.videoplayer.view.privatearea

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.RequiresApi
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.core.AppUtils2
import app.core.ThreadUtils
import hik.common.hi.framework.manager.HiFrameworkApplication
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.errorcode.management.ErrorManager
import hik.common.os.playersdk.Type
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.databinding.OsvpPrivateAreaLayoutBinding
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.utils.LogUtils
import hik.common.os.videoplayer.view.base.IMultiWindowPlayPage
import hik.common.os.videoplayer.view.ptz.BasePtzFragment
import hik.common.os.videoplayer.view.ptz.OSVPPtzControlCallback
import hik.common.os.videoplayer.widget.OperationType
import hik.common.os.videoplayer.widget.PrivateAreaDrawView
import hik.common.os.videoplayer.widget.PtzControlCircle

/**
 * @Descroption: 隐私遮蔽 fragment
 */
class OSVPPrivateAreaFragment : BasePtzFragment(), View.OnClickListener, View.OnTouchListener,
    OSVPPtzControlCallback, PtzControlCircle.onDirectionListener {
    /**
     * List beside the video showing the regions; its data is replaced after every reload, and each
     * item's editModel flag marks the region selected in the draw view.
     */
    private var adapter: OSVPPrivateAreaAdapter? = null
    /**
     * Assigned in onCreateNewView; almost every method dereferences it with !!, so they rely on
     * being called while the fragment's view exists.
     */
    private var binding: OsvpPrivateAreaLayoutBinding? = null
    /**
     * Makes onEnterState start the region load only on the first state entry; later reloads happen
     * explicitly after each save, delete or clear.
     */
    private var isLoadedData = false
    /**
     * Maintained by the play callbacks; initPageState derives a state from the loaded regions only
     * while this is true, so a load finishing before playback leaves the page in DISABLE.
     */
    private var isPlaying = false
    private var isRectMode = false
    /**
     * Built at the end of onNewViewCreated with adapter!!, so initData must have created the
     * adapter before then.
     */
    private var presetPresenter: OSVPPrivatePresenter? = null
    /**
     * Set after the first handled event of a press so further events while the finger stays down
     * return early in onTouch; cleared on ACTION_UP or ACTION_CANCEL so the release is still sent.
     */
    private var repeatTouch = false
    /**
     * Limit on the region name in mixed units, where an ideograph counts as 2 and any other char
     * as 1: 20 allows 10 ideographs, 20 Latin letters, or e.g. 6 ideographs plus 8 letters.
     */
    private val MAX_CHAR_LENGTH = 20
    /**
     * Minimum gap in milliseconds between updates of lastToastTime in the name watcher.
     */
    private val TOAST_THROTTLE_MS = 1000
    /**
     * 页面状态定义
     */
    enum class PageState {
        /**
         * determinePageState only ever returns EMPTY_LIST, NORMAL or EDIT; DISABLE and PTZ_CONTROL
         * are reached only through explicit requests from play callbacks or buttons.
         */
        EMPTY_LIST,    // 空列表状态
        NORMAL,        // 正常列表状态
        EDIT,          // 区域编辑状态
        DISABLE,       // 页面不可操作状态
        PTZ_CONTROL    // PTZ 控制状态
    }

    /**
     * Every transition is requested by setting this value rather than assigning currentPageState
     * directly; the observer forwards it. If several values are set while the observer is
     * inactive, only the latest is delivered, and LiveData requires setValue on the main thread.
     */
    private val pageStateLiveData = MutableLiveData<PageState>()
    /**
     * Starts as PTZ_CONTROL so that the first DISABLE request in onNewViewCreated differs from it
     * and actually runs the PTZ_CONTROL exit and DISABLE entry handlers.
     */
    private var currentPageState = PageState.PTZ_CONTROL
        set(value) {
            // Same-state assignments are ignored, so calling
            // switchToPageState(determinePageState()) while already in that state re-runs no
            // enter, exit or layout code.
            val oldState = field
            if (oldState != value) {
                field = value
                onPageStateChanged(oldState, value)
            }
        }

    /** 真实屏幕宽度 */
    private var realScreenWidth = 1.0f

    /** 真实屏幕高度 */
    private var realScreenHeight = 1.0f

    /** 当前窗口缩放比例 */
    private var windowScaleCurrent = 1.0f

    /**
     * Resolved on first use; null when the hosting component's fragment is not an
     * IMultiWindowPlayPage, in which case the hide-on-click toggles in initData and onDestroyView
     * are skipped.
     */
    private val multiWindowPlayPage by lazy {
        component?.fragment as? IMultiWindowPlayPage
    }

    /**
     * The cast is a plain nullable cast, so controller must be null or an OSVPPrivateAreaControl;
     * any other type throws ClassCastException on first access.
     */
    private val ptzControl: OSVPPrivateAreaControl?
        get() = controller as OSVPPrivateAreaControl?

    private val curPlayResource: IOSVPPlayResource?
        get() = ptzControl?.playControl?.playResource

    /**
     * Turns off hide-on-click for the multi-window page (turned back on in onDestroyView),
     * attaches an initially empty adapter, shows the zoom row based on the resource's PTZ ability,
     * and syncs the tracking switch.
     */
    private fun initData() {
        multiWindowPlayPage?.setExtraViewHideOnClickEnable(false)

        adapter = OSVPPrivateAreaAdapter(requireContext())
        adapter!!.setData(null)
        val layoutManger = LinearLayoutManager(requireContext())
        binding!!.drawAreaList.layoutManager = layoutManger
        binding!!.drawAreaList.adapter = adapter
        // A null play resource makes the condition false, so the zoom row is hidden until a
        // resource with that ability is present.
        binding!!.ptzZoomLayout.setVisibility(
            if (curPlayResource?.getPTZAbility(11) == true) View.VISIBLE else View.GONE
        )

        curPlayResource?.getPTZAbility(4)
        val supportTracking: Boolean? = false
        binding!!.ptzTrackingLayout.setVisibility(
            if (supportTracking == true) View.VISIBLE else View.GONE
        )
        //目标跟随开关通过接口获取当前状态进行赋值
        binding!!.trackingSw.isChecked = ptzControl?.isTracking() == true
        // The switch is first set from the cached isTracking value, then refreshed when the
        // query's first callback fires; the third callback hides the tracking row.
        ptzControl?.getTrackingState(ptzControl?.playControl?.playResource?.channelNo,
            {
                binding!!.trackingSw?.isChecked = ptzControl?.isTracking() == true
            }, {
            }, {
                binding!!.ptzTrackingLayout?.visibility = View.GONE
            }, {
            })
    }

    /**
     * The save, delete and clear handlers share one pattern: send the change with the scaled
     * draw-area size, update locally on success, reload from the device, gate the draw button on
     * maxRegions and derive the state again.
     */
    private fun initListener() {
        binding!!.videoPtzDirectCircle.setDirectionListener(this)
        binding!!.closeButton.setOnClickListener(this)
        binding!!.zoomOutLayout.setOnTouchListener(this)
        binding!!.zoomInLayout.setOnTouchListener(this)
        binding!!.ptz.setOnClickListener(this)
        binding!!.privateDrawArea.setOnClickListener(this)
        binding!!.privateClearArea.setOnClickListener {
            // Second dialog button only dismisses; the close button listener does nothing, so
            // closing from the top-right corner leaves all regions unchanged.
            val promptDialog = PromptDialog.Builder(requireContext()).showDialogWithType(
                DialogType.QUESTTION,
                getString(R.string.kOSCVGHint),
                getString(R.string.osvp_clear_area_confirm),
                listOf(getString(R.string.osacap_vlan_confirm_name), getString(R.string.kOSCVGCancel)),
                listOf(
                    DialogInterface.OnClickListener { dialog, _ ->
                        ptzControl?.drawParamToAreaParam(
                            binding!!.privateDrawAreaView.mRegion,
                            OperationType.CLEAR_REGION,
                            0f,
                            realScreenWidth * windowScaleCurrent,
                            realScreenHeight * windowScaleCurrent,
                            {
                                context?.let { ctx ->
                                    ToastEx.showSuccess(ctx, getString(R.string.kOSCVGSaveSuccess))
                                }
                                // The local clear happens only after the device reports success;
                                // on failure the regions stay as they were.
                                binding!!.privateDrawAreaView.clearRegion()
                                dialog.dismiss()
                                // The reload asks for coordinates in the pixel space of the scaled
                                // draw area; for a 2400x1080 screen at scale 0.7 that is 1680x756.
                                ptzControl?.areaParamToDrawParam(0f,
                                    realScreenWidth * windowScaleCurrent,
                                    realScreenHeight * windowScaleCurrent,
                                    { list ->
                                        binding!!.privateDrawAreaView.regionList = list
                                        adapter!!.setData(list.regions)
                                        // maxRegions comes from the capability query in initView,
                                        // 8 when none is reported; with 8 regions loaded the draw
                                        // button is dimmed to 0.5 and disabled.
                                        if (list.regions.size >= binding!!.privateDrawAreaView.maxRegions) {
                                            binding!!.privateDrawArea.alpha = 0.5f
                                            binding!!.privateDrawArea.isEnabled = false
                                        } else {
                                            binding!!.privateDrawArea.alpha = 1f
                                            binding!!.privateDrawArea.isEnabled = true
                                        }
                                        // After a successful clear the reloaded list is normally
                                        // empty, so this resolves to EMPTY_LIST.
                                        switchToPageState(determinePageState())
                                    },
                                    {
                                        // The reload failed but the local view was already
                                        // cleared, so the state is derived from the local data
                                        // anyway.
                                        context?.let { ctx ->
                                            ToastEx.showError(ctx, getString(R.string.network_anomaly))
                                        }
                                        switchToPageState(determinePageState())
                                    })
                            },
                            {
                                // On a failed clear only the dialog closes; the draw view and list
                                // keep their contents.
                                context?.let { ctx ->
                                    ToastEx.showError(ctx, getString(R.string.kOSCVGSavedFaild))
                                }
                                dialog.dismiss()
                            })
                    },
                    DialogInterface.OnClickListener { dialog, _ ->
                        dialog.dismiss()
                    })
            ).setCancelable(true, false)
                .setCloseBtnClickListener(DialogInterface.OnClickListener { _, _ -> })
                .setDialogDismissType(DialogDismissType.RIGHT_TOP).build()
            promptDialog.show(childFragmentManager)
        }
        // A selected region already saved on the device needs a confirmed DELETE_REGION request;
        // otherwise the selection exists only locally and is removed without any request.
        binding!!.privateDeleteArea.setOnClickListener {
            val mRegion = binding!!.privateDrawAreaView.mRegion
            if (mRegion != null && mRegion.isSaved) {
                val promptDialog = PromptDialog.Builder(
                    requireContext()
                ).showDialogWithType(
                    DialogType.QUESTTION,
                    getString(R.string.kOSCVGHint),
                    getString(R.string.osvp_delete_area_confirm),
                    listOf(getString(R.string.osacap_vlan_confirm_name), getString(R.string.kOSCVGCancel)),
                    listOf(
                        DialogInterface.OnClickListener { dialogInterface, _ ->
                            ptzControl?.drawParamToAreaParam(
                                binding!!.privateDrawAreaView?.mRegion,
                                OperationType.DELETE_REGION,
                                0f,
                                realScreenWidth * windowScaleCurrent,
                                realScreenHeight * windowScaleCurrent,
                                {
                                    // Removes the region locally only after the device accepted
                                    // the deletion, then reloads so list and view match the
                                    // device.
                                    binding!!.privateDrawAreaView.deleteRegion()
                                    context?.let { ctx ->
                                        ToastEx.showSuccess(ctx, getString(R.string.kOSCVGSaveSuccess))
                                    }
                                    dialogInterface.dismiss()
                                    ptzControl?.areaParamToDrawParam(0f,
                                        realScreenWidth * windowScaleCurrent,
                                        realScreenHeight * windowScaleCurrent,
                                        { list ->
                                            binding!!.privateDrawAreaView.regionList = list
                                            adapter!!.setData(list.regions)
                                            if (list.regions.size >= binding!!.privateDrawAreaView.maxRegions) {
                                                binding!!.privateDrawArea.alpha = 0.5f
                                                binding!!.privateDrawArea.isEnabled = false
                                            } else {
                                                binding!!.privateDrawArea.alpha = 1f
                                                binding!!.privateDrawArea.isEnabled = true
                                            }
                                            switchToPageState(determinePageState())
                                        },
                                        {
                                            context?.let { ctx ->
                                                ToastEx.showError(ctx, getString(R.string.network_anomaly))
                                            }
                                            switchToPageState(determinePageState())
                                        })
                                },
                                {
                                    // On failure the dialog closes and the region remains both
                                    // locally and on the device.
                                    context?.let { ctx ->
                                        ToastEx.showError(ctx, getString(R.string.kOSCVGSavedFaild))
                                    }
                                    dialogInterface.dismiss()
                                }
                            )
                        },
                        DialogInterface.OnClickListener { dialogInterface, _ ->
                            dialogInterface.dismiss()
                        }))
                    .setCancelable(true, false)
                    .setCloseBtnClickListener(DialogInterface.OnClickListener { _, _ -> })
                    .setDialogDismissType(DialogDismissType.RIGHT_TOP).build()
                promptDialog.show(childFragmentManager)
                return@setOnClickListener
            }
            // Reached when nothing is selected or the selected region was never saved; deletion is
            // purely local.
            binding!!.privateDrawAreaView.deleteRegion()
        }
        // Before saving, the selected region's name is compared with every other region, matched
        // by id so the region does not clash with itself; e.g. editing id 2 to "door" while id 1
        // is "door" shows an error and sends nothing.
        binding!!.privateDrawConfirm.setOnClickListener {
            val regions = binding!!.privateDrawAreaView.regionList.regions.filter {
                (binding!!.privateDrawAreaView.mRegion == null) || it.id != binding!!.privateDrawAreaView.mRegion?.id
            }
            for (region in regions) {
                if (region.privacymaskName == binding!!.privateDrawAreaView.mRegion?.privacymaskName) {
                    context?.let { ctx ->
                        ToastEx.showError(ctx, getString(R.string.hc_resouce_edit_name_error_msg))
                    }
                    return@setOnClickListener
                }
            }
            // The operation type recorded by the draw view decides whether the device treats this
            // as an add or a modify.
            ptzControl?.drawParamToAreaParam(
                binding!!.privateDrawAreaView.mRegion,
                binding!!.privateDrawAreaView.getLastOperationType(),
                0f,
                realScreenWidth * windowScaleCurrent,
                realScreenHeight * windowScaleCurrent,
                {
                    context?.let { ctx ->
                        ToastEx.showSuccess(ctx, getString(R.string.kOSCVGSaveSuccess))
                    }
                    // Clearing the selection before the reload makes determinePageState return
                    // NORMAL or EMPTY_LIST afterwards, so a successful save leaves edit mode.
                    binding!!.privateDrawAreaView.mRegion = null
                    binding!!.privateDrawAreaView.mLastOperationType = null
                    ptzControl?.areaParamToDrawParam(0f,
                        realScreenWidth * windowScaleCurrent,
                        realScreenHeight * windowScaleCurrent,
                        { list ->
                            binding!!.privateDrawAreaView.regionList = list
                            adapter!!.setData(list.regions)
                            if (list.regions.size >= binding!!.privateDrawAreaView.maxRegions) {
                                //绘画区域满的时候，不可继续绘制
                                binding!!.privateDrawArea.alpha = 0.5f
                                binding!!.privateDrawArea.isEnabled = false
                            } else {
                                binding!!.privateDrawArea.alpha = 1f
                                binding!!.privateDrawArea.isEnabled = true
                            }
                            switchToPageState(determinePageState())
                        },
                        {
                            context?.let { ctx ->
                                ToastEx.showError(ctx, getString(R.string.network_anomaly))
                            }
                            switchToPageState(determinePageState())
                        })
                },
                {
                    // On failure the selection and last operation stay set, so the page remains in
                    // EDIT and the user can retry.
                    context?.let { ctx ->
                        ToastEx.showError(ctx, getString(R.string.kOSCVGSavedFaild))
                    }
                })
        }
        // With a selection pending, the dialog offers save or discard; every branch, including a
        // failed save, ends by finishing the hosting activity. With no selection the activity is
        // finished at once.
        binding!!.privateDrawCancel.setOnClickListener {
            if (binding!!.privateDrawAreaView.mRegion != null) {
                val promptDialog = PromptDialog.Builder(requireContext()).showDialogWithType(
                    DialogType.QUESTTION,
                    AppUtils2.getString(R.string.osvp_saved_private_draw_changed),
                    AppUtils2.getString(R.string.osvp_saved_private_draw_changed_tips),
                    listOf(
                        AppUtils2.getString(R.string.osacap_save_name),
                        AppUtils2.getString(R.string.hc_cruise_control_time_no_save_name)
                    ),
                    listOf(
                        DialogInterface.OnClickListener { dialog, _ ->
                            ptzControl?.drawParamToAreaParam(
                                binding!!.privateDrawAreaView.mRegion,
                                binding!!.privateDrawAreaView.getLastOperationType(),
                                0f,
                                realScreenWidth * windowScaleCurrent,
                                realScreenHeight * windowScaleCurrent,
                                {
                                    context?.let { ctx ->
                                        ToastEx.showSuccess(ctx, getString(R.string.kOSCVGSaveSuccess))
                                    }
                                    // The activity is finished before the dialog is dismissed;
                                    // both the success and failure branches do this.
                                    activity?.finish()
                                    dialog.dismiss()
                                },
                                {
                                    context?.let { ctx ->
                                        ToastEx.showError(ctx, getString(R.string.kOSCVGSavedFaild))
                                    }
                                    activity?.finish()
                                    dialog.dismiss()
                                })
                        },
                        DialogInterface.OnClickListener { dialog, _ ->
                            activity?.finish()
                            dialog.dismiss()
                        })
                ).setCancelable(true, false)
                    .setCloseBtnClickListener(DialogInterface.OnClickListener { _, _ -> })
                    .setDialogDismissType(DialogDismissType.RIGHT_TOP).build()
                promptDialog.show(childFragmentManager)
                return@setOnClickListener
            }
            activity?.finish()
        }
        // Receives selection changes from the draw view and mirrors them in the list highlight,
        // the delete button and the editable name field.
        binding!!.privateDrawAreaView.setOnSelectCallback(
            object : PrivateAreaDrawView.OnSelectedCallback {
                override fun isSelected(state: Boolean) {
                    if (state) {
                        adapter?.data?.forEach {
                            // Every item's editModel is recomputed, so at most the item whose id
                            // equals mCurrentRegionId stays highlighted.
                            it.editModel = it.id == binding!!.privateDrawAreaView.mCurrentRegionId
                        }
                        adapter?.notifyDataSetChanged()
                        binding!!.privateDeleteArea.alpha = 1f
                        binding!!.privateDeleteArea.isEnabled = true
                        //可输入遮蔽区编辑
                        binding!!.privateDrawRegionName.isEnabled = true
                        binding!!.privateDrawRegionName.isFocusable = true
                        binding!!.privateDrawRegionName.isFocusableInTouchMode = true
                        //获取到遮蔽名称
                        binding!!.privateDrawRegionName.setText(
                            Editable.Factory.getInstance().newEditable(binding!!.privateDrawAreaView.getSelectRegion()?.privacymaskName?:"")
                        )
                        binding!!.privateDrawRegionNameImg.visibility = View.VISIBLE
                    } else {
                        binding!!.privateDeleteArea.alpha = 0.4f
                        binding!!.privateDeleteArea.isEnabled = false
                        // When this branch runs from onEnterState, currentPageState already holds
                        // the new non-EDIT value, so the watcher ignores this placeholder and does
                        // not store it as a region name.
                        binding!!.privateDrawRegionName.setText(
                            Editable.Factory.getInstance().newEditable(
                                getString(R.string.osvp_detection_draw_area)
                            )
                        )
                        binding!!.privateDrawRegionNameImg.visibility = View.INVISIBLE
                        //不可输入遮蔽区编辑
                        binding!!.privateDrawRegionName.isEnabled = false
                        binding!!.privateDrawRegionName.isFocusable = false
                        binding!!.privateDrawRegionName.isFocusableInTouchMode = false
                    }

                }
            })
        // The pencil icon only moves focus to the name field; it does nothing while the field is
        // not focusable.
        binding!!.privateDrawRegionNameImg.setOnClickListener {
            binding!!.privateDrawRegionName.requestFocus()
        }

        // Applies typed names to the selected region live and caps them at MAX_CHAR_LENGTH mixed
        // units by rewriting the field.
        binding?.privateDrawRegionName?.addTextChangedListener(object : TextWatcher {
            // setText inside onTextChanged calls onTextChanged again synchronously; this flag
            // makes that nested call return immediately.
            private var isUpdating = false
            private var lastToastTime: Long = 0

            // 计算混合长度（汉字=2，其他=1）
            private fun calculateMixedLength(text: String): Int {
                // Chars from U+4E00 up to U+9FA5 count 2, everything else 1: "ab中文" gives 1+1+2+2
                // = 6.
                var length = 0
                for (c in text) {
                    length += if (c.code >= 0x4E00 && c.code < 0x9FA6) 2 else 1
                }
                return length
            }

            // 截取文本（按逻辑长度）
            private fun truncateMixedLength(text: String, maxLength: Int): String {
                // Keeps chars while the running total stays within maxLength and stops at the
                // first that would exceed it; 19 Latin letters followed by an ideograph give 19+2
                // = 21 > 20, so the ideograph is dropped and 19 units remain.
                val truncated = StringBuilder()
                var currentLength = 0

                for (char in text) {
                    val charLength = if (char.code >= 0x4E00 && char.code < 0x9FA6) 2 else 1

                    if (currentLength + charLength > maxLength) {
                        break
                    }

                    truncated.append(char)
                    currentLength += charLength
                }

                return truncated.toString()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Nested calls from the truncating setText, and text set outside EDIT such as
                // placeholders, are ignored.
                if(isUpdating || currentPageState !=PageState.EDIT){
                    return
                }
                s?.let {
                    // The trimmed text is stored immediately; blank input leaves the region's
                    // previous name untouched.
                    val newName = it.toString().trim()
                    if ( newName.isNotEmpty()) {
                        binding?.privateDrawAreaView?.getSelectRegion()?.privacymaskName = newName
                    }
                }
                if (s != null) {
                    // Length is measured on the untrimmed text, so leading or trailing spaces
                    // count toward the limit.
                    val currentLength = calculateMixedLength(s.toString())
                    if (currentLength > MAX_CHAR_LENGTH) {
                        val now = System.currentTimeMillis()
                        if (now - lastToastTime > TOAST_THROTTLE_MS) {
                            lastToastTime = now
                        }

                        // Set before setText so the nested onTextChanged call it triggers returns
                        // at the guard.
                        isUpdating = true
                        try {
                            val truncated = truncateMixedLength(s.toString(), MAX_CHAR_LENGTH)
                            binding?.privateDrawRegionName?.apply {
                                setText(truncated)
                                // Moves the cursor to the end of the shortened text.
                                setSelection(truncated.length)
                            }
                            // Overwrites the over-long name stored a few lines earlier with the
                            // truncated one.
                            val truncatedName = truncated.trim()
                            if (truncatedName.isNotEmpty()) {
                                binding?.privateDrawAreaView?.getSelectRegion()?.privacymaskName = truncatedName
                            }
                        } finally {
                            // Reset in finally so a throwing setText cannot leave the watcher
                            // permanently ignoring input.
                            isUpdating = false
                        }
                    }
                }

            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    /**
     * Used as the continuation of the first fetchData; while video is not playing the page stays
     * where the play callbacks put it.
     */
    private fun initPageState() {
        if (this.isPlaying) {
            updatePageState()
        }
    }

    /**
     * Failure, pause and stop mark playback off and force DISABLE; success marks it on and derives
     * the state; resume only sets the flag and leaves the state unchanged.
     */
    private fun initPlayCallBack() {
        controller?.playControl?.registerCallback(object : IOSVPPlayCallback {
            override fun onPlayFailure(error: ErrorEntity?) {
                isPlaying = false
                switchToPageState(PageState.DISABLE)
            }

            override fun onPlayPause() {
                isPlaying = false
                switchToPageState(PageState.DISABLE)
            }

            override fun onPlayResume() {
                isPlaying = true
            }

            override fun onPlayRetry() {
                super.onPlayRetry()
            }

            override fun onPlayStart() {
                // Playback start reveals the root view but keeps editing disabled until
                // onPlaySuccess arrives.
                binding!!.root.setVisibility(View.VISIBLE)
                switchToPageState(PageState.DISABLE)
            }

            override fun onPlayStop() {
                isPlaying = false
                switchToPageState(PageState.DISABLE)
            }

            override fun onPlaySuccess() {
                isPlaying = true
                controller?.playControl?.openAudio()
                // Returns from DISABLE to EMPTY_LIST, NORMAL or EDIT depending on the regions and
                // selection loaded so far.
                switchToPageState(determinePageState())
            }

            override fun onPwdChanged(pwd: String) {
            }

            override fun onStreamChanged(@Type.FetchStream stream: Int) {
                super.onStreamChanged(stream)
            }
        })
    }

    /**
     * Tints the close and zoom icons, queries privacy-mask capabilities, and sets whether the
     * direction circle offers eight directions.
     */
    private fun initView() {
        binding!!.closeButton.setImageDrawable(
            getDrawable(
                R.drawable.osvp_icon_close, hik.common.os.videoplayer.R.color.white_a40
            )
        )

        binding!!.zoomOut.setImageDrawable(
            getDrawable(
                R.drawable.osvp_ptz_zoom_out, hik.common.os.videoplayer.R.color.white_a90
            )
        )
        binding!!.zoomIn.setImageDrawable(
            getDrawable(
                R.drawable.osvp_ptz_zoom_in, hik.common.os.videoplayer.R.color.white_a90
            )
        )
        ptzControl?.getPrivacyMaskCap(
            1,
            {
                // Rectangle mode is used when the reported region type is "rectangle" or missing
                // or empty; other types leave the draw view in its default mode.
                if ("rectangle" == it.supportRegionType || "" == it.supportRegionType || null == it.supportRegionType) {
                    //矩形
                    binding!!.privateDrawAreaView?.setRectMode(true)
                }
                // The reported count becomes the limit checked before enabling the draw button; 8
                // is used when none is reported.
                binding!!.privateDrawAreaView?.maxRegions = it.polygonCoordinatesNum ?: 8

            },
            {
            })

        // Eight-direction control is turned on only when the resource's isLocal is true; a null
        // resource counts as not local.
        binding!!.videoPtzDirectCircle?.setSupportEightDirection(curPlayResource?.isLocal == true)
        //注册控制类的回调接口
        this.registerControllerCallback(this)
    }

    /**
     * 页面状态切换监听
     */
    private fun onPageStateChanged(oldState: PageState, newState: PageState) {
        // Exit handlers run first, so the enter handler of the new state and then updateUIForState
        // can override button states restored on exit.
        onExitState(oldState,newState)
        onEnterState(oldState, newState)
        updateUIForState(newState)
    }

    /**
     * 完整页面状态切换，包括UI和动效
     */
    private fun onEnterState(oldState: PageState, newState: PageState) {
        // Kept so stored region points can be rescaled by the ratio of new to old scale after the
        // new scale is chosen.
        val windowScaleOld = windowScaleCurrent
        // 状态切换时，进行布局调整及相关处理
        when (newState) {
            // Clears any selection and pending operation, then leaves 288dp beside the video: with
            // a 2400px-wide screen at density 3, (2400 - 864) / 2400 = 0.64.
            PageState.EMPTY_LIST -> {
                binding!!.privateDrawAreaView.clearDeleteRegion()
                binding!!.privateDrawAreaView.clearPointSelectStatus()
                binding!!.privateDrawAreaView.mRegion = null
                binding!!.privateDrawAreaView.mLastOperationType = null
                binding!!.privateDrawAreaView.mSelectedCallback?.isSelected(false)
                windowScaleCurrent =
                    ((realScreenWidth - AppUtils2.dp(288.0f)) / realScreenWidth)
            }

            PageState.NORMAL -> {
                binding!!.privateDrawAreaView.clearDeleteRegion()
                binding!!.privateDrawAreaView.clearPointSelectStatus()
                binding!!.privateDrawAreaView.mRegion = null
                binding!!.privateDrawAreaView.mLastOperationType = null
                binding!!.privateDrawAreaView.mSelectedCallback?.isSelected(false)
                windowScaleCurrent =
                    ((realScreenWidth - AppUtils2.dp(288.0f)) / realScreenWidth)
                // The left shift by 30dp happens only when arriving from EMPTY_LIST or
                // PTZ_CONTROL; onExitState issues the reverse translatePlayView call when NORMAL,
                // EDIT or DISABLE is left toward those states, so the two calls pair up over a
                // round trip.
                if (oldState == PageState.EMPTY_LIST || oldState == PageState.PTZ_CONTROL) {
                    val playFragment =
                        this.component?.fragment as? OSVPPrivateAreaPlayFragment?
                    playFragment?.translatePlayView(
                        -AppUtils2.dp(30.0f).toFloat(),
                        0f
                    )
                }
            }

            // Drawing and clearing are blocked while a region is being edited; onExitState for
            // EDIT re-enables them against the region count.
            PageState.EDIT -> {
                binding!!.privateDrawArea.alpha = 0.4f
                binding!!.privateDrawArea.isEnabled = false
                binding!!.privateClearArea.alpha = 0.4f
                binding!!.privateClearArea.isEnabled = false
                binding!!.privateDrawRegionNameImg.visibility = View.VISIBLE
                windowScaleCurrent =
                    ((realScreenWidth - AppUtils2.dp(288.0f)) / realScreenWidth)
                if (oldState == PageState.EMPTY_LIST || oldState == PageState.PTZ_CONTROL) {
                    val playFragment =
                        this.component?.fragment as? OSVPPrivateAreaPlayFragment?
                    playFragment?.translatePlayView(
                        -AppUtils2.dp(30.0f).toFloat(),
                        0f
                    )
                }
            }

            // Bottom padding is removed here and added back as 44dp by onExitState when leaving
            // PTZ_CONTROL. The reserved width is 220dp: at density 3 on a 2400px screen the scale
            // is (2400 - 660) / 2400 = 0.725.
            PageState.PTZ_CONTROL -> {
                binding!!.privateDrawAreaLayout.setPadding(0, 0, 0, 0)
                windowScaleCurrent = (realScreenWidth - AppUtils2.dp(220.0f)) / realScreenWidth
            }

            // Hides the draw view and list on top of clearing the selection; onExitState for
            // DISABLE makes both visible again.
            PageState.DISABLE -> {
                binding!!.privateDrawAreaView.clearDeleteRegion()
                binding!!.privateDrawAreaView.clearPointSelectStatus()
                binding!!.privateDrawAreaView.mRegion = null
                binding!!.privateDrawAreaView.mLastOperationType = null
                binding!!.privateDrawAreaView.mSelectedCallback?.isSelected(false)
                binding!!.privateDrawAreaView.visibility = View.INVISIBLE
                binding!!.drawAreaList.visibility = View.INVISIBLE
                windowScaleCurrent =
                    ((realScreenWidth - AppUtils2.dp(288.0f)) / realScreenWidth)
                if (oldState == PageState.EMPTY_LIST || oldState == PageState.PTZ_CONTROL) {
                    val playFragment =
                        this.component?.fragment as? OSVPPrivateAreaPlayFragment?
                    playFragment?.translatePlayView(
                        -AppUtils2.dp(30.0f).toFloat(),
                        0f
                    )
                }
            }
        }
        // Because the first state entered is DISABLE, the initial region load starts then, already
        // using the scale just computed for that state.
        if (!this.isLoadedData) {
            fetchData(binding, adapter)
            this.isLoadedData = true
        }

        val centerX = realScreenWidth / 2
        val centerY = realScreenHeight / 2

        // Entering PTZ_CONTROL scales the video about its left edge at mid-height; leaving
        // PTZ_CONTROL scales it about the screen center.
        if (newState == PageState.PTZ_CONTROL) {
            val playFragment = this.component?.fragment as? OSVPPrivateAreaPlayFragment?
            playFragment?.scalePlayView(windowScaleCurrent, 0f, centerY)
        } else if (newState == PageState.EDIT && oldState == PageState.PTZ_CONTROL) {
            val playFragment = this.component?.fragment as? OSVPPrivateAreaPlayFragment?
            playFragment?.scalePlayView(windowScaleCurrent, centerX, centerY)
        } else if (oldState == PageState.PTZ_CONTROL) {
            val playFragment = this.component?.fragment as? OSVPPrivateAreaPlayFragment?
            playFragment?.scalePlayView(windowScaleCurrent, centerX, centerY)
        }

        // Stored points are multiplied by new/old scale so regions stay on the same spot of the
        // resized video: going from 0.725 to 0.64 gives about 0.883, moving x = 1000 to about 883.
        val windowScaleDiff = windowScaleCurrent / windowScaleOld
        binding!!.privateDrawAreaView.regionList?.regions?.forEach {
            it.regionCoordinatesList.regionCoordinates.forEach { point ->
                point.positionX *= windowScaleDiff
                point.positionY *= windowScaleDiff
            }
        }
        //绘制区域大小变化
        val privateDrawAreaView = binding!!.privateDrawAreaView
        // The draw view is resized to the same width and height as the scaled video, centered, and
        // its drag bounds are updated to match.
        val layoutParams = privateDrawAreaView.layoutParams
        val mWidth = realScreenWidth * windowScaleCurrent
        val mHeight = realScreenHeight * windowScaleCurrent
        if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams.width = mWidth.toInt()
            layoutParams.height = mHeight.toInt()
            layoutParams.gravity = Gravity.CENTER
        }
        privateDrawAreaView.setDragArea(mWidth, mHeight)
        privateDrawAreaView.layoutParams = layoutParams

        // In EDIT the clear button stays disabled as set above, so the count check below is
        // skipped.
        if (newState == PageState.EDIT) {
            return
        }
        // Outside EDIT the clear button is usable only while at least one region exists.
        if (binding!!.privateDrawAreaView.regionList.regions.size == 0) {
            binding!!.privateClearArea.alpha = 0.4f
            binding!!.privateClearArea.isEnabled = false
        } else {
            binding!!.privateClearArea.alpha = 1f
            binding!!.privateClearArea.isEnabled = true
        }
    }

    /**
     * Undoes what the old state changed before the new state's entry code runs; the target state
     * decides whether the play view offset is reversed.
     */
    private fun onExitState(oldState: PageState, newState: PageState) {
        when (oldState) {
            PageState.EMPTY_LIST -> binding!!.emptyView.visibility = View.GONE

            PageState.NORMAL -> if (newState == PageState.PTZ_CONTROL || newState == PageState.EMPTY_LIST) {
                val playFragment =
                    this.component?.fragment as? OSVPPrivateAreaPlayFragment?
                playFragment?.translatePlayView(
                    0f, -AppUtils2.dp(30.0f).toFloat()
                )
            }

            PageState.EDIT -> {
                // The draw button comes back only below maxRegions and clear only when regions
                // exist; the confirm button and name icon are hidden again.
                if (binding!!.privateDrawAreaView.regionList.regions.size < binding!!.privateDrawAreaView.maxRegions) {
                    binding!!.privateDrawArea.alpha = 1f
                    binding!!.privateDrawArea.isEnabled = true
                }
                if (binding!!.privateDrawAreaView.regionList.regions.size > 0) {
                    binding!!.privateClearArea.alpha = 1f
                    binding!!.privateClearArea.isEnabled = true
                }
                binding!!.privateDrawConfirm.visibility = View.INVISIBLE
                binding!!.privateDrawRegionNameImg.visibility = View.INVISIBLE
                if (newState == PageState.PTZ_CONTROL || newState == PageState.EMPTY_LIST) {
                    val playFragment =
                        this.component?.fragment as? OSVPPrivateAreaPlayFragment?
                    playFragment?.translatePlayView(
                        0f, -AppUtils2.dp(30.0f).toFloat()
                    )
                }
            }

            // The 44dp bottom padding applied on leaving PTZ_CONTROL is reset to 0 by the next
            // PTZ_CONTROL entry.
            PageState.PTZ_CONTROL -> binding!!.privateDrawAreaLayout.setPadding(
                0, 0, 0, AppUtils2.dp(44.0f)
            )

            // Restores the draw view and list hidden on entry and re-enables drawing and PTZ;
            // delete stays dimmed until the draw view reports a selection.
            PageState.DISABLE -> {
                binding!!.privateDrawAreaView.visibility = View.VISIBLE
                if (newState == PageState.PTZ_CONTROL || newState == PageState.EMPTY_LIST) {
                    val playFragment =
                        this.component?.fragment as? OSVPPrivateAreaPlayFragment?
                    playFragment?.translatePlayView(
                        0f, -AppUtils2.dp(30.0f).toFloat()
                    )
                }
                // The draw button is enabled without a count check here; when the next state is
                // NORMAL, showNormalView then applies the maxRegions limit.
                binding!!.privateDrawArea.alpha = 1f
                binding!!.privateDrawArea.isEnabled = true
                binding!!.drawAreaList.visibility = View.VISIBLE
                if (binding!!.privateDrawAreaView.regionList.regions.size > 0) {
                    binding!!.privateClearArea.alpha = 1f
                    binding!!.privateClearArea.isEnabled = true
                }
                binding!!.privateDeleteArea.alpha = 0.4f
                binding!!.privateDeleteArea.isEnabled = false
                binding!!.ptz.alpha = 1f
                binding!!.ptz.isEnabled = true
            }
        }

    }

    /**
     * Derives the state from the current regions and selection and posts it like any other
     * request.
     */
    private fun updatePageState() {
        val newState = determinePageState()
        pageStateLiveData.value = newState
    }

    /**
     * The empty check comes first, so an empty list gives EMPTY_LIST even with a selection;
     * otherwise no selection gives NORMAL and a selection gives EDIT.
     */
    private fun determinePageState(): PageState {
        if (binding!!.privateDrawAreaView.regionList.regions.isEmpty()) {
            return PageState.EMPTY_LIST
        } else if (binding!!.privateDrawAreaView.mRegion == null) {
            return PageState.NORMAL
        } else {
            return PageState.EDIT
        }
    }

    /**
     * These public switches post through pageStateLiveData, so they take effect only when the
     * observer delivers the value.
     */
    fun switchToEditMode() {
        switchToPageState(PageState.EDIT)
    }

    /** 切换到普通状态 */
    fun switchToNormalMode() {
        switchToPageState(PageState.NORMAL)
    }


    /** 切换到PTZ控制状态 */
    fun switchToPtzControlMode() {
        switchToPageState(PageState.PTZ_CONTROL)
    }

    /**
     * 根据页面状态，展示对应的UI
     */
    private fun updateUIForState(state: PageState) {
        // Runs after enter and exit handling, so the panel visibility set here is what remains on
        // screen.
        when (state) {
            PageState.NORMAL -> {
                showNormalView()
            }

            PageState.EDIT -> {
                showEditView()
            }

            PageState.EMPTY_LIST -> {
                showEmptyListView()
            }

            PageState.PTZ_CONTROL -> showPtzControlView()
            PageState.DISABLE -> showDisableView()
        }
    }

    /**
     * Shows the editing panels with every action dimmed to 0.4 and disabled, including the PTZ
     * button.
     */
    private fun showDisableView() {
        binding!!.ptzLandPanelLayout.visibility = View.GONE
        binding!!.titleLayout.visibility = View.VISIBLE
        binding!!.leftToolLayout.visibility = View.VISIBLE
        binding!!.rightToolLayout.visibility = View.VISIBLE
        binding!!.privateDrawArea.alpha = 0.4f
        binding!!.privateDrawArea.isEnabled = false
        binding!!.privateClearArea.alpha = 0.4f
        binding!!.privateClearArea.isEnabled = false
        binding!!.privateDeleteArea.alpha = 0.4f
        binding!!.privateDeleteArea.isEnabled = false
        binding!!.ptz.alpha = 0.4f
        binding!!.ptz.isEnabled = false
        // The left tool column is 114dp wide here and in NORMAL and EDIT, and 144dp in EMPTY_LIST.
        val root = binding!!.leftToolLayout
        val layoutParams = root.layoutParams
        if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams.width = AppUtils2.dp(114f)
        }
        root.layoutParams = layoutParams
    }

    /**
     * Hides the title and both tool columns so only the landscape PTZ panel, titled "PTZ",
     * remains.
     */
    private fun showPtzControlView() {
        binding!!.ptzLandPanelLayout?.visibility = View.VISIBLE
        binding!!.landExpandTittle?.text ="PTZ"
        binding!!.titleLayout?.visibility = View.GONE
        binding!!.leftToolLayout?.visibility = View.GONE
        binding!!.rightToolLayout?.visibility = View.GONE
    }

    /**
     * Only posts the value; the change happens when the observer runs, and posting the current
     * state changes nothing.
     */
    private fun switchToPageState(newState: PageState) {
        pageStateLiveData.value = newState
    }

    /**
     * Shows the confirm button and name icon, which onExitState for EDIT hides again.
     */
    private fun showEditView() {
        binding!!.privateDrawConfirm.visibility = View.VISIBLE
        binding!!.privateDrawRegionNameImg.visibility = View.VISIBLE
        binding!!.ptzLandPanelLayout.visibility = View.GONE
        binding!!.titleLayout.visibility = View.VISIBLE
        binding!!.leftToolLayout.visibility = View.VISIBLE
        binding!!.rightToolLayout.visibility = View.VISIBLE
        val root = binding!!.leftToolLayout
        val layoutParams = root.layoutParams
        if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams.width = AppUtils2.dp(114f)
        }
        root.layoutParams = layoutParams
    }

    /**
     * The empty hint appears here and is hidden by onExitState for EMPTY_LIST; the right tool
     * column stays hidden because there is nothing to select.
     */
    private fun showEmptyListView() {
        binding!!.emptyView.visibility = View.VISIBLE
        binding!!.ptzLandPanelLayout.visibility = View.GONE
        binding!!.titleLayout.visibility = View.VISIBLE
        binding!!.leftToolLayout.visibility = View.VISIBLE
        binding!!.rightToolLayout.visibility = View.GONE
        val root = binding!!.leftToolLayout
        val layoutParams = root.layoutParams
        if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams.width = AppUtils2.dp(144f)
        }
        root.layoutParams = layoutParams
    }

    /**
     * Drawing is allowed only while the region count is below maxRegions; at or above it the
     * button is dimmed to 0.5.
     */
    private fun showNormalView() {
        binding!!.ptzLandPanelLayout.visibility = View.GONE
        binding!!.titleLayout.visibility = View.VISIBLE
        binding!!.leftToolLayout.visibility = View.VISIBLE
        binding!!.rightToolLayout.visibility = View.VISIBLE
        if (binding!!.privateDrawAreaView.regionList.regions.size >= binding!!.privateDrawAreaView.maxRegions) {
            binding!!.privateDrawArea.alpha = 0.5f
            binding!!.privateDrawArea.isEnabled = false
        } else {
            binding!!.privateDrawArea.alpha = 1f
            binding!!.privateDrawArea.isEnabled = true
        }
        val root = binding!!.leftToolLayout
        val layoutParams = root.layoutParams
        if (layoutParams is FrameLayout.LayoutParams) {
            layoutParams.width = AppUtils2.dp(114f)
        }
        root.layoutParams = layoutParams
    }

    /**
     * Resets delete and selection UI, then loads regions sized to the current scaled draw area
     * into the view and adapter. Without a continuation a successful load calls initPageState;
     * with one, the continuation runs on both success and failure.
     */
    private fun fetchData(
        binding: OsvpPrivateAreaLayoutBinding?,
        adapter: OSVPPrivateAreaAdapter?,
        onContinueAction: (() -> Unit)? = null
    ) {
        // After this dereference the parameter smart-casts to non-null, so the following lines use
        // it without !!.
        binding!!.privateDeleteArea.setAlpha(0.4f)
        binding.privateDeleteArea.isEnabled = false
        binding.privateDrawAreaView?.clearDeleteRegion()
        binding.privateDrawAreaView?.clearPointSelectStatus()
        binding.privateDrawAreaView?.mSelectedCallback?.isSelected(false)
        this.ptzControl?.areaParamToDrawParam(0f,
            realScreenWidth * windowScaleCurrent,
            realScreenHeight * windowScaleCurrent,
            { regionList ->
                binding.privateDrawAreaView?.regionList = regionList
                adapter!!.setData(regionList.regions)
                if (null == onContinueAction) {
                    initPageState()
                }
                onContinueAction?.invoke()
            }, {
                onContinueAction?.invoke()
            })
    }

    override fun onCreateNewView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the returned root becomes the fragment's view.
        binding = OsvpPrivateAreaLayoutBinding.inflate(inflater)
        return binding!!.root
    }

    /**
     * Restores the play view to full scale and turns hide-on-click back on, undoing initData and
     * the scaling done during state changes.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.playFragment?.playLayoutFocusable = true
        val playFragment =
            this.component?.fragment as? OSVPPrivateAreaPlayFragment?
        playFragment?.scalePlayView(1.0f)
        multiWindowPlayPage?.setExtraViewHideOnClickEnable(true)
    }

    /**
     * Screen size is read before any state entry because every scale divides by realScreenWidth.
     * The observer is registered before DISABLE is posted; if the view lifecycle is not yet
     * started, that value is delivered after this method returns, once adapter and listeners
     * exist.
     */
    override fun onNewViewCreated(newView: View, savedInstanceState: Bundle?) {
        super.onNewViewCreated(newView, savedInstanceState)
        registerControllerCallback(this)
        val size = getRealScreenSize(context)
        realScreenWidth = size.width.toFloat()
        realScreenHeight = size.height.toFloat()
        initPlayCallBack()
        pageStateLiveData.observe(
            this.viewLifecycleOwner, Observer { state ->
                currentPageState = state!!
            })
        switchToPageState(PageState.DISABLE)
        initData()
        initView()
        initListener()
        // Needs adapter!!, so it must come after initData.
        presetPresenter =
            OSVPPrivatePresenter(this@OSVPPrivateAreaFragment, context, ptzControl, adapter!!)
        presetPresenter!!.initData()

    }

    override fun onPlayFailure(error: ErrorEntity?) {
        super.onPlayFailure(error)
    }

    override fun onPlayPause() {
        super.onPlayPause()
    }

    override fun onPlayResume() {
        super.onPlayResume()
    }

    override fun onPlayRetry() {
        super.onPlayRetry()
    }

    override fun onPlayStart() {
        super.onPlayStart()
    }

    override fun onPlayStop() {
        super.onPlayStop()
    }

    override fun onPlaySuccess() {
        super.onPlaySuccess()
    }

    /**
     * While pressed the command goes out with false as the second argument, and on release with
     * true. Trace: DOWN sends false and sets repeatTouch; later events while held return early; UP
     * clears both flags and sends true.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            view.isPressed = true
        } else if (event.action == MotionEvent.ACTION_CANCEL || event.action == MotionEvent.ACTION_UP) {
            view.isPressed = false
            this.repeatTouch = false
        }

        if (view.isPressed && this.repeatTouch) {
            return true
        }

        when (view.id) {
            hik.common.os.videoplayer.R.id.zoom_out_layout -> ptzControl?.ptzControl(
                10, !view.isPressed, true
            )

            hik.common.os.videoplayer.R.id.zoom_in_layout -> ptzControl?.ptzControl(
                9, !view.isPressed, true
            )

            hik.common.os.videoplayer.R.id.iris_out_layout -> ptzControl?.ptzControl(
                17, !view.isPressed, true
            )

            hik.common.os.videoplayer.R.id.iris_in_layout -> ptzControl?.ptzControl(
                16, !view.isPressed, true
            )

            hik.common.os.videoplayer.R.id.focus_out_layout -> ptzControl?.ptzControl(
                15, !view.isPressed, true
            )

            hik.common.os.videoplayer.R.id.focus_in_layout -> ptzControl?.ptzControl(
                14, !view.isPressed, true
            )

            hik.common.os.videoplayer.R.id.video_ptz_rotate_left_image -> ptzControl?.ptzControl(
                21, !view.isPressed, true
            )

            hik.common.os.videoplayer.R.id.video_ptz_rotate_right_image -> ptzControl?.ptzControl(
                22, !view.isPressed, true
            )
        }

        if (view.isPressed) {
            this.repeatTouch = true
        }

        return true
    }

    override fun onPtzOperation(command: Int, isStart: Boolean) {
        super.onPtzOperation(command, isStart)
    }

    override fun onPtzOperationViewRefresh() {
        super.onPtzOperationViewRefresh()
    }

    /**
     * Only the listed command codes produce an error toast, posted to the UI thread; failures for
     * other commands are only logged.
     */
    override fun onPtzSetFailed(command: Int, action: Int, errorCode: Any?) {
        LogUtils.d("PTZ", "onPtzSetFailed command = " + command + " action = " + action)
        ThreadUtils.post {
            when (command) {
                9, 10, 11, 14, 15, 16, 17, 20, 21, 22 -> showErrorToast(errorCode)
            }
        }
    }

    override fun onPtzSetStart() {
        super.onPtzSetStart()
    }

    override fun onPtzSetStop() {
        super.onPtzSetStop()
    }

    /**
     * A successful command 20 flips ptzControl.isAutoOpen; nothing happens when ptzControl is
     * null.
     */
    override fun onPtzSetSuccess(command: Int, action: Int) {
        if (command == 20) {
            val isAutoOpen = ptzControl?.isAutoOpen ?: false
            ptzControl?.isAutoOpen = !isAutoOpen
        }
    }

    override fun onPwdChanged(pwd: String) {
        super.onPwdChanged(pwd)
    }

    override fun onStreamChanged(@Type.FetchStream stream: Int) {
        super.onStreamChanged(stream)
    }
    /**
     * Close returns to the state derived from the regions, ptz opens the PTZ panel, and draw adds
     * a region locally, refreshes the list and enters EDIT.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            hik.common.os.videoplayer.R.id.close_button -> switchToPageState(determinePageState())
            hik.common.os.videoplayer.R.id.ptz -> switchToPtzControlMode()
            hik.common.os.videoplayer.R.id.private_draw_area -> {
                binding!!.privateDrawAreaView.addRegion()
                adapter?.let {
                    it.setData(binding!!.privateDrawAreaView.regionList.regions)
                }
                switchToEditMode()
            }
        }
    }
    /**
     * Ignored while DISABLE. With a region already being edited, that region is saved first, the
     * list is reloaded, and only then is region id selected and the camera moved; without one,
     * selection and camera move happen at once.
     */
    fun editRegionById(id: Int) {
        if (currentPageState==PageState.DISABLE){
            return
        }
        switchToEditMode()
        if(binding!!.privateDrawAreaView.mRegion != null){
        ptzControl?.drawParamToAreaParam(
            binding!!.privateDrawAreaView.mRegion,
            binding!!.privateDrawAreaView.getLastOperationType(),
            0f,
            realScreenWidth * windowScaleCurrent,
            realScreenHeight * windowScaleCurrent,
                {
                    binding!!.privateDrawAreaView.mRegion = null
                    binding!!.privateDrawAreaView.mLastOperationType = null
                    ptzControl?.areaParamToDrawParam(0f,
                        realScreenWidth * windowScaleCurrent,
                        realScreenHeight * windowScaleCurrent,
                        { list ->
                            binding!!.privateDrawAreaView.regionList = list
                            adapter!!.setData(list.regions)
                            // Selection is done after the reload because the reload replaces
                            // regionList with new region objects.
                            binding!!.privateDrawAreaView.editRegion(id)
                            switchToPageState(determinePageState())
                            // The camera is moved to the region; success needs no action and
                            // errors go through showErrorToast.
                            ptzControl?.goTODrawArea(id, {}, { error -> showErrorToast(error) })
                        },
                        {
                            context?.let { ctx ->
                                ToastEx.showError(ctx, getString(R.string.network_anomaly))
                            }
                            switchToPageState(determinePageState())
                        })
                }, {
                // If saving the pending region fails, region id is not selected and the camera
                // does not move.
                context?.let { ctx ->
                    ToastEx.showError(ctx, getString(R.string.kOSCVGSavedFaild))
                }
        })
        } else {
            binding!!.privateDrawAreaView.editRegion(id)
            ptzControl?.goTODrawArea(id,
            {}, { error -> showErrorToast(error) })
        }

    }
    /**
     * Posts the toast to the UI thread and skips it when the fragment has no context by then.
     */
    private fun showSuccessToast(content: String) {
        ThreadUtils.post {
            context?.let { ctx ->
                ToastEx.show(ctx, content)
            }
        }
    }

    /**
     * mutate() gives this drawable its own state, so the tint does not change other users of the
     * same cached resource; a missing resource throws IllegalArgumentException.
     */
    private fun getDrawable(id: Int, colorId: Int): Drawable {
        val drawable = AppCompatResources.getDrawable(requireContext(), id)
        return drawable?.mutate()?.apply {
            setTint(AppUtils2.getColor(colorId))
        } ?: throw IllegalArgumentException("Resource not found: $id")
    }

    /**
     * getRealMetrics reports the full display including system bars, so these sizes may exceed the
     * app window.
     */
    @RequiresApi(api = 17)
    fun getRealScreenSize(context: Context?): Size {
        val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getRealMetrics(displayMetrics)
        return Size(displayMetrics.widthPixels, displayMetrics.heightPixels)
    }

    /**
     * Maps a PtzControlCircle direction ordinal to the command code sent to ptzControl; an
     * unmatched ordinal gives 101.
     */
    private fun getCmdByDir(direction: Int) = when (direction) {
        PtzControlCircle.PTZDirection.RIGHT.ordinal -> 3
        PtzControlCircle.PTZDirection.RIGHT_DOWN.ordinal -> 7
        PtzControlCircle.PTZDirection.DOWN.ordinal -> 1
        PtzControlCircle.PTZDirection.LEFT_DOWN.ordinal -> 6
        PtzControlCircle.PTZDirection.LEFT.ordinal -> 2
        PtzControlCircle.PTZDirection.LEFT_UP.ordinal -> 4
        PtzControlCircle.PTZDirection.UP.ordinal -> 0
        PtzControlCircle.PTZDirection.RIGHT_UP.ordinal -> 5
        else -> 101
    }

    /**
     * Picks the message by error type: an Int gives the generic failure text; a non-empty String
     * gives the generic text for "-1" or the ErrorManager lookup; an ErrorEntity prefers
     * attachment text, then the same "-1" rule. Null, empty strings and other types show nothing.
     */
    private fun showErrorToast(errorCode: Any?) {
        ThreadUtils.post {
            if (errorCode is Int) {
                context?.let { ctx ->
                    ToastEx.showError(
                        ctx,
                        HiFrameworkApplication.getInstance().getString(R.string.osvp_operation_fail_msg)
                    )
                }
            } else if (errorCode is String && errorCode.isNotEmpty()) {
                context?.let { ctx ->
                    if (errorCode == "-1") {
                        ToastEx.showError(ctx, getString(R.string.osvp_operation_fail_msg))
                    } else {
                        ToastEx.showError(ctx, ErrorManager.getInstance().getErrorString(errorCode))
                    }
                }
            } else if (errorCode is ErrorEntity) {
                val ctx = context
                if (ctx != null) {
                    val code = errorCode.code
                    val attachment = errorCode.attachment
                    if (attachment != null && attachment.isNotEmpty()) {
                        // 附加信息中有文字时优先展示
                        val message = attachment.values.firstOrNull() as? String
                        if (!message.isNullOrEmpty()) {
                            ToastEx.showError(ctx, message)
                            return@post
                        }
                    }
                    if (code == "-1") {
                        ToastEx.showError(ctx, getString(R.string.osvp_operation_fail_msg))
                    } else {
                        ToastEx.showError(ctx, ErrorManager.getInstance().getErrorMessage(errorCode))
                    }
                }
            }
        }
    }

    /**
     * Direction changes on the circle send the mapped command with false; onEndJudge sends the
     * same mapping with true when the gesture ends.
     */
    override fun judgeDirection(direction: Int, radian: Float, level: Float) {
        val cmd = getCmdByDir(direction)
        LogUtils.i(TAG, "PTZ judgeDirection >>> $cmd")
        ptzControl?.ptzControl(cmd, false, true)
    }

    override fun onEndJudge(direction: Int) {
        val cmd = getCmdByDir(direction)
        LogUtils.i(TAG, "PTZ onEndJudge >>> $cmd")
        ptzControl?.ptzControl(cmd, true, true)
    }


    companion object{
        private const val TAG = "OSVPPrivateAreaFragment"
    }

}
