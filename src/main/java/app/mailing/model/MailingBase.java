package app.mailing.model;

import ezpm.subscriber.PresenterView;

/**
 * Interface that adds no members beyond PresenterView.
 */
public interface MailingBase extends PresenterView {
}
