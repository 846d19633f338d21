/*
 * Composable catalog tags: an author-and-category column, a description column, and a download
 * marker shown only when FileManager reports the ebook for a content id as present. Each tag draws
 * nothing unless its show flag is set, and a preview renders the author and category column with
 * sample text.
 */
package com.welmelia.enlace.common.ui.common.catalog.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.utilities.FileManager

// Tags

// Author and Category Tags

@Composable
fun TagAuthorAndCategory(
    modifier: Modifier,
    showTagCategory: Boolean,
    category: String?,
    showTagAuthor: Boolean,
    author: String?
) {
    // Either flag opens the column, but each child below depends on its own value, not on its
    // flag.
    if (showTagCategory || showTagAuthor) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if (!category.isNullOrEmpty()) {
                CategoryApp(Modifier, category, true)
            }

            // Only null is checked, so an empty author string still produces an AuthorView.
            if (author != null) {
                AuthorView(Modifier, author)
            }
        }
    }
}

// Description

@Composable
fun TagDescription(modifier: Modifier, description: String, showTag: Boolean) {
    if (showTag) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            DescriptionView(Modifier, description)
        }
    }
}

// Preview - Tag

// Author and Category

@Preview
@Composable
fun AuthorAndCategoryPreview() {
    EnlaceTheme {
        TagAuthorAndCategory(
            Modifier,
            showTagCategory = true,
            "Intermediate",
            showTagAuthor = true,
            "Sample Writer"
        )
    }
}

// Download

@Composable
fun TagDownload(modifier: Modifier, manager: FileManager?, showTag: Boolean, contentId: String) {
    if (showTag) {
        val present = remember { mutableStateOf(false) }

        // Keyed on Unit, the check runs once on entering composition; later contentId or manager
        // changes don't repeat it, and a null manager yields false.
        LaunchedEffect(Unit) {
            present.value = manager?.ebookExists(contentId) ?: false
        }
        // Nothing is drawn until the check sets present to true.
        if (present.value) {
            ViewTagDownloadContent(modifier)
        }

    }
}
