/*
 * Updates the delivery screen's title bar as the content scrolls. On each scroll it takes the
 * anchor view's hit rectangle and asks whether the header layout still shows that area. While the
 * area is shown, the left title stays hidden. Once it has scrolled away, the title shows the
 * handover label followed by a step counter.
 */
package ezpm.delivery;

import android.graphics.Rect;
import android.view.View;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.SimpleTitleBar;
import hik.business.os.convergence.databinding.FragmentDeliveryBinding;
import hik.business.os.convergence.feature.site.delivery.DeliveryFragment;
import hik.business.os.convergence.feature.site.invite.model.TransMode;

public final class TitleScrollListener implements View.OnScrollChangeListener {
    public final FragmentDeliveryBinding binding;

    public final DeliveryFragment fragment;

    public TitleScrollListener(FragmentDeliveryBinding binding, DeliveryFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onScrollChange(View view, int x, int y, int oldX, int oldY) {
        Rect rect = new Rect();
        View emailAnchor = binding.anchorView;
        SimpleTitleBar titleView = binding.configServiceTitleBar;
        emailAnchor.getHitRect(rect);
        if (binding.headerLayout.rootView.getLocalVisibleRect(rect)) {
            titleView.setLeftTitleVisible(false);
        } else {
            // Handover mode or a customer-add flow has two steps, so the counter reads (2/2);
            // every other case reads (3/3).
            boolean showEmailDelivery = false;
            if (fragment.getInviteSiteViewModel().getTransMode() == TransMode.HandOver ||
                    fragment.isCustomerAdd()) showEmailDelivery = true;
            String stepSet = showEmailDelivery ? "(2/2)" : "(3/3)";

            titleView.setLeftTitleVisible(true);
            titleView.setLeftTitleContent(fragment.getString(R.string.hpp_handover_button) + " " + stepSet);
        }
    }
}
