/*
 * Stand-in for the library me.toptas.fancyshowcase: the shape of the clear hole around the focused view.
 */
package me.toptas.fancyshowcase;

public enum FocusShape {
    CIRCLE, ROUNDED_RECTANGLE
}
