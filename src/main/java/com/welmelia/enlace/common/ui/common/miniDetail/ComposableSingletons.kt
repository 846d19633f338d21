/*
 * Holds prebuilt composable lambdas as single object-level values, grouped in two nested objects.
 * Most are empty and render nothing, so they act as blank content slots. A few render sample
 * content: a blur plugin with radius 20, a background from a fixed image URL, a date label, and a
 * top detail section filled with placeholder data. lambda_10 reuses lambda_9 as its info slot, so
 * that slot stays empty.
 */
package com.welmelia.enlace.common.ui.common.miniDetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.skydoves.landscapist.components.ImagePluginComponent
import com.skydoves.landscapist.transformation.blur.BlurTransformationPlugin
import com.welmelia.enlace.shared.common.domain.model.HostData
import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog
import com.welmelia.enlace.shared.common.domain.model.MiniDetailAccessibilityData
import com.welmelia.enlace.shared.common.domain.model.MiniDetailData
import com.welmelia.enlace.shared.common.domain.model.PpvData
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent
import com.welmelia.enlace.shared.common.domain.utilities.TypeOrientation
import com.welmelia.enlace.watch.ui.video.EmittedDate

/**
 * Object vals are created once per object and then reused, so each lambda here is the same
 * instance on every access.
 */
object ComposableSingletons {
    /**
     * Turns off the naming inspection for these object properties so their underscore names raise
     * no warning.
     */
    @Suppress("ObjectPropertyName")
    object GenericMiniDetailKt {

        /**
         * Renders nothing; both lambdas in this group are blank slots.
         */
        internal val lambda_1: @Composable () -> Unit = {}

        internal val lambda_2: @Composable () -> Unit = {}
    }

    /**
     * In this group, lambdas 1 to 3, 6, 8 and 9 are empty; only 4, 5, 7 and 10 draw anything.
     */
    @Suppress("ObjectPropertyName")
    object GenericMiniDetailOldKt {

        internal val lambda_1: @Composable () -> Unit = {}

        internal val lambda_2: @Composable () -> Unit = {}

        internal val lambda_3: @Composable () -> Unit = {}

        /**
         * Runs with ImagePluginComponent as receiver, so the unary plus adds the blur plugin to
         * that component; 20 is the blur radius.
         */
        internal val lambda_4: @Composable ImagePluginComponent.() -> Unit = {
            +BlurTransformationPlugin(20)
        }

        /**
         * The image URL is fixed, so this always shows the same sample background.
         */
        internal val lambda_5: @Composable () -> Unit = {
            BackgroundDetail(
                modifier = Modifier,
                "https://images.example/thumb/preview?auto=compress"
            )
        }

        internal val lambda_6: @Composable () -> Unit = { }

        /**
         * Reads the context from the current composition, which is why it must run inside a
         * composable.
         */
        internal val lambda_7: @Composable () -> Unit = {
            EmittedDate("25/7/2022", LocalContext.current)
        }

        internal val lambda_8: @Composable () -> Unit = {}

        internal val lambda_9: @Composable () -> Unit = {}

        // Sample top detail filled with placeholder data
        internal val lambda_10: @Composable () -> Unit = {
            TopContentDetail(
                context = LocalContext.current,
                miniDetailData = MiniDetailData(
                    id = "",
                    image = "",
                    title = "\u00c9l lo har\u00e1 otra vez askjdhuf aiushdfiu aiwurehf894yrsdihfiuayef8 847as",
                    nameShow = "Iglesia Modelo",
                    directorList = listOf(
                        HostData("Test persona App", "", "", "", 1)
                    ),
                    castList = listOf(
                        HostData("Test host App ", "", "", "", 1)
                    ),
                    buttonActionLabel = "Reproducir",
                    detailSynopsis = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Curabitur lorem ex, cursus et sodales eget, malesuada ut quam. Praesent accumsan imperdiet elementum. Lorem ipsum dolor",
                    detailType = "T.2 E.10 | 1h 25 m",
                    detailRate = PpvData("", "32.2", "10.3", 31),
                    masterName = "IGLESIA MODELO",
                    isAvailable = true,
                    typeContent = TypeContent.Video,
                    isMiniDetail = true
                ),
                infoContentCatalog = InfoContentCatalog(
                    title = "",
                    image = "",
                    contentType = TypeContent.Video,
                    typeRelations = "",
                    isFree = true,
                    duration = 0,
                    isVisible = true,
                    progress = 0.3f,
                ),
                listener = object : GenericMiniDetailListener {
                    // Every callback is empty, so tapping delete, action, follow or like in this
                    // sample has no effect.
                    override fun onClickDelete() {}
                    override fun onClickAction() {}
                    override fun onClickFollow() {}
                    override fun onClickLike() {}
                },
                backgroundImage = null,
                typeOrientation = TypeOrientation.Horizontal,
                infoContentTypeCon = lambda_9,
                extraContent = null,
                miniDetailAccessibilityData = MiniDetailAccessibilityData(
                    titleDetail = "",
                    nameShowDetail = "",
                    detailRateDetail = "",
                    castDetail = ""
                ),
                onClickLike = {}
            )
        }
    }
}
