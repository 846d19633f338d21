/*
 * Builds a fixed set of composable bodies, one for each search result type: article, video,
 * program, podcast, ebook, audiobook, person and organization. Every body follows the same path.
 * It remembers a fresh NavHostController and fills a ResultSearchItem with placeholder text for
 * its type. It then passes both to ContentView with two nulls, an empty keyState, no-op callbacks
 * and isSaved set to false. The bodies share no state, so each can be invoked alone and in any
 * order.
 */
package com.welmelia.enlace.common.ui.search.views

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController

import com.welmelia.enlace.shared.common.domain.model.response.ResultSearchItem

// Sample content for each kind of search result.
@Suppress("ktlint:standard:backing-property-naming")
public object `ComposableSingletons$ContentViewKt` {
  /**
   * The article sample is the only one that sets articleType, alongside category and year.
   */
  internal val `lambda-1`: (Composer, Int) -> Unit = composableLambdaInstance(
      1043173425,
      false,
      @Composable {
          // Each body remembers its own controller, so the samples never share navigation state,
          // and the controller survives recomposition of that body.
          val navController: NavHostController = rememberNavController()
          // The two positional nulls fill ContentView's third and fourth parameters. Kotlin
          // accepts them after named arguments only because itemEntry and navigator sit in their
          // own positions, so reordering ContentView's parameters would break every call in this
          // object.
          ContentView(
              itemEntry = ResultSearchItem(
                  name = "Título del artículo de no más de dos lineas",
                  type = "article",
                  user = "Name Author",
                  articleType = "Article Type",
                  category = "Vida cristiana",
                  year = "2023"
              ),
              navigator = navController,
              null,
              null,
              keyState = "",
              onClick = { },
              onClickSave = { },
              isSaved = false,
          )
      }
  ) as (Composer, Int) -> Unit

  internal val `lambda-2`: (Composer, Int) -> Unit = composableLambdaInstance(
      -1700125898,
      false,
      @Composable {
          // The video sample fills episode and duration, with the episode given as one
          // preformatted string, "T:2 E:10", rather than separate numbers.
          val navController: NavHostController = rememberNavController()
          ContentView(
              itemEntry = ResultSearchItem(
                  name = "Título del video de no más de dos lineas",
                  type = "video",
                  user = "Name Author",
                  year = "2023",
                  episode = "T:2 E:10",
                  duration = "1h 20m"
              ),
              navigator = navController,
              null,
              null,
              keyState = "",
              onClick = { },
              onClickSave = { },
              isSaved = false,
          )
      }
  ) as (Composer, Int) -> Unit

  /**
   * The program sample sets tag instead of episode or duration, so its season count exists only as
   * free text.
   */
  internal val `lambda-3`: (Composer, Int) -> Unit = composableLambdaInstance(
      1354791999,
      false,
      @Composable {
          val navController: NavHostController = rememberNavController()
          ContentView(
              itemEntry = ResultSearchItem(
                  name = "Título del Programa de no más de dos lineas",
                  type = "program",
                  user = "Name Author",
                  year = "2023",
                  tag = "3 temporadas"
              ),
              navigator = navController,
              null,
              null,
              keyState = "",
              onClick = { },
              onClickSave = { },
              isSaved = false,
          )
      }
  ) as (Composer, Int) -> Unit

  /**
   * The podcast sample sets no year and puts "4" in abstractText, leaving year at
   * ResultSearchItem's default.
   */
  internal val `lambda-4`: (Composer, Int) -> Unit = composableLambdaInstance(
      -793493313,
      false,
      @Composable {
          val navController: NavHostController = rememberNavController()
          ContentView(
              itemEntry = ResultSearchItem(
                  name = "Título del Podcast de no más de dos lineas",
                  type = "podcast",
                  user = "Name Author",
                  abstractText = "4"
              ),
              navigator = navController,
              null,
              null,
              keyState = "",
              onClick = { },
              onClickSave = { },
              isSaved = false,
          )
      }
  ) as (Composer, Int) -> Unit

  /**
   * The ebook and audiobook samples both fill category. Only the audiobook one also sets duration.
   */
  internal val `lambda-5`: (Composer, Int) -> Unit = composableLambdaInstance(
      -51190327,
      false,
      @Composable {
          val navController: NavHostController = rememberNavController()
          ContentView(
              itemEntry = ResultSearchItem(
                  name = "Título del Libro de no más de dos lineas",
                  type = "ebook",
                  user = "Name Author",
                  year = "2023",
                  category = "Category ebook"
              ),
              navigator = navController,
              null,
              null,
              keyState = "",
              onClick = { },
              onClickSave = { },
              isSaved = false,
          )
      }
  ) as (Composer, Int) -> Unit

  internal val `lambda-6`: (Composer, Int) -> Unit = composableLambdaInstance(
      -810775046,
      false,
      @Composable {
          val navController: NavHostController = rememberNavController()
          ContentView(
              itemEntry = ResultSearchItem(
                  name = "Título del audiobook de no más de dos lineas",
                  type = "audiobook",
                  user = "Name Author",
                  year = "2023",
                  duration = "2h 8m",
                  category = "Category audiobook"
              ),
              navigator = navController,
              null,
              null,
              keyState = "",
              onClick = { },
              onClickSave = { },
              isSaved = false,
          )
      }
  ) as (Composer, Int) -> Unit

  /**
   * The person sample sets subtitle and leaves user and year at their defaults, unlike the media
   * samples above.
   */
  internal val `lambda-7`: (Composer, Int) -> Unit = composableLambdaInstance(
      -144464494,
      false,
      @Composable {
          val navController: NavHostController = rememberNavController()
          ContentView(
              itemEntry = ResultSearchItem(
                  name = "Nombre de la Persona",
                  type = "person",
                  subtitle = "Ministerio"
              ),
              navigator = navController,
              null,
              null,
              keyState = "",
              onClick = { },
              onClickSave = { },
              isSaved = false,
          )
      }
  ) as (Composer, Int) -> Unit

  /**
   * The organization sample puts the host's name in user, the same field the media samples use for
   * the author.
   */
  internal val `lambda-8`: (Composer, Int) -> Unit = composableLambdaInstance(
      -390294224,
      false,
      @Composable {
          val navController: NavHostController = rememberNavController()
          ContentView(
              itemEntry = ResultSearchItem(
                  name = "Nombre del ministerio",
                  type = "organization",
                  user = "Nombre del anfitrion"
              ),
              navigator = navController,
              null,
              null,
              keyState = "",
              onClick = { },
              onClickSave = { },
              isSaved = false,
          )
      }
  ) as (Composer, Int) -> Unit
}
