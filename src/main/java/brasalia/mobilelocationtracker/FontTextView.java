/*
 * A TextView subclass that loads a bundled font asset and sets it as the typeface in every
 * constructor. The font is therefore applied whether the view is built in code, inflated from XML,
 * or inflated with a default style.
 */
package brasalia.mobilelocationtracker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextView extends TextView {

    public FontTextView(final Context context) {
        super(context);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "PTN57F.ttf");
        setTypeface(tf);
    }

    public FontTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "PTN57F.ttf");
        setTypeface(tf);
    }

    public FontTextView(final Context context, final AttributeSet attrs,
                                                    final int defStyle) {
        super(context, attrs, defStyle);
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "PTN57F.ttf");
        setTypeface(tf);
    }

    /**
     * Drawing is left entirely to TextView.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

    }

}
