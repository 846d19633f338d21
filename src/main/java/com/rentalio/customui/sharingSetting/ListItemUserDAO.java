/*
 * Adds list-row flags to UserVO so a user can appear in an Item list. enabled starts true, while
 * section and selected start false, and each flag has a plain getter and setter.
 */
package com.rentalio.customui.sharingSetting;

import com.rentalio.customui.datamodel.UserVO;
import com.rentalio.customui.interfaces.Item;

public class ListItemUserDAO extends UserVO implements Item {

	private boolean enabled = true;
	private boolean section = false;
	private boolean selected = false;

	public boolean isEnabled() {
		return enabled;
	}

	public boolean isSection() {
		return section;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setSection(boolean section) {
		this.section = section;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

}
