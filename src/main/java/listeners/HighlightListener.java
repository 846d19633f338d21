/*
 * Single no-argument notification that names no particular highlight.
 */
package listeners;

public interface HighlightListener {
    void onHighlightDeleted();
}
