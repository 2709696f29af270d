/*
 * Plain holder of a contact's picture, name, phone, email and check state. Only name and phone
 * have getters, so thumb, email and checkedBox can be set but not read from outside.
 */
package lorranor.voicecalldialer;

import android.graphics.Bitmap;

/**
 * One phone contact as the voice dialer loads it.
 */
public class ContactData {
	private Bitmap thumb;
	private String name, phone, email;
	private boolean checkedBox;

	public void setThumb(Bitmap thumb) {
		this.thumb = thumb;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPhone() {
		return phone;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setCheckedBox(boolean checkedBox) {
		this.checkedBox = checkedBox;
	}
}
