/*
 * Screen where a site owner picks the devices and the validity period for one kind of shared
 * permission. start stores the model and the result listener in static fields and then launches
 * the activity, so init reads them from there rather than from the Intent. init finds the views,
 * loads data from the model, sets the title from the permission type, prepares the validity popup
 * and wires the clicks, in that order. Confirming writes the adapter's selected devices and the
 * chosen validity back into the same model, hands it to the listener and closes the screen.
 */
package hik.business.os.convergence.site.permission;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.event.rule.model.PermissionValidityType;
import hik.business.os.convergence.site.invition.InvitationContract;
import hik.business.os.convergence.site.invition.model.SelectableDeviceModel;
import hik.business.os.convergence.site.invition.model.SiteSelectablePermissionModel;
import hik.business.os.convergence.utils.DebouncedClickListener;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.ScreenUtils;
import hik.business.os.convergence.widget.OptionPopupWindow;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <P>Title: InvitationSiteOwnerApplyPermissionActivity </P>
 * <P>Description: 业主申请分享权限设置页面</P>
 */
public class InvitationSiteOwnerApplyPermissionActivity extends BaseMvpActivity {

    /**
     * 有效期选择弹出框
     */
    private OptionPopupWindow validityPopup;

    /**
     * Set by start and read in initData and on confirm; onDestroy clears only the listener, so
     * this keeps its last value until start sets a new one.
     */
    private static SiteSelectablePermissionModel permissionModel;
    private static InvitationContract.PermissionSelectListener permissionCallback;
    /**
     * 权限类型 2 设备配置，3 预览，5 回放
     */
    private int permissionType = 2;

    /**
     * 显示有效期
     */
    private TextView validityText;

    /**
     * 当前勾选的设备
     */
    private List<SelectableDeviceModel> selectedDevices = new ArrayList<>();
    private ListView channelList;
    /**
     * 确定按钮
     */
    private Button okButton;
    /**
     * Kept only when no model was passed; otherwise initData replaces it with the model's
     * validity.
     */
    private PermissionValidityType validityType = PermissionValidityType.FOR_EVER;
    private DeviceAdapter deviceAdapter;
    private RelativeLayout rootLayout;

    /**
     * Must be used instead of a plain startActivity, since the static fields it sets are what
     * initData and the confirm button read; a second call overwrites both for any screen still
     * open.
     */
    public static void start(Context context, SiteSelectablePermissionModel model, InvitationContract.PermissionSelectListener l) {
        permissionModel = model;
        permissionCallback = l;
        Intent intent = new Intent(context, InvitationSiteOwnerApplyPermissionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.invitation_site_owner_apply_permission_activity;
    }

    @Override
    public void init() {
        validityText = findViewById(R.id.typeTv);
        okButton = findViewById(R.id.ok_btn);
        channelList = findViewById(R.id.channel_list);
        rootLayout = findViewById(R.id.root_layout);
        // initData runs first because it sets permissionType, which the title and popup setup
        // read, and it creates deviceAdapter, which the confirm click uses; validityText is found
        // before it because initData writes to it.
        initData();
        initTitleBar();
        initValidityPopup();
        bindClickListeners();
    }

    private void initValidityPopup() {
        validityPopup = new OptionPopupWindow<>(this, new OptionPopupWindow.OnItemSelectListener() {
            @Override
            public void onSelect(int index) {
                // The options are the enum values in declaration order, so a list index maps
                // straight to values()[index]; an index past the end is ignored and the current
                // choice stays.
                if (index >= PermissionValidityType.values().length) {
                    return;
                }
                setValidityType(PermissionValidityType.values()[index]);
            }
        }, getString(R.string.kOSCVGPermissionValidity), Arrays.asList(PermissionValidityType.values()));
        // Only types 2, 3 and 5 preselect the current validity here; any other type leaves the
        // popup's selection as constructed.
        switch (permissionType) {
            case 2:
            case 3:
            case 5:
                validityPopup.setSelectedIndex(PermissionValidityType.getIndex(validityType.getType()));
                break;

            default:
                break;
        }
    }

    /**
     * Keeps the field and the label in step; both the popup selection and initData go through
     * here.
     */
    private void setValidityType(PermissionValidityType permission) {
        this.validityType = permission;
        validityText.setText(permission.getName());
    }

    private void bindClickListeners() {
        validityText.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                DensityUtils.hideKeyboard(v);
                // Re-syncs the highlighted option with the current validity before each show, so
                // it matches the label even after an earlier opening was dismissed.
                validityPopup.setSelectedIndex(PermissionValidityType.getIndex(validityType.getType()));
                // Offsetting by the navigation bar height lifts the bottom-anchored popup above
                // that bar; without a bar the offset is 0.
                if (ScreenUtils.hasNavigationBar(InvitationSiteOwnerApplyPermissionActivity.this)) {
                    validityPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeight(InvitationSiteOwnerApplyPermissionActivity.this));
                } else {
                    validityPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
                }
            }
        });

        okButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {

                // The selection is read from the adapter rather than from the selectedDevices
                // field it was given at creation.
                List<SelectableDeviceModel> selectedDevices = deviceAdapter.getSelectedDevices();

                // With no listener, nothing is written to the model and the screen just closes.
                if (permissionCallback != null) {
                    permissionModel.setSelectableDeviceModels(selectedDevices);
                    permissionModel.setPermissionValidityType(validityType);
                    permissionCallback.onPermissionSelected(permissionModel);
                }
                finish();
            }
        });
    }

    private void initData() {
        // Without a model, permissionType stays 2, validity stays FOR_EVER and the validity label
        // is not set here.
        if (permissionModel != null) {
            permissionType = permissionModel.getPermissionType();
            List<SelectableDeviceModel> deviceModels = DensityUtils.copyList(permissionModel.getSelectableDeviceModels());
            // Only a non-empty device list replaces the current selection; null or empty leaves
            // selectedDevices empty.
            if (deviceModels != null && !deviceModels.isEmpty()) {
                selectedDevices.clear();
                selectedDevices.addAll(deviceModels);
            }
            validityType = permissionModel.getPermissionValidityType();
            setValidityType(validityType);
        }
        deviceAdapter = new DeviceAdapter(this, selectedDevices);
        channelList.setAdapter(deviceAdapter);
    }

    private void initTitleBar() {
        // 标题栏
        RelativeLayout titleBar = findViewById(R.id.title_bar);
        // Brought to front so the title bar draws above its sibling views in the parent layout.
        titleBar.bringToFront();

        int title = 0;

        switch (permissionType) {
            case 3:
                title = R.string.kOSCVGDevicePreviewPermission;
                break;
            case 5:
                title = R.string.kOSCVGDevicePlaybackPermission;
                break;
            case 2:
                title = R.string.kOSCVGDeviceConfigPermission;
                break;
            default:
                break;
        }
        TextView titleTextView = titleBar.findViewById(R.id.hi_portal_title_text);
        titleTextView.setText(title);

        ImageView backButton = titleBar.findViewById(R.id.hi_portal_title_left_image);
        // The back button shows a close icon and finishes without calling the listener, so the
        // model is left unchanged.
        backButton.setImageResource(R.drawable.ic_icon_nav_close_n);

        backButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the static listener means a later screen opened without start has no caller to
        // notify.
        permissionCallback = null;
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }
}
