package ezpm.matrix;

import dynamite.DialogTaskState;

import app.event.GlLog;

public abstract class FloatArrayHolder {
   public final float[] matrixValues;

   public FloatArrayHolder() {
      // Every instance starts from GlLog.IDENTITY_MATRIX_VALUES, passed through
      // DialogTaskState.copyOf.
      this.matrixValues = DialogTaskState.copyOf(GlLog.IDENTITY_MATRIX_VALUES);
   }
}
