/*
 * Exposes the read module's screens as one list: the article reader, Bible, ebook mini detail,
 * ebook reader and highlighted verse screens.
 */
package com.welmelia.enlace.read.navigation

import com.welmelia.enlace.common.navigation.screen.ModuleScreen
import com.welmelia.enlace.common.navigation.screen.ScreenApp
import com.welmelia.enlace.read.ui.articleReader.ArticleReaderScreen
import com.welmelia.enlace.read.ui.bible.BibleScreen
import com.welmelia.enlace.read.ui.ebook.EbookMiniDetailScreen
import com.welmelia.enlace.read.ui.ebookReader.EbookReaderScreen
import com.welmelia.enlace.read.ui.highlightedVerse.HighLightedVerseScreen

class ReadModuleScreen : ModuleScreen {

    /**
     * A fresh list is built on every access, but it always holds the same singleton instances.
     */
    override val screen: List<ScreenApp> get() {
        return listOf(
            ArticleReaderScreen.instance,
            BibleScreen.instance,
            EbookMiniDetailScreen.instance,
            EbookReaderScreen.instance,
            HighLightedVerseScreen.instance
        )
    }

}
