package hik.common.os.commonwidget.actionssheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import hik.business.os.convergence.app.LogSettingStart;
import hik.common.os.commonwidget.fragment.PromptDialog;
import hik.common.os.usersubmitlog.R;
import hik.common.os.usersubmitlog.ui.LogSettingActivity;

/** The two-step action sheet, as the log settings' storage row opens it: one row per size; a tapped row closes the sheet and its choice goes on (the confirm prompt). */
@RunWith(RobolectricTestRunner.class)
public class ActionSheetAgainTest {

    @Test
    public void aTappedRowClosesTheSheetAndHandsItsChoiceOn() throws Exception {
        LogSettingActivity settings = LogSettingStart.open();

        settings.findViewById(R.id.log_storage_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ActionSheetAgain sheet = (ActionSheetAgain) find(settings, ActionSheetAgain.class);
        assertNotNull(sheet);
        View root = sheet.requireDialog().getWindow().getDecorView();
        ViewGroup rows = root.findViewById(hik.common.os.commonwidget.R.id.actionLl);
        // 128M, 256M, 512M, 1G, none: each row followed by a spacer
        assertEquals("256M", ((TextView) rows.getChildAt(2)).getText().toString());

        rows.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
        assertNotNull(find(settings, PromptDialog.class));
    }

    private static Fragment find(LogSettingActivity host, Class<?> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        return null;
    }
}
