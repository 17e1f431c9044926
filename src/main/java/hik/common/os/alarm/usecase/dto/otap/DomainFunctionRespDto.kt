/*
 * Models a serializable domain-function response: a top-level identifier and publish version, plus
 * lists of props, actions and events, each reaching a SchemaDto either directly or through an
 * InputOutputDto wrapper.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so keys absent from the JSON decode to null instead of failing.
 */
@Serializable
data class DomainFunctionRespDto(
  val identifier: String? = null,
  val publishVersion: Int? = null,
  val props: List<PropsDto>? = null,
  val actions: List<ActionsDto>? = null,
  val events: List<EventsDto>? = null,
) {
  @Serializable
  data class ActionsDto(
    val identifier: String? = null,
    val publishVersion: Int? = null,
    val direction: String? = null,
    val input: InputOutputDto? = null,
    val output: InputOutputDto? = null,
  )

  @Serializable
  data class EventsDto(
    val identifier: String? = null,
    val publishVersion: Int? = null,
    val input: InputOutputDto? = null,
    val eventType: List<String>? = null,
  )

  /**
   * Shared by action input, action output and event input, and it holds only a schema.
   */
  @Serializable
  data class InputOutputDto(
    val schema: SchemaDto? = null,
  )

  @Serializable
  data class PropsDto(
    val identifier: String? = null,
    val publishVersion: Int? = null,
    val access: String? = null,
    val schema: SchemaDto? = null,
  )

  /**
   * properties is decoded with the JsonElement serializer.
   */
  @Serializable
  data class SchemaDto(
    val type: String? = null,
    val properties: JsonElement? = null,
    val required: List<String>? = null,
  )
}
