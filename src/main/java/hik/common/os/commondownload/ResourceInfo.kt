/*
 * Holds a resource's md5 and update time; @Keep protects it from shrinking.
 */
package hik.common.os.commondownload

import androidx.annotation.Keep

@Keep
data class ResourceInfo (val md5:String,val updateTime: String)
