package ezpm.matrix;

import java.util.Arrays;

import app.event.GlLog;

public abstract class FloatArrayHolder {
   public final float[] matrixValues;

   public FloatArrayHolder() {
      // Every instance starts from its own copy of GlLog.IDENTITY_MATRIX_VALUES.
      this.matrixValues = Arrays.copyOf(GlLog.IDENTITY_MATRIX_VALUES, GlLog.IDENTITY_MATRIX_VALUES.length);
   }
}
