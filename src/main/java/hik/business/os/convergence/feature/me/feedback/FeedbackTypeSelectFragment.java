/*
 * Shows a bottom sheet listing feedback types and hands the tapped type to a callback. bindView
 * finds the header views and builds the list from every FeedbackType constant, narrowed by the
 * logged-in installer's account. Free-version accounts lose the linkage-rule and
 * exception-event-push types. Otherwise, region NA_WEST_1 loses only the linkage-rule type. A tap
 * dismisses the sheet and then notifies pendingTask. selectedIndex and pendingTask are read only
 * inside bindView and the tap handler, so set them before the view is bound.
 */
package hik.business.os.convergence.feature.me.feedback;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import ezpm.batchadd.CallbackDispatcher;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.bottomdialog.BottomDialog;
import hik.business.os.convergence.feature.account.login.model.InstallerEntity;
import hik.business.os.convergence.feature.account.login.server.LoginServer;

public class FeedbackTypeSelectFragment extends BottomDialog implements View.OnClickListener {
    public View                   rootView;
    public TextView               titleTv;
    public ImageView              closeIv;
    public ImageView              backIv;
    public  RefreshRecyclerView   typesRv;
    public FeedbackTypeAdapter    adapter;
    /**
     * Read once in bindView and copied into adapter.viewType after the items are added, so a
     * change made after binding does not reach the adapter here.
     */
    public  int                   selectedIndex;
    public  CallbackDispatcher    pendingTask;

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_feedback_type_select;
    }

    @Override
    public final void bindView(View view) {
        rootView = view;
        titleTv = rootView.findViewById(R.id.titleTv);
        closeIv = rootView.findViewById(R.id.closeIv);
        backIv = rootView.findViewById(R.id.backIv);
        closeIv.setOnClickListener(this);
        backIv.setVisibility(View.GONE);
        titleTv.setText(getString(R.string.kOSCVGType));
        typesRv = view.findViewById(R.id.typesRv);
        rootView.post(() -> typesRv.setLayoutManager(new LinearLayoutManager(rootView.getContext())));
        typesRv.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        adapter = new FeedbackTypeAdapter(rootView.getContext());
        // Held at -1 while items are added, then replaced by selectedIndex once the list is
        // complete.
        adapter.viewType = -1;
        // The sheet closes first, then the chosen type goes to pendingTask (the activity's type
        // listener); pendingTask may be null, in which case the pick only dismisses.
        adapter.itemHelper = type -> {
            dismiss();
            if(pendingTask != null) {
                pendingTask.onTypeSelected(type);
            }
        };
        FeedbackType[] types = FeedbackType.values();
        InstallerEntity installerEntity = LoginServer.getInstance().getInstallerEntity();
        //如果是自由版应该把设备联动规则和异常事件推送删除
        if (installerEntity.isFreeVersion()) {
            // Sized on the assumption that both excluded constants exist in the enum, so the copy
            // fills exactly types.length - 2 slots; for example, 8 constants give 6 slots.
            FeedbackType[] newTypes = new FeedbackType[types.length - 2];
            int index = 0;
            for (FeedbackType type : types) {
                if (type != FeedbackType.LINKAGE_RULE && type != FeedbackType.EXCEPTION_EVENT_PUSH) {
                    newTypes[index] = type;
                    index++;
                }
            }
            types = newTypes;
            //NA平台去掉联动规则
        } else if ("NA_WEST_1".equals(installerEntity.getRegionCode())) {
            FeedbackType[] newTypes = new FeedbackType[types.length - 1];
            int index = 0;
            for (FeedbackType type : types) {
                if (type != FeedbackType.LINKAGE_RULE) {
                    newTypes[index] = type;
                    index++;
                }
            }
            types = newTypes;
        }
        adapter.addAll(types);
        adapter.viewType = selectedIndex;
        typesRv.setAdapter(adapter);
        // Refreshes the list after setAdapter so rows are drawn with the final viewType.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the close icon registers this listener, since the back icon is hidden in bindView.
        if (v == closeIv) {
            dismiss();
        }
    }

}
