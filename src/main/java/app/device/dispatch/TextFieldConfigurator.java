/*
 * Clear-text callback that prepares a ClearEditText as a masked entry field for one of several
 * screens, with kind choosing which type source is. Every branch adds that screen's length filter
 * and applies PasswordTransformationMethod so the characters show masked. It also turns off
 * long-click and installs a new ActionModeCallback for text selection. The branches differ only in
 * which filter they read and how focus is handled afterwards.
 */
package app.device.dispatch;

import android.text.method.PasswordTransformationMethod;

import ezpm.dialog10.ClearTextListener;
import ezpm.extdev.ActionDispatcher;
import app.preview.listeners.TextFocusTask;
import app.site.upgrade.RalmeNoDialogManager;
import app.wrappers.ActionModeCallback;

import hik.business.os.convergence.component.widget.ClearEditText;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.feature.device.remoteconfig.AlarmHostRemoteConfigActivity;
import hik.business.os.convergence.feature.device.remoteconfig.RemoteConfigActivity;

public final class TextFieldConfigurator implements ClearTextListener {
    public final int kind;
    /**
     * Cast by kind: 0 an alarm-host activity, 1 a remote-config activity, 2 a
     * RalmeNoDialogManager, and other values an ActionDispatcher wrapping the detail activity.
     */
    public final Object source;

    public TextFieldConfigurator(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void onClearText(ClearEditText field) {
        switch (kind) {
            case 0 -> {
                AlarmHostRemoteConfigActivity a = (AlarmHostRemoteConfigActivity) source;
                field.addFilters(a.lengthFilter);
                field.setTransformationMethod(PasswordTransformationMethod.getInstance());
                field.setLongClickable(false);
                field.setCustomSelectionActionModeCallback(new ActionModeCallback());
            }
            case 1 -> {
                RemoteConfigActivity a = (RemoteConfigActivity) source;
                field.addFilters(a.passwordLengthFilter);
                field.setTransformationMethod(PasswordTransformationMethod.getInstance());
                field.setLongClickable(false);
                field.setCustomSelectionActionModeCallback(new ActionModeCallback());
                // Focus moves here after a 300 ms delay, whereas kind 2 requests it at once and
                // kind 0 and the default branch leave focus alone.
                field.postDelayed(new TextFocusTask(field, 1), 300);
            }
            case 2 -> {
                RalmeNoDialogManager m = (RalmeNoDialogManager) source;
                field.addFilters(m.lengthFilter);
                field.setTransformationMethod(PasswordTransformationMethod.getInstance());
                field.setLongClickable(false);
                field.setCustomSelectionActionModeCallback(new ActionModeCallback());
                field.requestFocus();
            }
            default -> {
                ActionDispatcher wd = (ActionDispatcher) source;
                // The dispatcher's target must be a DeviceDetailActivity, or this cast throws
                // ClassCastException.
                DeviceDetailActivity a = (DeviceDetailActivity) wd.target;
                field.addFilters(a.nameLengthFilter);
                field.setTransformationMethod(PasswordTransformationMethod.getInstance());
                field.setLongClickable(false);
                field.setCustomSelectionActionModeCallback(new ActionModeCallback());
            }
        }
    }
}
