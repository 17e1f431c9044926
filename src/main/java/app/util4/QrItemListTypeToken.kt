/*
 * Captures the same list-of-CaptureTaskCacheInfo2 type for Gson as QrItemListCopyTypeToken does.
 */
package app.util4

import com.google.gson.reflect.TypeToken

import ezpm.capture.CaptureTaskCacheInfo as CaptureTaskCacheInfo2

class QrItemListTypeToken : TypeToken<List<CaptureTaskCacheInfo2>>()
