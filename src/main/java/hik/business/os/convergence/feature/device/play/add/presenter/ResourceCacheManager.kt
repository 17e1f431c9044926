/*
 * Process-wide store for the picker, holding every selectable camera resource and the currently
 * selected ones. Playing resources are locked as selected, and only enabled entries can be toggled
 * later. The getters return the live lists, not copies, so callers share and can change this
 * state.
 */
package hik.business.os.convergence.feature.device.play.add.presenter

import app.log.Logger2

import hik.business.os.convergence.feature.device.play.model.OSCVGCameraPlayResource
import hik.common.os.videoplayer.model.IOSVPPlayResource

object ResourceCacheManager {
    private val mSelectResourceListCache: ArrayList<OSCVGCameraPlayResource> = ArrayList()
    private val mAllResourceListCache: ArrayList<OSCVGCameraPlayResource> = ArrayList()

    fun addAllLogicalResource(sources: List<IOSVPPlayResource>){
        val list = ArrayList<OSCVGCameraPlayResource>()
        // Entries that are not OSCVGCameraPlayResource are dropped without logging.
        sources.forEach{ if (it is OSCVGCameraPlayResource) list.add(it) }
        mAllResourceListCache.clear()
        mAllResourceListCache.addAll(list)
    }

    // Resources already playing are shown selected and cannot be toggled
    fun addAllPlayingLogicalResource(sources: List<IOSVPPlayResource>) {
        // Resets every cached item first, so a resource that played last time but not now becomes
        // selectable again.
        mAllResourceListCache.forEach {
            it.enable = true
            it.isSelect = false
        }
        val tempList = ArrayList<OSCVGCameraPlayResource>()
        sources.forEach{
            if(it is OSCVGCameraPlayResource){
                tempList.add(it)
            }else{
                Logger2.debug("logicResource","res is not OSCVGCameraPlayResource")
            }
        }
        // The selection is replaced, not merged, with the playing resources.
        mSelectResourceListCache.clear()
        tempList.forEach {
            it.isSelect = true
            it.enable = false
            mSelectResourceListCache.add(it)
        }
    }

    fun clearCache() {
        // mAllResourceListCache is kept; only the selection is emptied.
        mSelectResourceListCache.clear()
    }

    fun getAllResource(): ArrayList<OSCVGCameraPlayResource>{
        return mAllResourceListCache
    }

    fun getSelectResourceList(): ArrayList<OSCVGCameraPlayResource>{
        return mSelectResourceListCache
    }
    fun updateSelectResource(logicalResource: OSCVGCameraPlayResource, isSelect: Boolean){
        // Locked (already playing) resources are ignored, so they stay selected.
        if(logicalResource.enable){
            // Removing first keeps the list free of duplicates: selecting twice leaves one entry,
            // and deselecting leaves none.
            mSelectResourceListCache.remove(logicalResource)
            logicalResource.isSelect = isSelect
            if(isSelect){
                mSelectResourceListCache.add(logicalResource)
            }
        }
    }

}
