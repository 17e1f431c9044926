/*
 * Empty view and presenter interfaces for the title bar.
 */
package hik.common.os.videoplayer.contract;

public interface OSVPTitleBarContract {

    interface IView {

    }

    interface IPresenter {

    }
}
