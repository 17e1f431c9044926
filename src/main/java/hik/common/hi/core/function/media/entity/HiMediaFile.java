/*
 * A record for one media file: the tag of its producer, a numeric type, a file name, the paths of
 * the file, its thumbnail and its video cover, a date string and a last-modified time in
 * milliseconds. The shorter constructors chain down to the eight-argument one. They fill missing
 * paths with empty strings, the date with null, which makes it today's date, and the last-modified
 * time with 0. There are no setters, so copy() builds an equal record through the same
 * constructor, and compareToByLastModified orders records by time.
 */
package hik.common.hi.core.function.media.entity;

import android.text.TextUtils;

import java.util.Calendar;
import java.util.Locale;

/**
 * 媒体文件（每条文件记录）
 */
public class HiMediaFile {
    /**
     * This default also applies when the constructor gets a null or empty tag.
     */
    private String mTag = "HiFrame"; // 制造本条记录的工厂
    private int mType; // 媒体类型
    private String mFileName = ""; // 媒体文件名
    private String mMediaFilePath = ""; // 媒体文件的绝对路径，如绝对路径为 /sdcard/.libvlc/DeviceA/21 April 2018/21 April 2018_174653.jpg
    private String mThumbnailFilePath = ""; // 媒体文件缩略图的绝对路径
    private String mVideoCoverFilePath = ""; // 媒体文件是视频格式，对应的视频封面
    private String mDate = ""; // 记录本条媒体文件的日期
    private long mLastModified; // 本条记录最后修改时间，以自1970年1月1日0时起的毫秒数作为单位计量

    /**
     * 构造函数
     * @param type  媒体文件类型
     * @param mediaFilePath 媒体文件绝对路径
     * @param thumbnailFilePath 媒体文件的缩略图路径
     * @param videoCoverFilePath 媒体文件为视频时，其对应的视频封面
     */
    public HiMediaFile(String tag, int type, final String mediaFileName,
                       final String mediaFilePath, final String thumbnailFilePath, final String videoCoverFilePath) {
        // The null date makes the full constructor fill in the current date. The last-modified
        // time is 0, so records made this way all compare as equal by time.
        this(tag, type, mediaFileName, mediaFilePath, thumbnailFilePath, videoCoverFilePath, null, 0);
    }

    public HiMediaFile(String tag, int type, final String mediaFileName,
                       final String mediaFilePath, final String thumbnailFilePath) {
        this(tag, type, mediaFileName, mediaFilePath, thumbnailFilePath, "");
    }

    public HiMediaFile(String tag, int type, final String mediaFileName, final String mediaFilePath) {
        this(tag, type, mediaFileName, mediaFilePath, "");
    }

    public HiMediaFile(String tag, int type, final String mediaFileName,
                       final String mediaFilePath, final String thumbnailFilePath,
                       final String videoCoverFilePath, final String date, final long lastModified) {
        // TextUtils.isEmpty treats null and "" alike, and both become "HiFrame".
        this.mTag = TextUtils.isEmpty(tag) ? "HiFrame" : tag;
        this.mType = type;
        // The "" initializers on the fields are always overwritten here, so a null name or path
        // passed in is stored as null.
        this.mFileName = mediaFileName;
        this.mMediaFilePath = mediaFilePath;
        this.mThumbnailFilePath = thumbnailFilePath;
        this.mVideoCoverFilePath = videoCoverFilePath;
        // "%tF" formats the Calendar as year-month-day with dashes, in the form YYYY-MM-DD, using
        // the default locale. An empty string passed as the date is kept as it is.
        this.mDate = date == null ? String.format(Locale.getDefault(), "%tF", Calendar.getInstance()) : date;
        this.mLastModified = lastModified;
    }

    /**
     * mDate is never null after construction, so the copy keeps the original date and does not
     * take today's.
     */
    public HiMediaFile copy() {
        return new HiMediaFile(mTag, mType, mFileName, mMediaFilePath,
                mThumbnailFilePath, mVideoCoverFilePath, mDate, mLastModified);
    }

    /**
     * 根据文件修改时间比较两个文件，如果文件是最新修改的则比较大
     * @return -1(this < snapshot),0(this = snapshot),1(this > snapshot)
     */
    public int compareToByLastModified(HiMediaFile snapshot) {
        // Explicit comparisons avoid casting a long difference to int, which could overflow. For
        // example, 1000 against 2000 gives -1 and 2000 against 1000 gives 1. A null snapshot
        // throws NullPointerException.
        return mLastModified < snapshot.mLastModified ? -1 : (mLastModified > snapshot.mLastModified ? 1 : 0);
    }

    /**
     * 返回媒体文件类型值
     */
    public int getType() {
        return this.mType;
    }

    /**
     * 返回媒体文件名
     * 例如 DeviceA 21 April 2018_174653.jpg
     */
    public String getFileName() {
        return mFileName;
    }

    /**
     * 返回媒体文件路径
     * 如果媒体文件是本地的，则返回绝对路径，如上例则返回
     * /sdcard/.libvlc/DeviceA/21 April 2018/21 April 2018_174653.jpg
     */
    public String getMediaFilePath() {
        return mMediaFilePath;
    }

    /**
     * 返回媒体文件所对应缩略的所在位置
     * 如针对于媒体文件图片/sdcard/.libvlc/DeviceA/21 April 2018/21 April 2018_174653.jpg，
     * 配置缩略图位置则
     * mThumbnailFilePath=/sdcard/.libvlc/DeviceA/21 April 2018/21 April 2018_174653_thumb.jpg
     */
    public String getThumbnailFilePath() {
        return mThumbnailFilePath;
    }

    /**
     * 返回媒体文件为视频时，其对应的视频封面路径
     * @return 视频封面路径 如
     * /sdcard/.libvlc/DeviceA/21 April 2018/21 April 2018_174653_cover.jpg
     */
    public String getVideoCoverFilePath() {
        return mVideoCoverFilePath;
    }

    /**
     * 返回本记录日期
     */
    public String getDate() {
        return mDate;
    }

    /**
     * 返回本记录最后修改时间，为自1970年1月1日0时起的毫秒数
     */
    public long getLastModified() {
        return mLastModified;
    }

    public String getTag() {
        return mTag;
    }
}
