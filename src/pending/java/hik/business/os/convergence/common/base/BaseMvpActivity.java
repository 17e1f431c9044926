/*
 * Adds a presenter slot to BaseActivity. The presenter is detached before the base teardown runs,
 * and bindAutoDispose gives streams that are disposed when the activity reaches ON_DESTROY.
 */
package hik.business.os.convergence.common.base;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * mvp基类
 */
public abstract class BaseMvpActivity<T extends BasePresenter2> extends BaseActivity implements BaseView {
  protected T presenter;

  @Override
  protected void onDestroy() {
    if (presenter != null) {
      presenter.detachView();
    }
    super.onDestroy();
  }

  @Override
  public <T> AutoDisposeConverter<T> bindAutoDispose() {
    return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
  }

}
