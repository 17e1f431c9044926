/*
 * Empty view and presenter interfaces for the center toolbar; neither declares members.
 */
package hik.common.os.videoplayer.contract;

public interface OSVPCenterToolbarContract {
    interface IView {

    }

    interface IPresenter {

    }
}
