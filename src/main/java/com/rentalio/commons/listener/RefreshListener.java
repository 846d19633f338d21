/*
 * Single no-argument callback asking the implementer to refresh itself.
 */
package com.rentalio.commons.listener;

public interface RefreshListener {
    void refresh();
}
