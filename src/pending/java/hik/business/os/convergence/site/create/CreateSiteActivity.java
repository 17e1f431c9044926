/*
 * Lets the user add a site, either by creating a new one from name, address, city, state and time
 * zone fields or by hosting an existing one with an access code and note. init builds the
 * presenter, binds both form groups and then offers only the site types allowed by LoginManager,
 * switching which layout is visible. Every text watcher, the type popup and the time zone result
 * funnel into updateButtonState, which enables the submit button only when the active mode's
 * required fields are filled. The button hands the trimmed input to CreateSitePresenter; its
 * success reply arrives through adjustTitlePadding, which closes the screen and fires the callback
 * stored by start.
 */
package hik.business.os.convergence.site.create;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.site.create.constant.AddSiteType;
import hik.business.os.convergence.site.create.constant.TIME_ZONE_INDEX;
import hik.business.os.convergence.site.create.contract.CreateSiteContract.CreateSiteCallback;
import hik.business.os.convergence.site.create.contract.CreateSiteContract.CreateSiteView;
import hik.business.os.convergence.site.create.presenter.CreateSitePresenter;
import hik.business.os.convergence.site.create.ui.TimeZoneActivity;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.ScreenUtils;
import hik.business.os.convergence.widget.OptionPopupWindow;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * 添加站点界面
 */
public class CreateSiteActivity extends BaseMvpActivity<CreateSitePresenter> implements CreateSiteView {

    /**
     * Static so that start can hand it over before the activity exists; it is cleared after one
     * successful add, so each callback is invoked at most once.
     */
    private static CreateSiteCallback callback;
    /**
     * Defaults to true and is mirrored by the selected state of syncSelectImage; it is sent to
     * createSite as is.
     */
    private boolean syncSelected = true;

    private EditText addressEdit;
    private EditText addressDetailEdit;
    private EditText nameEdit;

    private TextView remindText;
    private TextView timeZoneText;
    private EditText cityEdit;
    private EditText stateEdit;

    private LinearLayout timeZoneLayout;
    private LinearLayout syncSelectLayout;
    private ImageView syncSelectImage;

    // 站点类型
    private AddSiteType siteType = AddSiteType.Create_New_Site;
    // 站点类型
    private LinearLayout typeLayout;
    private TextView typeText;
    // 创建 / 接入按钮
    private Button createButton;
    private RelativeLayout rootLayout;
    // 站点类型选择器
    private OptionPopupWindow<AddSiteType> typeSelector;
    private LinearLayout createSiteLayout;
    private LinearLayout hostingSiteLayout;
    // 通过接入码接入站点
    private EditText hostingSiteIdEdit;
    // 备注
    private EditText noteEdit;

    /**
     * Stores the callback first, because the new instance only reads it from the static field once
     * the presenter reports success.
     */
    public static void start(Context context, CreateSiteCallback cb) {
        callback = cb;
        Intent intent = new Intent(context, CreateSiteActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_create_site;
    }

    @Override
    public void init() {
        // The presenter must exist before initCreateSiteViews, which asks it for the saved time
        // zone index.
        presenter = new CreateSitePresenter();
        presenter.attachView(this);
        initTitleBar();

        rootLayout = findViewById(R.id.create_site_root_layout);
        typeLayout = findViewById(R.id.create_site_type_layout);
        typeText = findViewById(R.id.create_site_type);
        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DensityUtils.hideSoftInput(v);
                // Preselects the entry that siteType.getType() returns, so the popup opens on the
                // mode currently shown.
                typeSelector.setSelectedIndex(siteType.getType());
                // On devices with a navigation bar the popup is lifted by that bar's height so its
                // bottom edge is not covered.
                if (ScreenUtils.hasNavigationBar(CreateSiteActivity.this)) {
                    typeSelector.showAtLocation(rootLayout, Gravity.BOTTOM, 0,
                            ScreenUtils.getNavigationBarHeight(CreateSiteActivity.this));
                } else {
                    typeSelector.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
                }
            }
        });

        createButton = findViewById(R.id.create_site_button);
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mode is read at click time, so only the fields of the layout currently
                // visible are submitted.
                boolean isHostingSite = siteType == AddSiteType.Add_Exit_Site;
                if (isHostingSite) {
                    presenter.hostSite(hostingSiteIdEdit.getText().toString().trim(),
                            noteEdit.getText().toString().trim());
                    // Flurry 统计：通过接入码接入站点
                    FlurryReporter.logEvent(FlurryAnalysisEnum.SITE_TRUSTEESHIP_FUNCTION);
                } else {
                    String name = nameEdit.getText().toString().trim();
                    String address = addressEdit.getText().toString().trim();
                    String detailAddress = addressDetailEdit.getText().toString().trim();
                    String city = cityEdit.getText().toString().trim();
                    String state = stateEdit.getText().toString().trim();

                    // The time zone is shown as a description string; TIME_ZONE_INDEX.getValue
                    // turns that text back into the value the presenter expects, so the label must
                    // match a description TIME_ZONE_INDEX knows.
                    String tz = timeZoneText.getText().toString().trim();
                    presenter.createSite(address, name, TIME_ZONE_INDEX.getValue(tz), syncSelected, detailAddress,
                            city, state, "");
                }
            }
        });

        // Order matters: initHostingSiteViews calls setText on the access code field, which runs
        // the watcher and updateButtonState, and in the default create mode that method reads the
        // create-site fields, so they must already be bound.
        initCreateSiteViews();
        initHostingSiteViews();

        // 初始化站点类型选择器
        final List<AddSiteType> types = new ArrayList<>();

        // Each type is offered only if the login has the matching permission, so the list holds
        // zero, one or two entries, in this fixed order.
        if (LoginManager.getInstance().hasCreateVelraVio()) {
            types.add(AddSiteType.Create_New_Site);
        }

        if (LoginManager.getInstance().hasHostVelraVio()) {
            types.add(AddSiteType.Add_Exit_Site);
        }

        // With no permitted type both forms are hidden and init stops before typeSelector is
        // built.
        if (types.size() == 0) {
            hostingSiteLayout.setVisibility(View.GONE);
            createSiteLayout.setVisibility(View.GONE);
            return;
        }

        // With exactly one type the screen starts in that mode; with two it keeps the default
        // Create_New_Site.
        if (types.size() == 1) {
            AddSiteType type = types.get(0);
            siteType = type == AddSiteType.Add_Exit_Site ? AddSiteType.Add_Exit_Site : AddSiteType.Create_New_Site;
        }

        typeSelector = new OptionPopupWindow<>(this, new OptionPopupWindow.OnItemSelectListener() {
            @Override
            public void onSelect(int index) {
                // Ignores any index past the permitted list, since popup indexes map directly onto
                // types.
                if (index >= types.size()) {
                    return;
                }
                siteType = types.get(index);
                if (siteType == AddSiteType.Add_Exit_Site) {
                    showHostingNewSiteMode();
                } else if (siteType == AddSiteType.Create_New_Site) {
                    showCreateSiteMode();
                }
                updateButtonState();
            }
        }, getString(R.string.kOSCVGAddSite), types);

        // Shows the starting mode, which also sets the type label and the initial button state.
        if (siteType == AddSiteType.Add_Exit_Site) {
            showHostingNewSiteMode();
        } else {
            showCreateSiteMode();
        }
    }

    // 显示站点创建模式
    private void showCreateSiteMode() {
        hostingSiteLayout.setVisibility(View.GONE); // 通过接入码接入站点
        createSiteLayout.setVisibility(View.VISIBLE);// 创建站点
        typeText.setText(getString(R.string.kOSCVGCreateNewSite));
        updateButtonState();
    }

    // 显示站点托管模式
    private void showHostingNewSiteMode() {
        hostingSiteLayout.setVisibility(View.VISIBLE); // 通过接入码接入站点
        createSiteLayout.setVisibility(View.GONE);// 创建站点
        typeText.setText(getString(R.string.kOSCVGHostingNewSite));
        updateButtonState();
    }

    // 初始化托管站点的控件
    private void initHostingSiteViews() {
        hostingSiteLayout = findViewById(R.id.hosting_new_site_layout);

        hostingSiteIdEdit = findViewById(R.id.hosting_new_site_id);
        hostingSiteIdEdit.addTextChangedListener(new SiteTextWatcher(hostingSiteIdEdit));
        // Setting the text runs the watcher once, so the button state is computed before the user
        // types anything.
        hostingSiteIdEdit.setText("");

        noteEdit = findViewById(R.id.note);
        noteEdit.addTextChangedListener(new SiteTextWatcher(noteEdit));
    }

    // 初始化创建站点的控件
    private void initCreateSiteViews() {
        createSiteLayout = findViewById(R.id.create_site_layout);

        nameEdit = findViewById(R.id.create_site_name);
        nameEdit.addTextChangedListener(new SiteTextWatcher(nameEdit));

        addressEdit = findViewById(R.id.create_site_address);
        addressEdit.addTextChangedListener(new SiteTextWatcher(addressEdit));

        addressDetailEdit = findViewById(R.id.create_site_address_detail);
        addressDetailEdit.addTextChangedListener(new SiteTextWatcher(addressDetailEdit));

        cityEdit = findViewById(R.id.create_site_city);
        cityEdit.addTextChangedListener(new SiteTextWatcher(cityEdit));

        stateEdit = findViewById(R.id.create_site_state);

        timeZoneLayout = findViewById(R.id.site_timezone_layout);
        timeZoneText = findViewById(R.id.create_site_timezone);
        remindText = findViewById(R.id.create_site_remind_ly);

        syncSelectLayout = findViewById(R.id.synchronization_select_layout);
        syncSelectImage = findViewById(R.id.synchronization_select_iv);
        syncSelectImage.setSelected(syncSelected);

        // -1 from the presenter means no time zone has been stored yet.
        int defaultTimeZone = -1;

        if (presenter.getTimeZoneIndex() != defaultTimeZone) {
            timeZoneText.setText(TIME_ZONE_INDEX
                    .getDescription(presenter.getTimeZoneIndex()));
            remindText.setVisibility(View.VISIBLE);
        } else {
            // 未设置时区时使用系统当前时区
            remindText.setVisibility(View.VISIBLE);
            // getOffset returns milliseconds including daylight saving; dividing by 60000 gives
            // minutes, e.g. UTC+8 gives 28,800,000 / 60,000 = 480.
            int minuteOffset = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / (1000 * 60);
            timeZoneText.setText(TIME_ZONE_INDEX.getDescriptionByOffset(minuteOffset));
        }

        timeZoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CreateSiteActivity.this, TimeZoneActivity.class);
                // Passes the current label so TimeZoneActivity can mark it as selected.
                intent.putExtra("time_zone_select_key", timeZoneText.getText().toString().trim());
                // Request code 100 is the one onActivityResult checks for.
                startActivityForResult(intent, 100);
            }
        });

        syncSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only local state; nothing is sent until the create button is pressed.
                syncSelected = !syncSelected;
                syncSelectImage.setSelected(syncSelected);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void showAddSiteError(ErrorInfo error) {
        showError(error);
    }

    /**
     * Runs when the presenter reports success: the toast text depends on the mode, then the screen
     * closes and the callback is notified once.
     */
    @Override
    public void adjustTitlePadding() {
        if (siteType == AddSiteType.Add_Exit_Site) {
            showSuccessToast(getString(R.string.kOSCVGRequestedHostPermission));
        } else {
            showSuccessToast(getString(R.string.kOSCVGCreateSuccess));
        }

        finish();
        if (callback != null) {
            callback.onSiteAdded();
            callback = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the time zone picker started with code 100 is handled; a
        // cancel leaves the label untouched.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                String selectString = data.getStringExtra("result");
                timeZoneText.setText(selectString);
                remindText.setVisibility(View.VISIBLE);
            } else {
                // Only the hint changes here, and updateButtonState reads the label's text, not
                // its hint.
                timeZoneText.setHint(getString(R.string.kOSCVGNoSelect));
                remindText.setVisibility(View.INVISIBLE);
            }
            updateButtonState();
        }
    }

    /**
     * One instance per field; it records the text before each change so the note field can be
     * rolled back, and it recomputes the button after every edit.
     */
    private class SiteTextWatcher implements TextWatcher {

        /**
         * True means process the next change; resetText sets it to false so the change caused by
         * its own setText is skipped once.
         */
        private boolean ignoreChange = true;
        private String lastText;

        private final EditText editText;

        SiteTextWatcher(EditText editText) {
            this.editText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Runs before every edit, so lastText is always the value to restore; when the field
            // was empty the button is disabled until updateButtonState decides again.
            lastText = s.toString();
            if (lastText.length() == 0) {
                createButton.setEnabled(false);
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Swallows the single callback caused by resetText and re-arms the flag, so the
            // restored text is neither length-checked nor used for a second update.
            if (!ignoreChange) {
                ignoreChange = true;
                return;
            }

            // 备注超过 128 个字符时恢复为修改前的内容
            if (editText == noteEdit && s.toString().length() > 128) {
                // Only the note field is limited: at 129 characters the text reverts to what it
                // was before the edit, e.g. pasting onto 120 characters restores those 120.
                resetText();
            }

            updateButtonState();
        }

        /**
         * Moves the cursor to the end, because setText would otherwise leave it at the start.
         */
        private void resetText() {
            ignoreChange = false;
            editText.setText(lastText);
            editText.setSelection(editText.length());
        }
    }

    /**
     * Shared by the watchers, mode switches and the time zone result, so the button always
     * reflects the active mode only.
     */
    private void updateButtonState() {
        // 通过接入码接入站点
        boolean isHostingSite = siteType == AddSiteType.Add_Exit_Site;
        if (isHostingSite) {
            String siteId = hostingSiteIdEdit.getText().toString();
            boolean hasSiteId = !TextUtils.isEmpty(siteId);
            createButton.setEnabled(hasSiteId);
        } else {
            // 普通模式 - 创建站点
            String name = nameEdit.getText().toString();
            String address = addressEdit.getText().toString();
            String detailAddress = addressDetailEdit.getText().toString();
            String city = cityEdit.getText().toString();
            String timeZone = timeZoneText.getText().toString();
            // Create mode needs name, address, detail address, city and a time zone label that is
            // neither empty nor the "no select" text; the state field is not part of this check.
            boolean isEmpty = TextUtils.isEmpty(name) || TextUtils.isEmpty(detailAddress)
                    || TextUtils.isEmpty(address)
                    || TextUtils.isEmpty(city) || timeZone.equals(
                    getResources().getString(R.string.kOSCVGNoSelect)) || TextUtils.isEmpty(name)
                    || TextUtils.isEmpty(timeZone);

            createButton.setEnabled(!isEmpty);
        }
    }

    private void initTitleBar() {
        RelativeLayout titleBar = findViewById(R.id.create_site_title);
        TextView title = titleBar.findViewById(R.id.hi_portal_title_text);
        title.setText(getString(R.string.kOSCVGAddSite));
        ImageView back = titleBar.findViewById(R.id.hi_portal_title_left_image);
        // The back arrow uses the same path as the system back key.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
