/*
 * Handles taps on the ARC detail screen's action views, and the mode given to the constructor
 * picks the action. Mode 0 starts authorization through the activity. Mode 1 shows a removal
 * prompt whose OK button goes to ArcDetailContactActionListener, which calls
 * ArcDetailActivity.onRevokeArc. Mode 2 opens the web address shown on screen in an external
 * viewer, and any other mode acts like the back button.
 */
package ezpm.arc.device;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ezpm.dialog10.DialogBuilder;
import app.log.Logger2;
import ezpm.util6.GsonUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.device.arc.ArcDetailActivity;

public final class ArcDetailActionClickListener implements View.OnClickListener {
    public final int mode;
    public final ArcDetailActivity activity;

    public ArcDetailActionClickListener(ArcDetailActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        int mode = this.mode;
        ArcDetailActivity activity = this.activity;

        switch (mode) {
            case 0: {
                ArcDetailActivity.onAuthorizeArc(activity);
                return;
            }
            case 1: {
                int DEFAULT_TYPE = ArcDetailActivity.DEFAULT_TYPE;

                // The prompt can be cancelled; its positive listener is
                // ArcDetailContactActionListener, whose onConfirm revokes the ARC whatever mode it
                // was built with.
                DialogBuilder builder = new DialogBuilder();
                builder.mode = 1;
                builder.variant = 0;
                builder.title = activity.getString(R.string.kOSCVGMakeSureToRemoveArcService);
                builder.button = activity.getString(R.string.kOSCVGOK);

                ArcDetailContactActionListener listener = new ArcDetailContactActionListener(activity, 2);
                builder.positiveListener = listener;

                builder.cancelable = true;

                DialogBuilder builder2 = builder;
                builder2.buildPrompt().show(activity.getSupportFragmentManager(), "");
                return;
            }
            case 2: {
                int DEFAULT_TYPE = ArcDetailActivity.DEFAULT_TYPE;

                // An exception such as ActivityNotFoundException, when no installed app handles
                // ACTION_VIEW for the URI, is caught here, logged as JSON under the
                // ArcDetailActivity tag, and the tap then does nothing else.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);

                    CharSequence cs = activity.webUrlView.getText();
                    String url = cs.toString();

                    if (!url.startsWith("https://") && !url.startsWith("http://")) {
                        url = ("https://" + url);
                    }

                    Uri uri = Uri.parse(url);
                    intent.setData(uri);

                    activity.startActivity(intent);
                } catch (Exception exception) {
                    String TAG = "ArcDetailActivity";
                    String excText = GsonUtils.GSON.toJson(exception);
                    Logger2.error(TAG, excText);
                }

                return;
            }
            default: {
                int DEFAULT_TYPE = ArcDetailActivity.DEFAULT_TYPE;
                // Every mode other than 0, 1 and 2 closes the screen the way the system back
                // button does.
                activity.onBackPressed();
                return;
            }
        }
    }
}
