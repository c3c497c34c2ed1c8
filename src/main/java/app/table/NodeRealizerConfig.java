/*
 * Bundles one named node style, one field per style part; NodeRealizer paints, hit-tests and
 * intersects through painter, containsTest and intersectionTest, falling back to its own box, or
 * to no intersection, when that slot is null.
 */
package app.table;

import a.d.K;
import a.d.ab;
import a.d.ag;
import a.d.bD;
import a.d.bU;
import a.d.bt;
import a.d.bv;
import a.d.cV;
import a.d.eP;
import a.d.f7;
import a.d.hZ;
import a.d.iL;
import a.d.jO;
import a.d.kS;
import a.d.kU;
import a.d.kc;

/** One named configuration of the configurable node realizer: a slot per style part. */
final class NodeRealizerConfig {
  kU painter;
  hZ edgeRealizer;
  kc groupRealizer;
  kS imageRealizer;
  iL containsTest;
  bU intersectionTest;
  ag nodeLabelModel;
  ab arrowStyle;
  eP arcRealizer;
  jO nodeShape;
  K decorator;
  a.d.a.v labelPlacement;
  f7 edgeStyle;
  bv changeListener;
  bt nodeLabelRealizer;
  cV portRealizer;
  bD layoutData;

  NodeRealizerConfig(String name) {
  }
}
