/*
 * Loading and message panel that inflates a layout with a Lottie animation, a title and a button
 * into itself, then shows or hides those parts. showMessageBar shows the title and animation with
 * the button hidden. setCallbackButtonNewSearch, setTitleButton(String) and showButton bring the
 * button back. Because view is this widget, hideMessageBar and showMessageBar hide and show the
 * whole panel.
 */
package instime.respina24.Tools.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.airbnb.lottie.LottieAnimationView;

import instime.respina24.R;

public class MessageBarNew extends RelativeLayout {

    private TextView tvTitle;
    private View view;
    private LottieAnimationView animation_view;
    private AppCompatButton btnLoading;


    public MessageBarNew(Context context) {
        super(context);
        ini(context);

    }

    public MessageBarNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        ini(context);
    }

    private void ini(Context context) {
        // Attaching to this makes inflate return this, so view and the widget are one object.
        view = LayoutInflater.from(context).inflate(R.layout.layout_loading, this);
       animation_view = this.findViewById(R.id.animation_view);
        tvTitle = this.findViewById(R.id.tvTitle);
        btnLoading = this.findViewById(R.id.btnLoading);
    }

    public void setMainBackground(int color) {
      // color is a color resource id, resolved through the resources before it is applied.
      setBackgroundColor(getResources().getColor(color));
    }

    /**
     * Unlike the String overload, this only sets the text and leaves the button's visibility as it
     * is.
     */
    public void setTitleButton(int title ) {
        btnLoading.setText(title);
    }

    public void setTitleButton(String title ) {
        btnLoading.setVisibility(VISIBLE);
        btnLoading.setText(title);
    }

    public void showMessageBar(int titleId) {
        this.view.setVisibility(VISIBLE);
        tvTitle.setText(titleId);
        // Selecting the TextView is what lets a marquee-ellipsized title scroll.
        tvTitle.setSelected(true);
        animation_view.setVisibility(VISIBLE);
        // INVISIBLE hides the button but keeps its space in the layout, unlike the GONE used for
        // the animation.
        btnLoading.setVisibility(INVISIBLE);


    }

    public void showMessageBar(String title) {
        this.view.setVisibility(VISIBLE);
        tvTitle.setText(title);
        tvTitle.setSelected(true);
        animation_view.setVisibility(VISIBLE);
        btnLoading.setVisibility(INVISIBLE);

    }

    public void setMessage(String tittle) {
        tvTitle.setText(tittle);

    }

    public void setCallbackButtonNewSearch(OnClickListener listener) {
        btnLoading.setVisibility(VISIBLE);
        btnLoading.setOnClickListener(listener);
    }

    public void hideLoadingImage() {
        animation_view.setVisibility(GONE);

    }

    public void showLoadingImage() {
        animation_view.setVisibility(VISIBLE);

    }

    public void showButton() {
        btnLoading.setVisibility(VISIBLE);

    }

    public void setVibrator() {
        // Plays the shake animation once on the button.
        Animation animation1 = AnimationUtils.loadAnimation(getContext(), R.anim.shake);
        btnLoading.startAnimation(animation1);
    }

    public void hideMessageBar() {

        this.view.setVisibility(GONE);

    }

}
