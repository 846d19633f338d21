/*
 * Declares purchase handling: checking old purchases and content by id, buying or renting content,
 * and callbacks that callers assign for success, pending or error.
 */
package com.welmelia.enlace.common.service.purchase

import android.content.Context

interface PurchaseContentService {

    suspend fun checkOldPurchase(reLoadView: (String) -> Unit)
    suspend fun checkContent(id: String, isRent: Boolean): Boolean
    suspend fun purchaseContent(context: Context, id: String, isRent: Boolean)
    fun startService()
    var actionSuccess: (type: String, id: String) -> Unit
    var actionPending: () -> Unit
    var actionError: () -> Unit
}
