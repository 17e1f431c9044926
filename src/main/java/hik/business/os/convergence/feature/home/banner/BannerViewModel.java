/*
 * Holds view data for one banner: an index supplied by the caller, plus code, link and schema
 * strings that are fixed for every instance. It also defines the BannerType keys, each mapped to a
 * string value. Equality and hashing are driven by code alone, so index plays no part when two
 * instances are compared.
 */
package hik.business.os.convergence.feature.home.banner;

import java.util.Objects;

public final class BannerViewModel {

    /**
     * Fixed at an empty string for every instance; equals and hashCode read only this field.
     */
    public final String code = "";
    public final String link = "";
    public final String schema = "3";
    /**
     * The only value that differs per instance, set once in the constructor; equals and hashCode
     * ignore it.
     */
    public final int index;

    public BannerViewModel(int index) {
        this.index = index;
    }

    /**
     * Each constant wraps the string that getValue returns. The strings are distinct, so each
     * value names one constant, but this enum offers no lookup from a string back to a constant.
     */
    public enum BannerType {
        //hc插件
        HC_BANNER("hc_banner"),
        INVITE_BANNER("invite_banner"),
        TEMP_DETECT_BANNER("temp_detect_banner"),
        MIGRATE_DEVICE_BANNER("migrate_device_banner"), UK_MARKETING_BANNER("uk_marketing_banner"),//uk-marketing所需banner
        AX_PRO_SERIES_BANNER("ax_pro_series_banner"),
        IMAGE_BANNER_BAHRAIN("banner_bahrain"),
        IMAGE_BANNER_EGYPT("banner_egypt"),
        IMAGE_BANNER_JORDAN("banner_jordan"),
        IMAGE_BANNER_LEBANON("banner_lebanon"),
        IMAGE_BANNER_PAKISTAN("banner_pakistan"),
        IMAGE_BANNER_QATAR("banner_qatar"),
        IMAGE_BANNER_MOROCCO("banner_morocco"),
        SWITCH_BANNER("switch_banner"),
        @Deprecated
        EP_INTEGRAL_BANNER("ep_integral_banner"),
        IMAGE_BANNER_MEXICO_COLORVU("banner_mexico_colorvu"),
        IMAGE_BANNER_MEXICO_ACUSENCE("banner_mexico_acusence"),
        IMAGE_BANNER_ELSA_COLORVU("banner_elsa_colorvu"),
        IMAGE_BANNER_ARGENTINA_ACUSENCE("banner_argentina_acusence"),
        IMAGE_BANNER_COLOMBIA_MINMOE("banner_colombia_minmoe"),
        IMAGE_BANNER_ELSA_HPC("banner_elsa_hpc"),
        IMAGE_BANNER_ELSA_NONCCTV("banner_elsa_noncctv"),
        IMAGE_BANNER_ALARM_AXPRO("banner_alarm_axpro"),
        IMAGE_BANNER_CAMERAS_AUDIO("banner_cameras_audio"),
        IMAGE_BANNER_COMERCIAL_BOLIVIA("banner_comercial_bolivia"),
        LAXIN_MENA_BANNER("banner_laxin_mena"),
        LAXIN_KSA_BANNER("banner_laxin_ksa"),
        LAXIN_TURKEY_BANNER("banner_laxin_turkey"),
        DISCOUNT_BANNER("banner_discount_new"),
        BATCH_CONFIG_BANNER("banner_batch_add"),
        POINTS_ONLINE_BANNER("banner_points_online"),
        CLOUD_STORAGE_BANNER("cloud_storage_banner"),
        RESET_PASSWORD_BANNER("reset_password_banner"),//重置默认密码banner
        FIRMWARE_PACKAGE_QUERY("firmware_query_banner"),//检索固件包
        TESTIMONY_BANNER("testimony_banner"),
        SURVER_BANNER_EN("survey_banner_en"),//问卷调查banner(海外)
        IMAGE_CLOUB_BASED_FREE_HOME_APP("image_cloub_based_free_home_app"),//云家居智能
        BANNER_EPATNER_HPC_SHARE_POINT_POSTER("banner_ePratner_HPC_share_point_poster"),//EPartner海报分享
        BANNER_EP_HPC("banner_ep_hpc");

        /**
         * Kept exactly as given, including the mixed case in the ePratner poster entry, so an
         * exact-match comparison against it must use the same case.
         */
        private final String value;

        BannerType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The same-class check rejects null and subclasses, then defers to code, so an instance built
     * with index 1 and one built with index 2 compare equal when their code strings match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BannerViewModel viewModel = (BannerViewModel) o;
        return code.equals(viewModel.code);
    }

    /**
     * Hashes code only, matching equals so that equal instances share a hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(code);
    }

}
