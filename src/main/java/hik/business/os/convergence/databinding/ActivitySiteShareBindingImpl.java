/*
 * Keeps the site-share screen's views in step with a SiteShareViewModel. Each of the view model's
 * eight LiveData properties owns one bit of mDirtyFlags. The view model itself owns bit 8 (0x100),
 * and bit 9 (0x200) forces a full bind. Calls to onFieldChange, setViewModel and invalidateAll
 * only set bits and ask for a rebind. executeBindings then takes and clears the bits, re-reads and
 * re-observes each LiveData whose own bit, bit 8 or bit 9 is set, and writes to the views fed by
 * those values; it attaches the two text-change dispatchers only on a pass that carries bit 9.
 */
package hik.business.os.convergence.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.dispatch.CallbackDispatcher;
import ezpm.util2.CommonUtils2;
import app.adapter2.TaggedDispatcher;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.EditTextEx;
import hik.business.os.convergence.feature.site.list.model.ShareState;
import hik.business.os.convergence.feature.site.share.ShareDevicePermissionsItem;
import hik.business.os.convergence.feature.site.share.SiteShareViewModel;

import java.util.List;

/**
 * Extends ActivitySiteShareBinding, which declares mViewModel and the view fields such as
 * titleText, inputEdit, submitButton, shareEdit and hintText that this class fills and updates.
 */
public class ActivitySiteShareBindingImpl extends ActivitySiteShareBinding {

    /**
     * Maps layout ids to their slot in the array built by mapBindings; slots 7 to 15 are filled
     * from these ids.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 7);
        sViewsWithIds.put(R.id.arrow, 8);
        sViewsWithIds.put(R.id.whatIsSiteShare, 9);
        sViewsWithIds.put(R.id.img, 10);
        sViewsWithIds.put(R.id.text1, 11);
        sViewsWithIds.put(R.id.state_label, 12);
        sViewsWithIds.put(R.id.account, 13);
        sViewsWithIds.put(R.id.apply_share_site_title, 14);
        sViewsWithIds.put(R.id.permissions, 15);
    }

    // views
    @NonNull
    public final LinearLayout contentLayout2;
    // listeners
    public final CallbackDispatcher textChangedListener;
    /**
     * Passed, like textChangedListener, as the last argument of setTextWatcher in executeBindings;
     * this one serves shareEdit and the other serves inputEdit.
     */
    public final TaggedDispatcher secondTextChangedListener;

    public ActivitySiteShareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count of the bindings array, one more than the highest index, 15, used in
        // sViewsWithIds and in the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private ActivitySiteShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts throw ClassCastException if the inflated layout holds a different view type in
        // that slot.
        super(bindingComponent, root
                , (ImageView) bindings[8]
                , (TextView) bindings[2]
                , (EditText) bindings[3]
                , (Button) bindings[6]
                , (ShareDevicePermissionsItem) bindings[15]
                , (EditTextEx) bindings[5]
                , (TextView) bindings[1]
                , (ConstraintLayout) bindings[9]
        );
        // Clears the tags on the tagged views now that mapBindings has placed them in the array.
        this.titleText.setTag(null);
        this.inputEdit.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        this.contentLayout2 = (LinearLayout) bindings[4];
        this.contentLayout2.setTag(null);
        this.submitButton.setTag(null);
        this.shareEdit.setTag(null);
        this.hintText.setTag(null);
        // Stores this binding on the root view so it can later be fetched from that view.
        setRootTag(root);
        // listeners
        this.textChangedListener = new CallbackDispatcher(this, 22);
        this.secondTextChangedListener = new TaggedDispatcher(this, 21);
        // Sets bit 9 so the first executeBindings binds every view and attaches the text watchers.
        invalidateAll();
    }

    /**
     * Invalidates any pending data-binding expressions that have previously been evaluated.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs; dropping other pending bits loses nothing, because every
            // mask in executeBindings, from 0x301 to 0x380 and 0x200, includes bit 9.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reads under the same lock the writers use; any set bit counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 7, the view model, is accepted, and any other id returns false and
        // changes nothing; this numbering is separate from the local field ids in onFieldChange.
        if (7 == variableId) {
            setViewModel((SiteShareViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(@Nullable SiteShareViewModel ViewModel) {
        // The field is written outside the lock. Setting bit 8 makes the next executeBindings
        // re-read every LiveData from the new view model, while the text watchers, tied to bit 9,
        // stay as they are.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        // Tells observers of this binding that variable 7 changed.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    /**
     * Callback when a variable in this binding changes, indicating that the
     * bindings should be rebound.
     *
     * @param localFieldId the unique identifier for the bound field.
     * @param object       The object, of type depending on the localFieldId, that has changed.
     * @param fieldId      The field id that has changed within the object. Zero means
     *                     the whole object changed.
     * @return True if the change marked a binding as dirty.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index each LiveData was registered under by
        // updateLiveDataRegistration in executeBindings, so case 0 is shareHint and case 7 is
        // combinedState; unknown ids return false.
        switch (localFieldId) {
            case 7:
                return onChangeViewModelCombinedState((LiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelEmail((MutableLiveData<String>) object, fieldId);
            case 5:
                return onChangeViewModelDeviceVos((LiveData<? extends List<?>>) object, fieldId);
            case 4:
                return onChangeViewModelDescribe((MutableLiveData<String>) object, fieldId);
            case 3:
                return onChangeViewModelShareState((LiveData<ShareState>) object, fieldId);
            case 2:
                return onChangeViewModelShareStateText((LiveData<String>) object, fieldId);
            case 1:
                return onChangeViewModelShareButtonVisible((LiveData<Drawable>) object, fieldId);
            case 0:
                return onChangeViewModelShareHint((LiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, the whole value, marks bit 0 dirty; the LiveData argument is not read,
     * because executeBindings fetches it again from the view model.
     */
    private boolean onChangeViewModelShareHint(LiveData<String> ViewModelShareHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 drives the start drawable of hintText.
     */
    private boolean onChangeViewModelShareButtonVisible(LiveData<Drawable> ViewModelShareButtonVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 drives the text of hintText.
     */
    private boolean onChangeViewModelShareStateText(LiveData<String> ViewModelShareStateText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 3 drives titleText visibility and whether inputEdit is enabled.
     */
    private boolean onChangeViewModelShareState(LiveData<ShareState> ViewModelShareState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 drives the text of shareEdit.
     */
    private boolean onChangeViewModelDescribe(MutableLiveData<String> ViewModelDescribe, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 5 drives the visibility of contentLayout2.
     */
    private boolean onChangeViewModelDeviceVos(LiveData<? extends List<?>> ViewModelDeviceVos, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 6 drives the text of inputEdit and whether submitButton is enabled.
     */
    private boolean onChangeViewModelEmail(MutableLiveData<String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 7 drives the visibility of submitButton.
     */
    private boolean onChangeViewModelCombinedState(LiveData<Boolean> ViewModelCombinedState, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the bits under the lock means a change that arrives while views are
        // being written sets fresh bits and schedules another pass, instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelShareHintGetValue = null;
        java.lang.String viewModelEmailGetValue = null;
        java.util.List<?> viewModelDeviceVosGetValue = null;
        java.lang.String viewModelDescribeGetValue = null;
        boolean viewModelShareStateEql0 = false;
        boolean androidBooleanTrueViewModelShareStateEql0 = false;
        java.lang.String viewModelShareStateTextGetValue = null;
        LiveData<String> viewModelShareHint = null;
        Drawable viewModelShareButtonVisibleGetValue = null;
        LiveData<Drawable> viewModelShareButtonVisible = null;
        // Read once; if it is null every LiveData below is null, each registration is dropped and
        // every value stays at its default.
        SiteShareViewModel viewModel = mViewModel;
        LiveData<String> viewModelShareStateText = null;
        LiveData<String> viewModelEmail = null;
        boolean viewModelDeviceVosGetValueIsEmpty12 = false;
        LiveData<ShareState> viewModelShareState = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCombinedStateGetValue4 = false;
        LiveData<String> viewModelDescribe = null;
        LiveData<? extends List<?>> viewModelDeviceVos = null;
        Boolean viewModelCombinedStateGetValue4 = null;
        LiveData<Boolean> viewModelCombinedState = null;
        ShareState viewModelShareStateGetValue = null;
        boolean emailValueIsEmpty13 = false;

        // 0x3ff covers bits 0 to 9; with no bit set, nothing is read.
        if ((dirtyFlags & 0x3ffL) != 0L) {

                // Each block's mask is its own bit plus 0x100 and 0x200. For example, after
                // setViewModel (0x100) every block runs, while after a shareHint change (0x1) only
                // this one does.
                if ((dirtyFlags & 0x301L) != 0L) {
                        // read viewModel.shareHint
                        viewModelShareHint = (viewModel != null) ? viewModel.getShareHint() : null;
                        // Observes the LiveData just read in slot 0 in place of any earlier one,
                        // or none when it is null, so its later changes arrive at onFieldChange
                        // case 0.
                        updateLiveDataRegistration(0, viewModelShareHint);

                        if (viewModelShareHint != null) {
                            // read viewModel.shareHint.getValue()
                            viewModelShareHintGetValue = viewModelShareHint.getValue();
                        }
                }
                if ((dirtyFlags & 0x302L) != 0L) {
                        // read viewModel.shareButtonVisible
                        viewModelShareButtonVisible = (viewModel != null) ? viewModel.getShareButtonVisible() : null;
                        updateLiveDataRegistration(1, viewModelShareButtonVisible);

                        if (viewModelShareButtonVisible != null) {
                            // read viewModel.shareButtonVisible.getValue()
                            viewModelShareButtonVisibleGetValue = viewModelShareButtonVisible.getValue();
                        }
                }
                if ((dirtyFlags & 0x304L) != 0L) {
                        // read viewModel.shareStateText
                        viewModelShareStateText = (viewModel != null) ? viewModel.getShareStateText() : null;
                        updateLiveDataRegistration(2, viewModelShareStateText);

                        if (viewModelShareStateText != null) {
                            // read viewModel.shareStateText.getValue()
                            viewModelShareStateTextGetValue = viewModelShareStateText.getValue();
                        }
                }
                // A null shareState counts as not Sharing, which hides titleText and enables
                // inputEdit.
                if ((dirtyFlags & 0x308L) != 0L) {
                        // read viewModel.shareState
                        viewModelShareState = (viewModel != null) ? viewModel.getShareState() : null;
                        updateLiveDataRegistration(3, viewModelShareState);

                        if (viewModelShareState != null) {
                            // read viewModel.shareState.getValue()
                            viewModelShareStateGetValue = viewModelShareState.getValue();
                        }

                        // read viewModel.shareState.getValue() == hik.business.os.convergence.feature.site.list.model.ShareState.Sharing
                        viewModelShareStateEql0 = (viewModelShareStateGetValue) == (ShareState.Sharing);
                        // read !(viewModel.shareState.getValue() == hik.business.os.convergence.feature.site.list.model.ShareState.Sharing)
                        androidBooleanTrueViewModelShareStateEql0 = !(viewModelShareStateEql0);
                }
                if ((dirtyFlags & 0x310L) != 0L) {
                        // read viewModel.describe
                        viewModelDescribe = (viewModel != null) ? viewModel.getDescribe() : null;
                        updateLiveDataRegistration(4, viewModelDescribe);

                        if (viewModelDescribe != null) {
                            // read viewModel.describe.getValue()
                            viewModelDescribeGetValue = viewModelDescribe.getValue();
                        }
                }
                if ((dirtyFlags & 0x320L) != 0L) {
                        // read viewModel.deviceVos
                        viewModelDeviceVos = (viewModel != null) ? viewModel.getDeviceVos() : null;
                        updateLiveDataRegistration(5, viewModelDeviceVos);

                        if (viewModelDeviceVos != null) {
                            // read viewModel.deviceVos.getValue()
                            viewModelDeviceVosGetValue = viewModelDeviceVos.getValue();
                        }

                        // read !(viewModel.deviceVos.getValue() != null ? viewModel.deviceVos.getValue().isEmpty() : false)
                        viewModelDeviceVosGetValueIsEmpty12 = !((viewModelDeviceVosGetValue != null) ? viewModelDeviceVosGetValue.isEmpty() : false);
                }
                if ((dirtyFlags & 0x340L) != 0L) {
                        // read viewModel.email
                        viewModelEmail = (viewModel != null) ? viewModel.getEmail() : null;
                        updateLiveDataRegistration(6, viewModelEmail);

                        if (viewModelEmail != null) {
                            // read viewModel.email.getValue()
                            viewModelEmailGetValue = viewModelEmail.getValue();
                        }

                        // read !(viewModel.email.getValue() != null ? viewModel.email.getValue().isEmpty() : false)
                        emailValueIsEmpty13 = !((viewModelEmailGetValue != null) ? viewModelEmailGetValue.isEmpty() : false);
                }
                if ((dirtyFlags & 0x380L) != 0L) {
                        // read viewModel.combinedState
                        viewModelCombinedState = (viewModel != null) ? viewModel.getCombinedState() : null;
                        updateLiveDataRegistration(7, viewModelCombinedState);

                        if (viewModelCombinedState != null) {
                            // read viewModel.combinedState.getValue()
                            viewModelCombinedStateGetValue4 = viewModelCombinedState.getValue();
                        }

                    // safeUnbox turns a null Boolean into false, so a missing view model, LiveData
                    // or value passes false for submitButton visibility.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCombinedStateGetValue4 = ViewDataBinding.safeUnbox(viewModelCombinedStateGetValue4);
                }
        }

        // Writes come only after all reads, each guarded by the same mask as the read that fed it,
        // so a view is touched only when one of its inputs may have changed.
        if ((dirtyFlags & 0x308L) != 0) {
            CommonUtils2.setViewVisible(this.titleText, viewModelShareStateEql0);
            // inputEdit is enabled exactly when titleText is told to hide.
            this.inputEdit.setEnabled(androidBooleanTrueViewModelShareStateEql0);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // The adapter's setText leaves the view untouched when its current text already
            // matches.
            TextViewBindingAdapter.setText(this.inputEdit, viewModelEmailGetValue);
            this.submitButton.setEnabled(emailValueIsEmpty13);
        }
        if ((dirtyFlags & 0x200L) != 0) {
            // Runs only with bit 9, that is on the pass after construction or invalidateAll, so
            // the watchers are set per full bind and not on every view-model change; the
            // dispatcher goes in the last argument, the listener called on each text change.
            TextViewBindingAdapter.setTextWatcher(this.inputEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, textChangedListener);

            TextViewBindingAdapter.setTextWatcher(this.shareEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, secondTextChangedListener);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            CommonUtils2.setViewVisible(this.contentLayout2, viewModelDeviceVosGetValueIsEmpty12);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            CommonUtils2.setViewVisible(this.submitButton, androidxDatabindingViewDataBindingSafeUnboxViewModelCombinedStateGetValue4);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // shareHint supplies the label of submitButton.
            TextViewBindingAdapter.setText(this.submitButton, viewModelShareHintGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.shareEdit, viewModelDescribeGetValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // shareButtonVisible yields a Drawable, which is set as the start drawable of
            // hintText; a null value is passed to the adapter as is.
            TextViewBindingAdapter.setDrawableStart(this.hintText, viewModelShareButtonVisibleGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, viewModelShareStateTextGetValue);
        }
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.shareHint
        flag 1 (0x2L): viewModel.shareButtonVisible
        flag 2 (0x4L): viewModel.shareStateText
        flag 3 (0x8L): viewModel.shareState
        flag 4 (0x10L): viewModel.describe
        flag 5 (0x20L): viewModel.deviceVos
        flag 6 (0x40L): viewModel.email
        flag 7 (0x80L): viewModel.combinedState
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
    flag mapping end*/
}
