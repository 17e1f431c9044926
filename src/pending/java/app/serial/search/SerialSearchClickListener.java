/*
 * View click listener that routes each click, with its View, to one of five static
 * SerialNumSearchActivity handlers, chosen by the mode given at construction.
 */
package app.serial.search;

import android.view.View;

import hik.common.os.deviceaccess.search.SerialNumSearchActivity;

public final class SerialSearchClickListener implements View.OnClickListener {
    public final SerialNumSearchActivity activity;
    public final int mode;

    /**
     * The arguments are the activity then the mode, and the same instance always triggers the same
     * handler.
     */
    public SerialSearchClickListener(SerialNumSearchActivity activity, int id) {
        this.mode = id;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Modes 0 to 3 select the share-done, back, search and finish handlers, and every other
        // value, including 4, calls onFinishButtonClick.
        switch (this.mode) {
            case 0:
                SerialNumSearchActivity.onSharePageDoneClick(this.activity, view);
                break;
            case 1:
                SerialNumSearchActivity.onBackClick(this.activity, view);
                break;
            case 2:
                SerialNumSearchActivity.onSearchClick(this.activity, view);
                break;
            case 3:
                SerialNumSearchActivity.onFinishClick(this.activity, view);
                break;
            default:
                SerialNumSearchActivity.onFinishButtonClick(this.activity, view);
                break;
        }
    }
}
