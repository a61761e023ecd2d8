/*
 * A TextView that swaps its typeface for the Lato-Regular.ttf asset, whichever constructor creates
 * it, including the inflation constructors layouts use.
 */
package brasalia.mobilelocationtracker.Font;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewFontStyle extends AppCompatTextView {
    public TextViewFontStyle(Context context) {
        super(context);
        init();
    }

    public TextViewFontStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewFontStyle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // Each instance loads the font anew from assets rather than sharing one Typeface object.
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "Lato-Regular.ttf");
        setTypeface(tf);
    }
}
