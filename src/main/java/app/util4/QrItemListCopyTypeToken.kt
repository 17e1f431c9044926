/*
 * Gives Gson the runtime list type needed to parse a JSON array into CaptureTaskCacheInfo2
 * records.
 */
package app.util4

import com.google.gson.reflect.TypeToken

import ezpm.capture.CaptureTaskCacheInfo as CaptureTaskCacheInfo2

class QrItemListCopyTypeToken : TypeToken<List<CaptureTaskCacheInfo2>>()
