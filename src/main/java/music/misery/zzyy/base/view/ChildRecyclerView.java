/*
 * Decides, gesture by gesture, whether this nested list or its scrolling parent gets the touch
 * moves. On a down it claims the gesture by blocking parent interception. During moves it fixes a
 * direction once movement passes 5 pixels, then lets the parent take over when the move is
 * horizontal, leaves the view's height, or pushes past the list's scroll end. On up or cancel it
 * lifts the block. The public fields carry this state between calls and are reset on each down.
 */
package music.misery.zzyy.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView designed to be nested inside a vertical RecyclerView list.
 *
 * <p>Resolves the vertical-in-vertical nesting scroll conflict by:
 * <ul>
 *   <li>Detecting whether touch movement is horizontal or vertical
 *   <li>Disallowing the parent from intercepting touch events while the movement
 *       is vertical, stays inside this view and the list can still scroll that way
 * </ul>
 */
public class ChildRecyclerView extends RecyclerView {

    /**
     * Once a direction is set, a move can only change it to horizontal, so a vertical gesture may
     * hand off to the parent but a horizontal one never returns until the next down.
     */
    private static final int DIRECTION_UNDETERMINED = 0;
    private static final int DIRECTION_HORIZONTAL = 2;
    private static final int DIRECTION_VERTICAL = 1;

    public float lastTouchY;
    public float touchStartX;
    public float touchStartY;
    public int gestureDirection = DIRECTION_UNDETERMINED;

    public ChildRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        float currentX = event.getX();
        float currentY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = currentX;
                touchStartY = currentY;
                lastTouchY = currentY;
                gestureDirection = DIRECTION_UNDETERMINED;
                // Claims the gesture at once so the parent cannot intercept before a direction is
                // known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (gestureDirection == DIRECTION_UNDETERMINED) {
                    float deltaX = Math.abs(currentX - touchStartX);
                    float deltaY = Math.abs(currentY - touchStartY);
                    // Ties go horizontal: dx 3, dy 7 locks vertical, while dx 6, dy 6 locks
                    // horizontal; below the threshold the direction stays undetermined and the
                    // block from the down stays in place.
                    if (deltaX > 5 || deltaY > 5) {
                        gestureDirection = deltaX < deltaY ? DIRECTION_VERTICAL : DIRECTION_HORIZONTAL;
                    }
                }
                if (getParent() != null && gestureDirection != DIRECTION_UNDETERMINED) {
                    // Touch coordinates are relative to this view, so a y below 0 or above the
                    // measured height means the finger has left it.
                    boolean atBoundary = currentY < 0 || currentY > getMeasuredHeight();
                    if (atBoundary) {
                        gestureDirection = DIRECTION_HORIZONTAL;
                    }

                    // At the top (canScrollVertically(-1) false), a finger moving down, for
                    // example from last y 100 to y 120, has nothing left to scroll here, so the
                    // parent gets it; the same holds at the bottom with the finger moving up.
                    if ((!canScrollVertically(-1) && lastTouchY < currentY)
                            || (!canScrollVertically(1) && lastTouchY > currentY)) {
                        gestureDirection = DIRECTION_HORIZONTAL;
                    }

                    // Only a vertical gesture keeps the block; any other direction lets the parent
                    // intercept.
                    getParent().requestDisallowInterceptTouchEvent(gestureDirection == DIRECTION_VERTICAL);
                }
                // Updated on every move, even while the direction is undetermined, so the check
                // above always compares against the previous event only.
                lastTouchY = currentY;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifts the block so the parent can intercept again after the gesture ends.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(event);
    }

}
