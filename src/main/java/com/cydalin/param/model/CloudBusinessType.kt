package com.cydalin.param.model

/**
 * The cloud business a cloud file belongs to. [type] is the cloudServerBusinessType that its
 * playback ticket is asked with: 0 is a camera's cloud storage (the ticket-info endpoint), any
 * other value a cloud space (the cloud-space endpoint).
 */
class CloudBusinessType(val type: Int)
