/*
 * Binds the switch detail screen's views to a SwitchDetailViewModel. Ten observable values from
 * the model each own a listener slot (0 to 9) and a dirty bit (0x1 to 0x200). The model variable
 * owns bit 0x400 and a full invalidate owns bit 0x800. Observable callbacks only set bits in
 * mDirtyFlags under the lock. executeBindings later takes and clears the whole set, reads only the
 * values whose masks are hit, and writes only the views those masks cover. Every mask contains
 * 0xc00, so replacing the model or invalidating refreshes every bound view.
 */
package hik.pm.business.switches.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableFloat;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import adapter.VisibilityBindings;

import hik.pm.business.switches.R;
import hik.pm.business.switches.viewmodel.SwitchDetailViewModel;
import hik.pm.business.switches.widget.SwitchPanelView;

public class ActivitySwitchDetailBindingImpl extends ActivitySwitchDetailBinding {

    /**
     * Maps layout ids to array indices 18 to 31 for views that mapBindings finds by id. The
     * private constructor reads them back by these same indices, so an index changed here must
     * change there too.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivBack, 18);
        sViewsWithIds.put(R.id.ivSetting, 19);
        sViewsWithIds.put(R.id.refreshLayout, 20);
        sViewsWithIds.put(R.id.tvRunningTime, 21);
        sViewsWithIds.put(R.id.headLayout, 22);
        sViewsWithIds.put(R.id.panelView, 23);
        sViewsWithIds.put(R.id.clSwitchBaseInfo, 24);
        sViewsWithIds.put(R.id.tvCPU, 25);
        sViewsWithIds.put(R.id.tvMemory, 26);
        sViewsWithIds.put(R.id.tvPOE, 27);
        sViewsWithIds.put(R.id.tvPOEPeak, 28);
        sViewsWithIds.put(R.id.rvPort, 29);
        sViewsWithIds.put(R.id.peakLayout, 30);
        sViewsWithIds.put(R.id.emptyView, 31);
    }
    @NonNull
    public final View peakLayout;
    /**
     * Shown only when the full power value is above zero, as set by the 0xe00 step in
     * executeBindings.
     */
    @NonNull
    public final ConstraintLayout clCpu;
    /**
     * Shows used power beside full power, formatted with kOSCVGPoePower.
     */
    @NonNull
    public final TextView tvPoePower;
    @NonNull
    public final ConstraintLayout clMemory;
    /**
     * Follows statusVisible, which gives VISIBLE or GONE.
     */
    @NonNull
    public final LinearLayout llPoe;
    /**
     * Hidden only when the CPU usage is negative.
     */
    @NonNull
    public final ConstraintLayout clCpuInfo;
    @NonNull
    public final TextView tvCpuUsage;
    /**
     * Hidden only when the memory usage is negative.
     */
    @NonNull
    public final ConstraintLayout clMemoryInfo;
    @NonNull
    public final TextView tvMemoryUsage;
    /**
     * Pending-change bits, which this class touches only inside synchronized(this). Bits 0x1 to
     * 0x200 follow listener slots 0 to 9, 0x400 the model variable and 0x800 a full invalidate.
     * Starting at -1, with all bits set, keeps hasPendingBindings true until invalidateAll narrows
     * the value to 0x800 at the end of the constructor.
     */
    public long mDirtyFlags = -1L;

    public ActivitySwitchDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 32 is the number of view slots, indices 0 to 31. The ids in sViewsWithIds fill slots 18
        // to 31; the rest are found by layout tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 32, null, sViewsWithIds));
    }
    /**
     * Takes the array mapBindings filled and hands the base class the views it keeps, cast from
     * fixed indices. If the layout puts a different view type at one of these indices, the cast
     * throws ClassCastException here.
     */
    private ActivitySwitchDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RelativeLayout) bindings[17]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[22]
            , (ImageView) bindings[18]
            , (ImageView) bindings[19]
            , (SwitchPanelView) bindings[23]
            , (ProgressBar) bindings[6]
            , (ProgressBar) bindings[12]
            , (ProgressBar) bindings[15]
            , (ProgressBar) bindings[9]
            , (SwipeRefreshLayout) bindings[20]
            , (RecyclerView) bindings[29]
            , (TextView) bindings[14]
            , (TextView) bindings[16]
            , (TextView) bindings[3]
            );
        // Tags used to locate bound views are cleared once the views are mapped.
        // The peak row has no slot of its own among the 30: it is found by its id (slot 30).
        this.peakLayout = (View) bindings[30];
        this.peakLayout.setTag(null);
        // The empty-state include is found by its id (slot 31) and bound as its own layout.
        this.emptyView = BusinessSwEmptyViewBinding.bind((View) bindings[31]);
        // The device name shows in titleText.
        this.titleText.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.clCpu = (ConstraintLayout) bindings[10];
        this.clCpu.setTag(null);
        this.tvPoePower = (TextView) bindings[11];
        this.tvPoePower.setTag(null);
        this.clMemory = (ConstraintLayout) bindings[13];
        this.clMemory.setTag(null);
        this.llPoe = (LinearLayout) bindings[2];
        this.llPoe.setTag(null);
        this.clCpuInfo = (ConstraintLayout) bindings[4];
        this.clCpuInfo.setTag(null);
        this.tvCpuUsage = (TextView) bindings[5];
        this.tvCpuUsage.setTag(null);
        this.clMemoryInfo = (ConstraintLayout) bindings[7];
        this.clMemoryInfo.setTag(null);
        this.tvMemoryUsage = (TextView) bindings[8];
        this.tvMemoryUsage.setTag(null);
        this.loadingBarOne.setTag(null);
        this.loadingBarTwo.setTag(null);
        this.loadingBarThree.setTag(null);
        this.loadingBarFour.setTag(null);
        this.normalCountText.setTag(null);
        this.switchCountText.setTag(null);
        this.terminalCountText.setTag(null);
        // Links the root view to this binding so the library can find the binding again from the
        // view.
        setRootTag(root);
        // Schedules the first pass, which fills every view.
        invalidateAll();
    }

    /**
     * Replaces the pending bits rather than adding to them. 0x800 alone is enough, because every
     * mask in executeBindings contains it.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * True while any bit is pending, including the -1 start value and bits set by listener
     * callbacks since the last pass.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 13 is accepted. Any other id leaves the binding untouched and returns
     * false, so the caller knows the layout has no such variable. A value of the wrong type fails
     * the cast with ClassCastException.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the id of the viewModel variable
        if (13 == variableId) {
            setViewModel((SwitchDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model without registering it as an observable; its ten fields are registered one
     * by one in executeBindings. Bit 0x400 is in every mask, so the next pass rereads all values
     * from the new model. With a null model those values fall back to 0, false or null.
     */
    @Override
    public final void setViewModel(@Nullable SwitchDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Called by the library when an observable registered in slot localFieldId changes. Each slot
     * maps to one dirty bit, and only fieldId 0 counts: that is the whole-value notice the
     * Observable wrappers send when set. Returns true only when a bit was set; unknown slots and
     * other field ids return false, so no rebind is requested.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Slot 0 is the CPU usage ObservableInt, handled inline with bit 0x1.
            case 0 : {
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1 :
                return onChangeViewModelPoeVisible(fieldId);
            case 2 :
                return onChangeViewModelCpu(fieldId);
            case 3 :
                return onChangeViewModelName(fieldId);
            case 4 :
                return onChangeViewModelSubtitle(fieldId);
            case 5 :
                return onChangeViewModelStatusVisible(fieldId);
            case 6 :
                return onChangeViewModelPoe(fieldId);
            case 7 :
                return onChangeViewModelPeakVisible(fieldId);
            case 8 :
                return onChangeViewModelMemory(fieldId);
            case 9 :
                return onChangeViewModelPoeMax(fieldId);
        }
        return false;
    }
    /**
     * Bit 0x2 for slot 1. The helpers below follow the same pattern, with bits 0x4 to 0x200 for
     * slots 2 to 9.
     */
    public final boolean onChangeViewModelPoeVisible(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 2 is registered with the getWeekPoeCrest value in executeBindings. Bit 0x4 therefore
     * drives loadingBarThree's progress and normalCountText.
     */
    public final boolean onChangeViewModelCpu(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 3 carries getWorkTimeText, which feeds titleText.
     */
    public final boolean onChangeViewModelName(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Slot 4 carries getWorkTime, shown in terminalCountText.
     */
    public final boolean onChangeViewModelSubtitle(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelStatusVisible(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelPoe(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelPeakVisible(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelMemory(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x100L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeViewModelPoeMax(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x200L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Takes and clears the bits under the lock, so a change arriving during the pass sets a fresh
     * bit and schedules another pass instead of being lost. Values are computed first, each only
     * when its mask is hit, then written to views under the same masks. A value that was not
     * computed keeps a default that is never written.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SwitchDetailViewModel viewModel = this.viewModel;
        // Initialised at its declaration because the 0xe40 test below may leave it unassigned.
        String poeText = null;
        boolean cpuVisible;
        String name;
        boolean memoryVisible;
        int memoryUsage;
        boolean poeMaxPositive;
        int poeMaxInt;
        String cpuPoeText;
        String subtitle;
        int peakVisibility;
        int statusVisibility;
        int cpuUsage;
        int cpuProgress;
        int poeVisibility;
        String cpuUsageText;
        String memoryUsageText;
        int poeProgress;

        // Skips all computation when no bit from 0x1 to 0x800 is pending. The defaults in the else
        // branch are then never written to a view.
        if ((dirtyFlags & 0xfffL) != 0L) {
            // For CPU usage, a value of 42 gives the kOSCVGPercent text for 42, progress 42 on
            // loadingBarOne and a shown clCpuInfo. A negative value hides clCpuInfo. A missing
            // model or observable counts as 0, which is shown.
            if ((dirtyFlags & 0xc01L) != 0L) {
                ObservableInt viewModelCpuUsage = viewModel != null ? viewModel.getCpuUsage() : null;
                // Registers slot 0 again on every pass that reads it, so a new model's observable
                // replaces the old one's listener.
                updateRegistration(0, viewModelCpuUsage);
                cpuUsage = viewModelCpuUsage != null ? viewModelCpuUsage.get() : 0;
                cpuUsageText = String.format(tvCpuUsage.getResources().getString(R.string.kOSCVGPercent), Integer.valueOf(cpuUsage));
                cpuVisible = cpuUsage >= 0;
            } else {
                cpuUsage = 0;
                cpuVisible = false;
                cpuUsageText = null;
            }
            // For PoE visibility, false gives 4 (View.INVISIBLE), so switchCountText keeps its
            // space. The status and peak rows instead use 8 (View.GONE).
            long poeVisibleFlags = dirtyFlags & 0xc02L;
            if (poeVisibleFlags != 0L) {
                ObservableBoolean viewModelPoeVisible = viewModel != null ? viewModel.getPoeVisible() : null;
                updateRegistration(1, viewModelPoeVisible);
                boolean poeVisible = viewModelPoeVisible != null ? viewModelPoeVisible.get() : false;
                if (poeVisibleFlags != 0L) {
                    dirtyFlags |= poeVisible ? 8192L : 4096L;
                }
                poeVisibility = poeVisible ? 0 : 4;
            } else {
                poeVisibility = 0;
            }
            float cpu;
            // The crest is also read when full power changes (bit 0x200), because normalCountText
            // prints it beside full power. Its progress is recomputed only for its own bit, the
            // model or an invalidate. A crest of 12.7 becomes progress 12, because the cast
            // truncates.
            if ((dirtyFlags & 0xe04L) != 0L) {
                ObservableFloat viewModelWeekPoeCrest = viewModel != null ? viewModel.getWeekPoeCrest() : null; // the week's PoE peak, shown against the PoE max
                updateRegistration(2, viewModelWeekPoeCrest);
                cpu = viewModelWeekPoeCrest != null ? viewModelWeekPoeCrest.get() : 0.0F;
                cpuProgress = (dirtyFlags & 0xc04L) != 0L ? (int) cpu : 0;
            } else {
                cpu = 0.0F;
                cpuProgress = 0;
            }
            if ((dirtyFlags & 0xc08L) != 0L) {
                ObservableField<String> viewModelWorkTimeText = viewModel != null ? viewModel.getWorkTimeText() : null; // SwitchDetailActivity sets the device name there
                updateRegistration(3, viewModelWorkTimeText);
                name = viewModelWorkTimeText != null ? viewModelWorkTimeText.get() : null;
            } else {
                name = null;
            }
            if ((dirtyFlags & 0xc10L) != 0L) {
                ObservableField<String> viewModelSubtitle = viewModel != null ? viewModel.getWorkTime() : null; // the formatted work time
                updateRegistration(4, viewModelSubtitle);
                subtitle = viewModelSubtitle != null ? viewModelSubtitle.get() : null;
            } else {
                subtitle = null;
            }
            // For status visibility, false gives 8 (View.GONE) for llPoe. A missing observable
            // counts as false.
            long statusVisibleFlags = dirtyFlags & 0xc20L;
            if (statusVisibleFlags != 0L) {
                ObservableBoolean viewModelStatusVisible = viewModel != null ? viewModel.getStatusVisible() : null;
                updateRegistration(5, viewModelStatusVisible);
                boolean statusVisible = viewModelStatusVisible != null ? viewModelStatusVisible.get() : false;
                if (statusVisibleFlags != 0L) {
                    dirtyFlags |= statusVisible ? 32768L : 16384L;
                }
                statusVisibility = statusVisible ? 0 : 8;
            } else {
                statusVisibility = 0;
            }
            float poe;
            // Used power is also read for bit 0x200, because tvPoePower prints it beside full
            // power. loadingBarTwo's progress takes the truncated value, so 30.9 gives 30.
            if ((dirtyFlags & 0xe40L) != 0L) {
                ObservableFloat viewModelPoe = viewModel != null ? viewModel.getUsedPower() : null;
                updateRegistration(6, viewModelPoe);
                poe = viewModelPoe != null ? viewModelPoe.get() : 0.0F;
                poeProgress = (dirtyFlags & 0xc40L) != 0L ? (int) poe : 0;
            } else {
                poe = 0.0F;
                poeProgress = 0;
            }
            // For peak visibility, false gives 8 (View.GONE) for peakLayout.
            long peakVisibleFlags = dirtyFlags & 0xc80L;
            if (peakVisibleFlags != 0L) {
                ObservableBoolean viewModelPeakVisible = viewModel != null ? viewModel.getPeakVisible() : null;
                updateRegistration(7, viewModelPeakVisible);
                boolean peakVisible = viewModelPeakVisible != null ? viewModelPeakVisible.get() : false;
                if (peakVisibleFlags != 0L) {
                    dirtyFlags |= peakVisible ? 131072L : 65536L;
                }
                peakVisibility = peakVisible ? 0 : 8;
            } else {
                peakVisibility = 0;
            }
            // Memory usage follows the CPU rules: the percent text and loadingBarFour's progress,
            // with clMemoryInfo hidden only for negative values.
            if ((dirtyFlags & 0xd00L) != 0L) {
                ObservableInt viewModelMemory = viewModel != null ? viewModel.getMemoryUsage() : null;
                updateRegistration(8, viewModelMemory);
                memoryUsage = viewModelMemory != null ? viewModelMemory.get() : 0;
                memoryUsageText = String.format(tvMemoryUsage.getResources().getString(R.string.kOSCVGPercent), Integer.valueOf(memoryUsage));
                memoryVisible = memoryUsage >= 0;
            } else {
                memoryUsageText = null;
                memoryUsage = 0;
                memoryVisible = false;
            }
            // Full power is read whenever its own value or either text that shows it changes. With
            // crest 12.5, used 30.0 and full 60.0, both texts are formatted with kOSCVGPoePower,
            // both bar maxima become 60, and clCpu and clMemory are shown. A full power of 0 hides
            // them and sets both maxima to 0.
            if ((dirtyFlags & 0xe44L) != 0L) {
                ObservableFloat viewModelPoeMax = viewModel != null ? viewModel.getFullPower() : null;
                updateRegistration(9, viewModelPoeMax);
                float poeMax = viewModelPoeMax != null ? viewModelPoeMax.get() : 0.0F;
                if ((dirtyFlags & 0xe04L) != 0L) {
                    cpuPoeText = String.format(normalCountText.getResources().getString(R.string.kOSCVGPoePower), Float.valueOf(cpu),
                            Float.valueOf(poeMax));
                } else {
                    cpuPoeText = null;
                }
                // Stays false unless the 0xe00 step below runs. It is written to views only under
                // that same mask.
                poeMaxPositive = false;
                if ((dirtyFlags & 0xe40L) != 0L) {
                    poeText = String.format(tvPoePower.getResources().getString(R.string.kOSCVGPoePower), Float.valueOf(poe),
                            Float.valueOf(poeMax));
                }
                if ((dirtyFlags & 0xe00L) != 0L) {
                    poeMaxInt = (int) poeMax;
                    poeMaxPositive = poeMax > 0.0F;
                } else {
                    poeMaxInt = 0;
                }
            } else {
                poeMaxPositive = false;
                poeMaxInt = 0;
                poeText = null;
                cpuPoeText = null;
            }
        } else {
            poeMaxPositive = false;
            statusVisibility = 0;
            cpuUsage = 0;
            poeMaxInt = 0;
            memoryUsage = 0;
            memoryVisible = false;
            cpuVisible = false;
            peakVisibility = 0;
            poeProgress = 0;
            poeVisibility = 0;
            name = null;
            memoryUsageText = null;
            poeText = null;
            cpuUsageText = null;
            cpuPoeText = null;
            subtitle = null;
            cpuProgress = 0;
        }
        // From here each view is written only when one of its own bits is pending, so a change to
        // one value leaves the other views untouched.
        if ((dirtyFlags & 0xc80L) != 0L) {
            this.peakLayout.setVisibility(peakVisibility);
        }
        if ((dirtyFlags & 0xc08L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, name);
        }
        // Sets the maxima before the progress writes further down. ProgressBar clamps progress to
        // its max, so a pass that changes both applies the progress against the new maximum.
        if ((dirtyFlags & 0xe00L) != 0L) {
            VisibilityBindings.setVisible(this.clCpu, poeMaxPositive);
            VisibilityBindings.setVisible(this.clMemory, poeMaxPositive);
            this.loadingBarTwo.setMax(poeMaxInt);
            this.loadingBarThree.setMax(poeMaxInt);
        }
        if ((dirtyFlags & 0xe40L) != 0L) {
            TextViewBindingAdapter.setText(this.tvPoePower, poeText);
        }
        if ((dirtyFlags & 0xc20L) != 0L) {
            this.llPoe.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0xc01L) != 0L) {
            VisibilityBindings.setVisible(this.clCpuInfo, cpuVisible);
            TextViewBindingAdapter.setText(this.tvCpuUsage, cpuUsageText);
            this.loadingBarOne.setProgress(cpuUsage);
        }
        if ((dirtyFlags & 0xd00L) != 0L) {
            VisibilityBindings.setVisible(this.clMemoryInfo, memoryVisible);
            TextViewBindingAdapter.setText(this.tvMemoryUsage, memoryUsageText);
            this.loadingBarFour.setProgress(memoryUsage);
        }
        if ((dirtyFlags & 0xc40L) != 0L) {
            this.loadingBarTwo.setProgress(poeProgress);
        }
        if ((dirtyFlags & 0xc04L) != 0L) {
            this.loadingBarThree.setProgress(cpuProgress);
        }
        if ((dirtyFlags & 0xe04L) != 0L) {
            TextViewBindingAdapter.setText(this.normalCountText, cpuPoeText);
        }
        if ((dirtyFlags & 0xc02L) != 0L) {
            this.switchCountText.setVisibility(poeVisibility);
        }
        if ((dirtyFlags & 0xc10L) != 0L) {
            TextViewBindingAdapter.setText(this.terminalCountText, subtitle);
        }
    }
}
