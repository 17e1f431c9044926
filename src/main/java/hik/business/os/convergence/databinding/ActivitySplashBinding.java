/*
 * Builds a view binding for the splash layout by looking up child views by id. bind checks each id
 * in a fixed order inside a labeled block and breaks out at the first lookup that returns null.
 * The code after the block turns that id into its resource name and throws a NullPointerException.
 * When every lookup succeeds, bind casts the root to ConstraintLayout and passes the found views
 * by position to the constructor, which only stores them; getRoot hands back that root.
 */
package hik.business.os.convergence.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.widget.CircleLoadingProgressBar;

/**
 * View binding for the splash layout. It keeps twelve of the views that bind requires.
 */
public final class ActivitySplashBinding implements ViewBinding {
    /**
     * The root handed to bind, already cast to ConstraintLayout; getRoot returns it.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView adPostCloseIv;

    @NonNull
    public final ImageView adPosterIv;

    @NonNull
    public final ImageView hcLoading2;

    @NonNull
    public final ImageView hcLoading3;

    /**
     * Declared as CircleLoadingProgressBar, so bind fails with ClassCastException if load_info_iv
     * is another view type.
     */
    @NonNull
    public final CircleLoadingProgressBar loadInfoIv;

    @NonNull
    public final LinearLayout loadingDialog;

    @NonNull
    public final ImageView ivBackground;

    @NonNull
    public final ImageView loadingVersion;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final View partLoadingView;

    @NonNull
    public final ConstraintLayout securityCertificate;

    @NonNull
    public final TextView skipTv;

    /**
     * Arguments bind by position. The parameter order, loadInfoIv then ivBackground then
     * loadingDialog, differs from the field order, so a caller must follow the parameters, as bind
     * does.
     */
    public ActivitySplashBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView adPostCloseIv,
                                 @NonNull ImageView adPosterIv, @NonNull ImageView hcLoading2,
                                 @NonNull ImageView hcLoading3, @NonNull CircleLoadingProgressBar loadInfoIv,
                                 @NonNull ImageView ivBackground, @NonNull LinearLayout loadingDialog,
                                 @NonNull ImageView loadingVersion, @NonNull ImageView logo,
                                 @NonNull View partLoadingView,
                                 @NonNull ConstraintLayout securityCertificate, @NonNull TextView skipTv) {
        this.rootView = rootView;
        this.adPostCloseIv = adPostCloseIv;
        this.adPosterIv = adPosterIv;
        this.hcLoading2 = hcLoading2;
        this.hcLoading3 = hcLoading3;
        this.loadInfoIv = loadInfoIv;
        this.ivBackground = ivBackground;
        this.loadingDialog = loadingDialog;
        this.loadingVersion = loadingVersion;
        this.logo = logo;
        this.partLoadingView = partLoadingView;
        this.securityCertificate = securityCertificate;
        this.skipTv = skipTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * Either returns a binding with every looked-up view found, or throws; it never returns null.
     */
    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        // Set before each lookup and never reset, so after a break it still holds the id that was
        // missing.
        int id;
        // break missingId jumps past the block to the throw; the only normal way out of the block
        // is the return inside it.
        missingId: {
            id = R.id.adPost_close_iv;
            // findChildViewById searches the children of rootView and their descendants, not
            // rootView itself, and returns null for every id if rootView is not a ViewGroup; the
            // assignment casts the result to the declared type.
            ImageView adPostCloseIv = ViewBindings.findChildViewById(rootView, id);
            if (adPostCloseIv == null) {
                break missingId;
            }

            id = R.id.adPoster_iv;
            ImageView adPosterIv = ViewBindings.findChildViewById(rootView, id);
            if (adPosterIv == null) {
                break missingId;
            }

            id = R.id.hc_loading_1;
            ImageView hcLoading1 = ViewBindings.findChildViewById(rootView, id);
            if (hcLoading1 == null) {
                break missingId;
            }

            id = R.id.hc_loading_2;
            ImageView hcLoading2 = ViewBindings.findChildViewById(rootView, id);
            if (hcLoading2 == null) {
                break missingId;
            }

            id = R.id.hc_loading_3;
            ImageView hcLoading3 = ViewBindings.findChildViewById(rootView, id);
            if (hcLoading3 == null) {
                break missingId;
            }

            id = R.id.iv_background;
            ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
            if (ivBackground == null) {
                break missingId;
            }

            id = R.id.load_info_iv;
            CircleLoadingProgressBar loadInfoIv = ViewBindings.findChildViewById(rootView, id);
            if (loadInfoIv == null) {
                break missingId;
            }

            id = R.id.loading_dialog;
            LinearLayout loadingDialog = ViewBindings.findChildViewById(rootView, id);
            if (loadingDialog == null) {
                break missingId;
            }

            id = R.id.loading_text;
            TextView loadingText = ViewBindings.findChildViewById(rootView, id);
            if (loadingText == null) {
                break missingId;
            }

            id = R.id.loading_version;
            ImageView loadingVersion = ViewBindings.findChildViewById(rootView, id);
            if (loadingVersion == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = ViewBindings.findChildViewById(rootView, id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.part_loading_view;
            View partLoadingView = ViewBindings.findChildViewById(rootView, id);
            if (partLoadingView == null) {
                break missingId;
            }

            id = R.id.progressbar;
            ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
            if (progressbar == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout or the cast throws. Because the cast comes after
            // the lookups above, a missing earlier id is reported first.
            ConstraintLayout root = (ConstraintLayout) rootView;

            id = R.id.security_certificate;
            ConstraintLayout securityCertificate = ViewBindings.findChildViewById(rootView, id);
            if (securityCertificate == null) {
                break missingId;
            }

            id = R.id.security_certificate_38505_tv;
            TextView securityCertificate38505Tv = ViewBindings.findChildViewById(rootView, id);
            if (securityCertificate38505Tv == null) {
                break missingId;
            }

            id = R.id.security_certificate_old_tv;
            TextView securityCertificateOldTv = ViewBindings.findChildViewById(rootView, id);
            if (securityCertificateOldTv == null) {
                break missingId;
            }

            id = R.id.security_certificate_tv;
            TextView securityCertificateTv = ViewBindings.findChildViewById(rootView, id);
            if (securityCertificateTv == null) {
                break missingId;
            }

            id = R.id.security_csa_tv;
            TextView securityCsaTv = ViewBindings.findChildViewById(rootView, id);
            if (securityCsaTv == null) {
                break missingId;
            }

            id = R.id.skipTv;
            TextView skipTv = ViewBindings.findChildViewById(rootView, id);
            if (skipTv == null) {
                break missingId;
            }

            // The seventh argument, ivBackground, lands in the ivBackground field because the
            // constructor's seventh parameter has that name, not because of field order.
            ActivitySplashBinding binding =
                    new ActivitySplashBinding(root, adPostCloseIv, adPosterIv, hcLoading2,
                            hcLoading3, loadInfoIv, ivBackground, loadingDialog, loadingVersion, logo,
                            partLoadingView, securityCertificate, skipTv);
            return binding;
        }
        // getResourceName returns the full name, in the form package:id/entry, which is then used
        // in the message.
        String missingId = rootView.getResources().getResourceName(id);
        // The exception is a NullPointerException whichever view is absent, with the resource name
        // appended to the fixed text.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
