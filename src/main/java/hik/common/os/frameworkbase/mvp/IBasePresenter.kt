/*
 * Contract for a presenter that is bound to one view and later released from it.
 */
package hik.common.os.frameworkbase.mvp

import hik.common.os.frameworkbase.IBaseView

interface IBasePresenter<V : IBaseView> {

    fun attachView(view: V)

    fun detachView()

}
