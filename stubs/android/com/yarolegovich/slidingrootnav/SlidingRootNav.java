/*
 * Stand-in for the library com.yarolegovich.slidingrootnav: a menu behind the activity's content; opening
 * it slides the content aside. The object SlidingRootNavBuilder.inject() returns is also the View that
 * holds the menu and the content.
 */
package com.yarolegovich.slidingrootnav;

public interface SlidingRootNav {

    boolean isMenuClosed();

    boolean isMenuOpened();

    void openMenu();

    void closeMenu();

    void closeMenu(boolean animated);

    /** A locked menu stays as it is: it neither opens nor closes. */
    void setMenuLocked(boolean locked);
}
