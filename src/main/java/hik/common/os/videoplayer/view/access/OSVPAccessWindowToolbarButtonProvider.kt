/*
 * Pairs one view component class with a factory that builds it and a resolver that pulls its
 * button out. This lets the access toolbar create managed components and later find their buttons.
 * Providers are built only through the two companion functions. One reads the button a component
 * exposes as an editable button, the other the button it exposes as an operation button.
 * resolveButton picks the first matching component from a list and memoises its button in a map
 * the caller owns, keyed by component instance.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.IBaseViewComp
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.tools.IOperationButtonContainer

internal class OSVPAccessWindowToolbarButtonProvider private constructor(
    private val componentClass: Class<out BaseViewComp>,
    private val componentFactory: (BasePlayFragment) -> BaseViewComp,
    private val buttonResolver: (BaseViewComp) -> IOperationButton?
) {

    fun createComponent(fragment: BasePlayFragment): BaseViewComp = componentFactory.invoke(fragment)

    fun matches(component: IBaseViewComp): Boolean = componentClass.isInstance(component)

    // Finds the first matching component and caches the button resolved for it.
    fun resolveButton(
        allComponents: List<IBaseViewComp>,
        buttonCache: MutableMap<BaseViewComp, IOperationButton>
    ): IOperationButton? {
        // isInstance also accepts subclasses, and only the first match in list order is used. An
        // empty list, no match, or a match that is not a BaseViewComp gives null.
        val component = allComponents.firstOrNull(::matches) as? BaseViewComp ?: return null
        // A cached button wins over a fresh resolve. A null resolve result is not cached, so the
        // resolver runs again on the next call for that component.
        return buttonCache[component] ?: buttonResolver.invoke(component)?.also { button ->
            buttonCache[component] = button
        }
    }

    companion object {
        fun editable(
            componentClass: Class<out BaseViewComp>,
            componentFactory: (BasePlayFragment) -> BaseViewComp
        ): OSVPAccessWindowToolbarButtonProvider = OSVPAccessWindowToolbarButtonProvider(
            componentClass,
            componentFactory,
            ::resolveEditableButton
        )

        fun operation(
            componentClass: Class<out BaseViewComp>,
            componentFactory: (BasePlayFragment) -> BaseViewComp
        ): OSVPAccessWindowToolbarButtonProvider = OSVPAccessWindowToolbarButtonProvider(
            componentClass,
            componentFactory,
            ::resolveOperationButton
        )

        /**
         * A component that does not implement the container interface yields null instead of
         * failing, so resolveButton returns null and the caller skips it.
         */
        private fun resolveEditableButton(comp: BaseViewComp): IOperationButton? {
            return (comp as? IEditableButtonContainer)?.editableButton
        }

        private fun resolveOperationButton(comp: BaseViewComp): IOperationButton? {
            return (comp as? IOperationButtonContainer)?.operationButton
        }
    }
}
