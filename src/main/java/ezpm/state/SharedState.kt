package ezpm.state

/**
 * The type of app.chat.SiteHelper's volatile sharedState holder (null until set). Written from that
 * one field; its effect is in no file (no file sets or reads the holder or calls anything on it).
 */
class SharedState
