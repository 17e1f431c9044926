/*
 * Declares two callbacks: one for an option press and one for a switch press.
 */
package app.zone.callback;

public interface PressHandler {
   void handleOptionPress();

   void handleSwitchPress();
}
