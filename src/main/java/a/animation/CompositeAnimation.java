package a.animation;

import java.awt.Component;
import java.util.ArrayList;
import javax.swing.SwingUtilities;

/**
 * Runs several animation objects together for the longest of their durations. A composite plays
 * itself: built on the event thread, it starts there once the code that built it has returned, so
 * every member added meanwhile takes part.
 */
public class CompositeAnimation implements AnimationObject {
  private final ArrayList members = new ArrayList();

  public CompositeAnimation() {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        Animations.play(CompositeAnimation.this);
      }
    });
  }

  public void add(AnimationObject member) {
    members.add(member);
  }

  /** A component is repainted at every frame. */
  public void add(final Component component) {
    add(new AnimationObject() {
      public void calcFrame(double time) {
        component.repaint();
      }
    });
  }

  public void initAnimation() {
    for (int i = 0; i < members.size(); i++) ((AnimationObject) members.get(i)).initAnimation();
  }

  public void calcFrame(double time) {
    for (int i = 0; i < members.size(); i++) ((AnimationObject) members.get(i)).calcFrame(time);
  }

  public void disposeAnimation() {
    for (int i = 0; i < members.size(); i++) ((AnimationObject) members.get(i)).disposeAnimation();
  }

  public long preferredDuration() {
    long longest = 0;
    for (int i = 0; i < members.size(); i++) longest = Math.max(longest, ((AnimationObject) members.get(i)).preferredDuration());
    return longest;
  }
}
