/*
 * Static helpers that animate views. Each slide, fall and scale helper loads an animation resource
 * from the given context, replaces its duration with the caller's value and starts it on the view
 * at once, so a call takes over any animation already running on that view. rotateAnimation
 * instead builds and returns an unstarted spinning animation that the caller attaches itself.
 */
package instime.respina24.Tools.Util.Animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import instime.respina24.R;

public class UtilAnimation {

    public static RotateAnimation rotateAnimation() {
        // Turns from 0 to 350 degrees about the point (15, 15), given in absolute pixels from the
        // view's top-left corner.
        RotateAnimation rotate = new RotateAnimation(0, 350, 15, 15);
        LinearInterpolator lin = new LinearInterpolator();
        // A linear interpolator with infinite repeats gives an even, endless spin, with each 700
        // ms pass restarting at 0 degrees.
        rotate.setInterpolator(lin);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(700);
        return rotate;
    }

    public static void SlideFromLeft(View view, Context context, long duration) {

        // Loads the platform's built-in slide-in-left resource rather than one of the app's own;
        // the duration below overrides whatever the resource sets.
        Animation aniSlide = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
        aniSlide.setDuration(duration);
        view.startAnimation(aniSlide);
    }

    public static void SlideToRight(View view, Context context, long duration) {

        Animation aniSlide = AnimationUtils.loadAnimation(context, R.anim.slide_to_right);
        aniSlide.setDuration(duration);
        view.startAnimation(aniSlide);
    }

    public static void SlideFromRight(View view, Context context, long duration) {

        Animation aniSlide = AnimationUtils.loadAnimation(context, R.anim.slide_from_right);
        aniSlide.setDuration(duration);
        view.startAnimation(aniSlide);
    }

    public static void SlideFromTop(View view, Context context, long duration) {

        Animation aniSlide = AnimationUtils.loadAnimation(context, R.anim.slide_in_up);
        aniSlide.setDuration(duration);
        view.startAnimation(aniSlide);
    }

    public static void SlideFromBottom(View view, Context context, long duration) {

        Animation aniSlide = AnimationUtils.loadAnimation(context, R.anim.slide_from_bottom);
        aniSlide.setDuration(duration);
        view.startAnimation(aniSlide);
    }

    public static void FallDown2(View view, Context context, long duration) {

        Animation aniSlide = AnimationUtils.loadAnimation(context, R.anim.slide_down_and_scale);
        aniSlide.setDuration(duration);
        view.startAnimation(aniSlide);
    }


    public static void FallDown3(View view, Context context, long duration) {

        Animation aniSlide = AnimationUtils.loadAnimation(context, R.anim.scale_up);
        aniSlide.setDuration(duration);
        view.startAnimation(aniSlide);
    }

    public static void FallDown(View view, Context context, long duration) {

        Animation aniSlide = AnimationUtils.loadAnimation(context, R.anim.fall_down);
        // Set after loading, so the bounce replaces any interpolator the resource defines.
        aniSlide.setInterpolator(new BounceInterpolator());
        aniSlide.setDuration(duration);

        view.startAnimation(aniSlide);
    }

    public static void Scrollable(View view, Context context, long durationScroll) {

        Animation aniSlide = AnimationUtils.loadAnimation(context, R.anim.scrollable);
        aniSlide.setRepeatMode(Animation.RESTART);
        // A repeat count of 1 plays the animation twice, each pass restarting from the beginning;
        // with durationScroll 500 it runs about 1000 ms in all.
        aniSlide.setRepeatCount(1);
        aniSlide.setDuration(durationScroll);
        view.startAnimation(aniSlide);
    }
}
