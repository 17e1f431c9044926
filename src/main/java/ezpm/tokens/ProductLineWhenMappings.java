/*
 * Builds, once at class load, a lookup table from each HzProductLine constant's ordinal to a
 * branch number from 1 to 14, for switches that branch on a product line.
 */
package ezpm.tokens;

import com.hikvision.commonwidget.compose.core.theme.HzProductLine;

// Maps each product line's ordinal to its branch number for switches over HzProductLine.
public abstract class ProductLineWhenMappings {
    /**
     * Indexed by ordinal. A slot left at 0 marks a constant that gets no branch number.
     */
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized from values() so that every constant present at run time has a slot, including any
        // this block never assigns.
        int[] mapping = new int[HzProductLine.values().length];
        // Each assignment has its own try, so a constant missing at run time throws
        // NoSuchFieldError and skips only its own entry. The rest stay filled; for example, if hcp
        // were absent, hcl would still map to 3.
        try {
            mapping[HzProductLine.hc.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HzProductLine.hcp.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HzProductLine.hcl.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HzProductLine.hitools.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HzProductLine.ledTool.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HzProductLine.smartWall.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HzProductLine.audio.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HzProductLine.supportBaseline.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HzProductLine.supportBlue.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HzProductLine.hpp.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HzProductLine.valki.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HzProductLine.hppCustom.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HzProductLine.hcGrardingVision.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[HzProductLine.hcLtsConnect.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
