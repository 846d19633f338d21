package com.rentalio.downloadbook.controller;

import android.content.Context;

import com.rentalio.bookshelfdb.interfaces.IBook;
import com.rentalio.bookshelfdb.interfaces.IDestroyable;
import com.rentalio.commons.Constants.Constants;
import com.rentalio.customui.datamodel.UserVO;
import com.rentalio.database.datamodels.UserSettingVO;
import com.rentalio.epubreader.R;
import com.rentalio.service.networkcall.SERVICETYPES;

import org.json.JSONObject;

import bookmanager.BookManager;

public class UserController implements IDestroyable {

	private static UserController _instance;

	private UserVO _user;
	private UserSettingVO _settings;
	private BookManager _bookManager;
	private Context _context;
	private IBook book;

	public static UserController getInstance(Context context) {

		if (_instance == null) {
			_instance = new UserController(context);
		}

		return _instance;
	}

	/**
	 * Clears the memory held by the user controller (user VO, settings,
	 * book manager) unless this is a Voyager client
	 */
	@Override
	public void destroy() {
		boolean isVoyagerClient = _context.getResources().getBoolean(R.bool.is_voyger_client);
		
		if (isVoyagerClient == false) {
			if (_user != null) {
				_user.clearUserUpdatedDelegate();
				_user = null;
			}

			if (_settings != null) {
				_settings = null;
			}

			if (_bookManager != null) {
				_bookManager = null;
			}

			// Clearing the instance makes the next getInstance build a fresh controller with new
			// user, settings and book manager objects; the selected book is not cleared before
			// that.
			_instance = null;
		}
	}

	/**
	 * Fills user setting data from the local db into the settings vo
	 * 
	 * @param settings
	 *            settings read from the local db
	 * @param isUserLive
	 *            passed on to the settings update
	 */
	public void fillUserSettingsFromDB(UserSettingVO settings, boolean isUserLive) {
		_settings.updateSettingsFromService(settings, isUserLive);
	}

	/**
	 * Fills user information from local db on the user vo
	 * 
	 * @param user
	 *            user read from the local db
	 */
	public void fillUserVOFromDB(UserVO user) {
		_user.setUserInformationFromDB(user.getUserID(), user.getFirstName(), user.getLastName(), user.getEMail(),
				user.getUserName(), user.getPassword(), user.getRoleID(), user.getRoleName(), user.getRoleDesc(),
				user.getClientID(), user.getToken(), user.getColor(), user.getLogoUrl(), user.getProfilePic(),
				user.getLoginTime(), user.getClientUserType(), user.getClientAuth(), user.getStartDate(),
				user.getExpiryDate());
	}

	/**
	 * Uses the same setter as the database path, so a response user is stored exactly like a user
	 * read from the db.
	 */
	public void fillUserVOFromResponse(UserVO response) {
		_user.setUserInformationFromDB(response.getUserID(), response.getFirstName(), response.getLastName(),
				response.getEMail(), response.getUserName(), response.getPassword(), response.getRoleID(),
				response.getRoleName(), response.getRoleDesc(), response.getClientID(), response.getToken(),
				response.getColor(), response.getLogoUrl(), response.getProfilePic(), response.getLoginTime(),
				response.getClientUserType(), response.getClientAuth(), response.getStartDate(),
				response.getExpiryDate());
	}

	public BookManager getBookManager() {
		return _bookManager;
	}

	public IBook getSelectedBook() {
		return book;
	}

	/**
	 * After destroy this returns a new empty settings object on each call, and changes to it are
	 * not kept.
	 */
	public UserSettingVO getUserSettings() {
		if (_settings != null) {
			return _settings;
		} else {
			return new UserSettingVO();
		}
	}

	public UserVO getUserVO() {
		return _user;
	}

	/**
	 * Updates the user VO from the web service response of a login request
	 * 
	 * @param serviceType
	 *            type of the completed request
	 * @param userJSON
	 *            response data
	 */
	public void requestCompleted(Constants.SERVICETYPES serviceType, JSONObject userJSON) {
		// Only login requests change the user; other service types are ignored. The Constants enum
		// value is compared with the separately imported SERVICETYPES constant through equals.
		if (serviceType.equals(SERVICETYPES.LOGINREQUEST)) {
			_user.updateUserFromService(userJSON, true);

		}

	}

	/**
	 * Passing null data marks the login as updated without user information, the same as
	 * requestErrorOccured.
	 */
	public void requestErrorFromResponse(Constants.SERVICETYPES serviceType) {
		if (serviceType.equals(SERVICETYPES.LOGINREQUEST)) {
			_user.updateUserFromService(null, true);
		}
	}

	/**
	 * Updates the user VO without data when a login request has failed
	 * 
	 * @param serviceType
	 *            type of the failed request
	 * @param exception
	 *            cause of the failure
	 */
	public void requestErrorOccured(Constants.SERVICETYPES serviceType, Exception exception) {
		if (serviceType.equals(SERVICETYPES.LOGINREQUEST)) {
			_user.updateUserFromService(null, true);
		}
	}

	/**
	 * Private so instances come only from getInstance; all held objects start non-null.
	 */
	private UserController(Context context) {
		_context = context;
		_bookManager = new BookManager();
		_user = new UserVO();
		_settings = new UserSettingVO();

	}

	public void setSelectedBook(IBook book) {
		this.book = book;

	}
}
