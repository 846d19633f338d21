/*
 * Declares one method that takes an EnlaceApplication and returns nothing.
 */
package com.welmelia.enlace.common.ui;

public interface EnlaceApplication_GeneratedInjector {
  void injectEnlaceApplication(EnlaceApplication app);
}
