/*
 * Drives the on-screen guidance for recognising a switch as a step sequence: an optional
 * function-description dialog, then environment scan, feature scan and success. Every public call
 * only posts work to a main-looper Handler, so dispatchStep changes currentStep and the views on
 * the main thread, in posting order. The dialog's completion calls doNext, which advances one
 * step. doNext skips the environment step if a feature callback arrived while the dialog was open.
 * A cached flag decides whether the dialog step runs at all.
 */
package hik.common.os.arinfodisplay.switchboard.help

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView

import hik.common.os.arinfodisplay.R
import hik.common.os.arinfodisplay.util.CacheUtil
import hik.common.os.arinfodisplay.util.GlobalUtil
import hik.common.os.arinfodisplay.util.ResourceUtil
import hik.common.os.arinfodisplay.view.IScanCallback

class SwitchARGuideHelper(
    val context: Context,
    private val scanCallback: IScanCallback,
    root: View
) {

    companion object {
        /**
         * 功能说明弹框展示
         */
        private const val STEP_FUNC_DESC = 0

        /**
         * 机身定位
         */
        private const val STEP_SCAN_ENVIRONMENT = 1

        /**
         * 特征图识别
         */
        private const val STEP_SCAN_FEATURE = 2

        /**
         * 识别成功
         */
        private const val STEP_SCAN_SUCCESS = 3


        /**
         * 显示环视环境弹框的时间间隔
         */
        private const val SCAN_ENV_TIME = 5000L

        /**
         * 显示未扫描到结果弹框的时间间隔
         */
        private const val SCAN_NO_RESULT_THRESHOLD = 10000L
    }

    /**
     * Views are looked up lazily on first use, which happens inside the posted main-thread
     * runnables.
     */
    private val scanEnvView by lazy { root.findViewById<View>(R.id.scan_env_view) }
    private val scanFeatureView by lazy { root.findViewById<View>(R.id.scan_feature_view) }
    private val scanFeatureText by lazy { root.findScanFeatureText() }
    private val scanEnvMsgTv by lazy { root.findScanEnvMsgTv() }
    private val longTimeNoScanResultTv by lazy { root.findLongTimeNoScanResultTv() }

    private val mainHandler by lazy { createMainHandler() }

    /**
     * 起始步骤
     */
    private var firstStep = if (CacheUtil.funcDescDisplayed) {
        // Once the dialog has been shown, even in an earlier run, the sequence starts at the
        // environment scan; setFuncDescDisplayed also switches this in memory, so a later reset
        // skips the dialog.
        STEP_SCAN_ENVIRONMENT
    } else {
        STEP_FUNC_DESC
    }

    /**
     * Written only inside dispatchStep, so a synchronous read sees the last dispatched step, not
     * steps still queued on the handler.
     */
    private var currentStep = firstStep

    /**
     * 是否收到环视环境成功回调
     */
    private var envReadyPending = false

    fun reset() {
        // finish posts its hide before doStep posts the first step, so the old views are hidden
        // before the new sequence shows anything.
        finish()
        envReadyPending = false
        doStep(firstStep)
    }


    fun finish() {
        // removeCallbacks drops every queued copy of the no-result runnable.
        mainHandler.removeCallbacks(showLongTimeOnResultRunnable)
        mainHandler.post { hideScanViews() }
    }

    fun onScanFeature() {
        // While the dialog step is current, the feature step is only recorded; doNext consumes the
        // flag once the dialog reports completion.
        if (currentStep == STEP_FUNC_DESC) {
            // 等用户操作结束后再进行下一步
            envReadyPending = true
        } else {
            doStep(STEP_SCAN_FEATURE)
        }
    }

    fun onScanSuccess() {
        doStep(STEP_SCAN_SUCCESS)
    }

    private fun doNext() {
        // Example: leaving the dialog (step 0) with envReadyPending set gives step 1, which is
        // swapped for 2, so recognition starts at once and the flag is cleared.
        var step = currentStep + 1
        if (envReadyPending) {
            // 环境已就绪时跳过机身定位，直接进入特征图识别
            if (step == STEP_SCAN_ENVIRONMENT) {
                envReadyPending = false
                step = STEP_SCAN_FEATURE
            }
        }
        doStep(step)
    }

    private fun doStep(step: Int? ) {
        mainHandler.post {
            dispatchStep(step )
        }
    }

    private fun dispatchStep(step: Int? ) {
        // A null step re-runs the current step; any value outside 0 to 3 falls to finish.
        val target = step ?: currentStep
        currentStep = target
        when (target) {
            STEP_FUNC_DESC -> {
                setFuncDescDisplayed()
                showFuncDesc()
            }
            STEP_SCAN_ENVIRONMENT -> {
                showScanEnv()
            }
            STEP_SCAN_FEATURE -> {
                scanCallback.onStartARRecognition()
                showScanFeature()
            }
            STEP_SCAN_SUCCESS -> {
                showScanSuccess()
            }
            else -> {
                finish()
            }
        }
    }

    private fun setFuncDescDisplayed() {
        firstStep = STEP_SCAN_ENVIRONMENT
        CacheUtil.setFuncDescDisplayed()
    }

    private fun showFuncDesc() {
        scanCallback.showFuncDescDialog(::doNext)
    }

    private fun showScanEnv() {
        scanEnvView.setVisibility(View.VISIBLE)
        scanFeatureView.setVisibility(View.GONE)
        scanEnvMsgTv.setText(ResourceUtil.getString(R.string.arid_scan_env_first_msg))
    }

    private fun showScanFeature() {
        scanEnvView.setVisibility(View.GONE)
        scanFeatureView.setVisibility(View.VISIBLE)
        scanFeatureText.setVisibility(View.VISIBLE)
        longTimeNoScanResultTv.setVisibility(View.GONE)

        // 十秒后显示未扫描到结果弹框
        mainHandler.postDelayed(showLongTimeOnResultRunnable, SCAN_NO_RESULT_THRESHOLD)
    }

    private fun showScanSuccess() {
        scanEnvView.setVisibility(View.GONE)
        scanFeatureView.setVisibility(View.GONE)
        GlobalUtil.commonWidget?.showSuccessTip(context,ResourceUtil.getString(R.string.arid_has_scanned_msg))
    }

    /**
     * A single lazy instance, so finish removes exactly the runnable that showScanFeature posted.
     */
    private val showLongTimeOnResultRunnable by lazy {
        Runnable {
            showLongTimeNoResultView()
        }
    }

    private fun showLongTimeNoResultView() {
        longTimeNoScanResultTv.setVisibility(View.VISIBLE)
        scanFeatureText.setVisibility(View.GONE)
    }

    private fun hideScanViews() {
        scanEnvView.setVisibility(View.GONE)
        scanFeatureView.setVisibility(View.GONE)
    }

}


private fun View.findScanEnvMsgTv(): TextView {
    return when(context){

        else -> {
            findViewById<TextView>(R.id.scan_env_msg_tv)
        }
    }

}


private fun View.findScanFeatureText(): TextView {
    // The viewfinder tip text is set here, so only once, on first lazy access.
    val textView = findViewById<TextView>(R.id.scan_dm_code_tv)
    textView.setText(ResourceUtil.getString(R.string.arid_scan_viewfinder_tips_msg))
    return textView
}


private fun View.findLongTimeNoScanResultTv(): TextView {
    return when(context){

        else -> {
            // The message's "{1}" placeholder is filled with the kOSCVGScanAdd string and a '>' is
            // appended, e.g. "a {1} b" with "X" gives "a X b>".
            val textView = findViewById<TextView>(R.id.no_scan_result_tv)
            val msg = ResourceUtil.getString(R.string.hpp_not_recognize_barcode_msg)
            val addStr = ResourceUtil.getString(R.string.kOSCVGScanAdd)
            textView.setText(
                "${
                    msg.replace(
                        "{1}",
                        addStr
                    )
                }>"
            )
            textView
        }

    }

}

private fun createMainHandler(): Handler {
    return Handler(Looper.getMainLooper())
}
