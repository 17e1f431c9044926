/*
 * Binds the NVR remote configuration screen to a RemoteConfigViewModel. The view model's
 * properties drive check states, texts and visibilities, and taps on the NVR and camera rows call
 * back into it. Property notifications arrive through onFieldChange, which only sets bits in
 * mDirtyFlags. After requestRebind, executeBindings takes a snapshot of those bits, clears them,
 * and updates only the views whose inputs changed. setViewModel and invalidateAll are the entry
 * points that mark work, and every read and write of mDirtyFlags in the methods happens while
 * holding this object's lock.
 */
package hik.common.os.deviceconfigwebview.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import hik.common.os.deviceconfigwebview.BR;
import hik.common.os.deviceconfigwebview.R;

/**
 * Besides binding, it is the click target for the two row listeners created in the constructor,
 * which report back through _internalCallbackOnClick with their source ids.
 */
public class WebconfigActivityNvrRemoteConfigBindingImpl extends WebconfigActivityNvrRemoteConfigBinding implements hik.common.os.deviceconfigwebview.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are mapped for this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 12 to 25 in the bindings
        // array. Slots 0 to 11 belong to the views found through their binding tags, so the array
        // has 26 entries in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv2, 12);
        sViewsWithIds.put(R.id.nvrIV, 13);
        sViewsWithIds.put(R.id.nvrTv, 14);
        sViewsWithIds.put(R.id.deviceParamTv, 15);
        sViewsWithIds.put(R.id.view1, 16);
        sViewsWithIds.put(R.id.nameTv, 17);
        sViewsWithIds.put(R.id.cameraIv, 18);
        sViewsWithIds.put(R.id.cameraTv, 19);
        sViewsWithIds.put(R.id.cameraParamTv, 20);
        sViewsWithIds.put(R.id.view2, 21);
        sViewsWithIds.put(R.id.cameraLayout, 22);
        sViewsWithIds.put(R.id.tipLayout, 23);
        sViewsWithIds.put(R.id.tipTv, 24);
        sViewsWithIds.put(R.id.confirm, 25);
    }
    /**
     * Pending-update bits: 0x1 view model replaced or all of it changed, 0x2 webViewLoad, 0x4
     * supportDevIndexCap, 0x8 nvrChecked, 0x10 cameraChecked, 0x20 channelsOffline, 0x40
     * choiceChannelName, 0x80 choiceChannelEnable, 0x100 full refresh. The field starts with all
     * bits set until the constructor's invalidateAll narrows it to 0x100.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Slots 9 and 11 are not passed to the base class, so they are kept here. Slot 11 follows
     * choiceChannelEnable, and slot 9 is shown only while channels are not offline.
     */
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final android.widget.TextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback2 serves the camera row and mCallback1 the NVR row. Both are assigned once in the
     * constructor and attached on the first full rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public WebconfigActivityNvrRemoteConfigBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the 26-entry array that the private
        // constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    private WebconfigActivityNvrRemoteConfigBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-object slot, slot 0, which setViewModel uses for the view
        // model. The casts after it hand each slot's view to the base class in the order its
        // constructor declares them.
        super(bindingComponent, root, 1
            , (hik.common.os.deviceconfigwebview.remoteconfig.widget.SmoothCheckBox) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.FrameLayout) bindings[25]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[17]
            , (hik.common.os.deviceconfigwebview.remoteconfig.widget.SmoothCheckBox) bindings[4]
            , (android.widget.ImageView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (hik.common.os.commonwidget.title.TitleBar) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[21]
            );
        // The tags only served as markers for mapBindings, so they are cleared once each view has
        // been found.
        this.cameraCheckBox.setTag(null);
        this.cameraItemView.setTag(null);
        this.cameraName.setTag(null);
        this.contentView.setTag(null);
        this.deviceNameTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.nvrCheckBox.setTag(null);
        this.nvrItemView.setTag(null);
        this.offlineCameras.setTag(null);
        this.titleBar.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new hik.common.os.deviceconfigwebview.generated.callback.OnClickListener(this, 2);
        // Source ids 1 and 2 are what _internalCallbackOnClick switches on to tell the NVR row
        // from the camera row.
        mCallback1 = new hik.common.os.deviceconfigwebview.generated.callback.OnClickListener(this, 1);
        // Forces a first pass that binds every view and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit is set. Every group mask in executeBindings includes
                // 0x100, so this bit alone refreshes each view, and 0x100 by itself is the bit
                // that attaches the click listeners.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any update bit is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.viewModel is accepted. Any other id changes nothing and returns false, so the
        // caller can tell it was not handled.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((hik.common.os.deviceconfigwebview.remoteconfig.ui.RemoteConfigViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable hik.common.os.deviceconfigwebview.remoteconfig.ui.RemoteConfigViewModel ViewModel) {
        // Moves observation in slot 0 to the new object, so that object's notifications now reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every property group mask, so a new view model rereads all its
            // properties. The click listeners are not reattached, since they read mViewModel at
            // click time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, so any other slot id is ignored and reported as
        // unhandled.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((hik.common.os.deviceconfigwebview.remoteconfig.ui.RemoteConfigViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(hik.common.os.deviceconfigwebview.remoteconfig.ui.RemoteConfigViewModel ViewModel, int fieldId) {
        // Each property notification maps to its own bit, and BR._all falls back to 0x1, which
        // rereads everything. Returning true tells the caller a rebind is needed; an unknown
        // property returns false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == BR.webViewLoad) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == BR.supportDevIndexCap) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.nvrChecked) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == BR.cameraChecked) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == BR.channelsOffline) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == BR.choiceChannelName) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == BR.choiceChannelEnable) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking the snapshot and resetting under the lock means a notification arriving during
        // this pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so a concurrent setViewModel cannot swap the object midway. With
        // a null view model, every value below keeps its default: null text and false flags.
        hik.common.os.deviceconfigwebview.remoteconfig.ui.RemoteConfigViewModel viewModel = mViewModel;
        java.lang.String viewModelChoiceChannelName = null;
        java.lang.String viewModelDeviceName = null;
        boolean viewModelCameraChecked = false;
        boolean viewModelNvrChecked = false;
        boolean viewModelSupportDevIndexCap = false;
        boolean viewModelWebViewLoad = false;
        boolean viewModelChoiceChannelEnable = false;
        boolean viewModelChannelsOffline = false;
        int viewModelChoiceChannelEnableVisibility = 0;
        int viewModelChannelsOfflineGoneVisibility = 0;
        int viewModelChannelsOfflineVisibleVisibility = 0;

        // bits above 0x100 record which way each condition went
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Each group mask combines a property's own bit with 0x1 and 0x100. For example, 0x141
            // = 0x40 (choiceChannelName) + 0x1 + 0x100.
            if ((dirtyFlags & 0x141L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.choiceChannelName
                        viewModelChoiceChannelName = viewModel.getChoiceChannelName();
                    }
            }
            if ((dirtyFlags & 0x111L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.cameraChecked
                        viewModelCameraChecked = viewModel.getCameraChecked();
                    }
            }
            if ((dirtyFlags & 0x101L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.deviceName
                        viewModelDeviceName = viewModel.getDeviceName();
                    }
            }
            // Both flags feed contentView and titleBar together, so a change to either one (0x2 or
            // 0x4) rereads both.
            if (((dirtyFlags & 0x107L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.supportDevIndexCap
                        viewModelSupportDevIndexCap = viewModel.getSupportDevIndexCap();
                        // read viewModel.webViewLoad
                        viewModelWebViewLoad = viewModel.isWebViewLoad();
                    }
                if ((dirtyFlags & 0x107L) != 0) {
                    // Branch bits: 0x4000 means supportDevIndexCap was true and 0x2000 means
                    // false. Further down, only the 0x4000 case computes !webViewLoad.
                    if (viewModelSupportDevIndexCap) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if ((dirtyFlags & 0x107L) != 0) {
                    // 0x100000 marks webViewLoad as true and 0x80000 as false. Only the false case
                    // computes !supportDevIndexCap for the title bar.
                    if (viewModelWebViewLoad) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
            }
            // choiceChannelEnable only switches mboundView11 between VISIBLE and GONE.
            if (((dirtyFlags & 0x181L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.choiceChannelEnable
                        viewModelChoiceChannelEnable = viewModel.getChoiceChannelEnable();
                    }
                if ((dirtyFlags & 0x181L) != 0) {
                    if (viewModelChoiceChannelEnable) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    // read viewModel.choiceChannelEnable ? View.VISIBLE : View.GONE
                    viewModelChoiceChannelEnableVisibility = ((viewModelChoiceChannelEnable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The wider mask 0x161 includes choiceChannelName's bit because channelsOffline must
            // also be known when the camera name's visibility is recomputed after a name change.
            if ((dirtyFlags & 0x161L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.channelsOffline
                        viewModelChannelsOffline = viewModel.getChannelsOffline();
                    }
                // Within the narrower 0x121 mask the value also sets two opposite visibilities.
                // Offline shows offlineCameras and hides mboundView9; online does the reverse.
                if ((dirtyFlags & 0x121L) != 0) {
                    if (viewModelChannelsOffline) {
                            dirtyFlags |= 0x50000L;
                    }
                    else {
                            dirtyFlags |= 0x28000L;
                    }
                }
                if ((dirtyFlags & 0x161L) != 0) {
                    // 0x800000 (not offline) is the case that makes the code below read
                    // choiceChannelName and test it for emptiness.
                    if (viewModelChannelsOffline) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x121L) != 0) {
                    // read viewModel.channelsOffline ? View.GONE : View.VISIBLE
                    viewModelChannelsOfflineGoneVisibility = ((viewModelChannelsOffline) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.channelsOffline ? View.VISIBLE : View.GONE
                    viewModelChannelsOfflineVisibleVisibility = ((viewModelChannelsOffline) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            if (((dirtyFlags & 0x109L) != 0)) {
                    if (viewModel != null) {
                        // read viewModel.nvrChecked
                        viewModelNvrChecked = viewModel.getNvrChecked();
                    }
            }
        }
        // Derived values start as false or 0 and are only meaningful inside the groups that
        // compute them.
        boolean hideCameraName = false;
        boolean showContent = false;
        boolean hideTitleBar = false;
        int contentViewVisibility = 0;
        int titleBarVisibility = 0;
        int cameraNameVisibility = 0;

        // This runs only when channels are online. A null name counts as not empty, so the camera
        // name stays visible; for "" hideCameraName becomes true.
        if ((dirtyFlags & 0x800000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.choiceChannelName
                    viewModelChoiceChannelName = viewModel.getChoiceChannelName();
                }
                // read viewModel.choiceChannelName.isEmpty()
                hideCameraName = (viewModelChoiceChannelName != null ? viewModelChoiceChannelName.isEmpty() : false);
        }
        // Reached only when webViewLoad was false. For example, supportDevIndexCap false gives
        // hideTitleBar true.
        if ((dirtyFlags & 0x80000L) != 0) {
                // read !viewModel.supportDevIndexCap
                hideTitleBar = !viewModelSupportDevIndexCap;
        }
        // Reached only when supportDevIndexCap was true.
        if ((dirtyFlags & 0x4000L) != 0) {
                // read !viewModel.webViewLoad
                showContent = !viewModelWebViewLoad;
        }
        // Worked case: supportDevIndexCap true and webViewLoad false give showContent true and
        // hideTitleBar false, so contentView and titleBar are VISIBLE. Once webViewLoad turns
        // true, both become GONE. A null view model reads both flags as false, which leaves
        // contentView and titleBar GONE.
        if (((dirtyFlags & 0x107L) != 0)) {
                // read viewModel.supportDevIndexCap ? !viewModel.webViewLoad : false
                showContent = ((viewModelSupportDevIndexCap) ? (showContent) : (false));
                // read viewModel.webViewLoad ? true : !viewModel.supportDevIndexCap
                hideTitleBar = ((viewModelWebViewLoad) ? (true) : (hideTitleBar));
            if ((dirtyFlags & 0x107L) != 0) {
                if (showContent) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x107L) != 0) {
                if (hideTitleBar) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                contentViewVisibility = ((showContent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                titleBarVisibility = ((hideTitleBar) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Offline overrides the name check: with channelsOffline true, the camera name is hidden
        // whatever its text.
        if ((dirtyFlags & 0x161L) != 0) {
                // read viewModel.channelsOffline ? true : viewModel.choiceChannelName.isEmpty()
                hideCameraName = ((viewModelChannelsOffline) ? (true) : (hideCameraName));
            if ((dirtyFlags & 0x161L) != 0) {
                if (hideCameraName) {
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000000L;
                }
            }
                cameraNameVisibility = ((hideCameraName) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x111L) != 0) {
            // Delegated to ViewBindingAdapter.setCheck. It runs when cameraChecked changes, on a
            // new view model, or on a full refresh.
            hik.common.os.deviceconfigwebview.remoteconfig.binding.ViewBindingAdapter.setCheck(this.cameraCheckBox, viewModelCameraChecked);
        }
        // Only the full-refresh bit attaches the listeners, so they are set once after
        // construction. They look up mViewModel at click time, so a later setViewModel needs no
        // reattachment.
        if ((dirtyFlags & 0x100L) != 0) {
            this.cameraItemView.setOnClickListener(mCallback2);
            this.nvrItemView.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x161L) != 0) {
            this.cameraName.setVisibility(cameraNameVisibility);
        }
        // Text is set independently of visibility, so a hidden camera name still receives its
        // latest text.
        if ((dirtyFlags & 0x141L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cameraName, viewModelChoiceChannelName);
        }
        if ((dirtyFlags & 0x107L) != 0) {
            this.contentView.setVisibility(contentViewVisibility);
            this.titleBar.setVisibility(titleBarVisibility);
        }
        if ((dirtyFlags & 0x101L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceNameTv, viewModelDeviceName);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.mboundView11.setVisibility(viewModelChoiceChannelEnableVisibility);
        }
        if ((dirtyFlags & 0x121L) != 0) {
            this.mboundView9.setVisibility(viewModelChannelsOfflineGoneVisibility);
            this.offlineCameras.setVisibility(viewModelChannelsOfflineVisibleVisibility);
        }
        if ((dirtyFlags & 0x109L) != 0) {
            hik.common.os.deviceconfigwebview.remoteconfig.binding.ViewBindingAdapter.setCheck(this.nvrCheckBox, viewModelNvrChecked);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackView) {
        // Both cases read mViewModel at click time and drop the tap when no view model is set.
        switch(sourceId) {
            // Source id 2 comes from mCallback2 on cameraItemView.
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                hik.common.os.deviceconfigwebview.remoteconfig.ui.RemoteConfigViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    viewModel.cameraClick();
                }
                break;
            }
            // Source id 1 comes from mCallback1 on nvrItemView.
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                hik.common.os.deviceconfigwebview.remoteconfig.ui.RemoteConfigViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);



                if (viewModelJavaLangObjectNull) {


                    viewModel.nvrClick();
                }
                break;
            }
        }
    }

}
