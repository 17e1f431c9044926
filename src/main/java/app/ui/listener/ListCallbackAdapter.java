/*
 * Wraps a CompanyAddressPresenter as a Kotlin Function1 so one class serves four address-loading
 * callbacks. The type set at construction selects which static handler gets the cast argument, and
 * every call returns Unit.
 */
package app.ui.listener;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ListCallbackAdapter implements Function1 {

    public final CompanyAddressPresenter presenter;

    // Selects which presenter callback receives the result
    public final int type;

    public ListCallbackAdapter(CompanyAddressPresenter companyAddressPresenter, int type) {
        this.type = type;
        this.presenter = companyAddressPresenter;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Types 0 and 2 carry the province and city lists, and 1 carries the province error. Any
        // value from 3 upward is taken as a city error, so the argument must then be a Throwable.
        switch (this.type) {
            case 0:
                List provinces = (List) obj;
                CompanyAddressPresenter.onProvinceListLoaded(this.presenter, provinces);
                return kotlin.Unit.INSTANCE;
            case 1:
                Throwable provinceError = (Throwable) obj;
                CompanyAddressPresenter.handleProvinceError(this.presenter, provinceError);
                return kotlin.Unit.INSTANCE;
            case 2:
                List cities = (List) obj;
                CompanyAddressPresenter.onCityListLoaded(this.presenter, cities);
                return kotlin.Unit.INSTANCE;
            default:
                Throwable cityError = (Throwable) obj;
                CompanyAddressPresenter.handleCityError(this.presenter, cityError);
                return kotlin.Unit.INSTANCE;
        }
    }
}
