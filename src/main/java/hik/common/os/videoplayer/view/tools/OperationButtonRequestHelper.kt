/*
 * Reports a button's local loading state to control callbacks and gates follow-up work on whether
 * the owning fragment and activity are still usable; completeLocalOperation clears loading before
 * checking validity and running its block.
 */
package hik.common.os.videoplayer.view.tools

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle

import hik.common.os.videoplayer.view.base.BaseCompControl

/**
 * 设置按钮本地二次请求的加载状态，并通知实现了 [OperationButtonRequestCallback] 的回调。
 */
fun BaseCompControl.setLocalOperationLoading(
    buttonId: String,
    loading: Boolean = true
) {
    // Computed once so every callback gets the same flag; callbacks not implementing
    // OperationButtonRequestCallback are skipped.
    val componentUiValid = isComponentUiValid()
    forEachCallback {
        (it as? OperationButtonRequestCallback)?.onOperationRequestStateChanged(
            buttonId,
            loading,
            componentUiValid
        )
    }
}

/**
 * 处理按钮本地完成事件。
 *
 * 先结束加载状态，组件 UI 仍有效时再执行 [block]。
 */
inline fun BaseCompControl.completeLocalOperation(
    buttonId: String,
    block: BaseCompControl.() -> Unit = {}
) {
    setLocalOperationLoading(buttonId, false)
    if (!isComponentUiValid()) return
    block()
}

/**
 * 判断当前按钮所属组件的 UI 生命周期是否仍允许本地按钮一致性刷新。
 */
fun BaseCompControl.isComponentUiValid(): Boolean {
    return component?.fragment.isUiValid()
}

/**
 * 判断 Fragment 所属组件的 UI 是否仍允许继续刷新。
 */
private fun Fragment?.isUiValid(): Boolean {
    // A null fragment, any failed check, or a missing view lifecycle owner yields false; otherwise
    // the view lifecycle must be at least CREATED.
    return this?.takeIf { fragment ->
        fragment.isAdded &&
            !fragment.isDetached &&
            !fragment.isRemoving &&
            fragment.view != null &&
            fragment.activity.isUiValid()
    }?.viewLifecycleOwnerLiveData
        ?.value
        ?.lifecycle
        ?.currentState
        ?.isAtLeast(Lifecycle.State.CREATED) ?: false
}

/**
 * Activity 侧 UI 有效性判断：未结束且未销毁。
 */
private fun Activity?.isUiValid(): Boolean {
    return this != null && !isFinishing && !isDestroyed
}
