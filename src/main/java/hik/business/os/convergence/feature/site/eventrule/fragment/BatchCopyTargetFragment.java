/*
 * Builds the paste-target tree for batch copying: each EventRulePasteDevicesBean site with devices
 * becomes a site model holding device models, and each device holds an optional device-level row
 * plus one row per channel source. loadTargetData marks a row selected only when its device
 * reports paste permission and an EventRuleSource matches it. It rolls the results up into device
 * states and an overall state (3 all, 2 partial, 1 none), stored on an "all sites" placeholder at
 * index 0. With at least one real site it wires a new PasteSelectAdapter into the list, otherwise
 * it shows the empty hint; isNoSourceSelected reads that adapter afterwards.
 */
package hik.business.os.convergence.feature.site.eventrule.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import ezpm.util6.DeviceTypeUtils;
import ezpm.util6.GsonUtils;
import ezpm.extdev.ActionDispatcher;
import ezpm.eventrule2.PasteSelectAdapter;
import ezpm.eventrule.device.GroupClickListener;
import app.log.Logger2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseFragment;
import hik.business.os.convergence.feature.site.eventrule.model.PasteDeviceSelectableModel;
import hik.business.os.convergence.feature.site.eventrule.model.PasteSiteSelectableModel;
import hik.business.os.convergence.feature.site.eventrule.model.PasteSourceSelectableModel;
import hik.business.os.convergence.feature.site.eventrule.model.SourceType;
import hik.business.os.convergence.model.bean.EventRulePasteDevicesBean;
import hik.business.os.convergence.model.bean.param.EventRuleSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BatchCopyTargetFragment extends BaseFragment {
    //目标事件列表控件
    public ExpandableListView listView;
    /**
     * Shown in place of the list when no site with devices was loaded.
     */
    public TextView emptyTv;
    //自定义Listview的adapter
    public PasteSelectAdapter adapter = null;
    //传给adapter的回调
    public ActionDispatcher callback;

    /**
     * Shared by every instance and overwritten by each loadTargetData call; a null argument is
     * stored as an empty list.
     */
    public static List<EventRulePasteDevicesBean> pasteTargets;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_event_rule_batch_copy_target;
    }

    @Override
    public final void initView(View view) {
        listView = view.findViewById(R.id.targetLv);
        emptyTv = view.findViewById(R.id.noDataTv);
        // With null sources no row starts selected, though each row's paste permission is still
        // computed.
        loadTargetData(null,pasteTargets);
    }

    /**
     * 是否已经选择粘贴的源事件
     *   true-没有选择,false-已经选择
     */
    public final boolean isNoSourceSelected() {

        // Returns true while no adapter exists, which covers the time before initView and any load
        // that found no site.
        if (adapter != null) {

            // Starts at index 1 to skip the "all sites" placeholder, which has no devices; a
            // single selected source row in any site is enough to return false.
            for(int i=1;i<adapter.items.size();i++) {
                PasteSiteSelectableModel siteModel=(PasteSiteSelectableModel) adapter.items.get(i);
                if(siteModel.getDevices()!=null){
                    for(PasteDeviceSelectableModel deviceModel:siteModel.getDevices()){
                        if(deviceModel.getSources()!=null){
                            for(PasteSourceSelectableModel sourceModel:deviceModel.getSources()){
                                if(sourceModel.isSelected()){
                                    return false;
                                }
                            }
                        }
                    }
                }
            }

        }

        return true;
    }

    public final void loadTargetData(ArrayList<EventRuleSource> sourceList,List<EventRulePasteDevicesBean> pasteTargets) {
        BatchCopyTargetFragment.pasteTargets =pasteTargets;
        if(BatchCopyTargetFragment.pasteTargets ==null) {
            BatchCopyTargetFragment.pasteTargets =new ArrayList<>();
        }

        ArrayList<PasteSiteSelectableModel> siteList = new ArrayList<>();//站点数据
        //集合第0个为具体的站点数据,为了跟列表联动，添加一个第0个站点:"全部站点"
        PasteSiteSelectableModel siteModel = new PasteSiteSelectableModel();
        // The placeholder at index 0 has only a name here; its state and permission are set after
        // every site has been processed.
        siteModel.setSiteName(getString(R.string.kOSCVGAllSite));
        siteList.add(siteModel);

        //判断是否有权限粘贴，记录是否整体都有权限粘贴,true--都没有权限粘贴
        boolean hasNoPastePermission = true;
        //记录全部站点下已选中的数量和是否全部选中
        int siteRecord = 0;
        // siteRecord counts selected rows across all sites, and isSiteAllSelect is cleared by any
        // row left unselected, including rows without paste permission.
        boolean isSiteAllSelect = true;

        for (EventRulePasteDevicesBean siteBean : BatchCopyTargetFragment.pasteTargets) {

            // Sites with no device beans are left out entirely and do not affect the overall
            // state.
            if(siteBean.getDevices()==null||siteBean.getDevices().isEmpty()){
                continue;
            }
            PasteSiteSelectableModel site = new PasteSiteSelectableModel();
            site.setSiteId(siteBean.getId());
            site.setSiteName(siteBean.getName());

            // True here means no row in this site has paste permission yet; it is inverted when
            // stored on the site, so the site reports permission when at least one row has it.
            boolean hasSitePastePermission = true;
            //单个站点下的设备
            ArrayList<PasteDeviceSelectableModel> deviceList = new ArrayList<>();
            for (EventRulePasteDevicesBean.PasteDevice deviceBean : siteBean.getDevices()) {
                PasteDeviceSelectableModel deviceModel = new PasteDeviceSelectableModel();
                deviceModel.setDeviceId(deviceBean.getId());
                deviceModel.setDeviceName(deviceBean.getName());
                deviceModel.setDeviceSerial(deviceBean.getDeviceSerial());
                deviceModel.setDeviceCategory(deviceBean.getDeviceCategory());
                deviceModel.setConfigPermission(deviceBean.isConfigPermission());
                deviceModel.setCloudEnable(deviceBean.isCloudEnable());
                deviceModel.setSupportIsapi(deviceBean.getSupportIsapi());
                deviceModel.setSupportOtap(deviceBean.getSupportOtap());
                deviceModel.setUpgradePackageStatus(deviceBean.getUpgradePackageStatus());


                //设备源事件
                ArrayList<PasteSourceSelectableModel> sourceModels = new ArrayList<>();
                //设备的选中状态

                boolean isSourceAllSelect = true;//源事件是否全选
                boolean isSourceAllUnSelect = true;//源事件是否全部未选
                int selectedSourceRecord = 0;
                // The device-level row exists only when the site bean asks for device checking,
                // and it comes first among the device's rows.
                if (siteBean.isCheckDevice()) {
                    PasteSourceSelectableModel sourceModel = new PasteSourceSelectableModel();
                    sourceModel.setName(deviceBean.getName());
                    sourceModel.setSourceType(SourceType.DEVICE.getType());

                    boolean hasDevicePastePermission = deviceModel.hasPermissionToPaste();
                    sourceModel.setHasPermissionToPaste(hasDevicePastePermission);
                    if (sourceModel.isHasPermissionToPaste()) {
                        hasSitePastePermission = false;
                        hasNoPastePermission = false;
                    }
                    boolean isDeviceSelected = false;
                    // Rows without paste permission are never matched, so they always end
                    // unselected. The device row compares deviceId and the device bean's own
                    // siteId with TextUtils.equals, which treats two nulls as equal and does not
                    // throw.
                    if (sourceModel.isHasPermissionToPaste() && sourceList != null) {
                        for (EventRuleSource source : sourceList) {
                            if (source.getSourceType() == SourceType.DEVICE.getType()
                                    && TextUtils.equals(source.getDeviceId(), deviceBean.getId())
                                    && TextUtils.equals(source.getSiteId(), deviceBean.getSiteId())) {
                                sourceModel.setSelected(true);
                                siteRecord++;
                                selectedSourceRecord++;
                                isDeviceSelected = true;
                                break;
                            }
                        }
                    }
                    if (!isDeviceSelected) {
                        sourceModel.setSelected(false);
                        isSourceAllSelect = false;
                        isSiteAllSelect = false;
                    }else{
                        isSourceAllUnSelect = false;
                    }
                    sourceModels.add(sourceModel);
                }

                //单个通道的数据
                if (deviceBean.getSources() != null) {
                    for (EventRulePasteDevicesBean.PasteDevice.Source sourceBean : deviceBean.getSources()) {
                        PasteSourceSelectableModel sourceModel = new PasteSourceSelectableModel();
                        // Both values stay -1 when the source has no subType; if the subType text
                        // is not an integer, the exception is printed, sourceType keeps its parsed
                        // value and subType stays -1 for the display name.
                        int subType = -1;
                        int sourceType = -1;
                        try {
                            sourceType=sourceBean.getSourceType();
                            if (sourceBean.getSubType()!=null) {
                                subType=Integer.parseInt(sourceBean.getSubType());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        String wayName=sourceBean.getChannelName();
                        String channelName = DeviceTypeUtils.getChannelDisplayName(sourceType,subType,wayName,"",1,sourceBean.getChannelNo(),sourceBean.getChannelType());
                        sourceModel.setName(channelName);
                        sourceModel.setNumber(sourceBean.getChannelNo());
                        sourceModel.setSourceType(sourceBean.getSourceType());
                        // The row gets a subType only when the bean has one, and it gets -1 when
                        // that text failed to parse.
                        if (sourceBean.getSubType() != null) {
                            sourceModel.setSubType(subType);
                        }
                        boolean hasDevicePastePermission = deviceModel.hasPermissionToPaste();
                        sourceModel.setHasPermissionToPaste(hasDevicePastePermission);
                        boolean isChannelSelected = false;
                        if (sourceModel.isHasPermissionToPaste()) {
                            // Channel rows match against the site model's id, taken from the site
                            // bean, while the device row above uses the device bean's siteId.
                            String siteId = site.getSiteId();
                            String deviceId = deviceModel.getDeviceId();
                            if (sourceList != null) {
                                for (EventRuleSource source : sourceList) {
                                    //匹配在通道级的源事件
                                    if (source.getSourceType() == SourceType.DEVICE.getType()) {
                                        continue;
                                    }

                                    try {
                                        if (source.getDeviceId().equals(deviceId)) {
                                            if (!source.getSiteId().equals(siteId)) {
                                                continue;
                                            }
                                            if (source.getChannelNo().equals(sourceBean.getChannelNo())) {
                                                // subType matches when both are null, or when the
                                                // bean's text equals the source's subType as text,
                                                // such as "3" against 3; a null source subType
                                                // against a non-null bean value throws here, is
                                                // logged, and that source is skipped.
                                                if (source.getSourceType() == sourceBean.getSourceType()
                                                        && (source.getSubType() == null && sourceBean.getSubType() == null
                                                        || sourceBean.getSubType() != null && sourceBean.getSubType().equals(source.getSubType().toString()))) {

                                                    // The first matching source selects the row and ends
                                                    // the scan, so each row adds at most one to the
                                                    // counters.
                                                    sourceModel.setSelected(true);
                                                    siteRecord++;
                                                    selectedSourceRecord++;
                                                    isChannelSelected = true;
                                                    break;
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        Logger2.error("BatchCopyTargetFragment", GsonUtils.GSON.toJson(e));
                                    }
                                }
                            }
                        }
                        if (!isChannelSelected) {
                            sourceModel.setSelected(false);
                            isSourceAllSelect = false;
                            isSiteAllSelect = false;
                        }else{
                            isSourceAllUnSelect = false;
                        }
                        // Any channel row with permission marks both its site and the whole list
                        // as pasteable.
                        if (sourceModel.isHasPermissionToPaste()) {
                            hasSitePastePermission = false;
                            hasNoPastePermission = false;
                        }
                        sourceModels.add(sourceModel);
                    }
                }
                // A device with no rows, meaning no device-level row and no sources, is not added.
                // Example: 3 rows with 1 selected clears both flags and gives state 2; 0 of 3
                // gives 1; 3 of 3 gives 3.
                if (!sourceModels.isEmpty()) {
                    deviceModel.setSources(sourceModels);
                    //3-全部选中，2-部分选中，1-未选中
                    int selectState;
                    if (isSourceAllSelect) {
                        selectState = 3;
                    } else if (isSourceAllUnSelect) {
                        selectState = 1;
                    } else {
                        selectState = 2;
                    }
                    deviceModel.setSelectState(selectState);
                    deviceList.add(deviceModel);
                }
            }
            // The site is kept even when every device was dropped for having no rows, which leaves
            // its device list empty.
            site.setDevices(deviceList);
            //判断设备是否有权限粘贴
            site.setHasPastePermission(!hasSitePastePermission);

            siteList.add(site);

        }

        // More than one entry means at least one real site follows the placeholder.
        if (siteList.size() > 1) {

            int selectState;
            // Worked example: two sites with 5 rows in total and 2 selected leave isSiteAllSelect
            // false and siteRecord 2, giving state 2; with nothing selected siteRecord is 0,
            // giving 1.
            if (isSiteAllSelect) {
                selectState = 3;
            } else if (siteRecord == 0) {
                selectState = 1;
            } else {
                selectState = 2;
            }

            //第一个站点需要合并全部站点下的数据
            siteList.get(0).setSelectState(selectState);
            //判断站点下的设备是否有权限粘贴
            siteList.get(0).setHasPastePermission(!hasNoPastePermission);

            // The adapter and inflater use the base class's hostContext.
            Context context = hostContext;
            // A new adapter is built on every load, with a select-all ActionDispatcher bound to
            // that same adapter.
            PasteSelectAdapter newAdapter = new PasteSelectAdapter(1);
            ArrayList<PasteSiteSelectableModel> items = new ArrayList<>();
            newAdapter.items = items;
            newAdapter.selectAllCallback = new ActionDispatcher(newAdapter, 8);
            newAdapter.context = context;
            // items holds the placeholder first, then the sites in input order, which is why
            // isNoSourceSelected starts at index 1.
            items.addAll(siteList);
            newAdapter.listViewRef = new WeakReference<>(listView);
            listView.setOnGroupClickListener(new GroupClickListener(newAdapter, 3));
            newAdapter.inflater = LayoutInflater.from(context);
            adapter = newAdapter;
            // callback is read at this point, so it must be set before initView or a reload for
            // the adapter to receive it.
            newAdapter.mainHandler = callback;
            listView.setAdapter(newAdapter);
            // Both visibilities are set explicitly because an earlier load may have hidden the
            // list.
            listView.setVisibility(View.VISIBLE);
            emptyTv.setVisibility(View.GONE);
        } else {
            // Only the placeholder exists, so the empty hint replaces the list, and adapter is
            // cleared so no earlier selection is reported.
            adapter = null;
            listView.setVisibility(View.GONE);
            emptyTv.setVisibility(View.VISIBLE);
        }
    }

}
