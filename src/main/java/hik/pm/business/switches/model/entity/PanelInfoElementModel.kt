/*
 * Holds one port entry of a panel layout: border kind, run type, numeric id and shown label, plus
 * mutable state and placement.
 */
package hik.pm.business.switches.model.entity

import hik.pm.business.switches.model.entity.isapi.BorderType
import hik.pm.business.switches.model.entity.isapi.PanelPortState
import hik.pm.business.switches.model.entity.isapi.PortRunTypeEnum

/**
 * Plain class, so two entries with equal fields still compare unequal.
 */
class PanelInfoElementModel(val type: BorderType, val portType: PortRunTypeEnum, val portId: Int, val portDisplayId: String,
                            var portState: PanelPortState = PanelPortState.DISCONNECT,
                            var borderType: Int = 1,
                            var row: Int = 1)
