/*
 * A do-nothing function value, passed as the final argument to CastOptions.
 */
package com.welmelia.enlace.watch.ui.videoPlayer.controls

internal val CastOptionsCallbackLambda4= fun() {}
