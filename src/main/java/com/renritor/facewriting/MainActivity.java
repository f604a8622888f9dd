/*
 * Home screen with a left sliding menu. The main content lets the user create a party, open the
 * party list, or join a party by typing its id. The menu shows the user's avatar, nickname and
 * counters. Views are set up in initView, listeners in initListener, and image options and menu
 * listeners in initData, and every click goes through the one onClick switch. The menu text is
 * refilled from PreferenceStore on each onResume, and a second back press within three seconds
 * finishes every activity.
 */
package com.renritor.facewriting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renritor.facewriting.base.BaseActivity;
import com.renritor.facewriting.base.GApplication;
import com.renritor.facewriting.dialog.ChangeNameDialog;
import com.renritor.facewriting.util.CommonUtils;
import com.renritor.facewriting.util.PreferenceStore;
import com.renritor.facewriting.util.ToastUtils;
import com.renritor.facing.R;

import java.util.TreeMap;

public class MainActivity extends BaseActivity {

	@ViewInject(R.id.main_ay_create_facebook)
	ImageView createPartyButton;
	@ViewInject(R.id.main_ay_mine_facebook)
	ImageView minePartyButton;
	@ViewInject(R.id.main_ay_show_sliding)
	ImageView showSlidingButton;
	@ViewInject(R.id.main_ay_input_id_et)
	EditText inputIdEdit;
	@ViewInject(R.id.main_ay_confirm_input_id)
	TextView confirmInputButton;

	// 侧边滑动的菜单
	@ViewInject(R.id.main_ay_slidingmenu_useravatar)
	ImageView userAvatarView;
	@ViewInject(R.id.main_ay_slidingmenu_useravatar_parent)
	LinearLayout userAvatarParent;
	@ViewInject(R.id.main_ay_slidingmenu_username)
	TextView usernameView;
	@ViewInject(R.id.main_ay_slidingmenu_create_num)
	TextView createNumView;
	@ViewInject(R.id.main_ay_slidingmenu_finish_num)
	TextView finishNumView;
	@ViewInject(R.id.main_ay_slidingmenu_join_num)
	TextView joinNumView;
	@ViewInject(R.id.main_ay_slidingmenu_feedback)
	TextView feedbackView;
	@ViewInject(R.id.main_ay_slidingmenu_setting)
	TextView settingView;
	@ViewInject(R.id.main_ay_sliding_download_qgzs)
	LinearLayout downloadQgzsView;

	/**
	 * Built once in initData and reused for every avatar load: cached on disk and in memory, with
	 * a fallback drawable when loading fails.
	 */
	private DisplayImageOptions avatarDisplayOptions;

	private SlidingMenu slidingMenu;
	/**
	 * Time in milliseconds of the last back press that showed the exit hint; starting at 0 means
	 * the first press always shows it.
	 */
	private long lastBackPressTime = 0L;// 上次点击【返回】按钮的时间

	public static void start(Context context) {
		Intent intent = new Intent(context, MainActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onPreCreate() {
		// Starts an update check before the activity is created, allowed over any network, not
		// only Wi-Fi.
		com.umeng.update.UmengUpdateAgent.update(GApplication.getInstance());
		com.umeng.update.UmengUpdateAgent.setUpdateOnlyWifi(false);
		com.umeng.update.UpdateConfig.setDebug(false);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Calls GApplication.requestUserInfo on each return from stopped; onResume, which follows,
		// redraws the menu.
		GApplication.requestUserInfo();
	}

	@Override
	protected void initView() {
		setContentView(R.layout.activity_main);

		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
		slidingMenu.setShadowWidth((int) (15 * GApplication.getInstance().pixelDensity));
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		// Behind offset is how much content stays visible with the menu open; integer division
		// runs first, so a 1082 px window gives 1082 / 5 = 216, times 3 = 648 px.
		slidingMenu.setBehindOffset(GApplication.getInstance().windowWidth / 5 * 3);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(R.layout.slidingmenu_activity_main);
	}

	@Override
	protected void initListener() {
		createPartyButton.setOnClickListener(this);
		minePartyButton.setOnClickListener(this);
		showSlidingButton.setOnClickListener(this);
		confirmInputButton.setOnClickListener(this);

		userAvatarParent.setOnClickListener(this);
		usernameView.setOnClickListener(this);
		feedbackView.setOnClickListener(this);
		settingView.setOnClickListener(this);
		joinNumView.setOnClickListener(this);
		downloadQgzsView.setOnClickListener(this);

		createNumView.setOnClickListener(this);
		finishNumView.setOnClickListener(this);
		joinNumView.setOnClickListener(this);

		createPartyButton.setImageDrawable(CommonUtils.createPressedDrawable(R.drawable.main_ay_create_facebook, 0));
		minePartyButton.setImageDrawable(CommonUtils.createPressedDrawable(R.drawable.main_ay_mine_facebook, 0));
		showSlidingButton.setImageResource(R.drawable.main_ay_sliding_menu_not_show);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {

		avatarDisplayOptions = new DisplayImageOptions.Builder().cacheOnDisk(true).cacheInMemory(true).showImageOnFail(
			R.drawable.main_ay_sliding_user_avar_load_fail).bitmapConfig(Bitmap.Config.ARGB_8888).build();

		slidingMenu.setOnOpenListener(new MenuOpenListener(this));
		slidingMenu.setOnCloseListener(new MenuCloseListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to the foreground, so the menu text always matches what
		// PreferenceStore holds at that moment.
		refreshUserInfo();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.main_ay_show_sliding:
			// 显示侧边栏
			slidingMenu.toggle();
			break;
		case R.id.main_ay_confirm_input_id:
			// 进入某个聚会
			String text = inputIdEdit.getText().toString().trim();
			// Input is trimmed first, so an id of only spaces counts as empty and shows a hint
			// instead of sending a request.
			if (TextUtils.isEmpty(text)) {
				ToastUtils.showShortToast(getResources().getString(R.string.main_ay_join_empty));
			} else {
				requestPartyInfo(text);
			}
			break;
		case R.id.main_ay_create_facebook:
			// 创建聚会点击事件
			com.umeng.analytics.MobclickAgent.onEvent(this, "create_party");
			ChooseTemplateActivity.start(this);
			break;
		case R.id.main_ay_mine_facebook:
			// 进入我的聚会界面
			com.umeng.analytics.MobclickAgent.onEvent(this, "open_party_list");
			// FaceBookListActivity takes a list index: the create and sign-in counters open 0 like
			// this button, and only the finished counter opens 1.
			FaceBookListActivity.start(this, 0);
			break;
		case R.id.main_ay_slidingmenu_useravatar_parent:
			SetImageActivity.startWithState(this, SetImageActivity.STATE_CONFIRM);
			break;
		case R.id.main_ay_slidingmenu_username:
			ChangeNameDialog nameDialog = new ChangeNameDialog(this);
			nameDialog.show();
			nameDialog.setOnDismissListener(new NickNameDismissListener(this));
			break;
		case R.id.main_ay_slidingmenu_create_num:
			FaceBookListActivity.start(this, 0);
			break;
		case R.id.main_ay_slidingmenu_finish_num:
			FaceBookListActivity.start(this, 1);
			break;
		case R.id.main_ay_slidingmenu_join_num:
			FaceBookListActivity.start(this, 0);
			break;
		case R.id.main_ay_slidingmenu_feedback:
			UmengFeedBackActivity.start(this);
			break;
		case R.id.main_ay_slidingmenu_setting:
			SettingActivity.start(this);
			break;
		case R.id.main_ay_sliding_download_qgzs:
			DownLoadActivity.start(this);
			break;
		default:
			break;
		}
	}

	private void requestPartyInfo(String partyId) {
		// The id is URL-encoded for the query string, while the raw trimmed id goes into the
		// signed params and to the response listener.
		String url = "http://api.example/facewrite/facewrite/getinfo?facewrite_sign=" + Uri.encode(partyId);

		String timestamp = String.valueOf(System.currentTimeMillis());
		// TreeMap keeps the keys sorted before signParams sees them; the same timestamp string is
		// signed and handed to the request, so the two match.
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("facewrite_sign", partyId);
		params.put("timestamp", timestamp);
		params.put("usersign", GApplication.getInstance().userSign);

		String sign = CommonUtils.signParams(params);

		HeaderStringRequest request = new HeaderStringRequest(this, Method.GET, url, new MainJoinPartyListener(this, params.get("facewrite_sign")), this, timestamp, sign);
		GApplication.getInstance().getRequestQueue().add(request);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			long currentTime = System.currentTimeMillis();

			// Example: a hint shown at 10000 ms stores 10000; a press at 11500 is only 1500 ms
			// later, so all activities are finished and the key goes on to the default handler.
			if (currentTime - lastBackPressTime > 3000) {
				ToastUtils.showShortToast("再按一次退出程序");
				lastBackPressTime = currentTime;
				// Returning without calling super skips the default back handling for this press,
				// so the activity stays open.
				return false;
			} else {
				GApplication.getInstance().finishAllActivities();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Package-private so other classes in this package can call it; missing values fall back to
	 * "0" for counters and an empty nickname.
	 */
	final void refreshUserInfo() {
		ImageLoader.getInstance().displayImage(PreferenceStore.getInstance(this).getString("user_picture_url", "http://111"), userAvatarView, avatarDisplayOptions);
		usernameView.setText(PreferenceStore.getInstance(this).getString("user_nick_name", ""));
		createNumView.setText("发起聚会：" + PreferenceStore.getInstance(this).getString("user_create_facewrite_num", "0"));
		joinNumView.setText("签到次数：" + PreferenceStore.getInstance(this).getString("user_addhole_facewrite_num", "0"));
		finishNumView.setText("完成聚会：" + PreferenceStore.getInstance(this).getString("user_finished_facewrite_num", "0"));
	}

}
