package com.welmelia.enlace.common.ui.base

import com.welmelia.enlace.shared.common.domain.model.CatalogInfo
import com.welmelia.enlace.shared.common.domain.model.InfoContentCatalog
import com.welmelia.enlace.shared.common.domain.model.response.CatalogViewResponse
import com.welmelia.enlace.shared.common.domain.model.response.ModelResponseRepo
import kotlin.jvm.internal.Ref

/**
 * Stores the fetched catalogs that have items, filtering PPV items the user has not acquired out of the
 * "my see" catalog and inserting the continue-reading catalog right after the catalog with id "...100"
 * (or first when that one is absent). Then updates the catalog count and loads the user views and reads.
 */
class CatalogsLoader(
    private val result: ModelResponseRepo<CatalogViewResponse>,
    private val base: CatalogViewModelBase,
    private val cW: Ref.ObjectRef<CatalogInfo>,
) : () -> Unit {
    override fun invoke() {
        val listSeriesRow: MutableList<CatalogInfo> = mutableListOf()
        result.data?.catalogs?.let { catalogs: List<CatalogInfo> ->
            val catalogMySee = catalogs.firstOrNull { it.isMySee }
            if (catalogMySee != null) {
                // Keeps an item unless it has a ppv value and is not acquired; items with a null
                // ppv always stay.
                catalogMySee.contentCatalogViewModels = catalogMySee.contentCatalogViewModels.filterTo(ArrayList<InfoContentCatalog>()) { catalogIt ->
                    !(catalogIt.ppv != null && !catalogIt.acquired)
                }
            }
            // Catalogs left empty by the filter above are dropped here too, since filtering runs
            // first.
            listSeriesRow.addAll(catalogs.filter { it.contentCatalogViewModels.isNotEmpty() })

            // Inserted after the empty-catalog filter, so the continue catalog is added even when
            // it has no items.
            cW.element?.let { continueCatalog ->
                listSeriesRow.add(
                    (listSeriesRow.indexOfFirst { it.id == "00000000-0000-0000-0000-000000000100" }).let { idx ->
                        if (idx != -1) idx + 1 else 0
                    },
                    continueCatalog,
                )
            }

            base.listCatalogs = listSeriesRow
        }

        // A missing response counts as zero catalogs, so a continue catalog alone still gives a
        // total of one.
        base.totalItemsCatalog = result.data?.totalCatalogs ?: 0

        if (cW.element != null) {
            base.totalItemsCatalog += 1
        }

        // empty is only ever set to true here, never reset to false.
        if (base.totalItemsCatalog == 0) {
            base.isEmpty = true
        }

        // Views are requested before reads; both run even when the response had no data.
        base.loadUserViews()
        base.loadUserRead()
    }
}
