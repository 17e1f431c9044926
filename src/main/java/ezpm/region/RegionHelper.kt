package ezpm.region

/**
 * Written from its one call site, LoginAuthPresenter.handleLoginResult: after a login has stored the
 * installer's country as the area id, it hands that id (and false) here before the area's gray-list
 * request. No file shows what the update does with them.
 */
object RegionHelper {

    // Its effect is in no file: does nothing.
    @JvmStatic
    fun updateRegion(areaId: Int, flag: Boolean) {
    }
}
