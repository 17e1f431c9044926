/*
 * Handles long presses in two forms, chosen by which constructor ran. The adapter form (variant 0)
 * consumes the press by returning true without any further action. The DragStartHelper form
 * (variant 1) hands the view to the helper, whose own result decides whether the press is
 * consumed.
 */
package app.listeners;

import android.view.View;

import androidx.core.view.DragStartHelper;

import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo;
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.MessagePhoneListAdapter;

/**
 * Long-click listener for a phone list item (variant 0) or a DragStartHelper (variant 1).
 */
public final class PhoneLongClickListener implements View.OnLongClickListener {
    public final int variant;
    public final Object target;

    public PhoneLongClickListener(DragStartHelper helper) {
        this.variant = 1;
        this.target = helper;
    }

    public PhoneLongClickListener(MessagePhoneListAdapter adapter, MessageSendPhoneAdvancedInfo.PhoneAdvanced phone) {
        this.variant = 0;
        this.target = adapter;
    }

    @Override
    public final boolean onLongClick(View v) {
        switch (variant) {
            case 0: {
                MessagePhoneListAdapter adapter = (MessagePhoneListAdapter) target;
                PhoneListItem listener = adapter.activity;
                return true;
            }
            case 1:
            // Any variant other than 0 is treated like 1, so target must then hold a
            // DragStartHelper or the cast fails.
            default: return ((DragStartHelper) target).onLongClick(v);
        }
    }
}
