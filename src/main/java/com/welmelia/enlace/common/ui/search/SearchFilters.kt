/*
 * Declares the search content types and the states of the search screen. contentToSearch is one
 * shared list whose entries carry a mutable selected flag, so a screen that copies these entries
 * flips the flags on these same objects.
 */
package com.welmelia.enlace.common.ui.search

import androidx.compose.ui.graphics.Brush
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.gradients
import com.welmelia.enlace.common.ui.common.IconsApp

/**
 * A content-type filter of the search; id is its position in contentToSearch and serviceText the
 * type the search service takes.
 */
data class SearchFilters(
    val id: Int,
    val text: Int,
    val serviceText: String,
    val icon: IconsApp,
    val gradient: Brush,
    val show: Boolean = true,
    val showBottom: Boolean = true,
    var selected: Boolean = false
)

/**
 * SearchScreenBody maps Idle to the filter grid, LoadingSearch to skeletons and LoadedSearch to
 * the result list, and shows the empty result view for any other value.
 */
enum class SearchScreenState {
    Idle,
    LoadingSearch,
    LoadedSearch,
    EmptySearch
}

/**
 * Each id equals its entry's index in this list.
 */
val contentToSearch = listOf(
    SearchFilters(0, R.string.Search_Accessibility_Video, "VIDEO", IconsApp.VideoBold, gradients.watch),
    SearchFilters(1, R.string.Search_Accessibility_Program, "PROGRAM", IconsApp.ProgramBold, gradients.watch),
    SearchFilters(2, R.string.Search_Accessibility_Ebook, "EBOOK", IconsApp.EbookBold, gradients.read),
    SearchFilters(3, R.string.Search_Accessibility_Audiobook, "AUDIOBOOK", IconsApp.AudiobookBold, gradients.listen),
    SearchFilters(4, R.string.Search_Accessibility_Podcast, "PODCAST", IconsApp.PodcastBold, gradients.listen),
    SearchFilters(5, R.string.Search_Accessibility_Article, "ARTICLE", IconsApp.ArticleBold, gradients.read),
    SearchFilters(6, R.string.Search_Accessibility_Person, "PERSON", IconsApp.Person, gradients.person),
    SearchFilters(7, R.string.Search_Accessibility_Organization, "ORGANIZATION", IconsApp.OrganizationBold, gradients.purple)
)
