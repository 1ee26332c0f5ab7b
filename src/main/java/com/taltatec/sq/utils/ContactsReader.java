/*
 * Reads contacts from two sources into ContactsInfo lists: the system phone-number table and the
 * SIM card's contact provider. Each read appends one entry per cursor row, with its name and
 * number, to a list held by the instance and returns that list.
 */
package com.taltatec.sq.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.taltatec.sq.model.nb2.ContactsInfo;

import java.util.ArrayList;
import java.util.List;

public class ContactsReader {

    /**
     * Both result lists are instance fields that are never cleared, so calling a read method twice
     * on the same reader adds every contact again and returns the same grown list.
     */
    Context context;
    List<ContactsInfo> phoneContacts = new ArrayList<>();
    ContactsInfo currentPhoneContact;
    ContactsInfo currentSimContact;
    List<ContactsInfo> simContacts = new ArrayList<>();

    public ContactsReader(Context context) {
        this.context = context;
    }

    //读取手机内的联系人
    public List<ContactsInfo> readPhoneContacts() {
        ContentResolver cr = context.getContentResolver();
        // Phone.CONTENT_URI has one row per phone number, so a contact with two numbers gives two
        // entries with the same name.
        String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.PHOTO_ID};
        Cursor phoneCursor = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
        // A null cursor skips reading, and the method returns the list as it already was, which is
        // empty on the first call.
        if (phoneCursor != null) {
            while (phoneCursor.moveToNext()) {
                currentPhoneContact = new ContactsInfo();
                String phoneNumber = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                currentPhoneContact.setContactsPhone(phoneNumber);
                String phoneName = phoneCursor.getString(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                currentPhoneContact.setContactsName(phoneName);
                Long contactId = phoneCursor.getLong(phoneCursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                phoneContacts.add(currentPhoneContact);
            }
            phoneCursor.close();
        }
        return phoneContacts;
    }

    //读取Sim卡中的联系人
    public List<ContactsInfo> readSimContacts() {
        // Columns are looked up by the names "name" and "number". If a provider lacks one,
        // getColumnIndex gives -1 and getString fails.
        Cursor cursor = context.getContentResolver().query(Uri.parse("content://icc/adn"), null, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                currentSimContact = new ContactsInfo();
                String name = cursor.getString(cursor.getColumnIndex("name"));
                currentSimContact.setContactsName(name);
                String number = cursor.getString(cursor.getColumnIndex("number"));
                currentSimContact.setContactsPhone(number);
                simContacts.add(currentSimContact);
            }
            cursor.close();
        }
        return simContacts;
    }

}
