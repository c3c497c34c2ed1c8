package app.table;

import app.geom.Rect2D;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

/**
 * A label: a text placed by its owner, with an optional label model and model parameter. The box
 * is measured with a fixed character size, so it does not depend on the fonts at hand.
 */
public class GraphItem {
  static final double CHAR_WIDTH = 7;
  static final double LINE_HEIGHT = 16;

  private String text = "";
  private Object labelModel;
  private Object modelParameter;
  private boolean paintForced;
  private boolean selected;

  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text == null ? "" : text;
  }

  public Object getLabelModel() {
    return labelModel;
  }

  public void setLabelModel(Object model) {
    labelModel = model;
  }

  public Object getModelParameter() {
    return modelParameter;
  }

  public void setModelParameter(Object parameter) {
    modelParameter = parameter;
  }

  public boolean isSelected() {
    return selected;
  }

  public void setSelected(boolean selected) {
    if (this.selected == selected) return;
    this.selected = selected;
    if (model() != null) model().selectionChanged(this);
  }

  /** The graph model of the label's owner; a free label has none. */
  GraphModel model() {
    return null;
  }

  public double getWidth() {
    return CHAR_WIDTH * text.length() + 4;
  }

  public double getHeight() {
    return LINE_HEIGHT;
  }

  /** The centre of the label box; the owner decides, a free label sits at the origin. */
  double[] center() {
    return new double[2];
  }

  /** The colour of the text. */
  Color textColor() {
    return Color.BLACK;
  }

  public Rect2D getBounds() {
    double[] c = center();
    return new Rect2D(c[0] - getWidth() / 2, c[1] - getHeight() / 2, getWidth(), getHeight());
  }

  /** Sets r to the label's box, rounded outwards. */
  public void calcBounds(Rectangle r) {
    Rect2D b = getBounds();
    r.setFrameFromDiagonal(Math.floor(b.x), Math.floor(b.y), Math.ceil(b.x + b.width), Math.ceil(b.y + b.height));
  }

  public boolean isPaintForced() {
    return paintForced;
  }

  public void setPaintForced(boolean forced) {
    paintForced = forced;
  }

  public void paint(Graphics2D g) {
    if (text.length() == 0) return;
    Rect2D b = getBounds();
    g.setColor(textColor() == null ? Color.BLACK : textColor());
    g.drawString(text, (float) b.x + 2, (float) (b.y + b.height - 4));
  }

  /** The box the label has when placed with the given model parameter. */
  public a.geom.Box getBox(Object parameter) {
    Object current = modelParameter;
    modelParameter = parameter;
    Rect2D b = getBounds();
    modelParameter = current;
    return new a.geom.Box(b.x, b.y, b.width, b.height);
  }
}
