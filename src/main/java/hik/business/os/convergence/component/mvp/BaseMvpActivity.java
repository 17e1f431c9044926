/*
 * Activity base that ties a presenter and AutoDispose streams to the activity's lifetime and
 * blocks all clicks while login loading runs.
 */
package hik.business.os.convergence.component.mvp;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.ui.BasePresenter2;
import app.ui.PartLoadingView;

import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType;

/**
 * Base activity for mvp
 */
public abstract class BaseMvpActivity<T extends BasePresenter2> extends BaseActivity implements PartLoadingView {

    public T mPresenter;

    @Override
    public <T> AutoDisposeConverter<T> bindAutoDispose() {
        // Streams bound through this converter are disposed when the activity reaches ON_DESTROY.
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void partLoading(boolean isLoading, PartLoadingType loadingType) {
        // Only login and auto-login loading lock the screen and other types are ignored, so the
        // unlock call with isLoading false must carry one of these two types.
        if (loadingType == PartLoadingType.Login || loadingType == PartLoadingType.AutoLogin) {
            setDisableAllClick(isLoading);
        }
    }
}
