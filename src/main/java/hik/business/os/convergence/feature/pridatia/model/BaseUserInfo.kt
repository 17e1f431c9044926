/*
 * Empty serializable base that lets message models hold any user-info subtype in one field.
 */
package hik.business.os.convergence.feature.pridatia.model

import java.io.Serializable

open class BaseUserInfo : Serializable
