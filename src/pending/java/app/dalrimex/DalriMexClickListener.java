/*
 * Routes a click to one of five DalriMexDiagnoseResultFragment static handlers, passing the held
 * fragment and the clicked view. Kind picks the handler, so this one listener class serves the
 * close icon, the sure button, two update buttons and the enhancement action.
 */
package app.dalrimex;

import android.view.View;

import hik.common.os.videoplayer.view.plcnvsdiagnose.page.DalriMexDiagnoseResultFragment;

public final class DalriMexClickListener implements View.OnClickListener {
    public final int kind;
    public final DalriMexDiagnoseResultFragment fragment;

    public DalriMexClickListener(DalriMexDiagnoseResultFragment dalriMexDiagnoseResultFragment, int i) {
        this.kind = i;
        this.fragment = dalriMexDiagnoseResultFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                DalriMexDiagnoseResultFragment.onCloseIconClick$lambda5(this.fragment, view);
                return;
            case 1:
                DalriMexDiagnoseResultFragment.onSureButtonClick$lambda7(this.fragment, view);
                return;
            case 2:
                DalriMexDiagnoseResultFragment.onUpdateClick$lambda10(this.fragment, view);
                return;
            case 3:
                DalriMexDiagnoseResultFragment.onUpdateTwoClick$lambda11(this.fragment, view);
                return;
            // Any kind outside 0 to 3, including negatives, falls through to the enhancement
            // handler.
            default:
                DalriMexDiagnoseResultFragment.onEnhancementClick$lambda22(this.fragment, view);
                return;
        }
    }
}
