/*
 * Renders the head of an article reader: a type tag, the title, an optional author row and the
 * generic action bar, all read from the view model's article data. Any missing value shows as
 * empty text rather than failing. TopContentReader emits these pieces as siblings, so the caller's
 * enclosing layout decides how they are arranged. The action bar also reports its vertical
 * position in the root through a callback, so the caller can track where the bar sits on screen.
 */
package com.welmelia.enlace.read.ui.articleReader.components

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.welmelia.enlace.R
import com.welmelia.enlace.common.theme.EnlaceTheme
import com.welmelia.enlace.common.ui.common.IconEnlace
import com.welmelia.enlace.common.ui.common.IconsApp
import com.welmelia.enlace.common.ui.common.LoadImageWithoutCache
import com.welmelia.enlace.common.ui.common.TextB4
import com.welmelia.enlace.common.ui.common.TextH3
import com.welmelia.enlace.common.ui.common.TextH5
import com.welmelia.enlace.common.ui.common.genericAction.GenericActions
import com.welmelia.enlace.person.ui.personDetail.PersonDetailScreen
import com.welmelia.enlace.read.ui.articleReader.ArticleReaderViewModel
import com.welmelia.enlace.shared.read.domain.model.response.ArticlePeople

/**
 * Draws a small chip with a neutral background and slightly rounded corners that shows the article
 * type in uppercase.
 */
@Composable
private fun TypeTag(category: String, context: Context) {
  Box(
    modifier =
      Modifier
        .background(
          color = EnlaceTheme.colors.neutralSix,
          RoundedCornerShape(2.dp),
        )
        .padding(
          horizontal = 4.dp,
          vertical = 2.dp,
        )
        .clearAndSetSemantics {
          // Clearing the child semantics makes screen readers announce the localized type phrase
          // with the category in its original case, instead of reading the uppercased label.
          this.contentDescription =
            context.getString(
              R.string.ArticleReader_Accessibility_Type,
              category,
            )
        },
  ) {
    TextB4(
      text = category.uppercase(),
      fontWeight = FontWeight.Normal,
    )
  }
}

@Composable
private fun AuthorView(
  people: ArticlePeople?,
  navController: NavController,
) {
  Row(
    modifier =
      Modifier.clickable {
        if (people != null) {
          // Navigation happens only for a published person; a null entry, a missing person or an
          // unpublished person leaves the click with no effect.
          if (people.person != null && people.person?.published == true) {
            navController.navigate(PersonDetailScreen.instance.getRuteWithParameters(people.personId ?: ""))
          }
        }
      },
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    // The face photo is used only when the person exists and has a non-empty image URL; otherwise
    // a generic avatar icon takes its place.
    if (people?.person != null && people.person?.faceImageUrl.isNullOrEmpty() == false) {
      LoadImageWithoutCache(
        people.person?.faceImageUrl ?: "",
        modifier =
          Modifier
            .width(40.dp)
            .height(40.dp)
            .clip(CircleShape),
      )
    } else {
      IconEnlace(
        itemIconApp = IconsApp.AvatarIcon,
        fontSize = 40.sp,
      )
    }

    TextH5(
      text = people?.person?.fullName ?: "",
    )
  }
}

@Composable
fun TopContentReader(
  navController: NavController,
  viewModel: ArticleReaderViewModel,
  updateGenericActionsPosition: (Float) -> Unit,
) {
  TypeTag(
    category = viewModel.articleData?.article?.articleType?.name ?: "",
    context = navController.context,
  )

  Spacer(
    modifier = Modifier.height(12.dp),
  )

  TextH3(
    text = viewModel.articleData?.article?.content?.title ?: "",
  )

  // Only the first entry of contentPeople is shown as the author; a null or empty list hides both
  // the author row and the spacer above it.
  val firstPerson = viewModel.articleData?.article?.content?.contentPeople?.firstOrNull()
  if (firstPerson != null) {
    Spacer(
      modifier = Modifier.height(12.dp),
    )

    AuthorView(
      people = firstPerson,
      navController = navController,
    )
  }

  Spacer(modifier = Modifier.height(24.dp))

  GenericActions(
    modifier =
      Modifier.onGloballyPositioned { coordinates ->
        val posY = coordinates.positionInRoot().y
        // onGloballyPositioned runs after layout whenever the bar's placement changes, so this
        // callback may be invoked many times, each time with the latest y offset in root pixels.
        updateGenericActionsPosition(posY)
      },
    navController = navController,
    manager = viewModel.genericActionManager,
  )
}
