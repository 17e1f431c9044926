/*
 * Contract that adds no members of its own to PresenterView; implementers supply only what
 * PresenterView declares.
 */
package app.push.cloud;

import ezpm.subscriber.PresenterView;

public interface ListenerContract extends PresenterView {
}
