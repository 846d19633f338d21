package com.rentalio.bookshelfdb.datamodel;

import android.content.Context;
import android.util.Log;

import com.rentalio.bookshelfdb.interfaces.IDrawableVO;
import com.rentalio.bookshelfdb.interfaces.IUgc;
import com.rentalio.epubreader.R;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import utils.TabletUtils;

/**
 * Value object for one resource placed on a page: position, size, icon, type and type-specific
 * settings. Several fields are filled only by parsing the properties string in setProperties, so
 * the order of calls to setType and setProperties decides which format is parsed.
 */
public class LinkVO implements IDrawableVO, IUgc {
	/**
	 * Each constant carries the label used to match incoming type names in setType. toString
	 * returns that label, not the constant name, so a changed label changes which incoming names
	 * map to the constant.
	 */
	public enum LinkType {
		GLOSSARY("glossary"), 
		INTERNAL("internal"), 
		WEB_ADDRESSES("web links"), 
		RESOURCE("resource"), 
		IMAGE("image"), 
		VIDEO("video"), 
		ACTIVITY("activity"), 
		TOC("toc"),
		ANIMATIONS("animations"), 
		DOCUMENTS("documents"), 
		HTML_WRAP("htmlwrap"), 
		KITABOO_WIDGET("kitaboowidget"), 
		PDF("pdf"),
		MULTIPLE_LINK("multiplelink"), 
		AUDIO("audio"), 
		AUDIO_SP("audio_icon_sp"), 
		COMMENTS("comments"), 
		INPUT("input"), 
		BUTTON("button"), 
		RADIOBUTTON("radiobutton"), 
		CHECKBOX("checkbox"), 
		LINK("link"), 
		QAACTIVITY("qaactivity"), 
		AUDIO_SYNC("audiosync"), 
		ACTIVITY_INJECTION("activityInjection"), 
		/**
		 * The labels are matched case-insensitively by substring in setType, so their casing does
		 * not matter. Their spelling and their order in this list do.
		 */
		INTERACTIVE("Interactive"), 
		HIGHLIGHT("Highlight"), 
		SLIDESHOW("slideshow"),
		YOUTUBESTREAMING("youtube_video"),
		KALTURASTREAMING("kaltura_video"),
		PRINT("print"),
		SURVEY("survey"),
		NONE("none"),
		EXTERNAL_IMAGE("external_image"),
		EXTERNAL_AUDIO("external_audio"),
		EXTERNAL_VIDEO("external_video"),
		EXTERNAL_WEB_LINK("external_web_link"),
		ZOOMIMAGE("imagezoom"),
		JUMP_TO_BOOK("jumptobook"),
		EXTERNAL_DOCUMENTS("external_documents"),
		EXTERNAL_HTML_WRAP("external_htmlwrap"),
		STANDALONE_INSTRUCTION("standalone_instruction"),
		/**
		 * vimeo streaming link type.
		 */
		VIMEO_VIDEO("vimeo_video");

		private String label;

		private LinkType(String label) {
			this.label = label;
		}

		public String toString(){
			return this.label;
		}
	}

	/**
	 * The constructor argument is ignored and toString returns the constant name, so
	 * NORMAL.toString() yields "NORMAL", not "normal". The iconType default is therefore the
	 * upper-case name.
	 */
	public enum Icon_Type {
		TEACHER_ICON("teachericon"),
		NORMAL("normal"),
		INVISIBLE("invisible");
		private Icon_Type(String pStrValue){
		}
		public String toString(){
			return super.toString();
		}
	};

	/** Alpha value of resources. **/
	private String alpha = "";
	/** Flag to identify a external resource. **/
	private boolean external = false;
	/** Url for the resource. **/
	private String url = "";
	/** Flag to identify image should open as zoom image **/
	private boolean zoomImage = false;
	/** Color of resources. **/
	private String color;
	/** Text description of resources. **/
	private String description;
	/** True if created by me **/
	private boolean createdByMe = false;
	/** When resource submitted in case of DMD. **/
	private boolean submitted = false;
	/** True if object is visible, false if is hidden. * */
	private boolean visible = true;
	/** Flexible flag of the resource. **/
	private boolean flexible;
	/** Folio session ID */
	private String folioID;
	/** Height of resources. **/
	private int height;
	/** True if object is Activated, false if is InActivated. * */
	private boolean activated;
	/** multi-line enabled. * */
	private boolean multiLine;
	/** Sync Status **/
	private boolean syncStatus;

	/** True if text box is read only. * */
	private boolean readOnly = false;

	/** User answer entered from the keyboard */
	private String userAnswer;

	/** Local ID of resources. **/
	private long localID;

	/** UGC ID of the resources. **/
	private long ugcID;

	/** Layer Information. **/
	private String layer = "";

	/**
	 * HTML page resource click mode: whether the resources should open in
	 * online mode or offline mode
	 **/
	private String resourceClickMode = "online";

	/** Id of the resources. **/
	private long linkID;
	/** URL of the Icon. **/
	private String iconUrl = "";
	/** Tooltip of the Icon. **/
	private String tooltip = "";
	/** Properties of the Icon. **/
	private String properties = "";
	/** Type of the resources. **/
	private LinkType type = LinkType.NONE;
	/**
	 * If the resources is the multi-link type. Following list will have array
	 * of link objects.
	 **/
	private ArrayList<LinkVO> multiLink = new ArrayList<LinkVO>();
	/** Icon type of the resources. **/
	private String iconType = Icon_Type.NORMAL.toString();
	/** Width of resources. **/
	private int width;
	/** X Position of resources. **/
	private float xPosition;
	/** Y Position of resources. **/
	private float yPosition;

	/** Date of creation for resources. **/
	private String dateTime;

	/** Box size of resources. **/
	private String box = "";

	/** Activity injection type. * */
	private String activityInjectionType = "";

	/** InstantFeedback to Validate viewResources. */
	private boolean instantFeedbackValidate = false;

	/** Enable Case Sensitive of answer. */
	private boolean caseSensitive = false;

	/** Required viewResources. */
	private boolean required = true;

	/** Mode value of the annotations. **/
	private String mode = "";

	/** Is resource in inline mode. **/
	private boolean inline;

	/** True if resource is open by-default. */
	private boolean openByDefault = false;

	/** Resource view mode **/
	private String m_sResourceViewMode;

	private boolean autoplayEnabled;

	private boolean controlsEnabled;

	private boolean playListEnabled;

	private boolean fixFontSize;

	public void setfixFontSize(boolean m_bFixFontSize) {
		fixFontSize = m_bFixFontSize;
	}

	public boolean IsfixFontSize() {
		return fixFontSize;
	}

	public void setAutoplayEnabled(boolean pAutoplayEnabled) {
		autoplayEnabled = pAutoplayEnabled;
	}

	public boolean IsAutoplayEnabled() {
		return autoplayEnabled;
	}

	public void setControlsEnabled(boolean pControlsEnabled) {
		controlsEnabled = pControlsEnabled;
	}

	public boolean IsControlsEnabled() {
		return controlsEnabled;
	}

	public void setPlayListEnabled(boolean pPlaylistEnabled) {
		playListEnabled = pPlaylistEnabled;
	}

	public boolean IsPlayListEnabled() {
		return playListEnabled;
	}

	/** Image caption of the resource **/
	private String imageCaption;

	public void setIsFlexible(boolean m_bFlexible) {
		flexible = m_bFlexible;
	}

	public void setInstantFeedbackValidate(boolean m_sInstantFeedbackValidate) {
		instantFeedbackValidate = m_sInstantFeedbackValidate;
	}

	public boolean IsInstantFeedbackValidate() {
		return instantFeedbackValidate;
	}

	public void setWidth(int m_iWidth) {
		width = m_iWidth;
	}

	public void setLinkID(long m_iID) {
		linkID = m_iID;
	}

	public void setIconUrl(String m_sIconUrl) {
		iconUrl = m_sIconUrl;
	}

	public void setCaseSensitive(boolean m_bEnableCaseSensitive) {
		caseSensitive = m_bEnableCaseSensitive;
	}

	public boolean IsCaseSensitive() {
		return caseSensitive;
	}

	public void setRequired(boolean m_sRequired) {
		required = m_sRequired;
	}

	public boolean IsRequired() {
		return required;
	}

	public void setReadOnly(boolean m_sReadOnly) {
		readOnly = m_sReadOnly;
	}

	public boolean IsReadOnly() {
		return readOnly;
	}

	public void setVisible(boolean m_sVisible) {
		visible = m_sVisible;
	}

	public boolean IsVisible() {
		return visible;
	}

	public void setSubmitted(boolean pSubmitted) {
		submitted = pSubmitted;
	}

	public boolean IsSubmitted() {
		return submitted;
	}

	public void setGrouped(boolean paramBoolean) {
		grouped = paramBoolean;
	}

	public void setX(float m_iX) {
		xPosition = m_iX;
	}

	public void setY(float m_iY) {
		yPosition = m_iY;
	}

	public void setHeight(int m_iHeight) {
		height = m_iHeight;
	}

	/**
	 * Maps a raw type name onto a LinkType, setting the external and zoomImage flags on the way.
	 * An exact label match wins; otherwise the first constant whose label contains the cleaned
	 * name wins, so list order matters. For
	 * example "audio" matches AUDIO before AUDIO_SP, and "image" reaches IMAGE. If nothing
	 * matches, the type stays unchanged, NONE by default. A null typeName throws, and so does a
	 * null context, because getAppFlavor is called with it first.
	 */
	public void setType(String typeName) {
		// On the "porto" flavor external web links open as wrapped HTML
		if (TabletUtils.getAppFlavor(context).equals("porto")
				&& typeName.contains(LinkType.EXTERNAL_WEB_LINK.toString())) {
			// This rewrite must run before the "external_" strip, so that the external flag still
			// gets set for the rewritten name.
			typeName = LinkType.EXTERNAL_HTML_WRAP.toString();
		}

		// Any name containing "external_" marks the resource as external. Only the prefix is
		// removed, so "external_video" is then matched as VIDEO.
		if (typeName.contains("external_")) {
			external = true;
			typeName = typeName.replace("external_", "").trim();
		}
		
		// Only the exact "imagezoom" counts, so an "external_imagezoom" reaches here as
		// "imagezoom" after the strip. Removing "zoom" leaves "image", which resolves to IMAGE
		// with zoomImage set.
		if (typeName.equals("imagezoom")) {
			zoomImage = true;
			typeName = typeName.replace("zoom", "").trim();
		}
		
		// An exact label match wins; otherwise matching is by substring of the label. An empty
		// name matches the first constant, GLOSSARY.
		for (LinkType type : LinkType.values()) {
			if (type.toString().trim().toLowerCase()
					.equals(typeName.trim().toLowerCase())) {
				this.type = type;
				return;
			}
		}
		for (LinkType type : LinkType.values()) {
			if (type.toString().trim().toLowerCase()
					.contains(typeName.trim().toLowerCase())) {
				this.type = type;
				return;
			}
		}
	}

	public void setColor(String m_sColor) {
		color = m_sColor;
	}

	public void setDateTime(String m_sDateTime) {
		dateTime = m_sDateTime;
	}

	public String getColor() {
		return color;
	}

	public void setIsOpenByDefault(boolean m_sOpenByDefault) {
		openByDefault = m_sOpenByDefault;
	}

	public void setIsInline(boolean m_sIsInline) {
		inline = m_sIsInline;
	}

	public void setSyncStatus(boolean pStatus) {
		syncStatus = pStatus;
	}

	public boolean getSyncStatus() {
		return syncStatus;
	}

	public void setCreatedbyME(boolean pIsCreatedByMe) {
		createdByMe = pIsCreatedByMe;
	}

	public boolean getisCreatedbyME() {
		return createdByMe;
	}

	public void setUGCID(long localId) {
		ugcID = localId;
	}

	/**
	 * This local Id has id of resources stored in the app.
	 * 
	 * @param localId
	 */
	public void setLocalID(long localId) {
		localID = localId;
	}

	/**
	 * This method sets the size of box
	 * 
	 * @param pSize
	 *            : String
	 */
	public void setBox(String pSize) {
		box = pSize;
	}

	/**
	 * This method set the properties
	 * 
	 * @param pProperties
	 *            : String
	 */
	public void setProperties(String pProperties) {
		// setType must already have run. The ACTIVITY_INJECTION branch reads XML, while every
		// other type reads a "key:value;key:value" list.
		properties = pProperties;
		if (type == LinkType.ACTIVITY_INJECTION) {
			Document tDocument = TabletUtils.parseXml(pProperties);
			if (null != tDocument) {
				// Throws if the XML has no activity element, because item(0) is then null and
				// getNodeValue is called on it. An absent child node makes equalsIgnoreCase throw
				// unless getNodeValue returns a non-null default.
				Element tCollection = (Element) tDocument
						.getElementsByTagName("activity").item(0);
				activityInjectionType = TabletUtils.getNodeValue(tCollection,
						"type");
				visible = TabletUtils.getNodeValue(tCollection,
						"visible").equalsIgnoreCase("true");
				readOnly = TabletUtils.getNodeValue(tCollection,
						"readonly").equalsIgnoreCase("true");
				required = TabletUtils.getNodeValue(tCollection,
						"required").equalsIgnoreCase("true");
				flexible = TabletUtils.getNodeValue(tCollection,
						"isFlexible").equalsIgnoreCase("true");
				textColor = TabletUtils.getNodeValue(tCollection, "textColor");
				textType = TabletUtils.getNodeValue(tCollection, "fontType");
				userCorrectAnswer = TabletUtils.getNodeValue(tCollection,
						"answer");
				caseSensitive = TabletUtils.getNodeValue(tCollection,
						"casesensitive").equalsIgnoreCase("true");
				instantFeedbackValidate = TabletUtils.getNodeValue(
						tCollection, "instantfeedback").equalsIgnoreCase("true");
				secureUrlType = TabletUtils.getNodeValue(tCollection, "secureType");
				// A fontSize text that cannot be read is handled by TabletUtils.toInt.
				fontSize = TabletUtils.toInt(TabletUtils.getNodeValue(tCollection, "fontSize"));
				multiLine = TabletUtils.getNodeValue(tCollection, "multiLine")
						.equalsIgnoreCase("true");
				scrollable = TabletUtils.getNodeValue(tCollection,
						"isScrollable").equalsIgnoreCase("true");

				fixFontSize = TabletUtils.getNodeValue(tCollection,
						"fixFontSize").equalsIgnoreCase("true");
				lineSpacing = TabletUtils.getNodeValue(tCollection, "lineSpacing");
				roleType = TabletUtils.getNodeValue(tCollection, "roleType");
			}
		} else {
			// Each pair is tested against every key by substring on the whole segment, so one
			// segment can set several fields. For example "isInlineVideo:true" also holds no
			// "autoplay", but "autoplayControls:true" would set both autoplay and controls.
			String[] temp = properties.split(";");
			if (temp != null && temp.length > 0) {
				// Each key check has its own try, so a failure on one key does not stop the others
				// for the same segment.
				for (String value : temp) {
					try {
						if (value.trim().contains("isFlexible")) {
							// Only the text between the first and second colon is used. A value
							// like "theme:a:b" becomes "a", and a URL value containing ":" is cut
							// short.
							String[] values = value.split(":");
							if (values.length > 1) {
								setIsFlexible(values[1].toLowerCase().trim()
										.contains("true"));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						if (value.trim().contains("wordSyncXMLPath")) {
							// Word sync is flagged merely by the key appearing. Its value is not
							// read.
							audioSync = true;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						if (value.trim().contains("roleType")) {
							String[] values = value.split(":");
							if (values.length > 1) {
								setRoleType(values[1].toLowerCase().trim());
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						// Line sync is flagged by the literal text "SyncType:L", so spacing around
						// the colon defeats the match.
						if (value.trim().contains("SyncType:L")) {
							lineAudioSync = true;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						if (value.trim().contains("keepOpenByDefault")) {
							String[] values = value.split(":");
							if (values.length > 1) {
								setIsOpenByDefault(values[1].toLowerCase()
										.trim().contains("true"));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						if (value.trim().contains("isInlineVideo")) {
							String[] values = value.split(":");
							if (values.length > 1) {
								setIsInline(values[1].toLowerCase().trim()
										.contains("true"));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						if (value.trim().contains("secureType")) {
							String[] values = value.split(":");
							if (values.length > 1) {
								// Unlike the boolean keys, the secureType, theme and captions
								// values are stored untrimmed and with their case kept.
								setSecureUrl(values[1]);

							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						if (value.trim().contains("theme")) {
							String[] values = value.split(":");
							if (values.length > 1) {
								setTheme(values[1]);

							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						if (value.trim().contains("autoplay")) {
							String[] values = value.split(":");
							if (values.length > 1) {
								setAutoplayEnabled(values[1].toLowerCase()
										.trim().contains("true"));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						if (value.trim().contains("controls")) {
							String[] values = value.split(":");
							if (values.length > 1) {
								setControlsEnabled(values[1].toLowerCase()
										.trim().contains("true"));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						if (value.trim().contains("playList")) {
							String[] values = value.split(":");
							if (values.length > 1) {
								setPlayListEnabled(values[1].toLowerCase()
										.trim().contains("true"));
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					try {
						// Because matching is by substring, any key containing "captions" sets the
						// caption.
						if (value.trim().contains("captions")) {
							String[] values = value.split(":");
							if (values.length > 1) {
								setImageCaption(values[1]);
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	/**
	 * This method sets the tooltip for the icon
	 * 
	 * @param pTooltip
	 *            : String
	 */
	public void setTooltip(String pTooltip) {
		tooltip = pTooltip;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setUrl(String pUrl) {
		url = pUrl;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * The list is stored by reference, so later changes made through the caller's list show here
	 * too.
	 */
	public void setMultiLink(ArrayList<LinkVO> pMultiLink) {
		multiLink = pMultiLink;
	}

	public ArrayList<LinkVO> getMultiLink() {
		return multiLink;
	}

	private boolean audioSync = false;
	private boolean lineAudioSync = false;
	private String roleType;

	/**
	 * This method sets the icon type of the resources
	 * 
	 * @param pType
	 *            : String
	 */
	public void setIconType(String pType) {
		iconType = pType;
	}

	/**
	 * This method sets the alpha value for the object
	 * 
	 * @param pAlpha
	 *            : String
	 */
	public void setAlpha(String pAlpha) {
		alpha = pAlpha;
	}

	/**
	 * This method sets the groupName of the resources
	 * 
	 * @param pGroupName
	 *            : String
	 */
	public void setGroupName(String pGroupName) {
		groupName = pGroupName;
	}

	public String getGroupName() {
		return groupName;
	}

	/**
	 * This method return alpha value for the object
	 * 
	 * @return
	 */
	public String getAlpha() {
		return alpha;
	}

	/**
	 * This method checks whether the resources is group resources of resources
	 * 
	 * @return
	 */
	public boolean isGrouped() {
		return grouped;
	}

	/**
	 * This method returns the Icon Url
	 * 
	 * @return
	 */
	public String getIconUrl() {
		return iconUrl;
	}

	/**
	 * This method returns the flag which decides whether the resources should
	 * be flexible or not
	 * 
	 * @return
	 */
	public boolean isFlexible() {
		// Only resources with the flexible icon can be flexible. When the check_isFlexible_val
		// resource is false, they always are, and the parsed flag is ignored. Needs a non-null
		// context and iconUrl.
		if (iconUrl.contains("flexibleicon.png")) {
			if (context.getResources().getBoolean(
					R.bool.check_isFlexible_val)) {
				return flexible;
			} else {
				return true;
			}
		} else {
			return false;
		}
	}

	/**
	 * This method returns the description of the resources
	 * 
	 * @return
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * This method returns the height of the resources
	 * 
	 * @return
	 */
	public int getHeight() {
		return height;
	}

	/**
	 * This method return the type
	 * 
	 * @return
	 */
	public LinkType getType() {
		return type;
	}

	/**
	 * This method return the width of the resources.
	 * 
	 * @return
	 */
	public int getWidth() {
		return width;
	}

	/**
	 * this mehtod return X position of Icon
	 * 
	 * @return
	 */
	public float getX() {
		return xPosition;
	}

	/**
	 * this mehtod return Y position of Icon
	 * 
	 * @return
	 */
	public float getY() {
		return yPosition;
	}

	/**
	 * This method the global resources Id of the Resources.
	 * 
	 * @return
	 */
	public long getLinkID() {
		return linkID;
	}

	/**
	 * This method returns the UGC id of the resources.
	 * 
	 * @return
	 */
	public long getUGCID() {
		return ugcID;
	}

	/**
	 * This method returns dateTime of resources
	 * 
	 * @return
	 */
	public String getDateTime() {
		return dateTime;
	}

	/**
	 * This method returns the properties of the resources
	 * 
	 * @return
	 */
	public String isProperties() {
		return properties;
	}

	/**
	 * This method return the local Id of the resources created in the app
	 * database.
	 * 
	 */
	@Override
	public long getLocalID() {
		return localID;
	}

	/**
	 * This method returns the size of box of the resources
	 * 
	 * @return
	 */
	public String getBox() {
		return box;
	}

	/**
	 * This method return the properties of the resource
	 * 
	 * @return
	 */
	public String getProperties() {
		return properties;
	}

	/**
	 * This method return the icon type of the resources
	 * 
	 * @return
	 */
	public String getIconType() {
		return iconType;
	}

	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	public String getTextType() {
		return textType;
	}

	public void setTextType(String textType) {
		this.textType = textType;
	}

	public String getActivityInjectionType() {
		return activityInjectionType;
	}

	public boolean IsMultiLine() {
		return multiLine;
	}

	public void setMultiLine(boolean m_sileblie) {
		multiLine = m_sileblie;
	}

	public boolean isOpenByDefault() {
		return openByDefault;
	}

	public boolean isInline() {
		return inline;
	}

	private String secureUrlType;
	private String theme;
	private boolean scrollable;

	/** User answer for feedback **/
	private String userCorrectAnswer;
	/** User answer's font color **/
	private String textColor;
	/** User answer's font type **/
	private String textType;

	private Context context;

	public void setActivated(boolean isActivated) {
		activated = isActivated;
	}

	public String getSecureUrlType() {
		return secureUrlType;
	}

	public void setSecureUrl(String secureUrl) {
		this.secureUrlType = secureUrl;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public boolean isActivated() {
		return activated;
	}

	public boolean IsScrollable() {
		return scrollable;
	}

	public void setScrollable(boolean isScrollable) {
		this.scrollable = isScrollable;
	}

	public void setUserAnswer(String answer) {
		this.userAnswer = answer;
	}

	public String getUserAnswer() {
		return userAnswer;
	}

	public String getUserCorrectAnswer() {
		return userCorrectAnswer;
	}

	public void setUserCorrectAnswer(String userCorrectAnswer) {
		this.userCorrectAnswer = userCorrectAnswer;
	}

	public String getKeyword() {
		return keyword;
	}

	public String getAlphabet() {
		return alphabet;
	}

	/**
	 * Also logs the keyword, description and alphabet under the tag "TEST" on every call.
	 */
	public void setGlossaryDetails(String keyword, String description,
								   String alphabet, String paudiopath, String pvideopath, String pimagepath, String purlpath) {
		this.keyword = keyword;
		this.description = description;
		this.alphabet = alphabet;
		glossaryAudioPath = paudiopath;
		glossaryVideoPath = pvideopath;
		glossaryImagePath = pimagepath;
		glossaryUrlPath = purlpath;
		Log.d("TEST", " Keyword: " + keyword + " des: " + description
				+ " alpha: " + alphabet);
	}

	public void setMode(String mode) {
		this.mode = mode;
	}

	public String getMode() {
		return mode;
	}

	/** Keyword of the glossary resources. **/
	private String keyword;

	/** Alphabet value. **/
	private String alphabet;

	/** True if the resource is grouped. * */
	private boolean grouped;

	/** Font size of the input resources. **/
	private int fontSize;
	/** Line spacing of the input resources. **/
	private String lineSpacing;
	/** Group name of the resources. **/
	private String groupName = "";

	public String getRoleType() {
		return roleType;
	}

	public void setRoleType(String roleType) {
		this.roleType = roleType;
	}

	public int getFontSize() {
		return fontSize;
	}

	public void setFontSize(int pFontSize) {
		fontSize = pFontSize;
	}

	public String getGlossaryAudioPath() {
		return glossaryAudioPath;
	}

	public String getGlossaryVideoPath() {
		return glossaryVideoPath;
	}

	public String getGlossaryImagePath() {
		return glossaryImagePath;
	}

	public String getGlossaryUrlPath() {
		return glossaryUrlPath;
	}

	/** Path of the Glossary elements */
	private String glossaryAudioPath;
	private String glossaryVideoPath;
	private String glossaryImagePath;
	private String glossaryUrlPath;

	public int getPageID() {
		return pageID;
	}

	public void setPageID(int pPageID) {
		pageID = pPageID;
	}

	/** Page in which the resources is placed. **/
	private int pageID;

	public String getLayer() {
		return layer;
	}

	public void setLayer(String layer) {
		this.layer = layer;
	}

	public String getFolioID() {
		return folioID;
	}

	public void setFolioID(String folioID) {
		this.folioID = folioID;
	}

	public String getResourceViewMode() {
		return m_sResourceViewMode;
	}

	public void setResourceViewMode(String resourceViewMode) {
		m_sResourceViewMode = resourceViewMode;
	}

	public boolean isExternal() {
		return external;
	}

	public String getmResourceClickMode() {
		return resourceClickMode;
	}

	public void setmResourceClickMode(String resourceClickMode) {
		this.resourceClickMode = resourceClickMode;
	}

	public boolean isZoomImage() {
		return zoomImage;
	}

	public String getImageCaption() {
		return imageCaption;
	}

	public void setImageCaption(String imageCaption) {
		this.imageCaption = imageCaption;
	}

	/** True if word audio sync is available */
	public boolean isAudioSync() {
		return audioSync;
	}

	/** Variable to hold information about Line Audio sync */
	public boolean isLineAudioSync() {
		return lineAudioSync;
	}

	/** Constructor **/
	public LinkVO(Context pContext) {
		context = pContext;
	}

	public String getLineSpacing() {
		return lineSpacing;
	}

	public void setLineSpacing(String mlineSpacing) {
		this.lineSpacing = mlineSpacing;
	}

	/** Whether the link shows a math (equation) view. */
	private boolean mIsMathView;

	public boolean ismIsMathView() {
		return mIsMathView;
	}

	public void setmIsMathView(boolean isMathView) {
		this.mIsMathView = isMathView;
	}
}
