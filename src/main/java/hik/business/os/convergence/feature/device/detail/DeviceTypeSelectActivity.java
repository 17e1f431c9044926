/*
 * Shows a grid of ten device types for the user to pick from, along with the serial of an already
 * chosen device when the router supplies one. initView reads the router's JSON params and looks up
 * the site device for a non-empty serial in RepositoryManager, storing it in the static
 * selectedSiteDevice. It then builds one icon-and-name map per type and binds the maps to the grid
 * through a SimpleAdapter. Grid taps go to a PickerItemClickListener built with this activity and
 * 5, and leaving with back reports RESULT_OK to the caller.
 */
package hik.business.os.convergence.feature.device.detail;

import android.text.TextUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;

import ezpm.devicedetail2.BackClickListener;
import ezpm.devicepicker.PickerItemClickListener;
import ezpm.util6.GsonUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.feature.device.detail.model.DeviceTypeSelectIntentParam;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.model.repository.RepositoryManager;
import hik.common.os.universalrouter.UniversalRouter;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择设备类型界面
 */
@Route(path = "/device/selectType")
public class DeviceTypeSelectActivity extends BaseMvpActivity {

    /**
     * Static, so it outlives this activity and is shared by every instance. It is only reassigned
     * when a launch carries a serial, so otherwise the value from an earlier launch stays in place
     * and still fills the serial label at the end of initView.
     */
    public static SiteDeviceModel selectedSiteDevice = null;

    public GridView deviceTypeGrid;
    public TextView deviceSerialView;
    /**
     * Becomes true only when the router params carry a non-empty serial, and nothing here resets
     * it to false.
     */
    public boolean hasSerial = false;

    @Override
    public final int getLayoutId() {
        return R.layout.device_type_select_activity;
    }

    @Override
    public final void initView() {
        RelativeLayout titleBar = findViewById(R.id.title_bar);
        TextView titleTextView = titleBar.findViewById(R.id.hi_portal_title_text);
        titleTextView.setText(getString(R.string.kOSCVGChooseDeviceType));
        ImageView leftImage = titleBar.findViewById(R.id.hi_portal_title_left_image);
        leftImage.setOnClickListener(new BackClickListener(this));

        deviceTypeGrid = (GridView) findViewById(R.id.device_type_list);
        deviceSerialView = (TextView) findViewById(R.id.device_serial);

        // Router params arrive as a JSON string; when it is null or empty, the JSON parse and the
        // device lookup are both skipped.
        String param = UniversalRouter.INSTANCE.getParams(getIntent());
        if (!TextUtils.isEmpty(param)) {
            DeviceTypeSelectIntentParam intentParam = GsonUtils.GSON.fromJson(param, DeviceTypeSelectIntentParam.class);
            String deviceSerial = intentParam.getDeviceSerial();
            if (!TextUtils.isEmpty(deviceSerial)) {
                // The lookup result is stored whatever it is; the serial label further down is
                // filled only when it is not null.
                selectedSiteDevice = RepositoryManager.getInstance().getSiteDeviceInfo(deviceSerial);
                hasSerial = true;
            }
        }
        // Builds the rows in a fixed order from index 0 to 9, so each type's grid position equals
        // its case number here; reordering the cases moves types to other positions.
        ArrayList<Map<String, Object>> listItem = new ArrayList<>();
        for (int index = 0; index < 10; index++) {
            Map<String, Object> map = new HashMap<>(1);
            switch (index) {
                case 0:
                    /*
                      IPC
                     */
                    map.put("itemImage", R.drawable.icon_camera_48px);
                    map.put("itemName", getString(R.string.kOSCVGIPC));
                    break;
                case 1:
                    /*
                      DVR/NVR
                     */
                    map.put("itemImage", R.drawable.icon_dvr_nvr_48px);
                    map.put("itemName", getString(R.string.kOSCVGDVROrNVR));
                    break;
                case 2:
                    /*
                      门口机对讲
                     */
                    map.put("itemImage", R.drawable.icon_video_intercom_48px);
                    map.put("itemName", getString(R.string.kOSCVGIntercomDevice));
                    break;
                case 3:
                    /*
                      门禁中心
                     */
                    map.put("itemImage", R.drawable.icon_access_control_48px);
                    map.put("itemName", getString(R.string.kOSCVGAccessControlDevice));
                    break;
                case 4:
                    /*
                      报警器
                     */
                    map.put("itemImage", R.drawable.icon_alarm_host_48px);
                    map.put("itemName", getString(R.string.hpp_alarm_host_device_name));
                    break;
                case 5:
                    /*
                      球机
                     */
                    map.put("itemImage", R.drawable.icon_home_ipc_hemisphere_48);
                    map.put("itemName", getString(R.string.kOSCVGBallMachine));
                    break;
                case 6:
                    /*
                      可视传呼
                     */
                    map.put("itemImage", R.drawable.icon_doorbell_48px);
                    map.put("itemName", getString(R.string.kOSCVGDoorbell));
                    break;
                case 7:
                    /*
                      存储盒
                     */
                    map.put("itemImage", R.drawable.icon_cloud_box_48);
                    map.put("itemName", getString(R.string.kOSCVGStorageBox));
                    break;
                case 8:
                    /*
                      热成像机
                     */
                    map.put("itemImage", R.drawable.icon_home_thermal_camera_48);
                    map.put("itemName", getString(R.string.kOSCVGThermalCamera));
                    break;
                case 9:
                    /*
                      交换机
                     */
                    map.put("itemImage", R.drawable.icon_site_switch_48);
                    map.put("itemName", getString(R.string.kOSCVGSwitch));
                    break;
                default:
                    /*
                      未知设备
                     */
                    map.put("itemImage", R.drawable.ic_icon_unknown_48px);
                    map.put("itemName", getString(R.string.kOSCVGUnknownType));
                    break;
            }
            listItem.add(map);
        }
        // SimpleAdapter pairs keys with view ids by array position. The itemName string is set as
        // text on device_type_name, and the itemImage Integer is set on device_type_image as a
        // drawable resource id.
        SimpleAdapter adapter = new SimpleAdapter(this, listItem, R.layout.device_type_item_layout,
                new String[]{"itemName", "itemImage"}, new int[]{R.id.device_type_name, R.id.device_type_image});
        deviceTypeGrid.setAdapter(adapter);
        deviceTypeGrid.setOnItemClickListener(new PickerItemClickListener(this, 5));
        if (selectedSiteDevice != null) {
            // The serial is shown after a colon, so serial ABC123 is displayed as :ABC123.
            String deviceSerialDesc = ":" + selectedSiteDevice.getDeviceSerial();
            deviceSerialView.setText(deviceSerialDesc);
        }
    }

    @Override
    public final void onBackPressed() {
        // The result has to be set before super finishes the activity, or the caller would not
        // receive RESULT_OK.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public final void onError(ErrorInfo errorInfo) {
        showError(errorInfo);
    }
}
