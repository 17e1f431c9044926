/*
 * Declares no methods; PopupDrawerDragCallback holds layout.q as this type and casts it before any
 * call.
 */
package app.popup;

public interface PopupStatusListener {}
