package app.table;

/** Tag argument that opens a private constructor. */
class DrawerAccess {
}
