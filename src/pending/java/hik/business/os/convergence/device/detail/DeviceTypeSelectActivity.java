/*
 * Lets the user pick one of eight device categories from a grid for the device handed over by
 * start, then sends the chosen type to the server through DeviceIpResolver. start stores the
 * device in a static field before launching, and init builds the title bar and the grid, both of
 * which read that field. A tap reports the choice to analytics, shows a loading state and
 * subscribes to the update request. On success the type and category are written into the shared
 * model, saved through ConvergenceManager, and the screen closes through onBackPressed, which
 * returns RESULT_OK. On failure the converted error is shown and the screen stays open.
 */
package hik.business.os.convergence.device.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.data.ConvergenceManager;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.error.ErrorInfoConverter;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.site.data.DeviceIpResolver;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.site.detail.model.SiteDeviceType;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 设备类型选择Activity
 */
public class DeviceTypeSelectActivity extends BaseMvpActivity{

    private GridView mDeviceTypeGrid;
    private TextView mDeviceSerialText;
    private SimpleAdapter adapter;
    /**
     * Set by start rather than passed in the Intent. It is read by the grid setup and the tap
     * handler and changed in place on success, so the caller's own object carries the new type
     * afterwards.
     */
    private static SiteDeviceModel mSiteDeviceModel;

    /**
     * Use this instead of a plain startActivity so the static model is set before init runs. The
     * result reaches the caller's onActivityResult under requestCode.
     */
    public static void start(Activity context, SiteDeviceModel siteDeviceModel, int requestCode) {
        mSiteDeviceModel = siteDeviceModel;
        Intent intent = new Intent(context, DeviceTypeSelectActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.device_type_select_activity;
    }

    @Override
    public void init() {
        initTitleBar();
        mDeviceTypeGrid = findViewById(R.id.device_type_list);
        mDeviceSerialText = findViewById(R.id.device_serial);

        // The grid setup reads mSiteDeviceModel, so it relies on start having set it.
        initDeviceTypeGrid();

    }

    /**
     * Builds one row per category, binds the rows to the grid and wires the tap handler. Positions
     * 0 to 7 here must stay in the same order as the cases in onItemClick, because a tap is mapped
     * back to a type by its position alone.
     */
    private void initDeviceTypeGrid() {

        List<Map<String,Object>> items = new ArrayList<Map<String, Object>>();
        // There are eight fixed entries, so the default branch is never reached. Each map holds an
        // image resource id under itemImage and a label under itemName.
        for (int i = 0; i < 8; i++) {
            Map<String,Object> map = new HashMap<String, Object>(8);
            switch (i) {
                case 0:
                    map.put("itemImage", R.drawable.ic_icon_camera_48px);
                    map.put("itemName", getString(R.string.kOSCVGIPC));
                    break;
                case 1:
                    map.put("itemImage", R.drawable.ic_icon_dvr_nvr_48px);
                    map.put("itemName", getString(R.string.kOSCVGDVROrNVR));
                    break;
                case 2:
                    map.put("itemImage", R.drawable.ic_icon_video_intercom_48px);
                    map.put("itemName", getString(R.string.kOSCVGIntercomDevice));
                    break;
                case 3:
                    map.put("itemImage", R.drawable.ic_icon_access_control_48px);
                    map.put("itemName", getString(R.string.kOSCVGAccessControlDevice));
                    break;
                case 4:
                    map.put("itemImage", R.drawable.ic_icon_alarm_host_48px);
                    map.put("itemName", getString(R.string.kOSCVGAlarmHostDevice));
                    break;
                case 5:
                    map.put("itemImage", R.drawable.ic_icon_speed_dome_camera_48px);
                    map.put("itemName", getString(R.string.kOSCVGBallMachine));
                    break;
                case 6:
                    map.put("itemImage", R.drawable.ic_icon_doorbell_48px);
                    map.put("itemName", getString(R.string.kOSCVGDoorbell));
                    break;
                case 7:
                    map.put("itemImage", R.drawable.ic_icon_thermal_imaging_48);
                    map.put("itemName", getString(R.string.kOSCVGThermalCamera));
                    break;
                default:
                    break;
            }
            items.add(map);
        }

        // SimpleAdapter copies itemName into the TextView device_type_name. Because the image
        // value is an Integer, it is set as an image resource on device_type_image.
        adapter = new SimpleAdapter(
                this,items, R.layout.device_type_item_layout,
                new String[] { "itemName","itemImage"},
                new int[] {  R.id.device_type_name,R.id.device_type_image});

        mDeviceTypeGrid.setAdapter(adapter);
        mDeviceTypeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                SiteDeviceType type;
                // Starts as UNKNONW so the variable is assigned even for a position outside 0 to
                // 7.
                type = SiteDeviceType.UNKNONW;
                // The selected case reuses this one map. Every case reports the same
                // UNRECOGNIZED_DEVICE_TYPE event with INFO set to the chosen category; for
                // example, position 1 sends DVR_OR_NVR.
                Map<FlurryAnalysisEnum, FlurryAnalysisEnum> map = new HashMap<>();
                switch (position) {
                    case 0:
                        type = SiteDeviceType.IPC;

                        map.clear();
                        map.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.IPC);
                        FlurryReporter.report(FlurryAnalysisEnum.UNRECOGNIZED_DEVICE_TYPE,map);
                        break;
                    case 1:
                        type = SiteDeviceType.NVR;

                        map.clear();
                        map.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.DVR_OR_NVR);
                        FlurryReporter.report(FlurryAnalysisEnum.UNRECOGNIZED_DEVICE_TYPE,map);
                        break;
                    case 2:
                        type = SiteDeviceType.INTERCOM;

                        map.clear();
                        map.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.VIDEO_INTERCOM);
                        FlurryReporter.report(FlurryAnalysisEnum.UNRECOGNIZED_DEVICE_TYPE,map);
                        break;
                    case 3:
                        type = SiteDeviceType.ACCESSCONTROL;

                        map.clear();
                        map.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.ACCESS_CONTROL);
                        FlurryReporter.report(FlurryAnalysisEnum.UNRECOGNIZED_DEVICE_TYPE,map);
                        break;
                    case 4:
                        type = SiteDeviceType.ALARMHOST;

                        map.clear();
                        map.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.ALARM_HOST);
                        FlurryReporter.report(FlurryAnalysisEnum.UNRECOGNIZED_DEVICE_TYPE,map);
                        break;
                    case 5:
                        type = SiteDeviceType.BALLMACHINE;

                        map.clear();
                        map.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.SPHERICAL_CAMERA);
                        FlurryReporter.report(FlurryAnalysisEnum.UNRECOGNIZED_DEVICE_TYPE,map);
                        break;
                    case 6:
                        type = SiteDeviceType.DOOR_BELL;
                        map.clear();
                        map.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.DOOR_BELL);
                        FlurryReporter.report(FlurryAnalysisEnum.UNRECOGNIZED_DEVICE_TYPE,map);
                        break;
                    case 7:
                        type = SiteDeviceType.ThermalCamera;

                        map.clear();
                        map.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.THERMAL_CAMERA);
                        FlurryReporter.report(FlurryAnalysisEnum.UNRECOGNIZED_DEVICE_TYPE,map);
                        break;
                }

                // The loading state is hidden again in both the success consumer and the error
                // consumer.
                showLoading();
                // A final copy of the chosen type, so the anonymous consumer can capture it.
                final SiteDeviceType selectedType = type;
                // The type value is parsed to an int for the request, while on success the same
                // value is stored as text in the device category. Results are observed on the
                // Android main thread, so the consumers can touch views.
                DeviceIpResolver.getInstance().updateDeviceType(Integer.parseInt(type.getValue()),
                        mSiteDeviceModel.getId(),mSiteDeviceModel.getDeviceName())
                        .subscribeOn(io.reactivex.f.a.b())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean errorCodeResponse)
                                    throws Exception {
                                handleSuccess(errorCodeResponse);
                            }

                            public void handleSuccess(Boolean success)
                                    throws Exception {
                                hideLoading();
                                // Updates the shared model object in place and persists it under
                                // its site id before leaving, so both the caller and
                                // ConvergenceManager hold the new type.
                                mSiteDeviceModel.setSiteDeviceType(selectedType);
                                mSiteDeviceModel.setDeviceCategory(selectedType.getValue());
                                ConvergenceManager.getInstance().
                                        saveDevice(mSiteDeviceModel.getSiteId(), mSiteDeviceModel);

                                // Closes the screen through the override below, which sets
                                // RESULT_OK first.
                                onBackPressed();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable)
                                    throws Exception {
                                handleError(throwable);
                            }

                            public void handleError(Throwable throwable)
                                    throws Exception {
                                // The screen stays open after an error, so the user can pick a
                                // type again.
                                hideLoading();
                                onError(ErrorInfoConverter.convert(throwable));
                            }
                        });

            }
        });

        // Shows the serial after a colon; for example, a serial of 12345 is displayed as :12345.
        String serial = ":" + mSiteDeviceModel.getDeviceSerial();
        mDeviceSerialText.setText(serial);
    }

    private void initTitleBar() {
        RelativeLayout titleLayout = findViewById(R.id.title_bar);

        TextView titleText = titleLayout.findViewById(R.id.hi_portal_title_text);
        String doTitle = getString(R.string.kOSCVGChooseDeviceType);
        titleText.setText(doTitle);

        // The back arrow goes through the same onBackPressed path as the system back key.
        ImageView backIcon = titleLayout.findViewById(R.id.hi_portal_title_left_image);
        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Every exit returns RESULT_OK, whether a type was saved or the user left without
        // choosing, so the result code alone does not say whether anything changed.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    public void onError(ErrorInfo error) {
        showError(error);
    }
}
