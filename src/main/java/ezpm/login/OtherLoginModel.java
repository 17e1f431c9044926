package ezpm.login;

import app.ui.BasePresenter2;

/**
 * Adds nothing to BasePresenter2; all its behaviour is inherited.
 */
public final class OtherLoginModel extends BasePresenter2 {
}
