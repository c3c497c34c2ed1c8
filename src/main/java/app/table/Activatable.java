/*
 * Declares two no-argument void operations, activate and deactivate, for implementers to define.
 */
package app.table;

interface Activatable {
  void activate();

  void deactivate();
}
