package hik.business.os.convergence.linkage.template;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.LinkageTriggerSupportDeviceBean;
import hik.business.os.convergence.bean.RuleTriggerBean;
import hik.business.os.convergence.linkage.manager.model.TriggerEventType;
import hik.business.os.convergence.linkage.select.ui.SelectItem;
import hik.business.os.convergence.linkage.select.ui.SelectItemAdapter;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.utils.DeviceCategoryUtils;
import hik.business.os.convergence.widget.bottomdialog.BottomDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 选择触发设备底部弹框
 */
public class LinkageTriggerEventDeviceSelectFragment extends BottomDialog implements View.OnClickListener {
    private View rootView;
    private TextView titleTv;
    private ImageView closeIv;
    private ImageView backIv;
    private int eventType;    // 事件类型

    private RefreshRecyclerView selectRecycler;
    private TextView noDataTv;

    /**
     * The listener both supplies the device data and receives the selection. It is null when the
     * no-arg constructor was used.
     */
    private TriggerSelectListener selectListener;
    /**
     * This is the rule's current trigger. It is only read, to pre-select a row, and it may be
     * null.
     */
    private RuleTriggerBean triggerBean;

    private SelectItemAdapter selectAdapter;

    private final String tag = "LinkageTriggerEventDeviceSelectFragment";

    /**
     * This holds the last list delivered through DeviceLoadCallback. refreshList iterates it, so
     * it must be set before that call.
     */
    private List<LinkageTriggerSupportDeviceBean.SupportDevice> supportDevices;

    public LinkageTriggerEventDeviceSelectFragment(int eventType, RuleTriggerBean bean,
                                                   TriggerSelectListener selectListener) {
        this.eventType = eventType;
        this.triggerBean = bean;
        this.selectListener = selectListener;
    }

    /**
     * Used by the framework when the dialog is recreated from saved state.
     */
    public LinkageTriggerEventDeviceSelectFragment() {
        super();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && selectListener == null) {
            // The listener and event type are not kept across recreation, so the dialog closes.
            dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trigger_event_device_select;
    }

    @Override
    public void initView(View rootView) {
        initViews2(rootView);
        setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
    }

    protected void initViews2(View rootView) {
        this.rootView = rootView;

        this.initTitleBar();

        this.selectRecycler = rootView.findViewById(R.id.typeSelectRv);
        noDataTv = rootView.findViewById(R.id.noDataTv);
        this.selectAdapter = new SelectItemAdapter(this.rootView.getContext(), new SelectItemAdapter.SelectListener() {

            @Override
            public void onScrollTo(int position) {
                // The recycler scrolls only when the target row is off screen. For example, if
                // rows 3 to 9 are visible, position 12 scrolls and position 5 does not. The cast
                // relies on the LinearLayoutManager set further down.
                int firstViewPosition = ((LinearLayoutManager) Objects.requireNonNull(selectRecycler.getRecyclerView()
                        .getLayoutManager())).findFirstVisibleItemPosition();
                int lastViewPosition = ((LinearLayoutManager) Objects.requireNonNull(selectRecycler.getRecyclerView()
                        .getLayoutManager())).findLastVisibleItemPosition();

                if (position < firstViewPosition || position > lastViewPosition) {
                    selectRecycler.getRecyclerView().scrollToPosition(position);
                }
            }

            @Override
            public void onItemSelected(SelectItem selectItem, SelectItem parentItem) {
                if (selectListener != null) {
                    // A fresh bean is built on every selection, so triggerBean is never modified.
                    // The device status is always 0, and the event type is the one this dialog was
                    // opened with.
                    RuleTriggerBean tmpBean = new RuleTriggerBean();
                    tmpBean.setDeviceStatus(0);
                    tmpBean.setEventType(eventType);
                    tmpBean.setTriggerId(selectItem.getId());
                    tmpBean.setTriggerName(selectItem.getName());
                    tmpBean.setTriggerType(selectItem.getType());

                    tmpBean.setLocalLinkage(selectItem.isLocalLinkage());
                    tmpBean.setDeviceAccess(selectItem.getDeviceAccess());

                    // When there is no parent row, the device id, name and type keep the bean's
                    // defaults.
                    if (parentItem != null) {
                        tmpBean.setDeviceId(parentItem.getId());
                        tmpBean.setDeviceName(parentItem.getName());
                        tmpBean.setDeviceType(parentItem.getType());
                    }

                    selectListener.onTriggerSelected(tmpBean);
                }
                // The dialog closes after any selection, even when no listener is present.
                dismiss();
            }
        });

        // 初始化列表
        selectRecycler.setLayoutManager(new LinearLayoutManager(this.rootView.getContext()));
        this.selectRecycler.setAdapter(selectAdapter);
        this.selectAdapter.setBottomHint(getString(R.string.kOSCVGRuleSelectHint));

        //Dialog 设置位置
        this.rootView.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                int offset = DensityUtils.dp2px(rootView.getContext(), 139);
                params.setMargins(0, offset, 0, 0);
                rootView.setLayoutParams(params);
            }
        });

        this.selectRecycler.a(new cn.allenex.view.adapter.a() {
            @Override
            public void onAction() {
                if (selectListener != null) {
                    // Whenever the listener calls back, the cached devices are replaced and the
                    // whole list is rebuilt. With no listener, nothing is loaded.
                    selectListener.requestDeviceList(eventType, new DeviceLoadCallback() {
                        @Override
                        public void onDevicesLoaded(List<LinkageTriggerSupportDeviceBean.SupportDevice> devices) {
                            // 缓存数据
                            supportDevices = devices;
                            refreshList();
                        }
                    });
                }
                selectRecycler.c();
            }
        });

        // This is queued 50 ms later on the same view. The zero-delay margin runnable posted above
        // therefore runs first.
        this.rootView.postDelayed(new Runnable() {
            @Override
            public void run() {
                selectRecycler.onRefresh();
            }
        }, 50);
    }

    private void initTitleBar() {
        titleTv = rootView.findViewById(R.id.titleTv);
        closeIv = rootView.findViewById(R.id.closeIv);
        backIv = rootView.findViewById(R.id.backIv);
        // The back icon is hidden but keeps its click listener, which only dismisses the dialog.
        backIv.setVisibility(View.INVISIBLE);

        closeIv.setOnClickListener(this);
        backIv.setOnClickListener(this);
        titleTv.setText(R.string.kOSCVGTriggerDevice);
    }

    /**
     * This returns true only when a current trigger exists and both its device id and its trigger
     * id equal this device's and source's ids. TextUtils.equals counts two nulls as equal.
     */
    private boolean isSelectedSource(LinkageTriggerSupportDeviceBean.SupportDevice.Source source,
                                     String deviceId) {
        if (triggerBean == null) {
            return false;
        }

        if (!TextUtils.equals(deviceId, triggerBean.getDeviceId())) {
            return false;
        }
        if (!TextUtils.equals(triggerBean.getTriggerId(), source.getSourceId())) {
            return false;
        }
        return true;
    }

    /**
     * 拼装ItemList数据 刷新看列表
     */
    private void refreshList() {
        // The list is flat: each device row is followed by its source rows, which point back
        // through parentId. Devices whose source list is null or empty are skipped, so every
        // device row shown has at least one child.
        List<SelectItem> parentItems = new ArrayList<>();
        // This receives the matched source's id rather than a device id. It stays empty when
        // nothing matches, and if several sources match, the last one wins.
        String parentId = "";
        // 设备列表
        for (LinkageTriggerSupportDeviceBean.SupportDevice device : supportDevices) {
            List<LinkageTriggerSupportDeviceBean.SupportDevice.Source> sourceList = device.getSourceList();

            if (sourceList == null || sourceList.size() <= 0) {
                continue;
            }

            // 设备
            SelectItem parentItem = new SelectItem();
            parentItem.setExpanded(false);
            parentItem.setParent(true);
            parentItem.setParentId("");
            parentItem.setId(device.getDeviceId());
            parentItem.setName(device.getDeviceName());
            parentItem.setType(device.getDeviceType());
            parentItem.setIconId(DeviceCategoryUtils.getDeviceIcon(device.getDeviceType()));

            parentItems.add(parentItem);

            // 触发器列表
            for (LinkageTriggerSupportDeviceBean.SupportDevice.Source source : sourceList) {
                SelectItem selectItem = new SelectItem();
                selectItem.setExpanded(false);
                selectItem.setParent(false);
                selectItem.setParentId(device.getDeviceId());
                selectItem.setDeviceAccess(device.getDeviceAccess());
                selectItem.setId(source.getSourceId());

                //根据触发类型使用设备名称或触发源名称
                int triggerType = TriggerEventType.convertToTriggerType(eventType);
                // A converted trigger type of 0 labels every source row with the device name. Any
                // other value uses the display name built from the source.
                if (triggerType == 0) {
                    selectItem.setName(device.getDeviceName());
                } else {
                    selectItem.setName(DeviceCategoryUtils.getSourceDisplayName(source.getSourceName(), "", 0, 0,
                            source.getSourceId(), String.valueOf(source.getSourceType())));
                }

                // The row type comes from the device's trigger type. onItemSelected copies it into
                // the new bean's trigger type.
                selectItem.setType(device.getTriggerType());

                // 根据触发类型和设备类型获取图标
                int iconId = DeviceCategoryUtils.getTriggerIcon(TriggerEventType.convertToTriggerType(eventType),
                        device.getDeviceType());
                selectItem.setIconId(iconId);

                selectItem.setLocalLinkage(source.isLocalLinkage());

                // 触发器列表选中触发器
                if (isSelectedSource(source, device.getDeviceId())) {
                    selectItem.setSelected(true);
                    parentId = source.getSourceId();
                } else {
                    selectItem.setSelected(false);
                }

                parentItems.add(selectItem);
            }
        }

        // The list is also empty when every device had no sources, and in that case only the
        // no-data text is shown.
        if (parentItems.isEmpty()) {
            noDataTv.setVisibility(View.VISIBLE);
            selectRecycler.setVisibility(View.GONE);
        } else {
            noDataTv.setVisibility(View.GONE);
            selectRecycler.setVisibility(View.VISIBLE);
            if (triggerBean != null) {
                // The selected key is the device id, set before the rows are replaced.
                // updateSelection then receives the flat list and the matched source id.
                selectAdapter.setSelectedKey(triggerBean.getDeviceId());
            }
            selectAdapter.clear();
            selectAdapter.updateSelection(parentItems, true, parentId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeIv) {
            dismiss();
        } else if (v == backIv) {
            dismiss();
        }
    }

    /**
     * The listener calls this with the devices it loaded. Each call overwrites the cache and
     * redraws the list.
     */
    public interface DeviceLoadCallback {
        void onDevicesLoaded(List<LinkageTriggerSupportDeviceBean.SupportDevice> devices);
    }

    public interface TriggerSelectListener {
        /**
         * 触发器选择事件回调
         */
        void onTriggerSelected(RuleTriggerBean rootBean);

        /**
         * The implementation must eventually pass the devices for the given event type to
         * callback.onDevicesLoaded. Until it does, the list stays as it was.
         */
        void requestDeviceList(int eventType, DeviceLoadCallback callback);
    }
}
