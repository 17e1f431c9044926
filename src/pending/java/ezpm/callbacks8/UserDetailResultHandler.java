/*
 * Function1 that casts its single argument to the type one handler on the held UserDetailActivity
 * expects, then returns that handler's result. The action, fixed at construction, selects among
 * fourteen static handlers: eight take a List, two take a String, and one each takes a
 * LoadResultEnum, a Disposable, a Contract and a PopViewModel.
 */
package ezpm.callbacks8;

import io.reactivex.disposables.Disposable;

import hik.common.os.axalarmmodule.constant.LoadResultEnum;
import hik.common.os.axalarmmodule.setting.user.detail.UserDetailActivity;
import hik.common.os.commonwidget.dialog.xpop.Contract;
import hik.common.os.commonwidget.dialog.xpop.PopViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

// Passes a result to the UserDetailActivity handler picked by action
public final class UserDetailResultHandler implements Function1 {
    /**
     * Fixed for the object's life; routing to another handler needs a new instance.
     */
    private final int action;
    private final UserDetailActivity activity;

    /**
     * Each action value 0 to 12 expects its own argument type, and 13 or any other
     * value expects the user list.
     */
    public UserDetailResultHandler(UserDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final Object invoke(final Object p1) {
        // Each cast runs before its handler is called, so an argument of the wrong type, for
        // example a List passed with action 7, throws ClassCastException and no handler runs; a
        // null argument passes every cast. The List casts are raw, so element types are not
        // checked here.
        switch (this.action) {
            case 0: {
                return UserDetailActivity.onRemoteCtrlListChanged(activity, (List) p1);
            }
            case 1: {
                return UserDetailActivity.onLoadResult(activity, (LoadResultEnum) p1);
            }
            case 2: {
                return UserDetailActivity.onTagListChanged(activity, (List)p1);
            }
            case 3: {
                return UserDetailActivity.onSubscribe(activity, (Disposable)p1);
            }
            case 4: {
                return UserDetailActivity.onKeyfobListChanged(activity, (List)p1);
            }
            case 5: {
                return UserDetailActivity.onAreaListChanged(activity, (List)p1);
            }
            case 6: {
                return UserDetailActivity.onPermissionListChanged(activity, (List)p1);
            }
            case 7: {
                return UserDetailActivity.onErrorMessage(activity, (String)p1);
            }
            case 8: {
                return UserDetailActivity.onCardListChanged(activity, (List)p1);
            }
            case 9: {
                return UserDetailActivity.onLinkageListChanged(activity, (List)p1);
            }
            case 10: {
                return UserDetailActivity.onContractChanged(activity, (Contract)p1);
            }
            case 11: {
                return UserDetailActivity.onPopViewModelChanged(activity, (PopViewModel)p1);
            }
            case 12: {
                return UserDetailActivity.onToastMessage(activity, (String)p1);
            }
            default: {
                return UserDetailActivity.onUserListChanged(activity, (List)p1);
            }
        }
    }
}
