/*
 * Runs as a WorkManager job that sends a user's reading progress for one book to the server
 * through ServiceRequestHandler. The book and user IDs, token, asset type and tracking data all
 * come from the job's input data. Audio and video assets go through a local UGC lookup, which
 * picks between sending trackings and sending the last position. Other assets parse the
 * "Trackingdata" JSON, which picks between sending page trackings and sending the last page folio.
 * createNotification is a separate helper that posts a notification on channel "101".
 */
package com.rentalio.kitabooreader.customviews

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.rentalio.commons.utils.Utils
import com.rentalio.epubreader.R
import com.rentalio.epubreader.database.DatabaseManager
import com.rentalio.service.Interface.IServiceResponse
import com.rentalio.service.Interface.IServiceResponseListener
import com.rentalio.service.exception.ServiceException
import k0.ServiceRequestHandler
import org.json.JSONException
import org.json.JSONObject

class SaveUGCWorker(context: Context, workerParams: WorkerParameters) : Worker(context, workerParams) {

    private val appContext = context

    override fun doWork(): Result {
        // Returning retry while offline lets WorkManager reschedule the job under its backoff
        // policy instead of dropping it.
        if (!Utils.isOnline(appContext)) {
            return Result.retry()
        }
        uploadTrackingData(appContext)
        // Reports success once online, even when the JSON is bad or the request fails, so
        // WorkManager does not retry this job in those cases.
        return Result.success()
    }

    private fun uploadTrackingData(context: Context) {
        // When offline nothing is sent.
        if (Utils.isOnline(context)) {
            // Missing IDs default to 0L, and missing strings come back as null and are passed on
            // as null.
            val bookID = inputData.getLong("bookID", 0L)
            val updatedBookVersion = inputData.getString("updatedBookVersion")
            val assetType = inputData.getString("bookAssetType")
            val authToken = inputData.getString("token")
            val userID = inputData.getLong("userID", 0L)
            val clientId: String = context.resources.getString(R.string.clientid)
            val serviceRequestHandler = ServiceRequestHandler(context, clientId)

            // The match ignores case, so "Video" counts too. A null assetType matches neither
            // value and goes to the JSON branch.
            if (assetType.equals("audio",
                    true) || assetType.equals("video", true)
            ) {
                val isUGCPresent = DatabaseManager.getInstance(context).getUGCData(userID, bookID)
                // A non-empty UGC result sends trackings with an empty payload. An empty result
                // sends only the "lastPosition" input instead.
                if (isUGCPresent.length() > 0) {
                    serviceRequestHandler.saveTrackings(bookID, userID, updatedBookVersion, "")
                } else {
                    serviceRequestHandler.saveLastPageAccessed(authToken,
                        com.rentalio.epubreader.Utility.Utils.escapeString(inputData.getString("lastPosition")),
                        bookID,
                        object : IServiceResponseListener {
                            override fun requestCompleted(response: IServiceResponse) {
                                Log.e("TAG", "Last page saved success")
                            }

                            override fun requestErrorOccured(exeption: ServiceException) {
                                Log.e("TAG", "Last page saved failed")
                            }
                        })
                }
            } else {
                try {
                    val trackingdataStr = inputData.getString("Trackingdata")
                    // A null or empty tracking string ends the upload without any request.
                    if (TextUtils.isEmpty(trackingdataStr)) {
                        return
                    }
                    val trackingsJson = JSONObject(trackingdataStr)
                    val trackingdataArray = trackingsJson.getJSONArray("trackings")
                    // Only the first entry of "trackings" is examined. An empty array throws
                    // JSONException from get(0), which the catch below absorbs.
                    val trackingdata = trackingdataArray.get(0) as JSONObject

                    // A non-empty pageTracking array takes precedence, and the whole original
                    // input string is sent, not just this entry. An entry with only lastPageFolio
                    // falls to the next branch.
                    if (trackingdata.has("pageTracking") && trackingdata.getJSONArray("pageTracking").length() > 0) {
                        serviceRequestHandler.saveTrackings(bookID, userID, updatedBookVersion,
                            trackingdataStr)
                    } else if (trackingdata.has("lastPageFolio")) {
                        // The folio value is parsed as JSON and serialized again before escaping.
                        // The book ID here comes from the tracking entry, not from the input data.
                        serviceRequestHandler.saveLastPageAccessed(authToken,
                            com.rentalio.epubreader.Utility.Utils.escapeString(JSONObject(trackingdata.getString("lastPageFolio")).toString()),
                            trackingdata.getLong("bookID"),
                            object : IServiceResponseListener {
                                override fun requestCompleted(response: IServiceResponse) {
                                }

                                override fun requestErrorOccured(exeption: ServiceException) {
                                }
                            })
                    }
                } catch (e: JSONException) {
                    // Parse errors are only printed, so doWork still reports success.
                    e.printStackTrace()
                }

            }
        }
    }
    /**
     * The fixed notification id 1 means each call replaces the previously shown notification
     * instead of adding another.
     */
    fun createNotification(title:String, description:String) {
        val notification = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Channels exist only from API 26. Older versions use the channel id passed to the builder
        // without creating one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel("101", "channel", NotificationManager.IMPORTANCE_DEFAULT)
            notification.createNotificationChannel(channel)
        }
        val notificationBuilder = NotificationCompat.Builder(applicationContext, "101")
            .setContentTitle(title)
            .setContentText(description)
            .setSmallIcon(R.drawable.ic_launcher)
        notification.notify(1, notificationBuilder.build())
    }


}
