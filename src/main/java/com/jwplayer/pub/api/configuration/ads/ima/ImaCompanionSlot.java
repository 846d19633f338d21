package com.jwplayer.pub.api.configuration.ads.ima;

import android.view.ViewGroup;

/**
 * A data container to allow publishers to define companion ad sizes
 */
public class ImaCompanionSlot {
  /**
   * All fields are final and set only here, with no null or range check, so the container, width
   * and height are exactly what the caller passed.
   */
  private final ViewGroup container;
  private final int width;
  private final int height;

  /**
   * Creates a slot in which a companion ad can be rendered.
   *
   * @param container The {@link ViewGroup} where the companion ad will be rendered.
   * @param width     The width of the slot.
   * @param height    The height of the slot.
   */
  public ImaCompanionSlot(ViewGroup container, int width, int height) {
    this.container = container;
    this.width = width;
    this.height = height;
  }

  /**
   * @return The {@link ViewGroup} where the companion ad will be rendered.
   */
  public ViewGroup getContainer() {
    return container;
  }

  /**
   * Gets the width of the ad slot to render the companion ad.
   *
   * @return the slot width
   */
  public int getWidth() {
    return width;
  }

  /**
   * Gets the height of the ad slot to render the companion ad.
   *
   * @return the slot height
   */
  public int getHeight() {
    return height;
  }
}
