/*
 * Lets a user invite a site owner by email or by phone number and choose which device permissions
 * the owner is granted. start() puts the site and its devices in static fields before launching,
 * and init() reads them to prefill the account fields and build four permission groups for the
 * list adapter. Pressing the invite button turns the adapter's selections into a SiteInviteParam
 * for the presenter. The presenter answers through the view callbacks, which show a result dialog,
 * open the SMS app, or close the screen with a result code. The ARC row is shown only while the
 * ARC service is reported enabled and the type 1 permission group is fully selected.
 */
package hik.business.os.convergence.site.invition;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.dalsabex.hui.huiwitch.HUISwitch;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.param.SiteInviteParam;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.event.rule.model.PermissionValidityType;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.site.create.constant.PHONE_CODE_INDEX;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.site.invition.contract.view.InvitionSiteOwnerView;
import hik.business.os.convergence.site.invition.presenter.InvitionSiteOwnerPresenter;
import hik.business.os.convergence.site.invition.model.SelectableDeviceModel;
import hik.business.os.convergence.site.invition.model.SiteSelectablePermissionModel;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.utils.AccountUtils;
import hik.business.os.convergence.utils.CollectionUtils;
import hik.business.os.convergence.utils.DeviceCategoryUtils;
import hik.business.os.convergence.widget.ClearEditText;
import hik.business.os.convergence.widget.SimpleExListView;
import hik.business.os.convergence.widget.SimpleExScrollView;
import hik.business.os.convergence.widget.bottomdialog.PhoneCodeDialogFragment;
import hik.business.os.convergence.widget.dialog.CommonDialog;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * MVP view for the invite screen: the presenter is created and attached in init(), and reports
 * back through showInviteResult, onInviteSent, onArcEnabled, onArcDisabled and onInviteError. View
 * clicks and phone-code picker callbacks are handled here as well.
 */
public class InvitionSiteOwnerActivity extends BaseMvpActivity<InvitionSiteOwnerPresenter>
    implements View.OnClickListener, InvitionSiteOwnerView, PhoneCodeDialogFragment.OnPhoneCodeListener {
    private LinearLayout inviteTabLayout;
    private TextView emailTab;
    private TextView emailTabLine;

    private TextView phoneTab;
    private TextView phoneTabLine;

    private TextView accountHint;
    private LinearLayout emailInputLayout;
    private ClearEditText emailEdit;
    private LinearLayout phoneInputLayout;
    private ClearEditText phoneEdit;
    private TextView phoneCodeText;
    private ImageView phoneCodeIcon;
    private LinearLayout inviteButton;
    /**
     * Null until init() either restores it from the owner's phone or the presenter, or
     * initDefaultPhoneCode() picks a default; later replaced by onCodeSelected. The account string
     * and SMS number use its value with the first character dropped.
     */
    private PHONE_CODE_INDEX selectedPhoneCode;
    private PhoneCodeDialogFragment phoneCodeDialog;
    private EditText noteEdit;
    /**
     * These static fields carry the launch arguments, because start() puts nothing in the Intent;
     * they are written by start() and read by init() and onClick(), so start() must run before the
     * activity is created.
     */
    private static SiteModel siteModel;
    private static String siteId;
    private static List<SiteDeviceModel> siteDevices;
    private static String siteOwnerEmail;
    private static String siteOwnerPhone;
    private HUISwitch arcSwitch;
    /**
     * True only until the first setArcSwitchChecked() call, so the initial programmatic check is
     * not tagged as a change.
     */
    private boolean arcSwitchInitialized = true;
    private LinearLayout arcLayout;

    private SimpleExListView permissionList;
    /**
     * Stays null until init() creates it; refreshArcVisibility() checks for null before reading
     * its models.
     */
    private VelraVioAdapter permissionAdapter = null;
    /**
     * Tracks the active tab; it decides which field is validated on submit, which field drives the
     * button state and which result dialog is shown.
     */
    private boolean emailMode = true;
    /**
     * Set only by onArcEnabled/onArcDisabled; combined with the type 1 group's selection to decide
     * ARC row visibility.
     */
    private boolean arcEnabled = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invition_site_owner;
    }

    /**
     * siteModel must be non-null, because getId() and the owner getters are read at once.
     * siteDevices may be null, in which case the groups that list devices are left empty. A second
     * call replaces the statics for any open instance.
     */
    public static void start(Activity activity, int requestCode, @NonNull SiteModel siteModel,
        List<SiteDeviceModel> siteDevices) {
        Intent intent = new Intent();
        intent.setClass(activity, InvitionSiteOwnerActivity.class);
        InvitionSiteOwnerActivity.siteModel = siteModel;
        siteId = siteModel.getId();
        siteOwnerEmail = siteModel.getSiteOwnerEmail();
        siteOwnerPhone = siteModel.getSiteOwnerPhone();
        InvitionSiteOwnerActivity.siteDevices = siteDevices;
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Builds four groups in a fixed order: type 1 with no device list and selected type 3; type 2
     * with config-capable devices, each preselected; type 3 with preview-capable devices, none
     * preselected; type 5 with manage-capable devices, none preselected. The order matters because
     * refreshArcVisibility() and the submit loop scan these models by type.
     */
    private List<SiteSelectablePermissionModel> buildPermissionModels() {
        List<SiteSelectablePermissionModel> permissionModels = new ArrayList<>();

        // 空间托管 默认选中
        SiteSelectablePermissionModel spaceTrusteeship = new SiteSelectablePermissionModel();
        spaceTrusteeship.setPermissionType(1);
        spaceTrusteeship.setSelectableDeviceModels(null);

        spaceTrusteeship.setSelectedType(3);
        permissionModels.add(spaceTrusteeship);

        // 设备配置权限
        ArrayList<SelectableDeviceModel> deviceConfigModels = new ArrayList<>();

        // A null or empty device list and null entries are skipped, so the group can end up with
        // an empty list but never a null one.
        if (siteDevices != null && siteDevices.size() > 0) {
            for (SiteDeviceModel siteDeviceModel : siteDevices) {
                if (siteDeviceModel != null && DeviceCategoryUtils.supportsConfig(siteDeviceModel)) {
                    deviceConfigModels.add(toSelectableDevice(siteDeviceModel, true));
                }
            }
        }
        SiteSelectablePermissionModel deviceConfig = new SiteSelectablePermissionModel();
        deviceConfig.setPermissionType(2);
        deviceConfig.setSelectableDeviceModels(deviceConfigModels);
        // The type 2 group's selected type follows whether any device qualified. Example: two
        // devices, neither config-capable → empty list → selected type 1. One capable device with
        // access type 2 → listed but unselected → the group still gets type 3.
        if (deviceConfigModels.isEmpty()) {
            deviceConfig.setSelectedType(1);
        } else {
            deviceConfig.setSelectedType(3);
        }
        permissionModels.add(deviceConfig);

        // 实况预览权限
        ArrayList<SelectableDeviceModel> videoPreviewModels = new ArrayList<>();
        if (siteDevices != null && siteDevices.size() > 0) {
            for (SiteDeviceModel siteDeviceModel : siteDevices) {
                if (siteDeviceModel != null && DeviceCategoryUtils.supportsPreview(siteDeviceModel)) {
                    videoPreviewModels.add(toSelectableDevice(siteDeviceModel, false));
                }
            }
        }
        SiteSelectablePermissionModel videoPreview = new SiteSelectablePermissionModel();
        videoPreview.setPermissionType(3);
        videoPreview.setSelectableDeviceModels(videoPreviewModels);
        videoPreview.setSelectedType(1);
        permissionModels.add(videoPreview);

        // Same filtering as above, using supportsManage, for the type 5 group.
        ArrayList<SelectableDeviceModel> spaceManagerModels = new ArrayList<>();
        if (siteDevices != null && siteDevices.size() > 0) {
            for (SiteDeviceModel siteDeviceModel : siteDevices) {
                if (siteDeviceModel != null && DeviceCategoryUtils.supportsManage(siteDeviceModel)) {
                    spaceManagerModels.add(toSelectableDevice(siteDeviceModel, false));
                }
            }
        }
        SiteSelectablePermissionModel spaceManager = new SiteSelectablePermissionModel();
        spaceManager.setPermissionType(5);
        spaceManager.setSelectableDeviceModels(spaceManagerModels);
        spaceManager.setSelectedType(1);
        permissionModels.add(spaceManager);

        return permissionModels;
    }

    @SuppressLint("WrongConstant")
    @NonNull
    private SelectableDeviceModel toSelectableDevice(SiteDeviceModel device, boolean creatSelect) {
        SelectableDeviceModel model = new SelectableDeviceModel();
        model.setDeviceCategory(device.getDeviceCategory());
        model.setDeviceName(device.getDeviceName());
        model.setDeviceOnlineStatus(device.getDeviceOnlineStatus());
        model.setDeviceSerial(device.getDeviceSerial());
        model.setId(device.getId());
        model.setSelected(creatSelect);
        if (device.getAccessType() == 2
            || device.getSource() == 1) {
            model.setSelected(false);
        }
        model.setAccessType(device.getAccessType());
        model.setSource(device.getSource());
        return model;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void init() {
        // The presenter must be attached first, because the prefill code below calls
        // getPhoneCodeIndex() and the end of init() calls checkArcService().
        presenter = new InvitionSiteOwnerPresenter();
        presenter.attachView(this);
        initTitleBar();
        permissionList = (SimpleExListView) findViewById(R.id.apply_for_permission_list);
        // 禁止滑动
        permissionList.setScrollEnable(false);
        inviteTabLayout = (LinearLayout) findViewById(R.id.invite_site_owner_tab_btn);
        emailTab = (TextView) findViewById(R.id.invite_site_owner_tab_email_tv);
        emailTabLine = (TextView) findViewById(R.id.invite_site_owner_tab_email_tv_line);
        phoneTab = (TextView) findViewById(R.id.invite_site_owner_tab_phone_tv);
        phoneTabLine = (TextView) findViewById(R.id.invite_site_owner_tab_phone_tv_line);
        accountHint = (TextView) findViewById(R.id.site_owner_email_tv);

        emailInputLayout = (LinearLayout) findViewById(R.id.invite_site_owner_email_text_layout);
        emailEdit = (ClearEditText) findViewById(R.id.site_owner_email_et);
        phoneInputLayout = (LinearLayout) findViewById(R.id.invite_site_owner_phone_text_layout);
        phoneEdit = (ClearEditText) findViewById(R.id.site_owner_phone_et);
        phoneCodeText = (TextView) findViewById(R.id.site_owner_phone_tv);
        phoneCodeIcon = (ImageView) findViewById(R.id.site_owner_phone_iv);
        inviteButton = (LinearLayout) findViewById(R.id.invite_site_owner_btn);
        SimpleExScrollView scrollView = findViewById(R.id.apply_for_permission_scrollview);
        scrollView.setListView(permissionList);
        noteEdit = findViewById(R.id.note);
        // The same watcher class is used for all three fields, but only the note field is
        // length-limited; afterTextChanged tells it apart by comparing instances.
        noteEdit.addTextChangedListener(new TextLimitWatcher(noteEdit));

        emailTab.setOnClickListener(this);
        phoneTab.setOnClickListener(this);
        phoneCodeIcon.setOnClickListener(this);
        phoneCodeText.setOnClickListener(this);
        inviteButton.setOnClickListener(this);
        emailEdit.addTextChangedListener(new TextLimitWatcher(emailEdit));
        phoneEdit.addTextChangedListener(new TextLimitWatcher(phoneEdit));
        // 初始化权限ListView
        switchInviteTab(true);
        permissionAdapter = new VelraVioAdapter(this, permissionList, buildPermissionModels());
        // Any selection change in the adapter re-evaluates whether the ARC row may be shown.
        permissionAdapter.setPermissionChangeListener(new VelraVioAdapter.PermissionChangeListener() {
            @Override
            public void onPermissionChanged() {
                // 连锁：刷新ARC开关显隐
                refreshArcVisibility();
            }
        });
        permissionList.setAdapter(permissionAdapter);
        // The email prefill runs before the phone prefill. If the owner has both, the phone block
        // below switches to the phone tab, so phone wins.
        if (!TextUtils.isEmpty(siteOwnerEmail)) {
            emailEdit.setText(siteOwnerEmail);
            emailEdit.setClearIconVisible(true);
            emailEdit.setSelection(siteOwnerEmail.length());
            switchInviteTab(true);
            setEmailMode(true);
        }
        if (!TextUtils.isEmpty(siteOwnerPhone)) {
            // The stored owner phone is split by AccountUtils into a number, a code and a code
            // index; the code text is set here even if the index lookup below fails.
            phoneEdit.setText(AccountUtils.getPhoneNumber(siteOwnerPhone));
            phoneEdit.setSelection(AccountUtils.getPhoneNumber(siteOwnerPhone).length());
            phoneCodeText.setText(AccountUtils.getPhoneCode(siteOwnerPhone));
            // parseInt throws when the stored index is not numeric. The code is then looked up by
            // its value; if none matches, selectedPhoneCode stays null and initDefaultPhoneCode
            // picks the first sorted entry. The code text set just above is kept, because it is
            // no longer empty.
            try {
                selectedPhoneCode =
                    PHONE_CODE_INDEX.getDescription(Integer.parseInt(AccountUtils.getPhoneCodeIndex(siteOwnerPhone)));
            } catch (Exception e) {
                e.printStackTrace();
                String ownerCode = AccountUtils.getPhoneCode(siteOwnerPhone);
                for (PHONE_CODE_INDEX code : PHONE_CODE_INDEX.values()) {
                    if (TextUtils.equals(code.getValue(), ownerCode)) {
                        selectedPhoneCode = code;
                        break;
                    }
                }
            }

            phoneEdit.setClearIconVisible(true);
            switchInviteTab(false);
            setEmailMode(false);
        } else if (presenter.getPhoneCodeIndex() != -1) {
            selectedPhoneCode = PHONE_CODE_INDEX.getDescription(presenter.getPhoneCodeIndex());
            if (selectedPhoneCode != null) {
                phoneCodeText.setText(selectedPhoneCode.getValue());
            }
            phoneEdit.setClearIconVisible(true);
        }
        // Must run after the prefill so it only supplies a default when nothing was restored; this
        // guarantees selectedPhoneCode is non-null afterwards, provided the sorted list is not
        // empty.
        initDefaultPhoneCode();
        initArcSwitch();
        // Runs after the prefill so a prefilled email or phone enables the invite button at once.
        updateSubmitState();
        // Until onArcEnabled or onArcDisabled is called, arcEnabled stays false.
        presenter.checkArcService(siteModel.getId());

        onInitFinished();
    }

    private void initArcSwitch() {
        // This is where arcLayout is assigned, so refreshArcVisibility() must not run before
        // initArcSwitch().
        arcLayout = findViewById(R.id.arc_ll);
        arcSwitch = findViewById(R.id.open_arc_server);
        // The switch starts checked; this first call only clears arcSwitchInitialized and does not
        // tag the view.
        setArcSwitchChecked(arcSwitch, true);
        arcSwitch.setOnCheckedChangeListener(new HUISwitch.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(HUISwitch buttonView, boolean isChecked) {
                setArcSwitchChecked(buttonView, isChecked);
            }
        });
    }

    /**
     * After the first call, a requested state that differs from the switch's current state tags
     * the view with 1 before setting it. Example: first call (true) → no tag; a later call with
     * false while checked → tag set.
     */
    private void setArcSwitchChecked(HUISwitch buttonView, boolean isChecked) {
        if (!arcSwitchInitialized && buttonView.isChecked() != isChecked) {
            buttonView.setTag(1);
        }
        arcSwitchInitialized = false;
        buttonView.setChecked(isChecked);
    }

    /**
     * Collects the country name of every PHONE_CODE_INDEX and takes the list sorted by country
     * from CollectionUtils.sortByCountry. Only when no code is selected yet does it pick the first
     * sorted entry, and it writes that entry's value only into an empty code field.
     */
    public void initDefaultPhoneCode() {
        EnumSet<PHONE_CODE_INDEX> codeSet = EnumSet.allOf(PHONE_CODE_INDEX.class);
        List<PHONE_CODE_INDEX> codeList = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        codeList.addAll(codeSet);
        for (PHONE_CODE_INDEX index : codeList) {
            titles.add(index.getCountry());
        }
        codeList = CollectionUtils.sortByCountry(titles);
        if (selectedPhoneCode == null) {
            selectedPhoneCode = codeList.get(0);

            if (TextUtils.isEmpty(phoneCodeText.getText().toString())) {
                phoneCodeText.setText(selectedPhoneCode.getValue());
            }
        }
    }

    @Override
    public void showInviteResult(SiteModel siteInfo, SiteInviteParam siteInviteParam) {
        if (emailMode) {
            showEmailInviteDialog(siteInfo, siteInviteParam);
        } else {
            showPhoneInviteDialog(siteInfo, siteInviteParam);
        }
    }

    /**
     * 显示邮箱邀请框
     */
    private void showEmailInviteDialog(final SiteModel siteInfo, final SiteInviteParam siteInviteParam) {
        // A null siteInfo or any invite status other than 1 gives the second set of texts and
        // leads to a second presenter call on confirm.
        boolean isRegister = false;
        if (siteInfo != null) {
            if (siteInfo.getInviteResultStatus() == 1) {
                isRegister = true;
            }
        }
        @StringRes int notRegisterTitle = 0;
        @StringRes int notRegisterTip = 0;
        @StringRes int button = 0;
        if (isRegister) {
            notRegisterTitle = R.string.kOSCVGHasRequestedInvite;
            notRegisterTip = R.string.kOSCVGWaitReceiveTip;
            button = R.string.kOSCVGOK;
        } else {
            notRegisterTitle = R.string.kOSCVGEmailUnRegister;
            notRegisterTip = R.string.kOSCVGEmailUnRegisterTips;
            button = R.string.kOSCVGSiteOwnerInvition;
        }
        // Effectively final copy so the anonymous confirm listener can capture it.
        boolean finalIsRegister = isRegister;
        new CommonDialog.Builder().setTitleType(0).setTitle(getString(notRegisterTitle))
            .setContent(getString(notRegisterTip)).setButtonText(getString(button))
            .setConfirmListener(new CommonDialog.OnConfirmListener() {
                @Override
                public void onClick(CommonDialog dialogFragment) {
                    dialogFragment.dismiss();
                    // Status 1 closes the screen; otherwise the presenter is asked to invite the
                    // unregistered owner, with false as the second argument. The analytics event
                    // is logged in both cases.
                    if (finalIsRegister) {
                        finish();
                    } else {
                        presenter.inviteUnregisteredOwner(siteInviteParam, false);
                    }
                    Map<FlurryAnalysisEnum, FlurryAnalysisEnum> map = new HashMap();
                    map.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.SYSTEM_INVITE_EMAIL);
                    FlurryReporter.logEventWithParams(FlurryAnalysisEnum.INVITE_SITE_OWNER_METHOD, map);
                }
            }).setCancelable(true).setCanceledOnTouchOutside(false).build().show(getSupportFragmentManager(), "");
    }

    /**
     * 显示手机邀请框
     */
    private void showPhoneInviteDialog(final SiteModel siteInfo, final SiteInviteParam siteInviteParam) {
        // Covers four cases from SMS support and status 1. Example: SMS supported and status 1 →
        // OK button, and confirm finishes the screen. SMS unsupported and status 1 → the phone tip
        // text, and confirm opens the SMS app through sendInviteSms(). Without status 1, both SMS
        // cases use the same texts.
        @StringRes int notRegisterTitle = 0;
        @StringRes int notRegisterTip = 0;
        @StringRes int button = 0;
        // isSupportSendSms: true可以发短信，false不支持短信
        boolean isSupportSendSms = false;
        if (siteInfo != null) {
            isSupportSendSms = siteInfo.isSupportSendSms();
        }

        boolean isRegister = false;
        if (siteInfo != null) {
            if (siteInfo.getInviteResultStatus() == 1) {
                isRegister = true;
            }
        }

        if (isSupportSendSms) {
            if (isRegister) {
                notRegisterTitle = R.string.kOSCVGHasRequestedInvite;
                notRegisterTip = R.string.kOSCVGWaitReceiveTip;
                button = R.string.kOSCVGOK;
            } else {
                notRegisterTitle = R.string.kOSCVGPhoneUnRegister;
                notRegisterTip = R.string.kOSCVGPhoneUnRegisterTips;
                button = R.string.kOSCVGSiteOwnerInvition;
            }
        } else {
            if (isRegister) {
                notRegisterTitle = R.string.kOSCVGHasRequestedInvite;
                notRegisterTip = R.string.kOSCVGWaitReceivePhoneTip;
                button = R.string.kOSCVGSiteOwnerInvition;
            } else {
                notRegisterTitle = R.string.kOSCVGPhoneUnRegister;
                notRegisterTip = R.string.kOSCVGPhoneUnRegisterTips;
                button = R.string.kOSCVGSiteOwnerInvition;
            }
        }

        boolean finalIsSupportSendSms = isSupportSendSms;
        boolean finalIsRegister = isRegister;
        new CommonDialog.Builder().setTitleType(0).setTitle(getString(notRegisterTitle))
            .setContent(getString(notRegisterTip)).setButtonText(getString(button))
            .setConfirmListener(new CommonDialog.OnConfirmListener() {
                @Override
                public void onClick(CommonDialog dialogFragment) {
                    dialogFragment.dismiss();
                    // The second argument to inviteUnregisteredOwner is true only when SMS is
                    // unsupported and the status is not 1. Each SMS branch logs a different
                    // analytics info value.
                    if (finalIsSupportSendSms) {
                        if (finalIsRegister) {
                            finish();
                        } else {
                            presenter.inviteUnregisteredOwner(siteInviteParam, false);
                        }
                        Map<FlurryAnalysisEnum, FlurryAnalysisEnum> map = new HashMap();
                        map.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.SYSTEM_INVITE_TEXT);
                        FlurryReporter.logEventWithParams(FlurryAnalysisEnum.INVITE_SITE_OWNER_METHOD, map);
                    } else {
                        if (finalIsRegister) {
                            sendInviteSms(siteInfo);
                        } else {
                            presenter.inviteUnregisteredOwner(siteInviteParam, true);
                        }
                        Map<FlurryAnalysisEnum, FlurryAnalysisEnum> map = new HashMap();
                        map.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.MANUAL_INVITE_TEXT);
                        FlurryReporter.logEventWithParams(FlurryAnalysisEnum.INVITE_SITE_OWNER_METHOD, map);
                    }
                }
            }).setCancelable(true).setCanceledOnTouchOutside(false).build().show(getSupportFragmentManager(), "");
    }

    /**
     * Relies on selectedPhoneCode being non-null, which init() ensures. The recipient is "smsto:+"
     * followed by the code value without its first character and then the trimmed number. Example:
     * if the value were +44 and the number 7000, this gives smsto:+447000.
     */
    private void sendInviteSms(SiteModel siteInfo) {
        String phoneNumber = Objects.requireNonNull(phoneEdit.getText()).toString().trim();
        String country = selectedPhoneCode.getValue().substring(1);
        Uri smsToUri = Uri.parse("smsto:+" + country + phoneNumber);
        Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
        String companyName = siteInfo.getCompanyName();
        if (TextUtils.isEmpty(siteInfo.getCompanyName())) {
            companyName = "";
        }

        // The query appended to the link joins country digits, number and a fixed suffix with
        // underscores, for example 44_7000_saas.
        String keyCode = country + "_" + phoneNumber + "_saas";
        String qrCodeUrl = "https://www.sitelink.example/views/qrcode/hc/index.html?" + keyCode;
        // Third format argument: the number as "+country number", for example "+44 7000".
        String permission = "+" + country + " " + phoneNumber;
        String content =
            getString(R.string.kOSCVGSitePhoneInvitionRemindContent);
        // The remind template takes three arguments (company name, link, formatted number). If
        // formatting throws, the unformatted template is sent instead, and an empty string
        // replaces a missing company name.
        try {
            content = String.format(getString(R.string.kOSCVGSitePhoneInvitionRemindContent), companyName, qrCodeUrl,
                permission);
        } catch (Exception e) {
            e.printStackTrace();
        }

        mIntent.putExtra("sms_body", content);
        startActivity(mIntent);
    }

    @Override
    public void onInviteSent(SiteModel siteInfo, boolean isSupportSendSms) {
        if (isSupportSendSms) {
            String phoneNumber = Objects.requireNonNull(phoneEdit.getText()).toString().trim();
            String country = selectedPhoneCode.getValue().substring(1);
            Uri smsToUri = Uri.parse("smsto:+" + country + phoneNumber);
            Intent mIntent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
            String companyName = siteInfo.getCompanyName();
            if (TextUtils.isEmpty(siteInfo.getCompanyName())) {
                companyName = "";
            }

            String keyCode = country + "_" + phoneNumber + "_saas";
            String qrCodeUrl = "https://www.sitelink.example/views/qrcode/hc/index.html?" + keyCode;
            String content =
                getString(R.string.kOSCVGSitePhoneInvitionContent);
            try {
                content = String.format(getString(R.string.kOSCVGSitePhoneInvitionContent), companyName, qrCodeUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mIntent.putExtra("sms_body", content);
            startActivity(mIntent);
        } else {
            setResult(203);
            finish();
        }
    }

    @Override
    public void onArcEnabled() {
        arcEnabled = true;
        refreshArcVisibility();
    }

    @Override
    public void onArcDisabled() {
        arcEnabled = false;
        refreshArcVisibility();
    }

    /**
     * Reads the selected type of the first type 1 model. The row is visible only when arcEnabled
     * is true and that type is 3; if no adapter or no type 1 model exists, the row is hidden. An
     * analytics event is logged every time the row is shown, including repeated refreshes.
     */
    void refreshArcVisibility() {
        boolean tagetPermssion = false;
        if (permissionAdapter != null) {
            for (SiteSelectablePermissionModel model : permissionAdapter.getPermissionModels()) {
                if (model.getPermissionType() == 1) {
                    tagetPermssion = model.getSelectedType() == 3;
                    break;
                }
            }
        }
        arcLayout.setVisibility((arcEnabled && tagetPermssion) ? View.VISIBLE : View.GONE);
        if (arcEnabled && tagetPermssion) {
            FlurryReporter.logEvent(FlurryAnalysisEnum.PERMISSION_APPLY_TYPE_ARC_SERVICE);
        }
    }

    @Override
    public void onInviteError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    /**
     * 标题栏初始化
     */
    private void initTitleBar() {
        RelativeLayout layout = (RelativeLayout) findViewById(R.id.invite_site_owner_title);
        TextView title = (TextView) layout.findViewById(R.id.hi_portal_title_text);
        title.setText(getString(R.string.kOSCVGInvitionSiteOwner));
        ImageView left = (ImageView) layout.findViewById(R.id.hi_portal_title_left_image);
        // The title bar's left image acts as the back button.
        left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InvitionSiteOwnerActivity.this.onBackPressed();
            }
        });
    }

    @Override
    public void onClick(View view) {
        if (view == emailTab) {
            switchInviteTab(true);
            updateSubmitState();
        } else if (view == phoneTab) {
            switchInviteTab(false);
            updateSubmitState();
        } else if (view == phoneCodeText || view == phoneCodeIcon) {
            // The picker fragment is created once and reused. The listener is set again on each
            // show, and the current code is pushed after the dialog is shown.
            if (phoneCodeDialog == null) {
                phoneCodeDialog = new PhoneCodeDialogFragment();
            }
            phoneCodeDialog.setShowSelected(true);
            phoneCodeDialog.setListener(this);
            phoneCodeDialog.showDialog(getSupportFragmentManager());
            if (selectedPhoneCode != null) {
                phoneCodeDialog.setSelectedCode(selectedPhoneCode);
            }
        } else if (view == inviteButton) {
            FlurryReporter.logEvent(FlurryAnalysisEnum.SITE_INVITATION_FUNCTION);
            String email = emailEdit.getText().toString().trim();
            String phone = phoneEdit.getText().toString().trim();
            phoneCodeText.getText().toString().trim();
            String account = "";
            // The phone account is "index-digits-number". Example: index 5, value +44, number 7000
            // → "5-44-7000". Because of the code prefix it is non-empty even with an empty number;
            // in that case the button is kept disabled by updateSubmitState().
            if (selectedPhoneCode != null) {
                account = selectedPhoneCode.getIndex() + "-" + selectedPhoneCode.getValue().substring(1) + "-" + phone;
            }
            SiteInviteParam siteInviteParam = new SiteInviteParam();

            // Email mode with text must pass AccountUtils.isEmail and is sent as type 0. An
            // invalid email shows a toast and stops. Email mode with an empty field falls into the
            // else branch and returns without sending.
            if (emailMode && !TextUtils.isEmpty(email)) {
                if (AccountUtils.isEmail(email)) {
                    siteInviteParam.setAccount(email);
                    siteInviteParam.setType(0);
                } else {
                    String tempError = getString(R.string.kOSCVGInvalidEmail);
                    showErrorToast(tempError);
                    return;
                }
            } else {
                if (!emailMode && !TextUtils.isEmpty(account)) {
                    siteInviteParam.setAccount(account);
                    siteInviteParam.setType(1);
                } else {
                    return;
                }
            }
            // The note is sent trimmed, but the analytics check uses the untrimmed text, so a note
            // of only spaces logs the event and sends an empty description.
            siteInviteParam.setDescribe(noteEdit.getText().toString().trim());
            if (!noteEdit.getText().toString().isEmpty()) {
                FlurryReporter.logEvent(FlurryAnalysisEnum.INVITE_SITE_OWNER_WITH_ADDITIONAL_NOTE);
            }
            List<SiteSelectablePermissionModel> selectablePermissionModels = permissionAdapter.getPermissionModels();

            List<String> deviceConfigPermissions = new ArrayList<>();
            // FOR_EVER is the fallback validity for each group, used only if its permission type
            // is missing from the adapter's models.
            PermissionValidityType deviceConfigType = PermissionValidityType.FOR_EVER;

            List<String> livePreviewPermissions = new ArrayList<>();
            PermissionValidityType livePreviewType = PermissionValidityType.FOR_EVER;

            List<String> spaceManagePermissions = new ArrayList<>();
            PermissionValidityType spaceManageType = PermissionValidityType.FOR_EVER;
            // Type 1 only sets the trusteeship flag (selected type 3) and logs three events. Types
            // 2, 3 and 5 collect the serials of selected devices and take the group's validity
            // type.
            for (SiteSelectablePermissionModel permissionModel : selectablePermissionModels) {
                if (permissionModel.getPermissionType() == 1) {
                    siteInviteParam.setTrusteeship(
                        permissionModel.getSelectedType() == 3);
                    if (permissionModel.getSelectedType() == 3) {
                        FlurryReporter.logEvent(FlurryAnalysisEnum.PERMISSION_APPLY_TYPE_DEVICE_PREVIEW);
                        FlurryReporter.logEvent(FlurryAnalysisEnum.PERMISSION_APPLY_TYPE_DEVICE_CONFIG);
                        FlurryReporter.logEvent(FlurryAnalysisEnum.PERMISSION_APPLY_TYPE_SITE_MANAGEMENT);
                    }
                } else if (permissionModel.getPermissionType() == 2) {
                    List<SelectableDeviceModel> selectableDeviceModels = permissionModel.getSelectableDeviceModels();
                    if (selectableDeviceModels != null && selectableDeviceModels.size() > 0) {
                        for (SelectableDeviceModel selectableDeviceModel : selectableDeviceModels) {
                            if (selectableDeviceModel.isSelected()) {
                                deviceConfigPermissions.add(selectableDeviceModel.getDeviceSerial());
                            }
                        }
                        FlurryReporter.logEvent(FlurryAnalysisEnum.PERMISSION_APPLY_TYPE_DEVICE_CONFIG);
                    }
                    deviceConfigType = permissionModel.getPermissionValidityType();
                } else if (permissionModel.getPermissionType() == 3) {
                    List<SelectableDeviceModel> selectableDeviceModels = permissionModel.getSelectableDeviceModels();
                    if (selectableDeviceModels != null && selectableDeviceModels.size() > 0) {
                        for (SelectableDeviceModel selectableDeviceModel : selectableDeviceModels) {
                            if (selectableDeviceModel.isSelected()) {
                                livePreviewPermissions.add(selectableDeviceModel.getDeviceSerial());
                            }
                        }
                        FlurryReporter.logEvent(FlurryAnalysisEnum.PERMISSION_APPLY_TYPE_DEVICE_PREVIEW);
                    }
                    livePreviewType = permissionModel.getPermissionValidityType();
                } else if (permissionModel.getPermissionType() == 5) {
                    List<SelectableDeviceModel> selectableDeviceModels = permissionModel.getSelectableDeviceModels();
                    if (selectableDeviceModels != null && selectableDeviceModels.size() > 0) {
                        for (SelectableDeviceModel selectableDeviceModel : selectableDeviceModels) {
                            if (selectableDeviceModel.isSelected()) {
                                spaceManagePermissions.add(selectableDeviceModel.getDeviceSerial());
                            }
                        }
                    }
                    spaceManageType = permissionModel.getPermissionValidityType();
                }
            }
            // Builds one entry per site device, skipping nulls and access type 2. Each entry gets
            // up to three details: permission 1 from type 2, 0 from type 3 and 3 from type 5, each
            // with its group's validity. Example: a serial in the type 2 and type 3 lists gets two
            // details; a serial in no list is left out.
            List<SiteInviteParam.DevicesBean> devices = new ArrayList<>();
            if (siteDevices != null) {
                for (SiteDeviceModel siteDeviceModel : siteDevices) {
                    if (siteDeviceModel == null || siteDeviceModel.getAccessType() == 2) {
                        continue;
                    }
                    SiteInviteParam.DevicesBean deviceBean = new SiteInviteParam.DevicesBean();
                    List<SiteInviteParam.DevicesBean.DetailsBean> deviceDetailsBeans = new ArrayList<>();
                    if (deviceConfigPermissions.contains(siteDeviceModel.getDeviceSerial())) {
                        SiteInviteParam.DevicesBean.DetailsBean deviceDetail = new SiteInviteParam.DevicesBean.DetailsBean();
                        deviceDetail.setPermission(1);
                        deviceDetail.setTimeType(deviceConfigType.getType());
                        deviceDetailsBeans.add(deviceDetail);
                    }
                    if (livePreviewPermissions.contains(siteDeviceModel.getDeviceSerial())) {
                        SiteInviteParam.DevicesBean.DetailsBean deviceDetail = new SiteInviteParam.DevicesBean.DetailsBean();
                        deviceDetail.setPermission(0);
                        deviceDetail.setTimeType(livePreviewType.getType());
                        deviceDetailsBeans.add(deviceDetail);
                    }
                    if (spaceManagePermissions.contains(siteDeviceModel.getDeviceSerial())) {
                        SiteInviteParam.DevicesBean.DetailsBean deviceDetail = new SiteInviteParam.DevicesBean.DetailsBean();
                        deviceDetail.setPermission(3);
                        deviceDetail.setTimeType(spaceManageType.getType());
                        deviceDetailsBeans.add(deviceDetail);
                    }
                    if (!deviceDetailsBeans.isEmpty()) {
                        deviceBean.setDeviceSerial(siteDeviceModel.getDeviceSerial());
                        deviceBean.setDetails(deviceDetailsBeans);
                        devices.add(deviceBean);
                    }
                }
            }
            siteInviteParam.setDevices(devices);
            // siteId comes from the static set by start(), not from the presenter's response.
            siteInviteParam.setSiteId(siteId);
            presenter.inviteSiteOwner(siteInviteParam);
        }
    }

    /**
     * Swaps the visible input row and the hint text and updates emailMode. The entered text in the
     * hidden field is kept.
     */
    public void switchInviteTab(boolean isEmail) {
        if (isEmail) {
            emailInputLayout.setVisibility(View.VISIBLE);
            accountHint.setText(getResources().getString(R.string.kOSCVGEnterHikConnectEmailAccount));
            phoneInputLayout.setVisibility(View.GONE);
            setEmailMode(true);
        } else {
            accountHint.setText(getResources().getString(R.string.kOSCVGEnterHikConnectMobilePhoneAccount));
            phoneInputLayout.setVisibility(View.VISIBLE);
            emailInputLayout.setVisibility(View.GONE);
            setEmailMode(false);
        }
    }

    @Override
    public void onCodeSelected(PHONE_CODE_INDEX code) {
        if (phoneCodeDialog != null) {
            phoneCodeDialog.onDismiss(phoneCodeDialog);
        }
        selectedPhoneCode = code;
        phoneCodeText.setText(code.getValue());
    }

    @Override
    public void onCancel() {
        if (phoneCodeDialog != null) {
            phoneCodeDialog.onDismiss(phoneCodeDialog);
        }
    }

    /**
     * The active tab and its underline are disabled and the other tab's are enabled, so only the
     * inactive tab responds as a target.
     */
    public void setEmailMode(boolean enable) {
        if (enable) {
            emailMode = true;
            emailTab.setEnabled(false);
            emailTabLine.setEnabled(false);
            phoneTab.setEnabled(true);
            phoneTabLine.setEnabled(true);
        } else {
            emailMode = false;
            emailTab.setEnabled(true);
            emailTabLine.setEnabled(true);
            phoneTab.setEnabled(false);
            phoneTabLine.setEnabled(false);
        }
    }

    private void updateSubmitState() {
        // Only the active tab's field decides the result; text in the hidden field is ignored.
        String email = Objects.requireNonNull(emailEdit.getText()).toString().trim();
        String phone = Objects.requireNonNull(phoneEdit.getText()).toString().trim();
        boolean enabled = emailMode ? !TextUtils.isEmpty(email) : !TextUtils.isEmpty(phone);
        setSubmitEnabled(enabled);
    }

    public void setSubmitEnabled(boolean isEnabled) {
        // Besides the enabled flag, the background drawable is swapped: the _n drawable when
        // enabled, the _s drawable when disabled.
        if (isEnabled) {
            inviteButton.setEnabled(true);
            inviteButton.setBackground(
                getResources().getDrawable(R.drawable.invition_site_button_bg_selector_n));
        } else {
            inviteButton.setEnabled(false);
            inviteButton.setBackground(
                getResources().getDrawable(R.drawable.invition_site_button_bg_selector_s));
        }
    }

    /**
     * Records the text before each edit so the note can be reverted. Example: a 128-character note
     * plus a 5-character paste gives 133 > 128, so the previous 128 characters are restored and
     * the cursor moves to the end.
     */
    private class TextLimitWatcher implements TextWatcher {
        // 最大128字符
        private String lastText;

        /**
         * Cleared by restoreText() so that the afterTextChanged call caused by its own setText
         * returns at once instead of checking the length again.
         */
        private boolean watching = true;
        private final EditText editText;

        TextLimitWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // An edit that starts from an empty field disables the button immediately;
            // afterTextChanged then recomputes the real state.
            lastText = s.toString();
            if (lastText.length() == 0) {
                inviteButton.setEnabled(false);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The nested call from restoreText() resets the flag and returns. The outer call then
            // continues to updateSubmitState() with the restored text.
            if (!watching) {
                watching = true;
                return;
            }
            if (editText == noteEdit) {
                if (s.toString().length() > 128) {
                    restoreText();
                }
            }
            // Runs for edits to all three fields, but the result depends only on the active tab's
            // field.
            updateSubmitState();
        }

        private void restoreText() {
            watching = false;
            editText.setText(lastText);
            // The cursor moves to the end after the revert, because setText would otherwise leave
            // it at the start.
            editText.setSelection(editText.length());
        }
    }

    /**
     * 初始化设置完成后的操作
     */
    private void onInitFinished() {
    }
}
