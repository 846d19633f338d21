package com.welmelia.enlace.shared.watch.domain.model.response
