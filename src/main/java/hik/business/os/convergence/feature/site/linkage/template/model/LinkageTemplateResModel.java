/*
 * Maps a linkage template id to its display resources: two background image file names, an icon
 * drawable, a name string and the string ids of the linkage types the template involves. All the
 * data sits in one static table, and every row follows the fixed column order id, small
 * background, big background, icon, name, link list. get scans the table for the id and builds a
 * new object from the matching row through the private constructor, so get is the only way outside
 * code can obtain an instance.
 */
package hik.business.os.convergence.feature.site.linkage.template.model;

import hik.business.os.convergence.R;

public class LinkageTemplateResModel {

    private String smallBgId;
    private String bigBgId;
    private int iconId;
    private int nameId;
    private int[] linkResId;

    public String getSmallBgId() {
        // Column 1 of the row, e.g. "img_dfop_scenario_bg.png" for id "10002".
        return smallBgId;
    }

    public String getBigBgId() {
        // Column 2 of the row, the "_bg_list.png" variant of the same image.
        return bigBgId;
    }

    public int getIconId() {
        return iconId;
    }

    public int getNameId() {
        return nameId;
    }

    public int[] getLinkResId() {
        // The array comes from the static table itself, so every instance for the same id returns
        // the same array.
        return linkResId;
    }

    /**
     * Ids are compared with String.equals, so callers must pass them as strings; "10001" matches
     * but any other form of the value does not.
     */
    public static final String ZONE_INVASION_TEMPLATE_ID = "10001";
    public static final String DFOP_TEMPLATE_ID = "10002";
    public static final String RETURN_TEMPLATE_ID = "10003";
    public static final String GO_OUT_TEMPLATE_ID = "10004";
    public static final String VISITOR_CALL_TEMPLATE_ID = "10005";
    public static final String PERIMETER_DEFENSE_AREA_ALARM_TEMPLATE_ID = "10006";

    /**
     * get reads column 0 as the id and casts columns 1 to 5 by position. A row with a missing
     * entry throws ArrayIndexOutOfBoundsException when it is requested, and one with reordered
     * entries throws ClassCastException.
     */
    private static Object[][] resources = {
            {ZONE_INVASION_TEMPLATE_ID,
                    "img_zone_invasion_scenario_bg.png",
                    "img_zone_invasion_scenario_bg_list.png",
                    R.drawable.img_zone_invasion_scenario,
                    R.string.kOSCVGTemplateZoneInvasion, new int[]{
                    R.string.kOSCVGCamera,
                    R.string.kOSCVGAlarmOutput,
                    R.string.kOSCVGHikConnectApp}},
            {DFOP_TEMPLATE_ID,
                    "img_dfop_scenario_bg.png",
                    "img_dfop_scenario_bg_list.png",
                    R.drawable.img_dfop_scenario,
                    R.string.kOSCVGTemplateDfop, new int[]{
                    R.string.kOSCVGCamera,
                    R.string.kOSCVGPTZ,
                    R.string.kOSCVGAccessControl,
                    R.string.kOSCVGAlarmOutput,
                    R.string.kOSCVGHikConnectApp}},
            {RETURN_TEMPLATE_ID,
                    "img_retuen_scenario_bg.png",
                    "img_retuen_scenario_bg_list.png",
                    R.drawable.img_retuen_scenario,
                    R.string.kOSCVGTemplateReturnHomeOrOffice, new int[]{
                    R.string.kOSCVGDisarmCamera,
                    R.string.kOSCVGEnablePrivacyMask}},
            {GO_OUT_TEMPLATE_ID,
                    "img_go_out_scenario_bg.png",
                    "img_go_out_scenario_bg_list.png",
                    R.drawable.img_go_out_scenario,
                    R.string.kOSCVGTemplateGoOut, new int[]{
                    R.string.kOSCVGArmCamera,
                    R.string.kOSCVGDisablePrivacyMask}},
            {VISITOR_CALL_TEMPLATE_ID,
                    "img_visitors_call_scenario_bg.png",
                    "img_visitors_call_scenario_bg_list.png",
                    R.drawable.img_visitors_call_scenario,
                    R.string.kOSCVGTemplateVisitorCall, new int[]{
                    R.string.kOSCVGCamera,
                    R.string.kOSCVGHikConnectApp}},
            {PERIMETER_DEFENSE_AREA_ALARM_TEMPLATE_ID,
                    "img_perimeter_defense_area_alarm_bg.png",
                    "img_perimeter_defense_area_alarm_bg_list.png",
                    R.drawable.img_perimeter_defense_area_alarm,
                    R.string.kOSCVGTemplatePerimeterZoneAlarm, new int[]{
                    R.string.kOSCVGCamera,
                    R.string.kOSCVGPTZ,
                    R.string.kOSCVGAccessControl,
                    R.string.kOSCVGAlarmOutput,
                    R.string.kOSCVGHikConnectApp}},
    };

    /**
     * Private, so instances are created only by get from a table row.
     */
    private LinkageTemplateResModel(String smallBgId, String bigBgId, int iconId, int nameId, int[] linkResId) {
        this.smallBgId = smallBgId;
        this.bigBgId = bigBgId;
        this.iconId = iconId;
        this.nameId = nameId;
        this.linkResId = linkResId;
    }

    public static LinkageTemplateResModel get(String templateId) {
        // Starting at 0 means an unknown id falls back to the first row: get("99999") returns the
        // zone invasion resources.
        int index = 0;
        for (int i = 0; i < resources.length; i++) {
            // equals is called on the table value, so a null templateId simply fails to match
            // every row and also falls back to row 0.
            if (resources[i][0].equals(templateId)) {
                index = i;
                break;
            }
        }

        // Each call builds a new object, and the int casts unbox the stored Integers. The link
        // int[] is the table's own array, not a copy, so writing into the result of getLinkResId()
        // changes what later calls return.
        return new LinkageTemplateResModel((String) resources[index][1],
                (String) resources[index][2],
                (int) resources[index][3],
                (int) resources[index][4],
                (int[]) resources[index][5]);
    }
}
