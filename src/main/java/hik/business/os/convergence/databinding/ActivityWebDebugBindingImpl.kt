/*
 * Binds a debug screen's three URL text fields and four switches to a WebDebugViewModel in both
 * directions. executeBindings pushes data out to the views: the URLs and hasUrl come from the view
 * model, and three switches come from the shared WebGlobal and LocalServerSettings flags. The
 * inverse listeners copy user edits and toggles back. A single mDirtyFlags bit mask, guarded by
 * synchronized(this), records what changed. setViewModel and onFieldChange set bits, invalidateAll
 * forces a full pass, and executeBindings takes and clears the mask before applying it. Listeners
 * are attached only on a full pass, so the init block calls invalidateAll before the views are
 * used.
 */
package hik.business.os.convergence.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import hik.business.os.convergence.R
import hik.business.os.convergence.component.dokit.WebDebugViewModel
import hik.common.os.localserver.LocalServerSettings
import hik.common.os.webview.WebGlobal

/**
 * Receives the slot array filled by mapBindings and casts fixed slots to the superclass's typed
 * view fields. Slot 0 is the root layout, and slot 9 is mapped but not handed to the superclass.
 */
class ActivityWebDebugBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ActivityWebDebugBinding(
    component, view,
    bindings[8] as Button,
    bindings[5] as EditText,
    bindings[6] as EditText,
    bindings[10] as Button,
    bindings[7] as EditText,
    bindings[1] as SwitchCompat,
    bindings[4] as SwitchCompat,
    bindings[2] as SwitchCompat,
    bindings[3] as SwitchCompat
) {

    /**
     * Runs after each text change in editText1 and copies the current string into viewModel.url.
     * While no view model is bound, the edit is dropped.
     */
    val firstTextListener = object : InverseBindingListener {
        override fun onChange() {
            // Inverse of viewModel.url
            val callbackArg_0 = TextViewBindingAdapter.getTextString(editText1)
            val viewModel = mViewModel
            if (viewModel != null) {
                viewModel.url = callbackArg_0
            }
        }
    }
    val secondTextListener = object : InverseBindingListener {
        override fun onChange() {
            // Inverse of viewModel.onsiteUrl
            val callbackArg_0 = TextViewBindingAdapter.getTextString(editText2)
            val viewModel = mViewModel
            if (viewModel != null) {
                viewModel.onsiteUrl = callbackArg_0
            }
        }
    }
    val thirdTextListener = object : InverseBindingListener {
        override fun onChange() {
            // Inverse of viewModel.upgradeUrl
            val callbackArg_0 = TextViewBindingAdapter.getTextString(editTextOnsite)
            val viewModel = mViewModel
            if (viewModel != null) {
                viewModel.upgradeUrl = callbackArg_0
            }
        }
    }
    /**
     * Unlike the text listeners, this writes the switch state to the shared WebGlobal.isDebuggable
     * rather than to the view model. It still does nothing while mViewModel is null.
     */
    val debuggableListener = object : InverseBindingListener {
        override fun onChange() {
            val callbackArg_0 = switch1.isChecked
            val viewModel = mViewModel
            if (viewModel != null) {
                WebGlobal.isDebuggable = callbackArg_0
            }
        }
    }
    val flagListener = object : InverseBindingListener {
        override fun onChange() {
            val callbackArg_0 = switch2.isChecked
            val viewModel = mViewModel
            if (viewModel != null) {
                viewModel.hasUrl = callbackArg_0
                // Announcing field 7 comes back through onFieldChange as dirty bit 0x2. The next
                // pass then enables or disables editText1 to match the new switch state.
                viewModel.notifyPropertyChanged(7)
            }
        }
    }
    val ignoreDigestAuthListener = object : InverseBindingListener {
        override fun onChange() {
            val callbackArg_0 = switch3.isChecked
            val viewModel = mViewModel
            if (viewModel != null) {
                LocalServerSettings.ignoreDigestAuth = callbackArg_0
            }
        }
    }
    val debugPortListener = object : InverseBindingListener {
        override fun onChange() {
            val callbackArg_0 = switch4.isChecked
            val viewModel = mViewModel
            if (viewModel != null) {
                LocalServerSettings.debugPort = callbackArg_0
            }
        }
    }

    // 0x1L: viewModel, 0x2L: viewModel field 7, 0x4L: full rebind
    var mDirtyFlags: Long = -1L

    /**
     * Clears the marker tags on the bound views and tags the root with this binding. invalidateAll
     * then replaces the initial -1 with 0x4, so the first pass sets every value and attaches every
     * listener.
     */
    init {
        editText1.tag = null
        editText2.tag = null
        editTextOnsite.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        switch1.tag = null
        switch2.tag = null
        switch3.tag = null
        switch4.tag = null
        setRootTag(view)
        invalidateAll()
    }

    constructor(
        @Nullable component: DataBindingComponent?,
        @NonNull view: View
    ) : this(
        component, view,
        ViewDataBinding.mapBindings(component, view, 11, null, sViewsWithIds)
    )

    public override fun onFieldChange(
        mLocalFieldId: Int,
        anyObject: Any?,
        fieldId: Int
    ): Boolean {
        // Local field 0 is the view model registered in setViewModel. fieldId 0, meaning all
        // properties changed, sets bit 0x1, and fieldId 7 sets bit 0x2. Any other id returns false
        // and schedules no rebind.
        when (mLocalFieldId) {
            0 -> {
                anyObject as WebDebugViewModel?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags =
                            mDirtyFlags or 0x1L
                    }
                    return true
                }
                if (fieldId == 7) {
                    synchronized(this) {
                        mDirtyFlags =
                            mDirtyFlags or 0x2L
                    }
                    return true
                }
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, @Nullable variable: Any?): Boolean {
        var variableSet = true
        when (variableId) {
            // Variable id 13 is the viewModel variable. Any other id returns false, so the caller
            // can tell the variable was not handled.
            13 -> {
                setViewModel(variable as WebDebugViewModel?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    override fun setViewModel(@Nullable mViewModel: WebDebugViewModel?) {
        // Registering in slot 0 routes the new model's property notifications to onFieldChange as
        // local field 0 and drops the previous model's. Passing null just clears the slot.
        updateRegistration(0, mViewModel)
        this.mViewModel = mViewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(13)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long = 0
        // Copying and zeroing the mask in one locked step keeps bits set by another thread during
        // this pass for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelUpgradeUrl: String? = null
        var viewModelUrl: String? = null
        var viewModelIgnoreDigestAuth = false
        var viewModelDebugPort = false
        var viewModelIsDebuggable = false
        var viewModelOnsiteUrl: String? = null
        val viewModel = mViewModel
        var viewModelHasUrl = false
        if (dirtyFlags and 0x7L != 0L) {
            // URLs and the three global switches are read only for bits 0x1 or 0x4. For example,
            // flags of 0x2 alone skip this block and the one at the next text update, so only
            // editText1's enabled state and switch2 change.
            if (dirtyFlags and 0x5L != 0L && viewModel != null) {
                viewModelUpgradeUrl = viewModel.upgradeUrl
                viewModelUrl = viewModel.url
                viewModelIgnoreDigestAuth = LocalServerSettings.ignoreDigestAuth
                viewModelDebugPort = LocalServerSettings.debugPort
                viewModelIsDebuggable = WebGlobal.isDebuggable
                viewModelOnsiteUrl = viewModel.onsiteUrl
            }
            // hasUrl is read for any dirty bit. With no view model it stays false, which disables
            // editText1 and unchecks switch2.
            if (viewModel != null) {
                viewModelHasUrl = viewModel.hasUrl
            }
        }
        // With a null view model, the three fields receive null and the three switches receive
        // false.
        if (dirtyFlags and 0x5L != 0L) {
            TextViewBindingAdapter.setText(editText1, viewModelUrl)
            TextViewBindingAdapter.setText(editText2, viewModelOnsiteUrl)
            TextViewBindingAdapter.setText(editTextOnsite, viewModelUpgradeUrl)
            CompoundButtonBindingAdapter.setChecked(switch1, viewModelIsDebuggable)
            CompoundButtonBindingAdapter.setChecked(switch3, viewModelIgnoreDigestAuth)
            CompoundButtonBindingAdapter.setChecked(switch4, viewModelDebugPort)
        }
        if (dirtyFlags and 0x7L != 0L) {
            editText1.isEnabled = viewModelHasUrl
            CompoundButtonBindingAdapter.setChecked(switch2, viewModelHasUrl)
        }
        // Listeners read mViewModel only when they fire, so they are installed once, on the full
        // pass requested by invalidateAll.
        if (dirtyFlags and 0x4L != 0L) {
            TextViewBindingAdapter.setTextWatcher(editText1,
                null, null, null, this.firstTextListener)
            TextViewBindingAdapter.setTextWatcher(editText2,
                null, null, null, this.secondTextListener)
            TextViewBindingAdapter.setTextWatcher(editTextOnsite,
                null, null, null, this.thirdTextListener)
            CompoundButtonBindingAdapter.setListeners(switch1,
                null, this.debuggableListener)
            CompoundButtonBindingAdapter.setListeners(switch2,
                null, this.flagListener)
            CompoundButtonBindingAdapter.setListeners(switch3,
                null, this.ignoreDigestAuthListener)
            CompoundButtonBindingAdapter.setListeners(switch4,
                null, this.debugPortListener)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 before invalidateAll runs.
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 is enough because it passes both the 0x5 and the 0x7 tests in
            // executeBindings, so every view is refreshed.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.button2, 8)
            put(R.id.sub_upgrade_tv, 9)
            put(R.id.sub_upgrade_btn, 10)
        }
    }
}
