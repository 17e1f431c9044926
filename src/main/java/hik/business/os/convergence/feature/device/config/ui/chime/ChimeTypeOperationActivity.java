/*
 * Shows instructions for one chime type and, when the finish button is pressed, sends that type to
 * the doorbell through the presenter. The type, device and current chime model arrive in static
 * fields that open writes just before starting the activity. Launched any other way, chimeType
 * stays -1 and every switch falls to its empty default. initView picks the starting ring duration,
 * and updateView fills in the texts, image and visibility for the type. The seek bar is shown only
 * for the electronic type and holds the duration in seconds minus one.
 */
package hik.business.os.convergence.feature.device.config.ui.chime;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import ezpm.device.contract.DeviceListContract;
import app.chime.ui.ChimeTypeOperationFinishListener;
import app.log.Logger2;
import ezpm.doorbell.presenter.DoorBellChimePresenter;
import axiom2.extdev.ui.MultiTaskRunnable;
import ezpm.util6.CommonUtils2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.feature.device.config.model.OblatixDoorBellChimeModel;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.pm.business.hppfoundation.error.ErrorInfo;

import java.util.HashMap;

/**
 * Doorbell chime type operation activity.
 */
public class ChimeTypeOperationActivity extends BaseMvpActivity<DoorBellChimePresenter>
        implements DeviceListContract, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    public ImageView warningImg;
    public TextView titleText;
    public TextView prompt1Tv;
    public TextView prompt2Tv;
    public TextView timeTv;
    public LoadingButton finishButton;
    public LinearLayout ringSettingLayout;
    public LinearLayout notInstallAttentionLayout;
    public SeekBar timeSeekBar;
    /**
     * Static handoff from open, shared by all instances, so a later open call overwrites what an
     * earlier screen read.
     */
    public static SiteDeviceModel siteDevice = null;
    public static OblatixDoorBellChimeModel chimeModel = null;
    /**
     * -1 matches no case in updateView or onClick, so the screen keeps its layout defaults and
     * finish sends nothing.
     */
    public static int chimeType = -1;

    /**
     * Writes the statics before startActivity so they are already set when the new activity reads
     * them in initView.
     */
    public static void open(ChimeTypeActivity activity, final int type, SiteDeviceModel deviceModel, OblatixDoorBellChimeModel dbCModel) {
        Intent intent = new Intent(activity, ChimeTypeOperationActivity.class);
        chimeType = type;
        siteDevice = deviceModel;
        chimeModel = dbCModel;
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chime_operation_type;
    }

    @Override
    public void initView() {
        mPresenter = new DoorBellChimePresenter();
        mPresenter.attachView(this);

        RelativeLayout title = findViewById(R.id.title_bar);
        titleText = title.findViewById(R.id.hi_portal_title_text);
        ImageView titleBack = title.findViewById(R.id.hi_portal_title_left_image);
        titleBack.setOnClickListener(new ChimeTypeOperationFinishListener(this));

        finishButton = findViewById(R.id.chime_type_operation_finish_button);
        warningImg = findViewById(R.id.chime_type_declaration_becareful_img);
        prompt1Tv = findViewById(R.id.chime_type_operation_prompt1_tv);
        prompt2Tv = findViewById(R.id.chime_type_operation_prompt2_tv);
        ringSettingLayout = findViewById(R.id.chime_type_ring_setting_img);
        timeSeekBar = findViewById(R.id.time_seek_bar);
        timeTv = findViewById(R.id.time_tv);
        notInstallAttentionLayout = findViewById(R.id.chime_type_not_install_attention_layout);
        TextView notInstallAttentionTv = findViewById(R.id.chime_type_not_install_attention_tv);
        String notInstallAttention = getResources().getString(R.string.kOSCVGTakeCare) + ": "
                + getResources().getString(R.string.kOSCVGNotInstalledChimeTypePrompt01);
        notInstallAttentionTv.setText(notInstallAttention);

        // The seek bar listener is registered before updateView runs, so the setProgress call for
        // the electronic type also triggers onProgressChanged, which sets up the time label.
        finishButton.setOnClickListener(this);
        timeSeekBar.setOnSeekBarChangeListener(this);

        // A stored duration is used only when the current chime is already electronic; otherwise
        // the start value is 5 seconds. Example: a type 2 model with duration 7 puts progress at
        // 6.
        if (null != chimeModel && chimeModel.getChimeType() == 2) {
            updateView(chimeType, chimeModel.getDuration());
        } else {
            updateView(chimeType, 5);
        }
    }

    /**
     * Types 1 and 2 share the mechanical prompts and image. Type 2 also shows the ring-time layout
     * and seeds the seek bar with duration - 1. Type 3 switches to the not-installed prompts and
     * hides both the ring setting and the attention note.
     */
    public final void updateView(final int type, final int duration) {
        switch (type) {
            case 1:
                finishButton.setText(getResources().getString(R.string.kOSCComplete));
                String prompt01 = "1. " + getResources().getString(R.string.kOSCVGMachineChimeTypePrompt01);
                prompt1Tv.setText(prompt01);
                String prompt02 = "2. " + getResources().getString(R.string.kOSCVGMachineChimeTypePrompt02);
                prompt2Tv.setText(prompt02);
                warningImg.setImageResource(R.mipmap.chimetype_mechanical);

                ringSettingLayout.setVisibility(View.GONE);
                titleText.setText(getResources().getString(R.string.kOSCVGMechanical));
                notInstallAttentionLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                finishButton.setText(getResources().getString(R.string.kOSCComplete));
                prompt01 = "1. " + getResources().getString(R.string.kOSCVGMachineChimeTypePrompt01);
                prompt1Tv.setText(prompt01);
                prompt02 = "2. " + getResources().getString(R.string.kOSCVGMachineChimeTypePrompt02);
                prompt2Tv.setText(prompt02);
                warningImg.setImageResource(R.mipmap.chimetype_mechanical);

                ringSettingLayout.setVisibility(View.VISIBLE);
                notInstallAttentionLayout.setVisibility(View.VISIBLE);
                titleText.setText(getResources().getString(R.string.kOSCVGElectron));
                timeSeekBar.setProgress((duration - 1));
                timeSeekBar.post(new MultiTaskRunnable(this, 9));
                break;
            case 3:
                finishButton.setText(getResources().getString(R.string.kOSCComplete));
                prompt01 = "1. " + getResources().getString(R.string.kOSCVGNotInstalledChimeTypePrompt01);
                prompt1Tv.setText(prompt01);
                prompt02 = "2. " + getResources().getString(R.string.kOSCVGNotInstalledChimeTypePrompt02);
                prompt2Tv.setText(prompt02);
                titleText.setText(getResources().getString(R.string.kOSCVGNotInstalled));
                warningImg.setImageResource(R.mipmap.chimetype_notinstall);

                ringSettingLayout.setVisibility(View.GONE);
                notInstallAttentionLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Durations sent are 0 for types 1 and 3 and progress + 1 for type 2, so progress 4 sends
        // 5. When siteDevice is null, nothing is sent and no analytics event is logged.
        if (v.getId() == R.id.chime_type_operation_finish_button) {
            HashMap eventPairs = new HashMap<>();
            switch (chimeType) {
                case 1:
                    if (null != siteDevice) {
                        mPresenter.setDoorBellChime(1, 0, siteDevice.getDeviceSerial());

                        eventPairs.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.MECHANICAL_CHIME);
                        FlurryReporter.logEnumEvent(FlurryAnalysisEnum.CHIME_CONFIG_TYPE, eventPairs);
                    }
                    break;
                case 2:
                    if (null != siteDevice) {
                        mPresenter.setDoorBellChime(2, timeSeekBar.getProgress() + 1, siteDevice.getDeviceSerial());

                        eventPairs.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.ELECTRONIC_CHIME);
                        FlurryReporter.logEnumEvent(FlurryAnalysisEnum.CHIME_CONFIG_TYPE, eventPairs);
                    }
                    break;
                case 3:
                    if (null != siteDevice) {
                        mPresenter.setDoorBellChime(3, 0, siteDevice.getDeviceSerial());

                        eventPairs.put(FlurryAnalysisEnum.INFO, FlurryAnalysisEnum.NOT_INSTALL_CHIME);
                        FlurryReporter.logEnumEvent(FlurryAnalysisEnum.CHIME_CONFIG_TYPE, eventPairs);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onError(ErrorInfo errorInfo) {
        // Null or empty error messages are dropped without a toast.
        if (!TextUtils.isEmpty(errorInfo.getErrorMessage())) {
            CommonUtils2.showToast(this, errorInfo.getErrorMessage());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Logger2.error("ChimeTypeOperationActivity", "当前的值为" + (progress + 1));
        // The label shows only for progress 1 to 8, meaning 2 to 9 seconds; progress 0, or 9 and
        // above, hides it. Example: progress 3 passes 4 and "s" to setTextWithPrefix, and each
        // visible update posts the same runnable that updateView posts.
        if (progress > 0 && progress < 9) {
            timeTv.setVisibility(View.VISIBLE);
            app.device.CommonUtils2.setTextWithPrefix(progress + 1, "s", timeTv);
            timeSeekBar.post(new MultiTaskRunnable(this, 9));
        } else {
            timeTv.setVisibility(View.GONE);
        }
    }

    /**
     * Touch start and stop need no handling; the seek bar value is read only when finish is
     * pressed.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
