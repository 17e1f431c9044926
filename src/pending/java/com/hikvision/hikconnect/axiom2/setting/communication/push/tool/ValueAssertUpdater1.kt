/*
 * Function object that, when invoked, stores its argument into field b of the wrapped ValueAssert.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.tool

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class ValueAssertUpdater1(private val adapter: ValueAssert<Any?>) : Lambda<Unit>(1), Function1<Any?, Unit> {

    public override fun invoke(value: Any?) {
        adapter.b = value
    }
}
