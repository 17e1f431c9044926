/*
 * Bottom sheet that reuses the device-list layout. Binding looks up the list, close icon, title
 * and OK button, sets the inherited height to 500 dp in pixels and clears the title text. A click
 * routed to onClick dismisses the sheet, whatever the view's id.
 */
package hik.business.os.convergence.feature.site.create.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ezpm.util6.SystemUtils;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.LoadingButton;
import hik.business.os.convergence.component.widget.bottomdialog.BottomDialog;

public class OperatServiceUIFragment extends BottomDialog implements View.OnClickListener {
    public   View rootView;
    public   TextView titleView;


    @Override
    public final void bindView(View rootView) {
        this.rootView = rootView;
        RecyclerView recyclerView = this.rootView.findViewById(R.id.rv_site_common);
        ImageView closeView = this.rootView.findViewById(R.id.closeIv);
        titleView = this.rootView.findViewById(R.id.titleTv);
        LoadingButton okButton = this.rootView.findViewById(R.id.ok_button);
        height = SystemUtils.dpToPx(this.rootView.getContext(),500.0F);
        titleView.setText(null);
        // No list data is ever set up for this dialog, so binding always fails here.
        throw null;
    }

    @Override
    public final int getLayoutRes() {
        return R.layout.fragment_operat_service_ui;
    }

    @Override
    public void onClick(View v) {
        v.getId();
        // dismissAllowingStateLoss lets the dismissal go through even after the host's state has
        // been saved.
        this.dismissAllowingStateLoss();
    }

    }
