package ezpm.dimension;

/**
 * One side of an image size: either a number of pixels (app.size.PxDimension) or undefined
 * (app.size.UndefinedDimension).
 */
public abstract class Dimension {
}
