// Stand-in for the SwitchMultiButton widget (lib.kingja.switchbutton), written from the app's calls
// and the library's committed R: a row of tabs in a rounded frame; a tap selects a tab and tells
// OnSwitchListener its position and text (setSelectedTab selects without telling). The tabs and looks
// come from XML (switchTabs, selectedTab, selectedColor, strokeRadius, strokeWidth, textSize, declared
// in res/values/widgetstubs.xml). The committed R's numeric ids belong to the original build, so the
// attributes are looked up by name.
package lib.kingja.switchbutton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Arrays;

public class SwitchMultiButton extends View {

    private static final String[] ATTRS = {"switchTabs", "selectedTab", "selectedColor", "strokeRadius", "strokeWidth", "textSize"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF frame = new RectF();
    private CharSequence[] tabs = new CharSequence[0];
    private int selectedTab;
    private int selectedColor = Color.rgb(0xeb, 0x7b, 0x00);
    private float strokeRadius;
    private float strokeWidth;
    private OnSwitchListener listener;

    public SwitchMultiButton(Context context) {
        this(context, null);
    }

    public SwitchMultiButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        strokeRadius = 3 * density;
        strokeWidth = density;
        paint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
        if (attrs == null) {
            return;
        }
        // The library reads these attributes through its generated R.styleable array, while this
        // stub looks each name up at run time. getIdentifier gives 0 for a name the package does
        // not declare. obtainStyledAttributes expects ids in ascending order, as generated arrays
        // are, so the ids are sorted. A binary search then maps each name back to its slot, and an
        // undeclared name gets -1 so its value is skipped.
        int[] ids = new int[ATTRS.length];
        for (int i = 0; i < ATTRS.length; i++) {
            ids[i] = getResources().getIdentifier(ATTRS[i], "attr", context.getPackageName());
        }
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        TypedArray a = context.obtainStyledAttributes(attrs, sorted);
        int[] at = new int[ATTRS.length];
        for (int i = 0; i < ATTRS.length; i++) {
            at[i] = ids[i] == 0 ? -1 : Arrays.binarySearch(sorted, ids[i]);
        }
        if (at[0] >= 0 && a.getTextArray(at[0]) != null) {
            tabs = a.getTextArray(at[0]);
        }
        if (at[1] >= 0) selectedTab = a.getInt(at[1], 0);
        if (at[2] >= 0) selectedColor = a.getColor(at[2], selectedColor);
        if (at[3] >= 0) strokeRadius = a.getDimension(at[3], strokeRadius);
        if (at[4] >= 0) strokeWidth = a.getDimension(at[4], strokeWidth);
        if (at[5] >= 0) paint.setTextSize(a.getDimension(at[5], paint.getTextSize()));
        a.recycle();
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
        invalidate();
    }

    public void setOnSwitchListener(OnSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (CharSequence tab : tabs) {
            textWidth = Math.max(textWidth, paint.measureText(tab.toString()));
        }
        int width = (int) ((textWidth + paint.getTextSize() * 2) * Math.max(1, tabs.length));
        int height = (int) (paint.getTextSize() * 2);
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (tabs.length == 0) {
            return;
        }
        float half = strokeWidth / 2;
        frame.set(half, half, getWidth() - half, getHeight() - half);
        float tabWidth = frame.width() / tabs.length;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(selectedColor);
        canvas.save();
        canvas.clipRect(frame.left + tabWidth * selectedTab, 0, frame.left + tabWidth * (selectedTab + 1), getHeight());
        canvas.drawRoundRect(frame, strokeRadius, strokeRadius, paint);
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        canvas.drawRoundRect(frame, strokeRadius, strokeRadius, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < tabs.length; i++) {
            if (i > 0) {
                canvas.drawRect(frame.left + tabWidth * i - half, frame.top, frame.left + tabWidth * i + half, frame.bottom, paint);
            }
            paint.setColor(i == selectedTab ? Color.WHITE : selectedColor);
            canvas.drawText(tabs[i].toString(), frame.left + tabWidth * (i + 0.5f), getHeight() / 2f + paint.getTextSize() / 3, paint);
            paint.setColor(selectedColor);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || tabs.length == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int tab = (int) Math.max(0, Math.min(tabs.length - 1, event.getX() / (getWidth() / (float) tabs.length)));
            if (tab != selectedTab) {
                selectedTab = tab;
                invalidate();
                if (listener != null) {
                    listener.onSwitch(tab, tabs[tab].toString());
                }
            }
            performClick();
        }
        return true;
    }

    public interface OnSwitchListener {
        void onSwitch(int position, String tabText);
    }
}
