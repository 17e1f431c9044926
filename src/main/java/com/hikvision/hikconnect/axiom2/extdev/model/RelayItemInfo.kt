package com.hikvision.hikconnect.axiom2.extdev.model

import com.hikvision.hikconnect.axiom2.http.bean.OutputCapInfo
import com.hikvision.hikconnect.axiom2.http.bean.OutputInfo
import com.hikvision.hikconnect.axiom2.http.bean.constant.OutputStatus
import java.io.Serializable

/**
 * One relay row of an output module: the output's config, the output capability and its current
 * status (null until known). Passed whole to the relay settings screen.
 */
class RelayItemInfo(
    var outputInfo: OutputInfo?,
    var capInfo: OutputCapInfo?,
    var status: OutputStatus?
) : Serializable
