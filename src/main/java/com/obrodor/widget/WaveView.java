/*
 * Draws a pale disc, fills it from the bottom with a wave whose level follows progress, and writes
 * the percentage in the middle. One Path is reused, first as the circular clip and then as the
 * wave shape, which the clip trims to the disc.
 */
package com.obrodor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round gauge filled with a wave up to the progress (0-100), the percentage in its middle.
 */
public class WaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int progress;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int progress) {
        // Clamped so the level stays within the disc.
        this.progress = Math.max(0, Math.min(progress, 100));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float r = size / 2;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#E8F0FF"));
        canvas.drawCircle(cx, cy, r, paint);
        // save and restore limit the circle clip to the wave, so the text drawn after restore is
        // not clipped.
        canvas.save();
        path.reset();
        path.addCircle(cx, cy, r, Path.Direction.CW);
        canvas.clipPath(path);
        // The level rises from the disc's bottom with progress: size 200 at 25% puts it 50px up,
        // at cy + 50.
        float level = cy + r - size * progress / 100f;
        float amplitude = size / 20;
        path.reset();
        path.moveTo(cx - r, level);
        // One full sine period spans the diameter, with amplitude a twentieth of the size, sampled
        // every 4px. The path then runs down to the bottom corners and closes, and the clip
        // removes whatever falls outside the circle.
        for (float x = cx - r; x <= cx + r; x += 4) {
            path.lineTo(x, (float) (level + amplitude * Math.sin((x - cx + r) / size * 2 * Math.PI)));
        }
        path.lineTo(cx + r, cy + r);
        path.lineTo(cx - r, cy + r);
        path.close();
        paint.setColor(Color.parseColor("#3F7FFF"));
        canvas.drawPath(path, paint);
        canvas.restore();
        paint.setColor(Color.BLACK);
        paint.setTextSize(size / 5);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text is a fifth of the diameter in size, and the baseline offset centres it
        // vertically on cy.
        canvas.drawText(progress + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
