package ezpm.messageview;

import app.ui.BaseView2;

/**
 * View type of the message list screen (MessageListActivity), the view that MessageListPresenter
 * holds as mView; it adds nothing to BaseView2.
 */
public interface MessageListView extends BaseView2 {
}
