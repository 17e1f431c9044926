/*
 * Keeps the views of a company-information form in step with a CompleteCompanyInfoViewModel by
 * reading 28 LiveData values from it and pushing them into labels, input text, visibility,
 * required markers, a check ruler and the confirm button's enabled state. All state lives in one
 * long of dirty bits: each observed LiveData owns one bit (0 to 27), setViewModel sets bit 28 and
 * invalidateAll sets bit 29. Change callbacks and setters only set bits and ask for a rebind.
 * executeBindings later takes and clears the bits under the lock, rereads only the matching
 * LiveData and updates only the matching views. Text watchers, click callbacks and the name check
 * ruler are attached only on a full invalidation, while the warning listeners are repointed
 * whenever bit 28 or 29 is set.
 */
package hik.business.os.convergence.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import ezpm.util2.CommonUtils2;
import ezpm.companyinfo.CompanyNameChangeListener;
import ezpm.companyinfo.CompanyAddressChangeListener;
import ezpm.companyinfo.CompanyContactChangeListener;
import ezpm.webview2.ScanOwner;
import app.wrappers.StringResolver;
import ezpm.checkrule.NameCheckRuler;
import ezpm.dispatch23.TaskDispatcher;
import ezpm.listener.OnClickCallback;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.ClearEditText;
import hik.business.os.convergence.component.widget.ExClearEditText;
import hik.business.os.convergence.component.widget.RequiredTextView2;
import hik.business.os.convergence.component.widget.SimpleTitleBar;
import hik.business.os.convergence.component.widget.WarningTextInputLayout;
import hik.business.os.convergence.feature.me.company.viewmodel.CompleteCompanyInfoViewModel;

/**
 * Concrete binding for the company-info layout. The superclass holds mViewModel and the view
 * fields reached by name, such as confirmButton and cityInput; this class adds the views reached
 * only by slot index (mboundViewN), the listener objects and the dirty-flag bookkeeping.
 */
public class ActivityCompleteCompanyInfoBindingImpl extends ActivityCompleteCompanyInfoBinding {

    /**
     * Maps layout ids of views that are located by id rather than by binding tag to their slots in
     * the bindings array, so mapBindings places them at 20, 21 and 22, after the tagged slots 0 to
     * 19.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // listeners
    public ScanOwner mCompanyNameWarningListener;
    /**
     * Like mCompanyNameWarningListener above, this field is null until the first executeBindings
     * pass that has bit 28 or 29 set and a non-null view model. After that the same object is
     * kept, and later passes only replace its target.
     */
    public TaskDispatcher mVatWarningListener;
    /**
     * Each watcher is built with this binding and a small index, and each watcher class is used
     * for two inputs that differ only in that index (0 or 1). On a full invalidation
     * executeBindings hands this one to cityInput and vatInputProvinceIdWatcher to provinceInput.
     */
    public final CompanyNameChangeListener vatInputCityIdWatcher = new CompanyNameChangeListener(this, 0);
    public final CompanyAddressChangeListener vatInputAddressWatcher = new CompanyAddressChangeListener(this, 0);
    public final CompanyContactChangeListener vatInputCompanyNameWatcher = new CompanyContactChangeListener(this, 0);
    /**
     * This is the only watcher that is a TaskDispatcher. It is built with index 22 and attached to
     * inputEditText, whose text comes from viewModel.phone.
     */
    public final TaskDispatcher vatInputEmailWatcher = new TaskDispatcher(this, 22);
    public final CompanyNameChangeListener vatInputProvinceIdWatcher = new CompanyNameChangeListener(this, 1);
    public final CompanyAddressChangeListener vatInputPhoneWatcher = new CompanyAddressChangeListener(this, 1);
    public final CompanyContactChangeListener vatInputVatNumWatcher = new CompanyContactChangeListener(this, 1);
    /**
     * Bits 0 to 27 mark LiveData changes, bit 28 marks a new view model and bit 29 marks a full
     * invalidation. The field starts at -1, but the constructor ends with invalidateAll, which
     * overwrites it with 0x20000000, so a fresh binding has only bit 29 pending. The methods that
     * change these bits hold synchronized(this) while doing so.
     */
    public long mDirtyFlags = -1L;
    // views
    public final RequiredTextView2 mboundView11;
    /**
     * Its text comes from cityLabel (bit 19), and its visibility follows cityVisible (bit 15),
     * shared with cityInput.
     */
    public final RequiredTextView2 mboundView13;
    /**
     * Its text comes from phoneLabel (bit 1) and its required marker from phoneFormValid (bit 0).
     * Its visibility follows phoneVisible (bit 20), shared with inputEditText.
     */
    public final RequiredTextView2 mboundView15;
    /**
     * Gets the vatWarningListener and a check ruler from ecuadorCountryInfo (bit 14). It is shown
     * or hidden with emailInput and vatNumLabel by vatVisible (bit 22).
     */
    public final WarningTextInputLayout mboundView18;
    /**
     * Shows tipsText (bit 24). Nothing else in this class touches it.
     */
    public final TextView mboundView2;
    /**
     * Shows companyNameLabel (bit 13). It has no visibility binding.
     */
    public final RequiredTextView2 mboundView4;
    /**
     * Its text comes from addressLine1Label (bit 16), and its visibility follows streetVisible
     * (bit 25), shared with vatInputPhone.
     */
    public final RequiredTextView2 mboundView7;
    /**
     * Its text comes from addressLine2Label (bit 27) and its required marker from addressFormValid
     * (bit 2). Its visibility follows addressVisible (bit 10), shared with addressInput.
     */
    public final RequiredTextView2 mboundView9;
    /**
     * Click callbacks are told apart by the id passed to their constructor: mCallback2 (1) goes to
     * confirmButton, mCallback4 (2) to provinceInput and mCallback5 (3) to cityInput. All three
     * are assigned in the constructor.
     */
    public final OnClickCallback mCallback4;
    public final OnClickCallback mCallback2;
    public final OnClickCallback mCallback5;

    static {
        // The title bar, the close icon and the layout are reached through this id map. The first
        // two become constructor arguments at slots 20 and 21.
        sViewsWithIds.put(R.id.simpleTitleBar, 20);
        sViewsWithIds.put(R.id.close_iv, 21);
        sViewsWithIds.put(R.id.perfect_company_layout, 22);
    }

    /**
     * mapBindings walks the inflated tree and fills an array of 23 slots, which must cover the
     * highest index used, 22. The array is then passed to the private constructor, which casts
     * each slot to its view type. A slot holding another view type fails there with
     * ClassCastException.
     */
    public ActivityCompleteCompanyInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, null, sViewsWithIds));
    }

    // bindings holds the layout's views, indexed by their binding tags
    private ActivityCompleteCompanyInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order of these arguments matters. Each index must match where mapBindings put that
        // view, and the superclass stores the views in its named fields, so a reordered list would
        // bind the wrong widgets.
        super(bindingComponent, root
            , (ImageView) bindings[21]
            , (WarningTextInputLayout) bindings[5]
            , (Button) bindings[1]
            , (ExClearEditText) bindings[14]
            , (ClearEditText) bindings[10]
            , (ConstraintLayout) bindings[0]
            , (ClearEditText) bindings[6]
            , (LinearLayout) bindings[3]
            , (ClearEditText) bindings[16]
            , (ExClearEditText) bindings[12]
            , (ClearEditText) bindings[8]
            , (ClearEditText) bindings[19]
            , (RequiredTextView2) bindings[17]
            , (SimpleTitleBar) bindings[20]
            );
        // Clears the binding tag that mapBindings used to find each tagged view, leaving the tag
        // free. Slots 20 and 21 are found by id, so they are not cleared.
        this.companyNameInputArea.setTag(null);
        // Index-only views are assigned before invalidateAll runs, so executeBindings never sees
        // them as null.
        this.mboundView11 = (RequiredTextView2) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (RequiredTextView2) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (RequiredTextView2) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView18 = (WarningTextInputLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (RequiredTextView2) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (RequiredTextView2) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (RequiredTextView2) bindings[9];
        this.mboundView9.setTag(null);
        this.confirmButton.setTag(null);
        this.cityInput.setTag(null);
        this.addressInput.setTag(null);
        this.rootLayout.setTag(null);
        this.phoneInput.setTag(null);
        this.tipsLayout.setTag(null);
        this.inputEditText.setTag(null);
        this.provinceInput.setTag(null);
        this.vatInputPhone.setTag(null);
        this.emailInput.setTag(null);
        this.vatNumLabel.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickCallback(this, 2);
        mCallback2 = new OnClickCallback(this, 1);
        mCallback5 = new OnClickCallback(this, 3);
        // Queues the first full pass. Bit 29 makes every block in executeBindings run, including
        // the one-time setup of watchers, click listeners and the check ruler.
        invalidateAll();
    }

    /**
     * Sets bit 28 instead of 29. All LiveData are then read again from the new view model and the
     * warning listeners are repointed, but the one-time setup gated on bit 29 is not repeated. A
     * null view model is accepted: every getter is skipped, strings bind as null, booleans as
     * false, and the warning listeners are set to null.
     */
    @Override
    public final void setViewModel(CompleteCompanyInfoViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10000000L;
        }
        // Tells observers of this binding that variable 8 changed, the same id setVariable
        // accepts. requestRebind then schedules executeBindings instead of running it at once.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The pending bits are copied and cleared in one locked step. A change that arrives while
        // views are being updated sets a fresh bit and causes another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that every block in this pass uses the same view model, even
        // if setViewModel is called during the pass.
        CompleteCompanyInfoViewModel viewModel = this.mViewModel;
        // These defaults stay in place when a block is skipped or its LiveData is null: false for
        // booleans, null for strings and for the StringResolver. A skipped value never reaches a
        // view, because each view update below checks the same mask as the block that reads its
        // value.
        boolean viewModelActionShowAlertGetValue = false;
        // Local names need not match the property they hold; this one holds phoneLabel. Follow the
        // getter inside each block, not the variable name.
        java.lang.String viewModelAddressLine0LabelGetValue = null;
        boolean viewModelAddressLine1ErrorGetValue = false;
        java.lang.String viewModelCompanyNameLabelGetValue = null;
        java.lang.String viewModelCompanyNameTipsLabelGetValue = null;
        java.lang.String viewModelCountryCodeGetValue = null;
        java.lang.String viewModelEmailGetValue = null;
        java.lang.String viewModelPhoneGetValue = null;
        boolean viewModelPhoneErrorGetValue = false;
        java.lang.String viewModelPhoneLabelGetValue = null;
        boolean viewModelProvinceVisibleGetValue = false;
        java.lang.String viewModelVatCountryGetValue = null;
        java.lang.String viewModelProvinceCodeGetValue = null;
        java.lang.String viewModelCityCodeGetValue = null;
        StringResolver viewModelAreaCountryLabelGetValue = null;
        ScanOwner companyNameWarningListener = null;
        TaskDispatcher vatWarningListener = null;
        boolean viewModelPhoneVisibleGetValue = false;
        java.lang.String viewModelAddressLine0VisibleGetValue = null;
        boolean viewModelCompanyNameVisibleGetValue = false;
        java.lang.String viewModelVatHintGetValue = null;
        java.lang.String viewModelVatCountryLabelGetValue = null;
        boolean viewModelVatVisibleGetValue = false;
        java.lang.String viewModelAddressLine0ValueGetValue = null;
        boolean viewModelSubmitEnableGetValue = false;
        boolean viewModelActionShowErrorDialogGetValue = false;
        java.lang.String viewModelTipsVisibleGetValue = null;
        boolean viewModelAddressLine2VisibleGetValue = false;
        boolean viewModelProvinceErrorShowGetValue = false;
        java.lang.String viewModelAddressLine2LabelGetValue = null;

        // 0x3fffffff covers bits 0 to 29, so this guard passes when any LiveData, the view model
        // or a full invalidation is pending. Each inner test combines its own bit with 0x30000000,
        // so a new view model or invalidateAll makes every field be read again. For example,
        // 0x30000040 is bit 6 (stateLabel) plus bits 28 and 29.
        if ((dirtyFlags & 0x3fffffffL) != 0) {


            // Registration id 0 and bit 0 belong to phoneFormValid. The value is unboxed with
            // safeUnbox, so a null LiveData or a null value becomes false, and it later sets
            // mboundView15's required marker.
            if ((dirtyFlags & 0x30000001L) != 0) {
                    // read viewModel.phoneFormValid
                    LiveData<java.lang.Boolean> viewModelActionShowAlert = null;
                    // With no view model the LiveData stays null. The registration below is then
                    // cleared and the value falls back to its default.
                    if (viewModel != null) {
                        viewModelActionShowAlert = viewModel.getPhoneFormValid();
                    }
                    // Moves the observer for id 0 onto this LiveData and drops any previous one; a
                    // null argument just unregisters the id. The id must equal the bit that the
                    // matching onChange handler sets, or a change would dirty the wrong block.
                    updateLiveDataRegistration(0, viewModelActionShowAlert);


                    // read viewModel.phoneFormValid.getValue()
                    viewModelActionShowAlertGetValue = ViewDataBinding.safeUnbox(viewModelActionShowAlert != null ? viewModelActionShowAlert.getValue() : null);
            }
            // phoneLabel uses bit 1 and becomes mboundView15's text.
            if ((dirtyFlags & 0x30000002L) != 0) {
                    // read viewModel.phoneLabel
                    MutableLiveData<java.lang.String> viewModelAddressLine0Label = null;
                    if (viewModel != null) {
                        viewModelAddressLine0Label = viewModel.getPhoneLabel();
                    }
                    updateLiveDataRegistration(1, viewModelAddressLine0Label);


                    // A null LiveData leaves the string null, and setText then shows empty text.
                    if (viewModelAddressLine0Label != null) {
                        // read viewModel.phoneLabel.getValue()
                        viewModelAddressLine0LabelGetValue = viewModelAddressLine0Label.getValue();
                    }
            }
            // addressFormValid uses bit 2 and sets mboundView9's required marker.
            if ((dirtyFlags & 0x30000004L) != 0) {
                    // read viewModel.addressFormValid
                    LiveData<java.lang.Boolean> viewModelAddressLine1Error = null;
                    if (viewModel != null) {
                        viewModelAddressLine1Error = viewModel.getAddressFormValid();
                    }
                    updateLiveDataRegistration(2, viewModelAddressLine1Error);


                    // read viewModel.addressFormValid.getValue()
                    viewModelAddressLine1ErrorGetValue = ViewDataBinding.safeUnbox(viewModelAddressLine1Error != null ? viewModelAddressLine1Error.getValue() : null);
            }
            // vatLabel uses bit 3 and becomes vatNumLabel's text.
            if ((dirtyFlags & 0x30000008L) != 0) {
                    // read viewModel.vatLabel
                    MutableLiveData<java.lang.String> viewModelCompanyNameLabel = null;
                    if (viewModel != null) {
                        viewModelCompanyNameLabel = viewModel.getVatLabel();
                    }
                    updateLiveDataRegistration(3, viewModelCompanyNameLabel);


                    if (viewModelCompanyNameLabel != null) {
                        // read viewModel.vatLabel.getValue()
                        viewModelCompanyNameLabelGetValue = viewModelCompanyNameLabel.getValue();
                    }
            }
            // companyName uses bit 4 and becomes the text of phoneInput.
            if ((dirtyFlags & 0x30000010L) != 0) {
                    // read viewModel.companyName
                    MutableLiveData<java.lang.String> viewModelCompanyNameTipsLabel = null;
                    if (viewModel != null) {
                        viewModelCompanyNameTipsLabel = viewModel.getCompanyName();
                    }
                    updateLiveDataRegistration(4, viewModelCompanyNameTipsLabel);


                    if (viewModelCompanyNameTipsLabel != null) {
                        // read viewModel.companyName.getValue()
                        viewModelCompanyNameTipsLabelGetValue = viewModelCompanyNameTipsLabel.getValue();
                    }
            }
            // street uses bit 5 and becomes the text of vatInputPhone.
            if ((dirtyFlags & 0x30000020L) != 0) {
                    // read viewModel.street
                    MutableLiveData<java.lang.String> viewModelCountryCode = null;
                    if (viewModel != null) {
                        viewModelCountryCode = viewModel.getStreet();
                    }
                    updateLiveDataRegistration(5, viewModelCountryCode);


                    if (viewModelCountryCode != null) {
                        // read viewModel.street.getValue()
                        viewModelCountryCodeGetValue = viewModelCountryCode.getValue();
                    }
            }
            // stateLabel uses bit 6 and becomes mboundView11's text.
            if ((dirtyFlags & 0x30000040L) != 0) {
                    // read viewModel.stateLabel
                    MutableLiveData<java.lang.String> viewModelEmail = null;
                    if (viewModel != null) {
                        viewModelEmail = viewModel.getStateLabel();
                    }
                    updateLiveDataRegistration(6, viewModelEmail);


                    if (viewModelEmail != null) {
                        // read viewModel.stateLabel.getValue()
                        viewModelEmailGetValue = viewModelEmail.getValue();
                    }
            }
            // state uses bit 7 and becomes the text of provinceInput.
            if ((dirtyFlags & 0x30000080L) != 0) {
                    // read viewModel.state
                    MutableLiveData<java.lang.String> viewModelPhone = null;
                    if (viewModel != null) {
                        viewModelPhone = viewModel.getState();
                    }
                    updateLiveDataRegistration(7, viewModelPhone);


                    if (viewModelPhone != null) {
                        // read viewModel.state.getValue()
                        viewModelPhoneGetValue = viewModelPhone.getValue();
                    }
            }
            // vatFormValid uses bit 8 and sets vatNumLabel's required marker.
            if ((dirtyFlags & 0x30000100L) != 0) {
                    // read viewModel.vatFormValid
                    LiveData<java.lang.Boolean> viewModelPhoneError = null;
                    if (viewModel != null) {
                        viewModelPhoneError = viewModel.getVatFormValid();
                    }
                    updateLiveDataRegistration(8, viewModelPhoneError);


                    // read viewModel.vatFormValid.getValue()
                    viewModelPhoneErrorGetValue = ViewDataBinding.safeUnbox(viewModelPhoneError != null ? viewModelPhoneError.getValue() : null);
            }
            // city uses bit 9 and becomes the text of cityInput.
            if ((dirtyFlags & 0x30000200L) != 0) {
                    // read viewModel.city
                    MutableLiveData<java.lang.String> viewModelPhoneLabel = null;
                    if (viewModel != null) {
                        viewModelPhoneLabel = viewModel.getCity();
                    }
                    updateLiveDataRegistration(9, viewModelPhoneLabel);


                    if (viewModelPhoneLabel != null) {
                        // read viewModel.city.getValue()
                        viewModelPhoneLabelGetValue = viewModelPhoneLabel.getValue();
                    }
            }
            // addressVisible uses bit 10 and shows or hides mboundView9 and addressInput together.
            if ((dirtyFlags & 0x30000400L) != 0) {
                    // read viewModel.addressVisible
                    MutableLiveData<java.lang.Boolean> viewModelProvinceVisible = null;
                    if (viewModel != null) {
                        viewModelProvinceVisible = viewModel.getAddressVisible();
                    }
                    updateLiveDataRegistration(10, viewModelProvinceVisible);


                    // read viewModel.addressVisible.getValue()
                    viewModelProvinceVisibleGetValue = ViewDataBinding.safeUnbox(viewModelProvinceVisible != null ? viewModelProvinceVisible.getValue() : null);
            }
            // vatNumber uses bit 11 and becomes the text of emailInput, whose hint comes
            // separately from vatHint.
            if ((dirtyFlags & 0x30000800L) != 0) {
                    // read viewModel.vatNumber
                    MutableLiveData<java.lang.String> viewModelVatCountry = null;
                    if (viewModel != null) {
                        viewModelVatCountry = viewModel.getVatNumber();
                    }
                    updateLiveDataRegistration(11, viewModelVatCountry);


                    if (viewModelVatCountry != null) {
                        // read viewModel.vatNumber.getValue()
                        viewModelVatCountryGetValue = viewModelVatCountry.getValue();
                    }
            }
            // phone uses bit 12 and becomes the text of inputEditText.
            if ((dirtyFlags & 0x30001000L) != 0) {
                    // read viewModel.phone
                    MutableLiveData<java.lang.String> viewModelProvinceCode = null;
                    if (viewModel != null) {
                        viewModelProvinceCode = viewModel.getPhone();
                    }
                    updateLiveDataRegistration(12, viewModelProvinceCode);


                    if (viewModelProvinceCode != null) {
                        // read viewModel.phone.getValue()
                        viewModelProvinceCodeGetValue = viewModelProvinceCode.getValue();
                    }
            }
            // companyNameLabel uses bit 13 and becomes mboundView4's text.
            if ((dirtyFlags & 0x30002000L) != 0) {
                    // read viewModel.companyNameLabel
                    MutableLiveData<java.lang.String> viewModelCityCode = null;
                    if (viewModel != null) {
                        viewModelCityCode = viewModel.getCompanyNameLabel();
                    }
                    updateLiveDataRegistration(13, viewModelCityCode);


                    if (viewModelCityCode != null) {
                        // read viewModel.companyNameLabel.getValue()
                        viewModelCityCodeGetValue = viewModelCityCode.getValue();
                    }
            }
            // ecuadorCountryInfo uses bit 14. It holds a StringResolver that is passed as
            // mboundView18's check ruler, and it may be null.
            if ((dirtyFlags & 0x30004000L) != 0) {
                    // read viewModel.ecuadorCountryInfo
                    MutableLiveData<StringResolver> viewModelAreaCountryLabel = null;
                    if (viewModel != null) {
                        viewModelAreaCountryLabel = viewModel.getEcuadorCountryInfo();
                    }
                    updateLiveDataRegistration(14, viewModelAreaCountryLabel);


                    if (viewModelAreaCountryLabel != null) {
                        // read viewModel.ecuadorCountryInfo.getValue()
                        viewModelAreaCountryLabelGetValue = viewModelAreaCountryLabel.getValue();
                    }
            }
            // This block has no LiveData bit of its own, so it runs only when bit 28 or 29 is set
            // and a view model is present. With a null view model both locals stay null, and the
            // warning-listener update below then sets null listeners on the views.
            if ((dirtyFlags & 0x30000000L) != 0 && viewModel != null) {
                    // warning state listeners are created once and retargeted to the current view model
                    companyNameWarningListener = mCompanyNameWarningListener;
                    // Only the first qualifying pass creates the object; later passes reuse the
                    // stored field.
                    if (companyNameWarningListener == null) {
                        companyNameWarningListener = new ScanOwner(24, false);
                        mCompanyNameWarningListener = companyNameWarningListener;
                    }
                    // Reassigned even when the listener already existed, so a later setViewModel
                    // reaches this same object.
                    companyNameWarningListener.target = viewModel;
                    vatWarningListener = mVatWarningListener;
                    if (vatWarningListener == null) {
                        vatWarningListener = new TaskDispatcher(23, false);
                        mVatWarningListener = vatWarningListener;
                    }
                    vatWarningListener.target = viewModel;
            }
            // cityVisible uses bit 15 and shows or hides mboundView13 and cityInput together.
            if ((dirtyFlags & 0x30008000L) != 0) {
                    // read viewModel.cityVisible
                    MutableLiveData<java.lang.Boolean> viewModelPhoneVisible = null;
                    if (viewModel != null) {
                        viewModelPhoneVisible = viewModel.getCityVisible();
                    }
                    updateLiveDataRegistration(15, viewModelPhoneVisible);


                    // read viewModel.cityVisible.getValue()
                    viewModelPhoneVisibleGetValue = ViewDataBinding.safeUnbox(viewModelPhoneVisible != null ? viewModelPhoneVisible.getValue() : null);
            }
            // addressLine1Label uses bit 16 and becomes mboundView7's text.
            if ((dirtyFlags & 0x30010000L) != 0) {
                    // read viewModel.addressLine1Label
                    MutableLiveData<java.lang.String> viewModelAddressLine0Visible = null;
                    if (viewModel != null) {
                        viewModelAddressLine0Visible = viewModel.getAddressLine1Label();
                    }
                    updateLiveDataRegistration(16, viewModelAddressLine0Visible);


                    if (viewModelAddressLine0Visible != null) {
                        // read viewModel.addressLine1Label.getValue()
                        viewModelAddressLine0VisibleGetValue = viewModelAddressLine0Visible.getValue();
                    }
            }
            // companyNameVisible uses bit 17 and shows or hides tipsLayout only.
            if ((dirtyFlags & 0x30020000L) != 0) {
                    // read viewModel.companyNameVisible
                    MutableLiveData<java.lang.Boolean> viewModelCompanyNameVisible = null;
                    if (viewModel != null) {
                        viewModelCompanyNameVisible = viewModel.getCompanyNameVisible();
                    }
                    updateLiveDataRegistration(17, viewModelCompanyNameVisible);


                    // read viewModel.companyNameVisible.getValue()
                    viewModelCompanyNameVisibleGetValue = ViewDataBinding.safeUnbox(viewModelCompanyNameVisible != null ? viewModelCompanyNameVisible.getValue() : null);
            }
            // vatHint uses bit 18 and becomes emailInput's hint, not its text.
            if ((dirtyFlags & 0x30040000L) != 0) {
                    // read viewModel.vatHint
                    MutableLiveData<java.lang.String> viewModelVatHint = null;
                    if (viewModel != null) {
                        viewModelVatHint = viewModel.getVatHint();
                    }
                    updateLiveDataRegistration(18, viewModelVatHint);


                    if (viewModelVatHint != null) {
                        // read viewModel.vatHint.getValue()
                        viewModelVatHintGetValue = viewModelVatHint.getValue();
                    }
            }
            // cityLabel uses bit 19 and becomes mboundView13's text.
            if ((dirtyFlags & 0x30080000L) != 0) {
                    // read viewModel.cityLabel
                    MutableLiveData<java.lang.String> viewModelVatCountryLabel = null;
                    if (viewModel != null) {
                        viewModelVatCountryLabel = viewModel.getCityLabel();
                    }
                    updateLiveDataRegistration(19, viewModelVatCountryLabel);


                    if (viewModelVatCountryLabel != null) {
                        // read viewModel.cityLabel.getValue()
                        viewModelVatCountryLabelGetValue = viewModelVatCountryLabel.getValue();
                    }
            }
            // phoneVisible uses bit 20 and shows or hides mboundView15 and inputEditText together.
            if ((dirtyFlags & 0x30100000L) != 0) {
                    // read viewModel.phoneVisible
                    MutableLiveData<java.lang.Boolean> viewModelVatVisible = null;
                    if (viewModel != null) {
                        viewModelVatVisible = viewModel.getPhoneVisible();
                    }
                    updateLiveDataRegistration(20, viewModelVatVisible);


                    // read viewModel.phoneVisible.getValue()
                    viewModelVatVisibleGetValue = ViewDataBinding.safeUnbox(viewModelVatVisible != null ? viewModelVatVisible.getValue() : null);
            }
            // address uses bit 21 and becomes the text of addressInput.
            if ((dirtyFlags & 0x30200000L) != 0) {
                    // read viewModel.address
                    MutableLiveData<java.lang.String> viewModelAddressLine0Value = null;
                    if (viewModel != null) {
                        viewModelAddressLine0Value = viewModel.getAddress();
                    }
                    updateLiveDataRegistration(21, viewModelAddressLine0Value);


                    if (viewModelAddressLine0Value != null) {
                        // read viewModel.address.getValue()
                        viewModelAddressLine0ValueGetValue = viewModelAddressLine0Value.getValue();
                    }
            }
            // vatVisible uses bit 22 and shows or hides mboundView18, emailInput and vatNumLabel.
            if ((dirtyFlags & 0x30400000L) != 0) {
                    // read viewModel.vatVisible
                    MutableLiveData<java.lang.Boolean> viewModelSubmitEnable = null;
                    if (viewModel != null) {
                        viewModelSubmitEnable = viewModel.getVatVisible();
                    }
                    updateLiveDataRegistration(22, viewModelSubmitEnable);


                    // read viewModel.vatVisible.getValue()
                    viewModelSubmitEnableGetValue = ViewDataBinding.safeUnbox(viewModelSubmitEnable != null ? viewModelSubmitEnable.getValue() : null);
            }
            // submitEnabled uses bit 23 and sets whether confirmButton is enabled.
            if ((dirtyFlags & 0x30800000L) != 0) {
                    // read viewModel.submitEnabled
                    LiveData<java.lang.Boolean> viewModelActionShowErrorDialog = null;
                    if (viewModel != null) {
                        viewModelActionShowErrorDialog = viewModel.getSubmitEnabled();
                    }
                    updateLiveDataRegistration(23, viewModelActionShowErrorDialog);


                    // read viewModel.submitEnabled.getValue()
                    viewModelActionShowErrorDialogGetValue = ViewDataBinding.safeUnbox(viewModelActionShowErrorDialog != null ? viewModelActionShowErrorDialog.getValue() : null);
            }
            // tipsText uses bit 24 (0x1000000) and becomes mboundView2's text.
            if ((dirtyFlags & 0x31000000L) != 0) {
                    // read viewModel.tipsText
                    MutableLiveData<java.lang.String> viewModelTipsVisible = null;
                    if (viewModel != null) {
                        viewModelTipsVisible = viewModel.getTipsText();
                    }
                    updateLiveDataRegistration(24, viewModelTipsVisible);


                    if (viewModelTipsVisible != null) {
                        // read viewModel.tipsText.getValue()
                        viewModelTipsVisibleGetValue = viewModelTipsVisible.getValue();
                    }
            }
            // streetVisible uses bit 25 and shows or hides mboundView7 and vatInputPhone together.
            if ((dirtyFlags & 0x32000000L) != 0) {
                    // read viewModel.streetVisible
                    MutableLiveData<java.lang.Boolean> viewModelAddressLine2Visible = null;
                    if (viewModel != null) {
                        viewModelAddressLine2Visible = viewModel.getStreetVisible();
                    }
                    updateLiveDataRegistration(25, viewModelAddressLine2Visible);


                    // read viewModel.streetVisible.getValue()
                    viewModelAddressLine2VisibleGetValue = ViewDataBinding.safeUnbox(viewModelAddressLine2Visible != null ? viewModelAddressLine2Visible.getValue() : null);
            }
            // stateVisible uses bit 26 and shows or hides mboundView11 and provinceInput together.
            if ((dirtyFlags & 0x34000000L) != 0) {
                    // read viewModel.stateVisible
                    MutableLiveData<java.lang.Boolean> viewModelProvinceErrorShow = null;
                    if (viewModel != null) {
                        viewModelProvinceErrorShow = viewModel.getStateVisible();
                    }
                    updateLiveDataRegistration(26, viewModelProvinceErrorShow);


                    // read viewModel.stateVisible.getValue()
                    viewModelProvinceErrorShowGetValue = ViewDataBinding.safeUnbox(viewModelProvinceErrorShow != null ? viewModelProvinceErrorShow.getValue() : null);
            }
            // addressLine2Label uses bit 27, the highest LiveData bit, and becomes mboundView9's
            // text.
            if ((dirtyFlags & 0x38000000L) != 0) {
                    // read viewModel.addressLine2Label
                    MutableLiveData<java.lang.String> viewModelAddressLine2Label = null;
                    if (viewModel != null) {
                        viewModelAddressLine2Label = viewModel.getAddressLine2Label();
                    }
                    updateLiveDataRegistration(27, viewModelAddressLine2Label);


                    if (viewModelAddressLine2Label != null) {
                        // read viewModel.addressLine2Label.getValue()
                        viewModelAddressLine2LabelGetValue = viewModelAddressLine2Label.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x20000000L) != 0) {
                // These are attached only on a full invalidation. The check ruler, click callbacks
                // and text watchers do not depend on view-model data, so bit 28 alone does not
                // attach them again.
                this.companyNameInputArea.setCheckRuler(NameCheckRuler.INSTANCE);
                // The callback object is fixed for the life of the binding. Only its id (1) tells
                // it apart from the callbacks on provinceInput and cityInput.
                this.confirmButton.setOnClickListener(mCallback2);
                this.cityInput.setOnClickListener(mCallback5);
                // The watcher goes in the last argument, the slot TextViewBindingAdapter notifies
                // when the text attribute changes. The three nulls mean there are no before, on or
                // after text callbacks. The same pattern follows for six more inputs.
                TextViewBindingAdapter.setTextWatcher(this.cityInput, null, null, null, vatInputCityIdWatcher);
                TextViewBindingAdapter.setTextWatcher(this.addressInput, null, null, null, vatInputAddressWatcher);
                TextViewBindingAdapter.setTextWatcher(this.phoneInput, null, null, null, vatInputCompanyNameWatcher);
                TextViewBindingAdapter.setTextWatcher(this.inputEditText, null, null, null, vatInputEmailWatcher);
                // provinceInput gets both a click callback and a text watcher, as cityInput does
                // above.
                this.provinceInput.setOnClickListener(mCallback4);
                TextViewBindingAdapter.setTextWatcher(this.provinceInput, null, null, null, vatInputProvinceIdWatcher);
                TextViewBindingAdapter.setTextWatcher(this.vatInputPhone, null, null, null, vatInputPhoneWatcher);
                TextViewBindingAdapter.setTextWatcher(this.emailInput, null, null, null, vatInputVatNumWatcher);
        }
        // This runs on bit 28 or 29 even without a view model. In that case both locals are null
        // and the two views lose their warning listeners.
        if ((dirtyFlags & 0x30000000L) != 0) {
                this.companyNameInputArea.setOnWarningStateChangedListener(companyNameWarningListener);
                this.mboundView18.setOnWarningStateChangedListener(vatWarningListener);
        }
        // Each update below applies one value that was read above under the same mask, so a bit
        // that was not set leaves its views untouched.
        if ((dirtyFlags & 0x30000040L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, viewModelEmailGetValue);
        }
        // The label and its input are set from one value in one step, so within this class they
        // always share the same visibility.
        if ((dirtyFlags & 0x34000000L) != 0) {
            CommonUtils2.setViewVisible(this.mboundView11, viewModelProvinceErrorShowGetValue);
            CommonUtils2.setViewVisible(this.provinceInput, viewModelProvinceErrorShowGetValue);
        }
        // cityLabel, when it changes, updates only this label's text and not its visibility, which
        // is handled by the cityVisible block that follows.
        if ((dirtyFlags & 0x30080000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView13, viewModelVatCountryLabelGetValue);
        }
        if ((dirtyFlags & 0x30008000L) != 0) {
            CommonUtils2.setViewVisible(this.mboundView13, viewModelPhoneVisibleGetValue);
            CommonUtils2.setViewVisible(this.cityInput, viewModelPhoneVisibleGetValue);
        }
        // mboundView15 gets its visibility, text and required marker from three separate bits (20,
        // 1 and 0), so each can change alone.
        if ((dirtyFlags & 0x30100000L) != 0) {
            CommonUtils2.setViewVisible(this.mboundView15, viewModelVatVisibleGetValue);
            CommonUtils2.setViewVisible(this.inputEditText, viewModelVatVisibleGetValue);
        }
        if ((dirtyFlags & 0x30000002L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView15, viewModelAddressLine0LabelGetValue);
        }
        if ((dirtyFlags & 0x30000001L) != 0) {
            // setRequire receives phoneFormValid. A missing LiveData or a null value gives false
            // through safeUnbox.
            this.mboundView15.setRequire(viewModelActionShowAlertGetValue);
        }
        if ((dirtyFlags & 0x30004000L) != 0) {
            // This ruler comes from ecuadorCountryInfo and may be null. The ruler of
            // companyNameInputArea, by contrast, is fixed to NameCheckRuler.INSTANCE during setup.
            this.mboundView18.setCheckRuler(viewModelAreaCountryLabelGetValue);
        }
        if ((dirtyFlags & 0x30400000L) != 0) {
            // vatVisible controls three views at once: mboundView18, emailInput and vatNumLabel.
            CommonUtils2.setViewVisible(this.mboundView18, viewModelSubmitEnableGetValue);
            CommonUtils2.setViewVisible(this.emailInput, viewModelSubmitEnableGetValue);
            CommonUtils2.setViewVisible(this.vatNumLabel, viewModelSubmitEnableGetValue);
        }
        // tipsText lands in mboundView2. Whether tipsLayout is visible is a separate value,
        // companyNameVisible, set further below.
        if ((dirtyFlags & 0x31000000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, viewModelTipsVisibleGetValue);
        }
        if ((dirtyFlags & 0x30002000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelCityCodeGetValue);
        }
        if ((dirtyFlags & 0x30010000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, viewModelAddressLine0VisibleGetValue);
        }
        // streetVisible hides vatInputPhone together with mboundView7, even though vatInputPhone's
        // text comes from street.
        if ((dirtyFlags & 0x32000000L) != 0) {
            CommonUtils2.setViewVisible(this.mboundView7, viewModelAddressLine2VisibleGetValue);
            CommonUtils2.setViewVisible(this.vatInputPhone, viewModelAddressLine2VisibleGetValue);
        }
        if ((dirtyFlags & 0x38000000L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView9, viewModelAddressLine2LabelGetValue);
        }
        if ((dirtyFlags & 0x30000400L) != 0) {
            CommonUtils2.setViewVisible(this.mboundView9, viewModelProvinceVisibleGetValue);
            CommonUtils2.setViewVisible(this.addressInput, viewModelProvinceVisibleGetValue);
        }
        // addressFormValid sets mboundView9's required marker; its text and visibility come from
        // bits 27 and 10.
        if ((dirtyFlags & 0x30000004L) != 0) {
            this.mboundView9.setRequire(viewModelAddressLine1ErrorGetValue);
        }
        if ((dirtyFlags & 0x30800000L) != 0) {
            // submitEnabled unboxes to false when absent, so the confirm button is disabled while
            // there is no view model or no value.
            this.confirmButton.setEnabled(viewModelActionShowErrorDialogGetValue);
        }
        // For example, if city posts a new value, onChangeViewModelPhoneLabel sets 0x200. The next
        // pass sees dirtyFlags equal to 0x200, the 0x3fffffff guard passes, only the 0x30000200
        // read runs, and only this setText on cityInput fires.
        if ((dirtyFlags & 0x30000200L) != 0) {
            TextViewBindingAdapter.setText(this.cityInput, viewModelPhoneLabelGetValue);
        }
        if ((dirtyFlags & 0x30200000L) != 0) {
            TextViewBindingAdapter.setText(this.addressInput, viewModelAddressLine0ValueGetValue);
        }
        // companyName is written into phoneInput, and edits there go back out through
        // vatInputCompanyNameWatcher, attached during setup.
        if ((dirtyFlags & 0x30000010L) != 0) {
            TextViewBindingAdapter.setText(this.phoneInput, viewModelCompanyNameTipsLabelGetValue);
        }
        if ((dirtyFlags & 0x30020000L) != 0) {
            CommonUtils2.setViewVisible(this.tipsLayout, viewModelCompanyNameVisibleGetValue);
        }
        // If phone changes, onChangeViewModelProvinceCode sets 0x1000. The 0x30001000 read is then
        // the only one that runs, and this setText on inputEditText is the only update.
        if ((dirtyFlags & 0x30001000L) != 0) {
            TextViewBindingAdapter.setText(this.inputEditText, viewModelProvinceCodeGetValue);
        }
        if ((dirtyFlags & 0x30000080L) != 0) {
            TextViewBindingAdapter.setText(this.provinceInput, viewModelPhoneGetValue);
        }
        if ((dirtyFlags & 0x30000020L) != 0) {
            TextViewBindingAdapter.setText(this.vatInputPhone, viewModelCountryCodeGetValue);
        }
        if ((dirtyFlags & 0x30040000L) != 0) {
            // The hint and the text of emailInput come from two separate LiveData, vatHint (bit
            // 18) and vatNumber (bit 11), so either can update without touching the other.
            this.emailInput.setHint(viewModelVatHintGetValue);
        }
        if ((dirtyFlags & 0x30000800L) != 0) {
            TextViewBindingAdapter.setText(this.emailInput, viewModelVatCountryGetValue);
        }
        if ((dirtyFlags & 0x30000008L) != 0) {
            TextViewBindingAdapter.setText(this.vatNumLabel, viewModelCompanyNameLabelGetValue);
        }
        if ((dirtyFlags & 0x30000100L) != 0) {
            // vatFormValid (bit 8) sets vatNumLabel's required marker; the label's text comes from
            // vatLabel (bit 3) just above.
            this.vatNumLabel.setRequire(viewModelPhoneErrorGetValue);
        }
    }

    /**
     * Reports true while any bit is set. Right after construction it is true because of bit 29,
     * until the first executeBindings clears it.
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
     * Assigns instead of ORing, which drops any pending LiveData or view-model bits. Bit 29 alone
     * still makes every read and update block run, since every mask includes it.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20000000L;
        }
        requestRebind();
    }

    /**
     * Dispatches on the registration id given to updateLiveDataRegistration. Ids 0 to 27 map one
     * to one onto handlers. Returning true lets the base class request a rebind. Each cast assumes
     * the object registered under that id has that type.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelActionShowAlert((LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelAddressLine0Label((MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelAddressLine1Error((LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelCompanyNameLabel((MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCompanyNameTipsLabel((MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelCountryCode((MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelEmail((MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelPhone((MutableLiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelPhoneError((LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeViewModelPhoneLabel((MutableLiveData<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelProvinceVisible((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeViewModelVatCountry((MutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeViewModelProvinceCode((MutableLiveData<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelCityCode((MutableLiveData<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelAreaCountryLabel((MutableLiveData<StringResolver>) object, fieldId);
            case 15 :
                return onChangeViewModelPhoneVisible((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 16 :
                return onChangeViewModelAddressLine0Visible((MutableLiveData<java.lang.String>) object, fieldId);
            case 17 :
                return onChangeViewModelCompanyNameVisible((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 18 :
                return onChangeViewModelVatHint((MutableLiveData<java.lang.String>) object, fieldId);
            case 19 :
                return onChangeViewModelVatCountryLabel((MutableLiveData<java.lang.String>) object, fieldId);
            case 20 :
                return onChangeViewModelVatVisible((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 21 :
                return onChangeViewModelAddressLine0Value((MutableLiveData<java.lang.String>) object, fieldId);
            case 22 :
                return onChangeViewModelSubmitEnable((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 23 :
                return onChangeViewModelActionShowErrorDialog((LiveData<java.lang.Boolean>) object, fieldId);
            case 24 :
                return onChangeViewModelTipsVisible((MutableLiveData<java.lang.String>) object, fieldId);
            case 25 :
                return onChangeViewModelAddressLine2Visible((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 26 :
                return onChangeViewModelProvinceErrorShow((MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 27 :
                return onChangeViewModelAddressLine2Label((MutableLiveData<java.lang.String>) object, fieldId);
        }
        // Reached only for ids outside 0 to 27, so no bit is set and no rebind is requested.
        return false;
    }
    // fieldId 0 means the whole observed object changed
    private boolean onChangeViewModelActionShowAlert(LiveData<java.lang.Boolean> ViewModelActionShowAlert, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is bit 0, matching registration id 0. Likewise, id 6 (stateLabel) sets 0x40
                    // and id 27 sets 0x8000000.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // A nonzero fieldId leaves the flags untouched and returns false, so no rebind follows.
        return false;
    }
    /**
     * Id 1 is phoneLabel. It sets 0x2, which reruns the phoneLabel read and the setText on
     * mboundView15.
     */
    private boolean onChangeViewModelAddressLine0Label(MutableLiveData<java.lang.String> ViewModelAddressLine0Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2 is addressFormValid. It sets 0x4, which refreshes mboundView9's required marker.
     */
    private boolean onChangeViewModelAddressLine1Error(LiveData<java.lang.Boolean> ViewModelAddressLine1Error, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompanyNameLabel(MutableLiveData<java.lang.String> ViewModelCompanyNameLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4 is companyName. It sets 0x10, which rewrites the text of phoneInput.
     */
    private boolean onChangeViewModelCompanyNameTipsLabel(MutableLiveData<java.lang.String> ViewModelCompanyNameTipsLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountryCode(MutableLiveData<java.lang.String> ViewModelCountryCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6 is stateLabel. It sets 0x40, which rewrites mboundView11's text.
     */
    private boolean onChangeViewModelEmail(MutableLiveData<java.lang.String> ViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhone(MutableLiveData<java.lang.String> ViewModelPhone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneError(LiveData<java.lang.Boolean> ViewModelPhoneError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneLabel(MutableLiveData<java.lang.String> ViewModelPhoneLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10 is addressVisible. It sets 0x400, which toggles mboundView9 and addressInput.
     */
    private boolean onChangeViewModelProvinceVisible(MutableLiveData<java.lang.Boolean> ViewModelProvinceVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVatCountry(MutableLiveData<java.lang.String> ViewModelVatCountry, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProvinceCode(MutableLiveData<java.lang.String> ViewModelProvinceCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCityCode(MutableLiveData<java.lang.String> ViewModelCityCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 14 is ecuadorCountryInfo. It sets 0x4000, which passes a new check ruler to mboundView18.
     */
    private boolean onChangeViewModelAreaCountryLabel(MutableLiveData<StringResolver> ViewModelAreaCountryLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneVisible(MutableLiveData<java.lang.Boolean> ViewModelPhoneVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressLine0Visible(MutableLiveData<java.lang.String> ViewModelAddressLine0Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCompanyNameVisible(MutableLiveData<java.lang.Boolean> ViewModelCompanyNameVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVatHint(MutableLiveData<java.lang.String> ViewModelVatHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVatCountryLabel(MutableLiveData<java.lang.String> ViewModelVatCountryLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVatVisible(MutableLiveData<java.lang.Boolean> ViewModelVatVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressLine0Value(MutableLiveData<java.lang.String> ViewModelAddressLine0Value, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 22 is vatVisible. It sets 0x400000, which toggles the three VAT views together.
     */
    private boolean onChangeViewModelSubmitEnable(MutableLiveData<java.lang.Boolean> ViewModelSubmitEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 23 is submitEnabled. It sets 0x800000, which re-evaluates whether confirmButton is
     * enabled.
     */
    private boolean onChangeViewModelActionShowErrorDialog(LiveData<java.lang.Boolean> ViewModelActionShowErrorDialog, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTipsVisible(MutableLiveData<java.lang.String> ViewModelTipsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAddressLine2Visible(MutableLiveData<java.lang.Boolean> ViewModelAddressLine2Visible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 26 is stateVisible. It sets 0x4000000, which toggles mboundView11 and provinceInput.
     */
    private boolean onChangeViewModelProvinceErrorShow(MutableLiveData<java.lang.Boolean> ViewModelProvinceErrorShow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 27 sets 0x8000000, the highest LiveData bit. Bits 28 and 29 are reserved for setViewModel
     * and invalidateAll.
     */
    private boolean onChangeViewModelAddressLine2Label(MutableLiveData<java.lang.String> ViewModelAddressLine2Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Generic entry point for setting a variable by id. Only id 8 is accepted: it is routed to
     * setViewModel and the method returns true. Any other id returns false without touching the
     * binding. For id 8, a value that is not a CompleteCompanyInfoViewModel throws
     * ClassCastException, while null passes the cast.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (8 == variableId) {
            setViewModel((CompleteCompanyInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
