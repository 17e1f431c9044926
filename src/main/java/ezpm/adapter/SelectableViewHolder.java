/*
 * Binds one row of a single-choice list, either job titles (kind 0) or time zones (any other
 * kind), showing the row's text in nameView and a selected-radio drawable at its end when the row
 * matches the adapter's current choice. setData compares each row value with the choice held on
 * the adapter, selectedTitle or typeName, and onItemViewClick writes a new choice there, so a
 * later rebind moves the marker. The adapter passed in must be a ChooseJobTitleAdapter for kind 0
 * and a SiteCommonUIAdapter otherwise, because both methods cast to it without checking.
 */
package ezpm.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.allenex.view.adapter.BaseViewHolder;
import cn.allenex.view.adapter.RecyclerAdapter;

import ezpm.batchadd.CallbackDispatcher;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.account.otherlogin.adapter.ChooseJobTitleAdapter;
import hik.business.os.convergence.feature.account.otherlogin.ui.ChooseJobTitleFragment;
import hik.business.os.convergence.feature.site.create.constant.TIME_ZONE_INDEX;
import hik.business.os.convergence.feature.site.transfer.ui.adapter.SiteCommonUIAdapter;

public final class SelectableViewHolder extends BaseViewHolder
{
    // 0: job title list, otherwise time zone list
    public final int kind;
    /**
     * Holds the selection shared by all rows: read in setData, written in onItemViewClick.
     */
    public final RecyclerAdapter adapter;
    /**
     * Used here only to load the selected-radio drawable.
     */
    public final Context context;

    public SelectableViewHolder(RecyclerAdapter adapter, ViewGroup parent
    , Context ctxt
    , int layoutId
    , int kind)
    {
        super(parent, layoutId);
        this.kind = kind;
        this.adapter = adapter;this.context = ctxt;
    }

    /**
     * Null until onInitializeView runs, so setData can only be called after the view has been
     * initialised.
     */
    public TextView nameView;

    @Override
    public void onInitializeView() {
        switch (this.kind) {
            case 0: {
                super.onInitializeView();
                // Both branches look up the same R.id.nameTv, so the layout given for either kind
                // must contain it.
                nameView = (TextView) findViewById(R.id.nameTv);
                break;
            }
            default: {
                super.onInitializeView();
                nameView = (TextView) findViewById(R.id.nameTv);
                break;
            }
        }
    }

    @Override
    public void onItemViewClick(Object data) {
        switch (this.kind) {
            case 0: {
                // Here the clicked item is a String, and the superclass handler sees it before the
                // selection changes.
                String title = (String) data;
                super.onItemViewClick(title);
                ChooseJobTitleAdapter cAdapter = (ChooseJobTitleAdapter)this.adapter;
                // setData compares rows against this field, so storing the title here is what
                // moves the radio marker on the next bind.
                cAdapter.selectedTitle = title;
                CallbackDispatcher listener = cAdapter.listener;
                // Without a listener the choice is still recorded on the adapter, but the fragment
                // is not updated and no redraw is requested.
                if (listener != null) {
                    // The listener's target is cast to the fragment; the steps below refresh the
                    // list so rows rebind against the new selectedTitle, hide the custom-title
                    // indicator, take focus off the custom entry field, close the keyboard and
                    // enable the OK button.
                    ChooseJobTitleFragment instance = (ChooseJobTitleFragment)listener.target;
                    instance.adapter.notifyDataSetChanged();
                    instance.jobTitle = title;
                    instance.customJobTitleIv.setVisibility(View.INVISIBLE);
                    instance.customJobTitleEt.clearFocus();
                    // getContext returns null once the fragment is detached, and in that case the
                    // keyboard step is skipped.
                    if (instance.getContext() != null) {
                        InputMethodManager imm = (InputMethodManager) instance.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm.isActive()) {
                            imm.hideSoftInputFromWindow(instance.customJobTitleEt.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        }
                    }
                    instance.okButton.setEnabled(true);
                }
                break;
            }
            default: {
                // Any kind other than 0 treats the item as a TIME_ZONE_INDEX.
                TIME_ZONE_INDEX timezone = (TIME_ZONE_INDEX) data;
                super.onItemViewClick(timezone);

                SiteCommonUIAdapter typeAdapter = (SiteCommonUIAdapter)this.adapter;
                String label = timezone.getDes();
                // The choice is stored as the description text rather than the enum value, so
                // setData matches rows by label; no list refresh is requested in this branch.
                typeAdapter.typeName = label;
                break;
            }
        }
    }

    @Override
    public void setData(Object data) {
        switch (kind) {
            case 0: {
                String title = (String) data;
                // A null item leaves the row's previous text and drawable as they were.
                if (title != null) {
                    super.setData(title);
                    nameView.setText(title);
                    // Starting from null clears the end drawable on unselected rows, which matters
                    // because a recycled view keeps whatever its last bind set.
                    Drawable drawable = null;
                    ChooseJobTitleAdapter cAdapter = (ChooseJobTitleAdapter)this.adapter;
                    // title is non-null here, so a null selectedTitle marks no row.
                    if (TextUtils.equals(title, cAdapter.selectedTitle)) {
                        drawable = ContextCompat.getDrawable(this.context, R.drawable.common_radio_selected);
                        if (drawable != null) {
                            // setCompoundDrawables draws nothing without bounds, so the bounds are
                            // set to the drawable's intrinsic size.
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        }
                    }
                    nameView.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            }
            default: {
                TIME_ZONE_INDEX timeZoneId = (TIME_ZONE_INDEX) data;
                if (timeZoneId != null) {
                    super.setData(timeZoneId);
                    String label = timeZoneId.getDes();
                    nameView.setText(label);
                    Drawable drawable = null;
                    SiteCommonUIAdapter typeAdapter = (SiteCommonUIAdapter)this.adapter;
                    // Rows are matched by description against typeName, the same label that a
                    // click stores.
                    if (TextUtils.equals(label, typeAdapter.typeName)) {
                        drawable = ContextCompat.getDrawable(this.context, R.drawable.common_radio_selected);
                        if (drawable != null) {
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                        }
                    }
                    nameView.setCompoundDrawables(null, null, drawable, null);
                }
                break;
            }
        }
    }
}
