/*
 * Shows the publish screen as a floating action menu whose six items lead to the publish flows,
 * the draft list, or closing the screen. initView sets a translucent status bar and builds the
 * center button and menu. initData then numbers the menu items 0 to 5 and routes every click to
 * onClick, so the menu must exist before initData runs. When the window gains focus, a task
 * delayed by 200 ms opens the menu if it is closed and plays the title's scale-in animation.
 * onClick checks hasAccount() first, and every close path goes through finishWithFadeOut.
 */
package com.taltatec.sq.activity.publish;

import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.taltatec.sq.R;
import com.taltatec.sq.activity.me.LoginActivity;
import com.taltatec.sq.activity.newsq.NewCreateSqActivity;
import com.taltatec.sq.activity.publish.createhd.HdPActivity;
import com.taltatec.sq.activity.publish.createhz.HzPActivity;
import com.taltatec.sq.activity.publish.createlm.LmPActivity;
import com.taltatec.sq.activity.publish.draft.DraftActivity;
import com.taltatec.sq.base.BaseActivity;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

public class NewPublishActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Assigned and later cleared by NewPublishActivity$$ViewBinder, which writes these fields
     * directly, so they cannot be private.
     */
    @Bind(R.id.publish_title)
    TextView publishTitle;
    @Bind(R.id.publish_close)
    ImageView publishClose;

    @Bind(R.id.activity_publish)
    RelativeLayout activityPublish;


    /**
     * Built in initFloatingMenu; onClick compares the clicked view's id with this button's id to
     * route to NewCreateSqActivity.
     */
    private FloatingActionButton floatingButton;
    /**
     * Null until initFloatingMenu runs; initData and the delayed focus task both dereference it.
     */
    private FloatingActionMenu menu;
    /**
     * Loaded once and reused: each opening of the menu sets it on the center view and starts it
     * again.
     */
    private Animation assonAnimation;



    //开启标题动画
    private void startTitleAnimation() {
        // Grows the title from zero to full size on both axes around its own center, using pivot
        // 0.5 and 0.5 relative to itself.
        ScaleAnimation animation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(500);
        // fillAfter keeps the final full-size scale once the 500 ms run ends.
        animation.setFillAfter(true);
        publishTitle.startAnimation(animation);

        // The title is made visible only after the animation has been started, so it shows while
        // the scale runs.
        publishTitle.setVisibility(View.VISIBLE);
    }

    //初始化浮动菜单
    private void initFloatingMenu() {
        assonAnimation = AnimationUtils.loadAnimation(activity, R.anim.asson_anim_start);

        // Starts invisible and only becomes visible in onMenuOpened, when the menu first opens.
        final ImageView centerView = new ImageView(this);
        centerView.setVisibility(View.INVISIBLE);
        centerView.setImageDrawable(getResources().getDrawable(R.drawable.new_p_asson));
        int size = getResources().getDimensionPixelSize(R.dimen.action_button_size);
        FloatingActionButton.LayoutParams lp = new FloatingActionButton.LayoutParams(size, size);
        // The button uses centerView as its content, sized by action_button_size in both width and
        // height.
        floatingButton = new FloatingActionButton.Builder(this).setContentView(centerView, lp).setPosition(5).build();

        // Create item views
        SubActionButton.Builder itemBuilder = new SubActionButton.Builder(this);
        // One plain ImageView per menu item. Their order in the builder below becomes the index
        // ids 0 to 5 that initData assigns and onClick switches on.
        ImageView iconHz = new ImageView(this);
        ImageView iconFw = new ImageView(this);
        ImageView iconHd = new ImageView(this);
        ImageView iconLm = new ImageView(this);
        ImageView iconDraft = new ImageView(this);
        ImageView iconEmpty = new ImageView(this);

        iconHz.setImageDrawable(getResources().getDrawable(R.drawable.new_p_hezuo));
        iconFw.setImageDrawable(getResources().getDrawable(R.drawable.new_p_service));

        iconHz.setRotation(90f);
        iconFw.setRotation(90f);

        iconHd.setImageDrawable(getResources().getDrawable(R.drawable.new_p_action));
        iconLm.setImageDrawable(getResources().getDrawable(R.drawable.new_p_unoin));
        iconDraft.setImageDrawable(getResources().getDrawable(R.drawable.new_p_draft));
        iconEmpty.setImageDrawable(getResources().getDrawable(R.drawable.empty_draw));

        iconHd.setRotation(0f);
        iconLm.setRotation(-90f);
        iconDraft.setRotation(-90f);
        iconEmpty.setRotation(-90f);

        // Six items attached to the center button, spread between -210 and 90 degrees
        menu = new FloatingActionMenu.Builder(this)
                .addSubActionView(itemBuilder.setContentView(iconHz).build())
                .addSubActionView(itemBuilder.setContentView(iconFw).build())
                .addSubActionView(itemBuilder.setContentView(iconHd).build())
                .addSubActionView(itemBuilder.setContentView(iconLm).build())
                .addSubActionView(itemBuilder.setContentView(iconDraft).build())
                .addSubActionView(itemBuilder.setContentView(iconEmpty).build())
                .attachTo(floatingButton)
                .setStartAngle(-210)
                .setEndAngle(90)
                .build();
        // Clicks on the center button reach onClick, where a user with an account is sent to
        // NewCreateSqActivity.
        floatingButton.setOnClickListener(this);

        // Opening shows the hidden center view and plays assonAnimation on it. Closing does
        // nothing, so the center view stays visible after the first opening.
        menu.setStateChangeListener(new FloatingActionMenu.MenuStateChangeListener() {
            @Override
            public void onMenuOpened(FloatingActionMenu menu) {
                centerView.setVisibility(View.VISIBLE);
                centerView.setAnimation(assonAnimation);
                assonAnimation.start();
            }

            @Override
            public void onMenuClosed(FloatingActionMenu menu) {
            }
        });
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs on every focus gain, not just the first, so a menu found closed is reopened and the
        // title animation replays; an already open menu is left alone.
        if (hasFocus) {
            // The Handler is bound to the thread calling this callback, which is the UI thread,
            // and fires after 200 ms. runOnUiThread then keeps the menu and title work on that
            // thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!menu.isOpen()) {
                                // Passing true animates the opening; the state listener set in
                                // initFloatingMenu then reveals the center view.
                                menu.open(true);
                                startTitleAnimation();
                            }
                        }
                    });
                }
            }, 200);
        }

    }

    @Override
    protected void initView() {
        // Must run before initFloatingMenu, because initData reads the menu items that
        // initFloatingMenu creates.
        setTranslucentStatus();//设置透明状态栏
        // Creates floatingButton and menu, which initData, onClick and the focus task all read.
        initFloatingMenu();//初始化浮动菜单
    }

    //透明栏
    private void setTranslucentStatus() {
        // The translucent status flag is only added on KITKAT (API 19) and later; older versions
        // skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 判断android系统是否大于4.4
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    protected void initData() {
        // The close image and every menu item share this activity as their listener, so onClick
        // tells them apart only by view id.
        publishClose.setOnClickListener(this);
        // Each id is the item's position in getSubActionItems: the first item gets 0 and the sixth
        // gets 5, matching the cases in onClick.
        int i = 0;
        for (FloatingActionMenu.Item item : menu.getSubActionItems()) {
            item.view.setId(i);
            item.view.setOnClickListener(this);
            i++;
        }


    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_activity_publish;
    }



    @Override
    public void onClick(View v) {
        // Without a saved account, the close button still works, but any other click opens the
        // login screen.
        if (!hasAccount()) {
            if (v.getId() == R.id.publish_close) {
                finishWithFadeOut();
            } else {
                navigateTo(LoginActivity.class, null);
            }
        } else {
            // With an account, the center button is matched by comparing against its own id; every
            // other view goes to the switch below.
            if (v.getId() == floatingButton.getId()) {
                navigateTo(NewCreateSqActivity.class, null);
            } else {
                switch (v.getId()) {
                    // publish_close and index 5 both end the screen with the fade-out.
                    case R.id.publish_close:
                        finishWithFadeOut();
                        break;
                    // Index ids from initData: 0 Hz, 1 Fw, 2 Hd, 3 Lm, 4 draft, and 5, the empty
                    // icon, closes the screen.
                    case 0:
                        navigateTo(HzPActivity.class, null);
                        break;
                    case 1:
                        navigateTo(FwPActivity.class, null);
                        break;
                    case 2:
                        navigateTo(HdPActivity.class, null);
                        break;
                    case 3:
                        navigateTo(LmPActivity.class, null);
                        break;
                    case 4:
                        navigateTo(DraftActivity.class, null);
                        break;
                    case 5:
                        finishWithFadeOut();
                        break;
                    // Any other id is ignored.
                    default:
                        break;
                }
            }
        }
    }


    /**
     * 返回键销毁activity
     */
    @Override
    public void onBackPressed() {
        // super.onBackPressed runs first, and then the fade-out hides the window and sets the
        // alpha transition.
        super.onBackPressed();
        finishWithFadeOut();

    }

    public void finishWithFadeOut()
    {
        // Hiding the decor view removes the whole window content from sight at once, before finish
        // and the alpha_start/alpha_end transition.
        getWindow().getDecorView().setVisibility(View.INVISIBLE);
        finish();
        overridePendingTransition(R.anim.alpha_start,R.anim.alpha_end);
    }
}
