/*
 * Declares an ARouter provider that supplies an IHCConfig instance.
 */
package com.zalnebex.c_os_isapiplugin

import com.alibaba.android.arouter.facade.template.IProvider
import hik.common.os.isapiclient.config.IHCConfig

interface ISAPIPluginService : IProvider {

    fun getConfig(): IHCConfig
}
