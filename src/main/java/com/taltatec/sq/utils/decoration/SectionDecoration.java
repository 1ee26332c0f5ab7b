/*
 * Draws grouped-list section headers for a RecyclerView. It reserves a gap above the first item of
 * each group and paints a background, a divider strip and an upper-cased title there. It also
 * overlays a sticky header that the next group pushes up. Group membership comes from
 * SectionCallback.getSectionTag, compared between neighbouring adapter positions, and a tag of
 * "-1" marks items with no section. getItemOffsets must reserve the same band that onDraw paints
 * into, so both use the same first-in-group test.
 */
package com.taltatec.sq.utils.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.taltatec.sq.R;
import com.hyphenate.util.DensityUtil;

import java.util.List;

public class SectionDecoration extends RecyclerView.ItemDecoration {

	/**
	 * Supplies the tag and title for each adapter position; every layout and drawing pass queries
	 * it for each visible child.
	 */
	private SectionCallback mCallback;

	private TextPaint mTextPaint;
	private Paint mPaint;
	private Paint lineP;
	Paint.FontMetrics fontMetrics;
	/**
	 * Header height in pixels from R.dimen.sectioned_top; the item offset and all drawn header
	 * rectangles are sized from it.
	 */
	private int mTopGap;

	/**
	 * Item对应的分组名
	 */
	private List<SectionItem> mDatas;

	/**
	 * 文字距离底边的边距
	 */
	private int mAlignBottom;

	/**
	 * Only the header background paint changes, and it shows on the next redraw; lineP and the
	 * text paint keep their colours.
	 */
	public void setHeaderColor(int color) {
		if (mPaint != null)
			mPaint.setColor(color);
	}

	public SectionDecoration(List<SectionItem> data, Context context, SectionCallback callback) {
		super();

		Resources res = context.getResources();

		this.mDatas = data;
		this.mCallback = callback;

		mPaint = new Paint();
		mPaint.setColor(res.getColor(R.color.gray));

		lineP = new Paint();
		lineP.setColor(res.getColor(R.color.diver_color_in));// 设置线的颜色

		mTextPaint = new TextPaint();
		mTextPaint.setAntiAlias(true);
		mTextPaint.setTextSize(DensityUtil.dip2px(context,14));
		mTextPaint.setColor(res.getColor(R.color.textColorDark));
		mTextPaint.setTextAlign(Paint.Align.LEFT);

		fontMetrics = new Paint.FontMetrics();

		mTopGap = res.getDimensionPixelSize(R.dimen.sectioned_top);
		mAlignBottom = res.getDimensionPixelSize(R.dimen.sectioned_alignBottom);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State
														state) {
		super.getItemOffsets(outRect, view, parent, state);

		int pos = parent.getChildAdapterPosition(view);
		Log.i("SectionDecoration", "getItemOffsets：" + pos);
		// A "-1" tag returns after the super call, so such items get no header space.
		String tag = mCallback.getSectionTag(pos);
		if (tag.equals("-1"))
			return;
		//每组的第一项留出头部的空间
		if (pos == 0 || isFirstInGroup(pos)) {
			outRect.top = mTopGap;
			// An empty tag in the parallel mDatas list cancels the gap even for a group start, so
			// mDatas needs an entry for every adapter position or get throws.
			if ("".equals(mDatas.get(pos).getTag())) {
				outRect.top = 0;
			}
		} else {
			outRect.top = 0;
		}
	}

	//将当前分组的第一个名称绘制在当前ItemView的左上角
	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);
		final int left = parent.getPaddingLeft();
		final int right = parent.getWidth() - parent.getPaddingRight();

		final int childCount = parent.getChildCount();

		// The loop stops at the first visible child tagged "-1" or with an empty title, so
		// children after it get no inline header this pass.
		for (int i = 0; i < childCount; i++) {
			View view = parent.getChildAt(i);
			int position = parent.getChildAdapterPosition(view);
			String key = mCallback.getSectionTag(position);
			if (key.equals("-1"))
				break;

			String item = mCallback.getSectionTitle(position).toUpperCase();
			if ("".equals(item)) {
				c.drawRect(left, view.getTop(), right, view.getTop(), mPaint);
				break;
			}

			// The header occupies the mTopGap band that getItemOffsets reserved directly above
			// this child, and the title baseline sits on the child's top edge.
			if (position == 0 || isFirstInGroup(position)) {
				float top = view.getTop() - mTopGap;
				float bottom = view.getTop();

				//绘制背景
				c.drawRect(left, top - mTopGap, right, bottom, mPaint);//背景

				//绘制分割线
				c.drawRect(left, top - 2, right, bottom, lineP);

				//绘制头部
				c.drawText(item, left, bottom, mTextPaint);
			}
		}
	}

	//在列表顶部绘制悬停的分组头部，下一组到来时向上推出
	@Override
	public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDrawOver(c, parent, state);

		int itemCount = state.getItemCount();

		int childCount = parent.getChildCount();
		final int left = parent.getPaddingLeft();
		final int right = parent.getWidth() - parent.getPaddingRight();
		float lineHeight = mTextPaint.getTextSize() + fontMetrics.descent;

		// Holds the tag of the last child processed, so only the first visible child of each group
		// draws a sticky header; a "-1" child resets it.
		String preGroupSection = "-1";
		for (int i = 0; i < childCount; i++) {
			View view = parent.getChildAt(i);
			int position = parent.getChildAdapterPosition(view);

			String key = mCallback.getSectionTag(position);
			if (key.equals("-1")) {
				preGroupSection = key;
				continue;
			}

			if (key.equals(preGroupSection)) {
				continue;
			}

			preGroupSection = key;

			//取得每个分组第一个元素的首字母
			String item = mCallback.getSectionTitle(position).toUpperCase();

			if (TextUtils.isEmpty(item))
				continue;

			float bottom = view.getBottom();
			// Clamping to mTopGap pins a header whose child has scrolled up, keeping its bottom
			// edge mTopGap below the list's top.
			float top = Math.max(mTopGap, view.getTop());

			// When the next item starts another group and this child's bottom has risen above the
			// pinned line, the header follows the bottom up and the incoming group pushes it out.
			// For example, with mTopGap 40, child top -30 and bottom 25, top becomes
			// max(40,-30)=40, then 25, and the header spans -15 to 25.
			if (position + 1 < itemCount) {
				String nextGroupSection = mCallback.getSectionTag(position + 1);
				if (!nextGroupSection.equals(key) && bottom < top) {
					top = bottom;
				}
			}

			//绘制背景
			c.drawRect(left, top - mTopGap, right, top, mPaint);//背景

			//绘制分割线
			c.drawRect(left, top - 2, right, top, lineP);

			//绘制头部
			c.drawText(item, left + mAlignBottom * 2, top - mAlignBottom, mTextPaint);
		}
	}

	/**
	 * 判断当前位置是不是所在分组的第一个
	 */
	private boolean isFirstInGroup(int pos) {
		// Position 0 always starts a group. Any other position starts one when its tag differs
		// from the previous position's tag.
		if (pos == 0) {
			return true;
		} else {
			String prePrefix = mCallback.getSectionTag(pos - 1);
			String curPrefix = mCallback.getSectionTag(pos);
			return !prePrefix.equals(curPrefix);
		}
	}

	/**
	 * The decoration queries this for each adapter position. Both methods must return non-null
	 * strings, because results are compared with equals and upper-cased.
	 */
	public interface SectionCallback {
		String getSectionTitle(int position);

		String getSectionTag(int position);
	}
}
