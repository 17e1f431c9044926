/*
 * Turns the chat payload JSON into the VQA result state: a title and an event list that joins the
 * entries under params.events with the uiData detail records sharing their id. The base class
 * calls parsePayload during its construction and applies a non-null result before this init runs,
 * so the init's check sees the parsed events. Blank, unparseable or empty payloads yield null,
 * leaving the default state.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.vqaResult

import app.chat.SiteHelper.findEntryByKey
import app.chat.SiteHelper.findFirstValue
import app.chat.SiteHelper.findListValue
import app.chat.SiteHelper.findTrimmedValue
import app.vqa.result.EventItemViewState
import app.vqa.result.ResultPayload
import app.vqa.result.ResultViewState
import app.vqa.result.VqaAction
import app.vqa.result.VqaEventDetail
import ezpm.vqaresult.VqaEventHub
import app.vqa.result.VqaIntent
import ezpm.vqaresult.VqaResultPayloadParser
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

open class DefaultVqaResultViewModel(customPayloadJson: String?) : BaseVqaResultViewModel(customPayloadJson) {
  init {
    // Dispatches VqaIntent once at start when any parsed event's image reference is encrypted.
    if (viewState.value.allEvents.any { it.imageReference.isImageEncrypted }) {
      handleIntent(VqaIntent)
    }
    // Collects the shared VQA event stream while the view model is active.
    launch {
      VqaEventHub.state.collect { }
    }
  }

  final override fun parsePayload(): ResultPayload? {
    val content = payloadJson
    if (content.isNullOrBlank()) return null
    // Parse errors and non-object roots give null instead of throwing.
    val root = runCatching { VqaResultPayloadParser.serializer.parseToJsonElement(content) as? JsonObject }.getOrNull() ?: return null
    // Without a ui object, the root serves as the ui node.
    val uiNode = (root.findEntryByKey("ui") as? JsonObject) ?: root

    val params = (uiNode.findEntryByKey("params") as? JsonObject) ?: (root.findEntryByKey("params") as? JsonObject)
    // Falls back from root businessType to ui type to root type, then to video_vqa_ui.
    val businessType = root.findTrimmedValue("businessType") ?: uiNode.findTrimmedValue("type") ?: root.findTrimmedValue("type") ?: "video_vqa_ui"
    val dataId = root.findTrimmedValue("dataId") ?: uiNode.findTrimmedValue("data_id") ?: root.findTrimmedValue("data_id")
    val title = params?.findFirstValue("title").orEmpty()
    // The summary only counts toward the emptiness check at the end; the state does not store it.
    val summary = params?.findFirstValue("summary", "description", "content", "answer", "analysis").orEmpty()
    val uiData = root.findListValue("uiData") ?: root.findListValue("ui_data") ?: emptyList()

    // Keyed by id in uiData order; a repeated id replaces the earlier record but keeps its first
    // position.
    val detailMap = linkedMapOf<String, VqaEventDetail>()
    uiData.forEach { item ->
      val obj = item as? JsonObject ?: return@forEach
      val id = obj.findFirstValue("id") ?: return@forEach
      // imageEncrypt is 0 when it is missing, not an integer or beyond Int range; for example,
      // 5000000000 gives 0.
      detailMap[id] = VqaEventDetail(
        eventId = id,
        eventTitle = obj.findFirstValue("event_title", "title").orEmpty(),
        imageUrl = obj.findFirstValue("image_url"),
        alarmTimeText = obj.findFirstValue("alarm_time").orEmpty(),
        cameraId = obj.findFirstValue("camera_id").orEmpty(),
        imageEncrypt = obj.findEntryByKey("image_encrypt")?.jsonPrimitive?.longOrNull?.takeIf { it in Int.MIN_VALUE.toLong()..Int.MAX_VALUE.toLong() }?.toInt() ?: 0
      )
    }

    val eventNodes = params?.findListValue("events").orEmpty()
    // Alarm time, camera, encryption and image come only from the uiData record with the same id;
    // distinctBy keeps the first event per id.
    val mergedItems = eventNodes.mapNotNull { item ->
      val obj = item as? JsonObject ?: return@mapNotNull null
      val id = obj.findFirstValue("id") ?: return@mapNotNull null
      // A title that is blank in both sources stays blank, unlike detail-only records, which fall
      // back to the id.
      val t = obj.findFirstValue("event_title", "title").orEmpty().ifBlank { detailMap[id]?.eventTitle.orEmpty() }
      val alarm = detailMap[id]?.alarmTimeText.orEmpty()
      val camera = detailMap[id]?.cameraId.orEmpty()
      val encrypt = detailMap[id]?.imageEncrypt ?: 0
      val imgUrl = detailMap[id]?.imageUrl
      val deviceSerial = VqaResultPayloadParser.resolveDeviceSerial(camera)

      EventItemViewState(
        eventId = id,
        eventTitle = t,
        alarmTimeText = alarm,
        cameraId = camera,
        imageUrl = "",
        imageReference = VqaResultPayloadParser.buildImageReference(encrypt, imgUrl, deviceSerial),
        playbackRequest = VqaResultPayloadParser.buildPlaybackRequest(encrypt, id, camera, alarm, imgUrl, deviceSerial)
      )
    }.distinctBy { it.eventId }

    // Detail records with no matching event are appended, then all are sorted with timed entries
    // first, then by alarm text, then by title: alarms 10:00, blank, 09:00 give 09:00, 10:00,
    // blank.
    val finalEvents = if (mergedItems.isNotEmpty()) {
      val mergedIds = mergedItems.map { it.eventId }.toSet()
      (mergedItems + detailMap.values.filterNot { it.eventId in mergedIds }.map { detail ->
        val t = detail.eventTitle.ifBlank { detail.eventId }
        val deviceSerial = VqaResultPayloadParser.resolveDeviceSerial(detail.cameraId)
        EventItemViewState(
          eventId = detail.eventId,
          eventTitle = t,
          alarmTimeText = detail.alarmTimeText,
          cameraId = detail.cameraId,
          imageUrl = "",
          imageReference = VqaResultPayloadParser.buildImageReference(detail.imageEncrypt, detail.imageUrl, deviceSerial),
          playbackRequest = VqaResultPayloadParser.buildPlaybackRequest(detail.imageEncrypt, detail.eventId, detail.cameraId, detail.alarmTimeText, detail.imageUrl, deviceSerial)
        )
      }).sortedWith(compareByDescending<EventItemViewState> { it.alarmTimeText.isNotBlank() }.thenBy { it.alarmTimeText }.thenBy { it.eventTitle })
    } else {
      // With no events, the detail records are used alone, in uiData order and unsorted.
      detailMap.values.map { detail ->
        val t = detail.eventTitle.ifBlank { detail.eventId }
        val deviceSerial = VqaResultPayloadParser.resolveDeviceSerial(detail.cameraId)
        EventItemViewState(
          eventId = detail.eventId,
          eventTitle = t,
          alarmTimeText = detail.alarmTimeText,
          cameraId = detail.cameraId,
          imageUrl = "",
          imageReference = VqaResultPayloadParser.buildImageReference(detail.imageEncrypt, detail.imageUrl, deviceSerial),
          playbackRequest = VqaResultPayloadParser.buildPlaybackRequest(detail.imageEncrypt, detail.eventId, detail.cameraId, detail.alarmTimeText, detail.imageUrl, deviceSerial)
        )
      }
    }

    if (title.isBlank() && summary.isBlank() && finalEvents.isEmpty()) return null
    // The state gets only the title and events; its other fields keep their defaults.
    return ResultPayload(dataId, businessType, ResultViewState(title = title, allEvents = finalEvents))
  }

  final override fun handleIntent(intent: VqaAction) {
    super.handleIntent(intent)
  }
}
