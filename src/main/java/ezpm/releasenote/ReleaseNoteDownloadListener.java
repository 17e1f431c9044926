/*
 * Hands any download started in the release-note web view to another app. The url is wrapped in an
 * ACTION_VIEW intent, and the dialog starts an activity with it. The user agent, content
 * disposition, MIME type and length are not used.
 */
package ezpm.releasenote;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import hik.business.os.convergence.feature.home.dialog.ReleaseNoteUpdateDialog;

public final class ReleaseNoteDownloadListener implements DownloadListener {
    public final ReleaseNoteUpdateDialog dialog;

    public ReleaseNoteDownloadListener(ReleaseNoteUpdateDialog releaseNoteUpdateDialog) {
        this.dialog = releaseNoteUpdateDialog;
    }

    @Override // android.webkit.DownloadListener
    public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        int i = ReleaseNoteUpdateDialog.defaultMode;
        // The url string is parsed as it is, with no check of its scheme or form.
        Uri uri = Uri.parse(url);
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        this.dialog.startActivity(intent);
    }
}
