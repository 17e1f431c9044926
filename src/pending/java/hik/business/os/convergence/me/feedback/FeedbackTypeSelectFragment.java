/*
 * Shows a bottom sheet listing the feedback types, with the caller's current type preselected. The
 * constructor takes the current code and a callback. initView binds the title bar, list and top
 * margin, then fills the adapter with the region-filtered types. Picking a row redraws the radio,
 * then after 100 ms dismisses the sheet and forwards the code to the caller. The close icon
 * dismisses without a callback.
 */
package hik.business.os.convergence.me.feedback;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import cn.allenex.view.RefreshRecyclerView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.login.manager.LoginManager;
import hik.business.os.convergence.login.model.InstallerEntity;
import hik.business.os.convergence.utils.DensityUtils;
import hik.business.os.convergence.widget.bottomdialog.BottomDialog;

public class FeedbackTypeSelectFragment extends BottomDialog implements View.OnClickListener {

    private View rootView;
    private TextView titleView;
    private ImageView closeButton;
    private ImageView backButton;
    private RefreshRecyclerView typesList;

    private FeedbackTypeAdapter typeAdapter;

    private int feedbackType;

    /**
     * The caller's callback, separate from the adapter's internal listener built in initTypesList.
     */
    FeedbackTypeAdapter.TypeSelectListener listener;

    public FeedbackTypeSelectFragment(
            int feedbackType, FeedbackTypeAdapter.TypeSelectListener listener) {
        this.feedbackType = feedbackType;
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.fragment_feedback_type_select;
    }

    @Override
    public void initView(View rootView) {
        bindView(rootView);
        initTypesList();
    }

    private void initTypesList() {
        typesList.setLayoutManager(new LinearLayoutManager(rootView.getContext()));
        typeAdapter = new FeedbackTypeAdapter(rootView.getContext(), new FeedbackTypeAdapter.TypeSelectListener() {

            @Override
            public void onSelected(int feedbackType) {
                typeAdapter.notifyDataSetChanged();
                // The 100 ms delay lets the redrawn radio show on the picked row before the sheet
                // closes.
                rootView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismiss();
                        if (listener != null) {
                            listener.onSelected(feedbackType);
                        }
                    }
                }, 100);
            }
        });

        typeAdapter.addAll(getAvailableTypes());
        // Must be set before the adapter binds rows, or no row is shown as checked.
        typeAdapter.setSelectedType(feedbackType);
        typesList.setAdapter(typeAdapter);
        typeAdapter.notifyDataSetChanged();

    }

    /**
     * The linkage rule type is hidden for the NA_WEST_1 region.
     */
    private FeedbackType[] getAvailableTypes() {
        FeedbackType[] types = FeedbackType.values();

        InstallerEntity installerEntity = LoginManager.getInstance().getInstallerEntity();
        if (installerEntity != null && "NA_WEST_1".equals(installerEntity.getRegionCode())) {
            // Sized on the assumption that exactly one constant is removed. With the four current
            // values it gives three slots, which the loop fills with every type except
            // LINKAGE_RULE, in declaration order.
            FeedbackType[] targetTypes = new FeedbackType[types.length - 1];
            int index = 0;
            for (FeedbackType type : types) {
                if (type != FeedbackType.LINKAGE_RULE) {
                    targetTypes[index++] = type;
                }
            }

            return targetTypes;
        }

        // Without an installer entity, or for any other region, all types are offered.
        return types;
    }

    public void bindView(View rootView) {
        this.rootView = rootView;

        initTitleBar();

        typesList = rootView.findViewById(R.id.typesRv);

        // Posted because the root's layout params exist only after it is attached to its
        // container. The cast assumes that container is a FrameLayout.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) rootView.getLayoutParams();
                // Pushes the sheet 139 dp down from the top, converted to pixels for the current
                // density.
                layoutParams.setMargins(0, DensityUtils.dp2px(rootView.getContext(), 139), 0, 0);
                rootView.setLayoutParams(layoutParams);
            }
        });


    }

    private void initTitleBar() {
        titleView = rootView.findViewById(R.id.titleTv);
        closeButton = rootView.findViewById(R.id.closeIv);
        backButton = rootView.findViewById(R.id.backIv);
        closeButton.setOnClickListener(this);

        // The sheet has a single level, so only close is offered.
        backButton.setVisibility(View.GONE);

        titleView.setText(getString(R.string.kOSCVGType));
    }


    @Override
    public void onClick(View v) {
        if (v == closeButton) {
            dismiss();
        }
    }
}
