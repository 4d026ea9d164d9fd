/*
 * Rebuilds a snapshot of the down pointers from each MotionEvent passed to update. Callers can
 * then read each pointer's move since the last event, and the vector between two pointers now and
 * one event earlier. The three arrays are replaced together and always have the same length, so
 * index i names the same pointer in each of them until the next update.
 */
package app.calroren.romanticnaturephotoframe;

import android.view.MotionEvent;

/**
 * Current and previous points of up to maxPointers pointers that are down, in event order.
 * A pointer just put down has its previous point equal to its current one.
 */
public class TouchManager {
    private final int maxPointers;
    private int[] ids = new int[0];
    private Vector2D[] points = new Vector2D[0];
    private Vector2D[] previousPoints = new Vector2D[0];

    public TouchManager(int maxPointers) {
        this.maxPointers = maxPointers;
    }

    public void update(MotionEvent e) {
        int action = e.getActionMasked();
        // On an up action the lifting pointer is still in the event, so its index is remembered
        // and skipped below.
        int upIndex = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP ? e.getActionIndex() : -1;
        // Cancel clears every pointer. Otherwise a POINTER_UP with three pointers keeps 3 - 1 = 2,
        // capped at maxPointers; pointers past the cap are dropped in event-index order.
        int n = action == MotionEvent.ACTION_CANCEL ? 0 : Math.min(e.getPointerCount() - (upIndex < 0 ? 0 : 1), maxPointers);
        int[] newIds = new int[n];
        Vector2D[] cur = new Vector2D[n], prev = new Vector2D[n];
        for (int i = 0, k = 0; k < n; i++) {
            if (i == upIndex) continue;
            newIds[k] = e.getPointerId(i);
            cur[k] = prev[k] = new Vector2D(e.getX(i), e.getY(i));
            // Matching is by pointer id, not index, because indices shift when another pointer
            // lifts. An unmatched id keeps prev equal to cur, so its moveDelta is zero.
            for (int j = 0; j < ids.length; j++)
                if (ids[j] == newIds[k]) prev[k] = points[j];
            k++;
        }
        ids = newIds;
        points = cur;
        previousPoints = prev;
    }

    public int getPressCount() {
        return points.length;
    }

    public Vector2D moveDelta(int i) {
        return between(previousPoints[i], points[i]);
    }

    public Vector2D getVector(int a, int b) {
        return between(points[a], points[b]);
    }

    public Vector2D getPreviousVector(int a, int b) {
        return between(previousPoints[a], previousPoints[b]);
    }

    private static Vector2D between(Vector2D a, Vector2D b) {
        return new Vector2D(b.getX() - a.getX(), b.getY() - a.getY());
    }
}
