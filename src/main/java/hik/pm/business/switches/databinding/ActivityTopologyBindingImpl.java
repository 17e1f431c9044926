/*
 * Binds the topology screen to a TopologyViewModel that is observed as a single Observable.
 * Property notices 0, 6, 8 and 1 set dirty bits 0x1, 0x2, 0x4 and 0x8, and invalidateAll sets
 * 0x10. executeBindings takes and clears those bits under the lock. It then updates the
 * abnormal-count capsule, the normal count text, and the content and load visibility for whichever
 * bits are pending. Click listeners are attached only on a full invalidate and call back into the
 * model at click time.
 */
package hik.pm.business.switches.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import adapter.VisibilityBindings;

import hik.pm.business.switches.R;
import hik.pm.business.switches.model.entity.CloudDevice;
import hik.pm.business.switches.view.graph.GraphView;
import hik.pm.business.switches.viewmodel.TopologyViewModel;

import hik.common.os.deviceconfigwebview.generated.callback.OnClickListener;

/**
 * Binds the topology layout to TopologyViewModel, which is observed as a whole in slot 0. Clicks
 * on graphView and tip go through OnClickListener ids 1 and 2.
 */
public class ActivityTopologyBindingImpl extends ActivityTopologyBinding implements OnClickListener.Listener {

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.back, 7);
        sViewsWithIds.put(R.id.refresh, 8);
        sViewsWithIds.put(R.id.more, 9);
        sViewsWithIds.put(R.id.gl, 10);
        sViewsWithIds.put(R.id.ll, 11);
        sViewsWithIds.put(R.id.normal, 12);
        sViewsWithIds.put(R.id.busy, 13);
        sViewsWithIds.put(R.id.blocking, 14);
        sViewsWithIds.put(R.id.cardView, 15);
        sViewsWithIds.put(R.id.normalDevice, 16);
        sViewsWithIds.put(R.id.abnormalDevice, 17);
        sViewsWithIds.put(R.id.divider, 18);
        sViewsWithIds.put(R.id.failLayout, 19);
        sViewsWithIds.put(R.id.infoTv, 20);
    }

    /**
     * Created in the constructor before invalidateAll, so the first pass has it ready to attach to
     * tip.
     */
    @Nullable
    public final OnClickListener mCallbackTwo;
    /**
     * Carries source id 1 and is attached to graphView.
     */
    @Nullable
    public final OnClickListener mCallbackOne;
    /**
     * Pending bits, all set until invalidateAll narrows them to 0x10. Bit 0x1 is also set when the
     * model is replaced or sends property 0.
     */
    public long mDirtyFlags = -1L;

    public ActivityTopologyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 view slots: indices 7 to 20 come from the ids above, and 0 to 6 are found by their
        // binding tags.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }
    private ActivityTopologyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[5]
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[3]
            , (LinearLayout) bindings[19]
            , (GraphView) bindings[2]
            , (TextView) bindings[20]
            , (TextView) bindings[9]
            , (TextView) bindings[4]
            , (ImageView) bindings[8]
            , (TextView) bindings[6]
            , (FrameLayout) bindings[1]
            );
        // Tags used to find these views are cleared once the views are mapped.
        this.capsule.setTag(null);
        this.content.setTag(null);
        this.graphView.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.normalCountView.setTag(null);
        this.tip.setTag(null);
        this.load.setTag(null);
        setRootTag(root);
        mCallbackTwo = new OnClickListener(this, 2);
        mCallbackOne = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets only 0x10. Every apply mask below contains it, so the next pass rewrites every view and
     * attaches the click listeners.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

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
     * Only id 13 is accepted; other ids return false and change nothing.
     */
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the id of the viewModel variable
        if (13 == variableId) {
            setViewModel((TopologyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Registers the new model in slot 0 before storing it, so its property notices arrive through
     * onFieldChange and the previous model's listener is dropped. Bit 0x1 is in every value mask,
     * so all bound values are reread.
     */
    @Override
    public final void setViewModel(@Nullable TopologyViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * Only slot 0 exists. Property 0 is a whole-object notice and marks the same bit as a model
     * swap. Any property other than 0, 6, 8 or 1 returns false, so no rebind is requested.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // property ids 6, 8 and 1 map to the initialLoad, normalCount and switchCount dirty bits
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
        }
        else if (fieldId == 6) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
        }
        else {
            if (fieldId != 1) {
                return false;
            }
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
        }
        return true;
    }

    /**
     * Masks are 0x13 for the load state, 0x15 for the normal count and 0x19 for the abnormal
     * count. The 0x10 step only attaches listeners.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        TopologyViewModel viewModel = mViewModel;
        int switchCountColor = 0;
        Integer switchCount = null;
        String switchCountText = null;
        boolean initialLoad;
        String normalCountText;

        if ((dirtyFlags & 0x1fL) != 0L) {
            // A missing model counts as false, and content and load both receive that same value.
            if ((dirtyFlags & 0x13L) != 0L && viewModel != null) {
                initialLoad = viewModel.getInitialLoad();
            } else {
                initialLoad = false;
            }
            // A null count shows as "- -"; a count of 5 shows as "5".
            if ((dirtyFlags & 0x15L) != 0L) {
                Integer normalCount = viewModel != null ? viewModel.getNormalCount() : null;
                CloudDevice cloudDevice = TopologyViewModel.Companion.getEMPTY_DEVICE();
                if (normalCount != null) {
                    normalCountText = normalCount.toString();
                    if (normalCountText == null) {
                        normalCountText = "- -";
                    }
                } else {
                    normalCountText = "- -";
                }
            } else {
                normalCountText = null;
            }
            long switchCountFlags = dirtyFlags & 0x19L;
            // An abnormal count of 3 shows "3" in the capsule, coloured business_sw_abnormal, and
            // 0 shows "0" in business_sw_ip_color. A null count shows "- -" and, because safeUnbox
            // turns null into 0, also takes business_sw_ip_color.
            if (switchCountFlags != 0L) {
                if (viewModel != null) {
                    switchCount = viewModel.getAbnormalCount(); // the abnormal count, property 1
                }
                int count = ViewDataBinding.safeUnbox(switchCount);
                CloudDevice cloudDevice = TopologyViewModel.Companion.getEMPTY_DEVICE();
                if (switchCount == null || (switchCountText = switchCount.toString()) == null) {
                    switchCountText = "- -";
                }
                boolean countIsZero = count == 0;
                if (switchCountFlags != 0L) {
                    dirtyFlags |= countIsZero ? 64L : 32L;
                }
                switchCountColor = ViewDataBinding.getColorFromResource(capsule,
                        countIsZero ? R.color.business_sw_ip_color : R.color.business_sw_abnormal);
            }
        } else {
            initialLoad = false;
            normalCountText = null;
        }
        // capsule is written under the same mask its text and colour were computed under, so the 0
        // colour and null text from the declarations are never applied.
        if ((dirtyFlags & 0x19L) != 0L) {
            TextViewBindingAdapter.setText(this.capsule, switchCountText);
            this.capsule.setTextColor(switchCountColor);
        }
        if ((dirtyFlags & 0x13L) != 0L) {
            VisibilityBindings.setVisible(this.content, initialLoad);
            VisibilityBindings.setVisible(this.load, initialLoad);
        }
        // Listeners are attached only on a full invalidate, not on model changes, because the
        // callbacks read mViewModel when the click happens.
        if ((dirtyFlags & 0x10L) != 0L) {
            this.graphView.setOnClickListener(mCallbackOne);
            this.tip.setOnClickListener(mCallbackTwo);
        }
        if ((dirtyFlags & 0x15L) != 0L) {
            TextViewBindingAdapter.setText(this.normalCountView, normalCountText);
        }
    }

    /**
     * Source 2 (tip) asks the model to refresh. Source 1 (graphView) flips initialLoad and
     * announces property 6; when that notice arrives through slot 0, onFieldChange maps it to bit
     * 0x2 and the next pass updates content and load. With no model set, clicks do nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                TopologyViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.refresh();
                }
                break;
            }
            case 1: {
                TopologyViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.setInitialLoad(!viewModel.getInitialLoad());
                    viewModel.notifyPropertyChanged(6);
                }
                break;
            }
        }
    }
}
