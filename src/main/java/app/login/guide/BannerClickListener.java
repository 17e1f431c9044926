package app.login.guide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import app.callback6.AccountPrefs;
import app.callback6.ResultHandler2;
import ezpm.extdev.MultiCallback2;
import app.login2.CountryLookup;

import hik.business.os.convergence.R;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.account.login.DemoActivity;
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity;
import hik.business.os.convergence.feature.account.login.adapter.NewFeatureBannerAdapter;
import hik.business.os.convergence.feature.account.login.model.Country;

/**
 * Represents a listener for the click event in a banner.
 */
public final class BannerClickListener implements View.OnClickListener {
    /**
     * Instance of {@link NewFeatureBannerAdapter.NewFeatureBannerViewHolder}.
     */
    public final NewFeatureBannerAdapter.NewFeatureBannerViewHolder holder;

    /**
     * An integer that specifies the mode of the class.
     *
     * <p> The mode can be either 0 or another value, where:
     * <ul>
     * <li> - Value 0: indicates that the class should perform open banner url.
     * <li> - Any other value: indicates that the class should perform open demo activity.
     * </ul>
     */
    public final int mode;

    /**
     * Constructor.
     *
     * @param holder Instance of {@link NewFeatureBannerAdapter.NewFeatureBannerViewHolder}.
     * @param mode   An integer that specifies the mode of the class (0 for open url, any other
     *               value for open demo).
     */
    public BannerClickListener(@NonNull NewFeatureBannerAdapter.NewFeatureBannerViewHolder holder,
            int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public final void onClick(@NonNull View v) {
        int mode = this.mode;
        NewFeatureBannerAdapter.NewFeatureBannerViewHolder holder = this.holder;
        switch (mode) {
            case 0:
                {
                    MultiCallback2 callback = holder.callback;
                    // The event is logged before the host cast, so it is recorded even if that
                    // cast throws.
                    FlurryReporter.logEvent(FlurryAnalysisEnum.LEARN_MORE_ONCLICK_FUNCTION);
                    // Assumes the callback's host is a RegisterLoginGuideActivity. Any other host
                    // throws ClassCastException before anything is opened.
                    Activity activity = (RegisterLoginGuideActivity) callback.target;
                    int countryIndex = AccountPrefs.getInstance().getAreaId2();
                    // First country whose index matches the stored one
                    Country country = null;
                    // Linear scan over all countries. If several share the stored index, the
                    // earliest one is used.
                    for (Object item : CountryLookup.getCountries()) {
                        if (((Country) item).getIndex() == countryIndex) {
                            country = (Country) item;
                            break;
                        }
                    }
                    // If no country matches the stored index, a fixed product page is opened
                    // instead, so a stale or unset preference still leads somewhere.
                    String url = country == null
                            ? "https://www.vendor.example/en/products/software/remote-app/"
                            : country.getBannerUrl();
                    ResultHandler2.openAboutWeb(activity, "", url);
                    // overridePendingTransition only affects a transition requested just before
                    // it, so it must stay after the open call.
                    activity.overridePendingTransition(R.anim.login_v2_fragment_up_in,
                            R.anim.login_v2_fragment_down_out);
                    return;
                }
            default:
                {
                    MultiCallback2 callback = holder.callback;
                    // The demo branch logs its own event, also before the host cast.
                    FlurryReporter.logEvent(FlurryAnalysisEnum.DEMO_VISIT_ONCLICK_FUNCTION);
                    Context context = (RegisterLoginGuideActivity) callback.target;
                    // An explicit intent with no extras, and unlike the banner branch, no custom
                    // transition.
                    context.startActivity(new Intent(context, DemoActivity.class));
                }
        }
    }
}
