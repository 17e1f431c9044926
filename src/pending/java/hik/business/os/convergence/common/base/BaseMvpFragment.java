/*
 * Fragment counterpart of the MVP base. The presenter is detached after the base view teardown
 * hides loading, while bindAutoDispose disposes streams only at the fragment's own ON_DESTROY,
 * which can come later than the view's.
 */
package hik.business.os.convergence.common.base;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * fragment mvp基类
 */
public abstract class BaseMvpFragment<T extends BasePresenter2> extends BaseFragment implements BaseView {

  protected T presenter;

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    if (presenter != null) {
      presenter.detachView();
    }
  }

  @Override
  public <T> AutoDisposeConverter<T> bindAutoDispose() {
    return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
  }
}
