/*
 * A bean describing one document entry: a title, a URL, a video flag and a FloatType value, with
 * @Keep stopping code shrinking from removing or renaming the class.
 */
package hik.business.os.convergence.feature.functiondocs.pojo;

import androidx.annotation.Keep;

import unnamed.CommonUtils2;

@Keep
public class FuncDocsItem {
    private boolean isVideo;
    private String docTitle;
    private String docUrl;
    private FloatType floatType;


    public String getDocTitle() {
        return this.docTitle;
    }

    public String getDocUrl() {
        return this.docUrl;
    }

    public FloatType getFloatType() {
        return this.floatType;
    }

    /**
     * The getter and setter are named getIsVideo and setIsVideo, so JavaBeans-style introspection
     * sees a property called isVideo rather than video.
     */
    public boolean getIsVideo() {
        return this.isVideo;
    }

    public void setDocTitle(String docTitle) {
        this.docTitle = docTitle;
    }

    public void setDocUrl(String docUrl) {
        this.docUrl = docUrl;
    }

    public void setFloatType(FloatType floatType) {
        this.floatType = floatType;
    }

    public void setIsVideo(boolean isVideo) {
        this.isVideo = isVideo;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("FuncDocsItem{docTitle='");
        builder.append(this.docTitle);
        builder.append('\'');
        builder.append(", docUrl='");
        builder.append(this.docUrl);
        builder.append('\'');
        builder.append(", isVideo=");
        // The text covers the title, the URL and the video flag; a helper appends the flag and the
        // closing brace and returns the finished string.
        return CommonUtils2.appendBoolChar(builder, this.isVideo, '}');
    }
}
