/*
 * Empty view and presenter interfaces for the time bar.
 */
package hik.common.os.videoplayer.contract;

public interface OSVPTimeBarContract {

    interface IView {

    }

    interface IPresenter {

    }
}
