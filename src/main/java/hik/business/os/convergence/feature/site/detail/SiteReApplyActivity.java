/*
 * Shows a site's details with an action to request host permission again. initView takes the site
 * from the store by id or parses it from a JSON extra, then fills the title bar and detail fields.
 * Only when a site was found does it attach click handling. onClick sends the reapply button to a
 * confirmation dialog, back to finish, the more icon to a drop-down menu and the manager row to a
 * Flutter page that lists managers. The static helpers take the activity and act on its site
 * through the presenter, the repository flag and analytics, so they rely on initView having set
 * site.
 */
package hik.business.os.convergence.feature.site.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.xujiaji.happybubble.Auto;
import com.xujiaji.happybubble.BubbleDialog;

import ezpm.util6.GsonUtils;
import ezpm.activityresult.ServiceCallback;
import ezpm.dialog10.DialogBuilder;
import ezpm.dismiss.DismissListener;
import app.navigation.EntryProvider;
import app.helpers.CommonHelpers;
import app.site.transfer.ui.MenuItem2;
import app.ui.manualadd.MultiCallback;
import app.ui.BasePresenter2;
import ezpm.presenter.SiteReApplyPresenter;
import ezpm.sitedetail2.VoidCallback;
import ezpm.strings.StringUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.component.widget.droppopmenu.DropPopMenu;
import hik.business.os.convergence.feature.account.login.model.InstallerEntity;
import hik.business.os.convergence.feature.account.login.server.LoginServer;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.business.os.convergence.model.repository.SiteDataManager;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CommonUtils2;

@Route(path = "/site/reapply")
public class SiteReApplyActivity extends BaseMvpActivity<SiteReApplyPresenter> implements View.OnClickListener, ServiceCallback {

    /**
     * Each view field is assigned only inside initView's site branch; onClick matches the clicked
     * view against these fields by identity.
     */
    public LoadingButton reapplyButton;
    public LinearLayout managerLayout;
    public static final int UNSET = 0;
    /**
     * Stays null when neither extra yields a site or the JSON cannot be parsed; in that case no
     * views are bound and no click listeners are attached.
     */
    public SiteModel site;
    public TextView hostPermissionText;
    public TextView titleText;
    public ImageView backImage;
    public ImageView moreImage;
    public DropPopMenu moreMenu;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_apply_layout;
    }

    @Override
    public final void initView() {
        // A new presenter is created and attached each time initView runs, so getPresenter and the
        // static helpers use the instance from the latest call.
        mPresenter = new SiteReApplyPresenter();
        mPresenter.attachView(this);
        // A SITE_ID extra takes precedence, and the JSON extra is read only when that extra is
        // absent.
        String siteId = getIntent().getStringExtra("SITE_ID");
        if (null != siteId) {
            site = SiteDataManager.INSTANCE.get(siteId);
        } else {
            // These checks cover a missing key, a null extras bundle and a key mapped to null, so
            // toString below always has an object to call.
            if (getIntent().hasExtra("UNIVERSAL_EXTRA_PARAMS_STR") && getIntent().getExtras() != null && getIntent().getExtras().get("UNIVERSAL_EXTRA_PARAMS_STR") != null) {
                String paramsJson = Objects.requireNonNull(getIntent().getExtras().get("UNIVERSAL_EXTRA_PARAMS_STR")).toString();
                try {
                    JSONObject jsonObject = new JSONObject(paramsJson);
                    // optString returns the text of the "site" value, and Gson maps that text onto
                    // SiteModel.
                    String siteJson = jsonObject.optString("site");
                    site = GsonUtils.GSON.fromJson(siteJson, SiteModel.class);
                } catch (JSONException e) {
                    // Malformed JSON ends initView here with site still null, so the screen keeps
                    // its layout defaults and no listeners are set.
                    return;
                }
            }
        }
        if (site != null) {
            RelativeLayout titleBar = findViewById(R.id.title_bar);
            titleText = titleBar.findViewById(R.id.hi_portal_title_text);
            View titleLayout = titleBar.findViewById(R.id.hi_portal_title_layout);
            titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            titleText.setTextColor(getResources().getColor(R.color.common_black));
            titleText.setText(site.getSiteName());
            backImage = titleBar.findViewById(R.id.hi_portal_title_left_image);
            backImage.setImageResource(R.drawable.ic_icon_nav_back_n);
            backImage.setOnClickListener(this);
            moreImage = titleBar.findViewById(R.id.hi_portal_title_right_image);
            moreImage.setImageResource(R.drawable.ic_common_more_nor);
            // The idle icon is dimmed; onClick raises it to full opacity and switches the icon
            // while the menu is open.
            moreImage.setAlpha(0.6986f);
            moreImage.setVisibility(View.VISIBLE);
            moreImage.setOnClickListener(this);
            managerLayout = findViewById(R.id.site_manager_layout);
            managerLayout.setOnClickListener(this);
            TextView siteNameText = findViewById(R.id.site_name_tv);
            TextView siteIdText = findViewById(R.id.site_id_tv);
            TextView ownerText = findViewById(R.id.site_owner_tv);
            TextView phoneText = findViewById(R.id.phone_tv);
            TextView addrText = findViewById(R.id.address_tv);
            siteNameText.setText(site.getSiteName());
            siteIdText.setText(site.getGroupId());
            // A null or empty owner name shows "--", as the phone and address fields below also
            // do.
            ownerText.setText(TextUtils.isEmpty(site.getSiteOwnerName()) ? "--" : site.getSiteOwnerName());
            if (TextUtils.isEmpty(site.getSiteOwnerPhone())) {
                phoneText.setText("--");
            } else {
                // A non-empty phone is shown as the two parts from the StringUtils helpers, joined
                // by one space.
                CommonHelpers.setConcatText(ezpm.util6.StringUtils.getMiddle(site.getSiteOwnerPhone()), " ", ezpm.util6.StringUtils.getSuffix(site.getSiteOwnerPhone()), phoneText);
            }
            TextView managerText = findViewById(R.id.manager_tv);
            List<SiteModel.InstallerManager> managers = site.getInstallerManagers();
            StringBuilder managerList = new StringBuilder();
            // The name rule is last name alone, first name alone, joined names, or "--" when both
            // are empty. Entries are separated by ", ", so managers ("", "") and ("", "Kim")
            // display as "--, Kim".
            for (int i = 0; i < managers.size(); i++) {
                SiteModel.InstallerManager installerManager = managers.get(i);
                String firstName = installerManager.getInstallerFirstName();
                String lastName = installerManager.getInstallerLastName();
                String manager;
                if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
                    manager = "--";
                } else if (TextUtils.isEmpty(firstName)) {
                    manager = lastName;
                } else if (TextUtils.isEmpty(lastName)) {
                    manager = firstName;
                } else {
                    manager = StringUtils.joinNames(firstName, " ", lastName);
                }
                if (i > 0) {
                    managerList.append(", ");
                }
                managerList.append(manager);
            }
            managerText.setText(managerList);
            if (TextUtils.isEmpty(site.getSiteStreetAddress())) {
                addrText.setText("--");
            } else {
                addrText.setText(site.getSiteStreetAddress());
            }
            hostPermissionText = findViewById(R.id.site_re_apply_host_permission_tv);
            reapplyButton = findViewById(R.id.site_re_apply_again_btn);
            reapplyButton.setOnClickListener(this);
            // Every message starts with the same first line and a newline. Delegate state 3 and
            // state 4 each pick their own second line, and any other state gets the default
            // request line.
            String hostPermissionDescribeTextBuilder = getString(R.string.kOSCVGNoVelraVio) + "\n";
            if (site.getDelegateState() == 3) {
                hostPermissionText.setText(hostPermissionDescribeTextBuilder + getString(R.string.kOSCVGHostCancelledAndRequest));
            } else if (site.getDelegateState() == 4) {
                hostPermissionText.setText(hostPermissionDescribeTextBuilder + getString(R.string.kOSCVGRequestedHostPermissionAndReRequest));
            } else {
                hostPermissionText.setText(hostPermissionDescribeTextBuilder + getString(R.string.kOSCVGRequestHostPermissionAndRequest));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The first three branches compare the clicked view against the fields bound in initView;
        // the last matches the manager layout. A click on any other view does nothing.
        if (v == reapplyButton) {
            showRequestHostDialog();
        } else if (v == backImage) {
            finish();
        } else if (v == moreImage) {
            ArrayList<MenuItem2> itemList = new ArrayList<>();
            // The request item, with id 1, is always listed. The delete item, id 2, is added only
            // when the installer holds permission "3" or "7" and the site id is not "none",
            // ignoring case.
            itemList.add(new MenuItem2(R.drawable.apply_for_hosting_rights, 1, getString(R.string.kOSCVGRequestHostPermission)));
            LoginServer loginServer = LoginServer.getInstance();
            InstallerEntity installerEntity = loginServer.getInstallerEntity();
            // With no installer entity, the menu offers only the request item.
            if (null != installerEntity) {
                List<String> permissions = installerEntity.getPermissions();
                if (permissions.contains("3") || permissions.contains("7")) {
                    if (!site.getId().equalsIgnoreCase("none")){
                        itemList.add(new MenuItem2(R.drawable.delete, 2, getString(R.string.kOSCVGDeleteSite)));
                    }
                }
            }
            moreMenu = new DropPopMenu(this);
            moreMenu.setMenuItems(itemList);
            // The flag and the callback are set directly on the menu before show.
            moreMenu.initialized = true;
            moreMenu.callback = new MultiCallback(this, 8);
            moreMenu.setPosition(BubbleDialog.Position.BOTTOM)
                    .autoPosition(Auto.UP_AND_DOWN)
                    .setClickedView(v)
                    .setTransParentBackground()
                    .show();
            // The icon is switched to its selected look while the menu is up; the dismiss listener
            // is attached after show.
            moreImage.setImageResource(R.drawable.ic_common_more_sel);
            moreImage.setAlpha(1f);
            moreMenu.setOnDismissListener(new DismissListener(this, 1));
        } else if (v == managerLayout) {
            // Builds one map per manager with the keys name, email, phone and photo, all in a list
            // under "managers" for the Flutter page. The name follows the same rule as the list
            // built in initView.
            HashMap<String, Object> params = new HashMap<>();
            List<HashMap<String, String>> temp = new ArrayList<>();
            List<SiteModel.InstallerManager> managers = site.getInstallerManagers();
            for (int i = 0; i < managers.size(); i++) {
                SiteModel.InstallerManager installerManager = managers.get(i);
                String firstName = installerManager.getInstallerFirstName();
                String lastName = installerManager.getInstallerLastName();
                String manager;
                if (TextUtils.isEmpty(firstName) && TextUtils.isEmpty(lastName)) {
                    manager = "--";
                } else if (TextUtils.isEmpty(firstName)) {
                    manager = lastName;
                } else if (TextUtils.isEmpty(lastName)) {
                    manager = firstName;
                } else {
                    manager = StringUtils.joinNames(firstName, " ", lastName);
                }
                HashMap tempMap = CommonUtils2.singletonMap("name", manager);
                tempMap.put("email", installerManager.getInstallerEmail());
                tempMap.put("phone", installerManager.getInstallerPhone());
                tempMap.put("photo", installerManager.getInstallerAvatarUrl());
                temp.add(tempMap);
            }
            params.put("managers", temp);
            EntryProvider.getFrameEntry().openFlutterPage(SiteReApplyActivity.this, "site_manager_list_page", params);
        }
    }

    /**
     * Asks the user to confirm the host-permission request. The OK action goes to a VoidCallback
     * bound to this activity, the dialog can be cancelled, and it is shown with an empty tag.
     */
    public final void showRequestHostDialog() {
        DialogBuilder builder = new DialogBuilder();
        builder.mode = 1;
        builder.variant = 0;
        builder.title = (this.getString(R.string.kOSCVGSureRequestHostPermission));
        builder.button = (this.getString(R.string.kOSCVGOK));
        builder.positiveListener = (new VoidCallback(this));
        builder.cancelable = true;
        DialogFragment dialog = builder.buildPrompt();
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        Objects.requireNonNull(fragmentManager);
        dialog.show(fragmentManager, "");
    }

    /**
     * Requires a non-null site, because its id is read without a check.
     */
    public static void loadSiteDetail(SiteReApplyActivity activity) {
        activity.mPresenter.requestSiteDetail(activity.site.getId());
    }

    /**
     * Does nothing when no site is loaded. Otherwise it asks the presenter to update the site's
     * group, sets the repository's update flag, and then triggers the site-list refresh.
     */
    public static void refreshSiteGroup(SiteReApplyActivity activity) {
        if (null == activity.site) {
            return;
        }
        activity.mPresenter.updateSiteGroup(activity.site.getGroupId());
        RepositoryManager.getInstance().setIsUpdateSite(true);
        // refreshData in the old entry: the site-list refresh, as this screen's delete step sends.
        EntryProvider.getNativeToFlutterEntry().refreshSiteList();
    }

    public static void reportFlurryState(SiteReApplyActivity activity, FlurryAnalysisEnum type) {
        HashMap eventParams = new HashMap<>();
        // Requires a non-null site and transfer state, since a switch on a null string throws. "0"
        // logs CREATED, "1" or "2" logs TRANSFERRING, and "3" logs HOSTED when the delegate state
        // is 2 and HOSTING otherwise. Any other value logs nothing.
        switch (activity.site.getSiteTransferState()) {
            case "0":
                eventParams.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.CREATED);
                FlurryReporter.logEnumEvent(type, eventParams);
                break;
            case "1":
            case "2":
                eventParams.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.TRANSFERRING);
                FlurryReporter.logEnumEvent(type, eventParams);
                break;
            case "3":
                if (activity.site.getDelegateState() == 2) {
                    eventParams.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.HOSTED);
                } else {
                    eventParams.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.HOSTING);
                }
                FlurryReporter.logEnumEvent(type, eventParams);
                break;
        }
    }

    /**
     * Gives callers outside the class access to the presenter held in the protected base field.
     */
    public static BasePresenter2 getPresenter(SiteReApplyActivity activity) {
        return activity.mPresenter;
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }
}
