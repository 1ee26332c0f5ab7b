package com.taltatec.sq.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.taltatec.sq.R;

public class AvatarLoader {
	public static void loadAvatar(Context context, String url, ImageView view) {
		com.bumptech.glide.i.b(context).a(url).j().a(R.drawable.ease_default_avatar).b(R.drawable.ease_default_avatar).a(DiskCacheStrategy.ALL).c().a(view);
	}
}
