/*
 * Shows a floating icon whose Lottie animation follows the AI chatbot config and the TimerManager
 * state. Dragging and edge snapping come from FloatingMagnetView. setAsset either plays the json
 * animation once or freezes it on frame 0. It then starts one collector on TimerManager.stateFlow
 * in the activity's lifecycle scope, which loops one frame segment while running and another
 * otherwise. Without chatbot support it cancels that collector and shows a static drawable.
 * setIconImage first applies the static state and then collects AiChatbotConfig._state through a
 * ChatEventCollector.
 */
package hik.business.os.convergence.feature.functiondocs.globefloat

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import ezpm.chatbot.AiChatbotConfig
import aichat.ui.ChatEventCollector
import app.log.Logger2
import app.text2.Helpers
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.functiondocs.utils.TimerManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * 地球悬浮图标
 */
class EnFloatingView @JvmOverloads constructor(
    context: Context, @LayoutRes resource: Int = R.layout.layout_float_view, attrs: AttributeSet? = null
) : FloatingMagnetView(context, attrs) {

    internal val logTag = "EnFloatingView"
    private val lottieView: LottieAnimationView

    // 动画资产文件名
    private val animationFile: String = "hi_kit.json"
    /**
     * Collector on TimerManager.stateFlow, kept so setAsset can skip starting a second one while
     * it is active and cancel it when chatbot support is off.
     */
    private var assetJob: Job? = null

    private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    init {
        inflate(context, resource, this)
        // The cast throws if globe_float_img is missing from the inflated layout or is not a
        // LottieAnimationView.
        lottieView = findViewById<View>(R.id.globe_float_img) as LottieAnimationView
        // Images referenced by the animation json are looked up under this assets folder.
        lottieView.imageAssetsFolder = "images/"
    }

    /**
     * Returns the Lottie view, an ImageView subclass, so callers can treat it as a plain icon; it
     * is never null here.
     */
    fun getIcon(): ImageView? {
        return lottieView
    }

    /**
     * 设置悬浮图标动画资源
     *
     * @param animate 动态true  静态false
     */
    fun setAsset(activity: FragmentActivity, animate: Boolean) {
        // Read once per call, and the value is captured by the collector below, so a running
        // collector keeps the value from when it was started.
        val supportAIChatbot = AiChatbotConfig.supportAIChatbot
        Helpers.logBoolean("supportAIChatbot，", logTag, supportAIChatbot)

        lottieView.run {
            if (supportAIChatbot) {
                //是否AI模式
                if (animate) {
                    // 切换加载动画
                    setAnimation(animationFile)
                    repeatCount = 0 // 0表示播放一次，-1表示无限循环
                    playAnimation()
                    Logger2.debug(logTag, "Lottie动画播放 222222")
                } else {
                    //静止
                    setAnimation(animationFile)
                    // 确保停止所有动画
                    cancelAnimation()
                    // 将动画重置到第一帧
                    progress = 0f
                    frame = 0
                    // 立即刷新视图
                    invalidate()
                    Logger2.debug(logTag, "静图展示")
                }


                // 订阅 StateFlow 并设置更新回调
                if (assetJob?.isActive == true) {
                    Logger2.debug(logTag, "已有激活的收集器，跳过重复创建")
                    // The setup just applied stays in place, and the existing collector overrides
                    // it on the next value it receives.
                    return
                }
                assetJob?.cancel()

                // Collection stops when the activity's lifecycle scope is cancelled.
                assetJob = activity.lifecycleScope.launch {
                    if (isActive) {
                        // StateFlow delivers its current value at once, so a looping segment
                        // replaces the one-shot or static setup above as soon as collection
                        // starts.
                        TimerManager.stateFlow.collect { isRunning ->
                            cancelAnimation()
                            //是否AI模式
                            if (supportAIChatbot) {
                                if (isRunning) {
                                    // Frames 10 to 50 loop indefinitely while the timer reports
                                    // running, and frames 60 to 100 loop otherwise.
                                    setMinAndMaxFrame(10, 50)
                                    setRepeatCount(-1)
                                    repeatMode = ValueAnimator.RESTART
                                    playAnimation()
                                    Logger2.debug(logTag, "EState动画播放")
                                } else {
                                    setMinAndMaxFrame(60, 100)
                                    setRepeatCount(-1)
                                    repeatMode = ValueAnimator.RESTART
                                    playAnimation()
                                    Logger2.debug(logTag, "EState动画播放 222")
                                }
                            } else {
                                //暂无配置资源
                                setImageResource(R.drawable.icon_common_support)
                            }
                        }
                    }
                }
            } else {
                //暂无配置资源
                assetJob?.cancel()
                setImageResource(R.drawable.icon_common_support)
            }
        }
    }


    /**
     * resId is passed only to ChatEventCollector, and setAsset runs first so the icon starts
     * frozen.
     */
    fun setIconImage(resId: Int, context: FragmentActivity) {
        //初始化先静态
        setAsset(context, false)
        context.lifecycleScope.launch {
            val chatState = AiChatbotConfig._state
            // Each call to setIconImage launches another collector, and it lives until the
            // activity's lifecycle scope ends.
            chatState.collect(ChatEventCollector(this@EnFloatingView, resId, context));
        }
    }
}
