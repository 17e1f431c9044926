/*
 * Login result read from JSON by Jackson. Unknown fields are ignored, and every property has an
 * empty, false or zero default, so missing fields still produce an object.
 */
package hik.business.os.convergence.feature.account.otherlogin.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class  HCLoginEntity(
    var userName:String = "",
    var email:String = "",
    var phone:String = "",
    var sessionId:String = "",
    @field:JsonProperty("registered")
    var registered:Boolean= false,
    var token:String= "",
    var areaId:String= "",
    var onlyHcBind:Boolean= false,
    var loginType:Int= 0,//0：HC 用户登录态 1：一键通用户登录态
    var region:String= ""
)
