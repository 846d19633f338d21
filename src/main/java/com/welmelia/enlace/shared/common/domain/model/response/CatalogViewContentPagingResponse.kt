/*
 * Deprecated alias for Any; each use of this name compiles with a warning.
 */
package com.welmelia.enlace.shared.common.domain.model.response

@Deprecated("This class will be removed")
typealias CatalogViewContentPagingResponse = Any
