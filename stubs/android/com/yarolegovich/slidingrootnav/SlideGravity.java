/*
 * Stand-in for the library com.yarolegovich.slidingrootnav: the side the menu lies on.
 */
package com.yarolegovich.slidingrootnav;

public enum SlideGravity {
    LEFT, RIGHT
}
