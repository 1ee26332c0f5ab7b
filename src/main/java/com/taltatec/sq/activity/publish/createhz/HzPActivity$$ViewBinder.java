/*
 * Binds the views of HzPActivity's layout to its fields and releases them again. bind looks up
 * each id in the given source, casts the view to the type of the matching field and stores it on
 * the target. unbind sets all the same fields back to null. bind has to run before HzPActivity
 * touches any of these fields, and after unbind the fields must not be used.
 */
package com.taltatec.sq.activity.publish.createhz;

import butterknife.ButterKnife;

import com.taltatec.sq.R;

public class HzPActivity$$ViewBinder<T extends HzPActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * For each field, findRequiredView looks up the id in source, and castView casts the view to
     * the field's declared type. The quoted text names the field in the exception ButterKnife
     * raises when the view is missing or has the wrong type. Every lookup is required, so the
     * layout must contain all of these ids, and binding stops at the first one that fails.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.titleBar = finder.castView(finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'"), R.id.title_bar, "field 'titleBar'");
        target.bg = finder.castView(finder.findRequiredView(source, R.id.bg, "field 'bg'"), R.id.bg, "field 'bg'");
        target.selImg = finder.castView(finder.findRequiredView(source, R.id.sel_img, "field 'selImg'"), R.id.sel_img, "field 'selImg'");
        target.selImgClick = finder.castView(finder.findRequiredView(source, R.id.selImgClick, "field 'selImgClick'"), R.id.selImgClick, "field 'selImgClick'");
        target.theme = finder.castView(finder.findRequiredView(source, R.id.theme, "field 'theme'"), R.id.theme, "field 'theme'");
        target.themeInput = finder.castView(finder.findRequiredView(source, R.id.theme_input, "field 'themeInput'"), R.id.theme_input, "field 'themeInput'");
        target.publishPersonArrow = finder.castView(finder.findRequiredView(source, R.id.publish_person_arrow, "field 'publishPersonArrow'"), R.id.publish_person_arrow, "field 'publishPersonArrow'");
        target.publishPerson = finder.castView(finder.findRequiredView(source, R.id.publish_person, "field 'publishPerson'"), R.id.publish_person, "field 'publishPerson'");
        target.publishClick = finder.castView(finder.findRequiredView(source, R.id.publish_click, "field 'publishClick'"), R.id.publish_click, "field 'publishClick'");
        target.type = finder.castView(finder.findRequiredView(source, R.id.type, "field 'type'"), R.id.type, "field 'type'");
        target.typeArrow = finder.castView(finder.findRequiredView(source, R.id.type_arrow, "field 'typeArrow'"), R.id.type_arrow, "field 'typeArrow'");
        target.typeClick = finder.castView(finder.findRequiredView(source, R.id.type_click, "field 'typeClick'"), R.id.type_click, "field 'typeClick'");
        target.desc = finder.castView(finder.findRequiredView(source, R.id.desc, "field 'desc'"), R.id.desc, "field 'desc'");
        target.detail = finder.castView(finder.findRequiredView(source, R.id.detail, "field 'detail'"), R.id.detail, "field 'detail'");
        target.detailArrow = finder.castView(finder.findRequiredView(source, R.id.detail_arrow, "field 'detailArrow'"), R.id.detail_arrow, "field 'detailArrow'");
        target.starTime = finder.castView(finder.findRequiredView(source, R.id.star_time, "field 'starTime'"), R.id.star_time, "field 'starTime'");
        target.starTimeArrow = finder.castView(finder.findRequiredView(source, R.id.star_time_arrow, "field 'starTimeArrow'"), R.id.star_time_arrow, "field 'starTimeArrow'");
        target.endTime = finder.castView(finder.findRequiredView(source, R.id.end_time, "field 'endTime'"), R.id.end_time, "field 'endTime'");
        target.endTimeArrow = finder.castView(finder.findRequiredView(source, R.id.end_time_arrow, "field 'endTimeArrow'"), R.id.end_time_arrow, "field 'endTimeArrow'");
        target.ensrolEnd = finder.castView(finder.findRequiredView(source, R.id.ensrol_end, "field 'ensrolEnd'"), R.id.ensrol_end, "field 'ensrolEnd'");
        target.ensrolEndArrow = finder.castView(finder.findRequiredView(source, R.id.ensrol_end_arrow, "field 'ensrolEndArrow'"), R.id.ensrol_end_arrow, "field 'ensrolEndArrow'");
        target.area = finder.castView(finder.findRequiredView(source, R.id.area, "field 'area'"), R.id.area, "field 'area'");
        target.areaArrow = finder.castView(finder.findRequiredView(source, R.id.area_arrow, "field 'areaArrow'"), R.id.area_arrow, "field 'areaArrow'");
        target.addressDetail = finder.castView(finder.findRequiredView(source, R.id.address_detail, "field 'addressDetail'"), R.id.address_detail, "field 'addressDetail'");
        target.addressDetailInput = finder.castView(finder.findRequiredView(source, R.id.address_detail_input, "field 'addressDetailInput'"), R.id.address_detail_input, "field 'addressDetailInput'");
        target.people = finder.castView(finder.findRequiredView(source, R.id.people, "field 'people'"), R.id.people, "field 'people'");
        target.peopleInput = finder.castView(finder.findRequiredView(source, R.id.people_input, "field 'peopleInput'"), R.id.people_input, "field 'peopleInput'");
        target.peoplePhone = finder.castView(finder.findRequiredView(source, R.id.people_phone, "field 'peoplePhone'"), R.id.people_phone, "field 'peoplePhone'");
        target.peoplePhoneInput = finder.castView(finder.findRequiredView(source, R.id.people_phone_input, "field 'peoplePhoneInput'"), R.id.people_phone_input, "field 'peoplePhoneInput'");
        target.publicSet = finder.castView(finder.findRequiredView(source, R.id.public_set, "field 'publicSet'"), R.id.public_set, "field 'publicSet'");
        // This field is bound to the public_set_input id, not to an id spelled like the field
        // name. HzPActivity's click switch and its onActivityResult label both depend on this
        // exact id.
        target.publicSetArrow = finder.castView(finder.findRequiredView(source, R.id.public_set_input, "field 'publicSetArrow'"), R.id.public_set_input, "field 'publicSetArrow'");
        target.hd2Accpet = finder.castView(finder.findRequiredView(source, R.id.hd2_accpet, "field 'hd2Accpet'"), R.id.hd2_accpet, "field 'hd2Accpet'");
        target.hd2Preview = finder.castView(finder.findRequiredView(source, R.id.hd2_preview, "field 'hd2Preview'"), R.id.hd2_preview, "field 'hd2Preview'");
        target.hd2Publish = finder.castView(finder.findRequiredView(source, R.id.hd2_publish, "field 'hd2Publish'"), R.id.hd2_publish, "field 'hd2Publish'");
        target.bottom = finder.castView(finder.findRequiredView(source, R.id.bottom, "field 'bottom'"), R.id.bottom, "field 'bottom'");
        // This is the root layout. HzPActivity anchors its image picker popup at this id, so the
        // root must stay bound while the popup can open.
        target.activityHzP = finder.castView(finder.findRequiredView(source, R.id.activity_hz_p, "field 'activityHzP'"), R.id.activity_hz_p, "field 'activityHzP'");
    }

    /**
     * Clears every field that bind assigned, 36 in all, so the activity keeps no view references
     * after unbinding. A field added to bind should also be cleared here.
     */
    @Override
    public void unbind(T target) {
        target.titleBar = null;
        target.bg = null;
        target.selImg = null;
        target.selImgClick = null;
        target.theme = null;
        target.themeInput = null;
        target.publishPersonArrow = null;
        target.publishPerson = null;
        target.publishClick = null;
        target.type = null;
        target.typeArrow = null;
        target.typeClick = null;
        target.desc = null;
        target.detail = null;
        target.detailArrow = null;
        target.starTime = null;
        target.starTimeArrow = null;
        target.endTime = null;
        target.endTimeArrow = null;
        target.ensrolEnd = null;
        target.ensrolEndArrow = null;
        target.area = null;
        target.areaArrow = null;
        target.addressDetail = null;
        target.addressDetailInput = null;
        target.people = null;
        target.peopleInput = null;
        target.peoplePhone = null;
        target.peoplePhoneInput = null;
        target.publicSet = null;
        target.publicSetArrow = null;
        target.hd2Accpet = null;
        target.hd2Preview = null;
        target.hd2Publish = null;
        target.bottom = null;
        target.activityHzP = null;
    }
}
