package a.animation;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.Timer;

/**
 * Plays animation objects and eases them.
 */
public final class Animations {
  private static final int FRAME_MILLIS = 20;

  private Animations() {
  }

  /** The object with its time eased in and out, so that it starts and ends slowly. */
  public static AnimationObject wrap(final AnimationObject object) {
    return new AnimationObject() {
      public void initAnimation() {
        object.initAnimation();
      }

      public void calcFrame(double t) {
        object.calcFrame(t * t * (3 - 2 * t));
      }

      public void disposeAnimation() {
        object.disposeAnimation();
      }

      public long preferredDuration() {
        return object.preferredDuration();
      }
    };
  }

  /**
   * Plays the object on the event thread: a frame at every timer tick until its duration has
   * passed, the last one at time 1, then disposes it.
   */
  public static void play(final AnimationObject object) {
    object.initAnimation();
    final long start = System.currentTimeMillis();
    final long duration = object.preferredDuration();
    final Timer timer = new Timer(FRAME_MILLIS, null);
    timer.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        double t = duration <= 0 ? 1 : Math.min(1, (System.currentTimeMillis() - start) / (double) duration);
        object.calcFrame(t);
        if (t >= 1) {
          timer.stop();
          object.disposeAnimation();
        }
      }
    });
    timer.start();
  }
}
