/*
 * Holds one media file's path, an optional thumbnail path, a type code and a Point and Rect, as
 * plain mutable fields read and written through getters and setters. Each constructor fills only
 * some fields; the rest stay null, or 0 for the type.
 */
package hik.common.os.videoplayer.state;

import android.graphics.Point;
import android.graphics.Rect;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class OSVPMediaData {

    /**
     * Type codes kept in mFileType. The no-argument and path-plus-thumbnail constructors leave the
     * type at 0, which matches neither code.
     */
    public static final int TYPE_JPG = 1;
    public static final int TYPE_MP4 = 2;

    private String mFilePath;
    private Point mEndPoint;
    private int mFileType;// jpg, mp4
    private Rect mRect;

    private String mThumbnailPath;

    public Point getEndPoint() {
        return mEndPoint;
    }

    public String getFilePath() {
        return mFilePath;
    }

    public int getFileType() {
        return mFileType;
    }

    public Rect getRect() {
        return mRect;
    }

    public String getThumbnailPath() {
        return mThumbnailPath;
    }

    public void setEndPoint(Point endPoint) {
        this.mEndPoint = endPoint;
    }

    public void setFilePath(String filePath) {
        this.mFilePath = filePath;
    }

    public void setFileType(int fileType) {
        this.mFileType = fileType;
    }

    public void setRect(Rect rect) {
        this.mRect = rect;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.mThumbnailPath = thumbnailPath;
    }

    public OSVPMediaData() {
    }

    public OSVPMediaData(String path, String thumbnailPath) {
        this.mFilePath = path;
        this.mThumbnailPath = thumbnailPath;
    }

    public OSVPMediaData(String path, int fileType) {
        this.mFilePath = path;
        this.mFileType = fileType;
    }

    public OSVPMediaData(String path, String thumbnailPath, int fileType) {
        this.mFilePath = path;
        this.mThumbnailPath = thumbnailPath;
        this.mFileType = fileType;
    }

    /**
     * Source retention means the compiler drops this annotation, so it has no effect at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MediaFileType {

    }
}
