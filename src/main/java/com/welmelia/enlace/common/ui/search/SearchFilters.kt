package com.welmelia.enlace.common.ui.search

import com.welmelia.enlace.R

/**
 * A content-type filter of the search; id is its position in contentToSearch and serviceText the
 * type the search service takes.
 */
data class SearchFilters(
    val id: Int,
    val text: Int,
    val serviceText: String,
    var selected: Boolean = false
)

enum class SearchScreenState {
    Idle,
    LoadingSearch,
    LoadedSearch,
    EmptySearch
}

val contentToSearch = listOf(
    SearchFilters(0, R.string.Search_Accessibility_Video, "VIDEO"),
    SearchFilters(1, R.string.Search_Accessibility_Program, "PROGRAM"),
    SearchFilters(2, R.string.Search_Accessibility_Ebook, "EBOOK"),
    SearchFilters(3, R.string.Search_Accessibility_Audiobook, "AUDIOBOOK"),
    SearchFilters(4, R.string.Search_Accessibility_Podcast, "PODCAST"),
    SearchFilters(5, R.string.Search_Accessibility_Article, "ARTICLE"),
    SearchFilters(6, R.string.Search_Accessibility_Person, "PERSON"),
    SearchFilters(7, R.string.Search_Accessibility_Organization, "ORGANIZATION")
)
