/*
 * Shows four full-screen guide images in a ViewPager. Tapping the last image sets first_flag to
 * false, opens the main screen and closes this one. The image views are built once and kept in a
 * list, and the inner adapter adds and removes those same instances as pages come and go.
 */
package com.taltatec.sq.activity.navigation;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.taltatec.sq.MainActivity;
import com.taltatec.sq.R;
import com.taltatec.sq.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
public class LauncherActivity extends Activity implements ViewPager.OnPageChangeListener {

    private List<ImageView> pageViews;
    private ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because window features cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_launcher);
        initViews();
        setTranslucentStatus();
    }

    private void initViews() {

        int[] resId = {R.drawable.start_one, R.drawable.start_two, R.drawable.start_three, R.drawable.start_four};//四张引导图

        pageViews = new ArrayList<ImageView>();
        for (int i = 0; i < resId.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(resId[i]);
            pageViews.add(imageView);
        }

        viewPager = (ViewPager) findViewById(R.id.view_welcome);
        WelcomePagerAdapter pagerAdapter = new WelcomePagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    /**
     * ViewPager适配器
     */
    class WelcomePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // The count follows the list, but the closing tap is tied to index 3, so changing the
            // number of images means changing that index as well.
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are keyed by the view itself, because instantiateItem returns the ImageView it
            // added.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removing the view lets the same instance be added again when the page comes back.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView view = pageViews.get(position);
            if (position == 3) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PreferenceUtils.putBoolean(LauncherActivity.this, "first_flag", false);
                        startActivity(new Intent(LauncherActivity.this, MainActivity.class));
                        finish();
                    }
                });
            }
            container.addView(view);
            return view;
        }

    }


    private void setTranslucentStatus() {
        // The translucent status flag exists only from KitKat on, so older versions keep the
        // default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }
}
