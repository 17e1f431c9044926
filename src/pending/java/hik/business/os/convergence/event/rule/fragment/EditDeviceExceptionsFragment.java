/*
 * Bottom dialog that configures the exception events of a whole device within an event rule. The
 * rule's event types and offline time, read at construction, fill an ExceptionsLayout using the
 * device source type. After layout, the dialog's top margin is sized from how many exception lines
 * were drawn. OK reports the selected types and offline minutes through the change listener, and
 * close dismisses the dialog.
 */
package hik.business.os.convergence.event.rule.fragment;

import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import hik.business.os.convergence.R;
import hik.business.os.convergence.event.rule.contract.EventRuleChangeCallbacks;
import hik.business.os.convergence.event.rule.model.EventRuleChangeType;
import hik.business.os.convergence.event.rule.model.EventRuleModel;
import hik.business.os.convergence.event.rule.model.SourceType;
import hik.business.os.convergence.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.flurry.FlurryReporter;
import hik.business.os.convergence.widget.ExceptionsLayout;
import hik.business.os.convergence.widget.bottomdialog.BottomDialog;

import java.util.List;
import java.util.Objects;

/**
 * 设备异常事件配置
 */
public class EditDeviceExceptionsFragment extends BottomDialog implements DialogInterface, View.OnClickListener {


    private View rootView;
    private TextView okButton;
    private ExceptionsLayout layout;
    private EventRuleChangeCallbacks.CopyConfirmListener changeListener;
    private int deviceIndex;
    private EventRuleModel ruleModel;
    private List<Integer> eventTypes;
    private int offlineTime;
    private int deviceType;
    private ImageView closeButton;

    /**
     * Reads the model's offline time and event-type list now; applyConfig later passes these
     * stored values, not the model, to the layout.
     */
    public EditDeviceExceptionsFragment(int index, @NonNull EventRuleModel model, int type,
                                        EventRuleChangeCallbacks.CopyConfirmListener listener) {
        deviceIndex = index;
        ruleModel = model;
        deviceType = type;
        offlineTime = model.getOfflineTime();
        eventTypes = model.getEventTypes();
        changeListener = listener;
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_event_rule_device_exception;
    }

    @Override
    public void setupView(View v) {
        // initRootView must run first because it assigns layout, which applyConfig fills.
        initRootView(v);
        applyConfig();
        // Runs after layout, so getExceptionLines counts what applyConfig produced. More lines
        // give a smaller top margin and a taller dialog: up to 2 lines use half the screen height,
        // 3 to 5 a third, more a fifth; with a 1920 px screen and 4 lines the margin is 640 px.
        // requireNonNull throws if the fragment has no activity by then.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                DisplayMetrics dm = new DisplayMetrics();
                Objects.requireNonNull(getActivity()).getWindowManager()
                        .getDefaultDisplay().getMetrics(dm);
                int height = dm.heightPixels;
                int lines = layout.getExceptionLines();
                int dy = 0;
                if (lines <= 2) {
                    dy = height / 2;
                } else {
                    dy = lines <= 5 ? height / 3 : height / 5;
                }

                FrameLayout.LayoutParams rootLayoutParams =
                        (FrameLayout.LayoutParams) rootView.getLayoutParams();
                rootLayoutParams.setMargins(0, dy, 0, 0);
                rootView.setLayoutParams(rootLayoutParams);
            }
        });
    }

    public void initRootView(View v) {
        rootView = v;
        // initHeader assigns closeButton, so it has to run before that button's click listener is
        // set below.
        initHeader();
        okButton = rootView.findViewById(R.id.okTv);
        // Starts the timed analytics event that the OK handler ends.
        FlurryReporter.beginTimedEvent(FlurryAnalysisEnum.CHANNEL_EXCEPTION_EVENT_CONFIG_TIMES);

        layout = rootView.findViewById(R.id.exceptionsLayout);

        closeButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // OK is enabled only while some exception item is selected, and drawn at 40% opacity
        // otherwise.
        layout.setListener(new ExceptionsLayout.ExceptionsLayoutListener() {
            @Override
            public void onSelectionChanged(boolean hasSelectedItem) {
                okButton.setEnabled(hasSelectedItem);
                okButton.setAlpha(hasSelectedItem ? 1.0f : 0.4f);
            }
        });
    }


    private void initHeader() {
        TextView title = rootView.findViewById(R.id.titleTv);
        title.setText(R.string.kOSCVGDeviceExceptionEvent);
        closeButton = rootView.findViewById(R.id.closeIv);

    }

    public void applyConfig() {
        layout.setData(deviceType,
                ruleModel.getDeviceSubType(),
                SourceType.DEVICE.getType(), eventTypes, true, offlineTime);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v) {
        if (v == okButton) {
            FlurryReporter.logEvent(FlurryAnalysisEnum.DEVICE_EXCEPTION_EVENT_CONFIG_OK_FUNCTION);
            FlurryReporter.endTimedEvent(FlurryAnalysisEnum.CHANNEL_EXCEPTION_EVENT_CONFIG_TIMES);

            // The outgoing model carries only device id, site id and offline minutes; event types
            // go as a separate argument and no sub-events are set. The dialog stays open after
            // reporting.
            EventRuleModel eventRuleModel = new EventRuleModel();
            List<Integer> eventTypeList = layout.getSelectedEventTypes(true);
            eventRuleModel.setDeviceId(ruleModel.getDeviceId());
            eventRuleModel.setSiteId(ruleModel.getSiteId());
            eventRuleModel.setOfflineTime(layout.getOfflineMinutes());
            if (changeListener != null) {
                changeListener.onEventRuleChanged(eventRuleModel, deviceIndex, eventTypeList, null,
                        null, 1, EventRuleChangeType.EXCEPTIONS.getType());
            }
        } else if (v == closeButton) {
            dismiss();
        }
    }

    @Override
    public void cancel() {

    }


}
