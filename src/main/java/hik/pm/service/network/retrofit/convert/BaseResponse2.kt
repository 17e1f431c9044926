package hik.pm.service.network.retrofit.convert

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Body of a call whose reply carries nothing the caller reads (the switch disarm and port
 * remote-transfer calls): decoding only checks that a body came back, every field is ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class BaseResponse2
