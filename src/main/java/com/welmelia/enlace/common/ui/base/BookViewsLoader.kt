/*
 * A callable that, when run, checks the first catalog of a fetched response against a fixed id
 * and, on a match, publishes it through the shared reference and launches one coroutine per ebook
 * item to set its download tag.
 */
package com.welmelia.enlace.common.ui.base

import androidx.lifecycle.viewModelScope
import com.welmelia.enlace.shared.common.domain.model.CatalogInfo
import com.welmelia.enlace.shared.common.domain.model.response.CatalogViewResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import com.welmelia.enlace.shared.common.domain.utilities.TypeContent
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * When the first fetched catalog has id "...500", stores it in [dataRef] and fires
 * [BookViewsEbookTagLoader] for each of its ebooks.
 */
class BookViewsLoader(
    private val result: ModelResponseRepo<CatalogViewResponse>,
    private val dataRef: Ref.ObjectRef<CatalogInfo>,
    private val base: CatalogViewModelBase,
) : () -> Unit {
    override fun invoke() {
        val data = result.data
        // Only the first catalog is compared; a null response or an empty catalog list leaves
        // dataRef untouched.
        if (data != null && data.catalogs.firstOrNull()?.id == "00000000-0000-0000-0000-000000000500") {
            dataRef.element = data.catalogs.first()

            dataRef.element!!.contentCatalogViewModels.forEach { itemCatalog ->
                if (itemCatalog.type == TypeContent.Ebook) {
                    // Each launch outlives invoke, so the tags update later and in no fixed order.
                    base.viewModelScope.launch {
                        BookViewsEbookTagLoader(itemCatalog, base).load()
                    }
                }
            }
        }
    }
}
