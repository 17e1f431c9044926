/*
 * Fragment base that adds a presenter, AutoDispose binding and horizontal slide animations to
 * BaseFragment. The presenter is detached when the view is destroyed, while bound streams last
 * until the fragment itself reaches ON_DESTROY. A fragment kept on the back stack therefore keeps
 * its streams after losing its view. Login loading is forwarded to the host activity to block
 * clicks.
 */
package hik.business.os.convergence.component.mvp;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.AutoDisposeConverter;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.ui.BasePresenter2;
import app.ui.PartLoadingView;

import hik.business.os.convergence.R;
import hik.business.os.convergence.feature.site.eventrule.model.PartLoadingType;

/**
 * Base fragment for mvp
 */
public abstract class BaseMvpFragment<T extends BasePresenter2> extends BaseFragment implements PartLoadingView {

    public T presenter;

    @Override
    public final <T> AutoDisposeConverter<T> bindAutoDispose() {
        return AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void partLoading(boolean isLoading, PartLoadingType loadingType) {
        if (loadingType == PartLoadingType.Login || loadingType == PartLoadingType.AutoLogin) {
            FragmentActivity activity = getActivity();
            // Hosts that are not a BaseActivity get no click lock.
            if (activity instanceof BaseActivity)
                ((BaseActivity) activity).setDisableAllClick(isLoading);
        }
    }

    @Override
    public final Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Open transactions slide right to left and close transactions slide left to right. Any
        // other transit, including none, returns null so the default animation applies.
        // hostContext is read here, so this relies on onAttach having run.
        if (transit == FragmentTransaction.TRANSIT_FRAGMENT_OPEN) {
            if (enter) {
                return AnimationUtils.loadAnimation(hostContext, R.anim.login_v2_fragment_right_to_left_in);
            } else {
                return AnimationUtils.loadAnimation(hostContext, R.anim.login_v2_fragment_right_to_left_out);
            }
        } else if (transit == FragmentTransaction.TRANSIT_FRAGMENT_CLOSE) {
            if (enter) {
                return AnimationUtils.loadAnimation(hostContext, R.anim.login_v2_fragment_left_to_right_in);
            } else {
                return AnimationUtils.loadAnimation(hostContext, R.anim.login_v2_fragment_left_to_right_out);
            }
        }
        return null;
    }
}
