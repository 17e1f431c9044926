package siteremark;

import android.view.View;

import hik.business.os.convergence.feature.site.remark.RemarkSiteActivity;

/**
 * The title bar's back image of RemarkSiteActivity: the click goes to the activity's back
 * handling, as the back listeners of the other screens do.
 */
public final class BackClickListener implements View.OnClickListener {
    public final RemarkSiteActivity activity;

    public BackClickListener(RemarkSiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
