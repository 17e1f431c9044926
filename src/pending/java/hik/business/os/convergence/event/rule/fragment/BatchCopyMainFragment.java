/*
 * Shows the summary step of the copy flow, with one label for sources and one for targets. Each
 * label is blank until its list has entries. Clicking a label hands control to the parent dialog:
 * the source label opens the source step, and the target label triggers submit.
 */
package hik.business.os.convergence.event.rule.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.bean.param.EventRuleSource;
import hik.business.os.convergence.common.base.BaseFragment;

import java.util.List;
import java.util.Objects;

public class BatchCopyMainFragment extends BaseFragment implements View.OnClickListener{
    private TextView sourceView;
    private TextView targetView;
    private List<EventRuleSource> sources;
    private List<EventRuleSource> targets;


    /**
     * Creates the fragment with an empty argument bundle. The selection arrives later through
     * setSelection.
     */
    public static BatchCopyMainFragment createLoadingDialog() {
        BatchCopyMainFragment fragment = new BatchCopyMainFragment();
        Bundle bundle = new Bundle();

        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        sourceView = view.findViewById(R.id.sourceTv);
        targetView = view.findViewById(R.id.targetTv);
        // On first display both lists are usually null, so the labels start blank.
        refreshView();


        sourceView.setOnClickListener(this);
        targetView.setOnClickListener(this);
    }

    private void refreshView() {
        refreshLabels();
    }

    /**
     * Null and empty lists give the same result. A label shows only whether something is selected,
     * not how many items.
     */
    private void refreshLabels() {
        if (sources == null || sources.size() == 0) {
            sourceView.setText("");
        } else {
            sourceView.setText(getString(R.string.kOSCVGSelected));
        }

        if (targets == null || targets.size() == 0) {
            targetView.setText("");
        } else {
            targetView.setText(getString(R.string.kOSCVGSelected));
        }
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_rule_batch_copy_main;
    }


    /**
     * The list references are stored, not copied. refreshLabels writes to the views, so this must
     * be called only after initView.
     */
    public void setSelection(List<EventRuleSource> sources, List<EventRuleSource> targets) {
        this.sources=sources;
        this.targets=targets;
        refreshLabels();
    }

    /**
     * OK on the main step needs both lists to be non-empty.
     */
    boolean isNothingSelected() {
        return sources == null || sources.isEmpty() || targets == null || targets.isEmpty();
    }

    @Override
    public void onClick(View v) {
        // Requires a BatchCopyFragment as parent. requireNonNull throws if the fragment is not
        // hosted as a child.
        if (v == sourceView) {
            ((BatchCopyFragment) Objects.requireNonNull(getParentFragment())).showSourceStep();
        } else if (v == targetView) {
            ((BatchCopyFragment) Objects.requireNonNull(getParentFragment())).submit();
        }
        
    }
}
