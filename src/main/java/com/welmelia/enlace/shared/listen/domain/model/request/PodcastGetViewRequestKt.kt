/*
 * Narrows a podcast view request to one podcast and resets its paging.
 */
@file:JvmName("PodcastGetViewRequestKt")

package com.welmelia.enlace.shared.listen.domain.model.request

fun PodcastGetViewRequest.setPodcastId(idPodcast: String) {
    // Appends rather than replaces, so repeated calls stack several podcastId filters.
    customFilters.add(
        CustomFilters("podcastId", idPodcast)
    )
    this.page = 0
    this.rowsPage = 10
}
