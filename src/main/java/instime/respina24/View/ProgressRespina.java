/*
 * Compound view showing a loading indicator with a caption. Both constructors inflate the layout
 * and hide the indicator. startShow sets the caption and starts the indicator, and endShow removes
 * the caption and hides the indicator again.
 */
package instime.respina24.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import instime.respina24.R;

public class ProgressRespina extends LinearLayout {

    private TextView txtTitleProgress;
    private AVLoadingIndicatorView avLoadingIndicatorView;


    public ProgressRespina(Context context) {
        super(context);
        ini(context);
    }

    public ProgressRespina(Context context,AttributeSet attributeSet) {
        super(context,attributeSet);
        ini(context);
    }




    /**
     * Size goes through setTextSize(float), so it is read in sp units.
     */
    public void setColorTextAndSize(int color,int size){
        txtTitleProgress.setTextColor(color);
        txtTitleProgress.setTextSize(size);
    }


    private void ini(Context context) {

        // Inflates into this view itself, so the layout's children become its children and
        // findViewById below can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_progress_respina, this);

        txtTitleProgress = (TextView) findViewById(R.id.txtTitleProgress);
        avLoadingIndicatorView = (AVLoadingIndicatorView) findViewById(R.id.progress);

        avLoadingIndicatorView.hide();

    }


    /**
     * Takes a string resource id.
     */
    public void startShow(int title_strings) {
        txtTitleProgress.setVisibility(VISIBLE);
        txtTitleProgress.setText(title_strings);
        avLoadingIndicatorView.setVisibility(VISIBLE);
        avLoadingIndicatorView.show();
    }

    public void startShow(String title_strings) {
        txtTitleProgress.setVisibility(VISIBLE);
        txtTitleProgress.setText(title_strings);
        // Leaves the indicator's visibility to show(), unlike the resource-id overload.
        avLoadingIndicatorView.show();
    }


    public void endShow() {
        // GONE, not INVISIBLE, so the caption takes no space while idle.
        txtTitleProgress.setVisibility(GONE);
        avLoadingIndicatorView.hide();
    }
}
