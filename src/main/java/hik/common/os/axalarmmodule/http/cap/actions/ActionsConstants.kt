/*
 * Groups string constants into nested objects by capability area; each value equals its constant's
 * name, and the outer class holds no members of its own.
 */
package hik.common.os.axalarmmodule.http.cap.actions

class ActionsConstants {

    object PropertyDetailCap {
        /**
         * These match the default and enum fields of PropertiesCommonCap.
         */
        const val default: String = "default"
        const val enum: String = "enum"
    }

    object Common {
        const val identifier: String = "identifier"
        const val input: String = "input"
        const val properties: String = "properties"
        const val schema: String = "schema"
    }

    object InstallCommandCap {
        const val installationTime: String = "installationTime"
    }
    object SirenAlarmTest {
        const val alarmVolume: String = "alarmVolume"
    }
}
