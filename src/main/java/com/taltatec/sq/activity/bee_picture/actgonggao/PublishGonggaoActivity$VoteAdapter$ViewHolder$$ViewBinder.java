/*
 * Attaches the three views of one VoteAdapter row (note field, picture and delete icon) to its
 * ViewHolder by id, failing on any missing id, and nulls them again in unbind.
 */
package com.taltatec.sq.activity.bee_picture.actgonggao;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class PublishGonggaoActivity$VoteAdapter$ViewHolder$$ViewBinder<T extends PublishGonggaoActivity.VoteAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.etNote = finder.castView(finder.findRequiredView(source, R.id.et_note, "field 'etNote'"), R.id.et_note, "field 'etNote'");
        target.ivPic = finder.castView(finder.findRequiredView(source, R.id.iv_pic, "field 'ivPic'"), R.id.iv_pic, "field 'ivPic'");
        target.ivDel = finder.castView(finder.findRequiredView(source, R.id.iv_del, "field 'ivDel'"), R.id.iv_del, "field 'ivDel'");
    }

    public void unbind(T target) {
        target.etNote = null;
        target.ivPic = null;
        target.ivDel = null;
    }
}
