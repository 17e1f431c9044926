package com.cydalin.log.open

import androidx.annotation.Keep

/**
 * The open-platform master event of a live play (system name "opensdk_mobile_play_main", the
 * default of [OpenMasterEvent]).
 */
@Keep
class OpenLivePlayMasterEvent : OpenMasterEvent() {

    public override fun clone(): OpenLivePlayMasterEvent {
        return super.clone() as OpenLivePlayMasterEvent
    }
}
