package ezpm.login;

import app.process.BasePresenter;

/**
 * Adds nothing to BasePresenter; all its behaviour is inherited.
 */
public final class OtherLoginModel extends BasePresenter {
}
