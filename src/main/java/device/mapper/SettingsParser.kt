package device.mapper

import app.common.AppPresenter
import org.json.JSONObject

/** Turns the crash-report settings JSON into AppSettings. */
interface SettingsParser {
    fun parseSettings(presenter: AppPresenter, json: JSONObject): AppSettings
}
