/*
 * Function0 that returns, on each invoke, what one of five static factories on the held
 * UserDetailActivity builds, chosen by action.
 */
package ezpm.callbacks8;

import hik.common.os.axalarmmodule.setting.user.detail.UserDetailActivity;

import kotlin.jvm.functions.Function0;

// Supplies a value from the UserDetailActivity factory picked by action
public final class UserDetailProvider implements Function0
{
    private final int action;
    private final UserDetailActivity activity;

    public UserDetailProvider(UserDetailActivity activity, int len) {
        this.action = len;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // 0 gives createViewModel, 1 createPresenter, 2 createAreaAdapter, 3
        // createPermissionAdapter, and 4 or any other value createLoadingDialog; no result is kept
        // here, so each invoke calls the factory again.
        switch (this.action) {
            case 0: {
                return UserDetailActivity.createViewModel(activity);
            }
            case 1: {
                return UserDetailActivity.createPresenter(activity);
            }
            case 2: {
                return UserDetailActivity.createAreaAdapter(activity);
            }
            case 3: {
                return UserDetailActivity.createPermissionAdapter(activity);
            }
            default: {
                return UserDetailActivity.createLoadingDialog(activity);
            }
        }
    }
}
