package ezpm.aichat2;

/**
 * A message part identified only by its type string.
 */
public interface ChatPart {
    String getType();
}
