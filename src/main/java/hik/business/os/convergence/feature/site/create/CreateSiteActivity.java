/*
 * Screen for adding a site in one of two modes, held in the static addSiteType. It can create a
 * new site from a name, address, time zone, scene, group and remark, or host an existing site from
 * an ID and a note. initView binds the inputs, works out which modes the user's permissions allow
 * and shows the matching form. The create button goes through onCreateButtonClick to either the
 * presenter's checkSiteName or submitCreateSite. Picker results come back in onActivityResult,
 * group changes arrive over EventBus, and onCreateSuccess closes the screen and hands the site ID
 * to the static callback set by startCreateSite.
 */
package hik.business.os.convergence.feature.site.create;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.callback6.AccountPrefs;
import app.adapter2.TaggedDispatcher;
import app.callbacks.AlertListener;
import app.callbacks.StringPairListener;
import ezpm.devicesite.SiteDeviceRepository;
import ezpm.dispatch23.TaskDispatcher;
import org.greenrobot.eventbus.EventBus;
import ezpm.dispatch.CallbackDispatcher;
import app.guide.GuideStateHolder;
import app.hosting.siteid.MultiTextWatcher;
import ezpm.accountui.ActionClickListener;
import app.navigation.EntryProvider;
import ezpm.consumers.ChimeSuccessConsumer;
import app.sitelist.SiteCreatePresenter;
import ezpm.onehikid.SwitchRunnable;
import ezpm.textinput.ConfigTextWatcher;
import ezpm.ui.CreateSiteClickListener;
import app.process.EditorActionListener;
import ezpm.util6.CommonUtils2;
import ezpm.util6.GsonUtils;
import ezpm.util6.SystemUtils;
import app.wrappers.DataSource2;
import app.wrappers.TypeSelectPopup;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.component.widget.ClearTextView;
import hik.business.os.convergence.component.widget.CustomPopWindow;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.me.guide.GuideState;
import hik.business.os.convergence.feature.site.create.constant.AddSiteType;
import hik.business.os.convergence.feature.site.create.constant.SiteSceneType;
import hik.business.os.convergence.feature.site.create.constant.TIME_ZONE_INDEX;
import hik.business.os.convergence.feature.site.create.ui.SiteSceneSelectActivity;
import hik.business.os.convergence.feature.site.detail.model.H5GpsInfoModel;
import hik.business.os.convergence.model.bean.SiteGroupBean;
import hik.business.os.convergence.model.bean.eventbus.GuideSiteEvent;
import hik.business.os.convergence.model.bean.eventbus.SiteGroupEvent;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 新建/托管 站点界面
 */
public class CreateSiteActivity extends BaseMvpActivity<SiteCreatePresenter>
        implements AlertListener, DataSource2 {
    // 新建或托管站点
    public static AddSiteType addSiteType = AddSiteType.Create_New_Site;

    public EditText hostingSiteIdInput;
    public ImageView scanImageView;
    public LinearLayout syncSelectLayout;
    public ImageView syncSelectImage;
    public LinearLayout addGroupLayout;
    public ImageView addGroupImage;
    public TextView remarkCountView;
    public TextView timeZoneView;
    public TextView addressLocationView;
    public ClearTextView siteGroupView;
    public LinearLayout siteGroupLayout;
    /**
     * Sync flag sent with createSite. It starts true and initView copies it into syncSelectImage's
     * selected state.
     */
    public boolean syncSelected = true;
    public EditText remarkInput;
    /**
     * When true, the group field must be non-empty before the create button is enabled, and the
     * held group's ID is sent with createSite.
     */
    public boolean groupSelected = false;
    public ClearTextView siteSceneView;
    public LinearLayout createSiteLayout;
    public EditText siteNameInput;
    public LinearLayout siteTypeLayout;
    public TextView siteTypeView;
    public EditText addressInput;
    public EditText addressDetailInput;
    public EditText cityInput;
    public EditText stateInput;
    public TextView remindTextView;
    /**
     * Scene code sent with createSite. It is NoSelect until the scene screen returns a value, and
     * clearData sets it back to NoSelect.
     */
    public int siteSceneType = SiteSceneType.NoSelect.getType();
    /**
     * These coordinates are sent with createSite unchanged unless a GPS result under request code
     * 103 replaces them.
     */
    public Double longitude = 0.0;
    public Double latitude = 90.0;
    public CustomPopWindow popupHelper;
    public LoadingButton createButton;
    public RelativeLayout rootLayout;
    public LinearLayout hostingSiteLayout;
    public EditText noteInput;

    public String pendingSiteName;
    public SiteGroupBean selectedGroup;
    /**
     * Set in initView to the localized new-site label, an underscore and the current date as
     * yyyyMMdd. updateDefaultSiteName may append a count to it.
     */
    public String defaultSiteName;

    /**
     * 弹框选择 新建/托管 站点类型
     */
    public TypeSelectPopup typePicker;

    /**
     * Static so startCreateSite can set it before the activity exists. onCreateSuccess reads it
     * and onDestroy clears it.
     */
    public static StringPairListener createSiteCallback;
    /**
     * Copied into the hosting ID field when the screen opens in hosting mode. startCreateSite
     * resets it to an empty string.
     */
    public static String presetSiteId;//要托管的站点ID

    /**
     * 点击创建站点按钮: 托管站点或新建站点
     */
    public static void onCreateButtonClick(CreateSiteActivity activity) {
        // The mode comes from the static addSiteType, which initView may already have forced to
        // the only permitted mode.
        boolean hosting = addSiteType == AddSiteType.Add_Exit_Site;
        if (GuideStateHolder.getCurrentStep() == GuideState.Step.AddSite) {
            FlurryReporter.logEventKey(FlurryAnalysisEnum.GUIDE_ADD_SITE_CLICK);
        }
        if (hosting) {
            // Hosting sends the trimmed site ID and note; only the create path goes through
            // submitCreateSite.
            // The presenter's checkSiteName sends the hosting request (site ID, note).
            activity.mPresenter.checkSiteName(activity.hostingSiteIdInput.getText().toString().trim(), activity.noteInput.getText().toString().trim());
            FlurryReporter.logEventKey(FlurryAnalysisEnum.SITE_TRUSTEESHIP_FUNCTION);
            return;
        }
        activity.submitCreateSite();
    }

    /**
     * 新建站点
     */
    public static void startCreateSite(Context context, StringPairListener listener) {
        // The listener, preset ID and mode are kept in statics because the intent carries no
        // extras. initView reads addSiteType and presetSiteId when the screen starts.
        createSiteCallback = listener;
        presetSiteId = "";
        addSiteType = AddSiteType.Create_New_Site;
        Intent intent = new Intent(context, CreateSiteActivity.class);
        context.startActivity(intent);
    }

    @Override
    public final void clearData() {
        // Runs when the scene field's clear action fires, because initView registers this activity
        // as that field's clear-data listener.
        siteSceneType = SiteSceneType.NoSelect.getType();
    }

    @Override
    public final void refresh() {
        // Opens the scene picker with the current scene preselected. The choice comes back in
        // onActivityResult under request code 350.
        Intent intent = new Intent(CreateSiteActivity.this, SiteSceneSelectActivity.class);
        intent.putExtra("site_scene_select", siteSceneType);
        startActivityForResult(intent, 350);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_create_site;
    }

    @Override
    public final void initView() {
        // The presenter is created and attached here. The EventBus registration pairs with the
        // unregister in onDestroy, and it is needed for the two @Subscribe handlers below to
        // receive events.
        mPresenter = new SiteCreatePresenter();
        mPresenter.attachView(this);
        EventBus.getDefault().register(this);

        // 标题设置
        final RelativeLayout rlCreateSiteTitle = (RelativeLayout) findViewById(R.id.create_site_title);
        TextView tvTitle = (TextView) rlCreateSiteTitle.findViewById(R.id.hi_portal_title_text);
        tvTitle.setText(getString(R.string.kOSCVGCreateNewSite));
        ImageView imgBack = (ImageView) rlCreateSiteTitle.findViewById(R.id.hi_portal_title_left_image);
        imgBack.setOnClickListener(new CreateSiteClickListener(this, 4));

        rootLayout = (RelativeLayout) findViewById(R.id.create_site_root_layout);
        // 类型选择,默认为新建站点
        siteTypeLayout = (LinearLayout) findViewById(R.id.create_site_type_layout);
        siteTypeView = (TextView) findViewById(R.id.create_site_type);
        addressLocationView = (TextView) findViewById(R.id.add_site_location_tv);
        siteTypeLayout.setOnClickListener(new CreateSiteClickListener(this, 0));

        // 如果是引导过来的创建站点，默认只有新建，不提供切换功能
        if (GuideStateHolder.hasStep()) {
            siteTypeLayout.setVisibility(View.GONE);
            findViewById(R.id.add_site_label).setVisibility(View.GONE);
        }

        // 创建站点按钮
        createButton = (LoadingButton) findViewById(R.id.create_site_button);
        createButton.setOnClickListener(new CreateSiteClickListener(this, 3));

        createSiteLayout = (LinearLayout) findViewById(R.id.create_site_layout);
        siteNameInput = (EditText) findViewById(R.id.create_site_name);
        siteNameInput.addTextChangedListener(new ConfigTextWatcher(this, siteNameInput, 1));

        // 具体站点地理位置
        addressInput = (EditText) findViewById(R.id.create_site_address);
        addressDetailInput = (EditText) findViewById(R.id.create_site_address_detail);
        cityInput = (EditText) findViewById(R.id.create_site_city);
        stateInput = (EditText) findViewById(R.id.create_site_state);
        timeZoneView = (TextView) findViewById(R.id.create_site_timezone);
        remindTextView = (TextView) findViewById(R.id.create_site_remind_ly);
        syncSelectLayout = (LinearLayout) findViewById(R.id.synchronization_select_layout);
        syncSelectImage = (ImageView) findViewById(R.id.synchronization_select_iv);
        addGroupLayout = (LinearLayout) findViewById(R.id.add_site_group_layout);
        addGroupImage = (ImageView) findViewById(R.id.add_site_group_iv);
        syncSelectImage.setSelected(syncSelected);
        siteSceneView = (ClearTextView) findViewById(R.id.site_scene_tv);
        siteSceneView.setOnClickListener(new ActionClickListener(9));
        siteSceneView.setClearDataListener(this);
        // The group held by SiteDeviceRepository is preselected. Only a non-empty group name turns
        // on the group toggle, shows the group row and re-checks the button.
        selectedGroup = SiteDeviceRepository.getInstance().siteGroup;
        siteGroupLayout = (LinearLayout) findViewById(R.id.site_group_layout);
        siteGroupView = (ClearTextView) findViewById(R.id.add_site_group);
        if (selectedGroup != null && !TextUtils.isEmpty(selectedGroup.getGroupName())) {
            siteGroupView.setText(selectedGroup.getGroupName());
            groupSelected = true;
            addGroupImage.setSelected(true);
            siteGroupLayout.setVisibility(groupSelected ? View.VISIBLE : View.GONE);
            // createButton is bound above, so the enable check can run here. In hosting mode
            // hostingSiteIdInput is still null at this point, so the button stays disabled until a
            // later check.
            updateConfirmButton();
        }
        siteGroupView.setOnClickListener(new ActionClickListener(9));
        siteGroupView.setClearDataListener(new TaskDispatcher(this, 11));
        remarkInput = (EditText) findViewById(R.id.site_remark);
        remarkCountView = (TextView) findViewById(R.id.site_remark_num);
        remarkInput.addTextChangedListener(new MultiTextWatcher(this, 3));

        String newSiteBaseName = getString(R.string.kOSCVGNewSite);
        String defaultNameDate = CommonUtils2.formatDate("yyyyMMdd", new Date());
        // For example, with the label NewSite the default becomes NewSite_ followed by eight
        // digits of year, month and day. The presenter's querySiteList is then given this name.
        defaultSiteName = newSiteBaseName + "_" + defaultNameDate;
        mPresenter.querySiteList(defaultSiteName);

        // An index of -1 means no time zone is saved, so the device's current offset is used
        // instead.
        if (AccountPrefs.getInstance().getTimeZoneIndex() != -1) {
            timeZoneView.setText(TIME_ZONE_INDEX.getDescription(AccountPrefs.getInstance().getTimeZoneIndex()));
            remindTextView.setVisibility(View.VISIBLE);
        } else {
            remindTextView.setVisibility(View.VISIBLE);
            TimeZone timeZone = TimeZone.getDefault();
            // getOffset returns milliseconds for the current instant, including daylight saving.
            // Dividing by 60000 gives minutes, so 28800000 ms becomes 480.
            int offset = timeZone.getOffset(System.currentTimeMillis()) / (60 * 1000);
            timeZoneView.setText(TIME_ZONE_INDEX.getDescriptionByOffset(offset));
        }
        timeZoneView.setOnClickListener(new CreateSiteClickListener(this, 6));
        syncSelectLayout.setOnClickListener(new CreateSiteClickListener(this, 7));
        addGroupLayout.setOnClickListener(new CreateSiteClickListener(this, 8));

        stateInput.setOnEditorActionListener(new EditorActionListener(this, 0));
        addressLocationView.setOnClickListener(new CreateSiteClickListener(this, 1));

        hostingSiteLayout = (LinearLayout) findViewById(R.id.hosting_new_site_layout);
        hostingSiteIdInput = (EditText) findViewById(R.id.hosting_new_site_id);
        scanImageView = (ImageView) findViewById(R.id.scan_iv);
        hostingSiteIdInput.addTextChangedListener(new ConfigTextWatcher(this, hostingSiteIdInput, 1));
        hostingSiteIdInput.setText("");

        noteInput = (EditText) findViewById(R.id.note);
        noteInput.addTextChangedListener(new ConfigTextWatcher(this, noteInput, 1));

        scanImageView.setOnClickListener(new CreateSiteClickListener(this, 2));

        // 如果是引导过来的创建站点,创建站点名称与 demo 站点保持一致
        if (GuideStateHolder.hasStep()) {
            siteNameInput.setText(R.string.kOSCVGGuideDemoSite);
        }
        addressLocationView.setVisibility(View.VISIBLE);

        // Each permission check adds one mode to the list offered by the type picker. If exactly
        // one mode is allowed, addSiteType is forced to it. If none or both are allowed, the
        // caller's value is kept.
        ArrayList<AddSiteType> list = new ArrayList<>();
        if (LoginServer.getInstance().hasPermission2Or7()) {
            list.add(AddSiteType.Create_New_Site);
        }
        if (LoginServer.getInstance().hasPermission1Or7()) {
            list.add(AddSiteType.Add_Exit_Site);
        }
        if (list.size() == 1) {
            if (list.get(0) == AddSiteType.Add_Exit_Site) {
                addSiteType = AddSiteType.Add_Exit_Site;
            } else {
                addSiteType = AddSiteType.Create_New_Site;
            }
        }

        typePicker = new TypeSelectPopup(this, new CallbackDispatcher(14, this, list), getString(R.string.kOSCVGAddSite), list);

        // The visible form follows the final addSiteType. Hosting shows the ID and note section,
        // hides scanImageView and fills in presetSiteId. Create shows the site form.
        if (addSiteType == AddSiteType.Add_Exit_Site) {
            hostingSiteLayout.setVisibility(View.VISIBLE);
            createSiteLayout.setVisibility(View.GONE);
            siteTypeView.setText(getString(R.string.kOSCVGHostingNewSite));
            updateConfirmButton();
            hostingSiteIdInput.setText(presetSiteId);
            scanImageView.setVisibility(View.GONE);
        } else {
            hostingSiteLayout.setVisibility(View.GONE);
            createSiteLayout.setVisibility(View.VISIBLE);
            siteTypeView.setText(getString(R.string.kOSCVGCreateNewSite));
            updateConfirmButton();
        }

        ChimeSuccessConsumer.register(this, new TaggedDispatcher(this, 12));
        // Posted to the button's message queue, so it runs after initView has returned.
        createButton.post(new SwitchRunnable(this, 29));
    }

    /**
     * 填写完需要的内容后状态变为可提交
     */
    public final void updateConfirmButton() {
        // Hosting needs only a non-empty site ID. Create needs a site name, a time zone that is
        // neither empty nor the localized not-selected text, and a non-empty group field when the
        // group toggle is on.
        if (addSiteType == AddSiteType.Add_Exit_Site) {
            // The null check covers calls made before initView binds the hosting field; the button
            // is then disabled.
            boolean enable = hostingSiteIdInput != null && !TextUtils.isEmpty(hostingSiteIdInput.getText().toString());
            createButton.setEnabled(enable);
        } else {
            String siteNameValue = siteNameInput.getText().toString();
            String timeZoneValue = timeZoneView.getText().toString();
            boolean groupEmpty = groupSelected && TextUtils.isEmpty(siteGroupView.getText());
            boolean enable = !(TextUtils.isEmpty(siteNameValue)
                    || timeZoneValue.equals(getResources().getString(R.string.kOSCVGNoSelect))
                    || TextUtils.isEmpty(siteNameValue)
                    || TextUtils.isEmpty(timeZoneValue)
                    || groupEmpty
            );
            createButton.setEnabled(enable);
        }
    }

    /**
     * 点击创建站点按钮触发事件
     */
    public final void submitCreateSite() {
        FlurryReporter.logEventKey(FlurryAnalysisEnum.SITE_CREATE_FUNCTION);
        // Every field is trimmed before sending.
        String siteName = siteNameInput.getText().toString().trim();
        String address = addressInput.getText().toString().trim();
        String addressDetail = addressDetailInput.getText().toString().trim();
        String city = cityInput.getText().toString().trim();
        String state = stateInput.getText().toString().trim();
        String timeZone = timeZoneView.getText().toString().trim();
        String remark = remarkInput.getText().toString().trim();
        // groupId stays null unless the group toggle is on and a group is held.
        String groupId = null;
        if (groupSelected) {
            if (this.selectedGroup != null) {
                groupId = selectedGroup.getGroupId();
            }
        }
        // The displayed time-zone text is turned back into its stored value with
        // TIME_ZONE_INDEX.getValue before it is sent.
        mPresenter.createSite(address, siteName, TIME_ZONE_INDEX.getValue(timeZone), syncSelected, addressDetail, city, state, siteSceneType, remark, longitude, latitude, groupId);
    }

    /**
     * 站点创建或托管成功后的回调
     */
    public final void onCreateSuccess(String siteId, String response) {
        EntryProvider.getNativeToFlutterEntry().onSiteCreated();
        // The success text depends on the mode: hosting reports that host permission was
        // requested, and create reports that the site was created.
        if (addSiteType == AddSiteType.Add_Exit_Site) {
            showSuccess(getString(R.string.kOSCVGRequestedHostPermission));
        } else {
            showSuccess(getString(R.string.kOSCVGCreateSuccess));
        }

        // The guide moves from AddSite to AddDevice, and only when it is currently at AddSite.
        if (GuideStateHolder.getCurrentStep() == GuideState.Step.AddSite) {
            GuideStateHolder.setStep(GuideState.Step.AddDevice);
        }

        // The callback is copied before finish() and called afterwards, so onDestroy clearing the
        // static field cannot lose it.
        StringPairListener callback = createSiteCallback;
        finish();
        if (callback != null) {
            callback.onPairSubmitted(siteId, response);
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes: 349 returns a site ID for hosting, 100 a time-zone text, 103 GPS data as
        // JSON, and 350 a scene code.
        switch (requestCode) {
            case 349:
                if (resultCode == RESULT_OK && intent != null) {

                    String siteId = intent.getStringExtra("SITEID");
                    // A missing SITEID extra leaves the field and button unchanged.
                    if (siteId != null) {
                        hostingSiteIdInput.setText(siteId);
                        updateConfirmButton();
                    }
                }
                break;
            case 100:
                if (resultCode == RESULT_OK) {
                    // A RESULT_OK with no intent sets the not-selected hint and hides the
                    // reminder. The button check runs in both cases.
                    if (intent != null) {
                        String timeZone = intent.getStringExtra("result");
                        timeZoneView.setText(timeZone);
                        remindTextView.setVisibility(View.VISIBLE);
                    } else {
                        timeZoneView.setHint(getString(R.string.kOSCVGNoSelect));
                        remindTextView.setVisibility(View.INVISIBLE);
                    }
                    updateConfirmButton();
                }
                break;
            case 103:
                // This code is handled without checking resultCode. Any GPS_INFO JSON is parsed,
                // and its coordinates and address parts replace the current values.
                if (intent != null) {
                    String gpsStr = intent.getStringExtra("GPS_INFO");
                    if (!TextUtils.isEmpty(gpsStr)) {
                        H5GpsInfoModel result = GsonUtils.GSON.fromJson(gpsStr, H5GpsInfoModel.class);
                        if (result != null) {
                            longitude = result.getLng();
                            latitude = result.getLat();
                            addressInput.setText(result.getStreet());
                            addressDetailInput.setText(result.getAddress());
                            cityInput.setText(result.getCity());
                            stateInput.setText(result.getProvince());
                        }
                    }
                }
                break;
            case 350:
                if (resultCode == RESULT_OK) {
                    if (intent != null) {
                        // The current scene is the default when the extra is missing, so the scene
                        // stays as it was.
                        siteSceneType = intent.getIntExtra("site_scene_select", siteSceneType);
                        SiteSceneType sceneType = SiteSceneType.getByType(siteSceneType);
                        siteSceneView.setText(sceneType.getName());
                    }
                }
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        // The isRegistered check means unregister only runs for a registration that actually
        // exists.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Clearing the static callback drops its reference once this screen is destroyed.
        createSiteCallback = null;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGuideSiteEvent(GuideSiteEvent event) {
        // When the guide reaches step None, the guide popup is closed.
        if (event.getStep() == GuideState.Step.None) {
            dismissPopup();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSiteGroupEvent(SiteGroupEvent event) {
        siteGroupView.setText(event.getGroupName());
        // The group is rebuilt from the event's ID and name, and that ID is what submitCreateSite
        // sends.
        this.selectedGroup = new SiteGroupBean(event.getGroupId(), event.getGroupName());
        updateConfirmButton();
    }

    public final void dismissPopup() {
        // Only a popup that exists and is currently showing is dismissed.
        if (popupHelper != null) {
            PopupWindow popup = popupHelper.popupWindow;
            if (popup != null && popup.isShowing()) {
                popupHelper.dismiss();
            }
        }
    }

    public final void showPopup(View anchorView) {
        // The popup appears only during the guide flow and needs an anchor view.
        if (anchorView == null || !GuideStateHolder.hasStep()) {
            return;
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_add_new_site, null);
        contentView.findViewById(R.id.iv_close_pop).setOnClickListener(new CreateSiteClickListener(this, 5));

        CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(this);
        CustomPopWindow pending = builder.popWindow;
        pending.contentView = contentView;
        pending.outsideTouchable = false;
        pending.focusable = false;
        CustomPopWindow popupHelper = builder.build();
        this.popupHelper = popupHelper;

        int anchorHeight = anchorView.getMeasuredHeight();
        int xOffset = SystemUtils.dpToPx(this, 16.0F);
        // The vertical offset is the anchor height, plus a 16dp margin, plus the content height.
        // It is passed negated so the popup sits above the anchor, and the horizontal offset
        // centres the content over it. For example, an anchor 120 px tall and 600 px wide, a 48 px
        // margin, and content 200 px tall and 400 px wide give x 100 and y -368.
        int yOffset = anchorHeight + xOffset;
        int xOffset2 = contentView.getMeasuredHeight();
        yOffset += xOffset2;
        xOffset2 = (anchorView.getMeasuredWidth() - contentView.getMeasuredWidth()) / 2;
        // The popup is not shown while the activity is finishing.
        if (!isFinishing()) {
            PopupWindow popup = popupHelper.popupWindow;
            if (popup != null) {
                popup.showAsDropDown(anchorView, xOffset2, -yOffset, 17);
            }
        }
    }

    public final void updateDefaultSiteName(int siteCount) {
        // In the guide flow the demo name set in initView is kept. Otherwise a count of 3 gives
        // defaultSiteName + "_3", and zero or less gives the bare default.
        if (GuideStateHolder.hasStep()) {
            return;
        }
        if (siteCount > 0) {
            siteNameInput.setText(defaultSiteName + "_" + siteCount);
        } else {
            siteNameInput.setText(defaultSiteName);
        }
    }
}
