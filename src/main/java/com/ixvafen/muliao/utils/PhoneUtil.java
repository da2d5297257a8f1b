/*
 * Reads the device contacts through the ContentResolver into a list of Contacts beans, each
 * holding a display name and phone numbers. For each row of the contacts table,
 * testReadAllContacts runs a second query on the phone table filtered by that contact's id. It
 * queries through the context given to the constructor, so the no-argument constructor leaves
 * nothing to query with.
 */
package com.ixvafen.muliao.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

import com.ixvafen.muliao.beans.Contacts;

import java.util.ArrayList;

public class PhoneUtil {
	private Context context;
	public  PhoneUtil(){

	}

	public  PhoneUtil(Context context){
		this.context=context;

	}


	/**返回所有联系人信息*/
	public  ArrayList<Contacts> testReadAllContacts() {
		ContentResolver resolver = context.getContentResolver();
		Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI, null,null, null, null);
		int id_index = 0;
		int name_index = 0;
		int phone_index = 0;
		ArrayList<Contacts> data=new ArrayList<>();
		if (cursor.getCount() > 0) {
			id_index = cursor.getColumnIndex(ContactsContract.Contacts._ID);
			name_index = cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME);
		}
		String contact_id = null;
		String name = null;
		String phone = null;
		while (cursor.moveToNext()) {
			// An exception while reading one contact, including its phone query, drops only that
			// contact, and the loop goes on.
			try {
				Contacts contact=new Contacts();
				contact_id = cursor.getString(id_index);      // 获得联系人ID号
				name = cursor.getString(name_index);          // 获得联系人姓名
				contact.name = name;
				Cursor curPhone = resolver.query(Phone.CONTENT_URI, null,Phone.CONTACT_ID + "=" + contact_id, null, null);
				if(curPhone.getCount()>0){    //判断有无电话号
					phone_index = curPhone.getColumnIndex(Phone.NUMBER);
				}
				while (curPhone.moveToNext()) {
					phone = curPhone.getString(phone_index);    // 获得联系人的电话号
					// Dashes and spaces are stripped, so "12-34 5" becomes "12345".
					phone = phone.replace("-", "");
					phone = phone.replace(" ", "");
					contact.phones.add(phone);
				}
				curPhone.close();
				// A contact with no phone rows is still added to the list.
				data.add(contact);
			}catch (Exception e){

			}
		}
		cursor.close();
		return data;
	}



}
