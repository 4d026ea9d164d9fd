/*
 * Draws one bitmap centred on a point and lets the user drag it with one finger or pinch with two
 * to scale and rotate it. onTouch feeds each event to a TouchManager, updates position, scale and
 * angle, then calls invalidate; onDraw rebuilds the matrix from those three values on every draw.
 * The bitmap is static, so setBitmap changes what every instance draws.
 */
package app.calroren.romanticnaturephotoframe;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

public class SandboxView extends View implements View.OnTouchListener {
    public static Bitmap bitmap;
    /**
     * Sizes are taken once from the constructor's bitmap, and onDraw keeps using them for centring
     * even after setBitmap.
     */
    private final int width;
    private final int height;
    private Matrix transform = new Matrix();

    private Vector2D position = new Vector2D();
    private float scale = 1.0f;
    private float angle = 0f;

    private TouchManager touchManager = new TouchManager(2);

    private boolean isInitialized = false;

    public SandboxView(Context c, Bitmap b) {
        super(c);
        bitmap = b;
        width = b.getWidth();
        height = b.getHeight();
        setOnTouchListener(this);
    }

    public static void setBitmap(Bitmap bitmap) {
        SandboxView.bitmap = bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Position is set to the view's centre on the first draw because getWidth and getHeight
        // are still zero before layout.
        if (!isInitialized) {
            int screenWidth = getWidth();
            int screenHeight = getHeight();
            position.set(screenWidth / 2, screenHeight / 2);
            isInitialized = true;
        }

        Paint paint = new Paint();

        // Order matters: move the bitmap's centre to the origin, rotate and scale about it, then
        // move to position; a 200x100 bitmap is first shifted by (-100, -50).
        transform.reset();
        transform.postTranslate(-width / 2.0f, -height / 2.0f);
        transform.postRotate(getDegreesFromRadians(angle));
        transform.postScale(scale, scale);
        transform.postTranslate(position.getX(), position.getY());

        canvas.drawBitmap(bitmap, transform, paint);
    }

    @Override
    public boolean onTouch(View v, MotionEvent e) {
        try {
            touchManager.update(e);

            if (touchManager.getPressCount() == 1) {
                position.add(touchManager.moveDelta(0));
            }
            else if (touchManager.getPressCount() == 2) {
                Vector2D current = touchManager.getVector(0, 1);
                Vector2D previous = touchManager.getPreviousVector(0, 1);
                float currentDistance = current.getLength();
                float previousDistance = previous.getLength();
                // Skips a zero previous distance to avoid dividing by zero; fingers going from 100
                // to 150 px apart multiply scale by 1.5.
                if (previousDistance != 0)
                    scale *= currentDistance / previousDistance;

                angle -= Vector2D.getSignedAngleBetween(current, previous);
            }

            invalidate();
        }
        catch (Throwable t) {
        }

        // Returns true so the rest of the gesture keeps arriving; any throwable above is swallowed
        // and that event simply changes nothing.
        return true;
    }

    private static float getDegreesFromRadians(float angle) {
        return (float) (angle * 180.0 / Math.PI);
    }
}
