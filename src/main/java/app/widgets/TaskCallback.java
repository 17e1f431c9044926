package app.widgets;

import cn.allenex.view.adapter.Action;

/**
 * Single action with no input or result; the pull-to-refresh list runs it as its action.
 */
public interface TaskCallback extends Action {
    void execute();

    @Override
    default void onAction() {
        execute();
    }
}
