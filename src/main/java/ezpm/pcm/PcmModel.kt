package ezpm.pcm

/**
 * One custom voice file (raw PCM) of the alarm voice lists: kept in preferences as JSON by
 * PcmCache, keyed by the MD5 of the file's content.
 *
 * The screens name some fields differently: the MD5 is also the file id, the display name is the
 * name, and the path is the file path handed to the player.
 */
class PcmModel {
    /** MD5 of the file content; the key of the cache. */
    var id: String? = null

    /** The file name with its extension, e.g. "door.pcm". */
    var fileName: String? = null

    /** The name shown in the lists, e.g. "door". */
    var name: String? = null

    /** Absolute path of the PCM file. */
    var path: String? = null

    var extra: String? = null

    /** The text entered for the file in the manage screen's dialog. */
    var deviceId: String? = null

    /** The path given as the file's new place in the manage screen's dialog. */
    var filePathNew: String? = null

    /** Shown in the manage list; blank when unknown. */
    var duration: String = ""

    @Transient
    var selected: Boolean = false

    @Transient
    var isPlaying: Boolean = false

    var fileNameMd5: String?
        get() = id
        set(value) {
            id = value
        }

    var fileId: String?
        get() = id
        set(value) {
            id = value
        }

    var displayName: String?
        get() = name
        set(value) {
            name = value
        }

    var filePath: String?
        get() = path
        set(value) {
            path = value
        }

    /** The file that the player reads. */
    val data: String
        get() = path.orEmpty()
}
