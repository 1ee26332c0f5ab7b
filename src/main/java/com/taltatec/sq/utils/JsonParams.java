/*
 * Builds request bodies: JsonMap keeps only meaningful values, and the static methods serialize it
 * with one shared Gson and log the result.
 */
package com.taltatec.sq.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.HashMap;

public class JsonParams {
	private static Gson gson = new Gson();

	public static String toJsonOrEmpty(JsonMap m) {
		String params;
		// A null map gives "" rather than Gson's "null", so callers can test the body with
		// TextUtils.isEmpty.
		if (m == null) {
			params = "";
		} else {
			params = gson.toJson(m);
			Logger.logError(params);
		}

		return params;
	}

	public static String toJson(JsonMap m) {
		String params;
		params = gson.toJson(m);
		Logger.logError(params);
		return params;
	}

	public static class JsonMap extends HashMap<String, Object> implements Serializable {
		/**
		 * Empty strings, empty CharSequences and Integers below zero are dropped; everything else,
		 * null included, is stored. Example: putIfValid("page", -1) adds nothing, while 0 is kept.
		 */
		public JsonMap putIfValid(String key, Object value) {
			if (value instanceof String) {
				if (!TextUtils.isEmpty((String) value)) {
					put(key, value);
				}
			} else if (value instanceof CharSequence) {
				if (!TextUtils.isEmpty((CharSequence) value)) {
					put(key, value);
				}
			} else if (value instanceof Integer) {
				if ((Integer) value > -1) {
					put(key, value);
				}
			}
			else {
				put(key, value);
			}

			return this;
		}

		/**
		 * Missing keys and null values read as ""; others go through String.valueOf, so an Integer
		 * 5 reads "5".
		 */
		public String getString(String key) {
			Object value = get(key);
			if (value != null) {
				return String.valueOf(value);
			}
			return "";
		}
	}
}
