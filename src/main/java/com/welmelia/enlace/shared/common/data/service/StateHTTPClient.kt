/*
 * Holds one process-wide mutable flag, isGettingNewToken, which starts false.
 */
package com.welmelia.enlace.shared.common.data.service

class StateHTTPClient {
    companion object {
        var isGettingNewToken = false
    }
}
