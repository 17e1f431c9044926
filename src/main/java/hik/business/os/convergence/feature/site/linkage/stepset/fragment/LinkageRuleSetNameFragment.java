/*
 * Shows the rule-name step of the linkage rule editor as a single ClearEditText. The field is
 * filled once in initView from the shared static ruleName, or cleared when that is null or empty.
 * Editor-action and text-change listeners are then attached.
 */
package hik.business.os.convergence.feature.site.linkage.stepset.fragment;

import android.text.TextUtils;
import android.view.View;

import ezpm.editor.EditorActionListener;
import app.hosting.siteid.MultiTextWatcher;
import app.popup.SwitchRunnable;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseFragment;
import hik.business.os.convergence.component.widget.ClearEditText;

public class LinkageRuleSetNameFragment extends BaseFragment {

    /**
     * Static, so it is set before the view is built and outlives any one instance; initView only
     * reads it.
     */
    public static String ruleName;
    public ClearEditText ruleNameEditText;
    public String savedName;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_rule_set_name;
    }

    @Override
    public final void initView(View view) {
        ruleNameEditText = (ClearEditText) view.findViewById(R.id.ruleNameTv);

        if (TextUtils.isEmpty(ruleName)) {
            ruleNameEditText.setText("");
        } else {
            ruleNameEditText.setText(ruleName);
            // Posted only when a name was filled in, so it runs after the view's current layout
            // pass rather than inside initView.
            ruleNameEditText.post(new SwitchRunnable(this, 10));
        }
        ruleNameEditText.setOnEditorActionListener(new EditorActionListener(0));
        // Added after setText, so the initial fill above does not reach this watcher; only later
        // edits do.
        ruleNameEditText.addTextChangedListener(new MultiTextWatcher(this, 10));
    }
}
