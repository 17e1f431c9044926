/*
 * Bottom dialog for editing a device's own exception event types and offline time. bindView loads
 * the exceptions layout from fields the caller sets beforehand (eventTypes, offlineTime,
 * deviceCategory, eventRule, eventIndex, callback) and sets the select-all label. The select-all
 * toggle reloads the layout with either everything or nothing chosen. OK computes exception ids
 * from the layout and passes a new rule with the device id, site id and offline minutes to the
 * callback.
 */
package hik.business.os.convergence.feature.site.eventrule.fragment;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.clicks.dispatch.FragmentDelayedRefreshTask;
import ezpm.eventrule3.EventRuleCallback;
import app.eventrule.ExceptionClassificationHolder;
import ezpm.extdev.MultiCallback2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.bottomdialog.BottomDialog;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceCategory;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleChangeType;
import hik.business.os.convergence.feature.site.eventrule.model.EventRuleModel;
import hik.business.os.convergence.feature.site.eventrule.model.EventSourceType;
import hik.business.os.convergence.feature.site.eventrule.model.SourceType;
import hik.business.os.convergence.feature.site.eventrule.ui.ExceptionsLayout;

import java.util.ArrayList;
import java.util.List;

public class EditDeviceExceptionsFragment extends BottomDialog implements View.OnClickListener, DialogInterface {
    public int eventIndex;
    public View rootView;
    public EventRuleCallback callback;
    public SiteDeviceCategory deviceCategory;
    public List<Integer> eventTypes;
    public int offlineTime;
    public EventRuleModel eventRule;
    public ImageView closeImage;
    public TextView okText;
    public TextView selectAllText;
    public ExceptionsLayout exceptionsLayout;
    /**
     * Uses the same rule as the channel editor: true only when eventTypes holds a single value of
     * -99, -98 or -97.
     */
    public boolean allSelected;

    public EditDeviceExceptionsFragment() {
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_event_rule_device_exception;
    }

    @Override
    public final void cancel() {

    }

    @Override
    public final void bindView(View rootView) {
        this.rootView = rootView;
        TextView t = this.rootView.findViewById(R.id.titleTv);
        t.setText(R.string.kOSCVGDeviceExceptionEvent);
        closeImage = this.rootView.findViewById(R.id.closeIv);
        okText = this.rootView.findViewById(R.id.okTv);
        exceptionsLayout = this.rootView.findViewById(R.id.exceptionsLayout);
        selectAllText = this.rootView.findViewById(R.id.tv_select_all);
        closeImage.setOnClickListener(this);
        okText.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        exceptionsLayout.setListener(new MultiCallback2(this, 16));
        allSelected = eventTypes != null
            && eventTypes.size() == 1
            && (eventTypes.get(0) == -99 || eventTypes.get(0) == -98 || eventTypes.get(0) ==
            -97);
        if (allSelected) {
            selectAllText.setText(getString(R.string.kOSCVGUnSelectAll));
        } else {
            selectAllText.setText(getString(R.string.kOSCVGSelectAll));
        }
        // Device-level exceptions are loaded with the device source type and sub-type -1, while
        // the channel editor passes the channel's own values.
        exceptionsLayout.loadCategory(true,
            deviceCategory,
            eventRule.getDeviceSubType(),
            SourceType.DEVICE.getType(),
            eventTypes,
            true,
            offlineTime,
            -1,
            eventRule);
        // Queued on the view's message queue, so it runs after bindView returns.
        this.rootView.post(new FragmentDelayedRefreshTask(this, 1));
    }

    @Override
    public void onClick(View v) {
        if (v == okText) {
            // The new rule holds only the device id, site id and offline time; the chosen types
            // are passed separately as ids, along with eventIndex and the constant 1.
            EventRuleModel newModel = new EventRuleModel();
            ArrayList<Integer> ids = exceptionsLayout.computeExceptionIds(eventRule,
                EventSourceType.DEVICE.getValue(),
                eventRule.getEventTypes(),
                null);
            newModel.setDeviceId(eventRule.getDeviceId());
            newModel.setSiteId(eventRule.getSiteId());
            newModel.setOfflineTime(exceptionsLayout.getOfflineMinutes());
            if (callback != null) {
                callback.applyEventRule(newModel,
                    eventIndex,
                    ids,
                    null,
                    null,
                    1,
                    EventRuleChangeType.EXCEPTIONS.getType());
            }

        } else if (v == closeImage) {
            this.dismiss();
        } else if (v == selectAllText) {
            // Selecting all stores the single value -99, which is one of the all-selected values,
            // and reloads the layout; unselecting reloads it with null types. Both reloads pass
            // getRealOfflineMinutes, so the offline time currently in the layout survives the
            // reload.
            allSelected = !allSelected;
            if (allSelected) {
                selectAllText.setText(getString(R.string.kOSCVGUnSelectAll));
                eventTypes = new ArrayList<>();
                eventTypes.add(-99);
                exceptionsLayout.loadCategory(true,
                    deviceCategory,
                    eventRule.getDeviceSubType(),
                    SourceType.DEVICE.getType(),
                    eventTypes, true, exceptionsLayout.getRealOfflineMinutes(), -1,
                    eventRule);
                // OK is enabled at full opacity in both branches, so a selection that has been
                // cleared can also be submitted.
                okText.setEnabled(true);
                okText.setAlpha(1f);
            } else {
                selectAllText.setText(getString(R.string.kOSCVGSelectAll));
                exceptionsLayout.loadCategory(true,
                    deviceCategory,
                    eventRule.getDeviceSubType(),
                    SourceType.DEVICE.getType(),
                    null, true, exceptionsLayout.getRealOfflineMinutes(), -1, eventRule);
                okText.setEnabled(true);
                okText.setAlpha(1f);
            }
        }
    }



    @Override
    public final void onStop() {
        super.onStop();
        // When the dialog stops, the shared singleton's model and listeners are cleared and it is
        // re-enabled, so state from this dialog is not left in it.
        ExceptionClassificationHolder.getInstance().model.clear();
        ExceptionClassificationHolder.getInstance().listeners.clear();
        ExceptionClassificationHolder.getInstance().enabled = true;
    }
}
