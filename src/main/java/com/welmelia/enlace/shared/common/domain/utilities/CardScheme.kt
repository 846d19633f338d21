package com.welmelia.enlace.shared.common.domain.utilities

/**
 * Card brand from the first digits of its number (issuer prefixes); UNKNOWN until they match one.
 */
fun identifyCardScheme(cardNumber: String): CardEnum {
    val number = cardNumber.filter { it.isDigit() }
    // A prefix is -1 only when no digits remain, so empty input matches nothing and returns
    // UNKNOWN.
    val prefix2 = number.take(2).toIntOrNull() ?: -1
    val prefix3 = number.take(3).toIntOrNull() ?: -1
    val prefix4 = number.take(4).toIntOrNull() ?: -1
    val prefix6 = number.take(6).toIntOrNull() ?: -1
    return when {
        prefix2 == 34 || prefix2 == 37 -> CardEnum.AMEX
        number.startsWith("4") -> CardEnum.VISA
        prefix2 in 51..55 || prefix4 in 2221..2720 -> CardEnum.MASTERCARD
        // Example: "6221 2612..." has prefix6 622126, so it is DISCOVER.
        prefix4 == 6011 || prefix2 == 65 || prefix3 in 644..649 || prefix6 in 622126..622925 -> CardEnum.DISCOVER
        else -> CardEnum.UNKNOWN
    }
}
