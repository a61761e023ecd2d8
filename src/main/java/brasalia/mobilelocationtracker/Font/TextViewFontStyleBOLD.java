/*
 * A TextView that applies the Lato-Regular.ttf asset in bold style from every constructor, so
 * layouts get the same bold font without code.
 */
package brasalia.mobilelocationtracker.Font;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class TextViewFontStyleBOLD extends AppCompatTextView {
    public TextViewFontStyleBOLD(Context context) {
        super(context);
        init();
    }

    public TextViewFontStyleBOLD(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewFontStyleBOLD(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "Lato-Regular.ttf");
        // The two-argument setTypeface requests bold on the regular Lato face; Android draws a
        // synthetic bold when the face has no bold variant.
        setTypeface(tf,Typeface.BOLD);
    }
}
