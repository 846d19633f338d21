package com.welmelia.enlace.shared.common.domain.model.response
