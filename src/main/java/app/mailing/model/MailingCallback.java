package app.mailing.model;

import ezpm.subscriber.PresenterView;

/**
 * Interface that declares nothing beyond what PresenterView brings.
 */
public interface MailingCallback extends PresenterView {
}
