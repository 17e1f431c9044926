/*
 * Bottom dialog for choosing the device that triggers a linkage rule. bindView finds the views,
 * hides the back arrow, sets the title and creates a SelectItemAdapter with a hint text and an
 * item callback built around this dialog. Loading is deferred: one LinkageTriggerRunnable is
 * posted to the view's queue, a filter action is set as the list's refresh action, and a second
 * runnable is posted 50 ms later. The close and back icons both dismiss the dialog.
 */
package hik.business.os.convergence.feature.site.linkage.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import app.action.LinkageTriggerRunnable;
import app.action.TriggerSourceSelectCallback;
import app.action.TriggerSourceSelectContract;
import pridatia.filter.SiteDeviceChannelFilterAction;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.bottomdialog.BottomDialog;
import hik.business.os.convergence.feature.site.linkage.select.adpater.SelectItemAdapter;
import hik.business.os.convergence.model.bean.RuleTriggerBean;

import java.util.List;

public class LinkageTriggerSourceSelectFragment extends BottomDialog implements View.OnClickListener {

    public TextView titleView;
    public ImageView closeView;
    public ImageView backView;
    public View contentView;
    /**
     * This field and the four below are public and never assigned within this class; outside code
     * is expected to fill them.
     */
    public TriggerSourceSelectContract callback;
    public SelectItemAdapter selectAdapter;
    public RefreshRecyclerView typeSelectRecyclerView;
    public TextView noDataView;
    public int sourceType;
    public RuleTriggerBean ruleTriggerBean;
    public List dataList;

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_trigger_event_device_select;
    }

    @Override
    public final void bindView(View contentView) {
        this.contentView = contentView;
        titleView = contentView.findViewById(R.id.titleTv);
        closeView = this.contentView.findViewById(R.id.closeIv);
        backView = this.contentView.findViewById(R.id.backIv);
        // INVISIBLE rather than GONE keeps the arrow's space in the layout, so the title stays
        // where it would be if the arrow were shown.
        backView.setVisibility(View.INVISIBLE);
        closeView.setOnClickListener(this);
        backView.setOnClickListener(this);
        titleView.setText(R.string.kOSCVGTriggerDevice);
        typeSelectRecyclerView = contentView.findViewById(R.id.typeSelectRv);
        noDataView = contentView.findViewById(R.id.noDataTv);
        // The callback is built with this dialog, so item selections in the list are routed back
        // to this instance.
        selectAdapter = new SelectItemAdapter(this.contentView.getContext(), new TriggerSourceSelectCallback(LinkageTriggerSourceSelectFragment.this));
        typeSelectRecyclerView.setLayoutManager(new LinearLayoutManager(this.contentView.getContext()));
        typeSelectRecyclerView.setAdapter(selectAdapter);
        String wantedHint = getString(R.string.kOSCVGRuleSelectHint);
        // The hint is set after the adapter is attached but before either posted runnable runs, so
        // it is in place for the first load.
        selectAdapter.hintText = wantedHint;

        // post queues mode 0 to run after bindView returns. Mode 1 is posted below with a 50 ms
        // delay, so it normally runs after mode 0 and after the refresh action is attached.
        this.contentView.post(new LinkageTriggerRunnable(this,0));
        typeSelectRecyclerView.setRefreshAction(new SiteDeviceChannelFilterAction(this,3));
        this.contentView.postDelayed(new LinkageTriggerRunnable(this,1), 50L);
        setStyle(STYLE_NO_TITLE, getTheme());
    }


    @Override
    public void onClick(View v) {
        if (v == closeView) {
            dismiss();
            return;
        }

        // The back icon is handled the same way as close; any other view is ignored.
        if (v == backView) {
            dismiss();
            return;
        }
    }


}
