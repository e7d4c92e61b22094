/*
 * Walks a view tree depth first and sets one typeface on every TextView it reaches, which also
 * covers Button and EditText since both extend TextView. Each font file is loaded from the assets
 * once and then served from a static cache keyed by file name. The tab helpers run the same walk
 * over a TabLayout, so each tab's title text picks up the font.
 */
package instime.respina24.Tools.Util;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import java.util.HashMap;

/**
 * Sets an asset font (assets/fonts/&lt;name&gt;) on every TextView, Button and EditText of a view tree.
 */
public class UtilFonts {

    /**
     * Shared by every caller for the life of the process; only getTypeface reads or writes it.
     */
    private static final HashMap<String, Typeface> typefaces = new HashMap<>();

    public static void overrideFonts(Context context, View view, String font) {
        // A group is never a TextView, so only leaf views reach the typeface branch.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                overrideFonts(context, group.getChildAt(i), font);
        } else if (view instanceof TextView) {
            ((TextView) view).setTypeface(getTypeface(context, font));
        }
    }

    /**
     * Synchronized so two threads that ask for an uncached font at once cannot both write the
     * HashMap.
     */
    private static synchronized Typeface getTypeface(Context context, String font) {
        Typeface typeface = typefaces.get(font);
        if (typeface == null) {
            // The name is relative to the assets' fonts folder, so "iran_sans_normal.ttf" reads
            // assets/fonts/iran_sans_normal.ttf.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + font);
            typefaces.put(font, typeface);
        }
        return typeface;
    }

    // The tab titles of each search screen's tab bar.

    public static void applyFontTabServicesFlight(Context context, TabLayout tabLayout) {
        // All five tab helpers pass the same file, so they share one cached Typeface.
        overrideFonts(context, tabLayout, "iran_sans_normal.ttf");
    }

    public static void applyFontTabServicesHotel(Context context, TabLayout tabLayout) {
        overrideFonts(context, tabLayout, "iran_sans_normal.ttf");
    }

    public static void applyFontTabServicesTrain(Context context, TabLayout tabLayout) {
        overrideFonts(context, tabLayout, "iran_sans_normal.ttf");
    }

    public static void applyFontTabServicesTourOnline(Context context, TabLayout tabLayout) {
        overrideFonts(context, tabLayout, "iran_sans_normal.ttf");
    }

    public static void applyFontTabServicesCharge(Context context, TabLayout tabLayout) {
        overrideFonts(context, tabLayout, "iran_sans_normal.ttf");
    }
}
