/*
 * Empty view and presenter interfaces for the PTZ action panel.
 */
package hik.common.os.videoplayer.contract;

/**
 * 3相云台控制面板
 */
public interface OSVPPTZActionContract {

    interface IView {

    }

    interface IPresenter {

    }
}
