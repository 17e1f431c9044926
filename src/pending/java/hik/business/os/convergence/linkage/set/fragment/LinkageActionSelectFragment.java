/*
 * A bottom dialog that leads through two steps, choosing an action type and then choosing devices,
 * with a type fragment and a device fragment sharing one container. Switching steps hides both
 * fragments and shows or adds the wanted one. Picking a type, or opening with showDeviceFirst,
 * calls the caller's requestDeviceList, and the reply reaches onDevicesLoaded. onDevicesLoaded
 * drops the device named by deviceId and any source already used by existingActions for the same
 * action type, then shows the device step. OK hands the device fragment's selected actions to
 * confirmActions and closes. currentStep and selectedType are static, so every instance of the
 * class reads and writes the same two values.
 */
package hik.business.os.convergence.linkage.set.fragment;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.LinkageActionListBean;
import hik.business.os.convergence.bean.LinkageActionSupportDeviceBean;
import hik.business.os.convergence.bean.RuleActionBean;
import hik.business.os.convergence.linkage.set.adapter.LinkageActionDeviceAdapter;
import hik.business.os.convergence.linkage.set.adapter.LinkageActionNameAdapter;
import hik.business.os.convergence.site.list.model.SiteModel;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.widget.bottomdialog.BottomDialog;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

public class LinkageActionSelectFragment extends BottomDialog implements DialogInterface, View.OnClickListener {
    private SiteModel site;
    private String deviceId;
    private List<LinkageActionListBean.ActionType> actionTypes;
    private List<RuleActionBean> existingActions;
    /**
     * Filled in place by filterDevices, and this same list object is handed to the device fragment
     * on every device step.
     */
    private List<LinkageActionSupportDeviceBean.SupportDevice> deviceList = new ArrayList<>();

    private View rootView;

    private ImageView closeView;
    private ImageView backView;
    private FragmentManager mFragmentManager;
    private LinkageActionTypeSelectFragment typeFragment;
    private LinkageActionDeviceSelectFragment deviceFragment;

    private ActionSelectListener listener;
    private boolean showDeviceFirst;
    /**
     * Static, so these values are shared by all instances; the constructor overwrites selectedType
     * each time.
     */
    private static int currentStep;
    private static int selectedType;

    /**
     * type becomes the action type for the device step when showDeviceFirst skips the type step.
     */
    public LinkageActionSelectFragment(ActionSelectListener listener, @NonNull SiteModel site, String deviceId, List<LinkageActionListBean.ActionType> actionTypes, List<RuleActionBean> existingActions, boolean showDeviceFirst, int type) {
        this.listener = listener;
        this.site = site;
        this.deviceId = deviceId;
        this.actionTypes = actionTypes;
        this.existingActions = existingActions;
        this.showDeviceFirst = showDeviceFirst;
        selectedType = type;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_container;
    }

    @Override
    public void initView(View view) {
        initViews(view);
    }

    private void initViews(View view) {
        rootView = view;
        // okView is looked up here because findViews does not fetch it, and updateTitle in
        // showStep needs it.
        okView = rootView.findViewById(R.id.okTv);
        findViews();
        okView.setOnClickListener(this);
        // The child manager must be set before showStep, which begins a transaction on it.
        initFragmentManager();
        if (showDeviceFirst) {
            showStep(FRAGMENT_DEVICE);
            // With showDeviceFirst, the device step first shows with the still-empty device list.
            // 50 ms later the request goes out with the constructor's type, and its reply calls
            // onDevicesLoaded, which filters the devices and shows the step again.
            rootView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.requestDeviceList(selectedType, new DeviceListLoadedListener() {
                            @Override
                            public void onDeviceListLoaded(List<LinkageActionSupportDeviceBean.SupportDevice> supportDevices) {
                                LinkageActionSelectFragment.this.onDevicesLoaded(supportDevices);
                            }
                        });
                    }
                }
            }, 50);
        } else {
            showStep(FRAGMENT_TYPE);
        }

        // Posted so it runs once the root view has layout params; the cast expects FrameLayout
        // params, and 139 dp is converted to pixels for the screen density before being set as the
        // top margin.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                params.setMargins(0, DensityUtils.dp2px(rootView.getContext(), 139.0f), 0, 0);
                rootView.setLayoutParams(params);
            }
        });
    }

    /**
     * Marker used on the step parameters; with source retention it is discarded after compilation.
     */
    @Retention(RetentionPolicy.SOURCE)
    private @interface Step {
    }

    private static final int FRAGMENT_TYPE = 0;// 选择类型
    private static final int FRAGMENT_DEVICE = 1;// 选择设备
    private TextView titleView;
    private TextView okView;

    /**
     * The step is recorded first because the back button reads currentStep to decide between going
     * back and closing.
     */
    private void showStep(@Step int step) {
        currentStep = step;
        updateTitle(step);
        showFragment(step);
    }

    // 更新标题
    private void updateTitle(@Step int step) {
        switch (step) {
            case FRAGMENT_TYPE:
                titleView.setText(getString(R.string.kOSCVGLinkageAction));
                okView.setVisibility(View.GONE);
                backView.setVisibility(View.INVISIBLE);
                break;
            case FRAGMENT_DEVICE:
                titleView.setText(getString(R.string.kOSCVGLinkageDevice));
                okView.setVisibility(View.VISIBLE);
                // OK starts disabled on every device step and is enabled only by the device
                // fragment's selection callback.
                setOkEnabled(false);
                // When devices come first there is no type step to return to, so back is hidden.
                if (showDeviceFirst) {
                    backView.setVisibility(View.INVISIBLE);
                } else {
                    backView.setVisibility(View.VISIBLE);
                }
                break;
            default:
                break;
        }
    }

    private void showFragment(@Step int step) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Both fragments are hidden first so that only the requested one ends up visible.
        if (deviceFragment != null) {
            transaction.hide(deviceFragment);
        }
        if (typeFragment != null) {
            transaction.hide(typeFragment);
        }
        switch (step) {
            case FRAGMENT_DEVICE:
                // An existing device fragment is shown and reloaded with the current type, list
                // and actions. Otherwise a new one is added and loads itself in initView.
                if (deviceFragment != null && !deviceFragment.isDetached()) {
                    transaction.show(deviceFragment);
                    deviceFragment.updateData(selectedType, deviceList, existingActions);
                } else {
                    deviceFragment = new LinkageActionDeviceSelectFragment(selectedType, deviceList, existingActions, new LinkageActionDeviceAdapter.DeviceSelectListener() {
                        @Override
                        public void onSelectionChanged(boolean isSelected) {
                            setOkEnabled(isSelected);
                        }
                    });
                    transaction.add(R.id.container, deviceFragment);
                }
                break;
            case FRAGMENT_TYPE:
                if (typeFragment != null && !typeFragment.isDetached()) {
                    transaction.show(typeFragment);
                    typeFragment.updateData(site, deviceId, actionTypes);
                } else {
                    typeFragment = new LinkageActionTypeSelectFragment(site, deviceId, actionTypes, typeSelectListener);
                    transaction.add(R.id.container, typeFragment);
                }
                break;
            default:
                break;
        }
        // commit schedules the transaction for the main thread rather than running it immediately.
        transaction.commit();
    }

    private void setOkEnabled(boolean isEnabled) {
        // A disabled OK button is dimmed to 40% opacity.
        okView.setAlpha(isEnabled ? 1.0f : 0.4f);
        okView.setEnabled(isEnabled);
    }

    private LinkageActionNameAdapter.ActionSelectListener typeSelectListener = new LinkageActionNameAdapter.ActionSelectListener() {
        @Override
        public void onActionSelected(int actionType) {
            // The type is stored before the request so that filterDevices and the device fragment
            // use it once the devices arrive.
            selectedType = actionType;
            if (listener != null) {
                listener.requestDeviceList(actionType, new DeviceListLoadedListener() {
                    @Override
                    public void onDeviceListLoaded(List<LinkageActionSupportDeviceBean.SupportDevice> supportDevices) {
                        LinkageActionSelectFragment.this.onDevicesLoaded(supportDevices);
                    }
                });
            }
        }
    };

    private void findViews() {
        titleView = rootView.findViewById(R.id.titleTv);
        closeView = rootView.findViewById(R.id.closeIv);
        backView = rootView.findViewById(R.id.backIv);
        closeView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    private void initFragmentManager() {
        mFragmentManager = getChildFragmentManager();
    }

    private void onDevicesLoaded(@NonNull List<LinkageActionSupportDeviceBean.SupportDevice> devices) {
        filterDevices(devices);
        showStep(FRAGMENT_DEVICE);
    }

    /**
     * Example: an existing action on device D with source S, no sub action, and a device action
     * equal to selectedType removes S from D. If D has no other sources, D is dropped. The same
     * source used with another action type stays. Kept devices are copied into new SupportDevice
     * objects carrying only the surviving sources.
     */
    private void filterDevices(@NonNull List<LinkageActionSupportDeviceBean.SupportDevice> supportDevices) {
        deviceList.clear();
        for (LinkageActionSupportDeviceBean.SupportDevice device : supportDevices) {
            // The device whose id equals deviceId is never offered.
            if (TextUtils.equals(deviceId, device.getDeviceId())) continue;
            if (device.getSourceList() == null) continue;
            List<LinkageActionSupportDeviceBean.SupportDevice.Source> deviceSourceList = new ArrayList<>();
            for (LinkageActionSupportDeviceBean.SupportDevice.Source source : device.getSourceList()) {
                boolean isExist = false;
                // existingActions is iterated without a null check, so it must be a list here.
                for (RuleActionBean ruleAction : existingActions) {
                    if (isSameAction(ruleAction, source, device.getDeviceId())) {
                        if (ruleAction.getDeviceAction() == selectedType) {
                            isExist = true;
                            break;
                        }
                    }
                }
                if (!isExist) {
                    deviceSourceList.add(source);
                }
            }
            if (deviceSourceList.isEmpty()) continue;
            LinkageActionSupportDeviceBean.SupportDevice deviceInfo = new LinkageActionSupportDeviceBean.SupportDevice();
            deviceInfo.setDeviceId(device.getDeviceId());
            deviceInfo.setDeviceName(device.getDeviceName());
            deviceInfo.setDeviceType(device.getDeviceType());
            deviceInfo.setSourceList(deviceSourceList);
            deviceList.add(deviceInfo);
        }
    }

    /**
     * A match needs the same device id and an action id equal to the source id. If the source has
     * no sub source, the action must have a null or empty sub-action id; otherwise the sub ids
     * must be equal. TextUtils.equals counts two nulls as equal.
     */
    private boolean isSameAction(RuleActionBean ruleAction, LinkageActionSupportDeviceBean.SupportDevice.Source source, String deviceId) {
        if (!TextUtils.equals(ruleAction.getDeviceId(), deviceId)) return false;
        if (!TextUtils.equals(ruleAction.getActionId(), source.getSourceId())) return false;
        if (source.getSubSource() == null) {
            return TextUtils.isEmpty(ruleAction.getSubActionId());
        }
        return TextUtils.equals(ruleAction.getSubActionId(), source.getSubSource().getSubSourceId());
    }

    @Override
    public void cancel() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        if (v == closeView) {
            dismiss();
        } else if (v == backView) {
            // Back from the device step returns to the type step; from any other step it closes
            // the dialog.
            if (currentStep == FRAGMENT_DEVICE) {
                showStep(FRAGMENT_TYPE);
            } else {
                dismiss();
            }
        } else if (v == okView) {
            if (deviceFragment != null) {
                // When every group is still at status 1, nothing has been picked, so a toast is
                // shown and the dialog stays open.
                if (deviceFragment.isAllSelected()) {
                    deviceFragment.showSelectFirstToast();
                } else {
                    if (listener != null) {
                        // toRuleSet is the inverse of showDeviceFirst, and the dialog closes only
                        // when a listener is set.
                        listener.confirmActions(deviceFragment.getSelectedActions(), !showDeviceFirst);
                        dismiss();
                    }
                }
            }
        }
    }

    public interface ActionSelectListener {
        /**
         * The list passed back to the given listener goes to onDevicesLoaded, which iterates it,
         * so it should not be null.
         */
        void requestDeviceList(int actionId, DeviceListLoadedListener listener);

        void confirmActions(List<RuleActionBean> actions, boolean toRuleSet);
    }

    public interface DeviceListLoadedListener {
        void onDeviceListLoaded(List<LinkageActionSupportDeviceBean.SupportDevice> supportDevices);
    }
}
