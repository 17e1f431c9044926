/*
 * Bottom sheet that offers a single choice on a scrolling wheel. The constructor captures the
 * entries and the starting index, and bindView copies them into a WheelListAdapter attached to the
 * WheelView. The complete and cancel buttons report to the VerifyCodeActions callback, and
 * complete passes selectedIndex. updateItems swaps the entries once the view is bound.
 */
package hik.business.os.convergence.component.widget.bottomdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.contrarywind.view.WheelView;

import app.verifycode.ActionDispatcher;
import app.verifycode.VerifyCodeActions;

import hik.business.os.convergence.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：滚轮底部弹框
 */
public class WheelBottomDialogFragment extends BottomDialog implements View.OnClickListener, DialogInterface {

    public View rootView;
    public TextView completeButton;
    public TextView cancelButton;
    public WheelView wheelView;
    public WheelListAdapter adapter;
    /**
     * Holds its own copy of the entries, so later changes to the caller's list do not reach the
     * wheel.
     */
    public final ArrayList items = new ArrayList();
    public VerifyCodeActions callback;
    public int selectedIndex = 0;

    /**
     * No-argument form, used when the framework recreates the fragment; items then start empty and
     * selectedIndex is 0.
     */
    public WheelBottomDialogFragment() {
    }

    public WheelBottomDialogFragment(int selectIndex, ArrayList displayItems) {
        items.clear();
        items.addAll(displayItems);
        selectedIndex = selectIndex;
    }

    @Override
    public final void bindView(View view) {
        rootView = view;
        wheelView = view.findViewById(R.id.wheelview);
        completeButton = view.findViewById(R.id.phone_list_tool_complete);
        cancelButton = view.findViewById(R.id.phone_list_tool_cancel);
        completeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        Context ctx = rootView.getContext();
        adapter = new WheelListAdapter(ctx);
        adapter.items.clear();
        adapter.items.addAll(items);

        wheelView.setCyclic(false);
        wheelView.setLineSpacingMultiplier(2.5f);
        wheelView.setAdapter(adapter);
        // Opens the wheel at the constructor's index; for example, 2 shows the third entry.
        wheelView.setCurrentItem(selectedIndex);
        wheelView.setTypeface(Typeface.DEFAULT);

        wheelView.setOnItemSelectedListener(new ActionDispatcher(this, 0));
    }

    @Override
    public final int getLayoutRes() {
        // Returns this fixed layout whatever layoutRes holds. bindView's view ids come from it.
        return R.layout.dialog_wheel_list;
    }

    @Override
    public final void cancel() {
        if (callback != null) {
            callback.cancel();
        }
    }

    /**
     * Without a callback both buttons do nothing. Cancel reports no index, and complete reports
     * selectedIndex as it stands at the tap.
     */
    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            if (callback != null) {
                callback.cancel();
            }
        } else if (v == completeButton) {
            if (callback != null) {
                callback.onStep(selectedIndex);
            }
        }
    }

    /**
     * Requires bindView to have run first, since adapter is null until then. Both lists are
     * replaced, so the live wheel and any later rebind show the same entries.
     */
    public final void updateItems(List displayItems) {
        items.clear();
        items.addAll(displayItems);

        adapter.items.clear();
        adapter.items.addAll(displayItems);
        adapter.notifyDataSetChanged();
    }

}
