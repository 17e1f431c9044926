/*
 * Shows a bottom sheet with a close button and three device actions, each wired to a
 * PopButtonClickListener carrying a fixed index. activeItemHidden is read only while the view is
 * built, so it must be set before the popup is created. On dismiss, inside a
 * FlutterFragmentActivity the Flutter side is told the popup has closed. Otherwise the blur view
 * recorded in BlurHelper is removed from its root. The sheet slides in from the bottom.
 */
package hik.business.os.convergence.feature.device.add.manual

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.enums.PopupAnimation

import ezpm.util2.CommonUtils2 as BlurHelper
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import app.ui.manualadd.PopButtonClickListener
import app.navigation.EntryProvider

import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.PopDeviceConfigBinding
import hik.business.os.convergence.feature.functiondocs.view.BlurView2

import io.flutter.embedding.android.FlutterFragmentActivity

/**
 * The internal constructor limits creation to this module.
 */
class DeviceConfigPop internal constructor(context: Context): BottomPopupView(context){
    /**
     * Receives the index of the button pressed: 1 activate, 2 link channel, 3 batch config.
     */
    var resultCallback: ((item: Any?) -> Unit)? = null
    /**
     * Read only in onCreate, so changing it after the popup is built does not hide or show the
     * item.
     */
    var activeItemHidden: Boolean = false
    override fun getImplLayoutId(): Int {
        return R.layout.pop_device_config
    }
    override fun onCreate() {
        // popupImplView holds the layout inflated from getImplLayoutId, so that layout must
        // contain every view this binding expects.
        val binding = PopDeviceConfigBinding.bind(popupImplView)
        // The close button uses index 0, and the three action items use 1 to 3.
        binding.close.setOnClickListener(PopButtonClickListener(this,0))
        // GONE removes the activate item from the layout, so the items below it move up rather
        // than leave a gap.
        binding.activeDeviceItem.visibility = if(activeItemHidden) View.GONE else View.VISIBLE
        binding.activeDeviceItem.setOnClickListener(PopButtonClickListener(this,1))
        binding.linkChannelItem.setOnClickListener(PopButtonClickListener(this,2))
        binding.batchConfigItem.setOnClickListener(PopButtonClickListener(this,3))
    }

    /**
     * The parent dismiss runs first, and the background cleanup follows.
     */
    override fun dismiss() {
        super.dismiss()
        // With a context that is not an Activity, no cleanup is done.
        if(context is Activity) {
            val activity = context as Activity
            if(activity is FlutterFragmentActivity){
                //关闭
                EntryProvider.getNativeToFlutterEntry().setPopupShowing(false)
            }else{
                //移除背景
                val reference = BlurHelper.blurRootRef
                // If either stored reference is missing or its get() returns null, the cleanup
                // stops and nothing is removed.
                if (reference == null) {
                    return
                } else {
                    val viewGroup = reference.get() as ViewGroup?
                    if (viewGroup != null && viewGroup.isAttachedToWindow) {
                        val ref = BlurHelper.blurViewRef
                        if (ref == null) {
                            return
                        }
                        val blurView = ref.get() as BlurView2?
                        if (blurView != null) {
                            viewGroup.removeView(blurView)
                        }
                    }
                }
            }
        }
    }

    override fun getPopupAnimator(): PopupAnimator {
        // 600 is passed to TranslateAnimator as the animation duration, with a slide from the
        // bottom edge.
        return TranslateAnimator(getPopupImplView(), 600, PopupAnimation.TranslateFromBottom)
    }
    companion object {
        const val INITIAL_VALUE = 0
    }
}
