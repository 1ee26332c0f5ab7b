/*
 * Produces the three detail fields for a draft upload. When no ready HTML is present, the HTML
 * body is built from the bean's text and image lists.
 */
package com.taltatec.sq.utils;

import android.text.TextUtils;

import com.taltatec.sq.model.draft.DetailWebBean;

import java.util.HashMap;
import java.util.List;

public class DetailParamsBuilder {
    public static HashMap<String, String> buildDetailMap(DetailWebBean bean) {
        String detailWeb = bean.getDetailweb();
        // Rebuilt when detailweb is empty or the literal string null. The lists are read by index:
        // a non-empty text at i becomes a paragraph, and an empty one takes the image at the same
        // i if there is one. Example: texts [a, "", b] with images [x, p.jpg, y] give <p>a</p><img
        // src="p.jpg" ...><p>b</p>.
        if (TextUtils.isEmpty(detailWeb) || detailWeb.equals("null")) {
            StringBuilder sb = new StringBuilder();
            List<String> detailList = bean.getList();
            List<String> imgList = bean.getList1();
            int size1 = detailList.size();
            int size2 = imgList.size();
            for (int i=0; i<size1; i++) {
                String text = detailList.get(i);
                if (!TextUtils.isEmpty(text)) {
                    if (detailList.size() > i) {
                        sb.append("<p>" + detailList.get(i) + "</p>");
                    }
                } else {
                    if (imgList.size() > i) {
                        sb.append("<img src=\"" + imgList.get(i) + "\" style=\"max-width:100%\">");
                    }
                }
            }
            detailWeb = sb.toString();
        }
        HashMap<String, String> detailMap = new HashMap<>();
        detailMap.put("detail_web", detailWeb);
        // web_img and detail come from the bean's string forms of the two lists, whichever branch
        // built detail_web.
        detailMap.put("web_img", bean.getList1Str());
        detailMap.put("detail", bean.getListStr());
        Logger.logError(detailMap.get("web_img") + " - " + detailMap.get("detail") + " - " + detailMap.get("detail_web"));
        return detailMap;
    }
}
