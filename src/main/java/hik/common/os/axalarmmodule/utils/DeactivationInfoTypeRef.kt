/*
 * Jackson TypeReference that deserializes cached JSON into a Boolean deactivation flag.
 */
package hik.common.os.axalarmmodule.utils

import com.fasterxml.jackson.core.type.TypeReference

class DeactivationInfoTypeRef : TypeReference<Boolean>()
