/*
 * Shows why a device could not join the network and sends each tapped reason to a recovery step.
 * Two static fields decide which of the first two reasons appear: showFirstReason and
 * addDeviceModel. initView then renumbers the labels of the visible reasons. Reasons 1, 4 and 5
 * add a child fragment into the device-config container, reason 2 goes back, and reason 3 restarts
 * adding a device for the site. Taps on reasons 1 to 3 log an analytics event, and building the
 * view logs a connect-error event.
 */
package hik.business.os.convergence.feature.device.config.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.torvarex.AppHelper;
import ezpm.sadp4.SadpMarker;
import ezpm.networkfail.BackClickListener;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.mvp.BaseFragment;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.DeviceConfigActivity;
import hik.business.os.convergence.feature.device.config.ui.wired.network.QuasaRiaConfigFragment;
import hik.business.os.convergence.feature.device.config.ui.wireless.APConfigStep1Fragment;
import hik.business.os.convergence.feature.manager.view.BusinessViewManager;
import hik.pm.business.sadp.sdk.SadpServer;
import hik.pm.business.sadp.sdk.model.SADPDeviceModel;

import java.util.HashMap;

public class NetworkConnectFailFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Provides the serial looked up for reason 1, the LAN-tip check and the model for AP
     * configuration; when it is null, reason 2 is hidden.
     */
    public static AddDeviceModel addDeviceModel;
    public static boolean showFirstReason;

    @Override
    public final int getLayoutId() {
        return R.layout.network_connnect_fail_fragment;
    }

    @Override
    public final void initView(View convertView) {
        RelativeLayout titleBar = convertView.findViewById(R.id.title_bar);
        TextView hiPortalTitleText = titleBar.findViewById(R.id.hi_portal_title_text);
        hiPortalTitleText.setText(getString(R.string.kOSCVGDeviceConnectNet));
        ImageView backView = titleBar.findViewById(R.id.hi_portal_title_left_image);
        backView.setOnClickListener(new BackClickListener(this));

        View failReason1View = convertView.findViewById(R.id.fail_reason_1);
        View failReason2View = convertView.findViewById(R.id.fail_reason_2);
        View failReason4View = convertView.findViewById(R.id.fail_reason_4);
        View failReason5View = convertView.findViewById(R.id.fail_reason_5);
        TextView leftIv4View = convertView.findViewById(R.id.left_iv_4);
        TextView leftIv5View = convertView.findViewById(R.id.left_iv_5);
        failReason4View.setOnClickListener(this);
        failReason5View.setOnClickListener(this);
        failReason1View.setOnClickListener(this);
        if (showFirstReason) {
            failReason1View.setVisibility(View.VISIBLE);
        } else {
            failReason1View.setVisibility(View.GONE);
        }
        failReason2View.setOnClickListener(this);
        AddDeviceModel addDeviceModel = NetworkConnectFailFragment.addDeviceModel;
        // Reason 2 is shown only when a model exists and its LAN-tip check passes.
        if (addDeviceModel != null && addDeviceModel.shouldInTipsLAN()) {
            failReason2View.setVisibility(View.VISIBLE);
        } else {
            failReason2View.setVisibility(View.GONE);
            // With reason 2 hidden and reason 1 shown, the views left_iv_1, left_iv_4 and
            // left_iv_5 are labelled 2, 3 and 4.
            if (showFirstReason) {
                TextView failNumber1View = convertView.findViewById(R.id.left_iv_1);
                failNumber1View.setText("2");
                leftIv4View.setText("3");
                leftIv5View.setText("4");
            }
        }
        // When both of the first two reasons are hidden, reasons 4 and 5 become 2 and 3. For
        // example, showFirstReason false with no LAN tip gives 2 and 3 here. With showFirstReason
        // true and no LAN tip, the branch above sets the labels and this one is skipped. When both
        // reasons are shown, the layout's own labels stay.
        if (failReason1View.getVisibility() == View.GONE && failReason2View.getVisibility() == View.GONE) {
            leftIv4View.setText("2");
            leftIv5View.setText("3");
        }
        View failReason3View = convertView.findViewById(R.id.fail_reason_3);
        failReason3View.setOnClickListener(this);

        // Logged every time the view is built, not once per failure.
        FlurryReporter.logEventKey(FlurryAnalysisEnum.DEVICE_CONNECT_ERROR_RESULT);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fail_reason_1) {
            // The instance is cast to SadpServer to reach findDevice.
            SadpMarker sadpMarker = SadpServer.getInstance();
            // addDeviceModel must be non-null here; the lookup result is handed to
            // QuasaRiaConfigFragment through its static field before the fragment is added.
            SADPDeviceModel deviceModel = ((SadpServer) sadpMarker).findDevice(addDeviceModel.getSerial());

            int deviceConfigFragmentContainerId = R.id.device_config_fragment_container;
            QuasaRiaConfigFragment.Companion.setDeviceModel(deviceModel);
            addChildFragment(deviceConfigFragmentContainerId, new QuasaRiaConfigFragment(),"QuasaRiaConfigFragment");

            HashMap flurryInfo = new HashMap();
            flurryInfo.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.DEVICE_CONNECT_ERROR_RESULT_ERROR_MOTIFY_IP);
            FlurryReporter.logEnumEvent(FlurryAnalysisEnum.DEVICE_CONNECT_ERROR_RESULT_FUNCTION, flurryInfo);
        } else if (v.getId() == R.id.fail_reason_2) {
            // getActivity is null once the fragment is detached, and then nothing goes back; the
            // analytics event is logged either way.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
            HashMap flurryInfo = new HashMap();
            flurryInfo.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.DEVICE_CONNECT_ERROR_RESULT_ERROR_RECONNECT);
            FlurryReporter.logEnumEvent(FlurryAnalysisEnum.DEVICE_CONNECT_ERROR_RESULT_FUNCTION, flurryInfo);
        } else if (v.getId() == R.id.fail_reason_3) {
            Activity presentAct = AppHelper.getInstance().getCurrentActivity();
            // The add-device flow opens, with an empty string argument, only when the foreground
            // activity is a DeviceConfigActivity; the event below is logged in every case.
            if (presentAct instanceof DeviceConfigActivity) {
                BusinessViewManager.openAddDeviceForSite(presentAct, "");
            }
            HashMap flurryInfo = new HashMap();
            flurryInfo.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.DEVICE_CONNECT_ERROR_RESULT_ERROR_RESCAN);
            FlurryReporter.logEnumEvent(FlurryAnalysisEnum.DEVICE_CONNECT_ERROR_RESULT_FUNCTION, flurryInfo);
        } else if (v.getId() == R.id.fail_reason_4) {
            // Reasons 4 and 5 both open AP configuration step 1 for addDeviceModel and log no
            // analytics event.
            int deviceConfigFragmentContainerId = R.id.device_config_fragment_container;
            addChildFragment(deviceConfigFragmentContainerId, APConfigStep1Fragment.newInstance(addDeviceModel), "APConfigStep1Fragment");
        } else if (v.getId() == R.id.fail_reason_5) {
            int deviceConfigFragmentContainerId = R.id.device_config_fragment_container;
            addChildFragment(deviceConfigFragmentContainerId, APConfigStep1Fragment.newInstance(addDeviceModel), "APConfigStep1Fragment");
        }
    }
}
