/*
 * Loads a URL into an ImageView as a center-cropped bitmap through Glide, caching on disk and
 * showing the default avatar both while loading and on failure.
 */
package com.taltatec.sq.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;

public class AvatarLoader {
	public static void loadAvatar(Context context, String url, ImageView view) {
		com.bumptech.glide.Glide.with(context).load(url).asBitmap().error(R.drawable.ease_default_avatar).placeholder(R.drawable.ease_default_avatar).diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(view);
	}
}
