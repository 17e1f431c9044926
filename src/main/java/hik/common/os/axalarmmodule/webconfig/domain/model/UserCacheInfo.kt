/*
 * Carries one user's details for JSON mapping; every field is nullable.
 */
package hik.common.os.axalarmmodule.webconfig.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserCacheInfo(
    @SerializedName("ID")
    val id: Int?,
    
    val userScope: String?,
    
    val userType: String?,
    
    val userDuration: String?,
    
    val userActivationStatus: String?,
    
    val userName: String?,
    
    val userNickName: String?,
    
    val emailAddress: String?,
    
    val phoneNum: String?
)
