/*
 * Bottom dialog offering two site-allocation modes, automatic or same-site, and reporting the
 * tapped choice through a SiteCallbackAdapter. bindView reads the current mode from the arguments,
 * marks the matching option with a radio drawable and registers the click handlers. onClick then
 * maps each view to the boolean passed to refreshAutoAllocation. listener must be assigned from
 * outside before taps have any effect.
 */
package hik.business.os.convergence.feature.site.transfer.ui.fragment;

import android.graphics.drawable.Drawable;
import android.os.BaseBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.flutter.callbacks.SiteCallbackAdapter;
import ezpm.ui.DispatchRunnable;
import ezpm.util6.SystemUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.bottomdialog.BottomDialog;

public class SiteAllocationFragment extends BottomDialog implements View.OnClickListener {
    public TextView autoAllocationView;
    public TextView autoAllocationDescView;
    public TextView sameSiteAllocationView;
    public View rootView;
    public ImageView closeView;
    /**
     * Mode passed in the arguments; it stays false when there are no arguments or the key is
     * missing, since getBoolean defaults to false.
     */
    public boolean autoSiteAllocation;
    public SiteCallbackAdapter listener;

    @Override
    public final void bindView(View view) {
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            autoSiteAllocation = bundle.getBoolean("isAutoSiteAllocation");
        }
        rootView = view;
        TextView titleTV = view.findViewById(R.id.titleTv);
        titleTV.setText(getString(R.string.kOSCVGSiteAllocation));

        autoAllocationView = view.findViewById(R.id.tv_auto_site_allocation);
        autoAllocationDescView = view.findViewById(R.id.tv_auto_site_allocation_des);
        sameSiteAllocationView = view.findViewById(R.id.tv_same_site_allocation);
        closeView = view.findViewById(R.id.closeIv);

        boolean checked = autoSiteAllocation;
        Drawable drawable = null;
        if (getContext() != null) {
            drawable = ContextCompat.getDrawable(getContext(), R.drawable.common_radio_selected);
        }
        // For Arabic the radio drawable goes in the left slot with a 4 dp left bound; otherwise it
        // goes in the right slot with its width widened by 20 dp.
        String language = SystemUtils.getLanguage2();
        if (language.equals("ar")) {
            if (drawable != null) {
                drawable.setBounds(SystemUtils.dpToPx(getContext(), 4.0F), 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            // One drawable instance serves both views, but checked and !checked pick exactly one
            // of them, so it is never attached twice.
            autoAllocationView.setCompoundDrawablesWithIntrinsicBounds(checked ? drawable : null, null, null, null);
            sameSiteAllocationView.setCompoundDrawablesWithIntrinsicBounds(!checked ? drawable : null, null, null, null);
        } else {
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth() + SystemUtils.dpToPx(getContext(), 20.0F), drawable.getIntrinsicHeight());
            }
            autoAllocationView.setCompoundDrawablesWithIntrinsicBounds(null, null, checked ? drawable : null, null);
            sameSiteAllocationView.setCompoundDrawablesWithIntrinsicBounds(null, null, !checked ? drawable : null, null);
        }

        rootView.post(new DispatchRunnable(this, 20));
        autoAllocationView.setOnClickListener(this);
        autoAllocationDescView.setOnClickListener(this);
        sameSiteAllocationView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_site_allocation;
    }

    @Override
    public void onClick(View v) {
        // Both the mode title and its description select automatic allocation.
        if (v.getId() == R.id.tv_auto_site_allocation || v.getId() == R.id.tv_auto_site_allocation_des) {
            if (listener != null) {
                listener.refreshAutoAllocation(true);
            }
        } else if (v.getId() == R.id.tv_same_site_allocation) {
            if (listener != null) {
                listener.refreshAutoAllocation(false);
            }
        } else if (v.getId() == R.id.closeIv) {
            if (listener != null) {
                listener.refreshAutoAllocation(autoSiteAllocation);
            }
        }
    }

}
