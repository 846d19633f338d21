package com.rentalio.service.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.rentalio.bookshelfdb.datamodel.ScormVO;
import com.rentalio.commons.datamodel.KitabooFixedBook;
import com.rentalio.bookshelfdb.datamodel.LinkVO;
import com.rentalio.commons.interfaces.IDestroyable;
import com.rentalio.customui.interfaces.IClass;
import com.rentalio.epubreader.Utility.Utils;
import com.rentalio.epubreader.database.DatabaseManager;
import com.rentalio.service.Interface.IServiceResponseListener;
import com.rentalio.service.serviceconstant.ServiceConstant;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import callback.ServiceCallback;
import callback.ServiceResponse;

import dispatcher.RequestDispatcher;

import requests.ApplicationUpdateRequest;
import requests.AuthContentServerRequest;
import requests.BackgroundFetchUGCRequest;
import requests.BackgroundSaveUGCRequest;
import requests.BookLicenceConsumedRequest;
import requests.BookLicenceReleaseRequest;
import requests.ChangePasswordRequest;
import requests.DownloadAllBooksRequest;
import requests.ElasticSearchFetchBookRequest;
import requests.ElasticSearchRequest;
import requests.FetchBookLastVisitedFolioRequest;
import requests.FetchBookListByCategoryForInsightRequest;
import requests.FetchBookListByCategoryRequest;
import requests.FetchBookListRequest;
import requests.FetchBooksForCollectionRequest;
import requests.FetchCollaborationDataRequest;
import requests.FetchCollaborationShareDataRequest;
import requests.FetchCollectionCbmIdRequest;
import requests.FetchFavouriteBookListRequest;
import requests.FetchFurthestPageRequest;
import requests.GetAnalyticsRequest;
import requests.GetBookReadingSpeedRequest;
import requests.GetClassesOfBookRequest;
import requests.GetSecureUrlForExternalLinkRequest;
import requests.GetStudentAnnotationRequest;
import requests.GetTeacherAnnotationRequest;
import requests.GetThemeOfUserRequest;
import requests.GetUserBookDownloadRequest;
import requests.GetUserScormListRequest;
import requests.LoginRequest;
import requests.MobileSessionRequest;
import requests.NotifyUserSharedRequest;
import requests.PageTrackingRequest;
import requests.RecentlyViewedBooksRequest;
import requests.RefreshBookListRequest;
import requests.RefreshUserTokenRequest;
import requests.ResetPasswordRequest;
import requests.SaveCollaborationDataRequest;
import requests.SaveFurthestPageRequest;
import requests.SaveLastPageAccessedRequest;
import requests.SecureUrlRequest;
import requests.SubmitHighlightSettingRequest;
import requests.SubmitStudentDataRequest;
import requests.SubmitTeacherAnnotationRequest;
import requests.TocTimeIndexRequest;
import requests.UploadProfilePicRequest;
import requests.ValidateUserTokenRequest;
import requests.VimeoUrlRequest;

/**
 * Adapter between the application package and the service package. Every
 * call made through this class is asynchronous: the request is submitted to
 * the dispatcher and the response is passed back through the supplied
 * IServiceResponseListener. DEVICE_ID is kept as a class variable and sent
 * with the requests that need it.
 */
public class KitabooServiceAdapter implements IDestroyable,ServiceCallback {

	/**
	 * Holds only the listener of the most recent call, since every request method overwrites it.
	 * Responses are routed by the listener handed to the dispatcher with each request, so an
	 * earlier request still reports to its own listener even after this field changes.
	 */
	private IServiceResponseListener mResponseListener;
	/**
	 * Stays empty when the no-argument constructor is used, so requests built afterwards carry an
	 * empty device id.
	 */
	private String 							DEVICE_ID  	 					= "";
	private String 							CLIENT_ID						="";

	private Context 						mContext;

	/**
	 * Leaves mContext null and DEVICE_ID empty. Any request method that reaches
	 * RequestDispatcher.getInstance(mContext) is then given a null context.
	 */
	public KitabooServiceAdapter() {
		CLIENT_ID = "";
	}

	/**
	 * Creates the adapter.
	 * 
	 * @param applContext
	 *            This parameter accepts the application context.
	 * @param id
	 *            This parameter accepts the client id.
	 */
	public KitabooServiceAdapter(Context applContext, String id) {
		mContext = applContext;
		CLIENT_ID = id;
		// The device id is read once here and reused for every request made by this instance.
		DEVICE_ID = Utils.getDeviceId(mContext);
		
	}
	
	/**
	 * Creates the adapter and sets the service root path.
	 * 
	 * @param applicationContext
	 *            This parameter accepts the application context.
	 * @param serverid
	 *            This parameter accepts the client id.
	 * @param servicePath
	 *            This parameter accepts the service root path.
	 */	
	public KitabooServiceAdapter(Context applicationContext, String serverid, String servicePath) {
		mContext = applicationContext;
		CLIENT_ID = serverid;
		DEVICE_ID = Utils.getDeviceId(mContext);
		// This writes a static field, so it changes the service root for every adapter and request
		// in the process, not only for this instance.
		ServiceConstant.SERVICE_SERVER_ROOT=servicePath;
	}

	
	/**
	 * This method copies the notes, keeping only the receivers with a non-zero id.
	 * @param JSONArray notesArray
	 * @return JSONArray notesArray
	 * 
	 */
	private JSONArray removeUnusedID(JSONArray notesArray)
	{
		JSONArray newNotesArray = new JSONArray();
		try {

			for (int i = 0; i < notesArray.length(); i++) {
				
				JSONObject newJSONObject = new JSONObject();
				JSONObject jsonObject = notesArray.getJSONObject(i);
				String ugcId= "";
				 if(jsonObject.has("ugcID"))	 ugcId= jsonObject.getString("ugcID");
				JSONArray receivers = jsonObject.getJSONArray("receivers");
				JSONArray newReceivers = new JSONArray();
				for (int j = 0; j < receivers.length(); j++) {

					JSONObject jsonReceiverObject = receivers.getJSONObject(j);
					int id= 0;
					 if(jsonReceiverObject.has("id"))	 id= jsonReceiverObject.getInt("id");
					// Receivers with id 0 are left out, but a note whose receivers are all
					// filtered away is still emitted with an empty array.
					if(id != 0 )
					{
						newReceivers.put(jsonReceiverObject);
					}
				}
				
				newJSONObject.put("ugcID", ugcId);
				newJSONObject.put("receivers", newReceivers);
				newNotesArray.put(newJSONObject);
				
			}
			
		} catch (JSONException e) {

			// A parse failure is swallowed, so the caller receives a partially filled array rather
			// than an exception.
			e.printStackTrace();
		}
		return newNotesArray;
	}

	/**
	 * This method fetches list of books which are marked as per category.
	 * 
	 * @param token
	 *            The token of user.
	 * @param startRow
	 *            The start index of page no with reference to all the book
	 *            count.
	 * @param noOfRows
	 *            The number of rows to fetch.
	 * @param userId
	 *            A unique id of user.
	 * @param categoryId
	 *            A unique id of the particular category to fetch the list.
	 * @param mylistner
	 *            Success/failure call back methods.
	 */
	public void fetchBooklistAsPerCategory(String token, String userId, int startRow, int noOfRows, String categoryId,
			IServiceResponseListener mylistner) {
		// ----------- setting response data listner with diff variablke in
		// class passed in the imple add of class
		mResponseListener = mylistner;

		// ------- making object of service call request ---------
		FetchBookListByCategoryRequest mServiceRequest = new FetchBookListByCategoryRequest(mContext, DEVICE_ID,
				userId, startRow, noOfRows, token, categoryId);
		// ------- submitting request to dispatcher using sinleton methods
		// provided in service package
		RequestDispatcher.getInstance(mContext).submit(mServiceRequest, this, mResponseListener);

	}

	/**
	 * This method fetches list of books which are marked for insights category.
	 * 
	 * @param token
	 *            The token of user.
	 * @param pageno
	 *            The start index of page no with reference to all the book
	 *            count.
	 * @param noofrows
	 *            The number of rows to fetch.
	 * @param userId
	 *            A unique id of user.
	 * @param mylistner
	 *            Success/failure call back methods.
	 */
	public void fetchBooklistAsPerCategoryForInsight(String token, String userId, int pageno, int noofrows,
			String categoryId, IServiceResponseListener mylistner) {
		// categoryId is not passed on to this request.
		mResponseListener = mylistner;
		FetchBookListByCategoryForInsightRequest mServiceRequest = new FetchBookListByCategoryForInsightRequest(
				mContext, DEVICE_ID, userId, pageno, noofrows, token);
		RequestDispatcher.getInstance(mContext).submit(mServiceRequest, this, mResponseListener);
	}

	/**
	 * This method helps in logging in to the kitaboo application.
	 * 
	 * @param username
	 *            The signin name of the user.
	 * @param password
	 *            The password of the user.
	 * @param mylistner
	 *            It will provide reponse from the callback methods.
	 * 
	 */
	public void login(String username, String password, IServiceResponseListener mylistner) {

		mResponseListener = mylistner;

		LoginRequest mServiceRequest = new LoginRequest(mContext, username, password, DEVICE_ID, CLIENT_ID);

		RequestDispatcher.getInstance(mContext).submit(mServiceRequest, this, mResponseListener);

	}

	/**
	 * This method handles refresh token calling activity.
	 * 
	 * @param token
	 *            The token of user.
	 * @param userName
	 *            username of user to whom casing service call.
	 * @param mylistner
	 *            Success/failure call back methods.
	 */
	public void refreshUserToken(String token, String userName, IServiceResponseListener mylistner) {
		mResponseListener = mylistner;
		RefreshUserTokenRequest mServiceRequest = new RefreshUserTokenRequest(mContext, DEVICE_ID, userName, token);
		RequestDispatcher.getInstance(mContext).submit(mServiceRequest, this, mResponseListener);

	}

	/**
	 * This method handles the session Id creating possess.
	 * 
	 * @param token
	 *            The token of user.
	 * @param mylistner
	 *            Success/failure call back methods.
	 */
	public void mobileSessionRequest(String token, IServiceResponseListener mylistner) {
		mResponseListener = mylistner;
		MobileSessionRequest mServiceRequest = new MobileSessionRequest(mContext, DEVICE_ID, CLIENT_ID, token);

		RequestDispatcher.getInstance(mContext).submit(mServiceRequest, this, mResponseListener);

	}

	/**
	 * This method handles validation process of user token.
	 * 
	 * @param applContext
	 *            The context of application
	 * @param token
	 *            The token of user.
	 * @param mylistner
	 *            Success/failure call back methods.
	 */
	public void validateUserToken(Context applContext, String token, IServiceResponseListener mylistner) {

		// The request is built with the caller's context, while the dispatcher is obtained with
		// the adapter's own mContext.
		mResponseListener = mylistner;
		ValidateUserTokenRequest mServiceRequest = new ValidateUserTokenRequest(applContext, DEVICE_ID, token);
		RequestDispatcher.getInstance(mContext).submit(mServiceRequest, this, mResponseListener);
	}
	
	/**
	 * This method handles the getting of student annotation data call.
	 * @param userName
	 * 			This parameter gets the username in string format.
	 * @param classId
	 * 			This parameter gets the class id.
	 * @param bookId
	 * 			This parameter gets the book id.
	 * @param token
	 * 			This parameter gets the token of user.
	 * @param mResponseListener
	 * 			This parameter gets the response for callback.
	 */
	public void getStudentAnnotation(String userName, long classId, long bookId, String token, IServiceResponseListener mResponseListener){
		
		// With no stored sync time, the query starts from the epoch fallback, so the server
		// returns all annotations. The value is escaped before it goes into the request.
		String strLastSyncDate = Utils.escapeString(getLastSyncedDateTime(classId,bookId)); 
		this.mResponseListener = mResponseListener;
		GetStudentAnnotationRequest mServiceRequest = new GetStudentAnnotationRequest(mContext, classId, bookId, token, userName, strLastSyncDate);
		RequestDispatcher.getInstance(mContext).submit(mServiceRequest, this, this.mResponseListener);
	}
	
	
	/**
	 * this method is used to get annotation of teacher
	 * @param classId
	 * 			Class fixed user id
	 * @param bookId
	 * 			Book id which has to be bring data
	 * @param token
	 * 			Token of user
	 * @param userName
	 * 			User name of user
	 * @param mResponseListener
	 * 			Object of IServiceResponseListener
	 */
	public void getTeacherAnnotation(long classId,long bookId,String token,String userName,
			IServiceResponseListener mResponseListener) {
		
		// Uses the same last-sync lookup and escaping as getStudentAnnotation.
		String lastSyncDateTime = Utils.escapeString(getLastSyncedDateTime(classId,bookId)); 
		this.mResponseListener = mResponseListener;
		GetTeacherAnnotationRequest diffServiceRequest = new GetTeacherAnnotationRequest(mContext, classId, lastSyncDateTime,token,userName);
		RequestDispatcher.getInstance(mContext).submit(diffServiceRequest, this, this.mResponseListener);	
	}
	
	/**
	 * This method fetches list of books from server as per pagination.
	 * @param collectionID The Collection ID.
	 * @param token The token of user.
	 * @param userName The signin name of the user.
	 * @param startRow The last book count from which the next book list needs
	 *            to arrive.
	 * @param noOfRows The number of books to be added to current allbook list.
	 * @param sortby The sort order.
	 * @param mylistner Success/failure call back methods.
	 */
	public void FetchBooksForCollectionRequest(String collectionID,String token, String userName, int startRow, int noOfRows, String sortby,
			IServiceResponseListener mylistner) {
		mResponseListener = mylistner;
		FetchBooksForCollectionRequest diffServiceRequest = new FetchBooksForCollectionRequest(mContext,DEVICE_ID, token, userName,
				startRow, noOfRows,collectionID, sortby);
		RequestDispatcher.getInstance(mContext).submit(diffServiceRequest, this, mResponseListener);
	}
	
	/**
	 * This method fetches list of books from server.
	 * @param token The token of user.
	 * @param isMyBook Whether only the user's own books are requested.
	 * @param mylistner Success/failure call back methods.
	 */
	public void fetchBookList(String token,boolean isMyBook, IServiceResponseListener mylistner) {
		mResponseListener = mylistner;
		FetchBookListRequest diffServiceRequest = new FetchBookListRequest(mContext, token, CLIENT_ID, DEVICE_ID,
				isMyBook);
		RequestDispatcher.getInstance(mContext).submit(diffServiceRequest, this, mResponseListener);
	}

	/**
	 * This method fetches list of favourite book(marked as favourites) from server.
	 */
	public void fetchFavouriteBookList(String userName,String token, IServiceResponseListener mResponseListener) {
		this.mResponseListener = mResponseListener;
		FetchFavouriteBookListRequest diffServiceRequest = new FetchFavouriteBookListRequest(mContext, DEVICE_ID,
				token, userName);
		RequestDispatcher.getInstance(mContext).submit(diffServiceRequest, this, mResponseListener);
	}

	/**
	 * This call handles logic for change password activity.
	 * 
	 * @param token
	 *            The token of user.
	 * @param old_password
	 *            The old password of the user.
	 * @param new_password
	 *            A new password for the user.
	 * @param userName
	 *            The signin name of the user.
	 * @param mylistner
	 *            Success/failure call back methods
	 */
	public void changePasswordOfUser(String token, String old_password, String new_password, String userName,
			IServiceResponseListener mylistner) {
		mResponseListener = mylistner;
		ChangePasswordRequest diffServiceRequest = new ChangePasswordRequest(mContext, DEVICE_ID, token, old_password,
				new_password, userName);

		RequestDispatcher.getInstance(mContext).submit(diffServiceRequest, this, mResponseListener);
	}

	/**
	 * This call handles logic for getting of new password on providing
	 * signindIF
	 * 
	 * @param userName
	 *            The signin name of the user.
	 * @param mylistner
	 *            This parameters accepts callback reference to provide the
	 *            response
	 */
	public void resetPasswordOfUser(String userName, IServiceResponseListener mylistner) {
		mResponseListener = mylistner;
		ResetPasswordRequest diffServiceRequest = new ResetPasswordRequest(mContext, DEVICE_ID, userName);

		RequestDispatcher.getInstance(mContext).submit(diffServiceRequest, this, mResponseListener);
	}

	/**
	 * This call handles logic for application get version checking activity.
	 * 
	 * @param mylistner
	 *            Success/failure call back methods.
	 */
	public void applicationUpdate(IServiceResponseListener mylistner) {
		mResponseListener = mylistner;
		ApplicationUpdateRequest mservicerequest = new ApplicationUpdateRequest(mContext, DEVICE_ID, CLIENT_ID);
		RequestDispatcher.getInstance(mContext).submit(mservicerequest, this, mResponseListener);
	}
	
	/**
	 * This call handles logic for vimeo url generation.
	 * 
	 * @param mylistner
	 *            Success/failure call back methods.
	 * @param listForm
	 * 			  ArrayList Object passed by function.
	 * @param token
	 * 			  Token of the current User
	 */
	public void vimeoUrl(IServiceResponseListener mylistner,ArrayList<NameValuePair> listForm,String token)
	{
		
		mResponseListener = mylistner;
		VimeoUrlRequest mservicerequest = new VimeoUrlRequest(mContext,DEVICE_ID,token,listForm);
		RequestDispatcher.getInstance(mContext).submit(mservicerequest, this, mResponseListener);
		
	}
	
	/**
	 * This call handles logic for secure url generation.
	 * 
	 * @param mylistner
	 *            Success/failure call back methods.
	 * @param listForm
	 * 			  ArrayList Object passed by function.
	 * @param token
	 * 			  Token of the current User
	 */
	public void secureUrl(IServiceResponseListener mylistner, ArrayList<NameValuePair> listForm,String token)
	{
		
		mResponseListener = mylistner;
		SecureUrlRequest mservicerequest = new SecureUrlRequest(mContext,DEVICE_ID,token,listForm);
		RequestDispatcher.getInstance(mContext).submit(mservicerequest, this, mResponseListener);
		
	}
	
	
	/**
	 * This method handles the changing of profile image call.
	 * 
	 * @param userName
	 *            username of user to whom casing service call.
	 * @param token
	 *            The token of user.
	 * @param filePath
	 * 			  Profile Image path.
	 * @param imageName
	 * 			  Profile Image Name.
	 * @param mylistner
	 *            Success/failure call back methods.
	 */
	public void uploadProfilePic(String userName, String token, String filePath, String imageName,
			IServiceResponseListener mylistner) {
		mResponseListener = mylistner;

		UploadProfilePicRequest diffServiceRequest = new UploadProfilePicRequest(mContext, token, DEVICE_ID, userName,
				filePath, imageName);
		RequestDispatcher.getInstance(mContext).submit(diffServiceRequest, this, mResponseListener);

	}

	/**
	 * This call handles logic for getting the current theme of user.
	 * 
	 * @param token
	 *            The token of user.
	 * @param mylistner
	 *            Success/failure call back methods
	 */
	public void getTheamOfUser(String token, IServiceResponseListener mylistner) {
		this.mResponseListener = mylistner;
		GetThemeOfUserRequest diffServiceRequest = new GetThemeOfUserRequest(mContext, token, DEVICE_ID);
		RequestDispatcher.getInstance(mContext).submit(diffServiceRequest, this, mResponseListener);
	}
	

	/**
	 * Two device ids are sent: the adapter's own DEVICE_ID and the deviceId argument supplied by
	 * the caller.
	 */
	public void getAnalytics(long collectionFixedID, String token, String deviceId, IServiceResponseListener mylistner) {

		this.mResponseListener = mylistner;
		GetAnalyticsRequest diffServiceRequest = new GetAnalyticsRequest(mContext, DEVICE_ID,
				collectionFixedID, token, deviceId);

		RequestDispatcher.getInstance(mContext).submit(diffServiceRequest, this, mResponseListener);

	}

	public void getBookReadingSpeed(long bookId, String token, IServiceResponseListener mylistner) {

		this.mResponseListener = mylistner;
		GetBookReadingSpeedRequest diffServiceRequest = new GetBookReadingSpeedRequest(mContext, bookId, DEVICE_ID, token);
		RequestDispatcher.getInstance(mContext).submit(diffServiceRequest, this, mResponseListener);

	}
	

	public void submitStudentData(String token, long bookId, IServiceResponseListener mResponseListener) {

		this.mResponseListener = mResponseListener;
		SubmitStudentDataRequest diffServiceRequest = new SubmitStudentDataRequest(mContext, bookId, token);
		// Goes through submitQueued rather than submit, unlike most calls in this class.
		RequestDispatcher.getInstance(mContext).submitQueued(diffServiceRequest, this, this.mResponseListener);

	}
	
	public void fecthCollaborationData(String token, long bookid, String collaboratedUserName, String lastSyncDatetime, IServiceResponseListener mResponseListener) {

		this.mResponseListener = mResponseListener;
		FetchCollaborationDataRequest diffServiceRequest = new FetchCollaborationDataRequest(mContext, bookid, collaboratedUserName, lastSyncDatetime, token);
		RequestDispatcher.getInstance(mContext).submitQueued(diffServiceRequest, this, this.mResponseListener);

	}
	
	/**
	 * Sends the locally stored collaboration notes of a book to the server.
	 * @return true if a request was submitted
	 */
	public boolean saveCollaborationData(long classId, long bookid, String token, IServiceResponseListener mResponseListener) {
		
		String strCloudData = null;
		try {
			strCloudData = getJSONString(classId, bookid, mContext);
		} catch (JSONException e) {
			e.printStackTrace();
		} catch(Exception e)
		{
			e.printStackTrace();
		}
		// A null or empty payload means getJSONString found no notes, so no request is sent.
		if(strCloudData!= null && strCloudData.length() > 0)
		{
			SaveCollaborationDataRequest diffServiceRequest = new SaveCollaborationDataRequest(mContext, classId, bookid, token,strCloudData);
			
			try {
				// Validation runs before the listener is stored and the request is queued, so a
				// failed validation leaves the previous listener in place.
				diffServiceRequest.validateData(classId, bookid);
				this.mResponseListener = mResponseListener;
				RequestDispatcher.getInstance(mContext).submitQueued(diffServiceRequest, this, this.mResponseListener);
				return true;
			} catch (JSONException e) {
				e.printStackTrace();
				return false;
			}
		}
		return false;

	}
	
	/**
	 * A stored value that is null or at most one character long is treated as never synced.
	 */
	private String getLastSyncedDateTime(long classId,long bookId){
		String lastSyncedDateTime = DatabaseManager.getInstance(mContext).
				getLastSyncedDateTime(bookId,classId);
		if(lastSyncedDateTime==null || lastSyncedDateTime.length()<=1)
		{
			// Epoch plus one second acts as the "sync everything" start point, in the same
			// "yyyy-MM-dd HH:mm:ss" shape as stored values.
			lastSyncedDateTime = "1970-01-01 00:00:01";
		}
		return lastSyncedDateTime;
	}
	
	public void submitHighlightSettingRequest(String token ,long cfid, ArrayList<IClass> classes, IServiceResponseListener mResponseListener) {

		this.mResponseListener = mResponseListener;
		SubmitHighlightSettingRequest diffServiceRequest = new SubmitHighlightSettingRequest(mContext, token, cfid,  classes);
		RequestDispatcher.getInstance(mContext).submit(diffServiceRequest, this, this.mResponseListener);



	}

	
	public void submitTeacherAnnotation(Context context, KitabooFixedBook openedBook, String jsonTeacherData, long cfid, long bookId,String token, IServiceResponseListener mResponseListener) {
		
		this.mResponseListener = mResponseListener;
		SubmitTeacherAnnotationRequest diffServiceRequest = new SubmitTeacherAnnotationRequest(mContext, bookId, cfid, token);
		// The teacher JSON is attached after construction and before submitting, so it is part of
		// the request when it is dispatched. The context and openedBook arguments are not used;
		// mContext is used instead.
		diffServiceRequest.setComment(jsonTeacherData);
		RequestDispatcher.getInstance(mContext).submit(diffServiceRequest, this, this.mResponseListener);	
	}
	
	/**
	 * Returns true only when the built payload is non-empty and the request was submitted. An
	 * empty payload or a JSONException returns false, and the listener field is then left
	 * unchanged.
	 */
	public boolean backgroundSaveUGC(long cfid,String token,long chapterId,String bookId,String type,boolean saveFiles,JSONArray teacherNotes,
			IServiceResponseListener mResponseListener) {
		
		boolean isServiceUnderExecution = true;
		BackgroundSaveUGCRequest mServiceRequest = new BackgroundSaveUGCRequest(mContext, cfid, token, chapterId, bookId,saveFiles,type,teacherNotes);
		try {
			// The payload is built here only to check that it is non-empty before anything is
			// submitted.
			String payloadData  = mServiceRequest.buildPayload(cfid, chapterId, saveFiles, type, teacherNotes);
			if(!TextUtils.isEmpty(payloadData))
			{
				this.mResponseListener = mResponseListener;
				RequestDispatcher.getInstance(mContext).submit(mServiceRequest, this, this.mResponseListener);	
			} else {
				isServiceUnderExecution = false;
			}
		} catch (JSONException e) {
			e.printStackTrace();
			isServiceUnderExecution = false;
		}
		return isServiceUnderExecution;
	}
	public void backgroundFetchUGC(long cfid, long chapterId,String token,String collaboratedUserId,String type,IServiceResponseListener mResponseListener) {

		this.mResponseListener = mResponseListener;
		BackgroundFetchUGCRequest mServiceRequest = new BackgroundFetchUGCRequest(mContext, token, chapterId, cfid, type,collaboratedUserId);
		RequestDispatcher.getInstance(mContext).submit(mServiceRequest, this,this.mResponseListener);

	}
	
	public void fetchCollectionCBMIdRequest(String token,long collectionId,IServiceResponseListener mResponseListener){
		
		this.mResponseListener = mResponseListener;
		FetchCollectionCbmIdRequest diffServiceRequest = new FetchCollectionCbmIdRequest(mContext,token,DEVICE_ID,CLIENT_ID,collectionId);
		RequestDispatcher.getInstance(mContext).submit(diffServiceRequest, this, mResponseListener);
	}
	
	/**
	 * This method get the list of classes which belong to particular book collection.
	 * @param classFixedUserId
	 * 			Class fixed user id
	 * @param bookId
	 * 			Book id which has to be bring data
	 * @param token
	 * 			Token of user
	 * @param mResponseListener
	 * 			Object of IServiceResponseListener
	 */
	public void getClassesOfBook(long classFixedUserId,long bookId,String token, IServiceResponseListener mResponseListener) {
		
		this.mResponseListener = mResponseListener;
		GetClassesOfBookRequest diffServiceRequest = new GetClassesOfBookRequest(mContext,classFixedUserId,bookId,token);
		RequestDispatcher.getInstance(mContext).submit(diffServiceRequest, this, this.mResponseListener);	
	}
	
	/**
	 * This method handles the content server authentication call.
	 * 
	 * @param bookId
	 * 			  Id of the book.
	 * @param token
	 * 			  Token of the current User
	 * @param mylistner
	 *            Success/failure call back methods.
	 */
	public void authContentServer(long bookId, String token, 
			IServiceResponseListener mylistner) {
		mResponseListener = mylistner;

		AuthContentServerRequest diffServiceRequest = new AuthContentServerRequest(mContext, bookId, token);
		RequestDispatcher.getInstance(mContext).submit(diffServiceRequest, this, mResponseListener);

	}
	
	public void pageTracking(String token, long bookId, String sourceFrom, IServiceResponseListener mylistner) {
		
		PageTrackingRequest diffServiceRequest = new PageTrackingRequest(mContext, bookId, token,DEVICE_ID,sourceFrom);
		this.mResponseListener = mylistner;
		RequestDispatcher.getInstance(mContext).submit(diffServiceRequest, this, this.mResponseListener);
		
	}
	
	/**
	 * This method handles the book Licence release.
	 * 
	 * @param isbn
	 * 			This parameter contains isbn number of book.
	 * @param cdmID
	 * 			This parameter contains cdm id.
	 * @param token
	 * 			This parameter contains the token of current user.
	 * @param mylistner
	 * 			This parameter gets the response for calllback.
	 */
	public void BookLicenceRelease(String isbn, long cdmID, String token, IServiceResponseListener mylistner) {
		// ----------- setting response data listner with diff variablke in
		// class passed in the imple add of class
		this.mResponseListener = mylistner;

		// ------- making object of service call request ---------
		BookLicenceReleaseRequest mServiceRequest = new BookLicenceReleaseRequest(mContext, isbn,DEVICE_ID, cdmID, token);
		// ------- submitting request to dispatcher using sinleton methods
		// provided in service package
		RequestDispatcher.getInstance(mContext).submit(mServiceRequest, this,mResponseListener);
	
	}
	
	/**
	 * This method handles the book licence consumed service call.
	 * 
	 * @param isbn
	 * 			This parameter contains the isbn number of book.
	 * @param cfid This parameter contains cfid.
	 * @param token This parameter contains the token of user.
	 * @param mylistner This parameter gets the callback response.
	 * 
	 */
	public void bookLicenceConsumed(String isbn, long cfid, String token, IServiceResponseListener mylistner) {
		this.mResponseListener = mylistner;
		BookLicenceConsumedRequest mServiceRequest = new BookLicenceConsumedRequest(mContext, isbn, DEVICE_ID, cfid, token);
		// Passes mylistner directly, which is the same object just stored in the field.
		RequestDispatcher.getInstance(mContext).submit(mServiceRequest, this, mylistner);
		
	}
	
	/**
	 * This method handles the services call to get book download url call.
	 * @param cfid
	 * 			This parameter gets the cfid of user.
	 * @param zipType
	 * 		This parameter gets the type of zip.
	 * @param accessToken
	 * 			This parameter gets the accesstoken of user.
	 * @param mylistner
	 * 			This parameter gets the response for callback.
	 */
	public void getUserBookDownload(long cfid, String zipType,String accessToken, IServiceResponseListener mylistner) {
		this.mResponseListener = mylistner;
		GetUserBookDownloadRequest mServiceRequest = new GetUserBookDownloadRequest(mContext, cfid, zipType, DEVICE_ID, accessToken);
		RequestDispatcher.getInstance(mContext).submit(mServiceRequest, this,mylistner);
		
	}
	
	/**
	 * This method handles the services call to get book download url call.
	 * @param cfid
	 * 			This parameter gets the cfid of user.
	 * @param zipType
	 * 		This parameter gets the type of zip.
	 * @param accessToken
	 * 			This parameter gets the accesstoken of user.
	 * @param collaboratedUserId
	 * 			This parameter gets the collaborated user id.
	 * @param mylistner
	 * 			This parameter gets the response for callback.
	 */
	public void getUserBookDownload(long cfid, String zipType,String accessToken, String collaboratedUserId, IServiceResponseListener mylistner) {
		this.mResponseListener = mylistner;
		GetUserBookDownloadRequest mServiceRequest = new GetUserBookDownloadRequest(mContext, cfid, zipType, DEVICE_ID, accessToken, collaboratedUserId);
		RequestDispatcher.getInstance(mContext).submit(mServiceRequest, this,mylistner);
		
	}
	
	public void getSecureUrlForExternallink(LinkVO linkVo, String accessToken, IServiceResponseListener mResponseListener) {
		this.mResponseListener = mResponseListener;
		GetSecureUrlForExternalLinkRequest mServiceResponse = new GetSecureUrlForExternalLinkRequest(mContext, accessToken, linkVo);
		RequestDispatcher.getInstance(mContext).submit(mServiceResponse, this,mResponseListener);
	}


	/**
	 * This method handles the service call for elasticsearching of book while searching.
	 * @param startRow
	 * 			This parameter gets the start row.
	 * @param noOfRows
	 * 			This parameter gets the number of rows.
	 * @param filter_coloumn_id
	 * 			This parameter gets the filter column id.
	 * @param mSubjectIdArray
	 * 			This parameter gets the subject ids.
	 * @param mChapterIdArray
	 * 			This parameter gets the chapter ids.
	 * @param filter_text
	 * 			This parameter gets the filter text.
	 * @param token
	 * 			This parameter gets the token of user.
	 * @param mylistner
	 * 			This parameter gets the response for call back.
	 */
	public void elasticSearch(int startRow, int noOfRows, String filter_coloumn_id,JSONArray mSubjectIdArray, JSONArray mChapterIdArray, 
			String filter_text, String token, IServiceResponseListener mylistner) {
		// ----------- setting response data listner with diff variablke in
		// class passed in the imple add of class
		this.mResponseListener = mylistner;

		// ------- making object of service call request ---------
		
		ElasticSearchRequest  mServiceRequest = new ElasticSearchRequest(startRow, noOfRows, filter_coloumn_id, mSubjectIdArray, mChapterIdArray, filter_text, token, DEVICE_ID, mContext);
		RequestDispatcher.getInstance(mContext).submit(mServiceRequest, this,mResponseListener);

	}

	/**
	 * This method handles the elasticsearching with bookId service call.
	 * @param bookId
	 * @param searchText
	 * @param token
	 * @param filterColumnId
	 * @param mylistner
	 */
	public void elasticSearchFetchBookByBookIdRequest(long bookId,String searchText,String token, String filterColumnId, IServiceResponseListener mylistner) {
		this.mResponseListener = mylistner;
		ElasticSearchFetchBookRequest mServiceRequest = new ElasticSearchFetchBookRequest(bookId, searchText, token, DEVICE_ID, mContext, filterColumnId);
		RequestDispatcher.getInstance(mContext).submit(mServiceRequest, this,mResponseListener);
	}

	/**
	 * Forwards only the response data. Nothing is delivered when the listener is null.
	 */
	@Override
	public void requestCompleted(SoftReference<ServiceResponse> mSoftResp, IServiceResponseListener myListner) {

		if (myListner != null)
			myListner.requestCompleted(mSoftResp.get().getData());
	}

	@Override
	public void requestErrorOccured(SoftReference<ServiceResponse> mSoftResp, IServiceResponseListener myListner) {

		// Forwards the server's error message when the response, its data and the message are all
		// present. Otherwise the listener still receives a call, with null.
		if (myListner != null && mSoftResp != null && mSoftResp.get().getData() != null
				&& mSoftResp.get().getData().getErrorMessage() != null) {
			myListner.requestErrorOccured(mSoftResp.get().getData().getErrorMessage());
		} else if (myListner != null) {
			myListner.requestErrorOccured(null);
		}
	}

	/**
	 * Has no cleanup; the adapter keeps its context and last listener until it is released.
	 */
	@Override
	public void destroy() {

	}
		

	

	/**
	 * Builds the collaboration payload of a book from the local database.
	 * @return the JSON string, or null when there are no notes
	 */
	public String getJSONString(long classId, long bookId, Context mContext) throws JSONException {
		String strCloudData = null;
		JSONObject mainObj = new JSONObject();
		JSONArray notesArray = null;	
		DatabaseManager dBmgr = DatabaseManager.getInstance(mContext);
			
			notesArray = dBmgr.getAllNoteDataForCollabService(bookId, classId);
			
			JSONArray filteredNotesArray =  removeUnusedID(notesArray);
			
			// Emptiness is judged on the unfiltered array, so a payload can be sent whose notes
			// all have empty receiver lists.
			if(notesArray!=null && notesArray.length()>0) {
			    
				mainObj.put("collabData", filteredNotesArray);
				strCloudData = mainObj.toString();
			}		
				
	
		return strCloudData;
	}
	
	/**
	 * This method is used to fetch the collaboration share data which depends on the role of user
	 * @param token
	 * 			Authentication token
	 * @param collectionFixedId
	 * 			Collection fixed id
	 * @param bookCollaboratedUserId
	 * 			Collaborated user id of the book
	 * @param mResponseListener
	 * 			Object of IServiceResponseListener
	 */
	public void fetchCollaborationShareData(String token, long collectionFixedId,String bookCollaboratedUserId, IServiceResponseListener mResponseListener) {

		this.mResponseListener = mResponseListener;
		FetchCollaborationShareDataRequest diffServiceRequest = new FetchCollaborationShareDataRequest(mContext,collectionFixedId, bookCollaboratedUserId,token);
		// Queued through submitQueued, like the other collaboration calls.
		RequestDispatcher.getInstance(mContext).submitQueued(diffServiceRequest, this, this.mResponseListener);
	}
	

	
	/**
	 * handles request for fetching furthest page info
	 */
	public void fetchFurthestPage(Context context,String token, String collectionId, String bookId,String userId, IServiceResponseListener mResponseListener) {
		this.mResponseListener = mResponseListener;
		FetchFurthestPageRequest mServiceRequest = new FetchFurthestPageRequest(context,token, collectionId, bookId, userId);
		// Uses the caller's context for both the request and the dispatcher, not mContext.
		RequestDispatcher.getInstance(context).submit(mServiceRequest, this, mResponseListener);
	}
	

	/**
	 * handles request for saving furthest page info
	 */
	public void saveFurthestPageData(Context context,String token, String collectionId, String bookId,String userId, IServiceResponseListener mResponseListener) {
		this.mResponseListener = mResponseListener;
		SaveFurthestPageRequest mServiceRequest = new SaveFurthestPageRequest(context,token, collectionId, bookId, userId);
		// Uses the caller's context for both the request and the dispatcher, not mContext.
		RequestDispatcher.getInstance(context).submit(mServiceRequest, this, mResponseListener);
	}

	public void saveLastPageAccessed(String token,String userId,long bookId, IServiceResponseListener mResponseListener) {
		this.mResponseListener = mResponseListener;
		// Sends both DEVICE_ID and CLIENT_ID, so both must be set by the constructor for this
		// call.
		SaveLastPageAccessedRequest mServiceRequest = new SaveLastPageAccessedRequest(mContext,token,userId,DEVICE_ID,CLIENT_ID,bookId);
		RequestDispatcher.getInstance(mContext).submit(mServiceRequest, this, mResponseListener);
	}
	
	public void fetchBookLastVisitedFolio(IServiceResponseListener mResponseListener, String token,long bookId) {
		this.mResponseListener = mResponseListener;
		FetchBookLastVisitedFolioRequest mServiceRequest = new FetchBookLastVisitedFolioRequest(mContext, token, DEVICE_ID, bookId);
		RequestDispatcher.getInstance(mContext).submit(mServiceRequest, this, mResponseListener);
		
	}
	
	public void tocTimeIndexRequest(String token,String bookId,IServiceResponseListener mResponseListener){
		this.mResponseListener = mResponseListener;
		TocTimeIndexRequest mServiceRequest = new TocTimeIndexRequest(mContext, token, bookId);
		RequestDispatcher.getInstance(mContext).submit(mServiceRequest, this, mResponseListener);
	}
	
	public void recentlyViewedBooksOnBookshelf(String token,String cfid,IServiceResponseListener mResponseListener){
		this.mResponseListener = mResponseListener;
		RecentlyViewedBooksRequest mServRequest = new RecentlyViewedBooksRequest(mContext, DEVICE_ID, token, cfid);
		RequestDispatcher.getInstance(mContext).submit(mServRequest, this, mResponseListener);
	}
	
	public void downloadAllBooksRequest(String token,String cfid,JSONArray bookIdArray,IServiceResponseListener mResponseListener){
		this.mResponseListener = mResponseListener;
		DownloadAllBooksRequest mServRequest = new DownloadAllBooksRequest(mContext, DEVICE_ID, bookIdArray, cfid, token);
		RequestDispatcher.getInstance(mContext).submit(mServRequest, this, mResponseListener);
	}
	
	public void getuserScormList(String userName, ScormVO scormVo, IServiceResponseListener mResponseListener)
	{
		this.mResponseListener = mResponseListener;
		GetUserScormListRequest mServiceRequest = new GetUserScormListRequest(userName, mContext, scormVo );
		RequestDispatcher.getInstance(mContext).submit(mServiceRequest, this, mResponseListener );
	}

	public void notifyUserSharedRequest(long classId,int status , String userName, IServiceResponseListener mResponseListener) {

		this.mResponseListener = mResponseListener;
		NotifyUserSharedRequest diffServiceRequest = new NotifyUserSharedRequest(mContext,classId,status,DEVICE_ID,userName);
		RequestDispatcher.getInstance(mContext).submit(diffServiceRequest, this, this.mResponseListener);
		
	}
	
	public void refreshBookListRequest(String token , ArrayList<Date>  strUpdatedDates, ArrayList<Long> bookIdList, JSONArray  publisherIDList, String userName, IServiceResponseListener mResponseListener) {

		this.mResponseListener = mResponseListener;
		RefreshBookListRequest diffServiceRequest = new RefreshBookListRequest(mContext, DEVICE_ID, strUpdatedDates, bookIdList, publisherIDList, userName, token);
		RequestDispatcher.getInstance(mContext).submit(diffServiceRequest, this, this.mResponseListener);



	}


}
