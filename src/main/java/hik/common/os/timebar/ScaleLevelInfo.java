/*
 * Builds the tick layout for one zoom level of a day-long time ruler: create maps a level to a
 * main-tick duration, a sub-tick count and a pixel-width band, and the getters expose these
 * immutable values. Widths are scaled from a static unit width shared by every instance, so
 * setScaleUnitWidth must run before create or all widths come out zero.
 */
package hik.common.os.timebar;

class ScaleLevelInfo {
    private final int mMainScaleCount;
    private final int mMaxMainScaleWidth;
    private final int mMinMainScaleWidth;
    private final int mMsPerMainScale;
    private final int mScaleLevel;
    private final int mSubScaleCount;

    /**
     * Multiplied by the level in create; e.g. level 12 gives 288 main ticks of 5 minutes, 1440
     * minutes in all, and level 120 gives 2880 ticks of 30 seconds, again one day.
     */
    private static int sScaleCountPerDay = 24;
    /**
     * Zero until setScaleUnitWidth is called; create reads it at call time, so instances built
     * earlier keep their old widths.
     */
    private static int sScaleUnitWidth = 0;

    public ScaleLevelInfo(int scaleLevel, int msPerMainScale, int mainScaleCount, int subScaleCount, int minMainScaleWidth, int maxMainScaleWidth) {

        this.mScaleLevel = scaleLevel;
        this.mMsPerMainScale = msPerMainScale;
        this.mMainScaleCount = mainScaleCount;
        this.mSubScaleCount = subScaleCount;
        this.mMinMainScaleWidth = minMainScaleWidth;
        this.mMaxMainScaleWidth = maxMainScaleWidth;
    }

    /**
     * Any level not listed, including 1, takes the default branch of one-hour main ticks split
     * into 4 sub-ticks.
     */
    public static ScaleLevelInfo create(int scaleLevel) {

        int msPerMainScale, mainScaleCount, subScaleCount, minWidth, maxWidth;

        switch (scaleLevel) {
            default:
                minWidth = sScaleUnitWidth;
                maxWidth = sScaleUnitWidth * 2;
                msPerMainScale = 60 * 60 * 1000;
                subScaleCount = 4;
                break;

            case 2:
                minWidth = sScaleUnitWidth;
                maxWidth = sScaleUnitWidth * 2;
                msPerMainScale = 30 * 60 * 1000;
                subScaleCount = 2;
                break;

            case 4:
                minWidth = sScaleUnitWidth;
                maxWidth = sScaleUnitWidth * 3;
                msPerMainScale = 15 * 60 * 1000;
                subScaleCount = 3;
                break;

            case 12:
                minWidth = sScaleUnitWidth;
                maxWidth = sScaleUnitWidth * 3;
                msPerMainScale = 5 * 60 * 1000;
                subScaleCount = 5;
                break;

            case 60:
                // Integer arithmetic multiplies before dividing, so a unit width of 100 gives a 60
                // to 80 pixel band.
                minWidth = sScaleUnitWidth * 3 / 5;
                maxWidth = sScaleUnitWidth * 4 / 5;
                msPerMainScale = 1 * 60 * 1000;
                subScaleCount = 1;
                break;

            case 120:
                minWidth = sScaleUnitWidth;
                maxWidth = sScaleUnitWidth;
                msPerMainScale = 30 * 1000;
                subScaleCount = 3;
                break;
        }
        mainScaleCount = sScaleCountPerDay * scaleLevel;
        return new ScaleLevelInfo(scaleLevel, msPerMainScale, mainScaleCount,
                subScaleCount, minWidth, maxWidth);
    }

    public static void setScaleUnitWidth(int width){
        sScaleUnitWidth = width;
    }

    public int getMainScaleCount() {
        return mMainScaleCount;
    }

    public int getMaxMainScaleWidth() {
        return mMaxMainScaleWidth;
    }

    public int getMinMainScaleWidth() {
        return mMinMainScaleWidth;
    }

    public int getMsPerMainScale() {
        return mMsPerMainScale;
    }

    /**
     * Integer division happens before widening to long: level 4 gives 900000 / 3 = 300000 ms; a
     * subScaleCount of 0 given to the constructor would throw ArithmeticException here.
     */
    public long getMsPerSubScale() {
        return (mMsPerMainScale / mSubScaleCount);
    }

    public int getScaleLevel() {
        return mScaleLevel;
    }

    public int getSubScaleCount() {
        return mSubScaleCount;
    }
}
