/*
 * Immutable holder whose three values default to false, an empty string and an empty list.
 */
package hik.business.os.convergence.feature.device.arc.model

class ArcInfoViewModel(val isShowPrompt: Boolean = false, val firstArcUnselectedSite: String = "",
                       val newAdded:List<String> = emptyList())
