/*
 * Shows an upgrade result as a floating banner that reuses the event banner layout. The title goes
 * into the event_source label, the content into event_type and the time into event_time. It
 * installs its own countdown handler, as the event banner does. Binding only fills the labels and
 * calls show, without recording the message or posting a count.
 */
package hik.business.os.convergence.message.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.contract.MessageContract;
import hik.business.os.convergence.message.model.BaseMessageViewModel;
import hik.business.os.convergence.utils.DateUtils;
import hik.business.os.convergence.utils.LogUtils;

public class UpgradePushMessageView extends PushMessageView implements MessageContract.MessageView {
    private TextView titleView;
    private TextView contentView;
    private TextView timeView;

    public UpgradePushMessageView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        // The label ids are shared with the event banner; only what they display differs here.
        titleView = rootView.findViewById(R.id.event_source);
        contentView = rootView.findViewById(R.id.event_type);
        timeView = rootView.findViewById(R.id.event_time);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.push_message_notifier;
    }

    @Override
    protected void initListeners() {
        // Same one-second countdown as the base handler, set before super.initListeners. From
        // show's start value of 5, the banner hides after about six seconds unless it is swiped up
        // or tapped.
        setHandler(new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                countdown = msg.what;
                LogUtils.debug("UpgradePushMessageView", "handleMessage count : " + countdown);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.debug("UpgradePushMessageView", "postDelayed");
                        if (countdown > 0) {
                            countdown--;
                            handler.sendEmptyMessage(countdown);
                        } else {
                            if (isShowing) {
                                windowManager.removeView(rootView);
                                isShowing = false;
                            }
                        }
                    }
                }, 1000);
            }
        });
        super.initListeners();
    }

    @Override
    public void bindMessage(@NonNull BaseMessageViewModel model) {
        titleView.setText(model.getUpgradeResultTitle());

        final String utcTime = model.getUtcTime();
        String time = utcTime;
        // Only a non-empty, all-digit time is parsed and formatted; other values, including null,
        // are shown as received. A digit string too large for a long makes parseLong throw.
        if (!TextUtils.isEmpty(utcTime) && TextUtils.isDigitsOnly(utcTime)) {
            time = DateUtils.formatTime(Long.parseLong(utcTime));
        }
        contentView.setText(model.getUpgradeResultContent());
        timeView.setText(time);

        // An empty listener is still needed because the touch listener calls clickListener on
        // every tap, so a tap here only dismisses the banner.
        clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };

        // Adds the banner if it is not already showing and restarts its countdown at 5.
        show();
    }
}
