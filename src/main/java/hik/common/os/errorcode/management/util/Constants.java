/*
 * Holds the fixed file name, preference file name and key strings for the error-code update data;
 * PrefUtils in this package reads and writes its stored values under these keys.
 */
package hik.common.os.errorcode.management.util;

public class Constants {

    /**
     * 错误码映射表文件名
     */
    public static final String ERR_CODE_MAP_FILE_NAME = "err_code_lang_key_map.json";
    /**
     * 保存错误码版本号Key
     */
    public static final String KEY_ERR_CODE_VER = "key_err_code_ver";
    /**
     * 保存错误码对应etag字段Key
     */
    public static final String KEY_ERR_CODE_ETAG = "key_err_code_etag";
    /**
     * 记录上次更新时间
     */
    public static final String KEY_UPDATE_TIME = "key_update_time";
    /**
     * SP文件名
     */
    public static final String PREF_NAME_DEFAULT = "err_code_update_pref";
    /**
     * etag 恢复值
     */
    public static final String ETAG_RECOVERY_VALUE = "-1";

}
