// Stand-in for the LCardView library (www.linwg.org.lib), written from the app's calls: a white card
// with rounded corners whose edge takes the shadow colour set on it (the app marks a selected card
// with a blue shadow).
package www.linwg.org.lib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class LCardView extends FrameLayout {

    private final GradientDrawable card = new GradientDrawable();

    public LCardView(Context context) {
        this(context, null);
    }

    public LCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        card.setColor(Color.WHITE);
        card.setCornerRadius(6 * density);
        setShadowColor(Color.LTGRAY);
        setBackground(card);
    }

    public void setShadowColor(int color) {
        card.setStroke((int) (3 * getResources().getDisplayMetrics().density), color);
        invalidate();
    }
}
