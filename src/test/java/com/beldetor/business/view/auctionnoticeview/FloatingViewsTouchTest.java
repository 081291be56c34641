/*
 * Drives Robolectric touch events through two floating views. After DragFloatingActionView is
 * dragged and its snap has time to finish, a second drag must keep the button's right edge within
 * the screen width minus 20dp. On CWAuctionNoticeView, a tap whose finger moves one pixel between
 * down and up must still reach the child's click listener.
 */
package com.beldetor.business.view.auctionnoticeview;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.beldetor.library.util.DisplayUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Touch handling of the draggable floating views: snapping after a drag, and a jittery tap. */
@RunWith(RobolectricTestRunner.class)
public class FloatingViewsTouchTest {

    /**
     * Down time and event time are both the current uptime, so each event stands alone rather than
     * sharing its gesture's down time. Coordinates are relative to the view the event is
     * dispatched to.
     */
    private static void touch(View view, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @Test
    public void aSecondDragAfterTheSnapStaysOnScreen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DragFloatingActionView button = new DragFloatingActionView(activity);
        FrameLayout content = new FrameLayout(activity);
        content.addView(button, new FrameLayout.LayoutParams(50, 50));
        activity.setContentView(content);
        // Runs the posted layout pass so the button has its 50x50 size before the first touch.
        shadowOf(Looper.getMainLooper()).idle();

        touch(button, MotionEvent.ACTION_DOWN, 25, 25);
        touch(button, MotionEvent.ACTION_MOVE, 55, 25);
        touch(button, MotionEvent.ACTION_UP, 55, 25);
        // Advances the main looper by 500 ms so the snap that follows the first drag can play out
        // before the second drag starts at x 55.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        touch(button, MotionEvent.ACTION_DOWN, 55, 25);
        touch(button, MotionEvent.ACTION_MOVE, 65, 25);

        // DisplayUtil converts the 20dp margin to pixels, and the bound is the screen width minus
        // that margin.
        int rightBound = DisplayUtil.getScreenWidth(activity) - DisplayUtil.dip2px(activity, 20);
        assertTrue("drawn right edge " + (button.getX() + button.getWidth()) + " > " + rightBound,
                button.getX() + button.getWidth() <= rightBound);
    }

    @Test
    public void aTapThatJittersStillClicksTheNotice() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CWAuctionNoticeView notice = new CWAuctionNoticeView(activity);
        View child = new View(activity);
        boolean[] clicked = {false};
        child.setOnClickListener(v -> clicked[0] = true);
        notice.addView(child, new CWAuctionNoticeView.LayoutParams(100, 50));
        activity.setContentView(notice);
        shadowOf(Looper.getMainLooper()).idle();

        touch(notice, MotionEvent.ACTION_DOWN, 20, 20);
        // A one-pixel move is below the touch slop, so it must not turn the tap into a drag and
        // cancel the click.
        touch(notice, MotionEvent.ACTION_MOVE, 21, 20);
        touch(notice, MotionEvent.ACTION_UP, 21, 20);
        // The click that follows the up event is posted, so the looper must idle before the flag
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue("the child was not clicked", clicked[0]);
    }
}
