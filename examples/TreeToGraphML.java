import a.util.DataProviderAdapter;
import app.graph.Node;
import app.layout.tree.LayoutContext;
import app.layout.tree.TreeNodePlacer;
import app.table.GraphModel;
import app.table.NodeLabelRealizer;
import app.table.NodeRealizer;
import graphml.io.handlers.GraphMLIOHandler;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Builds a small tree as a graph model, lays it out with the tree layout's TreeNodePlacer and writes
 * the result as GraphML to standard output, or to the file named as the first argument.
 */
public class TreeToGraphML {
  public static void main(String[] args) throws Exception {
    GraphModel graph = new GraphModel();
    Node root = node(graph, "root");
    for (int i = 1; i <= 3; i++) {
      Node child = node(graph, "child " + i);
      graph.createEdge(root, child);
      if (i == 2) {
        graph.createEdge(child, node(graph, "leaf"));
      }
    }

    graph.addDataProvider(LayoutContext.NODE_PLACER_KEY, new DataProviderAdapter() {
      private final TreeNodePlacer placer = new TreeNodePlacer();

      public Object get(Object node) {
        return placer;
      }
    });
    new LayoutContext().doLayout(graph);

    OutputStream out = args.length > 0 ? new FileOutputStream(args[0]) : System.out;
    new GraphMLIOHandler().write(graph, out);
    out.flush();
  }

  private static Node node(GraphModel graph, String text) {
    Node node = graph.createNode();
    NodeRealizer realizer = graph.getNodeRealizer(node);
    realizer.setSize(60, 30);
    NodeLabelRealizer label = new NodeLabelRealizer();
    label.setText(text);
    realizer.addLabel(label);
    return node;
  }
}
