/*
 * Sealed, so implementations share this package and module; each names its persist section.
 */
package hik.common.os.alarm.entiies.store.impl

import hik.common.os.alarm.entiies.store.AlarmPersistSection

internal sealed interface AlarmSectionValue {
    val section: AlarmPersistSection
}
