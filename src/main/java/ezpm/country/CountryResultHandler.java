/*
 * Routes the outcome of a country load to a CountryListPresenter. With mode 0 the value is cast to
 * a List and passed to onCountriesLoaded; with any other mode it is cast to a Throwable and passed
 * to onCountriesFailed.
 */
package ezpm.country;

import app.functional.Consumer1;

import java.util.List;

public final class CountryResultHandler implements Consumer1 {
    public final int mode;
    public final CountryListPresenter presenter;

    public CountryResultHandler(CountryListPresenter presenter,int mode) {
        this.mode = mode;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        switch (mode) {
            case 0:
                this.presenter.onCountriesLoaded((List) value);
                return;
            default:
                this.presenter.onCountriesFailed((Throwable) value);
        }
    }
}
