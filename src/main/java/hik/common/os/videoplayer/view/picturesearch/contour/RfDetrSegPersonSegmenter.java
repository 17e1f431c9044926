/*
 * Runs an ONNX instance-segmentation model on a bitmap and returns a combined outline path for
 * detected people, plus labelled boxes for people and vehicles. The model file is looked up under
 * the app's external files directory. detectTargets first stretches the bitmap into a normalized
 * 432x432 planar tensor and runs the session. It then sorts the outputs into boxes, class logits
 * and mask logits by array shape, and decodes each candidate into source-bitmap pixel coordinates.
 * A person candidate contributes a mask contour clipped to its box; a vehicle candidate
 * contributes only a box. One lazily created shared instance is kept for the process, and close
 * refuses to release it.
 */
package hik.common.os.videoplayer.view.picturesearch.contour;

import ai.onnxruntime.OnnxTensor;
import ai.onnxruntime.OrtEnvironment;
import ai.onnxruntime.OrtException;
import ai.onnxruntime.OrtSession;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import hik.common.os.videoplayer.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RF-DETR Seg（实例分割，默认 432x432）：输出框 bbox + 实例 mask，轮廓来自实例掩码。
 */
public final class RfDetrSegPersonSegmenter implements AutoCloseable {
  private static final String TAG = "RfDetrSegSegmenter";

  private static final String CLOUD_MODEL_DIR = "CommonResourceUpdate/app_local_model";
  /**
   * Checked in array order; the first existing, non-empty regular file wins.
   */
  private static final String[] MODEL_CANDIDATES = new String[] {
      "rfdetr_seg_preview_unit8.onnx",
      "rfdetr_seg_preview_uint8.onnx",
      "rfdetr-seg-nano.onnx",
      "rf-detr-seg-nano.onnx",
      "rf_detr_seg_nano.onnx",
  };

  private static final int INPUT_SIZE = 432;
  /**
   * Compared against sigmoid probabilities, not raw logits.
   */
  private static final float SCORE_THRESHOLD = 0.3f;
  private static final float MASK_THRESHOLD = 0.5f;
  /**
   * Caps how many query slots decode examines, even if the model returns more.
   */
  private static final int MAX_CANDIDATES = 200;
  private static final int COCO_PERSON_CLASS = 1;
  // COCO 类别索引：3=car, 6=bus, 8=truck
  private static final int[] COCO_VEHICLE_CLASSES = new int[] { 3, 6, 8 };

  /**
   * Standard ImageNet per-channel mean and std, applied to RGB values first scaled to 0..1.
   */
  private static final float[] MEAN = new float[] { 0.485f, 0.456f, 0.406f };
  private static final float[] STD = new float[] { 0.229f, 0.224f, 0.225f };

  private static volatile RfDetrSegPersonSegmenter sSharedInstance;

  /**
   * Synchronized lazy init; only the application context is used, so no Activity is held by the
   * singleton. A failed create leaves the field null, so the next call retries.
   */
  public static synchronized RfDetrSegPersonSegmenter getShared(Context context) throws IOException, OrtException {
    if (sSharedInstance == null) {
      sSharedInstance = create(context.getApplicationContext());
    }
    return sSharedInstance;
  }

  public static boolean isModelAvailable(Context context) {
    return findCloudModel(context) != null;
  }

  /**
   * Throws IOException instead of returning null, so callers can probe first with
   * isModelAvailable.
   */
  public static RfDetrSegPersonSegmenter create(Context context) throws IOException, OrtException {
    File cloudModel = findCloudModel(context);
    if (cloudModel != null && cloudModel.exists()) {
      LogUtils.d(TAG, "create: use cloud model " + cloudModel.getAbsolutePath());
      return new RfDetrSegPersonSegmenter(cloudModel);
    }
    LogUtils.w(TAG, "create: model not found in cloud dir, skip init");
    throw new IOException("RF-DETR Seg model not found in " + CLOUD_MODEL_DIR);
  }

  private final OrtEnvironment environment;
  private final OrtSession session;
  private final String inputName;

  /**
   * The session options are closed once the session exists; the input tensor is fed under the
   * model's first declared input name.
   */
  private RfDetrSegPersonSegmenter(File modelFile) throws IOException, OrtException {
    environment = OrtEnvironment.getEnvironment();
    try (OrtSession.SessionOptions options = new OrtSession.SessionOptions()) {
      session = environment.createSession(modelFile.getAbsolutePath(), options);
    }
    inputName = session.getInputNames().iterator().next();
  }

  /**
   * Synchronized so concurrent callers share the single session one at a time. Both the input
   * tensor and the run result are closed on exit, so the decoded arrays must be fully copied out
   * before returning.
   */
  public synchronized Result detectTargets(Bitmap bitmap) throws OrtException {
    long start = System.currentTimeMillis();
    float[] inputData = makeInput(bitmap);
    try (OnnxTensor inputTensor = OnnxTensor.createTensor(
        environment,
        FloatBuffer.wrap(inputData),
        new long[] { 1, 3, INPUT_SIZE, INPUT_SIZE });
        OrtSession.Result result = session.run(Collections.singletonMap(inputName, inputTensor))) {

      ModelOutputs out = readModelOutputs(result);
      Result detectResult = decode(bitmap, out.boxes, out.scores, out.masks);
      long elapsed = System.currentTimeMillis() - start;
      LogUtils.d(TAG, "detectTargets elapsed=" + elapsed + "ms persons=" + detectResult.personLabels.size()
          + " vehicles=" + detectResult.carLabels.size());
      return detectResult;
    }
  }

  @Override
  public void close() throws OrtException {
    if (this == sSharedInstance) {
      LogUtils.w(TAG, "close: shared singleton must not be closed, ignored", new Throwable());
      return;
    }
    session.close();
  }

  public static final class Result {
    /**
     * Union of all accepted person mask outlines, already in source-bitmap coordinates; empty when
     * no person passes.
     */
    public final Path personContourPath;
    public final List<TargetLabel> personLabels;
    public final List<TargetLabel> carLabels;

    public Result(Path personContourPath, List<TargetLabel> personLabels, List<TargetLabel> carLabels) {
      this.personContourPath = personContourPath;
      this.personLabels = personLabels;
      this.carLabels = carLabels;
    }
  }

  public static final class TargetLabel {
    public final RectF box;
    public final String name;
    public final float score;
    public final int classId;

    public TargetLabel(RectF box, String name, float score, int classId) {
      this.box = box;
      this.name = name;
      this.score = score;
      this.classId = classId;
    }
  }

  /**
   * Arrays are the batch-0 slices: one box, one logit row and one 2D mask per query slot.
   */
  public static final class ModelOutputs {
    final float[][] boxes;
    final float[][] scores;
    final float[][][] masks;

    public ModelOutputs(float[][] boxes, float[][] scores, float[][][] masks) {
      this.boxes = boxes;
      this.scores = scores;
      this.masks = masks;
    }
  }

  private Result decode(Bitmap sourceBitmap, float[][] boxes, float[][] scores, float[][][] masks) {
    Path contourPath = new Path();
    List<TargetLabel> personRects = new ArrayList<>();
    List<TargetLabel> carRects = new ArrayList<>();
    // Uses the shortest of the three outputs so every index is valid in all arrays.
    int count = Math.min(Math.min(boxes.length, scores.length), Math.min(masks.length, MAX_CANDIDATES));
    for (int i = 0; i < count; i++) {
      StringBuilder scoreInfo = new StringBuilder();
      // Debug log of at most the first ten class probabilities per candidate.
      int numClasses = Math.min(scores[i].length, 10);
      for (int c = 0; c < numClasses; c++) {
        scoreInfo.append(String.format("[%d]=%.3f ", c, sigmoid(scores[i][c])));
      }
      LogUtils.d(TAG, "candidate #" + i + " scores: " + scoreInfo.toString());

      float personScore = personScore(scores[i]);
      // 人的检测
      if (personScore >= SCORE_THRESHOLD) {
        RectF modelRect = decodeBoxCxcywh(boxes[i], sourceBitmap.getWidth(), sourceBitmap.getHeight());
        if (isLikelyPersonBox(modelRect, sourceBitmap.getWidth(), sourceBitmap.getHeight())) {
          Path maskPath = traceMaskPath(masks[i], sourceBitmap.getWidth(), sourceBitmap.getHeight());
          // Trims mask fragments lying outside the slightly enlarged detection box.
          clipPath(maskPath, modelRect);
          RectF pathBounds = new RectF();
          maskPath.computeBounds(pathBounds, true);
          // An empty mask outline is skipped, but the person label is still added below.
          if (pathBounds.width() > 0 && pathBounds.height() > 0) {
            contourPath.addPath(maskPath);
          }
          personRects.add(new TargetLabel(new RectF(modelRect), "person", personScore, COCO_PERSON_CLASS));
          LogUtils.d(TAG, "[person] #" + personRects.size()
              + " score=" + String.format("%.3f", personScore)
              + " rect=[x=" + (int) modelRect.left + ",y=" + (int) modelRect.top
              + ",w=" + (int) modelRect.width() + ",h=" + (int) modelRect.height() + "]");
        }
      }

      // 车辆检测
      ClassScore carClassScore = vehicleScore(scores[i]);
      if (carClassScore.score >= SCORE_THRESHOLD) {
        RectF carRect = decodeBoxCxcywh(boxes[i], sourceBitmap.getWidth(), sourceBitmap.getHeight());
        if (isLikelyVehicleBox(carRect, sourceBitmap.getWidth(), sourceBitmap.getHeight())) {
          String vehicleName = vehicleName(carClassScore.classId);
          carRects.add(new TargetLabel(new RectF(carRect), vehicleName, carClassScore.score, carClassScore.classId));
          LogUtils.d(TAG, "[" + vehicleName + "] #" + carRects.size()
              + " score=" + String.format("%.3f", carClassScore.score)
              + " rect=[x=" + (int) carRect.left + ",y=" + (int) carRect.top
              + ",w=" + (int) carRect.width() + ",h=" + (int) carRect.height() + "]");
        }
      }
    }
    LogUtils.d(TAG, "detection summary: persons=" + personRects.size() + " vehicles=" + carRects.size());
    for (int i = 0; i < personRects.size(); i++) {
      TargetLabel l = personRects.get(i);
      LogUtils.d(TAG, "person box#" + (i + 1) + " score=" + String.format("%.3f", l.score)
          + " rect=[x=" + (int) l.box.left + ",y=" + (int) l.box.top
          + ",w=" + (int) l.box.width() + ",h=" + (int) l.box.height() + "]");
    }
    for (int i = 0; i < carRects.size(); i++) {
      TargetLabel l = carRects.get(i);
      LogUtils.d(TAG, l.name + " box#" + (i + 1) + " score=" + String.format("%.3f", l.score)
          + " rect=[x=" + (int) l.box.left + ",y=" + (int) l.box.top
          + ",w=" + (int) l.box.width() + ",h=" + (int) l.box.height() + "]");
    }
    return new Result(contourPath, personRects, carRects);
  }

  private RectF decodeBoxCxcywh(float[] box, int sourceWidth, int sourceHeight) {
    float cx = box[0];
    float cy = box[1];
    float w = box[2];
    float h = box[3];
    // Boxes with every component within 2.0 are treated as fractions of the image; others as
    // pixels in the 432 input space. Example: cx=0.5, cy=0.5, w=0.2, h=0.4 on 1920x1080 gives left
    // 768, top 324, right 1152, bottom 756.
    boolean normalized = Math.max(Math.max(Math.abs(cx), Math.abs(cy)), Math.max(Math.abs(w), Math.abs(h))) <= 2.0f;
    float clippedCx;
    float clippedCy;
    float clippedW;
    float clippedH;
    if (normalized) {
      clippedCx = cx * sourceWidth;
      clippedCy = cy * sourceHeight;
      clippedW = w * sourceWidth;
      clippedH = h * sourceHeight;
    } else {
      // Undoes the non-uniform stretch done in makeInput, per axis.
      float scaleX = sourceWidth / (float) INPUT_SIZE;
      float scaleY = sourceHeight / (float) INPUT_SIZE;
      clippedCx = cx * scaleX;
      clippedCy = cy * scaleY;
      clippedW = w * scaleX;
      clippedH = h * scaleY;
    }
    float left = clippedCx - clippedW * 0.5f;
    float top = clippedCy - clippedH * 0.5f;
    float right = clippedCx + clippedW * 0.5f;
    float bottom = clippedCy + clippedH * 0.5f;
    float maxX = sourceWidth - 1f;
    float maxY = sourceHeight - 1f;
    // min/max reorders corners if width or height is negative; edges are clamped to the last pixel
    // index.
    return new RectF(
        clamp(Math.min(left, right), 0f, maxX),
        clamp(Math.min(top, bottom), 0f, maxY),
        clamp(Math.max(left, right), 0f, maxX),
        clamp(Math.max(top, bottom), 0f, maxY));
  }

  /**
   * Stretches to 432x432 without keeping aspect ratio, then writes all R values, then all G, then
   * all B (NCHW). Example: channel value 128 gives (0.502 - 0.485) / 0.229 ≈ 0.074 for red.
   */
  private float[] makeInput(Bitmap bitmap) {
    Bitmap resized = Bitmap.createBitmap(INPUT_SIZE, INPUT_SIZE, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(resized);
    Matrix matrix = new Matrix();
    matrix.setScale(INPUT_SIZE / (float) bitmap.getWidth(), INPUT_SIZE / (float) bitmap.getHeight());
    canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));

    int[] pixels = new int[INPUT_SIZE * INPUT_SIZE];
    resized.getPixels(pixels, 0, INPUT_SIZE, 0, 0, INPUT_SIZE, INPUT_SIZE);
    // Safe to recycle here because the pixels were already copied into the int array.
    resized.recycle();

    float[] input = new float[1 * 3 * INPUT_SIZE * INPUT_SIZE];
    int area = INPUT_SIZE * INPUT_SIZE;
    for (int i = 0; i < pixels.length; i++) {
      int pixel = pixels[i];
      float r = ((pixel >> 16) & 0xff) / 255f;
      float g = ((pixel >> 8) & 0xff) / 255f;
      float b = (pixel & 0xff) / 255f;
      input[i] = (r - MEAN[0]) / STD[0];
      input[area + i] = (g - MEAN[1]) / STD[1];
      input[2 * area + i] = (b - MEAN[2]) / STD[2];
    }
    return input;
  }

  /**
   * Outputs are matched by shape, not by name: rank 3 ending in 4 is boxes, other rank 3 with at
   * least 2 columns is class logits, rank 4 is masks. If two outputs match the same category, the
   * later one wins; a missing category raises OrtException.
   */
  private ModelOutputs readModelOutputs(OrtSession.Result result) throws OrtException {
    float[][] boxes = null;
    float[][] scores = null;
    float[][][] masks = null;
    for (int i = 0; i < result.size(); i++) {
      Object value = result.get(i).getValue();
      int[] shape = arrayShape(value);
      if (shape.length == 3 && shape[2] == 4) {
        boxes = ((float[][][]) value)[0];
      } else if (shape.length == 3 && shape[2] >= 2) {
        scores = ((float[][][]) value)[0];
      } else if (shape.length == 4) {
        masks = ((float[][][][]) value)[0];
      }
    }
    if (boxes == null || scores == null || masks == null) {
      throw new OrtException("Unsupported RF-DETR Seg output layout");
    }
    return new ModelOutputs(boxes, scores, masks);
  }

  /**
   * Mask logits become probabilities in a row-major array, are contoured at 0.5, simplified into a
   * Path, then scaled from mask grid to source size. A 108-wide mask on a 1920-wide image scales x
   * by about 17.78.
   */
  private Path traceMaskPath(float[][] mask, int sourceWidth, int sourceHeight) {
    int maskHeight = mask.length;
    int maskWidth = maskHeight == 0 ? 0 : mask[0].length;
    // An empty mask yields an empty path, which decode then skips.
    if (maskWidth == 0) {
      return new Path();
    }
    float[] probabilities = new float[maskWidth * maskHeight];
    for (int y = 0; y < maskHeight; y++) {
      for (int x = 0; x < maskWidth; x++) {
        probabilities[y * maskWidth + x] = sigmoid(mask[y][x]);
      }
    }

    Path path = ApproxPolyDpChaikin.fromSegments(MarchingSquares.trace(
        probabilities, maskWidth, maskHeight, MASK_THRESHOLD));
    android.graphics.Matrix matrix = new android.graphics.Matrix();
    matrix.setScale(sourceWidth / (float) maskWidth, sourceHeight / (float) maskHeight);
    path.transform(matrix);
    return path;
  }

  private float personScore(float[] clsScores) {
    // Returns 0 when the logit row is too short to hold the person index, so the candidate never
    // passes the threshold.
    if (clsScores.length <= COCO_PERSON_CLASS) {
      return 0f;
    }
    return sigmoid(clsScores[COCO_PERSON_CLASS]);
  }

  public static final class ClassScore {
    final int classId;
    final float score;
    public ClassScore(int classId, float score) { this.classId = classId; this.score = score; }
  }

  /**
   * Picks the highest-probability class among car, bus and truck. If none of those indices exist,
   * it returns class -1 with score 0, which fails the threshold.
   */
  private static ClassScore vehicleScore(float[] clsScores) {
    int bestClass = -1;
    float bestScore = 0f;
    for (int classId : COCO_VEHICLE_CLASSES) {
      if (clsScores.length > classId) {
        float score = sigmoid(clsScores[classId]);
        if (score > bestScore) {
          bestClass = classId;
          bestScore = score;
        }
      }
    }
    return new ClassScore(bestClass, bestScore);
  }

  private static String vehicleName(int classId) {
    switch (classId) {
      case 3: return "car";
      case 6: return "bus";
      case 8: return "truck";
      default: return "vehicle";
    }
  }

  /**
   * Rejects tiny or oddly shaped boxes. On 1920x1080 the area floor is about 249 px², so a 10x25
   * box (aspect 2.5) passes. Height/width must lie in 0.45..7.5; the max(1, ...) guards keep zero
   * sizes from dividing by zero.
   */
  private boolean isLikelyPersonBox(RectF rect, int sourceWidth, int sourceHeight) {
    float area = rect.width() * rect.height();
    float ratio = area / Math.max(1f, sourceWidth * sourceHeight);
    float aspect = rect.height() / Math.max(1f, rect.width());
    return ratio >= 0.00012f && rect.width() >= 6f && rect.height() >= 12f && aspect >= 0.45f && aspect <= 7.5f;
  }

  /**
   * Like the person filter, but aspect is width/height in 0.2..8 with minimums of 10 px wide and 8
   * px tall.
   */
  private boolean isLikelyVehicleBox(RectF rect, int sourceWidth, int sourceHeight) {
    float area = rect.width() * rect.height();
    float ratio = area / Math.max(1f, sourceWidth * sourceHeight);
    float aspect = rect.width() / Math.max(1f, rect.height());
    return ratio >= 0.00012f && rect.width() >= 10f && rect.height() >= 8f && aspect >= 0.2f && aspect <= 8.0f;
  }

  private static void clipPath(Path path, RectF boundsRect) {
    RectF expanded = new RectF(boundsRect);
    // A negative inset grows the box by the larger of 3 px or 4% per axis; a 200x400 box grows by
    // 8 px left/right and 16 px top/bottom.
    expanded.inset(-Math.max(3f, boundsRect.width() * 0.04f), -Math.max(3f, boundsRect.height() * 0.04f));
    Path clipPath = new Path();
    clipPath.addRect(expanded, Path.Direction.CW);
    // Modifies the caller's path in place.
    path.op(clipPath, Path.Op.INTERSECT);
  }

  private static float sigmoid(float value) {
    // Computed in double and narrowed to float.
    return (float) (1.0 / (1.0 + Math.exp(-value)));
  }

  private static float clamp(float value, float min, float max) {
    return Math.max(min, Math.min(max, value));
  }

  private static File findCloudModel(Context context) {
    // Null when external storage is unavailable, which makes the model count as missing.
    File root = context.getExternalFilesDir(null);
    if (root == null) {
      return null;
    }
    File modelDir = new File(root, CLOUD_MODEL_DIR);
    if (!modelDir.exists() || !modelDir.isDirectory()) {
      return null;
    }
    for (String fileName : MODEL_CANDIDATES) {
      File model = new File(modelDir, fileName);
      if (model.exists() && model.isFile() && model.length() > 0) {
        return model;
      }
    }
    return null;
  }

  /**
   * Reads the shape by following element 0 at each level, so it assumes rectangular arrays.
   * float[1][300][4] gives {1, 300, 4}; a zero-length level records 0 and stops.
   */
  private static int[] arrayShape(Object value) {
    List<Integer> dims = new ArrayList<>();
    Object cursor = value;
    while (cursor != null && cursor.getClass().isArray()) {
      int length = Array.getLength(cursor);
      dims.add(length);
      cursor = length == 0 ? null : Array.get(cursor, 0);
    }
    int[] result = new int[dims.size()];
    for (int i = 0; i < dims.size(); i++) {
      result[i] = dims.get(i);
    }
    return result;
  }
}
