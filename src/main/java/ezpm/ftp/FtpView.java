package ezpm.ftp;

import ezpm.subscriber.PresenterView;

/**
 * View contract of the FTP settings screen (FTPActivity) for FTPPresenter; adds no members to
 * PresenterView.
 */
public interface FtpView extends PresenterView {
}
