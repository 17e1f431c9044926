/*
 * Maps each channel status to the message resource shown for it. No separate type string is
 * stored, so each constant name is its only identifier.
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

enum class ChannelStatusEnum(val resId:Int) {

    connect(R.string.internet_normal),

    overSysBandwidth(R.string.axiom_overSysBandwidth),

    domainError(R.string.axiom_domainError),

    ipcStreamFail(R.string.axiom_ipcStreamFail),

    connecting(R.string.axiom_connecting),

    chanNoError(R.string.axiom_chanNoError),

    ipAddrConflictWithDev(R.string.axiom_ipAddrConflictWithDev),

    ipAddrConflicWithIpc(R.string.axiom_ipAddrConflicWithIpc),

    /**
     * errorUserNameOrPasswd reuses a general password-error message.
     */
    errorUserNameOrPasswd(R.string.third_password_error),

    netUnreachable(R.string.axiom_netUnreachable),

    /**
     * unknownError, notExist and connectError use shared messages instead of axiom_ ones.
     */
    unknownError(R.string.unknow_error),

    notExist(R.string.not_exist),

    ipcStreamTypeNotSupport(R.string.axiom_ipcStreamTypeNotSupport),

    ipcResolutionNotSupport(R.string.axiom_ipcResolutionNotSupport),

    connectError(R.string.ipc_connect_fail);

    companion object {


    }
}
