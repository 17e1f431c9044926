/*
 * Empty view and presenter interfaces for the main toolbar.
 */
package hik.common.os.videoplayer.contract;

/**
 * 主工具栏
 */

public interface OSVPMainToolBarContract {

    interface IView {

    }

    interface IPresenter {

    }
}
