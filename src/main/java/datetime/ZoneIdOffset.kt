package datetime

import java.time.ZoneId
import kotlinx.datetime.UtcOffset

// Only the zone id is passed on; the offset is not kept.
class ZoneIdOffset(offset: UtcOffset, zoneId: ZoneId) : ZoneIdWrapper(zoneId)
