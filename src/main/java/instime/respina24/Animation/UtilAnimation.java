/*
 * Builds an endlessly repeating spin animation for a view.
 */
package instime.respina24.Animation;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public class UtilAnimation {


    public static RotateAnimation rotateAnimation(){
        // Turns from 0 to 350 degrees about the point 15,15 px from the view's top-left, at a
        // steady speed, each pass taking 700 ms.
        RotateAnimation rotate = new RotateAnimation(0, 350, 15, 15);
        rotate.setInterpolator(new LinearInterpolator());
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setDuration(700);
        return rotate;
    }



}
