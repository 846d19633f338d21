/*
 * One-method observer whose onDataChanged carries no payload.
 */
package observer;

public interface DataObserver {
    void onDataChanged();
}
