/*
 * Holds a fixed set of providers for the access window toolbar: five for regular buttons and one
 * for the screen switch button. createComponents builds one component per provider so they exist
 * in the fragment, and the toolbar later resolves their buttons from the component list.
 * isManagedComponent tells whether a component belongs to this set by class match.
 */
package hik.common.os.videoplayer.view.access

import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.tools.landscape.OSVPLandscapeComp

internal object OSVPAccessWindowToolbarProviders {

    /**
     * This order becomes the toolbar's button order, since collectButtons adds buttons in this
     * sequence and deduplication keeps the first per id.
     */
    internal val toolbarButtonProviders: List<OSVPAccessWindowToolbarButtonProvider> = listOf(
        OSVPAccessWindowToolbarButtonProvider.operation(OSVPAccessPlayButtonComp::class.java) { OSVPAccessPlayButtonComp(it) },
        OSVPAccessWindowToolbarButtonProvider.operation(OSVPAccessSoundButtonComp::class.java) { OSVPAccessSoundButtonComp(it) },
        OSVPAccessWindowToolbarButtonProvider.operation(OSVPAccessQualityComp::class.java) { OSVPAccessQualityComp(it) },
        OSVPAccessWindowToolbarButtonProvider.editable(OSVPAccessCaptureComp::class.java) { OSVPAccessCaptureComp(it) },
        OSVPAccessWindowToolbarButtonProvider.editable(OSVPAccessRecordComp::class.java) { OSVPAccessRecordComp(it) }
    )
    internal val screenSwitchButtonProvider: OSVPAccessWindowToolbarButtonProvider =
        OSVPAccessWindowToolbarButtonProvider.operation(OSVPLandscapeComp::class.java) { OSVPLandscapeComp(it) }

    /**
     * The screen switch provider is last, so createComponents returns its component after the five
     * toolbar components.
     */
    private val allProviders: List<OSVPAccessWindowToolbarButtonProvider> =
        toolbarButtonProviders + screenSwitchButtonProvider

    fun getToolbarButtonProviders(): List<OSVPAccessWindowToolbarButtonProvider> = toolbarButtonProviders

    fun getScreenSwitchButtonProvider(): OSVPAccessWindowToolbarButtonProvider = screenSwitchButtonProvider

    fun createComponents(fragment: BasePlayFragment): List<BaseViewComp> {
        return allProviders.map { provider -> provider.createComponent(fragment) }
    }

    fun isManagedComponent(component: BaseViewComp): Boolean {
        return allProviders.any { provider -> provider.matches(component) }
    }
}
