/*
 * Presenter that loads site data for a key. When a view is attached and the key is non-empty, it
 * shows the view's loading state, which requires the view to be a DataProducer. It then requests
 * hostSite2 from the repository on the io scheduler and delivers the result and any error on the
 * main thread. TaggedDispatcher and TaskDispatcher each receive this presenter and tag 1. The
 * access$ methods expose mView to code outside the class.
 */
package ezpm.presenter;

import android.text.TextUtils;

import app.adapter2.TaggedDispatcher;
import ezpm.data.DataProducer;
import ezpm.devicesite.SiteDeviceRepository;
import ezpm.dispatch23.TaskDispatcher;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.ui.BasePresenter2;
import app.ui.BaseView2;

public final class LoadPresenter extends BasePresenter2 {
    public static BaseView2 access$000(LoadPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 access$100(LoadPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 access$200(LoadPresenter presenter) {
        return presenter.mView;
    }

    public static BaseView2 access$300(LoadPresenter presenter) {
        return presenter.mView;
    }

    public final void loadData(String str) {
        if (isViewAttached() && !TextUtils.isEmpty(str)) {
            ((DataProducer) this.mView).showLoading();
            SiteDeviceRepository.getInstance().hostSite2(str, "")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new TaggedDispatcher(this, 1), new TaskDispatcher(this, 1));
        }
    }
}
