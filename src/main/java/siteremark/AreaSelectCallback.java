package siteremark;

import app.login2.CountryLookup;
import app.login2.PageSelectedListener;
import hik.business.os.convergence.feature.account.login.model.Country;
import hik.business.os.convergence.feature.site.remark.RemarkSiteActivity;

/**
 * RemarkSiteActivity's phone-code picker: the country picked in the area dialog becomes the
 * owner phone's country, and its code is shown (as the register page's picker does).
 */
public final class AreaSelectCallback implements PageSelectedListener {
    public final RemarkSiteActivity activity;

    public AreaSelectCallback(RemarkSiteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelected(int position) {
        Country country = CountryLookup.lookupCountry(position, false);
        if (country != null) {
            activity.mSelectPhoneCountry = country;
            activity.ownerPhoneCodeTv.setText(country.getValue());
        }
    }
}
