/*
 * Binds a URL-switching screen's five text fields and two buttons to a
 * WebUrlSwitchActivity.ViewModel. executeBindings pushes the five view model strings into the
 * fields, and inverse text listeners copy edits back. Both buttons route through
 * _internalCallbackOnClick by source id. Source 1 copies the edited values into RemoteUrls. Source
 * 2 writes fixed defaults to both RemoteUrls and the view model, then calls notifyChange so the
 * fields refresh. mDirtyFlags, guarded by synchronized(this), uses 0x1 for view model changes and
 * 0x2 for a full pass that also attaches listeners.
 */
package hik.business.os.convergence.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.annotation.NonNull
import androidx.annotation.Nullable
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import hik.business.os.convergence.generated.callback.OnClickListener
import hik.business.os.convergence.R
import hik.business.os.convergence.component.dokit.WebUrlSwitchActivity
import hik.business.os.remoteconfig.RemoteUrls

/**
 * Casts fixed slots from the mapBindings array to the superclass's typed views. Slot 0 is the root
 * layout, and slots 8 to 13 are placed but not handed on.
 */
class ActivityWebUrlSwitchBindingImpl private constructor(
    component: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>
) : ActivityWebUrlSwitchBinding(
    component, view,
    bindings[7] as EditText,
    bindings[2] as EditText,
    bindings[3] as EditText,
    bindings[4] as Button,
    bindings[1] as EditText,
    bindings[6] as EditText,
    bindings[5] as Button
), OnClickListener.Listener {

    constructor(
        @Nullable component: DataBindingComponent?,
        @NonNull view: View
    ) : this(
        component, view,
        ViewDataBinding.mapBindings(component, view, 14, null, sViewsWithIds)
    )

    public override fun onFieldChange(
        mLocalFieldId: Int,
        anyObject: Any?,
        fieldId: Int
    ): Boolean {
        // Only fieldId 0, as sent by notifyChange, marks the view model dirty. A notification for
        // a single property returns false and leaves the fields showing their old text.
        when (mLocalFieldId) {
            0 -> {
                anyObject as WebUrlSwitchActivity.ViewModel?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags =
                            mDirtyFlags or 0x1L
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
            // Variable id 13 is the viewModel variable. Other ids return false to signal they were
            // not handled.
            13 -> {
                setViewModel(variable as WebUrlSwitchActivity.ViewModel?)
            }
            else -> {
                variableSet = false
            }
        }
        return variableSet
    }

    override fun setViewModel(@Nullable mViewModel: WebUrlSwitchActivity.ViewModel?) {
        // Slot 0 registration routes this model's notifications to onFieldChange as local field 0
        // and drops those of the previous model.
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
        synchronized(this) {
            // Taking and clearing the mask under the lock keeps bits raised during this pass for
            // the next one.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var viewModelServerUrl: String? = null
        var viewModelH5Url: String? = null
        var viewModelWebUrl: String? = null
        var viewModelLoginUrl: String? = null
        var viewModelAppUrl: String? = null
        val viewModel = mViewModel
        // After a reset click, notifyChange sets bit 0x1, so this block loads the default strings
        // and the next one writes them into the fields. With a null view model, all five fields
        // are cleared.
        if (dirtyFlags and 0x3L != 0L) {
            if (viewModel != null) {
                viewModelServerUrl = viewModel.serverUrl
                viewModelH5Url = viewModel.h5Url
                viewModelWebUrl = viewModel.webUrl
                viewModelLoginUrl = viewModel.loginUrl
                viewModelAppUrl = viewModel.appUrl
            }
        }
        if (dirtyFlags and 0x3L != 0L) {
            TextViewBindingAdapter.setText(editText1, viewModelWebUrl)
            TextViewBindingAdapter.setText(editText2, viewModelH5Url)
            TextViewBindingAdapter.setText(editText3, viewModelServerUrl)
            TextViewBindingAdapter.setText(editText4, viewModelLoginUrl)
            TextViewBindingAdapter.setText(editText5, viewModelAppUrl)
        }
        // Text watchers and click handlers are attached only on the full pass from invalidateAll,
        // because they look up mViewModel when they fire.
        if (dirtyFlags and 0x2L != 0L) {
            TextViewBindingAdapter.setTextWatcher(editText1,
                null, null, null, this.firstUrlTextListener)
            TextViewBindingAdapter.setTextWatcher(editText2,
                null, null, null, this.secondUrlTextListener)
            TextViewBindingAdapter.setTextWatcher(editText3,
                null, null, null, this.thirdUrlTextListener)
            // mCallback58 carries source id 1, the branch that applies the typed URLs.
            this.button1.setOnClickListener(mCallback58)
            TextViewBindingAdapter.setTextWatcher(editText4,
                null, null, null, this.fourthUrlTextListener)
            TextViewBindingAdapter.setTextWatcher(editText5,
                null, null, null, this.fifthUrlTextListener)
            // mboundView6 carries source id 2, the branch that restores defaults.
            this.button2.setOnClickListener(mboundView6)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) {
                true
            } else {
                false
            }
        }
    }

    /**
     * Copies editText1's text into viewModel.webUrl after each change. Edits made while no view
     * model is bound are dropped.
     */
    val firstUrlTextListener = object : InverseBindingListener {
        override fun onChange() {
            // Inverse of viewModel.webUrl
            val callbackArg_0 = TextViewBindingAdapter.getTextString(editText1)
            val viewModel = mViewModel
            if (viewModel != null) {
                viewModel.webUrl = callbackArg_0
            }
        }
    }
    val secondUrlTextListener = object : InverseBindingListener {
        override fun onChange() {
            // Inverse of viewModel.h5Url
            val callbackArg_0 = TextViewBindingAdapter.getTextString(editText2)
            val viewModel = mViewModel
            if (viewModel != null) {
                viewModel.h5Url = callbackArg_0
            }
        }
    }
    val thirdUrlTextListener = object : InverseBindingListener {
        override fun onChange() {
            // Inverse of viewModel.serverUrl
            val callbackArg_0 = TextViewBindingAdapter.getTextString(editText3)
            val viewModel = mViewModel
            if (viewModel != null) {
                viewModel.serverUrl = callbackArg_0
            }
        }
    }
    val fourthUrlTextListener = object : InverseBindingListener {
        override fun onChange() {
            // Inverse of viewModel.loginUrl
            val callbackArg_0 = TextViewBindingAdapter.getTextString(editText4)
            val viewModel = mViewModel
            if (viewModel != null) {
                viewModel.loginUrl = callbackArg_0
            }
        }
    }
    val fifthUrlTextListener = object : InverseBindingListener {
        override fun onChange() {
            // Inverse of viewModel.appUrl
            val callbackArg_0 = TextViewBindingAdapter.getTextString(editText5)
            val viewModel = mViewModel
            if (viewModel != null) {
                viewModel.appUrl = callbackArg_0
            }
        }
    }
    /**
     * Both click listeners are created in init, and each forwards to _internalCallbackOnClick with
     * its fixed source id.
     */
    val mCallback58: OnClickListener?
    val mboundView6: OnClickListener?

    override fun _internalCallbackOnClick(sourceId: Int,  callbackArg_0: View?) {
        // mViewModel is read at click time. Without a view model neither button has any effect,
        // and any source id other than 1 or 2 is ignored.
        val viewModel = mViewModel
        when(sourceId) {
            1 -> {
                // apply the entered URLs
                if (viewModel != null) {
                    // The names differ between the two objects: webUrl feeds alarmHostUrl, appUrl
                    // feeds nvrUrl and loginUrl feeds ipcUrl. The reset branch keeps the same
                    // pairing.
                    RemoteUrls.serverUrl = viewModel.serverUrl
                    RemoteUrls.alarmHostUrl = viewModel.webUrl
                    RemoteUrls.h5Url = viewModel.h5Url
                    RemoteUrls.nvrUrl = viewModel.appUrl
                    RemoteUrls.ipcUrl = viewModel.loginUrl
                }
            }
            2 -> {
                // reset to the local defaults
                if (viewModel != null) {
                    // Each default is written to RemoteUrls and to the matching view model
                    // property with an identical string, so both hold the same values afterwards.
                    RemoteUrls.serverUrl = "https://127.0.0.1:1025/BatchConfig/#"
                    RemoteUrls.alarmHostUrl = "https://127.0.0.1:1024/dispatch_alarm.html"
                    RemoteUrls.h5Url = "https://127.0.0.1:1026/BatchAdd/#/"
                    RemoteUrls.nvrUrl = "https://127.0.0.1:1024/nvr/webs/#"
                    RemoteUrls.ipcUrl = "https://127.0.0.1:1024/ipc/webs/#"

                    viewModel.serverUrl = "https://127.0.0.1:1025/BatchConfig/#"
                    viewModel.webUrl = "https://127.0.0.1:1024/dispatch_alarm.html"
                    viewModel.h5Url = "https://127.0.0.1:1026/BatchAdd/#/"
                    viewModel.appUrl = "https://127.0.0.1:1024/nvr/webs/#"
                    viewModel.loginUrl = "https://127.0.0.1:1024/ipc/webs/#"
                    // Setting the properties alone would not refresh the fields, since
                    // onFieldChange ignores single-property ids. notifyChange sends field 0, which
                    // becomes bit 0x1 and triggers a rebind of all five.
                    viewModel.notifyChange()
                }
            }
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x2 passes the 0x3 test too, so a full pass both refreshes the text and attaches
            // listeners.
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    // 0x1L: viewModel, 0x2L: full rebind
    var mDirtyFlags: Long = -1L

    /**
     * Marker tags are cleared and the root is tagged. The click listeners are built before
     * invalidateAll, so the first pass has both to attach to the buttons.
     */
    init {
        editText1.tag = null
        editText2.tag = null
        editText3.tag = null
        button1.tag = null
        editText4.tag = null
        (bindings[0] as ConstraintLayout).tag = null
        editText5.tag = null
        button2.tag = null
        setRootTag(view)
        // listeners
        mboundView6 = OnClickListener(this, 2)
        mCallback58 = OnClickListener(this, 1)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray? = SparseIntArray().apply {
            put(R.id.simpleTitleBar2, 8)
            put(R.id.textView28, 9)
            put(R.id.textView30, 10)
            put(R.id.textView1, 11)
            put(R.id.textView33, 12)
            put(R.id.textView34, 13)
        }
    }
}
