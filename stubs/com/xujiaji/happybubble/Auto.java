// A small replacement for the HappyBubble library (com.xujiaji.happybubble), written for this
// project from its callers: which sides a BubbleDialog may flip to when its side lacks room.
package com.xujiaji.happybubble;

public enum Auto {
    UP_AND_DOWN
}
