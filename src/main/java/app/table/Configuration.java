package app.table;

import a.d.aN;
import a.d.al;
import a.d.bN;
import a.d.d3;
import a.d.dC;
import a.d.dt;
import a.d.dw;
import a.d.eJ;
import a.d.ec;
import a.d.ek;
import a.d.f0;
import a.d.fq;
import a.d.gg;
import a.d.hC;
import a.d.im;
import a.d.k2;

/** One named configuration of the configurable edge realizer: a slot per style part. */
final class Configuration {
  ec bendHandler;
  d3 pathCalculator;
  bN bnImpl;
  dC dcImpl;
  im imImpl;
  dw dwImpl;
  aN anImpl;
  fq fqImpl;
  ek ekImpl;
  eJ ejImpl;
  k2 k2Impl;
  gg ggImpl;
  hC hcImpl;
  al alImpl;
  f0 f0Impl;
  dt dtImpl;

  Configuration(String name) {
  }
}
