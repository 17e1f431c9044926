/*
 * Builds the response for adding a child device. The success factory creates it with the given ID
 * and sets the inherited meta to code 200, with a nested success code.
 */
package hik.common.os.axalarmmodule.http.resp.hc

import hik.common.os.axalarmmodule.http.exception.ErrorCode

class AddSubDeviceResp(
    var childDevID:String? = null
) : SubDeviceCommonResp() {
    companion object {
        /**
         * childDevID may be null and is stored as given.
         */
        fun success(childDevID:String?): AddSubDeviceResp {
            return AddSubDeviceResp(childDevID).apply {
                meta = BaseResp.Meta<CodeMoreInfo>().also {
                    it.code = 200
                    it.moreInfo = CodeMoreInfo().apply {
                        this.code = ErrorCode.SUCCESS.code
                    }
                }
            }
        }
    }
}
