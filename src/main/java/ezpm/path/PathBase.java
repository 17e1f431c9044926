package ezpm.path;

/**
 * Abstract class with no members, so subclasses inherit no state or behavior.
 */
abstract public class PathBase {
}
