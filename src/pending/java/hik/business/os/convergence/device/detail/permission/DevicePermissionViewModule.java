/*
 * Builds and maintains three permission rows (configuration, live preview and playback) for one
 * device on its detail screen, and lets the user apply for or release each permission from a
 * bottom popup menu. Each row's initial text, icon and menu options come from the device model's
 * permission record and the server time; time-limited permissions start a countdown in the shared
 * DeviceIpResolver, whose tick events are fed back through onCountDownTick. A row click records
 * the chosen type in currentPermissionType, which the popup's Apply and Release actions and
 * releasePermission later read. A release goes through a confirmation dialog and an asynchronous
 * request, then updates the row and clears the permission on the model.
 */
package hik.business.os.convergence.device.detail.permission;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.bean.DevicePermission;
import hik.business.os.convergence.bean.eventbus.DevicePermissionCountDownTime;
import hik.business.os.convergence.common.ConvergenceManager;
import hik.business.os.convergence.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.device.permission.InvitationDeviceExistPermissionActivity;
import hik.business.os.convergence.device.permission.contract.DevicePermissionType;
import hik.business.os.convergence.error.ErrorInfoConverter;
import hik.business.os.convergence.event.rule.model.PermissionValidityType;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.site.manager.DeviceIpResolver;
import hik.business.os.convergence.utils.DateUtils;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.DeviceCategoryUtils;
import hik.business.os.convergence.utils.DebouncedClickListener;
import hik.business.os.convergence.utils.ScreenUtils;
import hik.business.os.convergence.widget.OptionPopupWindow;
import hik.business.os.convergence.widget.dialog.CommonDialog2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DevicePermissionViewModule {
    /**
     * Source of the three permission records; its permissions are cleared locally when a release
     * succeeds or a countdown reaches zero.
     */
    private SiteDeviceModel deviceModel;
    /**
     * Host activity; used as the Context for views, strings and dialogs, and for the loading,
     * error and released-permission callbacks.
     */
    private DeviceDetailActivity deviceDetailActivity;

    // 预览主码流权限
    private TextView previewStatusView;
    /**
     * Icon that opens the menu; its background switches to the apply drawable whenever the row
     * shows no permission.
     */
    private ImageView previewApplyIcon;
    private View previewPermissionView;
    // 回放权限
    private TextView playbackStatusView;
    private ImageView playbackApplyIcon;
    private View playbackPermissionView;
    // 配置权限
    private TextView configStatusView;
    private ImageView configApplyIcon;
    private View configPermissionView;

    /**
     * Anchor for the popup; looked up from the activity's root_layout before any row can be
     * clicked.
     */
    private LinearLayout rootLayout;
    /**
     * One popup reused for all three rows; its item list is replaced on every open, so item
     * indexes only mean something against the list last set.
     */
    private OptionPopupWindow<ApplyPermissionType> permissionPopup;
    /**
     * Permission type of the last clicked row, set in showPermissionMenu before the popup opens;
     * the popup's Apply and Release actions and releasePermission all read it, so it must be set
     * first.
     */
    private DevicePermissionType currentPermissionType;
    /**
     * Validity type of the last row that opened the popup (not the direct apply path); passed on
     * when Apply is picked from the popup.
     */
    private PermissionValidityType selectedValidityType;

    /**
     * Callback handed to InvitationDeviceExistPermissionActivity; the result it receives is not
     * used to refresh the rows here.
     */
    private InvitationDeviceExistPermissionActivity.PermissionResultCallback applyResultListener = new InvitationDeviceExistPermissionActivity.PermissionResultCallback() {
        @Override
        public void onResult(boolean isSuccess, DevicePermissionType type, boolean isApply, PermissionValidityType validityType) {
        }
    };

    /**
     * The popup is built before the rows so it exists before any click; the rows are added to
     * contentLayout in the order configuration, preview, playback, which sets their order on
     * screen.
     */
    public DevicePermissionViewModule(DeviceDetailActivity activity, LinearLayout contentLayout, SiteDeviceModel deviceModel) {
        this.deviceModel = deviceModel;
        this.deviceDetailActivity = activity;
        rootLayout = deviceDetailActivity.findViewById(R.id.root_layout);
        initPermissionPopup();
        configPermissionView = createConfigView(activity);
        contentLayout.addView(configPermissionView);
        previewPermissionView = createPreviewView(activity);
        contentLayout.addView(previewPermissionView);
        playbackPermissionView = createPlaybackView(activity);
        contentLayout.addView(playbackPermissionView);
    }

    private void initPermissionPopup() {
        permissionPopup = new OptionPopupWindow<>(deviceDetailActivity,
                new OptionPopupWindow.OnItemSelectListener() {
                    @Override
                    public void onSelect(int index) {
                        // Bounds check against the enum size only; the actual item comes from the
                        // popup's current list, so when only Release is listed, index 0 is
                        // Release, not the enum's first constant.
                        if (index >= ApplyPermissionType.values().length ) return;

                        ApplyPermissionType type = permissionPopup.getItem(index);
                        if (type != null) {
                            // Picking Apply opens the apply screen for the current row with true
                            // as the fifth argument, where the direct no-permission path in
                            // showPermissionMenu passes false.
                            if (type == ApplyPermissionType.Apply_Permission) {
                                InvitationDeviceExistPermissionActivity.start(
                                        deviceDetailActivity,
                                        deviceModel,
                                        applyResultListener,
                                        currentPermissionType,
                                        true,
                                        selectedValidityType);
                            } else if (type == ApplyPermissionType.Release_Permission) {
                                // Release is only sent after confirmation; the left button carries
                                // the release label and runs the request, while tapping outside
                                // the dialog cancels it.
                                new CommonDialog2.Builder()
                                        .setTitle(deviceDetailActivity.getString(R.string.kOSCVGReleasePermission))
                                        .setContent(deviceDetailActivity.getString(R.string.kOSCVGReleasePermissionContent))
                                        .setLeftText(deviceDetailActivity.getString(R.string.kOSCVGReleasePermission))
                                        .setLeftListener(new CommonDialog2.OnButtonClickListener() {
                                            @Override
                                            public void onClick() {
                                                FlurryReporter.report(FlurryAnalysisEnum.RELEASE_PERMISSION_ONCLICK_FUNCTION);
                                                releasePermission();
                                            }
                                        })
                                        .setRightText(deviceDetailActivity.getString(R.string.kOSCVGCancel))
                                        .setRightListener(new CommonDialog2.OnButtonClickListener() {
                                            @Override
                                            public void onClick() {

                                            }
                                        })
                                        .setCanceledOnTouchOutside(true)
                                        .build()
                                        .show(deviceDetailActivity.getSupportFragmentManager(),"");
                            }
                        }
                    }
                },
                deviceDetailActivity.getString(R.string.kOSCVGPermissionOperation),
                Arrays.asList(ApplyPermissionType.values()));
    }

    /**
     * Sends the release for currentPermissionType on an IO thread and handles the result on the
     * main thread. A loading indicator is shown first and hidden in both the success and error
     * consumers.
     */
    private void releasePermission() {
        if (deviceDetailActivity != null) {
            deviceDetailActivity.showLoading();
        }
        DeviceIpResolver.getInstance()
                .requestRelease(this.deviceModel.getDeviceSerial(), this.currentPermissionType.getType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean result) throws Exception {
                        // Any emitted value counts as success; the Boolean itself is not
                        // inspected. The UI update and the activity callback run only while the
                        // activity reference is set.
                        if (deviceDetailActivity != null) {
                            deviceDetailActivity.hideLoading();
                            deviceDetailActivity.onPermissionReleased(currentPermissionType);
                            // Configuration and preview releases each log an analytics event
                            // tagged with their type before the row is reset to no permission with
                            // the apply icon.
                            if(currentPermissionType == DevicePermissionType.DEVICE_CONFIG){
                                Map<FlurryAnalysisEnum, FlurryAnalysisEnum> map = new HashMap<>();
                                map.put(FlurryAnalysisEnum.INFO,FlurryAnalysisEnum.DEVICE_CONFIGURATION_PERMISSION);
                                FlurryReporter.reportWithParams(FlurryAnalysisEnum.RELEASE_PERMISSION_TYPE,map);
                                configStatusView.setText(
                                        deviceDetailActivity.getString(R.string.kOSCVGNoPermission));
                                configApplyIcon
                                        .setBackgroundResource(
                                                R.drawable.apply_permission_ic_common);
                            }else if(currentPermissionType == DevicePermissionType.DEVICE_LIVE_VIEW){
                                Map<FlurryAnalysisEnum, FlurryAnalysisEnum> map = new HashMap<>();
                                map.put(FlurryAnalysisEnum.INFO,FlurryAnalysisEnum.PREVIEW_PERMISSION);
                                FlurryReporter.reportWithParams(FlurryAnalysisEnum.RELEASE_PERMISSION_TYPE,map);
                                previewStatusView.setText(
                                        deviceDetailActivity.getString(R.string.kOSCVGNoPermission));
                                previewApplyIcon
                                        .setBackgroundResource(
                                                R.drawable.apply_permission_ic_common);
                            }
                            // The playback row gets the same reset as the other two, but no
                            // analytics event is sent for it.
                            if (currentPermissionType == DevicePermissionType.DEVICE_PLAYBACK) {
                                playbackStatusView.setText(
                                        deviceDetailActivity.getString(R.string.kOSCVGNoPermission));
                                playbackApplyIcon
                                        .setBackgroundResource(
                                                R.drawable.apply_permission_ic_common);
                            }
                        }
                        // These run even without the activity: the resolver's countdown for this
                        // type is stopped and the model's record for the type is released, so
                        // later reads of the model see the released state.
                        DeviceIpResolver.getInstance().stopCountDown(currentPermissionType);
                        deviceModel.releaseDevicePermission(currentPermissionType.getType());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure the model and rows are left as they were; only the loading
                        // indicator is hidden and the converted error is shown.
                        if (deviceDetailActivity != null) {
                            deviceDetailActivity.hideLoading();
                            deviceDetailActivity.showError(ErrorInfoConverter.convert(throwable));
                        }
                    }
                });
    }


    /**
     * Inflates the playback row and decides its initial status, icon and menu mode from the
     * model's playback record. The preview and configuration builders follow the same ladder with
     * their own record and type.
     */
    private View createPlaybackView(Context context) {
        View permissionView = View.inflate(context, R.layout.item_device_permission, null);
        LinearLayout contentLayout = permissionView.findViewById(R.id.content_layout);
        TextView nameView = permissionView.findViewById(R.id.permission_tv);
        nameView.setText(context.getString(R.string.kOSCVGDevicePlaybackPermission));

        playbackStatusView = (TextView) permissionView.findViewById(R.id.permission_status_tv);
        playbackApplyIcon = (ImageView) permissionView.findViewById(R.id.apply);

        // Defaults apply when the model has no playback record: forever text, more icon, and
        // (below) release-only menu mode.
        String permissionStatus = context.getString(R.string.kOSCVGPermissionValidityForever);
        PermissionValidityType validityForEver = PermissionValidityType.FOR_EVER;

        // 设置为可见
        playbackApplyIcon.setVisibility(View.VISIBLE);
        playbackApplyIcon.setBackgroundResource(R.drawable.ic_common_more_nor);

        // When true, the popup offers only Release; it is set for forever permissions and for a
        // missing record.
        boolean onlyReleaseAndFullTime = false;
        {
            // The status checks run in order: released (status 0), forever, expired against server
            // time, otherwise still running.
            DevicePermission devicePlaybackPermission = deviceModel.getDevicePlaybackPermission();
            if (devicePlaybackPermission != null) {
                // The expiry is the agree time plus the validity type's duration, in the same
                // units as the server time; it is computed even for forever permissions but only
                // used in the later branches.
                long permissionValidityTime = devicePlaybackPermission.getAgreeTime() + devicePlaybackPermission.getPermissionValidityType().getTime();
                validityForEver = devicePlaybackPermission.getPermissionValidityType();
                if (devicePlaybackPermission.getStatus() == 0) {
                    // 已经释放权限
                    permissionStatus = context.getString(R.string.kOSCVGNoPermission);
                    playbackApplyIcon.setBackgroundResource(R.drawable.apply_permission_ic_common);
                } else if (PermissionValidityType.FOR_EVER == validityForEver) {
                    // 已经申请权限并且永久有效这个时候是可以释放权限的,不可申请权限
                    permissionStatus = context.getString(R.string.kOSCVGPermissionValidityForever);
                    onlyReleaseAndFullTime = true;
                } else if (permissionValidityTime <= ConvergenceManager.getInstance().getServerTime()) {
                    // 超过权限有效期,已经重置为无权限
                    permissionStatus = context.getString(R.string.kOSCVGNoPermission);
                    playbackApplyIcon.setBackgroundResource(R.drawable.apply_permission_ic_common);
                } else {
                    // 其他情况有权限但是不是永久有效权限,这里需要开启倒计时
                    long time = permissionValidityTime - ConvergenceManager.getInstance().getServerTime();
                    permissionStatus = context.getString(R.string.kOSCVGPermissionRemainingTime) + ":" + DateUtils.formatCountDown(time / 1000);
                    startCountDown(DevicePermissionType.DEVICE_PLAYBACK, time);
                }
            } else {
                onlyReleaseAndFullTime = true;
            }
        }
        playbackStatusView.setText(permissionStatus);

        // Copies into final locals so the click listener can capture them; they keep the values
        // computed at build time and are not refreshed after a release or countdown end.
        final boolean onlyReleaseAndFullTimeFinal = onlyReleaseAndFullTime;
        final PermissionValidityType validityForEverFinal = validityForEver;
        playbackApplyIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                DensityUtils.pressFeedback(v);
                // The no-permission flag is read from the model at click time, so a record
                // released after the row was built sends the click straight to the apply screen.
                showPermissionMenu(onlyReleaseAndFullTimeFinal,
                        hasNoPermission(DevicePermissionType.DEVICE_PLAYBACK),
                        validityForEverFinal, DevicePermissionType.DEVICE_PLAYBACK);
            }
        });
        // Forces the row content to 80 dp, converted to pixels for the current screen density.
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(context, 80.0F);
        contentLayout.setLayoutParams(layoutParams);
        return permissionView;
    }

    /**
     * Same construction as the playback row, using the model's preview record and the live-view
     * permission type for the countdown and the menu.
     */
    private View createPreviewView(Context context) {
        View permissionView = View.inflate(context, R.layout.item_device_permission, null);
        LinearLayout contentLayout = permissionView.findViewById(R.id.content_layout);
        TextView nameView = permissionView.findViewById(R.id.permission_tv);
        nameView.setText(context.getString(R.string.kOSCVGDevicePreviewPermission));

        previewStatusView = (TextView) permissionView.findViewById(R.id.permission_status_tv);
        previewApplyIcon = (ImageView) permissionView.findViewById(R.id.apply);

        // With no preview record, the row keeps the forever text and the more icon, and the menu
        // offers only Release.
        String permissionStatus = context.getString(R.string.kOSCVGPermissionValidityForever);
        PermissionValidityType validityForEver = PermissionValidityType.FOR_EVER;

        // 设置为可见
        previewApplyIcon.setVisibility(View.VISIBLE);
        previewApplyIcon.setBackgroundResource(R.drawable.ic_common_more_nor);

        boolean onlyReleaseAndFullTime = false;
        {
            DevicePermission devicePreviewPermission = deviceModel.getDevicePreviewPermission();
            if (devicePreviewPermission != null) {
                // Expiry is the agree time plus the validity duration; a value at or before the
                // server time shows the row as having no permission.
                long permissionValidityTime = devicePreviewPermission.getAgreeTime() + devicePreviewPermission.getPermissionValidityType().getTime();
                validityForEver = devicePreviewPermission.getPermissionValidityType();
                if (devicePreviewPermission.getStatus() == 0) {
                    // 已经释放权限
                    permissionStatus = context.getString(R.string.kOSCVGNoPermission);
                    previewApplyIcon.setBackgroundResource(R.drawable.apply_permission_ic_common);
                } else if (PermissionValidityType.FOR_EVER == validityForEver) {
                    // 已经申请权限并且永久有效这个时候是可以释放权限的,不可申请权限
                    permissionStatus = context.getString(R.string.kOSCVGPermissionValidityForever);
                    onlyReleaseAndFullTime = true;
                } else if (permissionValidityTime <= ConvergenceManager.getInstance().getServerTime()) {
                    // 超过权限有效期,已经重置为无权限
                    permissionStatus = context.getString(R.string.kOSCVGNoPermission);
                    previewApplyIcon.setBackgroundResource(R.drawable.apply_permission_ic_common);
                } else {
                    // 其他情况有权限但是不是永久有效权限,这里需要开启倒计时
                    long time = permissionValidityTime - ConvergenceManager.getInstance().getServerTime();
                    permissionStatus = context.getString(R.string.kOSCVGPermissionRemainingTime) + ":" + DateUtils.formatCountDown(time / 1000);
                    startCountDown(DevicePermissionType.DEVICE_LIVE_VIEW, time);
                }
            } else {
                onlyReleaseAndFullTime = true;
            }
        }
        previewStatusView.setText(permissionStatus);

        final boolean onlyReleaseAndFullTimeFinal = onlyReleaseAndFullTime;
        final PermissionValidityType validityForEverFinal = validityForEver;
        previewApplyIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                DensityUtils.pressFeedback(v);
                showPermissionMenu(onlyReleaseAndFullTimeFinal,
                        hasNoPermission(DevicePermissionType.DEVICE_LIVE_VIEW),
                        validityForEverFinal, DevicePermissionType.DEVICE_LIVE_VIEW);
            }
        });
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(context, 80.0F);
        contentLayout.setLayoutParams(layoutParams);
        return permissionView;
    }

    /**
     * Same construction as the other rows for the configuration record, except that the icon's
     * visibility is left as inflated rather than set visible.
     */
    private View createConfigView(Context context) {
        View permissionView = View.inflate(context, R.layout.item_device_permission, null);
        LinearLayout contentLayout = permissionView.findViewById(R.id.content_layout);
        TextView nameView = permissionView.findViewById(R.id.permission_tv);
        nameView.setText(context.getString(R.string.kOSCVGDeviceConfigPermission));

        configStatusView = (TextView) permissionView.findViewById(R.id.permission_status_tv);
        configApplyIcon = (ImageView) permissionView.findViewById(R.id.apply);

        String permissionStatus = context.getString(R.string.kOSCVGPermissionValidityForever);
        PermissionValidityType validityForEver = PermissionValidityType.FOR_EVER;
        boolean onlyReleaseAndFullTime = false;
        configApplyIcon.setBackgroundResource(R.drawable.ic_common_more_nor);

        {
            DevicePermission deviceConfigPermission = deviceModel.getDeviceConfigPermission();
            if (deviceConfigPermission != null) {
                // Expiry is the agree time plus the validity duration, compared against the server
                // time as in the other rows.
                long permissionValidityTime = deviceConfigPermission.getAgreeTime() + deviceConfigPermission.getPermissionValidityType().getTime();
                validityForEver = deviceConfigPermission.getPermissionValidityType();
                if (deviceConfigPermission.getStatus() == 0) {
                    // 已经释放权限
                    permissionStatus = context.getString(R.string.kOSCVGNoPermission);
                    configApplyIcon.setBackgroundResource(R.drawable.apply_permission_ic_common);
                } else if (PermissionValidityType.FOR_EVER == validityForEver) {
                    // 已经申请权限并且永久有效这个时候是可以释放权限的,不可申请权限
                    permissionStatus = context.getString(R.string.kOSCVGPermissionValidityForever);
                    onlyReleaseAndFullTime = true;
                } else if (permissionValidityTime <= ConvergenceManager.getInstance().getServerTime()) {
                    // 超过权限有效期,已经重置为无权限
                    permissionStatus = context.getString(R.string.kOSCVGNoPermission);
                    configApplyIcon.setBackgroundResource(R.drawable.apply_permission_ic_common);
                } else {
                    // 其他情况有权限但是不是永久有效权限,这里需要开启倒计时
                    long time = permissionValidityTime - ConvergenceManager.getInstance().getServerTime();
                    permissionStatus = context.getString(R.string.kOSCVGPermissionRemainingTime) + ":" + DateUtils.formatCountDown(time / 1000);
                    startCountDown(DevicePermissionType.DEVICE_CONFIG, time);
                }
            } else {
                onlyReleaseAndFullTime = true;
            }
        }
        configStatusView.setText(permissionStatus);

        final boolean onlyReleaseAndFullTimeFinal = onlyReleaseAndFullTime;
        final PermissionValidityType validityForEverFinal = validityForEver;
        configApplyIcon.setOnClickListener(new DebouncedClickListener() {
            @Override
            protected void onDebouncedClick(View v) {
                DensityUtils.pressFeedback(v);
                showPermissionMenu(onlyReleaseAndFullTimeFinal,
                        hasNoPermission(DevicePermissionType.DEVICE_CONFIG),
                        validityForEverFinal, DevicePermissionType.DEVICE_CONFIG);
            }
        });
        ViewGroup.LayoutParams layoutParams = contentLayout.getLayoutParams();
        // Converts 80 dp using the activity, which is the same object passed in as the context by
        // the constructor.
        layoutParams.height = DensityUtils.dp2px(deviceDetailActivity, 80.0F);
        contentLayout.setLayoutParams(layoutParams);
        return permissionView;
    }

    /**
     * Returns true only when the type's record exists and has status 0; a missing record, any
     * other status, or a type other than the three handled gives false, so an expired but
     * unreleased record still opens the popup.
     */
    private boolean hasNoPermission(DevicePermissionType permissionType) {
        DevicePermission devicePermission = null;
        if (permissionType == DevicePermissionType.DEVICE_LIVE_VIEW) {
            devicePermission = deviceModel.getDevicePreviewPermission();
        } else if (permissionType == DevicePermissionType.DEVICE_CONFIG) {
            devicePermission = deviceModel.getDeviceConfigPermission();
        } else if (permissionType == DevicePermissionType.DEVICE_PLAYBACK) {
            devicePermission = deviceModel.getDevicePlaybackPermission();
        }
        return devicePermission != null && devicePermission.getStatus() == 0;
    }


    /**
     * Records the clicked type, then either goes straight to the apply screen (released
     * permission) or fills and shows the popup. Release-only mode lists just Release; otherwise
     * Apply comes before Release.
     */
    private void showPermissionMenu(boolean onlyReleaseAndFullTime, boolean hasNoPermission, PermissionValidityType validityForEver, DevicePermissionType type) {
        this.currentPermissionType = type;
        // A released permission skips the popup entirely and does not update selectedValidityType.
        if (hasNoPermission) {
            InvitationDeviceExistPermissionActivity.start(deviceDetailActivity,
                    deviceModel,
                    applyResultListener,
                    type,
                    false,
                    validityForEver);
            return;
        }

        selectedValidityType = validityForEver;
        List<ApplyPermissionType> dataSource = new ArrayList<>();
        if (onlyReleaseAndFullTime) {
            dataSource.add(ApplyPermissionType.Release_Permission);
        } else {
            dataSource.add(ApplyPermissionType.Apply_Permission);
            dataSource.add(ApplyPermissionType.Release_Permission);
        }
        permissionPopup.setItems(dataSource);
        // Resets the selected index to -1 each time the list is replaced.
        permissionPopup.setSelectedIndex(-1);
        // 有虚拟按键时,底部偏移为虚拟按键高度
        if (ScreenUtils.hasNavigationBar(deviceDetailActivity)) {
            permissionPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeight(deviceDetailActivity));
        } else {
            permissionPopup.showAtLocation(rootLayout, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Delegates the timer to the shared DeviceIpResolver, which later reports ticks for this type
     * through onCountDownTick.
     */
    private void startCountDown(DevicePermissionType type, long time) {
        DeviceIpResolver.getInstance()
                .startCountDown(time, type);
    }

    /**
     * Calls stopAll on the shared resolver rather than stopping the three types one by one.
     */
    public void stopPermissionCountDown() {
        DeviceIpResolver.getInstance().stopAll();
    }

    /**
     * Applies one tick event to the matching row. A value at or below zero shows no permission,
     * switches the icon to apply, and releases that type on the model; a positive value is
     * formatted directly, without the division by 1000 used when the row is built.
     */
    public void onCountDownTick(DevicePermissionCountDownTime event) {
        boolean timeEnd = false;
        String statusContent;
        if (event.getTime() <= 0) {
            statusContent = deviceDetailActivity.getString(R.string.kOSCVGNoPermission);
            timeEnd = true;
        } else {
            statusContent = deviceDetailActivity.getString(R.string.kOSCVGPermissionRemainingTime) + ":" + DateUtils.formatCountDown(event.getTime());
        }
        // Each case null-checks its views before updating them; an event for any other permission
        // type changes nothing.
        switch (event.getDevicePermissionType()) {
            case DEVICE_LIVE_VIEW:
                if (previewStatusView != null) {
                    previewStatusView.setText(statusContent);
                }
                if (timeEnd) {
                    if (previewApplyIcon != null) {
                        previewApplyIcon.setBackgroundResource(R.drawable.apply_permission_ic_common);
                    }
                    deviceModel.releaseDevicePermission(DevicePermissionType.DEVICE_LIVE_VIEW.getType());
                }
                break;
            case DEVICE_PLAYBACK:
                if (playbackStatusView != null) {
                    playbackStatusView.setText(statusContent);
                }
                if (timeEnd) {
                    if (playbackApplyIcon != null) {
                        playbackApplyIcon.setBackgroundResource(R.drawable.apply_permission_ic_common);
                    }
                    deviceModel.releaseDevicePermission(DevicePermissionType.DEVICE_PLAYBACK.getType());
                }
                break;
            case DEVICE_CONFIG:
                if (configStatusView != null) {
                    configStatusView.setText(statusContent);
                }
                if (timeEnd) {
                    if (configApplyIcon != null) {
                        configApplyIcon.setBackgroundResource(R.drawable.apply_permission_ic_common);
                    }
                    deviceModel.releaseDevicePermission(DevicePermissionType.DEVICE_CONFIG.getType());
                }
                break;
        }
    }

    /**
     * Hides each row whose permission the device's category does not support and shows the rest;
     * with no model, nothing changes.
     */
    public void updatePermissionViewVisibility() {
        if (deviceModel == null) return;
        if (previewPermissionView != null) {
            previewPermissionView.setVisibility(DeviceCategoryUtils.isPreviewSupported(deviceModel) ? View.VISIBLE : View.GONE);
        }
        if (configPermissionView != null) {
            configPermissionView.setVisibility(DeviceCategoryUtils.isConfigSupported(deviceModel) ? View.VISIBLE : View.GONE);
        }
        if (playbackPermissionView != null) {
            playbackPermissionView.setVisibility(DeviceCategoryUtils.isPlaybackSupported(deviceModel) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Popup entries; each label is read from the application's string resources once, when the
     * enum class is initialised.
     */
    public enum ApplyPermissionType {
        Apply_Permission(App.getInstance().getString(R.string.kOSCVGToApplyForPermission), 0),
        Release_Permission(App.getInstance().getString(R.string.kOSCVGReleasePermission), 1);

        /**
         * Returns the localised label instead of the constant name wherever the enum is turned
         * into text.
         */
        @Override
        public String toString() {
            return name;
        }

        String name;
        /**
         * Numeric code for the entry: 0 for Apply and 1 for Release.
         */
        int type;

        ApplyPermissionType(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }
    }
}
