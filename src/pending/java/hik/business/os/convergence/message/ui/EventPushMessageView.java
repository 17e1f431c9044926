/*
 * Shows an event alarm as a floating banner. bindMessage fills the source, time and type labels
 * from the model, records the message with PushMessageManager, posts the new message count on the
 * EventBus and then calls show. Dragging, swipe-up dismissal and auto-hide come from
 * PushMessageView. This class swaps in its own countdown handler before the touch listener is
 * installed.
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
import hik.business.os.convergence.bean.eventbus.TabShowNumTextEvent;
import hik.business.os.convergence.event.rule.model.ExceptionConverter;
import hik.business.os.convergence.main.MainActivity;
import hik.business.os.convergence.message.manager.PushMessageManager;
import hik.business.os.convergence.message.model.BaseMessageViewModel;
import hik.business.os.convergence.message.model.PushMessageViewModel;
import hik.business.os.convergence.utils.DateUtils;
import hik.business.os.convergence.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

public class EventPushMessageView extends PushMessageView implements MessageContract.MessageView {
    private TextView eventSourceView;
    private TextView eventTimeView;
    private TextView eventTypeView;

    public EventPushMessageView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        // Runs from the PushMessageView constructor, before this constructor's body. The
        // assignments survive because these fields have no initializers that would run afterwards.
        eventSourceView = rootView.findViewById(R.id.event_source);
        eventTimeView = rootView.findViewById(R.id.event_time);
        eventTypeView = rootView.findViewById(R.id.event_type);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.push_message_notifier;
    }

    @Override
    protected void initListeners() {
        // Installed before super.initListeners, so every later show posts to this handler. It
        // counts the message value down by one per second and removes the banner when the runnable
        // sees zero, so show's start value of 5 keeps the banner up about six seconds.
        setHandler(new Handler(Looper.getMainLooper()){
            @Override
            public void handleMessage(Message msg) {
                countdown = msg.what;
                LogUtils.debug("EventPushMessageView", "handleMessage count : " + countdown);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.debug("EventPushMessageView", "postDelayed");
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
        eventSourceView.setText(model.getEventName());
        final String utcTime = model.getUtcTime();
        String time = utcTime;
        // Only a non-empty, all-digit time is parsed and formatted; anything else, including null,
        // is displayed unchanged. A digit string larger than Long.MAX_VALUE makes parseLong throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(utcTime) && TextUtils.isDigitsOnly(utcTime)) {
            time = DateUtils.formatTime(Long.parseLong(utcTime));
        }
        eventTimeView.setText(time);
        eventTypeView.setText(ExceptionConverter.getDescribeByRealType(model.getEventType()));

        clickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.openFromPush((PushMessageViewModel) model);
            }
        };

        // This cast and the one in the click listener require the model to be a
        // PushMessageViewModel; any other BaseMessageViewModel subclass throws ClassCastException
        // here.
        PushMessageManager.getInstance().add((PushMessageViewModel) model);
        // The size is read after add, so the posted count includes this message if the manager
        // kept it.
        EventBus.getDefault().post(new TabShowNumTextEvent(PushMessageManager.getInstance().getMessages().size()));

        // Called last so the banner appears with its labels already set. If it is already showing,
        // it stays attached and its countdown restarts at 5.
        show();
    }
}
