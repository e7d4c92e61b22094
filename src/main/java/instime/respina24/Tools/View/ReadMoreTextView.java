package instime.respina24.Tools.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import instime.respina24.R;

/**
 * A text view that shows a long text cut short with a "read more" mark; a tap shows all of it, and
 * another cuts it short again.
 */
public class ReadMoreTextView extends AppCompatTextView {

    private static final int TRIM_LENGTH = 120;
    private CharSequence fullText;
    private boolean expanded;

    public ReadMoreTextView(Context context) {
        super(context);
        ini();
    }

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ini();
    }

    private void ini() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                ReadMoreTextView.super.setText(shown(), BufferType.NORMAL);
            }
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        fullText = text;
        super.setText(shown(), type);
    }

    private CharSequence shown() {
        if (fullText == null || expanded || fullText.length() <= TRIM_LENGTH) {
            return fullText;
        }
        return fullText.subSequence(0, TRIM_LENGTH) + "… " + getContext().getString(R.string.readMore);
    }
}
