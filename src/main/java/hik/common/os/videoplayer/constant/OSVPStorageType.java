package hik.common.os.videoplayer.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 回放源类型
 * method:
 *      - 本地录像：0 {@link hik.common.os.videoplayer.constant.OSVPStorageType#LOCAL}
 *      - 云存储：1 {@link hik.common.os.videoplayer.constant.OSVPStorageType#CLOUD}
 *      - 全部：2 {@link hik.common.os.videoplayer.constant.OSVPStorageType#ALL}
 * @class: OSVPStorageType
 */
@Deprecated
@Retention(RetentionPolicy.SOURCE)
public @interface OSVPStorageType {

    /** 本地录像 */
    int LOCAL = 0;

    /** 云存储 */
    int CLOUD = 1;

    /** 全部 */
    int ALL = 2;
}
