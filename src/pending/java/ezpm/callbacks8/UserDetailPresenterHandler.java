package ezpm.callbacks8;

import hik.common.os.axalarmmodule.constant.LoadResultEnum;
import hik.common.os.axalarmmodule.setting.user.detail.UserDetailPresenter;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Passes a result to the UserDetailPresenter handler picked by action
public final class UserDetailPresenterHandler implements Function1 {
    private final int action;
    private final UserDetailPresenter presenter;

    /**
     * Action 0 handles the loaded user list, and any other value handles the load
     * result.
     */
    public UserDetailPresenterHandler(UserDetailPresenter presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke(final Object p1) {
        // An argument that does not match the action's expected type throws ClassCastException.
        switch (this.action) {
            case 0: {
                return UserDetailPresenter.onUserListLoaded(presenter, (List) p1);
            }
            default: {
                return UserDetailPresenter.onLoadResult(presenter, (LoadResultEnum) p1);
            }
        }
    }
}
