// Part of the rating-bar stand-in (see BaseRatingBar.java): one star, drawn grey and filled gold
// from the left by a fraction.
package rating;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class StarView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float filled;

    public StarView(Context context) {
        super(context);
    }

    public void setFilled(float fraction) {
        filled = fraction;
        invalidate();
    }

    public void setEmpty() {
        setFilled(0f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        path.reset();
        float cx = w / 2f;
        float cy = h / 2f;
        float outer = Math.min(w, h) / 2f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : outer * 0.45f;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(0xFFBDBDBD);
        canvas.drawPath(path, paint);
        if (filled > 0f) {
            canvas.save();
            canvas.clipRect(0, 0, getWidth() * filled, getHeight());
            paint.setColor(0xFFFFB300);
            canvas.drawPath(path, paint);
            canvas.restore();
        }
    }
}
