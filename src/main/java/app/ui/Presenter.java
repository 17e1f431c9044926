/*
 * Presenter contract: bind a BaseView2 with attachView, release it with detachView.
 */
package app.ui;

public interface Presenter {
    void attachView(BaseView2 baseView2);

    void detachView();
}
