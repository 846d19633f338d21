package com.welmelia.enlace.common.ui.common.program

import com.welmelia.enlace.shared.common.domain.model.response.Host

/**
 * Maps a host to its full name, or to empty when the name is null; it fits joinToString's
 * transform parameter.
 */
internal object HostFullNameFormatter : (Host) -> CharSequence {
    override fun invoke(host: Host): CharSequence = host.fullName ?: ""
}
