package ezpm.titlebar;

import android.view.LayoutInflater;
import android.view.View;

import com.xujiaji.happybubble.BubbleDialog;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity;

/**
 * The title bar's right icon on CommonWebViewActivity's device compatibility page (kind 0, its only
 * builder). Written from its caller: the click shows the page's compatibility note
 * (R.layout.device_compatibility_drop_view) in a bubble under the icon and keeps it in the
 * activity's bubbleDialog, which the activity dismisses in onDestroy.
 */
public final class TitleRightClickListener implements View.OnClickListener {
    public final CommonWebViewActivity activity;
    public final int kind;

    public TitleRightClickListener(CommonWebViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        CommonWebViewActivity activity = this.activity;
        View content = LayoutInflater.from(activity).inflate(R.layout.device_compatibility_drop_view, null);
        BubbleDialog dialog = new BubbleDialog(activity)
                .setBubbleContentView(content)
                .setClickedView(view)
                .setPosition(BubbleDialog.Position.BOTTOM);
        activity.bubbleDialog = dialog;
        dialog.show();
    }
}
