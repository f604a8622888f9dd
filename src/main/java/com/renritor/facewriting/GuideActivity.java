/*
 * Shows a four-page introductory guide in a LazyViewPager, with a row of radio buttons as page
 * indicators. GuidePagerAdapter inflates each page on demand and starts that page's frame or tween
 * animations. The last page's bottom view routes clicks to onClick, which sends a user with no
 * stored user sign to third-party login and everyone else to MainActivity. The firstLoad flag,
 * taken from the intent or the saved state, decides whether the back key is ignored.
 */
package com.renritor.facewriting;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioGroup;

import com.lidroid.xutils.view.annotation.ViewInject;
import com.renritor.facewriting.base.BaseActivity;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.view.LazyViewPager;
import com.renritor.facing.R;

public class GuideActivity extends BaseActivity {

    /**
     * Key shared by the intent extra and the saved-state bundle.
     */
    private static final String EXTRA_IS_FIRST_LOAD = "isFirstLoad";

    @ViewInject(R.id.guide_ay_viewpager)
    LazyViewPager viewPager;

    @ViewInject(R.id.guide_ay_radiogroup)
    RadioGroup indicatorGroup;

    private GuidePagerAdapter pagerAdapter;

    /**
     * While true, onKeyDown ignores the back key, so the guide cannot be left that way.
     */
    private boolean firstLoad;

    /**
     * @param firstLoad 为true时返回键不起作用
     */
    public static void start(Context context, boolean firstLoad) {
        Intent intent = new Intent(context, GuideActivity.class);
        intent.putExtra(EXTRA_IS_FIRST_LOAD, firstLoad);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_guide);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(EXTRA_IS_FIRST_LOAD, firstLoad);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // An intent without the extra defaults to true, which disables back.
            firstLoad = getIntent().getBooleanExtra(EXTRA_IS_FIRST_LOAD, true);
        } else {
            firstLoad = savedInstanceState.getBoolean(EXTRA_IS_FIRST_LOAD);
        }

        // Indicators are added before the adapter and page-change listener are set.
        addIndicators();

        pagerAdapter = new GuidePagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
    }

    private void addIndicators() {

        // Four buttons with ids 0 to 3, matching the four pages of GuidePagerAdapter; checking id
        // 0 marks the first page.
        for (int i = 0; i < 4; i++) {
            View button = View.inflate(this, R.layout.radio_button, null);
            button.setId(i);
            indicatorGroup.addView(button);
        }
        indicatorGroup.check(0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.guide_ay3_bottom:
                // With no user sign stored (null or empty), ThirdPartyLogIn opens with an empty
                // string; otherwise MainActivity opens. The guide itself is not finished here.
                if (TextUtils.isEmpty(GApplication.getInstance().userSign)) {
                    ThirdPartyLogIn.start(this, "");
                } else {
                    MainActivity.start(this);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is ignored, by returning false without calling super, only while firstLoad is true;
        // any other key, and back otherwise, goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && firstLoad) {
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    class GuidePagerAdapter extends PagerAdapter {
        /**
         * The adapter, not this activity, is what the splash task and the title animation listener
         * receive.
         */
        final GuideActivity activity = GuideActivity.this;
        @Override
        public int getCount() {
            // Equals the number of indicator buttons added in addIndicators and the cases handled
            // in instantiateItem.
            return 4;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // getCount keeps position within 0 to 3, so one of the cases always assigns view.
            View view = null;

            switch (position) {
                case 0:
                    // Page 0 starts the bottom frame animation at once and hands the other three
                    // views to GuideSplashTask, run with no arguments.
                    view = View.inflate(GuideActivity.this, R.layout.pager_guide_ay1, null);
                    View pager_guide_ay1_top = view.findViewById(R.id.guide_ay1_top);
                    View pager_guide_ay1_center = view.findViewById(R.id.guide_ay1_center);
                    View pager_guide_ay1_bottom_top = view.findViewById(R.id.guide_ay1_bottom);
                    (((AnimationDrawable) view.findViewById(R.id.guide_ay1_bottom_bottom).getBackground())).start();
                    new GuideSplashTask(this, pager_guide_ay1_bottom_top, pager_guide_ay1_top, pager_guide_ay1_center).execute();
                    break;
                case 1:
                    // Page 1 uses the ay5 layout: the top slides in from the right and the first
                    // title fades in, while GuideTitleAnimationListener is handed the other three
                    // title views for that fade's events.
                    view = View.inflate(GuideActivity.this, R.layout.pager_guide_ay5, null);
                    View pager_guide_ay5_title_center1 = view.findViewById(R.id.guide_ay5_center1);
                    View pager_guide_ay5_title_center2 = view.findViewById(R.id.guide_ay5_center2);
                    View pager_guide_ay5_title_center3 = view.findViewById(R.id.guide_ay5_center3);
                    View pager_guide_ay5_title_center4 = view.findViewById(R.id.guide_ay5_center4);
                    View pager_guide_ay5_top = view.findViewById(R.id.guide_ay5_top);

                    pager_guide_ay5_top.setAnimation(AnimationUtils.loadAnimation(GuideActivity.this, R.anim.tween_translate_right_to_left));
                    pager_guide_ay5_title_center1.setVisibility(View.VISIBLE);

                    Animation pager4_title_animation = AnimationUtils.loadAnimation(GuideActivity.this, R.anim.tween_alpha_0_to_1);
                    pager_guide_ay5_title_center1.setAnimation(pager4_title_animation);
                    pager4_title_animation
                            .setAnimationListener(new GuideTitleAnimationListener(this, pager_guide_ay5_title_center2, pager_guide_ay5_title_center3, pager_guide_ay5_title_center4));
                    break;
                case 2:
                    view = View.inflate(GuideActivity.this, R.layout.pager_guide_ay2, null);
                    // Page 2 starts the center view's frame animation and slides the top in from
                    // the right.
                    View pager_guide_ay2_top = view.findViewById(R.id.guide_ay2_top);
                    View pager_guide_ay2_center = view.findViewById(R.id.guide_ay2_center);
                    (((AnimationDrawable) pager_guide_ay2_center.getBackground())).start();
                    pager_guide_ay2_top.setAnimation(AnimationUtils.loadAnimation(GuideActivity.this, R.anim.tween_translate_right_to_left));
                    break;
                case 3:
                    view = View.inflate(GuideActivity.this, R.layout.pager_guide_ay3, null);
                    View pager_guide_ay3_top = view.findViewById(R.id.guide_ay3_top);
                    View pager_guide_ay3_bottom = view.findViewById(R.id.guide_ay3_bottom);
                    pager_guide_ay3_top.setAnimation(AnimationUtils.loadAnimation(GuideActivity.this, R.anim.tween_translate_right_to_left));
                    // Only this page wires a click handler, which is why onClick handles only the
                    // guide_ay3_bottom id.
                    pager_guide_ay3_bottom.setOnClickListener(GuideActivity.this);
                    break;
            }

            // The inflated page is added to the container and returned as its own key, which
            // isViewFromObject compares by identity.
            container.addView(view);

            return view;
        }
    }

}
