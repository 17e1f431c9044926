/*
 * Edits an existing site's name, owner contact details, address, GPS position, scene, time-sync
 * flag and remark. The static mSiteModel must be set before launch: initView fills the form from
 * it and from saved preferences, and clicks and text changes read it again. The scene picker and
 * the map page return results through onActivityResult. The update button sends every field to the
 * presenter's modifySite. onModifySuccess hands the returned site to the detail screen and clears
 * both static fields.
 */
package hik.business.os.convergence.feature.site.remark;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.component.utils.DimenUtils;
import ezpm.util6.StringUtils;
import hik.business.os.convergence.component.utils.JsonUtils;
import hik.business.os.convergence.component.widget.ClearTextView;
import hik.business.os.convergence.ep.module.EntryHelper;
import hik.business.os.convergence.feature.account.login.AreaSelectDialog;
import hik.business.os.convergence.feature.account.login.CountryHelper;
import hik.business.os.convergence.feature.account.login.model.Country;
import hik.business.os.convergence.feature.device.add.manual.TimeZoneCallback;
import hik.business.os.convergence.feature.site.create.constant.SiteSceneType;
import hik.business.os.convergence.feature.site.create.constant.TIME_ZONE_INDEX;
import hik.business.os.convergence.feature.site.create.ui.SiteSceneSelectActivity;
import hik.business.os.convergence.feature.site.detail.SiteDetailInfoActivity;
import hik.business.os.convergence.feature.site.detail.model.H5GpsInfoModel;
import hik.business.os.convergence.feature.site.list.model.ShareModelEnum;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.feature.site.list.model.SystemType;
import hik.pm.business.hppfoundation.error.ErrorInfo;
import hik.business.os.convergence.model.repository.HCBTimeZoneManager;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.hpc.webview.customactivity.SiteGpsMapWebViewActivity;

import app.callback6.AccountPrefs;
import app.common.AppHelpers;
import app.chat.SiteHelper;

import java.util.List;

import siteremark.AreaSelectCallback;
import siteremark.BackClickListener;
import siteremark.RemarkTextWatcher;

import siteremarkview.SiteRemarkView;

import siteremarkpresenter.SiteRemarkPresenter;

/**
 * 变更站点信息
 */


public class RemarkSiteActivity extends BaseMvpActivity<SiteRemarkPresenter> implements SiteRemarkView,
        View.OnClickListener, ClearTextView.ClearDataListener {

    public EditText parkNameEt;
    public EditText siteOwnerNameEt;
    public EditText ownerPhoneEdit;
    public TextView ownerPhoneCodeTv;
    public ImageView ownerPhoneIv;
    public EditText siteOwnerEmailEt;
    public EditText siteLocationEt;
    public EditText addressStreetEdit;
    public EditText addressCityEdit;
    public EditText addressStateEdit;

    public Button updateSiteBtn;
    public TextView siteTimeZoneTv;
    public ClearTextView siteSceneTv;
    public LinearLayout controlShowLayout;
    public LinearLayout synchronizationSelectLayout;
    public ImageView synchronizationSelectIv;
    public EditText remarkSiteEdit;
    public TextView remarkNumTv;
    public TextView locationTv;
    /**
     * Starts as NoSelect, is replaced by the model's scene in initView, is changed by the picker
     * result or reset by clearData, and is sent unchanged to modifySite.
     */
    public int sceneType = SiteSceneType.NoSelect.getType();

    public String mCachedRemark;
    /**
     * Read without a null check by initView, by the click handler, by the watchers and by
     * isShareRestricted, so it must be set before the activity starts; onModifySuccess sets it
     * back to null.
     */
    public static SiteModel mSiteModel;
    /**
     * Static and set by the caller before launch. It is cleared after a successful modify, so
     * every launch must set it again.
     */
    // The detail page that started this screen and receives the modified site (the R8 holder
    // androidx.activity.result.b_2 that stood here only carried it, in its field b).
    public static SiteDetailInfoActivity mResultLauncher;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_site;
    }

    @Override
    public void initView() {
        // The presenter is attached here because the last steps of initView call it, through
        // loadCountryList.
        mPresenter = new SiteRemarkPresenter();
        mPresenter.attachView(this);
        RelativeLayout titleLayout = findViewById(R.id.modify_site_title);
        TextView title = titleLayout.findViewById(R.id.hi_portal_title_text);
        title.setText(getString(R.string.kOSCVGModifySiteInfo));

        ImageView backBtn = titleLayout.findViewById(R.id.hi_portal_title_left_image);
        backBtn.setOnClickListener(new BackClickListener(this));

        RelativeLayout rootView = findViewById(R.id.root_layout);

        parkNameEt = findViewById(R.id.site_name);
        siteOwnerNameEt = findViewById(R.id.site_owner_name);
        ownerPhoneEdit = findViewById(R.id.site_owner_phone_et);
        ownerPhoneCodeTv = findViewById(R.id.site_owner_phone_tv);
        ownerPhoneIv = findViewById(R.id.site_owner_phone_iv);
        siteOwnerEmailEt = findViewById(R.id.site_owner_email);
        siteLocationEt = findViewById(R.id.site_address);
        addressStreetEdit = findViewById(R.id.site_street);
        addressCityEdit = findViewById(R.id.site_city);
        addressStateEdit = findViewById(R.id.site_state);
        siteTimeZoneTv = findViewById(R.id.time_zone);
        siteSceneTv = findViewById(R.id.site_scene_tv);
        updateSiteBtn = findViewById(R.id.update_site_button);
        controlShowLayout = findViewById(R.id.control_show_layout);
        synchronizationSelectLayout = findViewById(R.id.synchronization_select_layout);
        synchronizationSelectIv = findViewById(R.id.synchronization_select_iv);
        remarkSiteEdit = findViewById(R.id.site_remark);
        remarkNumTv = findViewById(R.id.site_remark_num);
        locationTv = findViewById(R.id.modify_site_location_tv);

        // Each field gets its own watcher. The setText calls further down fire these watchers, so
        // the update button's enabled state is computed as the model values are filled in. The
        // state field has no watcher, and the remark is watched separately by RemarkTextWatcher.
        parkNameEt.addTextChangedListener(new SiteInfoTextWatcher());
        siteOwnerNameEt.addTextChangedListener(new SiteInfoTextWatcher());
        ownerPhoneEdit.addTextChangedListener(new SiteInfoTextWatcher());
        siteOwnerEmailEt.addTextChangedListener(new SiteInfoTextWatcher());
        siteLocationEt.addTextChangedListener(new SiteInfoTextWatcher());
        addressStreetEdit.addTextChangedListener(new SiteInfoTextWatcher());
        addressCityEdit.addTextChangedListener(new SiteInfoTextWatcher());

        synchronizationSelectLayout.setOnClickListener(this);
        ownerPhoneCodeTv.setOnClickListener(this);
        ownerPhoneIv.setOnClickListener(this);
        updateSiteBtn.setOnClickListener(this);
        siteSceneTv.setOnClickListener(this);
        siteSceneTv.setClearDataListener(this);
        locationTv.setOnClickListener(this);

        remarkSiteEdit.addTextChangedListener(new RemarkTextWatcher(this));

        try {
            String phone = mSiteModel.getSiteOwnerPhone();



            if (phone != null) {
                // Phones saved by this screen look like "7-49-1701234": country index, dial code
                // without the plus sign, and number. Three or more pieces select the country by
                // index and show the third piece, so any dashes inside the number split it further
                // and only its first part is shown.
                String[] result = phone.split("-");
                if (result.length > 2) {
                    // A non-numeric first piece throws NumberFormatException. The catch below then
                    // skips the rest of this block, including the fallback country.
                    mSelectPhoneCountry = CountryHelper.findByIndex(Integer.parseInt(result[0]));
                    if (mSelectPhoneCountry != null) {

                        ownerPhoneCodeTv.setText(mSelectPhoneCountry.getValue());
                        ownerPhoneEdit.setText(result[2]);
                    }
                } else if (mSiteModel.getSystemType() == SystemType.HCB_SYSTEM.getValue()) {
                    // HCB 站点的号码为“区号-号码”或仅号码，按区号查找国家
                    if (phone.contains("-")){
                        if (result.length == 2) {
                            // For "49-1701234" the country is found by the value "+49". If no
                            // country matches, the number is still shown and the fallback below
                            // picks a country.
                            mSelectPhoneCountry = CountryHelper.findByValue("+" + result[0]);
                            ownerPhoneEdit.setText(result[1]);
                        }
                    } else {
                        ownerPhoneEdit.setText(phone);
                    }
                }
            }
            // Fallback order: the saved "phone_code_index" preference (−1 means none was stored),
            // then the account's area id. If both are negative the country stays null until
            // onCountryListLoaded picks one.
            if (mSelectPhoneCountry == null) {
                int lastIndex = AccountPrefs.getInstance().getPreferences().getInt("phone_code_index", -1);
                if (lastIndex == -1) {
                    // The stored area id is the default, as the invite page reads the same preference.
                    lastIndex = AccountPrefs.getInstance().getAreaId2();
                }
                if (lastIndex >= 0) {
                    mSelectPhoneCountry = CountryHelper.findByIndexAndCode(lastIndex, false);
                }
            }
            if (mSelectPhoneCountry != null) {
                ownerPhoneCodeTv.setText(mSelectPhoneCountry.getValue());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // 90.00 and 0.0 are the defaults that the map URL treats as "no position"; a site stored
        // with exactly those values is sent to the map page as empty coordinates.
        latitude = mSiteModel.getLatitude();
        longitude = mSiteModel.getLongitude();
        siteLocationEt.setText(mSiteModel.getLocation());
        addressStreetEdit.setText(mSiteModel.getSiteStreet());
        siteOwnerEmailEt.setText(mSiteModel.getSiteOwnerEmail());
        siteOwnerNameEt.setText(mSiteModel.getSiteOwnerName());
        parkNameEt.setText(mSiteModel.getSiteName());
        Editable siteNameEditable = parkNameEt.getText();
        // Places the cursor after the last character of the filled-in name.
        if (siteNameEditable != null) parkNameEt.setSelection(siteNameEditable.length());
        addressCityEdit.setText(mSiteModel.getSiteCity());
        addressStateEdit.setText(mSiteModel.getSiteState());
        isTimeSyncSelect = mSiteModel.isTimeSync();
        synchronizationSelectIv.setSelected(isTimeSyncSelect);
        sceneType = mSiteModel.getSiteScene();
        // NoSelect leaves the scene view showing nothing.
        if (sceneType != SiteSceneType.NoSelect.getType()) {
            siteSceneTv.setText(SiteSceneType.getNameByType(sceneType));
        }
        controlShowLayout.setVisibility(isShareRestricted() ? View.GONE : View.VISIBLE);

        // HCB time zones arrive asynchronously through TimeZoneCallback. For other systems a
        // digits-only string is an index, so "8" is shown as TIME_ZONE_INDEX.getDescription(8);
        // any other text is shown as it is.
        String timeZone = mSiteModel.getTimeZone();
        // HCB 站点的时区数据源不同
        if (mSiteModel.getSystemType() == SystemType.HCB_SYSTEM.getValue()) {
            HCBTimeZoneManager.INSTANCE.getTimeZone(new TimeZoneCallback(this, timeZone, 1));
        } else {
            if (!TextUtils.isEmpty(timeZone) && TextUtils.isDigitsOnly(timeZone)) {
                int timeZoneIndex = Integer.parseInt(timeZone);
                timeZone = TIME_ZONE_INDEX.getDescription(timeZoneIndex);
            }
            siteTimeZoneTv.setText(timeZone);
        }

        remarkSiteEdit.setText(mSiteModel.getSiteRemark());
        // The result arrives in onCountryListLoaded, which only fills in a country when none was
        // found above.
        mPresenter.loadCountryList();

        // 低于 API 26 时隐藏位置选择入口
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            locationTv.setVisibility(View.GONE);
        } else {
            locationTv.setVisibility(View.VISIBLE);
        }

        //arcshare 需要置灰站点名称输入框,并显示 hint，为灰显站点名称
        if (isFromArcShare()) {
            parkNameEt.setEnabled(false);
            parkNameEt.setMaxLines(1);
            parkNameEt.setEllipsize(TextUtils.TruncateAt.END);
            parkNameEt.setText("");
            parkNameEt.setHint(mSiteModel.getSiteName());
        }
    }

    /**
     * 分享站点的信息变更是否受限，受限时隐藏控制布局
     */
    public static boolean isShareRestricted() {
        return mSiteModel.getDelegateState() != 2 || mSiteModel.getShareModel() == ShareModelEnum.PEER_SHARE.getValue()
                || mSiteModel.getShareModel() == ShareModelEnum.NON_PEER_SHARE.getValue()
                && TextUtils.isEmpty(mSiteModel.getHcShareAdminAccount());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 350 is the scene picker started in refresh. A missing extra keeps the current
        // scene.
        if (requestCode == 350 && resultCode == Activity.RESULT_OK && data != null) {
            sceneType = data.getIntExtra("site_scene_select", sceneType);
            SiteSceneType siteSceneType = SiteSceneType.getByType(sceneType);
            siteSceneTv.setText(siteSceneType.getName());
        }
        // 102 is the map page opened from the location link. An empty or unparsable GPS_INFO
        // leaves the form as it is. A parsed result replaces the coordinates and the four address
        // fields, and those setText calls fire the field watchers.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK && data != null) {
            String json = data.getStringExtra("GPS_INFO");
            if (!TextUtils.isEmpty(json)) {
                H5GpsInfoModel h5GpsInfo = JsonUtils.fromJson(json, H5GpsInfoModel.class);
                if (h5GpsInfo != null) {
                    this.longitude = h5GpsInfo.getLng();
                    this.latitude = h5GpsInfo.getLat();
                    addressStreetEdit.setText(h5GpsInfo.getStreet());
                    siteLocationEt.setText(h5GpsInfo.getAddress());
                    addressCityEdit.setText(h5GpsInfo.getCity());
                    addressStateEdit.setText(h5GpsInfo.getProvince());
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // The dialog opens only when the code currently shown maps to a known country; otherwise
        // the tap does nothing.
        if (view == ownerPhoneCodeTv || view == ownerPhoneIv) {
            Country country = CountryHelper.findByValue(ownerPhoneCodeTv.getText().toString());
            if (country != null) {
                // The current dialog takes no mode argument (the 2 that stood here): a pick that is not
                // manual only reports the country and leaves the account's area alone.
                final AreaSelectDialog areaSelectDialog = new AreaSelectDialog(country.getAreaId());
                areaSelectDialog.setSelectListener(new AreaSelectCallback(this));
                areaSelectDialog.show(getSupportFragmentManager());
            }
        } else if (view == updateSiteBtn) {
            FlurryReporter.logEvent(FlurryAnalysisEnum.SITE_REMARK_FUNCTION);
            String siteOwnerEmail = siteOwnerEmailEt.getText().toString();
            // The email is optional, but a non-empty one must be valid; an invalid one shows an
            // error and nothing is sent.
            if (!TextUtils.isEmpty(siteOwnerEmail) && !StringUtils.isEmail(siteOwnerEmail)) {
                showSweetError(getString(R.string.kOSCVGInvalidEmail));
                return;
            }

            String parkName = isFromArcShare() ? mSiteModel.getSiteName() : parkNameEt.getText().toString();
            String siteOwnerName = siteOwnerNameEt.getText().toString();
            String siteLocation = siteLocationEt.getText().toString();
            String ownerPhoneNumber = ownerPhoneEdit.getText().toString();
            String siteOwnerPhone = "";
            // Builds the same "index-code-number" form that initView parses. Example: index 7,
            // value "+49", number "1701234" gives "7-49-1701234". substring(1) drops the value's
            // leading character. An empty number, or no country, sends an empty phone.
            if (mSelectPhoneCountry != null && !TextUtils.isEmpty(ownerPhoneNumber)) {
                siteOwnerPhone = mSelectPhoneCountry.getIndex() + "-" + mSelectPhoneCountry.getValue()
                        .substring(1) + "-" + ownerPhoneNumber;
            }
            String street = addressStreetEdit.getText().toString();
            String city = addressCityEdit.getText().toString();
            String state = addressStateEdit.getText().toString();
            String remark = remarkSiteEdit.getText().toString();
            // HCB 站点未委托时，站长邮箱、姓名和电话保持原值
            if (mSiteModel.getSystemType() == SystemType.HCB_SYSTEM.getValue() && mSiteModel.getDelegateState() != 2) {
                siteOwnerEmail = mSiteModel.getSiteOwnerEmail();
                siteOwnerName = mSiteModel.getSiteOwnerName();
                siteOwnerPhone = mSiteModel.getSiteOwnerPhone();
            }
            // The outcome comes back through onModifySuccess or onError.
            mPresenter.modifySite(mSiteModel.getSystemType(), mSiteModel.getId(), siteLocation,
                    parkName, siteOwnerEmail, siteOwnerName, siteOwnerPhone, isTimeSyncSelect, street, city, state, sceneType, remark, longitude, latitude);
            // The repository flag is set as soon as the request is sent, before the result is
            // known.
            RepositoryManager.getInstance().setIsUpdateSite(true);
        } else if (view == synchronizationSelectLayout) {
            // Only the local flag changes; it is sent with the next update.
            isTimeSyncSelect = !isTimeSyncSelect;
            synchronizationSelectIv.setSelected(isTimeSyncSelect);
        } else if (view == locationTv) {
            String language = DimenUtils.getLanguage();
            String street = addressStreetEdit.getText().toString();
            String address = siteLocationEt.getText().toString();
            String city = addressCityEdit.getText().toString();
            String province = addressStateEdit.getText().toString();
            // The "no position" defaults become empty parameters so the map page gets no
            // coordinates. Text fields are URI-encoded, while the coordinates and the language are
            // appended as they are.
            String mLatitude = (latitude == 90.00) ? "" : String.valueOf(latitude);
            String mLongitude = (longitude == 0.0) ? "" : String.valueOf(longitude);

            StringBuilder url = new StringBuilder();
            url.append(AppHelpers.INSTANCE.getSiteMapUrl());
            url.append("?lat=").append(mLatitude);
            url.append("&lng=").append(mLongitude);
            url.append("&lan=").append(language);
            url.append("&street=").append(Uri.encode(street));
            url.append("&address=").append(Uri.encode(address));
            url.append("&city=").append(Uri.encode(city));
            url.append("&province=").append(Uri.encode(province));


            Intent intent = new Intent(this, SiteGpsMapWebViewActivity.class);
            // Request code 102 ties the map result to the GPS branch of onActivityResult.
            SiteHelper.INSTANCE.openGpsMap(this, intent, url.toString(), 102, null);
        }
    }

    /**
     * Default true only until initView copies the model's flag.
     */
    public boolean isTimeSyncSelect = true;
    public Double longitude = 0.0;
    public Double latitude = 90.00;

    /**
     * Null until found from the saved phone, the preferences or the loaded country list; the phone
     * is only composed while it is non-null.
     */
    public Country mSelectPhoneCountry = null;

    /**
     * A country already chosen is kept. Otherwise the first entry is used, so the list must not be
     * empty. The code text is only written when it is still blank.
     */
    @Override
    public void onCountryListLoaded(List<Country> countryList) {
        if (mSelectPhoneCountry != null) {
            return;
        }
        mSelectPhoneCountry = countryList.get(0);
        if (TextUtils.isEmpty(ownerPhoneCodeTv.getText().toString())) {
            ownerPhoneCodeTv.setText(mSelectPhoneCountry.getValue());
        }
    }

    /**
     * The activity finishes first, then the returned site is pushed into the waiting detail
     * screen. Clearing both static fields means the next launch must set them again.
     */
    @Override
    public void onModifySuccess(SiteModel siteModel) {
        showSuccess(getString(R.string.kOSCVGModifySuccess));
        finish();
        if (mResultLauncher != null) {
            SiteDetailInfoActivity siteDetailInfoActivity = mResultLauncher;
            siteDetailInfoActivity.setSiteModel(siteModel);
            siteDetailInfoActivity.setResultChanged(true);
            siteDetailInfoActivity.showSiteDetail(siteModel);
        }
        mResultLauncher = null;
        mSiteModel = null;
        EntryHelper.getNativeToFlutterChannelFunction().refreshSiteDetail(null);
    }

    @Override
    public void onError(ErrorInfo error) {
        showError(error);
    }

    /**
     * Called when the scene view is cleared, so the next update sends NoSelect.
     */
    @Override
    public void clearData() {
        sceneType = SiteSceneType.NoSelect.getType();
    }

    /**
     * Opens the scene picker with the current scene preselected; request code 350 matches the
     * scene branch of onActivityResult.
     */
    @Override
    public void refresh() {
        Intent intent = new Intent(this, SiteSceneSelectActivity.class);
        intent.putExtra("site_scene_select", sceneType);
        startActivityForResult(intent, 350);
    }

    /**
     * Enables the update button. The site name is always required. The owner name is also required
     * when the site is delegated, is not a peer share and is not share-restricted. Since
     * !isShareRestricted already implies the first two conditions, the owner name is required
     * exactly when the control layout is shown.
     */
    public final class SiteInfoTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String parkName = isFromArcShare() ? mSiteModel.getSiteName() : parkNameEt.getText().toString();
            String siteOwnerName = siteOwnerNameEt.getText().toString();
            boolean emptyData;
            if (mSiteModel.getDelegateState() == 2 && mSiteModel.getShareModel() != ShareModelEnum.PEER_SHARE.getValue() && !isShareRestricted()) {
                // 需要判空站点名称和站长名称
                emptyData = TextUtils.isEmpty(parkName) || TextUtils.isEmpty(siteOwnerName);
            } else {
                emptyData = TextUtils.isEmpty(parkName);
            }
            updateSiteBtn.setEnabled(!emptyData);
        }
    }

    /**
     * Null-safe, so it returns false once onModifySuccess has cleared the model.
     */
    private boolean isFromArcShare() {
        return mSiteModel != null && mSiteModel.isFromArcShare();
    }
}
