/*
 * Shows a fragment in the R.id.frame_Layout container, committing with commitAllowingStateLoss so
 * that a call made after the activity saved its state still runs, though the change may be lost on
 * restore. The variants differ in replace versus add, in whether a back-stack entry is made, and
 * in whether slide animations play.
 */
package instime.respina24.Tools.Util;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import instime.respina24.R;

public class UtilFragment {


    public static void addNewFragment(FragmentManager manager, Fragment fragment, FragmentManager.OnBackStackChangedListener onBackStackChangedListener){
        manager.beginTransaction()
                .setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left)
                .replace(R.id.frame_Layout, fragment)
                .addToBackStack("kfi")
                .commitAllowingStateLoss();
    }
    public static void addNewFragmentWithTag(FragmentManager manager, Fragment fragment,String tag){
        manager.beginTransaction()
                .replace(R.id.frame_Layout, fragment)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }

    /**
     * No back-stack entry is added, so Back cannot return to the fragment this replaces.
     */
    public static void changeFragment(FragmentManager manager,Fragment fragment){
        manager.beginTransaction()
                .setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left)
                .replace(R.id.frame_Layout, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Uses add rather than replace, so the earlier fragment stays in the container beneath the new
     * one until Back pops this entry.
     */
    public static void addNewFragment(FragmentManager manager, Fragment fragment){
        manager.beginTransaction()
                .setCustomAnimations(R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_in_left, R.anim.slide_out_left)
                .add(R.id.frame_Layout, fragment)
                .addToBackStack("kfi")
                .commitAllowingStateLoss();
    }
}
