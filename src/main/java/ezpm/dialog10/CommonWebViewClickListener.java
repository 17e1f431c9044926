/*
 * Starts CommonWebViewActivity from the UpgradeDialog's activity, with the URL from
 * getMoreInfoUrl(). Both values are read at click time.
 */
package ezpm.dialog10;

import android.view.View;

import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity;

/**
 * "更多说明" link——打开 webview。
 */
public final class CommonWebViewClickListener implements View.OnClickListener {

    public final UpgradeDialog owner;

    public CommonWebViewClickListener(UpgradeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        UpgradeDialog dialog = this.owner;

        // An empty string is passed as the third argument, and the dialog is not dismissed here.
        CommonWebViewActivity.startWithUrl(dialog.activity, dialog.getMoreInfoUrl(), "");
    }
}
