/*
 * Stores ebooks and audiobooks as folders under the app's private files directory, one folder per
 * id. A download has two phases. First it streams a zip into the Download folder and reports the
 * percentage through the callback on the main dispatcher. Then it extracts the zip into the ebook
 * or audiobook folder and deletes the zip. Each phase catches any exception, logs it through
 * FirebaseService with an IdError for the content type, and returns false. The existence and
 * delete helpers swallow exceptions, returning false or doing nothing.
 */
package com.welmelia.enlace.common.utilities

import android.content.Context
import android.os.StrictMode
import com.welmelia.enlace.shared.common.domain.interfaces.service.FirebaseService
import com.welmelia.enlace.shared.common.domain.utilities.IdError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.ZipFile

@Suppress("DEPRECATION", "ConvertTryFinallyToUseCall", "TooGenericExceptionCaught", "SwallowedException")
class FileManagerImpl(val context: Context): FileManager {
    /**
     * Paths end in a separator so an id is appended directly, e.g. id "42" gives
     * filesDir/ebook/42.
     */
    private val directoryAudiobook = "${context.filesDir}/audiobook/"
    private val directoryEbook = "${context.filesDir}/ebook/"
    private val directoryDownload = "${context.filesDir}/Download/"
    /**
     * Chunk size used when copying zip entries in extractFile; downloadFile uses its own 1024-byte
     * buffer.
     */
    private val BUFFER_SIZE = 4096

    override suspend fun getDirectoryEbook(idEbook: String): String {
        return directoryEbook+idEbook
    }

    /**
     * Any exception from the file check is reported as not present.
     */
    override suspend fun ebookExists(idEbook: String): Boolean {
        return try { File(directoryEbook+idEbook).exists() } catch (e: Exception) { false }
    }

    override suspend fun deleteEbook(idEbook: String) {
        // deleteRecursively removes the extracted folder with all its contents, and failures are
        // ignored.
        try { File(directoryEbook+idEbook).deleteRecursively() } catch (e: Exception) {}
    }

    override suspend fun downloadEbook(
        firebaseService: FirebaseService,
        url: String,
        idEbook: String,
        getProgressPercentage: (Int) -> Unit
    ): Boolean {
        try {
            // The second phase rebuilds this same zip path, so both must stay in sync.
            val outputFileName = directoryDownload+idEbook+".zip"
            createDirectory(directoryDownload)
            downloadFile(url, outputFileName, getProgressPercentage)
        } catch (e: Exception) {
            firebaseService.logException(e, IdError.FileManagerDownloadEbook)
            return false
        }

        // Reached only when the download phase threw nothing.
        try {
            val destDirectory = directoryEbook+idEbook
            createDirectory(destDirectory)
            val zipFile = File(directoryDownload+idEbook+".zip")
            unzip(zipFile, destDirectory)
            // The zip is removed only after extraction succeeds; if unzip throws, the zip stays in
            // Download until downloadFile deletes it on the next attempt.
            zipFile.delete()
        } catch (e: Exception) {
            firebaseService.logException(e, IdError.FileManagerDownloadEbook)
            return false
        }

        return true
    }

    override suspend fun getDirectoryAudiobook(idAudiobook: String): String {
        return directoryAudiobook+idAudiobook
    }

    override suspend fun audiobookExists(idAudiobook: String): Boolean {
        return try { File(directoryAudiobook+idAudiobook).exists() } catch (e: Exception) { false }
    }

    override suspend fun deleteAudiobook(idAudiobook: String) {
        try { File(directoryAudiobook+idAudiobook).deleteRecursively() } catch (e: Exception) {}
    }

    override suspend fun downloadAudiobook(firebaseService: FirebaseService, url: String, idAudiobook: String, getProgressPercentage: (Int) -> Unit): Boolean {
        try {
            val outputFileName = directoryDownload+idAudiobook+".zip"
            createDirectory(directoryDownload)
            downloadFile(url, outputFileName, getProgressPercentage)
        } catch (e: Exception) {
            firebaseService.logException(e, IdError.FileManagerDownloadAudiobook)
            return false
        }

        try {
            val destDirectory = directoryAudiobook+idAudiobook
            createDirectory(destDirectory)
            val zipFile = File(directoryDownload+idAudiobook+".zip")
            unzip(zipFile, destDirectory)
            zipFile.delete()
        } catch (e: Exception) {
            firebaseService.logException(e, IdError.FileManagerDownloadAudiobook)
            return false
        }

        return true
    }

    /**
     * Returns true only when it created the folder; an existing folder gives false, and every
     * caller ignores the result.
     */
    private fun createDirectory(directory: String): Boolean {
        return try {
            val directoryFile = File(directory)
            // mkdir creates a single level, so the parent must already exist.
            !directoryFile.exists() && directoryFile.mkdir()
        } catch (e: Exception) {
            false
        }
    }

    private suspend fun downloadFile(
        url: String,
        outputFileName: String,
        getProgressPercentage: (Int) -> Unit
    ) {
        // The URL is parsed before the dispatcher switch, so a malformed url throws straight to
        // the caller's catch.
        val downloadUrl = URL(url)
        val policy = StrictMode.ThreadPolicy.Builder().permitAll().build()
        StrictMode.setThreadPolicy(policy)
        val file = File(outputFileName)
        // A leftover zip from an earlier attempt is removed so the new download starts from an
        // empty file.
        if (file.exists()) {
            file.delete()
        }
        withContext(Dispatchers.IO) {
            val urlConnection = downloadUrl.openConnection() as HttpURLConnection
            urlConnection.requestMethod = "GET"
            // Asks for an uncompressed body so the bytes read line up with contentLength, which
            // the percentage is based on.
            urlConnection.setRequestProperty("Accept-Encoding", "identity")
            urlConnection.connect()
            val statusCode = urlConnection.responseCode
            // Only a 2xx status writes a file; any other status returns without error and leaves
            // no file, so the unzip phase then fails.
            if (statusCode in HttpURLConnection.HTTP_OK..299) {
                val fileLength = urlConnection.contentLength

                urlConnection.inputStream.use { inputStream ->
                    FileOutputStream(outputFileName).use { outputStream ->
                        val buffer = ByteArray(1024)
                        var length: Int
                        var bytesRead: Long = 0

                        while (inputStream.read(buffer).also { length = it } >= 0) {
                            bytesRead += length
                            // The percentage is taken against the declared length, e.g. 512000 of
                            // 2048000 bytes gives 25.
                            val percentage = (bytesRead / fileLength.toFloat() * 100).toInt()
                            // Every chunk switches to the main dispatcher for the callback, and
                            // the write waits until it returns.
                            withContext(Dispatchers.Main) {
                                getProgressPercentage(percentage)
                            }
                            outputStream.write(buffer, 0, length)
                        }
                    }
                }
            }
        }
    }

    /**
     * Extracts every entry under destDirectory, keeping the relative paths stored in the entry
     * names.
     */
    private fun unzip(zipFilePath: File, destDirectory: String) {
        val destDir = File(destDirectory)
        if (!destDir.exists()) {
            destDir.mkdirs()
        }
        // The canonical form resolves ".." and links, so the containment check compares real
        // paths.
        val destCanonicalPath = destDir.canonicalPath
        val zip = ZipFile(zipFilePath)
        zip.use {
            val entries = zip.entries()
            while (entries.hasMoreElements()) {
                val entry = entries.nextElement()
                val filePath = destDirectory + File.separator + entry.name
                val entryCanonicalPath = File(filePath).canonicalPath
                // An entry such as "../x" resolves outside destDir and aborts the extraction with
                // an IOException; files already extracted remain.
                if (entryCanonicalPath != destCanonicalPath &&
                    !entryCanonicalPath.startsWith(destCanonicalPath + File.separator)
                ) {
                    throw IOException("Zip entry is outside of the target directory: ${entry.name}")
                }
                zip.getInputStream(entry).use { inputStream ->
                    if (!entry.isDirectory) {
                        // Missing parent folders are created first, so a file entry may come
                        // before, after or without its parent directory entry.
                        File(filePath).parentFile?.mkdirs()
                        extractFile(inputStream, filePath)
                    } else {
                        val dir = File(filePath)
                        // mkdirs, so a directory entry does not depend on the order of entries
                        // in the archive.
                        dir.mkdirs()
                    }
                }
            }
        }
    }

    /**
     * Copies the stream to the file in BUFFER_SIZE chunks, replacing any existing file; the caller
     * closes inputStream.
     */
    private fun extractFile(inputStream: InputStream, destFilePath: String) {
        val bos = BufferedOutputStream(FileOutputStream(destFilePath))
        val bytesIn = ByteArray(BUFFER_SIZE)
        var read: Int
        while (inputStream.read(bytesIn).also { read = it } != -1) {
            bos.write(bytesIn, 0, read)
        }
        // Closing flushes the buffered bytes to disk.
        bos.close()
    }
}
