/*
 * Handles clicks on the ARC list screen. Mode 0 resets the search through the activity, mode 1
 * asks for confirmation before all history records are cleared, and any other mode acts like the
 * back button. The confirm action is given to the dialog as IndexedFunction0(activity, 15); this
 * listener only builds the dialog and shows it.
 */
package ezpm.arc.device;

import android.view.View;

import ezpm.dispatch20.IndexedFunction0;
import ezpm.util6.PromptDialogsKt;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.arc.ArcListActivity;
import hik.common.os.commonwidget.type.DialogType;

public final class ArcListClearHistoryClickListener implements View.OnClickListener {
    public final int mode;
    public final ArcListActivity activity;

    public ArcListClearHistoryClickListener(ArcListActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        int mode = this.mode;
        ArcListActivity activity = this.activity;

        switch (mode) {
            case 0: {
                ArcListActivity.resetSearch(activity);
                return;
            }
            case 1: {
                int hpp_clear_record_name = R.string.hpp_clear_record_name;

                ArcListActivity arcListActivity = this.activity;
                String title = arcListActivity.getString(hpp_clear_record_name);

                int hpp_sure_delete_all_history_record_msg = R.string.hpp_sure_delete_all_history_record_msg;
                String message = arcListActivity.getString(hpp_sure_delete_all_history_record_msg);

                String kOSCVGOK = arcListActivity.getString(R.string.kOSCVGOK);
                String kCancel = arcListActivity.getString(R.string.kCancel);

                DialogType type = DialogType.TIP;
                Boolean FALSE = Boolean.FALSE;

                // The dialog uses the TIP type with the localized OK and Cancel labels. The
                // IndexedFunction0 is passed as a Kotlin Function0 callback, and the null and
                // false arguments leave the remaining options off.
                PromptDialogsKt.buildConfirmDialog(arcListActivity,
                        title, message, kOSCVGOK, kCancel, type, FALSE,
                        (kotlin.jvm.functions.Function0) new IndexedFunction0(arcListActivity, 15),
                        null, FALSE, FALSE, false)
                        .show(arcListActivity.getSupportFragmentManager());
                return;
            }
            default: {
                activity.onBackPressed();
                return;
            }
        }
    }
}
