/*
 * Single no-argument callback; the caller decides when onConfigChanged fires.
 */
package config;

public interface ConfigCallback {
    void onConfigChanged();
}
