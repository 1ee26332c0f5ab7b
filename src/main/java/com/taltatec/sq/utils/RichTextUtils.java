/*
 * Turns editor output into HTML and handles picked images. buildRichText walks the text and URL
 * lists by index, cropImage opens the system crop screen under request code 22, and getPathFromUri
 * resolves a picked URI to a file path.
 */
package com.taltatec.sq.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore.Images.ImageColumns;
import android.text.TextUtils;

import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.view.RichTextEditor;

import java.util.List;

public class RichTextUtils {
	/**
	 * Text entries build up in customContent2 until an empty entry marks an image slot. The buffer
	 * is then written out as a paragraph, and the urlList entry at the same index is added as an
	 * img tag if it starts with "http". Example: text ["a","b","","c"] with an http URL u at index
	 * 2 gives <p>ab</p><img src="u"/><p>c</p>.
	 */
	public static Content2 buildRichText(Context context, List<String> contentList, List<String> urlList) {
		String contentHtml = "";

		String customContent2 = "";
		String saveContent = "";
		int size = contentList.size();
		for (int i = 0; i < size; i++) {
			String content = contentList.get(i);
			if (TextUtils.isEmpty(content)) {
				if (!TextUtils.isEmpty(customContent2)) {
					String customContent = customContent2.replaceAll("2fq1\\|s3b5g4", ",").replaceAll("\\r", "").replaceAll("\\n", "\\\\n");
					saveContent = "<p>" + customContent + "</p>";
					contentHtml += saveContent;
					customContent2 = "";
					saveContent = "";
				}
				if (urlList.size() > i) {
					if (!TextUtils.isEmpty(urlList.get(i).toString())) {
						if (urlList.get(i).startsWith("http")) {
							if (i == urlList.size()-1) {
								saveContent = "<img src=\"" + urlList.get(i).toString() + "\"/>";
								contentHtml += saveContent;
							} else {
								saveContent = "<img src=\"" + urlList.get(i).toString() + "\"/>";
								contentHtml += saveContent;
							}
						}
					}
				}
			} else {
				// 分隔标记还原为逗号，去掉回车，换行转义为 \n
				customContent2 = (customContent2 + content).replaceAll("2fq1\\|s3b5g4", ",").replaceAll("\\r", "").replaceAll("\\n", "\\\\n");
// Trailing text has no empty entry after it to trigger the write, so the last index writes it
// here.
if(i==contentList.size()-1){
	if (!TextUtils.isEmpty(customContent2)) {
		saveContent = "<p>" + customContent2 + "</p>";
		contentHtml += saveContent;
		customContent2 = "";
		saveContent = "";
	}
	}
			}
		}
		return Content2.fromString(context, contentHtml);
	}

	public static void setEditorText(RichTextEditor et_edit_content, String content) {
		et_edit_content.insertImage(content);
	}

	/**
	 * Falls back to _uri when uri is null; with both null it returns null and starts nothing.
	 * Otherwise it asks for a 170:100 crop at the ApiUrls size with return-data, so the cropped
	 * bitmap comes back in the result for request code 22.
	 */
	public static Uri cropImage(BaseActivity act, Uri uri, Uri _uri) {
		if (uri == null) {
			uri = _uri;
			if (uri == null) {
				Logger.logError("onActivityResult = uri == null");
				return null;
			}
		}
		Logger.logError("onActivityResult = uri == 1");
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(UriUtils.toContentUri(act,uri), "image/*");
		intent.putExtra("crop", "true");

		intent.putExtra("aspectX", 170);
		intent.putExtra("aspectY", 100);
		intent.putExtra("outputX", ApiUrls.CROP_WIDTH);
		intent.putExtra("outputY", ApiUrls.CROP_HEIGHT);
		intent.putExtra("return-data", true);
		act.startActivityForResult(intent, 22);
		Logger.logError("onActivityResult = uri == 2");
		return uri;
	}

	public static String  getPathFromUri(BaseActivity act, Uri uri) {
		String url=null;
		if (null == uri)
			return url;
		final String scheme = uri.getScheme();
		if (scheme == null)
			url = uri.getPath();
		else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
			url = uri.getPath();
		} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
			// Content URIs are resolved through the media DATA column; a missing row or column, or
			// a scheme other than file or content, leaves null.
			Cursor cursor = act.getContentResolver().query(uri, new String[] { ImageColumns.DATA }, null, null, null);
			if (null != cursor) {
				if (cursor.moveToFirst()) {
					int index = cursor.getColumnIndex(ImageColumns.DATA);
					if (index > -1) {
						url = cursor.getString(index);
					}
				}
				cursor.close();
			}
		}
		return url;
	}
}
