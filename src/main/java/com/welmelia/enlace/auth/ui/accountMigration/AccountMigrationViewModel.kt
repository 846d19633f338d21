/*
 * Hilt view model for the account migration screen. Its main job is to hand the injected
 * FirebaseService to the screen body, which uses it for screen tracking and for the web view.
 */
package com.welmelia.enlace.auth.ui.accountMigration

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AccountMigrationViewModel @Inject constructor(
  override val firebaseService: FirebaseService,
) : ViewModelBase(firebaseService = firebaseService) {

  /**
   * This is Compose snapshot state, so composables that read it recompose whenever it is assigned.
   * It starts at 10.
   */
  var lastScroll by mutableStateOf(10)

}
