/*
 * Adapts Glide to the banner library's ImageLoader, so each banner page loads its path into the
 * ImageView with a placeholder and full disk caching.
 */
package com.taltatec.sq.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
	@Override
	public void displayImage(Context context, Object path, ImageView imageView) {
		com.bumptech.glide.Glide.with(context).load(path).placeholder(R.drawable.back_default).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
	}
}
