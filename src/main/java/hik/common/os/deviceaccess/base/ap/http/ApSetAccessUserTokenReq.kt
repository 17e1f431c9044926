package hik.common.os.deviceaccess.base.ap.http

import androidx.annotation.Keep

/**
 * JSON body of BaseISAPIRequest.ISAPIApi.setAccessUserToken
 * (PUT /ISAPI/System/Network/OBLATIX/physicalAccessUserToken). No caller builds it yet, so it
 * holds no field.
 */
@Keep
class ApSetAccessUserTokenReq
