/*
 * An empty contract in which the presenter is typed to this view and neither adds any members.
 */
package hik.common.os.videoplayer.contract

import hik.common.os.frameworkbase.IBaseView
import hik.common.os.frameworkbase.mvp.IBasePresenter

interface OSVPVideoContract {
    interface IPresenter : IBasePresenter<IView>
    interface IView : IBaseView
}
