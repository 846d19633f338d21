package com.welmelia.enlace.common.ui.base

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.welmelia.enlace.common.utilities.ui.ScreenState
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.model.response.EnumResultRepo
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.utilities.IdError

/**
 * Base of the screen view models: the result of the last repository call and its error id (the
 * IdError name that ShowError and the error screen read), and the screen state.
 */
abstract class ViewModelBase(open val firebaseService: FirebaseService) : ViewModel() {

    /**
     * These are Compose state, so screens reading them recompose when they change.
     */
    var enumResultRepo by mutableStateOf(EnumResultRepo.Ok)
    var errorId by mutableStateOf("")
    var screenState by mutableStateOf(ScreenState.Idle)

    /**
     * The JVM name avoids a clash with the setter of the screenState property.
     */
    @JvmName("updateScreenState")
    fun setScreenState(state: ScreenState) {
        screenState = state
    }

    /**
     * The JVM name avoids a clash with the setter of the errorId property.
     */
    @JvmName("updateErrorId")
    fun setErrorId(idError: String) {
        errorId = idError
        // An empty id only clears errorId; enumResultRepo keeps its value.
        if (idError.isNotEmpty()) enumResultRepo = EnumResultRepo.Other
    }

    /**
     * Runs functionSuccess when the call answered Ok; otherwise keeps the result and the error id
     * for ShowError and logs the exception.
     */
    inline fun checkResponseRepo(response: ModelResponseRepo<*>, idError: IdError, functionSuccess: () -> Unit) {
        // Only Ok runs the callback. Without an exception in the response, an Exception named
        // after the result is logged.
        if (response.enumResult == EnumResultRepo.Ok) {
            functionSuccess()
        } else {
            firebaseService.logException(response.exception ?: Exception(response.enumResult.name), idError)
            errorId = idError.toString()
            enumResultRepo = response.enumResult
        }
    }

    /**
     * The JVM name is needed because this extension compiles to the same signature as the member
     * above.
     */
    @JvmName("checkResponseRepoExtension")
    inline fun ModelResponseRepo<*>.checkResponseRepo(idError: IdError, functionSuccess: () -> Unit) {
        checkResponseRepo(this, idError, functionSuccess)
    }
}
