/*
 * A bottom dialog with a wheel over a caller-supplied list of strings, opened at a given index and
 * reporting the chosen index on confirm. The constructor copies the items and the starting index;
 * initView binds the toolbar buttons and builds a WheelListAdapter over that copy. Scrolling
 * updates selectedIndex, and the buttons or cancel() report through Callback2.
 */
package hik.business.os.convergence.widget.bottomdialog;

import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import hik.business.os.convergence.R;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * @Description: 下拉选择对话框
 */
public class WheelBottomDialogFragment extends BottomDialog implements DialogInterface, View.OnClickListener {
    private View rootView;
    private WheelView wheelView;
    private TextView completeButton;
    private TextView cancelButton;
    private WheelListAdapter adapter;
    private int selectedIndex = 0;
    private List<String> items= new ArrayList<>();
    private Callback2 listener;

    /**
     * The items are copied, so later changes to the caller's list do not reach the wheel; index is
     * the starting wheel position in that list.
     */
    public WheelBottomDialogFragment(@NotNull List<String> itemList, @NotNull int index) {
        items.clear();
        items.addAll(itemList);
        selectedIndex = index;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_wheel_list;
    }

    @Override
    public void initView(View view) {
        bindViews(view);
        setupWheel();
    }

    public void bindViews(View rootView) {
        this.rootView = rootView;
        wheelView = (WheelView) rootView.findViewById(R.id.wheelview);
        completeButton = (TextView) rootView.findViewById(R.id.phone_list_tool_complete);
        cancelButton = (TextView) rootView.findViewById(R.id.phone_list_tool_cancel);
        completeButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    public void setupWheel() {

        // The adapter copies items once more, so the wheel shows the list as it stood at
        // construction.
        adapter = new WheelListAdapter<>(rootView.getContext(), items);
        wheelView.setCyclic(false);
        wheelView.setLineSpacingMultiplier(2.5f);
        wheelView.setAdapter(adapter);
        wheelView.setCurrentItem(selectedIndex);


        Typeface typeface = Typeface.DEFAULT;
        wheelView.setTypeface(typeface);
        wheelView.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                // Holds the last wheel position; confirming without scrolling reports the
                // constructor's index.
                selectedIndex = index;
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == cancelButton) {
            if (listener != null) {
                listener.onCancel();
            }
        } else if (v == completeButton) {
            if (listener != null) {
                // Reports a position in the supplied list, not the string itself; the caller maps
                // it back.
                listener.onConfirm(selectedIndex);
            }
        }

    }

    @Override
    public void cancel() {
        // Same path as the cancel button.
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void setListener(Callback2 listener) {
        this.listener = listener;
    }

    public interface Callback2 {
        void onCancel();

        void onConfirm(int index);
    }
}
