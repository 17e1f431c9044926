/*
 * Shows setup instructions for one chime type and saves that type through OperationPresenter, with
 * a ring duration for type 2. start puts the type and both models in static fields, which init and
 * onClick read. init fills the texts through updateChimeType, seeding the seek bar from the stored
 * duration only when the stored config is already type 2, and otherwise from 5. The finish button
 * sends type, duration and device serial to the presenter and reports the chosen type to Flurry.
 * onSettingSuccess shows a toast and finishes, returning to ChimeTypeActivity, which reloads the
 * config.
 */
package hik.business.os.convergence.device.config.ui.chime;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.device.config.model.OblatixDoorBellChimeModel;
import hik.business.os.convergence.device.config.ui.chime.contract.OperationContract.OperationView;
import hik.business.os.convergence.device.config.ui.chime.presenter.OperationPresenter;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.utils.LogUtils;
import hik.business.os.convergence.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ChimeTypeOperationActivity extends BaseMvpActivity<OperationPresenter>
        implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, OperationView {
    private ImageView carefulImage;
    private TextView promptOneText;
    private TextView promptTwoText;
    private Button finishButton;
    private LinearLayout ringSettingLayout;
    private TextView timeText;
    private SeekBar timeSeekBar;
    /**
     * Stays -1 until start runs; updateChimeType and onClick have no case for it, so the layout
     * keeps its inflated state and the finish button sends nothing.
     */
    private static int chimeType = -1;
    private static SiteDeviceModel deviceModel;
    private static OblatixDoorBellChimeModel doorBellChimeModel;
    private TextView notInstallAttentionText;
    private LinearLayout notInstallAttentionLayout;
    private TextView titleText;

    public static void start(Context context, int type, SiteDeviceModel model,
                             OblatixDoorBellChimeModel chimeModel) {
        Intent intent = new Intent(context, ChimeTypeOperationActivity.class);
        ChimeTypeOperationActivity.chimeType = type;
        ChimeTypeOperationActivity.deviceModel = model;
        ChimeTypeOperationActivity.doorBellChimeModel = chimeModel;
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chime_operation_type;
    }

    @Override
    public void init() {
        presenter = new OperationPresenter();
        presenter.attachView(this);
        initTitleBar();
        finishButton =
                findViewById(R.id.chime_type_operation_finish_button);
        carefulImage =
                findViewById(R.id.chime_type_declaration_becareful_img);
        promptOneText =
                findViewById(R.id.chime_type_operation_prompt1_tv);
        promptTwoText =
                findViewById(R.id.chime_type_operation_prompt2_tv);
        ringSettingLayout =
                findViewById(R.id.chime_type_ring_setting_img);
        timeSeekBar = findViewById(R.id.time_seek_bar);
        timeText = findViewById(R.id.time_tv);
        notInstallAttentionLayout = findViewById(R.id.chime_type_not_install_attention_layout);
        notInstallAttentionText = findViewById(R.id.chime_type_not_install_attention_tv);
        // Joins the take-care label, a colon and the first not-installed prompt.
        notInstallAttentionText.setText(getResources().getString(R.string.kOSCVGTakeCare)
                + ":" + getResources().getString(R.string.kOSCVGNotInstalledChimeTypePrompt01));
        // The listeners are attached before updateChimeType, so its setProgress call reaches
        // onProgressChanged when the value changes.
        adjustTitlePadding();
        // The stored duration is reused only for a device already on type 2: a stored duration of
        // 7 puts the bar at progress 6. Otherwise the bar starts at progress 4, which is 5 s.
        if ((doorBellChimeModel != null) && (doorBellChimeModel.getChimeType() == 2)) {
            updateChimeType(chimeType, doorBellChimeModel.getDuration());
        } else {
            updateChimeType(chimeType, 5);
        }
    }

    public void adjustTitlePadding() {
        // Attaches only the finish-button click and seek-bar listeners.
        finishButton.setOnClickListener(this);
        timeSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void showOperationError(ErrorInfo errorInfo) {
        if (!TextUtils.isEmpty(errorInfo.getErrorMessage())) {
            ToastUtils.show(this, errorInfo.getErrorMessage());
        }
    }

    private void initTitleBar() {
        RelativeLayout titleBar =
                findViewById(R.id.title_bar);
        titleText = titleBar.findViewById(R.id.hi_portal_title_text);
        ImageView leftImage = titleBar.findViewById(R.id.hi_portal_title_left_image);
        leftImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.chime_type_operation_finish_button) {
            // Holds a single INFO entry naming the chosen type for the CHIME_CONFIG_TYPE event.
            Map<FlurryAnalysisEnum, FlurryAnalysisEnum> chimeConfigTypes = new HashMap<>();
            // Every case needs a device model and does nothing without one; types 1 and 3 send a
            // duration of 0.
            switch (chimeType) {
                case 1:
                    if (deviceModel != null) {
                        presenter.saveChimeConfig(1,
                                0,
                                deviceModel.getDeviceSerial());
                        chimeConfigTypes.put(FlurryAnalysisEnum.INFO,
                                FlurryAnalysisEnum.MECHANICAL_CHIME);

                        FlurryReporter.reportWithParams(FlurryAnalysisEnum.CHIME_CONFIG_TYPE,
                                chimeConfigTypes);
                    }
                    break;
                case 2:
                    if (deviceModel != null) {
                        // Duration is progress plus one: progress 4 saves 5.
                        presenter.saveChimeConfig(2,
                                timeSeekBar.getProgress() + 1, deviceModel.getDeviceSerial());
                        chimeConfigTypes.put(FlurryAnalysisEnum.INFO,
                                FlurryAnalysisEnum.ELECTRONIC_CHIME);

                        FlurryReporter.reportWithParams(FlurryAnalysisEnum.CHIME_CONFIG_TYPE,
                                chimeConfigTypes);
                    }
                    break;
                case 3:
                    if (deviceModel != null) {
                        presenter.saveChimeConfig(3,
                                0, deviceModel.getDeviceSerial());
                        chimeConfigTypes.put(FlurryAnalysisEnum.INFO,
                                FlurryAnalysisEnum.NOT_INSTALL_CHIME);
                        FlurryReporter.reportWithParams(FlurryAnalysisEnum.CHIME_CONFIG_TYPE,
                                chimeConfigTypes);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    public void updateChimeType(int type, int duration) {
        // Types 1 and 2 share the prompts and image. Type 2 also shows the duration row and places
        // its label. Type 3 switches to the not-installed prompts and image and hides the
        // attention row.
        switch (type) {
            case 1:
                finishButton.setText(getResources()
                        .getString(R.string.kOSCVGComplete));
                promptOneText.setText("1." +
                        getResources()
                                .getString(R.string.kOSCVGMachineChimeTypePrompt01));
                promptTwoText.setText("2." +
                        getResources()
                                .getString(R.string.kOSCVGMachineChimeTypePrompt02));
                carefulImage
                        .setImageResource(R.drawable.chimetype_mechanical);
                ringSettingLayout.setVisibility(View.GONE);
                titleText.setText(getResources().getString(R.string.kOSCVGMechanical));
                notInstallAttentionLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                finishButton.setText(getResources()
                        .getString(R.string.kOSCVGComplete));
                promptOneText.setText("1." +
                        getResources()
                                .getString(R.string.kOSCVGMachineChimeTypePrompt01));
                promptTwoText.setText("2." +
                        getResources()
                                .getString(R.string.kOSCVGMachineChimeTypePrompt02));
                carefulImage
                        .setImageResource(R.drawable.chimetype_mechanical);
                ringSettingLayout.setVisibility(View.VISIBLE);
                notInstallAttentionLayout.setVisibility(View.VISIBLE);
                titleText.setText(getResources().getString(R.string.kOSCVGElectron));
                // Progress is duration minus one, the inverse of what onClick saves.
                timeSeekBar.setProgress(duration - 1);
                // Positions the label once the seek bar has its new progress.
                createLoadingDialog();
                break;
            case 3:
                finishButton.setText(getResources()
                        .getString(R.string.kOSCVGComplete));
                promptOneText.setText("1." +
                        getResources().getString(R.string.kOSCVGNotInstalledChimeTypePrompt01));
                promptTwoText.setText("2." +
                        getResources()
                                .getString(R.string.kOSCVGNotInstalledChimeTypePrompt02));
                titleText.setText(getResources().getString(R.string.kOSCVGNotInstalled));
                carefulImage
                        .setImageResource(R.drawable.chimetype_notinstall);
                ringSettingLayout.setVisibility(View.GONE);
                notInstallAttentionLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    // Places the time label above the seek bar thumb
    public void createLoadingDialog() {
        // Posted to the seek bar's queue so the label width and thumb bounds are read after
        // layout; before layout, view widths are 0.
        timeSeekBar.post(new Runnable() {
            @Override
            public void run() {
                int timeTvWidth = timeText.getWidth();
                Drawable drawable = timeSeekBar.getThumb();
                Rect rect = drawable.getBounds();
                // The terms before getX are int arithmetic. With thumb left 100, intrinsic width
                // 40, label width 30 and minimum width 40, the result is 100 + 5 - 20 = 85, plus
                // the seek bar's x.
                float textX = rect.left + (drawable.getIntrinsicWidth() - timeTvWidth) / 2 -
                        (drawable.getMinimumWidth() / 2) + timeSeekBar.getX();
                timeText.setX(textX);
            }
        });
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // The shown value is progress plus one, the same duration that onClick saves.
        int value = progress + 1;
        LogUtils.debug("ChimeTypeOperationActivity", "当前的值为" + value);
        // The label shows only for progress 1 to 8, which is 2 s to 9 s; progress 0, or 9 and
        // above, hides it, so 1 s is never labelled.
        if (progress > 0 && progress < 9) {
            timeText.setVisibility(View.VISIBLE);
            timeText.setText(value + "s");
            // Placed again on each change because the thumb has moved.
            createLoadingDialog();
        } else {
            timeText.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onSettingSuccess() {
        // Finishing returns to ChimeTypeActivity, whose onResume reloads the config.
        ToastUtils.show(this, getResources().getString(R.string.kOSCVGSettingSuccess));
        finish();
    }

    @Override
    public void showSettingError(ErrorInfo errorInfo) {
        // A toast appears only when there is a message.
        if (!TextUtils.isEmpty(errorInfo.getErrorMessage())) {
            ToastUtils.show(this, errorInfo.getErrorMessage());
        }
    }
}
