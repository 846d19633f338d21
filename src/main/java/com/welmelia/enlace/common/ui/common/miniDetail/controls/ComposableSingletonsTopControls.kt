/*
 * Holds composable lambdas as object properties, so each is built once and then reused wherever it
 * is referenced. Each property wraps its block with composableLambdaInstance under a fixed integer
 * key and casts the result to a plain composable function type. Three of the blocks render
 * nothing. Two render TextsContent with opposite first arguments, and one renders
 * CoverContentDetail, passing the empty lambda_5 as an argument. Properties initialize top to
 * bottom, so that dependency fixes their order.
 */
package com.welmelia.enlace.common.ui.common.miniDetail.controls

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.compose.rememberNavController
import com.welmelia.enlace.shared.common.domain.model.MiniDetailAccessibilityData
import com.welmelia.enlace.shared.common.domain.model.content.EbookDetailContent
import com.welmelia.enlace.shared.common.domain.model.miniDetail.EbookMiniDetailModel
import com.welmelia.enlace.shared.common.domain.model.response.Host
import com.welmelia.enlace.shared.common.domain.model.response.Organization
import com.welmelia.enlace.shared.read.domain.model.EbookDetail

// Shared composable lambdas for the top controls, including preview content with sample data.
object `ComposableSingletons$TopControlsKt` {
    /**
     * An empty block, so invoking it emits no UI.
     */
    internal val lambda_1: @Composable () -> Unit = composableLambdaInstance(
        967070470, false,
        @Composable {
        }) as @Composable () -> Unit

    /**
     * Renders TextsContent with false and a fully built EbookMiniDetailModel, so the case with a
     * non-null model can be composed.
     */
    internal val lambda_2: @Composable () -> Unit = composableLambdaInstance(
        1733406550, false,
        @Composable {
            // Every accessibility description and most ebook strings are empty. Only title,
            // miniDescription, the organization name and the single host name carry text, and the
            // nullable media fields such as hls, preview and readingPosition are left null.
            TextsContent(
                false,
                EbookMiniDetailModel(
                    ebook = EbookDetail(
                        availableFormats = "",
                        contributors = "",
                        title = "Titulo del contenido",
                        miniDescription = "Descripcion del contenido",
                        description = "",
                        thumbnail = null,
                        isFavorite = false,
                        isOffline = false,
                        organization = Organization(
                            legalNameOrganization = "Ministerio",
                            wikiUrlOrganization = "",
                            isPrincipal = false
                        ),
                        hosts = listOf(
                            Host(
                                id = "",
                                name = "Autor",
                                subOrganization = true
                            )
                        ),
                        formatSourceUrl = null,
                        formatSourceType = null,
                        downloadable = true,
                        processingProgress = 0,
                        hls = null,
                        preview = null,
                        readingPosition = null,
                        uuid = null,
                        hasDrm = false,
                        listenSourceUrl = null,
                        streamingType = null,
                        manual = null
                    ),
                    accessibilitySampleDescription = "",
                    hlsAccessibilitySampleDescription = "",
                    coverContentTypeIsImage = false
                ),
                MiniDetailAccessibilityData(
                    miniDetailBackButtonDescription = "",
                    miniDetailIsFavoriteButtonDescription = "",
                    miniDetailDownloadButtonDescription = "",
                    shareButtonAccessibilityDescription = ""
                ),
                rememberNavController(),
                {

                }
            )
        }) as @Composable () -> Unit

    /**
     * Counterpart of lambda_2 that passes true and a null model, covering TextsContent's other
     * input combination. The accessibility data here uses four positional empty strings in the
     * same field order as the named version.
     */
    internal val lambda_3: @Composable () -> Unit = composableLambdaInstance(
        1048351530, false,
        @Composable {
            // rememberNavController keeps one controller across recompositions of this block, and
            // the trailing lambda does nothing when invoked.
            TextsContent(
                true,
                null,
                MiniDetailAccessibilityData(
                    "", "", "", ""
                ),
                rememberNavController(),
                {}
            )
        }) as @Composable () -> Unit

    /**
     * Empty like lambda_1, so it composes to nothing.
     */
    internal val lambda_4: @Composable () -> Unit = composableLambdaInstance(
        -831007660, false,
        @Composable {
        }) as @Composable () -> Unit

    /**
     * An empty block that lambda_6 passes to CoverContentDetail as a composable argument, so
     * whatever slot receives it draws nothing.
     */
    internal val lambda_5: @Composable () -> Unit = composableLambdaInstance(
        1310655557, false,
        @Composable {
        }) as @Composable () -> Unit

    /**
     * This must stay declared after lambda_5, because object properties initialize in order and
     * this initializer reads lambda_5.
     */
    internal val lambda_6: @Composable () -> Unit = composableLambdaInstance(
        1111423210, false,
        @Composable {
            // The ebook here has processingProgress 23 with organization and hosts set to null,
            // unlike lambda_2's data. The booleans, the two nulls and lambda_5 are matched to
            // CoverContentDetail's parameters by position, so reordering that signature would
            // change which parameter receives each value.
            CoverContentDetail(
                EbookDetailContent(
                    ebookDetail = EbookDetail(
                        availableFormats = "",
                        contributors = "",
                        title = "",
                        miniDescription = "",
                        description = "",
                        thumbnail = null,
                        isFavorite = false,
                        isOffline = false,
                        organization = null,
                        hosts = null,
                        formatSourceUrl = null,
                        formatSourceType = null,
                        downloadable = true,
                        processingProgress = 23,
                        hls = null,
                        preview = null,
                        readingPosition = null,
                        uuid = null,
                        hasDrm = false,
                        listenSourceUrl = null,
                        streamingType = null,
                        manual = false
                    ),
                ),
                false,
                rememberNavController(),
                null,
                null,
                lambda_5,
                false
            )
        }) as @Composable () -> Unit
}
