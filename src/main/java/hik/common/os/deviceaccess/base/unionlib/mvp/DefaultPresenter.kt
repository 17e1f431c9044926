/*
 * Concrete UnionPresenter with no added logic, for views without custom presenters.
 */
package hik.common.os.deviceaccess.base.unionlib.mvp

class DefaultPresenter(view: UnionView) : UnionPresenter<UnionView>(view)
