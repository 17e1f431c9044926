/*
 * Handles a country pick for one row of an add-account list. It looks up the country for the
 * picked index, shows the country's value in that row's phone area text view, and passes the row
 * position, country and account flag to the row's view model.
 */
package hik.business.os.convergence.feature.site.delivery;

import app.login2.CountryLookup;

import app.login2.PageSelectedListener;

import hik.business.os.convergence.feature.account.login.model.Country;

public final class CountryCodeSelectListener implements PageSelectedListener {
    public final AddHCAccountAdapter.ViewHolder viewHolder;
    public final int position;
    public final boolean hcAccount;

    public CountryCodeSelectListener(AddHCAccountAdapter.ViewHolder viewHolder, int index, boolean accountState) {
        this.viewHolder = viewHolder;
        this.position = index;
        this.hcAccount = accountState;
    }

    @Override
    public final void onSelected(int index) {
        Country countryInfo = CountryLookup.getCountry(index, true);
        // If no country matches the index, neither the text view nor the view model is changed.
        if (countryInfo == null) {
            return;
        }
        String phoneCode = countryInfo.getValue();
        AddHCAccountAdapter.ViewHolder holder = this.viewHolder;
        holder.getBinding().hcPhoneAreaTv.setText(phoneCode);
        holder.viewModel.updateHcAccountPhoneCode(this.position, countryInfo, this.hcAccount);
    }
}
