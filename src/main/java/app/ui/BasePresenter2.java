package app.ui;

import io.reactivex.disposables.CompositeDisposable;

/**
 * V is the presenter's view; Java presenters extend the raw type and read mView as a BaseView2.
 */
public abstract class BasePresenter2<V extends BaseView2> {
    protected CompositeDisposable compositeDisposable;
    protected V mView;

    public void attachView(V baseView2) {
        this.mView = baseView2;
        // Each attach gets a fresh container, because detachView disposes the previous one.
        this.compositeDisposable = new CompositeDisposable();
    }

    public void detachView() {
        CompositeDisposable compositeDisposable2 = this.compositeDisposable;
        // Null before the first attach; a container that is already disposed is left alone.
        if (!(compositeDisposable2 == null || compositeDisposable2.isDisposed())) {
            this.compositeDisposable.dispose();
        }
        this.mView = null;
    }

    public boolean isViewAttached() {
        return this.mView != null;
    }

    /** The attached view, for the presenter's callbacks that live in other classes. */
    public V getViewInstance() {
        return this.mView;
    }
}
