/*
 * Tracks whether the internet can be reached by polling with an HTTPS request until one succeeds,
 * and exposes the result as Compose state. The init block starts a coroutine in viewModelScope
 * that waits timeToCheck milliseconds and then sends an asynchronous OkHttp request. The request's
 * callback writes isNetworkAvailable, and the loop ends once that flag becomes true.
 */
package com.welmelia.enlace.common.ui.connection

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.common.ui.base.ViewModelBase
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class ConnectionViewModel @Inject constructor(
    firebaseService: FirebaseService
) : ViewModelBase(firebaseService){

    override val firebaseService = firebaseService

    var isNetworkAvailable by mutableStateOf(false)
    /**
     * The loop reads this on every pass, so a new value takes effect after the delay already in
     * progress.
     */
    var timeToCheck by mutableStateOf(1_000L)

    init {
        checkConnection()
    }


    // Polls every timeToCheck milliseconds until a request succeeds
    private fun checkConnection(): Job {
        return viewModelScope.launch {
            // The request is asynchronous, so the flag may still be false when it is checked here
            // even though a request is under way; another request can then start before the
            // earlier one answers.
            while (!isNetworkAvailable) {
                delay(timeToCheck)
                checkInternet()
            }
        }
    }

    private fun checkInternet() {
        val client = OkHttpClient()
        val request =
            Request.Builder().url("https://www.google.com").build()
        client.newCall(request).enqueue(object : Callback {
            // A failed request leaves the flag unchanged, so polling goes on.
            override fun onFailure(call: Call, e: IOException) {}

            override fun onResponse(call: Call, response: Response) {
                // This runs on an OkHttp worker thread, not the main thread; a non-2xx response
                // sets the flag back to false.
                isNetworkAvailable = response.isSuccessful
            }
        })
    }

}
