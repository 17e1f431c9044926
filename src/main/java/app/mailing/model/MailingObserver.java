package app.mailing.model;

/**
 * Empty interface with no members and no supertype.
 */
public interface MailingObserver {
}
