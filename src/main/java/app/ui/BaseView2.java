/*
 * View contract that presenters drive: loading indicator, error display, and AutoDispose binding.
 */
package app.ui;

import com.uber.autodispose.AutoDisposeConverter;

import hik.pm.business.hppfoundation.error.ErrorInfo;

public interface BaseView2 {
    <T> AutoDisposeConverter<T> bindAutoDispose();

    void hideLoading();

    void onError(ErrorInfo errorInfo);

    void showLoading();
}
