package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import hik.business.os.convergence.component.widget.LoadingButton;

public final class SiteShareCustomerAccountSelectDialogViewBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * This field holds the constructor's buttonSure argument, so code looking for that button must
     * read loadingButton.
     */
    @NonNull
    public final LoadingButton loadingButton;

    public SiteShareCustomerAccountSelectDialogViewBinding(@NonNull RelativeLayout rootLayout,
                                                           @NonNull ImageView cancelIcon,
                                                           @NonNull RecyclerView siteCustomSelectList,
                                                           @NonNull LoadingButton buttonSure,
                                                           @NonNull TextView textSureCount) {
        this.rootLayout = rootLayout;
        // The field is named loadingButton while the parameter is buttonSure; renaming either side
        // must keep this mapping.
        this.loadingButton = buttonSure;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }

}
