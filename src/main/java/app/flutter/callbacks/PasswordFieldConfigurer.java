package app.flutter.callbacks;

import android.text.InputFilter;
import android.text.method.PasswordTransformationMethod;

import app.wrappers.ActionModeCallback;

import ezpm.dialog10.ClearTextListener;

import hik.business.os.convergence.component.widget.ClearEditText;
import hik.business.os.convergence.feature.device.add.scan.ScanAddDeviceActivity;
import hik.business.os.convergence.feature.device.config.ui.hikconnect.OpenHikConnectFragment;
import hik.business.os.convergence.feature.device.config.ui.wired.network.QuasaRiaConfigFragment;
import hik.business.os.convergence.feature.device.upgrade.DeviceUpgradeActivity;
import hik.business.os.convergence.feature.flutter.service.DeviceUpgradeServiceImpl;

// Sets up a ClearEditText as a password field: input filter, masked text, no copy/paste menu.
public final class PasswordFieldConfigurer implements ClearTextListener
{
    /**
     * kind fixes the owner type of target. It is DeviceUpgradeServiceImpl for 0,
     * OpenHikConnectFragment for 1, DeviceUpgradeActivity for 2, ScanAddDeviceActivity for 3, and
     * QuasaRiaConfigFragment for any other value. A mismatch throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public PasswordFieldConfigurer(Object target, int kind)
    {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClearText(ClearEditText clearEditText)
    {
        switch (this.kind)
        {
            case 0:
                clearEditText.addFilters(((DeviceUpgradeServiceImpl)this.target).lengthFilter);
                // PasswordTransformationMethod.getInstance returns a shared instance, so no
                // per-field object is created.
                clearEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                clearEditText.setLongClickable(false);
                clearEditText.setCustomSelectionActionModeCallback(new ActionModeCallback());
                return;
            case 1:
                OpenHikConnectFragment openHikConnectFragment = (OpenHikConnectFragment)this.target;
                // Only kind 1 moves focus to the field, and it does so before the filter and
                // masking are applied.
                clearEditText.requestFocus();
                clearEditText.addFilters(openHikConnectFragment.passwordLengthFilter);
                clearEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                clearEditText.setLongClickable(false);
                clearEditText.setCustomSelectionActionModeCallback(new ActionModeCallback());
                return;
            case 2:
                clearEditText.addFilters(((DeviceUpgradeActivity)this.target).getPinLengthFilter());
                clearEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                clearEditText.setLongClickable(false);
                clearEditText.setCustomSelectionActionModeCallback(new ActionModeCallback());
                return;
            case 3:
                // setFilters replaces every filter already on the field with the single password
                // filter. The other branches call addFilters instead.
                clearEditText.setFilters(new InputFilter[]{((ScanAddDeviceActivity)this.target).passwordFilter});
                clearEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                clearEditText.setLongClickable(false);
                clearEditText.setCustomSelectionActionModeCallback(new ActionModeCallback());
                return;
            default:
                // The default branch also serves every unlisted kind. It needs target to be a
                // QuasaRiaConfigFragment.
                clearEditText.addFilters(((QuasaRiaConfigFragment)this.target).maxLengthFilter);
                clearEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                clearEditText.setLongClickable(false);
                clearEditText.setCustomSelectionActionModeCallback(new ActionModeCallback());
                return;
        }
    }
}
