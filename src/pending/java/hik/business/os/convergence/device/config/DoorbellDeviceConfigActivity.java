/*
 * Shows the chime type of one doorbell device and opens a screen to change it. start stores the
 * device and index in static fields and launches the activity. init binds the presenter and views,
 * and each onResume asks the presenter for the chime config by device serial. The presenter
 * answers through onChimeModelLoaded or onError, which update the label and a warning icon shown
 * only for an unknown type. The loaded model is cached statically and in ConvergenceManager, and a
 * tap on the chime row passes it to ChimeTypeActivity.
 */
package hik.business.os.convergence.device.config;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.device.config.contract.DoorbellConfigContract;
import hik.business.os.convergence.device.config.presenter.DoorbellConfigPresenter;
import hik.business.os.convergence.device.config.model.OblatixDoorBellChimeModel;
import hik.business.os.convergence.device.config.ui.chime.ChimeTypeActivity;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.utils.ToastUtils;

/**
 * @Description: 可视门铃配置页
 */

public class DoorbellDeviceConfigActivity extends BaseMvpActivity<DoorbellConfigPresenter> implements View.OnClickListener,
        DoorbellConfigContract.View {
    /**
     * Static fields outlive the activity and are shared by every instance. start writes
     * selectedDevice, selectedIndex and chimeModel but not chimeType, so chimeType keeps the last
     * loaded value until the next load.
     */
    private static SiteDeviceModel selectedDevice;
    private static int selectedIndex;
    private static int chimeType;
    private static OblatixDoorBellChimeModel chimeModel;
    private LinearLayout chimeTypeLayout;
    private TextView chimeTypeValue;
    private ImageView chimeTypeIcon;

    /**
     * 配置界面跳转
     *
     * @param context 导航
     */
    public static void start(Context context, SiteDeviceModel selectedDevice, int selectedIndex) {
        DoorbellDeviceConfigActivity.selectedIndex = selectedIndex;
        DoorbellDeviceConfigActivity.selectedDevice = selectedDevice;
        // Clearing the cached model means a tap before the first load passes null to
        // ChimeTypeActivity, not the previous device's model.
        DoorbellDeviceConfigActivity.chimeModel = null;
        Intent config = new Intent(context, DoorbellDeviceConfigActivity.class);
        context.startActivity(config);

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_doorbell_device_config;
    }

    @Override
    public void init() {
        presenter = new DoorbellConfigPresenter();
        presenter.attachView(this);
        setupTitleBar();
        chimeTypeLayout = findViewById(R.id.chime_type_layout);
        chimeTypeValue = findViewById(R.id.chime_type_value);
        chimeTypeIcon = findViewById(R.id.chime_type_value_iv);
        // Uses the static chimeType, which is 0 on first use or the value from an earlier load.
        // The icon can therefore show the earlier state until this device's config arrives.
        updateChimeIcon(chimeType);
        setClickListeners();
    }

    @Override
    public void onResume() {
        // Requesting on every resume also refreshes the label after the user returns from
        // ChimeTypeActivity.
        super.onResume();
        // With no device set, nothing is requested and the label stays unchanged.
        if (selectedDevice != null) {
            presenter.requestChimeConfig(selectedDevice.getDeviceSerial());
        }
    }

    public void setClickListeners() {
        chimeTypeLayout.setOnClickListener(this);
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        if (!TextUtils.isEmpty(errorInfo.getErrorMessage())) {
            ToastUtils.showToast(this, errorInfo.getErrorMessage());

        }
        // Re-applies the icon for the last known chimeType, so a failed request leaves the earlier
        // icon state in place. The label text is not touched.
        updateChimeIcon(chimeType);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chime_type_layout) {
            SiteDeviceModel selectedDevice = DoorbellDeviceConfigActivity.selectedDevice;
            // Without a device the tap does nothing.
            if (selectedDevice != null) {
                ChimeTypeActivity.start(this, selectedDevice, chimeModel);
            }
        }
    }

    private void setupTitleBar() {
        RelativeLayout titleLayout = findViewById(R.id.title_bar);
        TextView titleText = titleLayout.findViewById(R.id.hi_portal_title_text);
        titleText.setText(getString(R.string.kOSCVGDoorbellConfig));
        ImageView backBt = titleLayout.findViewById(R.id.hi_portal_title_left_image);
        backBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DoorbellDeviceConfigActivity.this.finish();
            }
        });
    }


    @Override
    public void onChimeModelLoaded(OblatixDoorBellChimeModel chimeModel) {
        // A null model is treated as unknown: the label reads Unknown and chimeType becomes 0,
        // which shows the icon. For example, type 2 sets the Electron string and hides the icon.
        if (chimeModel != null) {
            chimeTypeValue.setText(getChimeTypeText(chimeModel.getChimeType()));
            chimeType = chimeModel.getChimeType();
        } else {
            chimeTypeValue.setText(getResources().getString(R.string.kOSCVGUnknown));
            chimeType = 0;
        }
        updateChimeIcon(chimeType);
        // The model is cached here for the next tap on the chime row and also handed to
        // ConvergenceManager. A null model is stored in both places too.
        DoorbellDeviceConfigActivity.chimeModel = chimeModel;
        ConvergenceManager.getInstance().setDoorBellChimeModel(chimeModel);
    }

    /**
     * 铃声类型未知时显示图标
     */
    public void updateChimeIcon(int chimeType) {
        // Only code 0 shows the icon. Codes 1, 2, 3 and any other value hide it, even though
        // getChimeTypeText labels values outside 1 to 3 as Unknown.
        if (chimeType == 0) {
            chimeTypeIcon.setVisibility(View.VISIBLE);
        } else {
            chimeTypeIcon.setVisibility(View.GONE);
        }
    }


    /**
     * 获取对应铃声字符串
     */
    public String getChimeTypeText(int chimeType) {
        String chimeTypeText;
        // Codes follow OblatixDoorBellChimeModel: 1 mechanical, 2 electronic, 3 not installed; 0 and
        // any other value read as Unknown.
        switch (chimeType) {
            case 1:
                chimeTypeText = getResources().getString(R.string.kOSCVGMechanical);
                break;
            case 2:
                chimeTypeText = getResources().getString(R.string.kOSCVGElectron);
                break;
            case 3:
                chimeTypeText = getResources().getString(R.string.kOSCVGNotInstalled);
                break;
            default:
                chimeTypeText = getResources().getString(R.string.kOSCVGUnknown);
                break;
        }
        return chimeTypeText;
    }


}
