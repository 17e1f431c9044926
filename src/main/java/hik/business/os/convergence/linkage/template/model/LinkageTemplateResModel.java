/*
 * Looks up a linkage template id in a static table and returns its Android resource ids: two
 * background drawables, an icon drawable, a name string and an array of strings for the linked
 * items. get() scans the table rows in order, matching each row's first column against the id. It
 * builds a new instance from the matching row, or from the first row when nothing matches.
 * Instances can only be made through get(), and the setters can change them afterwards.
 */
package hik.business.os.convergence.linkage.template.model;

import hik.business.os.convergence.R;

/**
 * 联动模板资源配置
 */
public class LinkageTemplateResModel {

    /**
     * Filled from column 1 of the table row, the drawables whose names end in "_bg".
     */
    private int smallBgId;
    /**
     * Filled from column 2 of the table row, the drawables whose names end in "_bg_list".
     */
    private int bigBgId;
    private int iconId;
    private int nameId;
    /**
     * This is the same int[] object held in the static table row, passed in without a copy, so
     * changing its elements also changes what later get() calls return for that template.
     */
    private int[] linkResId;

    /**
     * Template id strings, stored as the first column of each table row and compared by get() with
     * equals.
     */
    public static final String ZONE_INVASION_TEMPLATE_ID = "10001";
    public static final String DFOP_TEMPLATE_ID = "10002";
    public static final String RETURN_TEMPLATE_ID = "10003";
    public static final String GO_OUT_TEMPLATE_ID = "10004";
    public static final String VISITOR_CALL_TEMPLATE_ID = "10005";
    public static final String PERIMETER_DEFENSE_AREA_ALARM_TEMPLATE_ID = "10006";
    /**
     * Each row has this column order: id, small background, big background, icon, name string,
     * int[] of linked-item strings. get() casts columns 1 to 4 to Integer and column 5 to int[],
     * so a row of a different shape throws ClassCastException.
     */
    private static Object[][] resources = new Object[][]{
            {ZONE_INVASION_TEMPLATE_ID,
                    R.drawable.img_zone_invasion_scenario_bg,
                    R.drawable.img_zone_invasion_scenario_bg_list,
                    R.drawable.img_zone_invasion_scenario,
                    R.string.kOSCVGTemplateZoneInvasion,
                    new int[]{R.string.kOSCVGCamera,
                            R.string.kOSCVGAlarmOutput,
                            R.string.kOSCVGHikConnectApp}},
            {DFOP_TEMPLATE_ID,
                    R.drawable.img_dfop_scenario_bg,
                    R.drawable.img_dfop_scenario_bg_list,
                    R.drawable.img_dfop_scenario,
                    R.string.kOSCVGTemplateDfop,
                    new int[]{R.string.kOSCVGCamera,
                            R.string.kOSCVGPTZ,
                            R.string.kOSCVGAccessControl,
                            R.string.kOSCVGAlarmOutput,
                            R.string.kOSCVGHikConnectApp}},
            {RETURN_TEMPLATE_ID,
                    R.drawable.img_retuen_scenario_bg,
                    R.drawable.img_retuen_scenario_bg_list,
                    R.drawable.img_retuen_scenario,
                    R.string.kOSCVGTemplateReturnHomeOrOffice,
                    new int[]{R.string.kOSCVGDisarmCamera,
                            R.string.kOSCVGEnablePrivacyMask}},
            {GO_OUT_TEMPLATE_ID,
                    R.drawable.img_go_out_scenario_bg,
                    R.drawable.img_go_out_scenario_bg_list,
                    R.drawable.img_go_out_scenario,
                    R.string.kOSCVGTemplateGoOut,
                    new int[]{R.string.kOSCVGArmCamera,
                            R.string.kOSCVGDisablePrivacyMask}},
            {VISITOR_CALL_TEMPLATE_ID,
                    R.drawable.img_visitors_call_scenario_bg,
                    R.drawable.img_visitors_call_scenario_bg_list,
                    R.drawable.img_visitors_call_scenario,
                    R.string.kOSCVGTemplateVisitorCall,
                    new int[]{R.string.kOSCVGCamera,
                            R.string.kOSCVGHikConnectApp}},
            {PERIMETER_DEFENSE_AREA_ALARM_TEMPLATE_ID,
                    R.drawable.img_perimeter_defense_area_alarm_bg,
                    R.drawable.img_perimeter_defense_area_alarm_bg_list,
                    R.drawable.img_perimeter_defense_area_alarm,
                    R.string.kOSCVGTemplatePerimeterZoneAlarm,
                    new int[]{R.string.kOSCVGCamera,
                            R.string.kOSCVGPTZ,
                            R.string.kOSCVGAccessControl,
                            R.string.kOSCVGAlarmOutput,
                            R.string.kOSCVGHikConnectApp}}
    };

    /**
     * A linear search that stops at the first match. For example, "10003" matches row 2 and gives
     * the return template's resources. An unknown id such as "99999", or null (equals(null) is
     * false), leaves idx at 0 and gives the zone invasion template.
     */
    public static LinkageTemplateResModel get(String templateId) {
        // 0 is the fallback row used when the loop finds no match.
        int idx = 0;
        for (int i = 0; i < resources.length; i++) {
            if (resources[i][0].equals(templateId)) {
                idx = i;
                break;
            }
        }
        // The Integer casts are unboxed into the int constructor parameters.
        return new LinkageTemplateResModel(
                (Integer) resources[idx][1],
                (Integer) resources[idx][2],
                (Integer) resources[idx][3],
                (Integer) resources[idx][4],
                (int[]) resources[idx][5]);
    }

    /**
     * Private, so all instances come from get().
     */
    private LinkageTemplateResModel(int smallBgId, int bigBgId, int iconId, int nameId, int[] linkResId) {
        this.smallBgId = smallBgId;
        this.bigBgId = bigBgId;
        this.iconId = iconId;
        this.nameId = nameId;
        this.linkResId = linkResId;
    }

    public int getSmallBgId() {
        return smallBgId;
    }

    public void setSmallBgId(int smallBgId) {
        this.smallBgId = smallBgId;
    }

    public int getBigBgId() {
        return bigBgId;
    }

    public void setBigBgId(int bigBgId) {
        this.bigBgId = bigBgId;
    }

    public int getIconId() {
        return iconId;
    }

    public void setIconId(int iconId) {
        this.iconId = iconId;
    }

    public int getNameId() {
        return nameId;
    }

    public void setNameId(int nameId) {
        this.nameId = nameId;
    }

    public int[] getLinkResId() {
        return linkResId;
    }

    public void setLinkResId(int[] linkResId) {
        this.linkResId = linkResId;
    }
}
