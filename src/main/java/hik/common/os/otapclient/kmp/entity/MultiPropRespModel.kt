/*
 * Holds a nullable, mutable map from string keys to mutable lists of property responses.
 */
package hik.common.os.otapclient.kmp.entity

data class MultiPropRespModel(
    var result: MutableMap<String, MutableList<PropRespModel>>? = null
)
