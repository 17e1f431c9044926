/*
 * Defines a Koin module that binds the HPP implementation as the single PlatformUI.
 */
package hik.common.os.alarm.hpp

import hik.common.os.alarm.hpp.ui.HppPlatformUI
import hik.common.os.alarm.ui.platform.PlatformUI
import org.koin.core.module.Module
import org.koin.dsl.module

fun ui(): Module = module {
    single<PlatformUI> { HppPlatformUI() }
}
