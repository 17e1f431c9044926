/*
 * Holds the nullable camera payload of generic type T, ignoring other JSON keys when Jackson reads
 * it.
 */
package hik.business.os.convergence.model.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import hik.business.os.convergence.model.bean.annotation.NoArg

@JsonIgnoreProperties(ignoreUnknown = true)
@NoArg
data class ResultBeanDataCamera<T>(
        val camera: T?
)
