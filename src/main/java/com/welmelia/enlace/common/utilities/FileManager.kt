/*
 * Declares suspending operations to check, locate, download and delete audiobook and ebook files,
 * each addressed by its id. The two download methods take a FirebaseService, report progress
 * through an Int callback and return a Boolean.
 */
package com.welmelia.enlace.common.utilities

import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService

interface FileManager {
    suspend fun audiobookExists(idAudiobook: String): Boolean
    suspend fun deleteAudiobook(idAudiobook: String)
    suspend fun deleteEbook(idEbook: String)
    /**
     * The caller passes the FirebaseService on each call instead of the implementation holding
     * one.
     */
    suspend fun downloadAudiobook(
        firebaseService: FirebaseService,
        url: String,
        idAudiobook: String,
        getProgressPercentage: (Int) -> Unit
    ): Boolean

    suspend fun downloadEbook(
        firebaseService: FirebaseService,
        url: String,
        idEbook: String,
        getProgressPercentage: (Int) -> Unit
    ): Boolean

    suspend fun ebookExists(idEbook: String): Boolean
    suspend fun getDirectoryAudiobook(idAudiobook: String): String
    suspend fun getDirectoryEbook(idEbook: String): String
}
