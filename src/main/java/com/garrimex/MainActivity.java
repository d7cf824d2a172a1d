/*
 * Hosts the bottom radio-button navigation and swaps fragments inside R.id.frame_content. Each
 * fragment is created on first use, and switching hides the current fragment and then adds or
 * shows the target. fromFragment tracks the visible fragment and is shared by the tab listener and
 * changeFragment. Two tabs need a login (Util.hasLogin); without one they open LoginActivity and
 * fall back to another fragment. Leaving the app takes two back presses within two seconds, and
 * onPause writes the logged-in user's phone number, password and email to the "login" preferences.
 */
package com.garrimex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.garrimex.application.MyApplication;
import com.garrimex.fragment.CommunityFragment;
import com.garrimex.fragment.FindFragment;
import com.garrimex.fragment.MeFragment;
import com.garrimex.fragment.PublishFragment;
import com.garrimex.fragment.RightsFragment;
import com.garrimex.fragment.StoreFragment;
import com.garrimex.fragment.WalletFragment;
import com.garrimex.fragment.ZhaiWuFragment;
import com.garrimex.util.MessageUtils;
import com.garrimex.util.Util;
import com.talrofen.android.R;
import com.telbemex.framework.common.SharePreferenceUtil;

/**
 * 程序的主Activity
 * 
 */
public class MainActivity extends FragmentActivity {
	private RadioGroup mRadioGroup;
	/**
	 * Tab checked at startup; checking it in onCreate fires the listener, so the publish case
	 * replaces the initial FindFragment with StoreFragment.
	 */
	int checkId = R.id.publish;
	private PublishFragment publishFragment;
	private RightsFragment zhaiQuanFragment;
	private ZhaiWuFragment zhaiWuFragment;
	private CommunityFragment communityFragment;
	private MeFragment meFragment;
	private StoreFragment storeFragment;
	private FindFragment findFragment;
	private WalletFragment walletFragment;

	private FragmentManager fragmentManager;
	/**
	 * The fragment currently shown. changeFragment(from, to) updates it itself, and the callers
	 * then assign the same value again.
	 */
	private Fragment fromFragment;

	/**
	 * Static reference to the most recently created instance, set in onCreate.
	 */
	public static MainActivity activity;
	int foucusColor;
	int normalColor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		activity = this;
		fragmentManager = getSupportFragmentManager();

		mRadioGroup = (RadioGroup) findViewById(R.id.radio_group);
		// Both colors are read once here and passed to setColor on every tab change.
		foucusColor = getResources().getColor(R.color.nav_focus);
		normalColor = getResources().getColor(R.color.nav_normal);

		mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Tab to fragment mapping: publish shows StoreFragment, zhaiquan shows
				// WalletFragment, zhaiwu shows CommunityFragment and me shows MeFragment.
				switch (checkedId) {
				case R.id.publish:
					setColor(normalColor, normalColor, foucusColor,
							normalColor, normalColor);
					if(storeFragment == null){
						storeFragment = new StoreFragment();
					}
					changeFragment(fromFragment, storeFragment);
					fromFragment = storeFragment;
					break;
				case R.id.zhaiquan:
					// Without a login, this tab opens LoginActivity and shows the store page
					// instead, with the publish color highlighted.
					if (!Util.hasLogin()) {
						// 弹出提示
						Toast.makeText(MainActivity.this,"您还没登录，快去注册登录吧！", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(MainActivity.this,LoginActivity.class);
						startActivity(intent);
						// 未登录时显示商城页
						setColor(normalColor, normalColor, foucusColor,
								normalColor, normalColor);
						if(storeFragment == null){
							storeFragment = new StoreFragment();
						}
						changeFragment(fromFragment, storeFragment);
						fromFragment = storeFragment;
						break;
					}
					setColor(normalColor, foucusColor, normalColor, normalColor,
							normalColor);
					if(walletFragment == null){
						walletFragment = new WalletFragment();
					}
					changeFragment(fromFragment, walletFragment);
					fromFragment = walletFragment;
					
					break;
				case R.id.zhaiwu:
					// Without a login, this tab opens LoginActivity and shows MeFragment with the
					// me color highlighted, while the radio group stays checked on zhaiwu.
					if (!Util.hasLogin()) {
						// 弹出提示
						Toast.makeText(MainActivity.this,"您还没登录，快去注册登录吧！", Toast.LENGTH_SHORT).show();
						Intent intent = new Intent(MainActivity.this,LoginActivity.class);
						startActivity(intent);
						// 未登录时显示“我的”页
						setColor(normalColor, normalColor, normalColor,
								normalColor, foucusColor);
						if (meFragment == null) {
							meFragment = new MeFragment();
						}
						changeFragment(fromFragment, meFragment);
						fromFragment = meFragment;
						break;
					}
					setColor(normalColor, normalColor, normalColor,
							foucusColor, normalColor);
					if (communityFragment == null) {
						communityFragment = new CommunityFragment();
					}
					changeFragment(fromFragment, communityFragment);
					fromFragment = communityFragment;

					break;
				case R.id.me:

					setColor(normalColor, normalColor, normalColor,
							normalColor, foucusColor);

					if (meFragment == null) {
						meFragment = new MeFragment();
					}
					changeFragment(fromFragment, meFragment);
					fromFragment = meFragment;
					break;
				
				}
			}

			

		});

		// The first fragment is added directly, with nothing hidden, so fromFragment is non-null
		// before the first hide(from) in changeFragment.
		findFragment = new FindFragment();
		changeFragment(findFragment);
		fromFragment = findFragment;
		// 设置第一个页面的默认颜色
		mRadioGroup.check(checkId);
	}

	/**
	 * Sets text colors in the order zhaiquan, publish, zhaiwu, me; for example setColor(n, n, f,
	 * n, n) highlights publish.
	 */
	public void setColor(int findColor, int zhaiquanColor, int publishColor,
			int zhaiwuColor, int meColor) {
		((RadioButton) findViewById(R.id.zhaiquan)).setTextColor(zhaiquanColor);
		((RadioButton) findViewById(R.id.publish)).setTextColor(publishColor);
		((RadioButton) findViewById(R.id.zhaiwu)).setTextColor(zhaiwuColor);
		((RadioButton) findViewById(R.id.me)).setTextColor(meColor);
	}

	/**
	 * 切换Fragment
	 * 
	 * @param f
	 *            目的Fragment
	 */
	public void changeFragment(Fragment f) {
		FragmentTransaction mF = fragmentManager.beginTransaction();
		// The tag is the simple class name, for example "FindFragment", so the fragment can be
		// found later by that name.
		mF.add(R.id.frame_content, f, f.getClass().getSimpleName()).commit();
	}

	/**
	 * 切换Fragment
	 * 
	 * @param from
	 *            源Fragment
	 * @param to
	 *            目的Fragment
	 */
	public void changeFragment(Fragment from, Fragment to) {
		// Switching to the fragment already shown creates no transaction.
		if (fromFragment != to) {
			fromFragment = to;
			FragmentTransaction mF = fragmentManager.beginTransaction();

			// 如果to对象没有被add到Fragment
			if (!to.isAdded()) {// 先隐藏当前Fragment,add()添加新的to
				mF.hide(from).add(R.id.frame_content, to).commit();
			} else {// 先隐藏当前Fragment,show()重新显示
				mF.hide(from).show(to).commit();
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// The MyApplication flag asks the rights fragment to refresh; nothing happens if that
		// fragment does not exist.
		if (MyApplication.rightsHasPublish) {
			if (zhaiQuanFragment != null) {
				zhaiQuanFragment.rightsShouldUpdate();
			}
		}
	}
	
	/**
	 * Starts at 0, so the first back press always shows the hint, since the current time is far
	 * beyond 2000 ms.
	 */
	private long exitTime = 0;
	
	@Override
	public void onBackPressed() {
		// Example: presses at t and t+1500 ms close the activity, while a second press at t+2500
		// ms shows the hint again and resets exitTime.
		if (System.currentTimeMillis() - exitTime > 2000) {// 如果两次按键时间间隔大于2秒，则不退出
			MessageUtils.showMiddleToast(this, getString(R.string.main_exitapp_hint));
			exitTime = System.currentTimeMillis();// 更新exitTime
		} else {
			finish();// 否则退出程序
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Credentials are saved on every pause; the phone number goes under the key "name", beside
		// "pwd" and "email".
		if(MyApplication.getLoginUser()!=null){
			String loginNumber=MyApplication.getLoginUser().getPhoneNumber();
			String pwd=MyApplication.getLoginUser().getPwd();
			String email=MyApplication.getLoginUser().getEmail();
			SharePreferenceUtil.save2sp("login", "name", loginNumber, this);
			SharePreferenceUtil.save2sp("login", "pwd", pwd, this);
			SharePreferenceUtil.save2sp("login", "email", email, this);
		}
	}

}
