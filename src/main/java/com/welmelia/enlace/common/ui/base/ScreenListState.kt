package com.welmelia.enlace.common.ui.base

/**
 * Estado genérico para pantallas que cargan listas de ítems.
 *
 * @param isLoading   true mientras se está cargando.
 * @param items       lista de T actualmente cargados.
 * @param error       mensaje de error (nullable).
 * @param endReached  true cuando se llegó a la última página.
 * @param page        página actual de paginación.
 */
data class ScreenListState<T>(
    val isLoading: Boolean = false,
    val items: List<T> = emptyList(),
    val error: String? = null,
    val endReached: Boolean = false,
    val page: Int = 0,
)
