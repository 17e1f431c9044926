/*
 * Manages the rule-name text field. It fills the field with the name given to newInstance, blocks
 * the enter key, and rolls back any edit that pushes the text past 128 bytes. isNameEmpty and
 * getName read the trimmed text and need initView to have run. The name sits in a static field
 * rather than the empty Bundle, so the last newInstance call decides what any instance shows on
 * its next initView.
 */
package hik.business.os.convergence.linkage.set.fragment;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.common.base.BaseFragment;
import hik.business.os.convergence.widget.ClearEditText;

import java.util.Objects;

public class LinkageRuleSetNameFragment extends BaseFragment {
    private static String ruleName;
    private ClearEditText nameView;
    /**
     * The text as it was just before the latest edit, captured in beforeTextChanged and used for
     * the rollback.
     */
    private String lastText;

    public LinkageRuleSetNameFragment() {
    }

    public static LinkageRuleSetNameFragment newInstance(String name) {
        ruleName = name;
        LinkageRuleSetNameFragment fragment = new LinkageRuleSetNameFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        nameView = view.findViewById(R.id.ruleNameTv);
        setupEditText();
    }

    private void setupEditText() {
        // A null or empty name leaves the field blank.
        if (TextUtils.isEmpty(ruleName)) {
            nameView.setText("");
        } else {
            nameView.setText(ruleName);
            // 初始文本不显示清空图标
            nameView.post(new Runnable() {
                @Override
                public void run() {
                    nameView.setClearIconVisible(false);
                }
            });
        }
        nameView.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 屏蔽回车
                if (event != null && event.getKeyCode() == 66) {
                    // Returning true consumes the event, so the editor does no further handling of
                    // it.
                    return true;
                }
                return false;
            }
        });
        nameView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s.toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // getBytes uses the platform default charset, which is UTF-8 on Android, so the
                // limit counts bytes. For example, 42 three-byte characters make 126 bytes and are
                // kept, while a 43rd makes 129 and the earlier text is restored. The restoring
                // setText fires this watcher again with that earlier text.
                if (s.toString().getBytes().length > 128) {
                    nameView.setText(lastText);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rule_set_name;
    }

    public boolean isNameEmpty() {
        // requireNonNull throws if the field returns null text, and whitespace-only text counts as
        // empty.
        return Objects.requireNonNull(nameView.getText()).toString().trim().isEmpty();
    }

    public String getName() {
        // Leading and trailing spaces are trimmed from the returned name.
        return Objects.requireNonNull(nameView.getText()).toString().trim();
    }
}
