/*
 * Stand-in for the library me.toptas.fancyshowcase: called with the custom view once it is inflated.
 */
package me.toptas.fancyshowcase.listener;

import android.view.View;

public interface OnViewInflateListener {
    void onViewInflated(View view);
}
