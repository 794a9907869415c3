/*
 * Runs a GestureDetector over the touch events an activity passes to filterTouchEvent, reports
 * horizontal flings and double taps to a SwipeListener, and rewrites each event's action according
 * to touchMode. In mode 2 a confirmed single tap is dispatched again through the activity, marked
 * with action -13, and is turned back into ACTION_UP when it reaches filterTouchEvent; events the
 * detector consumed become ACTION_CANCEL.
 */
package app.text;

import android.app.Activity;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureHandler extends GestureDetector.SimpleOnGestureListener {
  private GestureDetector detector;
  private Activity       activity;
  private SwipeListener  swipeListener;
  /**
   * Minimum horizontal travel in pixels for a swipe; the vertical travel must also stay below it.
   */
  private int            minDistance  = 200;
  private int            maxOffset;
  private int            minVelocity  = 5;
  /**
   * Starts at 2, the mode that cancels consumed events and replays confirmed single taps.
   */
  private int            touchMode    = 2;
  private boolean        enabled      = true;
  private boolean        tapPending   = false;

  public interface SwipeListener {
    public void onSwipe(int direction);

    public void onDoubleTapped();
  }

  public GestureHandler(Activity activity, SwipeListener listener) {
    maxOffset = 1050;
    this.activity = activity;
    detector = new GestureDetector(activity, this);
    swipeListener = listener;
  }

  public void filterTouchEvent(MotionEvent motionEvent) {
    boolean consumed;
    if (!enabled) { return; }

    consumed = detector.onTouchEvent(motionEvent);

    switch (touchMode) {
      case 0:
      default:
        return;
      case 1:
        // Mode 1 cancels every event (action 3) after the detector has seen it.
        motionEvent.setAction(3);
        return;
      case 2:
        // -13 marks a confirmed single tap that was dispatched again
        if (motionEvent.getAction() == -13) {
          motionEvent.setAction(1);
          return;
        }
        if (!consumed) {
          // A tap-up was seen, so this unconsumed event is turned into ACTION_DOWN (0) once.
          if (tapPending) {
            motionEvent.setAction(0);
            tapPending = false;
          }
          return;
        }
        motionEvent.setAction(3);
        return;
    }
  }

  @Override
  public boolean onDoubleTap(MotionEvent motionevent) {
    swipeListener.onDoubleTapped();
    return true;
  }

  @Override
  public boolean onDoubleTapEvent(MotionEvent motionevent) { return true; }

  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    boolean flag = false;

    if (e1 == null || e2 == null)
      return flag;

    float difX = Math.abs(e1.getX() - e2.getX());
    float difY = Math.abs(e1.getY() - e2.getY());

    //here we prevent from accepting diagonal Swipes
    if (difX > maxOffset || difY > maxOffset || !(Math.abs(velocityX) > minVelocity)
        || !(difX > minDistance)
        || !(difY < minDistance))
      return flag;

    // Right-to-left travel reports 3, otherwise 4; e.g. x 100 to 500 with y 300 to 350 passes the
    // checks and reports 4.
    if (e1.getX() > e2.getX()) {
      swipeListener.onSwipe(3);
    } else {
      swipeListener.onSwipe(4);
    }
    return true;
  }

  @Override
  public boolean onSingleTapConfirmed(MotionEvent motionevent) {
    if (touchMode == 2) {
      motionevent.setAction(-13);
      activity.dispatchTouchEvent(motionevent);
    }
    return false;
  }

  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    tapPending = true;
    return false;
  }
}
