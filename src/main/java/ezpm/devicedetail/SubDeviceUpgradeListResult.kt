package ezpm.devicedetail

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The answer of the Flutter sub-device upgrade list page (DeviceDetailActivity's
 * flutterResultLauncher reads its JSON into this with the presenter's ObjectMapper). Written from
 * that call site, which reads none of its fields: it holds none, and any field of the answer is
 * ignored when read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class SubDeviceUpgradeListResult
