/*
 * Reads the display size from the default display's metrics, and the status bar height by looking
 * up the status_bar_height id in the internal dimen class through reflection and resolving it to
 * pixels.
 */
package com.taltatec.sq.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.lang.reflect.Field;

public class ScreenUtils {
	public static int getScreenWidth(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		DisplayMetrics outMetrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(outMetrics);
		return outMetrics.heightPixels;
	}

	/**
	 * Any reflection or lookup failure is caught and gives -1; the OrZero variant differs only in
	 * returning 0 and reading the id by parsing its text.
	 */
	public static int getStatusBarHeight(Context context) {
		int result = -1;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			Object obj = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = (Integer) field.get(obj);
			result = context.getResources().getDimensionPixelSize(x);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public static int getStatusBarHeightOrZero(Context context) {
		int result = 0;
		try {
			// 获取status_bar_height资源的ID
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			 
			Object obj = c.newInstance();
			 
			Field field = c.getField("status_bar_height");
			 
			int resourceId = Integer.parseInt(field.get(obj).toString());
			 
			result = context.getResources().getDimensionPixelSize(resourceId);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}
}
