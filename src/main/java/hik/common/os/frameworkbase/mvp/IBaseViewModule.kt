/*
 * A view whose module must be bound to a lifecycle-owning host.
 */
package hik.common.os.frameworkbase.mvp

import androidx.lifecycle.LifecycleOwner

import hik.common.os.frameworkbase.IBaseView

interface IBaseViewModule : IBaseView {

    fun attachHost(owner: LifecycleOwner)

}
