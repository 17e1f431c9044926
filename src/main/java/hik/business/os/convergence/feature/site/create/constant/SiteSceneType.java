/*
 * Lists the kinds of premises a site can be, each with a label, a numeric code and a domestic or
 * commercial group. Labels are looked up on every getName call, and both lookups by code scan the
 * constants in declaration order.
 */
package hik.business.os.convergence.feature.site.create.constant;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;

/**
 * 点位现场类型枚举类
 */
public enum SiteSceneType {

    NoSelect(R.string.kOSCVGNoSelect, -1, SceneType.NONE),
    House(R.string.kOSCVGHouse, 0, SceneType.DOMESTIC),
    Apartment(R.string.kOSCVGApartment, 1, SceneType.DOMESTIC),
    Villa(R.string.kOSCVGVilla, 2, SceneType.DOMESTIC),
    Shop(R.string.kOSCVGShop, 3, SceneType.COMMERCIAL),
    Office(R.string.kOSCVGOffice, 4, SceneType.COMMERCIAL),
    Factory(R.string.kOSCVGFactory, 5, SceneType.COMMERCIAL),
    Hotel(R.string.kOSCVGHotel, 6, SceneType.COMMERCIAL),
    Restaurant(R.string.kOSCVGRestaurant, 7, SceneType.COMMERCIAL),
    /**
     * Codes do not follow declaration order: Community and School use 10 and 11, while Others,
     * declared last, uses 8.
     */
    Community(R.string.hpp_site_scene_community_name, 10, SceneType.COMMERCIAL),
    School(R.string.hpp_site_scene_school_name, 11, SceneType.COMMERCIAL),
    Others(R.string.kOSCVGOthers, 8, SceneType.COMMERCIAL);


    /**
     * Holds a string resource id rather than text; getName resolves it through App.sInstance each
     * time it is called.
     */
    private int name;
    private int type;

    SiteSceneType(int name, int type, SceneType sceneType) {
        this.name = name;
        this.type = type;
        this.sceneType = sceneType;
    }

    /**
     * Groups each scene as NONE, DOMESTIC or COMMERCIAL; it is set by the constructor.
     */
    SceneType sceneType;

    public String getName() {
        return App.sInstance.getString(name);
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return getName();
    }

    /**
     * An unknown code falls back to NoSelect. For example, getByType(9) returns NoSelect, since no
     * constant uses 9.
     */
    public static SiteSceneType getByType(int type) {
        for (SiteSceneType site : SiteSceneType.values()) {
            if (site.type == type) {
                return site;
            }
        }

        return NoSelect;
    }

    /**
     * Unlike getByType, an unknown code falls back to the Others label. getNameByType(9) gives the
     * Others name, while getNameByType(-1) still finds NoSelect's own label.
     */
    public static String getNameByType(int type) {
        for (SiteSceneType site : SiteSceneType.values()) {
            if (site.type == type) {
                return site.getName();
            }
        }
        return Others.getName();
    }

}
