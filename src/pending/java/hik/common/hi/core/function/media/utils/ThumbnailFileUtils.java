/*
 * Builds per-user storage paths for thumbnails under MEDIA_PATH, in a thumbnail folder split by
 * date. getThumbnailFolderPath supplies the user-level prefix. The WithDate variant only appends a
 * date string the caller gives and creates nothing. getThumbnailFilePath creates today's date
 * folder through the inherited createDirectory before it returns a file path, or null if that call
 * returns false.
 */
package hik.common.hi.core.function.media.utils;

import hik.common.hi.core.function.media.manager.PICTURE_FORMAT;

import java.io.File;
import java.util.Calendar;

public class ThumbnailFileUtils extends MediaFileUtils {
    /** 缩略图文件是带"thumbnail"名字的文件夹中并且按照日期分文件夹保存 */
    private static final String THUMBNAIL_FOLDER_NAME = "thumbnail";

    /**
     * jpg缩略图文件后缀
     */
    public static final String THUMBNAIL_JPG_SUFFIX = ".jpg";

    /**
     * bmp缩略图文件后缀
     */
    public static final String THUMBNAIL_BMP_SUFFIX = ".bmp";

    /**
     * 获得缩略图文件存放父路径
     * {@value MediaFileUtils#MEDIA_PATH}/userName/thumbnail
     * 
     * @param userId 用户名，使用于多用户情况下区分不同用户文件夹
     * @return 父路径
     */
    public static String getThumbnailFolderPath(final String userId) {
        String mediaFolderPath = new StringBuilder().append(MEDIA_PATH)
            .append(File.separator).append(userId).append(File.separator)
            .append(THUMBNAIL_FOLDER_NAME).toString();
        return mediaFolderPath;
    }

    /**
     * 获得带日期的缩略图文件存放父路径
     * {@value MediaFileUtils#MEDIA_PATH}/userName/thumbnail/date
     *
     * @param userId 用户名，使用于多用户情况下区分不同用户文件夹
     * @param date 日期文件夹名
     * @return 父路径
     */
    public static String getThumbnailFolderPathWithDate(final String userId,
        final String date) {
        return getThumbnailFolderPath(userId)
            + File.separator + date;
    }

    /**
     * 获取缩略图文件路径
     * /{@value MediaFileUtils#MEDIA_PATH}/userName/thumbnail
     * /年月日(yyyy-MM-dd)/fileName.jpg（BMP格式时为fileName.bmp）
     * 自动创建日期文件夹
     *
     * @param userId 用户名，使用于多用户情况下区分不同用户文件夹
     * @param fileName 文件名
     * @param format 文件格式
     * @return 文件所在路径，文件夹创建失败时为null
     */
    public static String getThumbnailFilePath(final String userId,
        String fileName, PICTURE_FORMAT format) {
        if (fileName == null) {
            fileName = "";
        }

        // Only PICTURE_FORMAT.BMP switches the suffix. Any other value, null included, keeps .jpg,
        // so BMP thumbnails end in .bmp and all others in .jpg.
        String thumbnailSuffix = THUMBNAIL_JPG_SUFFIX;
        if (format == PICTURE_FORMAT.BMP) {
            thumbnailSuffix = THUMBNAIL_BMP_SUFFIX;
        }

        // The date folder comes from the current time at this call, so two calls on either side of
        // midnight land in different folders. To find the folder again, pass the same yyyy-MM-dd
        // text to getThumbnailFolderPathWithDate.
        String thumbnailFolder = getThumbnailFolderPath(userId) +
            File.separator + String.format("%tF", Calendar.getInstance());
        boolean created = createDirectory(thumbnailFolder);
        if (!created) {
            return null;
        } else {
            String filePath = thumbnailFolder
                + File.separator + fileName + thumbnailSuffix;
            return filePath;
        }
    }
}
