package hik.common.os.timebar;

import android.view.ScaleGestureDetector;

import java.util.ArrayList;
import java.util.List;

/**
 * Zoom state of the scale. The levels are those of ScaleLevelInfo (main scales per hour) from 1
 * up to the maximum level. A pinch changes the main scale width; leaving the current level's
 * [min, max] width moves one level finer or coarser, keeping the milliseconds per pixel.
 */
class ScaleHandler {

    private static final int[] LEVELS = {1, 2, 4, 12, 60, 120};

    private final List<ScaleLevelInfo> mLevels = new ArrayList<>();
    private int mCurIndex;
    private float mMainScaleWidth;

    /**
     * @param baseWidth     the unit width of the levels, the main scale width of the coarsest
     *                      level at its minimum
     * @param scaleLevel    the level to start at
     * @param maxScaleLevel the finest level a pinch may reach
     */
    public ScaleHandler(int baseWidth, int scaleLevel, int maxScaleLevel) {
        ScaleLevelInfo.setScaleUnitWidth(baseWidth);
        for (int level : LEVELS) {
            if (level <= maxScaleLevel || mLevels.isEmpty()) {
                mLevels.add(ScaleLevelInfo.create(level));
            }
        }
        mCurIndex = indexOf(scaleLevel);
        mMainScaleWidth = initialMainScaleWidth(getCurrentLevel(), baseWidth);
        calculateScaleLevel();
    }

    /**
     * The main scale width to start with: the level's minimum.
     */
    protected float initialMainScaleWidth(ScaleLevelInfo level, int baseWidth) {
        return level.getMinMainScaleWidth();
    }

    /**
     * The index of the given level, or of the finest level not above it.
     */
    private int indexOf(int scaleLevel) {
        int index = 0;
        for (int i = 0; i < mLevels.size(); i++) {
            if (mLevels.get(i).getScaleLevel() <= scaleLevel) {
                index = i;
            }
        }
        return index;
    }

    private ScaleLevelInfo getCurrentLevel() {
        return mLevels.get(mCurIndex);
    }

    /**
     * Moves one level when the main scale width has left the current level's bounds; at the
     * finest or coarsest level the width is held at the bound instead.
     */
    private void calculateScaleLevel() {
        ScaleLevelInfo current = getCurrentLevel();
        if (mMainScaleWidth >= current.getMaxMainScaleWidth()) {
            if (mCurIndex + 1 >= mLevels.size()) {
                mMainScaleWidth = current.getMaxMainScaleWidth();
                return;
            }
            ScaleLevelInfo finer = mLevels.get(mCurIndex + 1);
            mMainScaleWidth = mMainScaleWidth * finer.getMsPerMainScale() / current.getMsPerMainScale();
            mCurIndex++;
            current = finer;
        }
        if (mMainScaleWidth < current.getMinMainScaleWidth()) {
            if (mCurIndex == 0) {
                mMainScaleWidth = current.getMinMainScaleWidth();
                return;
            }
            ScaleLevelInfo coarser = mLevels.get(mCurIndex - 1);
            mMainScaleWidth = mMainScaleWidth * coarser.getMsPerMainScale() / current.getMsPerMainScale();
            mCurIndex--;
        }
    }

    public void handleScale(ScaleGestureDetector detector) {
        mMainScaleWidth = mMainScaleWidth * detector.getScaleFactor();
        calculateScaleLevel();
    }

    public DrawScaleLevel getCurScaleLevel() {
        return new DrawScaleLevel(getCurrentLevel().getScaleLevel(), mMainScaleWidth);
    }

    /**
     * A level the handler does not hold is ignored.
     */
    public void setCurScaleLevel(DrawScaleLevel level) {
        for (int i = 0; i < mLevels.size(); i++) {
            if (mLevels.get(i).getScaleLevel() == level.scaleLevel) {
                mCurIndex = i;
                mMainScaleWidth = level.scaleWidth;
                calculateScaleLevel();
                return;
            }
        }
    }

    public float getMillisInPerPixel() {
        return getCurrentLevel().getMsPerMainScale() / mMainScaleWidth;
    }

    public long getMsPerSubScale() {
        return getCurrentLevel().getMsPerSubScale();
    }

    public int getSubScaleCount() {
        return getCurrentLevel().getSubScaleCount();
    }

    public float getSubScaleWidth() {
        return mMainScaleWidth / getCurrentLevel().getSubScaleCount();
    }

    /**
     * The number of sub scales in one day.
     */
    public int getTotalScaleCount() {
        return getCurrentLevel().getMainScaleCount() * getCurrentLevel().getSubScaleCount();
    }
}
