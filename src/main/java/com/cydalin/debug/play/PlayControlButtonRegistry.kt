/*
 * Defines a fixed, ordered set of debug playback control buttons and a default favourites subset
 * of them, with lookup by id. Each button pairs lambdas that report its state with an execute
 * action that works on the player controller passed in. The capture and record actions also need
 * the application context stored by init. They log and return early if init was never called or if
 * no output directory path is available. The supereye entry reports a fixed empty label and an off
 * state, and its action only logs.
 */
package com.cydalin.debug.play

import android.content.Context
import com.cydalin.common.FileManager
import com.cydalin.common.LogHelper
import com.cydalin.error.PlayerException
import com.cydalin.stream.call.Callback
import com.cydalin.utils.Utils

/**
 * 播放控制按钮注册中心
 *
 * 维护所有可用控制按钮的静态定义（[ALL_BUTTONS]），以及默认收藏列表（[DEFAULT_FAVORITE_IDS]）。
 *
 * ## 使用前必须初始化
 * 调用：
 * ```kotlin
 * PlayControlButtonRegistry.init(context)
 * ```
 * 之后，回调和执行函数中所需的 Context 统一由 [appContext] 获取，避免逐一传递。
 *
 * ## 执行动作约定
 * 所有 [com.cydalin.debug.play.PlayControlButtonDef.execute] 均只接受**一个参数**：
 * - [com.cydalin.stream.controller.IPlayController]：通过接口操作播放器
 * 所需的 Context 通过 [appContext] 内部获取（由 [init] 注入）。
 *
 * ## 状态获取约定
 * 状态变化时调用（如 [com.cydalin.debug.play.PlayControlButtonDef.getLabel] / getColor），
 * 参数：[com.cydalin.stream.controller.IPlayController]（直接操作播放器实例）。
 */
object PlayControlButtonRegistry {

    /**
     * Shared log tag for every message from the button lambdas and from init.
     */
    private const val TAG = "PlayerMW_Debug_ButtonRegistry"

    /** 全局 ApplicationContext，由 [init] 注入，供回调和执行函数使用 */
    internal var appContext: Context? = null

    /**
     * 所有可用按钮的完整注册表（有序列表）。
     */
    val ALL_BUTTONS: List<PlayControlButtonDef> = listOf(

        // 声音开关
        PlayControlButtonDef(
            id      = "sound",
            label    = "声音",
            type    = PlayControlButtonType.TOGGLE,
            getStateText = { c -> if (c.isSoundOpen) "开" else "关" },
            getIsOn = { c -> c.isSoundOpen },
            execute  = { c ->
                c.isSoundOpen = !c.isSoundOpen
                LogHelper.d(TAG, "[sound/execute] isSoundOpen=${c.isSoundOpen}")
            }
        ),

        // 超眼开关（占位：实际切换逻辑在 PlayControlBar.toggleSuperEye() 中处理）
        PlayControlButtonDef(
            id      = "supereye",
            label    = "超眼",
            type    = PlayControlButtonType.TOGGLE,
            getStateText = { "" },
            getIsOn = { false },
            execute  = { _ ->
                LogHelper.d(TAG, "[supereye/execute] 由 PlayControlBar.toggleSuperEye() 处理")
            }
        ),

        // 人形开关
        PlayControlButtonDef(
            id      = "intel",
            label    = "人形",
            type    = PlayControlButtonType.TOGGLE,
            getStateText = { c -> if (c.isIntelDataEnable) "开" else "关" },
            getIsOn = { c -> c.isIntelDataEnable },
            execute  = { c ->
                val enable = !c.isIntelDataEnable
                LogHelper.d(TAG, "[intel/execute] setIntelData enable=$enable")
                c.setIntelData(enable)
            }
        ),

        // 截图
        PlayControlButtonDef(
            id           = "capture",
            label         = "截图",
            type         = PlayControlButtonType.ACTION,
            getButtonState = { _, canAction -> if (canAction) ButtonState.ENABLED else ButtonState.DISABLED },
            execute = action@{ c ->
                val ctx = appContext ?: run {
                    // Without init there is no context for toasts, so capture only logs and leaves
                    // the player untouched.
                    LogHelper.e(TAG, "[capture/execute] appContext 为 null，请先调用 init()")
                    return@action
                }
                // A null capture directory aborts the action before any player call is made.
                val debugCapturePath = FileManager.debugCapturePath ?: run {
                    LogHelper.e(TAG, "[capture/execute] debugCapturePath 为 null")
                    return@action
                }
                // The directory is created before its path is handed to the player, so the output
                // file has an existing parent folder.
                Utils.createDirectory(debugCapturePath)
                // The name is built from the current epoch milliseconds, giving e.g.
                // "<dir>/capture_<millis>.jpg".
                val filePath = "$debugCapturePath/capture_${System.currentTimeMillis()}.jpg"
                LogHelper.d(TAG, "[capture/execute] filePath=$filePath")
                try {
                    // The result arrives through the callback, and both callback branches use the
                    // ctx captured above for their toasts.
                    c.capture(0, filePath, object : Callback<String, PlayerException>() {
                        override fun onError(error: PlayerException) {
                            LogHelper.e(TAG, "[capture/execute] 截图失败: ${error.message}")
                            Utils.debugToast(ctx) { "截图失败: ${error.errorCode}" }
                        }

                        override fun onResult(result: String) {
                            LogHelper.d(TAG, "[capture/execute] 截图成功: $result")
                            // The gallery copy uses the locally built filePath rather than the
                            // result string, and it runs only on success.
                            Utils.saveImageToGallery(ctx, filePath)
                            Utils.debugToast(ctx) { "截图已保存到相册" }
                        }
                    })
                } catch (e: Exception) {
                    // Exceptions thrown synchronously by capture are only logged, and no toast is
                    // shown for them.
                    LogHelper.e(TAG, "[capture/execute] 截图异常 ${e.message}")
                }
            }
        ),

        // 录像（toggle 式：未录像时开始，录像中时停止）
        PlayControlButtonDef(
            id           = "record",
            label         = "录像",
            type         = PlayControlButtonType.ACTION,
            getButtonState = { _, canAction -> if (canAction) ButtonState.ENABLED else ButtonState.DISABLED },
            execute = record@{ c ->
                val ctx = appContext ?: run {
                    // The check happens before the recording state is read, so without init
                    // neither stopping nor starting is attempted.
                    LogHelper.e(TAG, "[record/execute] appContext 为 null，请先调用 init()")
                    return@record
                }
                try {
                    // The controller's recording flag picks the branch, so the same button both
                    // starts and stops recording.
                    if (c.isRecording) {
                        c.stopRecord()
                        LogHelper.d(TAG, "[record/execute] 停止录像")
                        // This toast is shown as soon as stopRecord returns and does not wait for
                        // any stop notification.
                        Utils.debugToast(ctx) { "录像已保存" }
                    } else {
                        // The record directory is only needed when starting, so a null path cannot
                        // block stopping a recording that is already running.
                        val debugRecordPath = FileManager.debugRecordPath ?: run {
                            LogHelper.e(TAG, "[record/execute] debugRecordPath 为 null")
                            return@record
                        }
                        Utils.createDirectory(debugRecordPath)
                        // Recordings use the same millisecond naming scheme as captures, but with
                        // a ".ps" extension.
                        val filePath = "$debugRecordPath/record_${System.currentTimeMillis()}.ps"
                        LogHelper.d(TAG, "[record/execute] 开始录像, filePath=$filePath")
                        // The first lambda receives the stop notification and only logs it. The
                        // Callback object reports whether starting succeeded.
                        c.startRecord(
                            0,
                            filePath,
                            { streamId, recordFilePath, result ->
                                LogHelper.d(TAG, "[record/execute] 录像停止回调: streamId=$streamId, path=$recordFilePath, result=$result")
                            },
                            object : Callback<String, PlayerException>() {
                                override fun onError(error: PlayerException) {
                                    LogHelper.e(TAG, "[record/execute] 开始录像失败: ${error.message}")
                                    Utils.debugToast(ctx) { "录像失败: ${error.errorCode}" }
                                }

                                override fun onResult(result: String) {
                                    LogHelper.d(TAG, "[record/execute] 开始录像成功: $result")
                                    Utils.debugToast(ctx) { "开始录像" }
                                }
                            }
                        )
                    }
                } catch (e: Exception) {
                    // This catch covers both the stop branch and the start branch, and it only
                    // logs.
                    LogHelper.e(TAG, "[record/execute] 录像操作异常 ${e.message}")
                }
            }
        )
    )

    /**
     * 默认收藏按钮 ID 列表。
     */
    val DEFAULT_FAVORITE_IDS: List<String> = listOf("sound", "supereye", "intel", "capture")

    /**
     * 按 id 查找按钮定义，找不到返回 null。
     */
    fun findById(id: String): PlayControlButtonDef? = ALL_BUTTONS.find { it.id == id }

    /**
     * 注入 Application Context，供回调和执行函数使用。
     *
     * @param context 任意 Context，内部会提取 applicationContext 存储
     */
    fun init(context: Context) {
        // Only the application context is kept, so storing it in this long-lived object does not
        // hold on to an Activity. Calling init again replaces the stored value.
        appContext = context.applicationContext
        LogHelper.d(TAG, "[init] context 已设置")
    }

}
