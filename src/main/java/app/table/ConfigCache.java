package app.table;

/** Slot type of ComponentHolder. */
class ConfigCache {
}
