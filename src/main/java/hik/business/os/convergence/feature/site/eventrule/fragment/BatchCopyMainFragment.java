/*
 * Shows the main step of the batch copy sheet: two labels read as selected when their list is
 * non-empty, and tapping them opens the source picker or the target step. A target tap asks the
 * activity to save rules for the chosen sources. If targets and the shared list are already held,
 * it opens the target step directly. It must be a child of BatchCopyFragment.
 */
package hik.business.os.convergence.feature.site.eventrule.fragment;

import android.view.View;
import android.widget.TextView;

import ezpm.util6.CommonUtils2;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseFragment;
import hik.business.os.convergence.model.bean.param.EventRuleSource;

import java.util.ArrayList;
import java.util.Objects;

public class BatchCopyMainFragment extends BaseFragment implements View.OnClickListener {

    public TextView sourceTv, targetTv;
    /**
     * Copied in by BatchCopyFragment.showStep from the sheet's own lists.
     */
    public ArrayList sourceSelection;
    public ArrayList targetSelection;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_event_rule_batch_copy_main;
    }

    @Override
    public void initView(View mView) {
        sourceTv = (TextView) mView.findViewById(R.id.sourceTv);
        targetTv = (TextView) mView.findViewById(R.id.targetTv);
        refreshSelectedText();
        sourceTv.setOnClickListener(this);
        targetTv.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        if (view == sourceTv) {
            ((BatchCopyFragment) Objects.requireNonNull(getParentFragment())).showStep(BatchCopyFragment.STEP_SOURCE);
        } else if (view == targetTv) {
            BatchCopyFragment mainFragment = (BatchCopyFragment) Objects.requireNonNull(getParentFragment());
            // Without sources the target step cannot be built, so a toast asks for a copy source;
            // an empty but non-null list still passes this check.
            if (mainFragment.sourceSelection == null) {
                CommonUtils2.showToastRes(mainFragment.rootView.getContext(), R.string.kOSCVGSelectDeviceToCopy);
                return;
            }
            if (mainFragment.targetSelection != null && mainFragment.targetSharedList != null) {
                mainFragment.showStep(BatchCopyFragment.STEP_TARGET);
                return;
            }
            // Types and sub-types are collected in the same order, one entry per source; e.g. two
            // sources give two two-element lists.
            ArrayList<Integer> types = new ArrayList<>();
            ArrayList<Integer> subTypes = new ArrayList<>();
            for (EventRuleSource source : (ArrayList<EventRuleSource>) mainFragment.sourceSelection) {
                types.add(source.getSourceType());
                subTypes.add(source.getSubType());
            }
            if (mainFragment.activity != null) {
                // When the activity is null, the tap does nothing further.
                mainFragment.activity.saveEventRules(types, subTypes, mainFragment.lastSelectionKey);
            }
        }
    }

    public void refreshSelectedText() {
        if (sourceSelection != null && sourceSelection.size() != 0) {
            sourceTv.setText(getString(R.string.kOSCVGSelected));
        } else {
            sourceTv.setText("");
        }
        if (targetSelection != null && targetSelection.size() != 0) {
            targetTv.setText(getString(R.string.kOSCVGSelected));
        } else {
            targetTv.setText("");
        }

    }
}
