/*
 * Holds four string lists, each empty by default, as a kotlinx-serializable value, so fields
 * missing from the input decode to empty lists rather than failing.
 */
package hik.common.os.alarm.entiies.model

import kotlinx.serialization.Serializable

@Serializable
data class AlarmSupportModel(
  val remoteModelList: List<String> = listOf(),
  val keypadModelList: List<String> = listOf(),
  val sirenModelList: List<String> = listOf(),
  val detectorModelList: List<String> = listOf()
)
