/*
 * A closed set of four results that separates service errors from connection errors.
 */
package com.welmelia.enlace.shared.common.domain.model.response

enum class EnumResultRepo {
    Ok,
    ServiceError,
    ConnectionError,
    Other
}
