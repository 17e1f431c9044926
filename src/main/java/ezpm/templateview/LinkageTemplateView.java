package ezpm.templateview;

import app.ui.BaseView2;

/**
 * The view of the linkage-template detail page, as LinkageTemplatePresenter and its result
 * handlers see it: the loading state, the auto-dispose binding and errors of BaseView2. The page's
 * own callbacks are reached through the activity itself.
 */
public interface LinkageTemplateView extends BaseView2 {
}
