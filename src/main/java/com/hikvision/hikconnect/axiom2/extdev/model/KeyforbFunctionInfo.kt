package com.hikvision.hikconnect.axiom2.extdev.model

import com.hikvision.hikconnect.axiom2.http.bean.constant.KeyforFunctionEnum

/** A key fob key function to choose (null function: the key is disabled). */
class KeyforbFunctionInfo(
    displayName: String,
    val function: KeyforFunctionEnum?,
    checked: Boolean
) : CheckInfo(displayName, checked)
