/*
 * Holds a contact's name, phone number and checked flag, and carries them through a Parcel.
 * writeToParcel and the Parcel constructor must keep the same field order: name, then phone, then
 * the flag as an int.
 */
package com.dalbevan.riding.gson.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A phone contact, checked or not in the contact list.
 */
public class Contact implements Parcelable {
	public String name, phone;
	public boolean isChecked;

	public Contact() {
	}

	Contact(Parcel in) {
		name = in.readString();
		phone = in.readString();
		// Any value other than 1 reads as unchecked; writeToParcel only ever writes 1 or 0.
		isChecked = in.readInt() == 1;
	}

	@Override
	public String toString() {
		// A null name or phone prints as "null".
		return name + " " + phone;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(phone);
		dest.writeInt(isChecked ? 1 : 0);
	}

	public static final Parcelable.Creator<Contact> CREATOR = new Parcelable.Creator<Contact>() {
		@Override
		public Contact createFromParcel(Parcel in) {
			return new Contact(in);
		}

		@Override
		public Contact[] newArray(int size) {
			return new Contact[size];
		}
	};
}
