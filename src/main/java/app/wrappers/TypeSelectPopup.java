/*
 * Full-screen popup that lists items as tappable text rows and reports the picked index. The
 * constructor copies the items and wires the cancel button, the mask and dismissal, but builds no
 * rows. populateItems must be called to fill the list and mark the starting selection.
 * ItemClickListener then moves the highlight through setItemSelected and selectedView, and calls
 * the SelectListener.
 */
package app.wrappers;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import ezpm.timepicker.TouchInterceptListener;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.mvp.BaseMvpActivity;

import java.util.ArrayList;
import java.util.List;

public final class TypeSelectPopup extends PopupWindow implements View.OnClickListener {
    public final BaseMvpActivity activity;
    public final TextView cancelView;
    public final View contentView;
    public final ArrayList items;
    public final LinearLayout listLayout;
    public final SelectListener listener;
    public final View maskView;
    public final String selectedColor;
    public TextView selectedView;
    public int selectedIndex;
    public final String title;
    public final TextView titleView;

    public TypeSelectPopup(BaseMvpActivity baseMvpActivity, SelectListener selectListener, String title, List list) {
        super(baseMvpActivity);
        this.items = new ArrayList();
        // -1 means no row is selected until populateItems supplies an index.
        this.selectedIndex = -1;
        this.selectedColor = "#D7000F";
        this.activity = baseMvpActivity;
        this.listener = selectListener;
        this.title = title;
        this.items.clear();
        // The list is copied into items, so later changes to the caller's list do not reach the
        // popup.
        this.items.addAll(list);
        View inflate = ((LayoutInflater) baseMvpActivity.getSystemService("layout_inflater")).inflate(R.layout.type_select_type_a_layout, null);
        this.contentView = inflate;
        setContentView(inflate);
        // A width and height of -1 is MATCH_PARENT, so the popup fills the screen.
        setWidth(-1);
        setHeight(-1);
        setFocusable(true);
        setOutsideTouchable(true);
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(0));
        this.titleView = (TextView) this.contentView.findViewById(R.id.titleTv);
        this.cancelView = (TextView) this.contentView.findViewById(R.id.cancel);
        this.maskView = this.contentView.findViewById(R.id.tool_masking);
        this.listLayout = (LinearLayout) this.contentView.findViewById(R.id.listLayout);
        this.cancelView.setOnClickListener(this);
        this.maskView.setOnClickListener(this);
        setOnDismissListener(new PopupDismissListener(this));
        setTouchInterceptor(new TouchInterceptListener(this, 3));
    }

    public final void setItemSelected(TextView textView, boolean selected) {
        // A null view is ignored, which covers the first click when no row is highlighted.
        if (textView == null) {
            return;
        }
        textView.setTextColor(Color.parseColor(selected ? this.selectedColor : "#B3000000"));
    }

    public final void populateItems(int i) {
        this.selectedIndex = i;
        this.titleView.setText(this.title);
        // An empty or null title hides the title view (8 is GONE), and nothing here shows it
        // again.
        if (TextUtils.isEmpty(this.title)) {
            this.titleView.setVisibility(8);
        }
        // Old rows are removed first, so a repeat call rebuilds the list rather than appending to
        // it.
        this.listLayout.removeAllViews();
        for (int position = 0; position < this.items.size(); position++) {
            Object item = this.items.get(position);
            TextView textView = (TextView) LayoutInflater.from(this.activity).inflate(R.layout.item_type_a_select, this.listLayout, false);
            textView.setText(item.toString());
            // selectedView is set only at the matching position; an index of -1 or past the end
            // highlights no row.
            if (position == this.selectedIndex) {
                this.selectedView = textView;
                setItemSelected(textView, true);
            }
            textView.setOnClickListener(new ItemClickListener(this, position));
            this.listLayout.addView(textView);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // Cancel and the mask both dismiss the popup; clicks from any other id are ignored.
        int id = view.getId();
        if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.tool_masking) {
            dismiss();
        }
    }
}
