/*
 * Callback given the current page, the total page count, and whether the scroll should animate.
 */
package com.rentalio.commons.listener;

public interface NavigationListener {
    void onPageChanged(int currentPage, int totalPages,boolean isAnimateScroll );
}
