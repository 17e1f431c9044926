package ezpm.messageview;

import ezpm.defence.DefenceListenerAlias;

/**
 * View type of the message list screen (MessageListActivity), the view that MessageListPresenter
 * holds as mView and casts to DefenceListenerAlias when it loads messages; it adds nothing to it.
 */
public interface MessageListView extends DefenceListenerAlias {
}
