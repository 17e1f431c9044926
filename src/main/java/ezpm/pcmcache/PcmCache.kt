/*
 * Builds PCM models for the .pcm files in the app's customAudio folder and uses the MD5 of each
 * file's contents as its id. loadCustomAudios hashes each file and asks findPcmModel for a cached
 * model. If none is found, it creates a model and stores it with savePcmModel. Lookup and save
 * both read the whole stored map from the single PCM_SP_KEY entry, so every save rewrites the full
 * map.
 */
package ezpm.pcmcache

import android.content.Context
import android.content.SharedPreferences
import com.alibaba.fastjson.JSON
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import ezpm.pcm.PcmModel
import ezpm.pullrefresh.Md5Util
import ezpm.service.ServiceLocator
import hik.business.os.convergence.component.utils.JsonUtils
import java.io.File

// Cached PCM models are kept in preferences as a JSON map keyed by model id.
object PcmCache {

    /**
     * Returns null when the folder is missing or has no entries. Otherwise it returns a list,
     * which is empty if no name ends in .pcm.
     */
    fun loadCustomAudios(): ArrayList<PcmModel>? {
        val context = ServiceLocator.getService(Axiom2Service::class.java).context
        val path = context?.getExternalFilesDir(null)?.path

        val file = File(path, "customAudio")
        if (!file.exists()) {
            return null
        }
        val pcmFiles = file.listFiles()
        if (pcmFiles == null || pcmFiles.isEmpty()) {
            return null
        }
        val results = ArrayList<PcmModel>()
        for (pcmFile in pcmFiles) {
            if (pcmFile.name.endsWith(".pcm")) {
                // Because the id is a content hash, a copy of a file under another name gets the
                // already cached model, with that model's stored name and path.
                val md5 = Md5Util.computeFileMd5(pcmFile)!!
                val cached = findPcmModel(md5)
                if (cached != null) {
                    results.add(cached)
                } else {
                    val model = PcmModel()
                    model.id = md5
                    model.fileName = pcmFile.name
                    // Drops the extension, so "bell.pcm" gives the name "bell".
                    model.name = pcmFile.name.substring(0, pcmFile.name.lastIndexOf(".pcm"))
                    model.path = pcmFile.absolutePath
                    model.extra = ""
                    results.add(model)

                    // Each new file triggers a full read, parse and rewrite of the stored map.
                    savePcmModel(model)
                }
            }
        }
        return results
    }

    /**
     * Every cache read and write in this object goes through this one preferences file.
     */
    val prefs: SharedPreferences = ((ServiceLocator.getService(Axiom2Service::class.java)) as Axiom2Service).context
        .getSharedPreferences("SharedPreferencesUtil", Context.MODE_PRIVATE)

    fun findPcmModel(id: String): PcmModel? {
        val cacheString = prefs.getString("PCM_SP_KEY", "")
        if (!cacheString.isNullOrBlank()) {
            // Parses the whole map on every lookup. An id that is not present gives null.
            val mm = JSON.parseObject(cacheString, PcmModelMapRef())?.toMutableMap()
            return mm?.get(id)
        }
        return null
    }

    fun savePcmModel(pcmModel:PcmModel) {
        val cacheString = prefs.getString("PCM_SP_KEY", "")
        var json:String
        if(!cacheString.isNullOrBlank()) {
            val mm = JSON.parseObject(cacheString, PcmModelMapRefCopy())?.toMutableMap()
            // If parsing yields null, a fresh one-entry map replaces whatever was stored.
            if(mm == null) {
                val nm = mutableMapOf<String, PcmModel>()
                nm.put(pcmModel.id!!, pcmModel)
                json = JsonUtils.toJson(nm)
            } else {
                // An existing entry with the same id is overwritten, so ids stay unique in the
                // map.
                mm[pcmModel.id!!] = pcmModel
                json = JsonUtils.toJson(mm)
            }
        } else {
            val nm = mutableMapOf<String, PcmModel>()
            nm[pcmModel.id!!] = pcmModel
            json = JsonUtils.toJson(nm)
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        prefs.edit().putString("PCM_SP_KEY", json).apply()
    }
}
