/*
 * Two follow targets, person and topic, named in lowercase with no data.
 */
package com.welmelia.enlace.shared.common.domain.utilities

enum class FollowItemEnum {
    person,
    topic
}
