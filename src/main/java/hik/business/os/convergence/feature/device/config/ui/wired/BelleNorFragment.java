/*
 * Wired-connection tip screen whose Next button checks Wi-Fi and device discovery before moving on
 * to RegisterEzPlatformFragment. Without Wi-Fi, a prompt offers settings or ignore, and navigation
 * stops. With Wi-Fi, if SadpServer cannot find the model's serial and no prompt has been shown
 * yet, a not-found prompt appears instead. Otherwise goToRegister runs. The static dialogShown
 * flag is reset in initView and set whenever a prompt appears, so the not-found check is skipped
 * once any prompt has been shown.
 */
package hik.business.os.convergence.feature.device.config.ui.wired;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.device.TaskDispatcher;
import app.ui.manualadd.MultiCallback;
import app.bellenor.BelleNorBackListener;
import ezpm.dialog10.AlertBuilder;
import ezpm.dispatch12.CallbackDispatcher;
import ezpm.hub.ActionHelper;
import ezpm.util6.CommonUtils2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.mvp.BaseFragment;
import hik.business.os.convergence.feature.device.add.model.AddDeviceModel;
import hik.business.os.convergence.feature.device.config.ui.register.RegisterEzPlatformFragment;
import hik.business.os.convergence.feature.device.config.ui.wired.network.QuasaRiaConfigFragment;
import hik.pm.business.sadp.sdk.SadpServer;

public class BelleNorFragment extends BaseFragment implements View.OnClickListener {

    public static AddDeviceModel addDeviceModel;
    /**
     * Static, so its value is shared by every instance and survives view recreation until initView
     * resets it.
     */
    public static boolean dialogShown = false;

    @Override
    public final int getLayoutId() {
        return R.layout.wired_connnect_fragment;
    }

    @Override
    public final void initView(View rootView) {
        RelativeLayout relativeLayout = rootView.findViewById(R.id.title_bar);
        TextView printText = relativeLayout.findViewById(R.id.hi_portal_title_text);
        printText.setText(getString(R.string.kOSCVGConnectNet));
        relativeLayout.findViewById(R.id.hi_portal_title_left_image).setOnClickListener(new BelleNorBackListener(this));
        rootView.findViewById(R.id.wired_connect_next_button).setOnClickListener(this);
        // Cleared for each new view so the not-found check applies again on this visit.
        dialogShown = false;
        FlurryReporter.logEventKey(FlurryAnalysisEnum.DEVICE_CONNECT_TIP_VIEW);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wired_connect_next_button) {
            FlurryReporter.logEventKey(FlurryAnalysisEnum.DEVICE_CONNECT_TIP_VIEW_NEXT_CLICK);
            // Checked first and regardless of dialogShown, so without Wi-Fi every Next click shows
            // this prompt and never navigates.
            if (!CommonUtils2.isWifiConnected(requireContext())) {
                AlertBuilder builder = new AlertBuilder();
                builder.setType(2);
                // AlertBuilder's message is the dialog's heading and its title the text below it (buildPrompt).
                builder.message = getString(R.string.kOSCVGMobileConnectWifi);
                builder.title = getString(R.string.kOSCVGMobileConnectWifiTips);
                builder.showPositive = true;
                builder.positiveText = getString(R.string.kOSCVGGotoSetting);
                builder.positiveListener = new TaskDispatcher(this, 20);
                builder.showNegative = true;
                builder.negativeText = getString(R.string.kOSCVGIgnore);
                builder.negativeListener = new MultiCallback(this, 23);
                builder.autoDismiss = true;
                builder.buildPrompt().show(requireActivity().getSupportFragmentManager(), "");
                dialogShown = true;
                return;
            } else {
                String serial = addDeviceModel.getSerial();
                // A null result means the serial is not among discovered devices. For example, the
                // first click on Wi-Fi with the device missing shows the prompt and sets
                // dialogShown, and the second click goes on to register.
                if (SadpServer.getInstance().findDevice(serial) == null && !dialogShown) {
                    AlertBuilder builder = new AlertBuilder();
                    builder.setType(2);
                    // AlertBuilder's message is the dialog's heading and its title the text below it (buildPrompt).
                    builder.message = getString(R.string.kOSCVGUnFoundDevice);
                    builder.title = getString(R.string.kOSCVGUnFoundDeviceTips);
                    builder.showPositive = true;
                    builder.positiveText = getString(R.string.kOSCVGIKnown);
                    builder.positiveListener = new ActionHelper(12);
                    builder.showNegative = true;
                    builder.negativeText = getString(R.string.kOSCVGIgnore);
                    builder.negativeListener = new CallbackDispatcher(this, 22);
                    builder.autoDismiss = true;
                    builder.buildPrompt().show(requireActivity().getSupportFragmentManager(), "");
                    dialogShown = true;
                    return;
                }
            }
            // Reached only with Wi-Fi connected and either the device found or a prompt already
            // shown.
            goToRegister();
        }
    }

    public final void goToRegister() {
        // Clears the static searching flag on the network config fragment before the register
        // screen is added.
        QuasaRiaConfigFragment.isDeviceSearching = false;
        // Adds the register screen as a child fragment in the config container, built from the
        // same static addDeviceModel.
        addChildFragment(R.id.device_config_fragment_container, RegisterEzPlatformFragment.newInstance(addDeviceModel), "RegisterEzPlatformFragment");
    }

}
