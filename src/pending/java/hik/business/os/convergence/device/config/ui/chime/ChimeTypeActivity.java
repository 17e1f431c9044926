/*
 * Shows which of three chime types a device uses (type 1 machine row, 2 electron row, 3
 * not-installed row) and opens the setup screen for a tapped row. start stores the SiteDeviceModel
 * and OblatixDoorBellChimeModel in static fields before launching, and init and the row clicks
 * read them. Each onResume asks ChimeTypePresenter to load the config for the device serial.
 * onChimeConfigLoaded stores the result, moves the check mark through updateSelection and passes
 * the model to ConvergenceManager. A tapped row hands its type and the static models to
 * ChimeTypeOperationActivity, and coming back from there reloads the config through onResume.
 */
package hik.business.os.convergence.device.config.ui.chime;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseMvpActivity;
import hik.business.os.convergence.device.config.model.OblatixDoorBellChimeModel;
import hik.business.os.convergence.device.config.ui.chime.contract.ChimeTypeContract.ChimeTypeView;
import hik.business.os.convergence.device.config.ui.chime.presenter.ChimeTypePresenter;
import hik.business.os.convergence.manager.ConvergenceManager;
import hik.business.os.convergence.error.ErrorInfo;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.site.detail.model.SiteDeviceModel;
import hik.business.os.convergence.utils.ToastUtils;

public class ChimeTypeActivity extends BaseMvpActivity<ChimeTypePresenter>
        implements View.OnClickListener, ChimeTypeView {
    private ImageView declarationImage;
    private RelativeLayout machineLayout;
    private RelativeLayout electronLayout;
    private RelativeLayout notInstalledLayout;
    private ImageView machineSelectImage;
    private ImageView notInstalledSelectImage;
    private ImageView electronSelectImage;
    /**
     * Static so start can hand the models to the instance the Intent creates; a later start
     * replaces them for every instance.
     */
    private static SiteDeviceModel deviceModel;
    private static OblatixDoorBellChimeModel doorBellChimeModel;

    public static void start(Context context, SiteDeviceModel model,
                             OblatixDoorBellChimeModel chimeModel) {
        deviceModel = model;
        doorBellChimeModel = chimeModel;
        Intent intent = new Intent(context, ChimeTypeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chime_type;
    }

    @Override
    public void init() {
        presenter = new ChimeTypePresenter();
        presenter.attachView(this);
        // Sets the title text and makes the back image finish the activity.
        createLoadingDialog();
        declarationImage =
                findViewById(R.id.chime_type_declaration);
        machineLayout = findViewById(R.id.chime_type_machine);
        machineSelectImage =
                findViewById(R.id.chime_type_machine_select_img);
        electronLayout = findViewById(R.id.chime_type_electron);
        electronSelectImage =
                findViewById(R.id.chime_type_electron_select_img);
        notInstalledLayout = findViewById(R.id.chime_type_not_installed);
        notInstalledSelectImage =
                findViewById(R.id.chime_type_not_installed_select_img);
        // Registers this activity as the click listener for the declaration image and the three
        // rows.
        adjustTitlePadding();
        // Until the load started in onResume answers, the check mark follows the passed model, or
        // type 1 when none was passed.
        if (doorBellChimeModel != null) {
            updateSelection(doorBellChimeModel.getChimeType());
        } else {
            updateSelection(1);
        }
    }

    public void adjustTitlePadding() {
        declarationImage.setOnClickListener(this);
        machineLayout.setOnClickListener(this);
        electronLayout.setOnClickListener(this);
        notInstalledLayout.setOnClickListener(this);
    }

    @Override
    public void showChimeTypeError(ErrorInfo errorInfo) {
        // A toast appears only when there is a message; an empty message shows nothing.
        if (!TextUtils.isEmpty(errorInfo.getErrorMessage())) {
            ToastUtils.show(this, errorInfo.getErrorMessage());
        }
    }

    private void createLoadingDialog() {
        RelativeLayout titleBar =
                findViewById(R.id.title_bar);
        TextView titleText = titleBar.findViewById(R.id.hi_portal_title_text);
        titleText.setText(getString(R.string.kOSCVGChimeType));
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
        // The three rows map to types 1, 2 and 3 as read by
        // ChimeTypeOperationActivity.updateChimeType.
        if (v.getId() == R.id.chime_type_declaration) {
            ChimeTypeDeclarationActivity.start(this);
            FlurryReporter.report(FlurryAnalysisEnum.CHIME_DESCRIPTION_FUNCTION);
        } else if (v.getId() == R.id.chime_type_machine) {
            ChimeTypeOperationActivity.start(this,
                    1,
                    deviceModel,
                    doorBellChimeModel);
        } else if (v.getId() == R.id.chime_type_electron) {
            ChimeTypeOperationActivity.start(this,
                    2,
                    deviceModel,
                    doorBellChimeModel);
        } else if (v.getId() == R.id.chime_type_not_installed) {
            ChimeTypeOperationActivity.start(this,
                    3,
                    deviceModel,
                    doorBellChimeModel);
        }
    }

    @Override
    public void onChimeConfigLoaded(OblatixDoorBellChimeModel model) {
        // The static field is replaced even by null, so later row clicks forward the loaded model;
        // with null the current check mark stays.
        doorBellChimeModel = model;
        if (doorBellChimeModel != null) {
            updateSelection(doorBellChimeModel.getChimeType());
        }
        doorBellChimeModel = model;
        // Forwards the model to the shared ConvergenceManager, null included.
        ConvergenceManager.getInstance().updateChimeConfig(doorBellChimeModel);
    }

    public void updateSelection(int type) {
        // Types 1 to 3 each make exactly one check image visible; any other value leaves the
        // images as they are.
        switch (type) {
            case 1:
                machineSelectImage.setVisibility(View.VISIBLE);
                electronSelectImage.setVisibility(View.INVISIBLE);
                notInstalledSelectImage.setVisibility(View.INVISIBLE);
                break;
            case 2:
                electronSelectImage.setVisibility(View.VISIBLE);
                machineSelectImage.setVisibility(View.INVISIBLE);
                notInstalledSelectImage.setVisibility(View.INVISIBLE);
                break;
            case 3:
                electronSelectImage.setVisibility(View.INVISIBLE);
                machineSelectImage.setVisibility(View.INVISIBLE);
                notInstalledSelectImage.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and on every return, for example after ChimeTypeOperationActivity
        // saves and finishes, so the check mark shows the saved type; nothing is loaded without a
        // device model.
        if (null != deviceModel) {
            presenter.loadChimeConfig(deviceModel.getDeviceSerial());
        }
    }
}
