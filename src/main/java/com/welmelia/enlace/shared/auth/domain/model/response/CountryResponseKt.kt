package com.welmelia.enlace.shared.auth.domain.model.response
