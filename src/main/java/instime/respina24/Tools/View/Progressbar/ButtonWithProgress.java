/*
 * Inflates a button and a spinner and keeps the titles given to setConfig. startProgress and
 * stopProgress switch the title and the spinner. The enabled flag holds the state from
 * setEnableButton, so stopProgress puts that state back on the button instead of simply enabling
 * it. setConfig needs to run before startProgress, or the in-progress title is empty.
 */
package instime.respina24.Tools.View.Progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import instime.respina24.R;
import instime.respina24.Tools.Util.UtilFonts;

/**
 * A button that shows a progress spinner while its request runs. setConfig gives its three titles:
 * before, during (startProgress, the button is then disabled) and after the request (stopProgress).
 */
public class ButtonWithProgress extends RelativeLayout {

    private AppCompatButton btnAction;
    private ProgressBar progressAction;
    /**
     * Both stay empty until setConfig runs.
     */
    private String titleProgress = "", titleFinish = "";
    /**
     * Tracks the caller's choice, since startProgress disables the button without changing it.
     */
    private boolean enabled = true;

    public ButtonWithProgress(Context context) {
        super(context);
        ini(context);
    }

    public ButtonWithProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ini(context);
    }

    private void ini(Context context) {
        LayoutInflater.from(context).inflate(R.layout.include_button_with_progress, this);
        UtilFonts.overrideFonts(context, this, "iransans_bold.ttf");
        btnAction = findViewById(R.id.btnAction);
        progressAction = findViewById(R.id.progressAction);
    }

    public void setConfig(int title, int titleProgress, int titleFinish) {
        setConfig(getContext().getString(title), getContext().getString(titleProgress), getContext().getString(titleFinish));
    }

    public void setConfig(String title, String titleProgress, String titleFinish) {
        this.titleProgress = titleProgress;
        this.titleFinish = titleFinish;
        // Only the first title is shown now; the other two are kept for the progress calls.
        btnAction.setText(title);
    }

    public void setCallBack(View.OnClickListener onClickListener) {
        btnAction.setOnClickListener(onClickListener);
    }

    public void setBackgroundButton(int drawable) {
        btnAction.setBackgroundResource(drawable);
    }

    /**
     * The state takes effect at once, and stopProgress later restores it.
     */
    public void setEnableButton(boolean enable) {
        enabled = enable;
        btnAction.setEnabled(enable);
    }

    public void startProgress() {
        progressAction.setVisibility(VISIBLE);
        btnAction.setText(titleProgress);
        // A disabled button ignores taps, so a second tap cannot run the click listener while the
        // request runs.
        btnAction.setEnabled(false);
    }

    public void stopProgress() {
        progressAction.setVisibility(GONE);
        // The button then shows the finish title, not the title from before the request.
        btnAction.setText(titleFinish);
        // For example, setEnableButton(false) and then a full progress cycle leaves the button
        // disabled.
        btnAction.setEnabled(enabled);
    }
}
