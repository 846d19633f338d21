/*
 * Lists four card brands and an UNKNOWN constant, none carrying data.
 */
package com.welmelia.enlace.shared.common.domain.utilities

enum class CardEnum {
    AMEX, VISA, MASTERCARD, DISCOVER, UNKNOWN
}
