/*
 * Maps time zone entries to and from localized descriptions. Each entry carries a numeric value, a
 * UTC offset in minutes, a UTC label and a string resource for its display name. The site lookups
 * first consult the time zone list held by HCBTimeZoneManager, matching by id or by display name.
 * They fall back to scanning these constants only when that list is absent or has no match. Every
 * scan walks the constants in declaration order and returns the first hit, so duplicate values or
 * offsets resolve to the earliest entry, and a miss yields an empty string rather than null.
 */
package hik.business.os.convergence.feature.site.create.constant;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.feature.site.transfer.model.PrepareSiteBaseViewModel;
import hik.business.os.convergence.model.bean.hcb.HCBTimeZone;
import hik.business.os.convergence.model.bean.hcb.HCBTimeZoneResponse;
import hik.business.os.convergence.model.repository.HCBTimeZoneManager;

import java.util.EnumSet;
import java.util.List;

/**
 * Constants are not sorted by value or offset, so any lookup that depends on "first match" depends
 * on the order written here.
 */
public enum TIME_ZONE_INDEX {


    /**
     * Arguments are value, offset in minutes, UTC label and display-name resource; the offset
     * agrees with the label, e.g. -600 / 60 = -10 hours, "UTC-10:00".
     */
    TIME_ZONE_XWY(53, -600, "UTC-10:00", R.string.kOSCVGXWY),
    TIME_ZONE_ALSJ(2, -540, "UTC-09:00", R.string.kOSCVGALSJ),
    TIME_ZONE_TPYS(86, -480, "UTC-08:00", R.string.kOSCVGTPYS),
    TIME_ZONE_XJLF(87, -480, "UTC-08:00", R.string.kOSCVGXJLF),
    TIME_ZONE_YLSN(120, -420, "UTC-07:00", R.string.kOSCVGYLSN),
    TIME_ZONE_ZBSJ(30, -360, "UTC-06:00", R.string.kOSCVGZBSJ),
    TIME_ZONE_DBSJ(41, -300, "UTC-05:00", R.string.kOSCVGDBSJ),
    TIME_ZONE_YDAN(119, -300, "UTC-05:00", R.string.kOSCVGYDAN),
    TIME_ZONE_DALL(48, 0, "UTC+00:00", R.string.kOSCVGDALL),
    TIME_ZONE_ABBL(133, 60, "UTC+01:00", R.string.kOSCVGABBL),
    TIME_ZONE_BBBLB(27, 60, "UTC+01:00", R.string.kOSCVGBBBLB),
    TIME_ZONE_BGMB(90, 60, "UTC+01:00", R.string.kOSCVGBGMB),
    TIME_ZONE_SSHS(28, 60, "UTC+01:00", R.string.kOSCVGSSHS),
    TIME_ZONE_HJLS(46, 120, "UTC+02:00", R.string.kOSCVGHJLS),
    TIME_ZONE_SDSJ(72, -420, "UTC-07:00", R.string.kOSCVGSDSJ),
    TIME_ZONE_YDBJ(51, 120, "UTC+02:00", R.string.kOSCVGYDBJ),
    TIME_ZONE_KBE(165, 270, "UTC+04:30", R.string.kOSCVGKBE),
    TIME_ZONE_ALS(252, -600, "UTC-10:00", R.string.kOSCVGALS),
    TIME_ZONE_BEGE(176, 420, "UTC+07:00", R.string.kOSCVGBEGE),
    TIME_ZONE_KWLY(151, 180, "UTC+03:00", R.string.kOSCVGKWLY),
    TIME_ZONE_ABMS(157, 240, "UTC+04:00", R.string.kOSCVGABMS),
    TIME_ZONE_BGD(150, 180, "UTC+03:00", R.string.kOSCVGBGD),
    TIME_ZONE_BYNS(224, -180, "UTC-03:00", R.string.kOSCVGBYNS),
    TIME_ZONE_ASWL(158, 240, "UTC+04:00", R.string.kOSCVGASWL),
    /**
     * Shares value 86 with TIME_ZONE_TPYS, which is declared earlier, so getDescription(86)
     * returns TIME_ZONE_TPYS's description, never this one.
     */
    TIME_ZONE_DXY(86, -240, "UTC-04:00", R.string.kOSCVGDXY),
    TIME_ZONE_DEW(195, 570, "UTC+09:30", R.string.kOSCVGDEW),
    /**
     * Offsets are not always whole hours: 525 minutes is 8 h 45 min, matching "UTC+08:45".
     */
    TIME_ZONE_YLL(188, 525, "UTC+08:45", R.string.kOSCVGYLL),
    TIME_ZONE_KMX(200, 600, "UTC+10:00", R.string.kOSCVGKMX),
    TIME_ZONE_BAKU(160, 240, "UTC+04:00", R.string.kOSCVGBAKU),
    TIME_ZONE_YSE(219, -60, "UTC-01:00", R.string.kOSCVGYSE),
    TIME_ZONE_SEWD(229, -180, "UTC-03:00", R.string.kOSCVGSEWD),
    TIME_ZONE_DAKA(173, 360, "UTC+06:00", R.string.kOSCVGDAKA),
    TIME_ZONE_SMK(152, 180, "UTC+03:00", R.string.kOSCVGSMK),
    TIME_ZONE_BGWE(202, 660, "UTC+11:00", R.string.kOSCVGBGWE),
    TIME_ZONE_SSKCW(245, -360, "UTC-06:00", R.string.kOSCVGSSKCW),
    TIME_ZONE_FDJ(218, -60, "UTC-01:00", R.string.kOSCVGFDJ),
    TIME_ZONE_ALW(159, 240, "UTC+04:00", R.string.kOSCVGALW),
    TIME_ZONE_ADLD(194, 570, "UTC+09:30", R.string.kOSCVGADLD),
    TIME_ZONE_ZMZ(246, -360, "UTC-06:00", R.string.kOSCVGZMZ),
    TIME_ZONE_ASTN(172, 360, "UTC+06:00", R.string.kOSCVGASTN),
    TIME_ZONE_KYB(234, -240, "UTC-04:00", R.string.kOSCVGKYB),
    TIME_ZONE_SLXK(207, 660, "UTC+11:00", R.string.kOSCVGSLXK),
    TIME_ZONE_GMM(244, -360, "UTC-06:00", R.string.kOSCVGGMM),
    TIME_ZONE_CTM(213, 765, "UTC+12:45", R.string.kOSCVGCTM),
    TIME_ZONE_BCXW(182, 480, "UTC+08:00", R.string.kOSCVGBCXW),
    TIME_ZONE_WKN(239, -300, "UTC-05:00", R.string.kOSCVGWKN),
    TIME_ZONE_GJRQX(254, -720, "UTC-12:00", R.string.kOSCVGGJRQX),
    TIME_ZONE_NLB(154, 180, "UTC+03:00", R.string.kOSCVGNLB),
    TIME_ZONE_BLSB(196, 600, "UTC+10:00", R.string.kOSCVGBLSB),
    TIME_ZONE_JXNW(118, 120, "UTC+02:00", R.string.kOSCVGJXNW),
    TIME_ZONE_BXLX(223, -180, "UTC-03:00", R.string.kOSCVGBXLX),
    TIME_ZONE_FHJD(243, -360, "UTC-06:00", R.string.kOSCVGFHJD),
    TIME_ZONE_QTME(241, -300, "UTC-05:00", R.string.kOSCVGQTME),
    TIME_ZONE_KL(147, 120, "UTC+02:00", R.string.kOSCVGKL),
    TIME_ZONE_YKJLB(167, 300, "UTC+05:00", R.string.kOSCVGYKJLB),
    TIME_ZONE_FJ(212, 720, "UTC+12:00", R.string.kOSCVGFJ),
    TIME_ZONE_DBLS(161, 240, "UTC+04:00", R.string.kOSCVGDBLS),
    TIME_ZONE_GLL(225, -180, "UTC-03:00", R.string.kOSCVGGLL),
    TIME_ZONE_MDLK(135, 0, "UTC+00:00", R.string.kOSCVGMDLK),
    TIME_ZONE_HD(240, -300, "UTC-05:00", R.string.kOSCVGHD),
    TIME_ZONE_QJMX(169, 330, "UTC+05:30", R.string.kOSCVGQJMX),
    TIME_ZONE_DHL(156, 210, "UTC+03:30", R.string.kOSCVGDHL),
    TIME_ZONE_YLSL(149, 120, "UTC+02:00", R.string.kOSCVGYLSL),
    TIME_ZONE_AM(139, 120, "UTC+02:00", R.string.kOSCVGAM),
    TIME_ZONE_JLNGL(142, 120, "UTC+02:00", R.string.kOSCVGJLNGL),
    TIME_ZONE_SE(192, 540, "UTC+09:00", R.string.kOSCVGSE),
    TIME_ZONE_DLBL(144, 120, "UTC+02:00", R.string.kOSCVGDLBL),
    TIME_ZONE_BLT(140, 120, "UTC+02:00", R.string.kOSCVGBLT),
    TIME_ZONE_JDMD(171, 345, "UTC+05:45", R.string.kOSCVGJDMD),
    TIME_ZONE_SDYG(236, -240, "UTC-04:00", R.string.kOSCVGSDYG),
    TIME_ZONE_YRSM(164, 240, "UTC+04:00", R.string.kOSCVGYRSM),
    TIME_ZONE_ST(137, 60, "UTC+01:00", R.string.kOSCVGST),
    TIME_ZONE_TB(184, 480, "UTC+08:00", R.string.kOSCVGTB),
    TIME_ZONE_TKSH(242, -300, "UTC-05:00", R.string.kOSCVGTKSH),
    TIME_ZONE_XTSJS_8(248, -480, "UTC-08:00", R.string.kOSCVGXTSJS_8),
    TIME_ZONE_SDD(217, 840, "UTC+14:00", R.string.kOSCVGSDD),
    TIME_ZONE_MDWDY(227, -180, "UTC-03:00", R.string.kOSCVGMDWDY),
    TIME_ZONE_AEHL(209, 720, "UTC+12:00", R.string.kOSCVGAEHL),
    TIME_ZONE_MSF(153, 180, "UTC+03:00", R.string.kOSCVGMSF),
    TIME_ZONE_SLTF(163, 240, "UTC+04:00", R.string.kOSCVGSLTF),
    TIME_ZONE_HBT(199, 600, "UTC+10:00", R.string.kOSCVGHBT),
    TIME_ZONE_WLBT(185, 480, "UTC+08:00", R.string.kOSCVGWLBT),
    TIME_ZONE_XTSJS_9(249, -540, "UTC-09:00", R.string.kOSCVGXTSJS_9),
    TIME_ZONE_KBD(177, 420, "UTC+07:00", R.string.kOSCVGKBD),
    TIME_ZONE_HXJD(201, 630, "UTC+10:30", R.string.kOSCVGHXJD),
    TIME_ZONE_KSBLK(134, 0, "UTC+00:00", R.string.kOSCVGKSBLK),
    /**
     * Negative half-hour offsets work the same way: -210 minutes is -3 h 30 min, matching
     * "UTC-03:30".
     */
    TIME_ZONE_NFL(231, -210, "UTC-03:30", R.string.kOSCVGNFL),
    TIME_ZONE_KYFT(226, -180, "UTC-03:00", R.string.kOSCVGKYFT),
    TIME_ZONE_MHY(179, 420, "UTC+07:00", R.string.kOSCVGMHY),
    TIME_ZONE_AEGY(222, -180, "UTC-03:00", R.string.kOSCVGAEGY),
    TIME_ZONE_XTSJS_11(253, -660, "UTC-11:00", R.string.kOSCVGXTSJS_11),
    TIME_ZONE_ASTS(166, 300, "UTC+05:00", R.string.kOSCVGASTS),
    TIME_ZONE_MJD(203, 660, "UTC+11:00", R.string.kOSCVGMJD),
    TIME_ZONE_NFKD(204, 660, "UTC+11:00", R.string.kOSCVGNFKD),
    TIME_ZONE_YSKL(168, 300, "UTC+05:00", R.string.kOSCVGYSKL),
    TIME_ZONE_BLJL(238, -300, "UTC-05:00", R.string.kOSCVGBLJL),
    TIME_ZONE_JLP(183, 480, "UTC+08:00", R.string.kOSCVGJLP),
    TIME_ZONE_DZD(190, 540, "UTC+09:00", R.string.kOSCVGDZD),
    TIME_ZONE_JLJS(233, -240, "UTC-04:00", R.string.kOSCVGJLJS),
    TIME_ZONE_JSXB(145, 120, "UTC+02:00", R.string.kOSCVGJSXB),
    TIME_ZONE_PTAL(228, -180, "UTC-03:00", R.string.kOSCVGPTAL),
    TIME_ZONE_QLM(247, -420, "UTC-07:00", R.string.kOSCVGQLM),
    TIME_ZONE_YEKZ(186, 480, "UTC+08:00", R.string.kOSCVGYEKZ),
    TIME_ZONE_YSS(237, -240, "UTC-04:00", R.string.kOSCVGYSS),
    TIME_ZONE_QLMS(235, -240, "UTC-04:00", R.string.kOSCVGQLMS),
    TIME_ZONE_HLBL(141, 120, "UTC+02:00", R.string.kOSCVGHLBL),
    TIME_ZONE_TMSK(180, 420, "UTC+07:00", R.string.kOSCVGTMSK),
    /**
     * Its label is plain "UTC" rather than "UTC+00:00", though its offset is 0 like TIME_ZONE_DALL
     * and TIME_ZONE_MDLK.
     */
    TIME_ZONE_XTSJS(136, 0, "UTC", R.string.kOSCVGXTSJS),
    TIME_ZONE_FLDW(197, 600, "UTC+10:00", R.string.kOSCVGFLDW),
    TIME_ZONE_GDME(198, 600, "UTC+10:00", R.string.kOSCVGGDME),
    TIME_ZONE_MKSS(251, -570, "UTC-09:30", R.string.kOSCVGMKSS),
    TIME_ZONE_YG(175, 390, "UTC+06:30", R.string.kOSCVGYG),
    TIME_ZONE_KLMS(178, 420, "UTC+07:00", R.string.kOSCVGKLMS),

    TIME_ZONE_SPAE(230, -180, "UTC-03:00", R.string.kOSCVGSPAE),
    TIME_ZONE_SLJY(170, 330, "UTC+05:30", R.string.kOSCVGSLJY),
    TIME_ZONE_NKAL(214, 780, "UTC+13:00", R.string.kOSCVGNKAL),
    TIME_ZONE_XTSJS_12(211, 720, "UTC+12:00", R.string.kOSCVGXTSJS_12),
    TIME_ZONE_YKCK(193, 540, "UTC+09:00", R.string.kOSCVGYKCK),
    TIME_ZONE_LYG(162, 240, "UTC+04:00", R.string.kOSCVGLYG),
    TIME_ZONE_XXBLY(181, 420, "UTC+07:00", R.string.kOSCVGXXBLY),
    TIME_ZONE_PR(191, 540, "UTC+09:00", R.string.kOSCVGPR),
    TIME_ZONE_QKED(205, 660, "UTC+11:00", R.string.kOSCVGQKED),
    TIME_ZONE_SHL(206, 660, "UTC+11:00", R.string.kOSCVGSHL),
    TIME_ZONE_KHAR(146, 120, "UTC+02:00", R.string.kOSCVGKHAR),
    TIME_ZONE_CTS(189, 540, "UTC+09:00", R.string.kOSCVGCTS),
    TIME_ZONE_XTSJS_13(216, 780, "UTC+13:00", R.string.kOSCVGXTSJS_13),
    TIME_ZONE_BS(187, 480, "UTC+08:00", R.string.kOSCVGBS),
    TIME_ZONE_ZDXY(221, -120, "UTC-02:00", R.string.kOSCVGZDXY),
    TIME_ZONE_WDHK(148, 120, "UTC+02:00", R.string.kOSCVGWDHK),
    TIME_ZONE_EMSK(174, 360, "UTC+06:00", R.string.kOSCVGEMSK),
    TIME_ZONE_ANKC(208, 720, "UTC+12:00", R.string.kOSCVGANKC),
    TIME_ZONE_SMY(215, 780, "UTC+13:00", R.string.kOSCVGSMY),
    TIME_ZONE_DMSG(143, 120, "UTC+02:00", R.string.kOSCVGDMSG),
    TIME_ZONE_YSTB(155, 180, "UTC+03:00", R.string.kOSCVGYSTB),
    TIME_ZONE_XTSJS_2(220, -120, "UTC-02:00", R.string.kOSCVGXTSJS_2),
    TIME_ZONE_ZFXB(138, 60, "UTC+01:00", R.string.kOSCVGZFXB),
    TIME_ZONE_KZLED(262, 300, "UTC+05:00", R.string.kOSCVGKZLED),
    TIME_ZONE_FEJGL(261, 240, "UTC+04:00", R.string.kOSCVGFEJGL);

    /**
     * Numeric value used in the enum fallback paths of getDescription and getValue, and returned
     * as a string by getValue.
     */
    int value;
    /**
     * String resource id for the display name, resolved by getDes.
     */
    int des;
    String zone;
    /**
     * Signed offset from UTC in minutes, searched by getDescriptionByOffset.
     */
    int offSetOfMinute;

    TIME_ZONE_INDEX(int value, int offSetOfMinute, String zone, int des) {
        this.value = value;
        this.offSetOfMinute = offSetOfMinute;
        this.zone = zone;
        this.des = des;
    }

    /**
     * With this constructor, offSetOfMinute keeps Java's default 0 and zone stays null.
     */
    TIME_ZONE_INDEX(int value, int des) {
        this.value = value;
        this.des = des;
    }

    /**
     * Scans the constants only, without the server list, and returns the first description whose
     * value matches. An unknown value gives "".
     */
    @Deprecated
    public static String getDescription(int value) {

        for (TIME_ZONE_INDEX item : EnumSet.allOf(TIME_ZONE_INDEX.class)) {

            if (item.value == value) {

                return item.getDes();
            }
        }

        return "";
    }

    /**
     * The server list is keyed by the model's new time zone id, while the enum fallback uses its
     * integer time zone, so the two paths read different properties of the model.
     */
    public static String getDescription(PrepareSiteBaseViewModel prepareSiteViewModel) {

        // The manager may hold no list, and a null here skips straight to the enum scan.
        HCBTimeZoneResponse data = HCBTimeZoneManager.INSTANCE.getTimeZone();
        if (data != null) {
            String timeZoneId = prepareSiteViewModel.getNewTimeZoneId();
            List<HCBTimeZone> tmpList = data.getTimezones();
            for (HCBTimeZone itemTmp : tmpList) {
                // Ids are compared as decimal strings, so a model id of "48" matches a server
                // entry whose id is 48.
                if (String.valueOf(itemTmp.getId()).equals(timeZoneId)) {
                    return itemTmp.getDisplayName();
                }
            }
        }

        // Reached when there is no server list or no server entry has the requested id.
        int value = prepareSiteViewModel.getTimeZone();
        for (TIME_ZONE_INDEX item : EnumSet.allOf(TIME_ZONE_INDEX.class)) {
            if (item.value == value) {
                return item.getDes();
            }
        }

        // Neither source matched, so callers get an empty string.
        return "";
    }

    /**
     * Reverse lookup from a display text to an id string, e.g. for turning a chosen label back
     * into a value to store. Server names are tried first, then enum descriptions.
     */
    public static String getValue(String description) {

        HCBTimeZoneResponse data = HCBTimeZoneManager.INSTANCE.getTimeZone();
        if (data != null) {
            List<HCBTimeZone> tmpList = data.getTimezones();
            for (HCBTimeZone itemTmp : tmpList) {
                // Matching is exact and case-sensitive, so the text must be the server's display
                // name unchanged.
                if (itemTmp.getDisplayName().equals(description)) {
                    return String.valueOf(itemTmp.getId());
                }
            }
        }

        // The fallback compares against descriptions resolved in the current locale, so a text
        // saved under another language will not match.
        for (TIME_ZONE_INDEX item : EnumSet.allOf(TIME_ZONE_INDEX.class)) {
            if (item.getDes().equals(description)) {
                // Returns the enum value in the same decimal-string form as a server id, so
                // callers handle both sources alike.
                return String.valueOf(item.getValue());
            }
        }

        // No server or enum entry carries this text.
        return "";
    }

    /**
     * Resolves the resource on every call through the application context, so the text follows the
     * app's current resources.
     */
    public String getDes() {

        return App.sInstance.getApplicationContext().getResources().getString(des);
    }

    public int getOffSetOfMinute() {
        return offSetOfMinute;
    }

    public int getValue() {
        return value;
    }

    public String getZone() {
        return zone;
    }

    /**
     * Returns the description of the first constant with this offset. Many zones share offsets, so
     * -480 returns TIME_ZONE_TPYS's description, ahead of TIME_ZONE_XJLF and TIME_ZONE_XTSJS_8,
     * and 0 returns TIME_ZONE_DALL's.
     */
    @Deprecated
    public static String getDescriptionByOffset(int offSetOfMinute) {

        for (TIME_ZONE_INDEX item : EnumSet.allOf(TIME_ZONE_INDEX.class)) {
            if (item.offSetOfMinute == offSetOfMinute) {
                return item.getDes();
            }
        }
        // No constant has this offset, e.g. 15, so the result is "".
        return "";
    }

}
