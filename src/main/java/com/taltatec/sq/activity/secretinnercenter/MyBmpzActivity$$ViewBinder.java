package com.taltatec.sq.activity.secretinnercenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.taltatec.sq.R;
import com.hyphenate.easeui.widget.EaseTitleBar;
import com.lzy.widget.HexagonView;

public class MyBmpzActivity$$ViewBinder<T extends MyBmpzActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws when the id is absent from the inflated layout, so every id
		// listed must exist in activity_my_bmpz.
		view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
		target.titleBar = (EaseTitleBar) finder.castView(view, R.id.title_bar, "field 'titleBar'");
		view = finder.findRequiredView(source, R.id.twocode_head, "field 'twocodeHead'");
		target.twocodeHead = (HexagonView) finder.castView(view, R.id.twocode_head, "field 'twocodeHead'");
		view = finder.findRequiredView(source, R.id.twocode_name, "field 'twocodeName'");
		target.twocodeName = (TextView) finder.castView(view, R.id.twocode_name, "field 'twocodeName'");
		view = finder.findRequiredView(source, R.id.twocode_beeno, "field 'twocodeBeeno'");
		target.twocodeBeeno = (TextView) finder.castView(view, R.id.twocode_beeno, "field 'twocodeBeeno'");
		view = finder.findRequiredView(source, R.id.commentlist_content, "field 'commentlistContent'");
		target.commentlistContent = (RelativeLayout) finder.castView(view, R.id.commentlist_content, "field 'commentlistContent'");
		view = finder.findRequiredView(source, R.id.address, "field 'address'");
		target.address = (TextView) finder.castView(view, R.id.address, "field 'address'");
		view = finder.findRequiredView(source, R.id.time, "field 'time'");
		target.time = (TextView) finder.castView(view, R.id.time, "field 'time'");
		view = finder.findRequiredView(source, R.id.two_code, "field 'twoCode'");
		target.twoCode = (ImageView) finder.castView(view, R.id.two_code, "field 'twoCode'");
		view = finder.findRequiredView(source, R.id.activity_my_bmpz, "field 'activityMyBmpz'");
		target.activityMyBmpz = (RelativeLayout) finder.castView(view, R.id.activity_my_bmpz, "field 'activityMyBmpz'");
		view = finder.findRequiredView(source, R.id.save, "field 'svae'");
		target.svae = (Button) finder.castView(view, R.id.save, "field 'svae'");
		view = finder.findRequiredView(source, R.id.top_click, "field 'toDetail'");
		// toDetail is declared as a plain View, so it is assigned without a cast.
		target.toDetail = view;
		view = finder.findRequiredView(source, R.id.btn_status, "field 'btnStatus'");
		target.btnStatus = (Button) finder.castView(view, R.id.btn_status, "field 'btnStatus'");
		view = finder.findRequiredView(source, R.id.bottom, "field 'll_recall'");
		target.ll_recall = (LinearLayout) finder.castView(view, R.id.bottom, "field 'll_recall'");
	}

	/**
	 * Clears every bound field so the views are no longer held. Anything reading these fields
	 * after unbinding gets null.
	 */
	@Override
	public void unbind(T target) {
		target.titleBar = null;
		target.twocodeHead = null;
		target.twocodeName = null;
		target.twocodeBeeno = null;
		target.commentlistContent = null;
		target.address = null;
		target.time = null;
		target.twoCode = null;
		target.activityMyBmpz = null;
		target.svae = null;
		target.toDetail = null;
		target.btnStatus = null;
		target.ll_recall = null;
	}
}
