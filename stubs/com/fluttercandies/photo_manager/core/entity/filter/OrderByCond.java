// Stand-in for a Flutter plugin's Android side, written for this project from its callers.
package com.fluttercandies.photo_manager.core.entity.filter;

/** A sort condition of a media query. Nothing in this stand-in creates one. */
public final class OrderByCond {
    private OrderByCond() {
    }
}
