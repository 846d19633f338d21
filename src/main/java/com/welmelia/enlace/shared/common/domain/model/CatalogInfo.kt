package com.welmelia.enlace.shared.common.domain.model

import com.welmelia.enlace.shared.common.domain.utilities.TypeOrientation
import com.welmelia.enlace.shared.common.domain.utilities.TypeOrientationSerializer
import kotlinx.serialization.Serializable

//TODO: Remove this object
//TODO: Use directly Catalog object from domain model
@Deprecated("This class will be removed", replaceWith = ReplaceWith("Catalog"))
@Serializable
data class CatalogInfo(
    var id: String,
    var name: String,
    var isMyList: Boolean,
    var isMySee: Boolean,
    var totalItems: Int,
    @Serializable(TypeOrientationSerializer::class)
    var type: TypeOrientation = TypeOrientation.Horizontal,
    var defaultContentType: String? = null,
    var isRecommended: Boolean? =  null,
    var isContinueWatching: Boolean? = null,
    var order: Int? = null,
    var contentCatalogViewModels: ArrayList<InfoContentCatalog> = arrayListOf(),
    var isLoading: Boolean = false,
)
