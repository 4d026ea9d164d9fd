package app.calroren.romanticnaturephotoframe;

/** A 2D point or vector of floats. */
public class Vector2D {
    private float x, y;

    public Vector2D() {
    }

    public Vector2D(float x, float y) {
        set(x, y);
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void add(Vector2D v) {
        x += v.x;
        y += v.y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getLength() {
        return (float) Math.hypot(x, y);
    }

    /** Signed angle in radians turning a into b, in (-pi, pi]. */
    public static float getSignedAngleBetween(Vector2D a, Vector2D b) {
        double d = Math.atan2(b.y, b.x) - Math.atan2(a.y, a.x);
        if (d > Math.PI) d -= 2 * Math.PI;
        else if (d <= -Math.PI) d += 2 * Math.PI;
        return (float) d;
    }
}
