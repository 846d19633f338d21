/*
 * The one injection call that Hilt_MainActivity.inject makes on the activity component.
 */
package com.welmelia.enlace.common.ui;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
