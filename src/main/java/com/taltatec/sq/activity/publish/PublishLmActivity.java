/*
 * Shows the screen that follows a publish and forwards its asson_id and union_id_sq extras. The
 * manager button opens SelectSqActivity with the union id as an int; the continue button opens
 * Sq_UnionActivity with is_vip and the union flag set to 1. Both then finish this screen, so back
 * does not return to it.
 */
package com.taltatec.sq.activity.publish;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.bee_picture.Sq_UnionActivity;
import com.taltatec.sq.activity.detail.SelectSqActivity;
import com.taltatec.sq.base.BaseActivity;
import com.taltatec.sq.utils.ApiUrls;
import com.hyphenate.easeui.widget.EaseTitleBar;

/*
发布成功的组织
 */
public class PublishLmActivity extends BaseActivity {

    @Bind(R.id.title_bar)
    EaseTitleBar titleBar;
    @Bind(R.id.hint_title)
    TextView hintTitle;
    @Bind(R.id.hint)
    TextView hint;
    @Bind(R.id.manager)
    Button manager;
    @Bind(R.id.continu)
    Button continu;
    @Bind(R.id.activity_publish_finish)
    LinearLayout activityPublishFinish;
    private String assonId;
    private String unionId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_published_lm;
    }

    @Override
    protected void initView() {
        assonId = getIntent().getStringExtra("asson_id");
        unionId = getIntent().getStringExtra("union_id_sq");
        manager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, SelectSqActivity.class);
                // unionId must be a decimal integer string: "12" passes 12, but Integer.parseInt
                // throws on a missing (null) or non-numeric extra.
                intent.putExtra("union_id_sq", Integer.parseInt(unionId));
                intent.putExtra("asson_id", assonId);
                startActivity(intent);
                finish();
            }
        });
        continu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, Sq_UnionActivity.class)
                        .putExtra("asson_id", assonId)
                        .putExtra("is_vip", 1)
                        .putExtra(ApiUrls.unionFlagKey, 1));
                finish();
            }
        });
    }

    /**
     * Nothing is loaded here; all setup happens in initView.
     */
    @Override
    protected void initData() {

    }
}
