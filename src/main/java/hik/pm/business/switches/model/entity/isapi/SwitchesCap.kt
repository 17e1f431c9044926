/*
 * Holds switch capabilities under the SwitchesCap XML root, carrying only an optional
 * SupportPortCfg element that stays null when absent.
 */
package hik.pm.business.switches.model.entity.isapi

import hik.pm.business.switches.model.entity.annotation.NoArgConstructor
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@NoArgConstructor
@Root(name = "SwitchesCap")
class SwitchesCap constructor(@field:Element(name = "SupportPortCfg", required = false) var supportPortCfg: SupportPortCfg?)
