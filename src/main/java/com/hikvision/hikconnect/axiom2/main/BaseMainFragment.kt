/*
 * Base fragment holding a nullable Axiom2MainActivity reference, exposed to Java as a field.
 */
package com.hikvision.hikconnect.axiom2.main

import com.hikvision.hikconnect.axiom2.base.BaseFragment

open class BaseMainFragment : BaseFragment() {

    @JvmField
    var mainActivity: Axiom2MainActivity? = null
}
