/*
 * Lists three environment constants, DEV, QA and RELEASE, carrying no data.
 */
package com.welmelia.enlace.shared.common.domain.utilities

enum class EnvironmentEnum {
    DEV,
    QA,
    RELEASE
}
