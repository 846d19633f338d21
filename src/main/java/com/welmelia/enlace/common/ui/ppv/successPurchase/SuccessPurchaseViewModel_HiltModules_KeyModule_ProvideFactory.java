/*
 * Supplies the SuccessPurchaseViewModel key string: get and the static provide both call
 * KeyModule.provide and reject a null result through checkNotNullFromProvides.
 */
package com.welmelia.enlace.common.ui.ppv.successPurchase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SuccessPurchaseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static SuccessPurchaseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(SuccessPurchaseViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * Holds one shared, stateless instance, which is created when create first touches this holder
   * class.
   */
  private static final class InstanceHolder {
    private static final SuccessPurchaseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SuccessPurchaseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
