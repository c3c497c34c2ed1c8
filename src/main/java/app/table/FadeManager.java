package app.table;

import java.util.HashMap;

/**
 * Fades edge realizers: fadeOut shows an edge fully transparent, fadeIn puts back its colour and
 * visibility; hide and show switch an edge off and back to the visibility it had.
 */
public class FadeManager {
  private final HashMap fades = new HashMap();
  private final HashMap toggles = new HashMap();

  public void fadeOut(NodeElement edge) {
    if (fades.containsKey(edge)) return;
    FadeStep step = new VisibleFade(this, edge);
    fades.put(edge, step);
    step.applyTransparent();
  }

  public void fadeIn(NodeElement edge) {
    FadeStep step = (FadeStep) fades.remove(edge);
    if (step != null) step.restore();
  }

  public void hide(NodeElement edge) {
    if (toggles.containsKey(edge)) return;
    Activatable toggle = new VisibilityToggle(edge, edge.isVisible());
    toggles.put(edge, toggle);
    toggle.deactivate();
  }

  public void show(NodeElement edge) {
    Activatable toggle = (Activatable) toggles.remove(edge);
    if (toggle != null) toggle.activate();
  }
}
