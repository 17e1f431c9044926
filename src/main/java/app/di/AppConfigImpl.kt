/*
 * Implements AppConfig and exposes the given StartupTask as baseUrlProvider.
 */
package app.di

import ezpm.hppapi.AppConfig
import ezpm.netconnect.StartupTask

internal class AppConfigImpl(
    appVersion: String,
    clientSource: String,
    val baseUrlProvider: StartupTask,
) : AppConfig
