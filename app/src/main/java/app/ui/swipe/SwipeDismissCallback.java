/*
 * Drag callbacks for swipe-to-dismiss. A captured child moves only horizontally, at most one child
 * width from where it was captured and only in the directions behavior.e allows; it fades as it
 * travels, and on release it either springs back or slides a full width away and is dismissed.
 * Capture records the pointer and start position in activePointerId and originalX, which clamping,
 * fading and release read, so capture must come first. While a drag or settle is in progress the
 * bar's timeout is paused through TransientBarManager, and it is resumed when motion stops.
 */
package app.ui.swipe;

import android.view.View;
import android.view.ViewParent;

import com.bumptech.glide.c_2;
import com.google.android.material.behavior.SwipeDismissBehavior;

import snackbar.BarRecord;
import snackbar.DismissListener;
import snackbar.ManagerCallback;
import snackbar.TransientBar;
import snackbar.TransientBarManager;

import viewcompat.ViewAnimationCompat;
import viewcompat.ViewLayoutCompat;

public final class SwipeDismissCallback extends c_2 {
    public final SwipeDismissBehavior behavior;

    /**
     * -1 means no pointer holds the child; release resets it to this value.
     */
    public int activePointerId = -1;
    public int originalX;

    public SwipeDismissCallback(SwipeDismissBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final boolean H(View child, int pointerId) {
        // Only one pointer at a time may take the child, and another is refused until release
        // clears the id; behavior.r must also accept the child.
        return (activePointerId == -1 || activePointerId == pointerId) && behavior.r(child);
    }

    /**
     * Clamps the horizontal position. Example: originalX 100, width 300, left-to-right, direction
     * 0 gives the range 100 to 400, so left 50 becomes 100 and left 450 becomes 400; right-to-left
     * with the same setting allows -200 to 100.
     */
    @Override
    public final int b(View child, int left) {
        final boolean isRtl = (ViewLayoutCompat.getLayoutDirection(child) == View.LAYOUT_DIRECTION_RTL);
        int min;
        int max;

        // swipe direction: 0 start to end, 1 end to start, otherwise any
        switch (behavior.e) {
            case 0:
                if (isRtl) {
                    min = originalX - child.getWidth();
                    max = originalX;
                } else {
                    min = originalX;
                    max = originalX + child.getWidth();
                }
                break;
            case 1:
                if (isRtl) {
                    min = originalX;
                    max = originalX + child.getWidth();
                } else {
                    min = originalX - child.getWidth();
                    max = originalX;
                }
                break;
            default:
                min = originalX - child.getWidth();
                max = originalX + child.getWidth();
        }
        return Math.min(Math.max(min, left), max);
    }

    @Override
    public final int c(View child, int top) {
        // Keeps the current top, so the child never moves vertically.
        return child.getTop();
    }

    @Override
    public final int p(View child) {
        return child.getWidth();
    }

    @Override
    public final void u(View capturedChild, int activePointerId) {
        this.activePointerId = activePointerId;
        // The left edge at capture is the reference for clamping, fading and the release decision.
        originalX = capturedChild.getLeft();

        final ViewParent parent = capturedChild.getParent();
        if (parent != null) {
            // behavior.d is set only around the parent call and cleared right after it.
            behavior.d = true;
            // Stops the parent from taking over the touch stream while this child is dragged.
            parent.requestDisallowInterceptTouchEvent(true);
            behavior.d = false;
        }
    }

    @Override
    public final void v(int state) {
        final DismissListener listener = behavior.b;
        if (listener != null) {
            TransientBar snackbar = listener.bar;

            // The paused flag makes pause and resume happen once per change: moving from dragging
            // to settling does not remove messages twice, and idle reschedules only a paused
            // record.
            switch (state) {
                case 1: // dragging
                case 2: // settling
                    {
                        final TransientBarManager manager = TransientBarManager.getInstance();
                        final ManagerCallback callback = snackbar.managerCallback;
                        synchronized (manager.lock) {
                            // Only the bar currently shown is affected, and the check and update
                            // run under the manager's lock.
                            if (manager.isCurrent(callback)) {
                                final BarRecord record = manager.currentRecord;
                                if (!record.paused) {
                                    record.paused = true;
                                    // Removes every handler message tagged with this record, so
                                    // nothing queued for it fires during the drag.
                                    manager.handler.removeCallbacksAndMessages(record);
                                }
                            }
                        }
                    }
                    break;
                case 0: // idle
                    {
                        final TransientBarManager manager = TransientBarManager.getInstance();
                        final ManagerCallback callback = snackbar.managerCallback;
                        synchronized (manager.lock) {
                            if (manager.isCurrent(callback)) {
                                final BarRecord record = manager.currentRecord;
                                if (record.paused) {
                                    record.paused = false;
                                    manager.scheduleTimeout(record);
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public final void w(View child, int left, int top) {
        // Alpha is 1 up to width × behavior.g of travel, 0 from width × behavior.h on, and linear
        // between. Example: width 400, g 0.1 and h 0.6 give 40 and 240; a 140 px swipe yields (140
        // − 40) / 200 = 0.5, so alpha 0.5.
        final float startAlphaSwipeDistance = child.getWidth() * behavior.g;
        final float endAlphaSwipeDistance = child.getWidth() * behavior.h;
        final float swipeDistance = Math.abs(left - originalX);

        if (swipeDistance <= startAlphaSwipeDistance) {
            child.setAlpha(1);
        } else if (swipeDistance >= endAlphaSwipeDistance) {
            child.setAlpha(0);
        } else {
            final float fraction =
                    (swipeDistance - startAlphaSwipeDistance) / (endAlphaSwipeDistance - startAlphaSwipeDistance);
            child.setAlpha(Math.min(Math.max(0, 1 - fraction), 1));
        }
    }

    @Override
    public final void x(View child, float xvel, float yvel) {
        // Frees the capture so any pointer can take the child next time.
        activePointerId = -1;

        final int childWidth = child.getWidth();
        final boolean dismiss;

        // A fling decides by direction alone: direction 2 dismisses any fling, 0 only one toward
        // the end side and 1 only one toward the start side, mirrored for right-to-left.
        if (xvel != 0f) {
            final boolean isRtl = (ViewLayoutCompat.getLayoutDirection(child) == View.LAYOUT_DIRECTION_RTL);
            dismiss = behavior.e == 2
                    || (behavior.e == 0
                    && (isRtl ? (xvel < 0f) : (xvel > 0f)))
                    || (behavior.e == 1
                    && (isRtl ? (xvel > 0f) : (xvel < 0f)));
        } else {
            // Without velocity, distance decides. Example: width 400 and behavior.f 0.5 give a
            // threshold of 200; left 320 with originalX 100 is 220 away, so the child is
            // dismissed.
            final int distance = child.getLeft() - originalX;
            final int thresholdDistance = Math.round(child.getWidth() * behavior.f);
            dismiss = (Math.abs(distance) >= thresholdDistance);
        }

        final int targetX;

        // The target is originalX, or one full width away: to the left for a leftward fling,
        // otherwise on the side the child already sits. Continuing the example, xvel 0 and 320 ≥
        // 100 give 500.
        if (!dismiss) {
            targetX = originalX;
        } else if (xvel < 0f) {
            targetX = originalX - childWidth;
        } else  {
            if (child.getLeft() >= originalX) {
                targetX = originalX + childWidth;
            } else {
                targetX = originalX - childWidth;
            }
        }

        // When settleCapturedViewAt returns true, DismissRunnable follows the motion frame by
        // frame and dismisses at the end; otherwise, when dismissing, the DismissListener in
        // behavior.b is called at once.
        if (behavior.a.settleCapturedViewAt(targetX, child.getTop())) {
            DismissRunnable dismissRunnable = new DismissRunnable(behavior, child, dismiss);
            ViewAnimationCompat.postOnAnimation(child, dismissRunnable);
        } else if (dismiss && behavior.b != null) {
            behavior.b.onDismiss(child);
        }
    }
}
