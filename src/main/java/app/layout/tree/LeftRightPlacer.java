/*
 * Places each child of a tree node either to the left or the right of the node's outgoing edge
 * labels, stacking same-side children downward, and can put the last child straight under its edge
 * label. layoutNodes first gives every child a placement code through the NodeAssigner.
 * layoutSubtree then builds the node's LayoutNode from the children's layouts, and assignPositions
 * fixes ports from that code and the node's port constraint. A boolean per child, read from the
 * descriptor's data provider under dpKey, picks the side. Without that provider, sides alternate
 * starting on the left.
 */
package app.layout.tree;

import app.geom.Interval;
import app.geom.LabelLayout;
import app.graph.DataProvider;
import app.graph.EdgeCursor;
import app.graph.Element;
import app.graph.GraphEdge;
import app.graph.NodeAssigner;
import app.layout.LayoutDescriptor;
import app.layout.PortConstraint;
import app.util.KeyDerivation;

import java.util.Comparator;

public class LeftRightPlacer extends AbstractNodePlacer
{
  /**
   * Defaults to true in the constructor, so the last child gets the FIRST code and is aligned
   * under its edge label rather than stacked on a side.
   */
  private boolean alignLastChild;
  private double nodeSpacing;
  private double levelSpacing;
  /**
   * Key for the descriptor's data provider, where a true value for a child means the left side.
   */
  public static final Object dpKey = "y.layout.tree.LeftRightPlacer.LEFT_RIGHT_DPKEY";
  private static final long keyMask = KeyDerivation.create(4713383094763533571L, 7926395190235490705L, null).derive(221089161614312L);
  
  public LeftRightPlacer()
  {
    this(LayoutDefaults.DEFAULT);
  }
  
  public LeftRightPlacer(LayoutDefaults defaults)
  {
    super(defaults);
    this.alignLastChild = true;
    this.nodeSpacing = 20.0D;
    this.levelSpacing = 20.0D;
  }
  
  public double getNodeSpacing()
  {
    return this.nodeSpacing;
  }
  
  /**
   * Rejects negative values with IllegalArgumentException, so zero is the smallest gap allowed.
   */
  public void setNodeSpacing(double spacing)
  {
    try {
      if (spacing < 0.0D) {
        throw new IllegalArgumentException();
      }
    } catch (IllegalArgumentException e) {
      throw e;
    } 
    this.nodeSpacing = spacing;
  }
  
  public double getLevelSpacing()
  {
    return this.levelSpacing;
  }
  
  public void setLevelSpacing(double spacing)
  {
    try
    {
      if (spacing < 0.0D) {
        throw new IllegalArgumentException();
      }
    } catch (IllegalArgumentException e) {
      throw e;
    } 
    this.levelSpacing = spacing;
  }
  
  /**
   * A negative value throws from setNodeSpacing after super.setSpacing has already run, so level
   * spacing keeps its old value.
   */
  public void setSpacing(double spacing)
  {
    super.setSpacing(spacing);
    setNodeSpacing(spacing);
    setLevelSpacing(spacing);
  }
  
  /**
   * The skip flag is read once. If it is set, the loop returns before the first child gets a code.
   */
  public void layoutNodes(Element node, NodeAssigner assigner)
  {
    boolean skip = AbstractNodePlacer.skipRest;
    // The descriptor is kept in the field only while this method runs and is set to null on both
    // normal and exceptional exit.
    this.layoutDescriptor = (LayoutDescriptor)node.getGraph();
    try
    {
      int lastIndex = node.outDegree() - 1;
      boolean left = true;
      int index = 0;
      DataProvider provider = this.layoutDescriptor.getDataProvider(dpKey);
      for (GraphEdge edge = node.firstOutEdge(); edge != null; edge = edge.nextOutEdge()) {
        Element child = edge.target();
        try {
          if (skip)
            return;
          if (provider != null) {
            // With a provider, each child's side comes from it, so the toggle below only matters
            // when no provider exists. For example, four children with alignment on and no
            // provider get SECOND, FOURTH, SECOND, FIRST.
            left = provider.getBool(child);
          }
        } catch (IllegalArgumentException e) {
          throw e;
        }
        
        try
        {
          // FIRST for an aligned last child, otherwise SECOND or FOURTH depending on the side
          byte placement = this.alignLastChild && (index == lastIndex) ? FIRST : left ? SECOND : FOURTH;
          left = !left;
          assigner.assign(child, toCode(placement));
          index++;
        } catch (IllegalArgumentException e) {
          throw e;
        }
        if (skip) { break;
        }
      }
    } catch (Throwable t) {
      this.layoutDescriptor = null;
      throw t;
    }
    this.layoutDescriptor = null;
  }
  
  /**
   * Always throws, because placement codes come from layoutNodes and not from this method.
   */
  protected byte getPlacementCode(Element node) {
    long mask = keyMask ^ 0x2c087213b81L;
    throw new IllegalStateException("Should not be called");
  }
  
  /**
   * Reads the data provider from the layoutDescriptor field, which layoutNodes sets only while it
   * runs.
   */
  protected LayoutNode layoutSubtree(Element node, byte placement)
  {
    boolean skip = AbstractNodePlacer.skipRest;
    LayoutNode layout = newLayout(node);
    LayoutNode freshLayout = newLayout(node);
    
    try
    {
      // A leaf gets its ports set and returns an empty layout.
      if (node.outDegree() == 0) {
        assignPositions(node, placement, layout);
        return layout;
      }
    }
    catch (IllegalArgumentException e)
    {
      throw e;
    }
    
    GraphEdge firstEdge = node.firstOutEdge();
    
    try
    {
      if (firstEdge == null) {
        return layout;
      }
    }
    catch (IllegalArgumentException e)
    {
      throw e;
    }
    
    DataProvider provider = this.layoutDescriptor.getDataProvider(dpKey);
    
    double maxY = Double.NEGATIVE_INFINITY;
    GraphEdge edge = firstEdge;
    
    double minY = Double.POSITIVE_INFINITY;
    double minX = Double.POSITIVE_INFINITY;
    double maxX = Double.NEGATIVE_INFINITY;
    
    // Collects the extent of the outgoing edge labels. Their left-most and right-most x become the
    // lines that children are placed before and after.
    while (edge != null) {
      LabelLayout point = labelLayout(edge);
      
      if (minY > point.y())
      {
        minY = point.y();
      }
      
      if (minX > point.x())
      {
        minX = point.x();
      }
      
      if (maxX < point.x())
      {
        maxX = point.x();
      }
      
      edge = edge.nextOutEdge();
      
      if (skip) {
        break;
      }
    }
    // Both side borders start at the node's own bottom. Each placed child is merged into its
    // side's border, so the next child on that side goes below it.
    Interval leftBorder = new Interval(-Double.MAX_VALUE, Double.MAX_VALUE, freshLayout.rootBottom());
    
    Interval rightBorder = new Interval(-Double.MAX_VALUE, Double.MAX_VALUE, freshLayout.rootBottom());
    
    // For example, labels at x 10 and 40 put left children before x 10 and right children after x
    // 40, each with nodeSpacing as the gap.
    Interval leftLine = new Interval(-Double.MAX_VALUE, Double.MAX_VALUE, minX);
    
    Interval rightLine = new Interval(-Double.MAX_VALUE, Double.MAX_VALUE, maxX);
    
    boolean left = true;
    int lastIndex = node.outDegree() - 1;
    int index = 0;
    
    for (EdgeCursor cursor = node.outEdges(); cursor.ok();) {
      GraphEdge childEdge = cursor.edge();
      Element child = childEdge.target();
      
      try
      {
        if (skip)
          return layout;
        if (provider != null) {
          left = provider.getBool(child);
        }
      } catch (IllegalArgumentException e) {
        throw e;
      }
      LayoutNode childLayout = layoutOf(child);
      
      EdgeLayout edgeLayout;
      try
      {
        // The aligned child is centred on its edge label's x, then moved so the gap to the nearer
        // widened border equals levelSpacing. With distance 50 and levelSpacing 20, it moves by
        // -30.
        if (this.alignLastChild && (index == lastIndex))
        {
          childLayout.moveX(labelLayout(childEdge).x() - childLayout.connectorX());
          
          // Copies are widened by nodeSpacing at both ends, so horizontal neighbours also keep
          // that gap, while the borders themselves stay unchanged.
          Interval rightCopy = rightBorder.copy(false, false);
          rightCopy.grow(this.nodeSpacing, this.nodeSpacing, true);
          
          Interval leftCopy = leftBorder.copy(false, false);
          leftCopy.grow(this.nodeSpacing, this.nodeSpacing, true);
          
          double distance = Math.min(childLayout.distanceTo(0, leftCopy), childLayout.distanceTo(0, rightCopy));
          
          childLayout.moveY(this.levelSpacing - distance);
          
          edgeLayout = edgeLayoutOf(childEdge, childLayout);
          
          childLayout.update();
          edgeLayout.apply();
        }
        else if (left) {
          childLayout.placeBefore(leftLine, this.nodeSpacing);
          
          edgeLayout = edgeLayoutOf(childEdge, childLayout);
          
          // The edge attaches on the side facing the parent, before the child is placed below the
          // left stack.
          edgeLayout.attachLeft(0);
          childLayout.update();
          
          Interval border = leftBorder.copy(false, false);
          border.grow(this.nodeSpacing, this.nodeSpacing, true);
          
          childLayout.placeBelow(border, this.levelSpacing);
          edgeLayout.apply();
          
          // Merging only after placement makes the next left child stack under this one.
          childLayout.mergeInto(leftBorder);
          
          left = !left;
        }
        else {
          childLayout.placeAfter(rightLine, this.nodeSpacing);
          
          edgeLayout = edgeLayoutOf(childEdge, childLayout);
          
          // Mirrors the left branch with the right line and the right border.
          edgeLayout.attachRight(0);
          childLayout.update();
          
          Interval border = rightBorder.copy(false, false);
          border.grow(this.nodeSpacing, this.nodeSpacing, true);
          
          childLayout.placeBelow(border, this.levelSpacing);
          edgeLayout.apply();
          
          childLayout.mergeInto(rightBorder);
          
          left = !left;
        }
      }
      catch (IllegalArgumentException e)
      {
        throw e;
      }
      // Only children decide the bottom. The top comes from the labels, so with minY 5 and maxY
      // 100 the height is 95.
      maxY = Math.max(maxY, childLayout.maxY());
      
      layout.add(childLayout);
      index++;
      cursor.next();
      if (skip)
        break;
    }
    
    layout.setBounds(minX, minY, maxX - minX, maxY - minY);
    
    assignPositions(node, placement, layout);
    
    return layout;
  }
  
  /**
   * A root, which has no incoming edge, returns before any port change or layout.update.
   */
  private void assignPositions(Element node, byte placement, LayoutNode layout)
  {
    boolean skip = AbstractNodePlacer.skipRest;
    
    try
    {
      if (node.firstInEdge() == null) {
        return;
      }
    }
    catch (IllegalArgumentException e)
    {
      throw e;
    }
    
    PortConstraint constraint = portConstraint(node);
    PortPlacer ports = portPlacer(node, layout);
    // while skip is set, every case falls through into the next one
    try
    {
      // With skip unset, each inner case calls its port methods and breaks. A side with no
      // matching case, or a placement code with no case, leaves the ports unchanged.
      switch (placement) {
      case FIRST:
        switch (constraint.getSide()) {
        default:
          if (!skip) break;
        case 4:
          ports.east(0, true);
          if (!skip) break;
        case 2:
          ports.south(0, true);
          ports.east(0, true);
          if (!skip) break;
        case 8:
          ports.west(0, true);
        }
        if (!skip) break;
      case SECOND:
        switch (constraint.getSide()) {
        case 1:
          ports.north(0, true);
          if (!skip) break;
        default:
          if (!skip) break;
        case 2:
          ports.south(0, true);
          if (!skip) break;
        case 8:
          ports.west(0, true);
          ports.north(1, true);
        }
        if (!skip) break;
      case THIRD:
        switch (constraint.getSide()) {
        case 1:
          ports.north(0, true);
          ports.west(1, true);
          if (!skip) break;
        default:
          ports.east(1, true);
          if (!skip) break;
        case 2:
          ports.south(0, true);
          ports.east(1, true);
          if (!skip) break;
        case 8:
          ports.west(1, true);
        }
        if (!skip) break;
      case FOURTH:
        switch (constraint.getSide()) {
        case 1:
          ports.north(0, true);
          if (!skip) break;
        case 4:
          ports.east(0, true);
          ports.north(0, true);
          if (!skip) break;
        case 2:
          ports.south(0, true);
        }
        break;
      default:
        break;
      }
    }
    catch (IllegalArgumentException e)
    {
      throw e;
    }
    // Refreshes the layout after the port calls may have changed it.
    layout.update();
  }
  
  public boolean getAlignLastChild()
  {
    return this.alignLastChild;
  }
  
  public void setAlignLastChild(boolean alignLastChild) {
    this.alignLastChild = alignLastChild;
  }
  
  /**
   * The comparator gets this placer, so it can use the placer's current settings.
   */
  public Comparator createComparator()
  {
    return new PlacementComparator(this);
  }
}
