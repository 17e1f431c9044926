/*
 * Mutable holder for display settings: an index range, three text strings, a length limit and a
 * text size.
 */
package app.channel2;

public final class DisplayConfig {
   public int endIndex;
   public String hint = "";
   public String label = "";
   public int maxLength = 64;
   public int startIndex;
   public String summary = "";
   public int textSize = 32;
}
