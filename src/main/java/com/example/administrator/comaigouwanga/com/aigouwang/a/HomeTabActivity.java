/*
 * Runs the app's main screen, where a bar of five menu items switches which of five fragments is
 * visible in fm_main. onCreate inflates the layout and findViewById hands off to initView.
 * initView sends the distribution-center request through NetRun and shows tab 0. The reply lands
 * in handler and sets the static isdistributors flag, which onClick reads for the distribution
 * tab. showFragment and createFragment share fragments and lastIndex; the distribution and members
 * tabs start LoginActivity when State.UserKey is null, and onActivityResult reopens a tab from the
 * result code that comes back.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.Fragment.Classification_Fragment;
import com.example.administrator.comaigouwanga.Fragment.Cyclopedia_Fragment;
import com.example.administrator.comaigouwanga.Fragment.Distribution_Fragment;
import com.example.administrator.comaigouwanga.Fragment.Home_Fragment;
import com.example.administrator.comaigouwanga.Fragment.Members_Fragment;
import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.parse.NetRun;

/**
 * Hosts five tab fragments in the fm_main frame. They are shown and hidden rather than replaced,
 * so each one keeps its state once created. The menu layouts and isdistributors are static so they
 * can be reached without this instance; the layouts are let go when it is destroyed.
 */
public class HomeTabActivity extends FragmentActivity implements View.OnClickListener,Mark{
	private FrameLayout fm_main;
	public static LinearLayout ll_menu_home,ll_menu_classification,ll_menu_distribution,ll_menu_members,ll_menu_cyclopedia;//菜单页面
    private ImageView iv_menu_home,iv_menu_classification,iv_menu_distribution,iv_menu_members,iv_menu_cyclopedia;//菜单页面按钮
    private TextView tv_menu_home,tv_menu_classification,tv_menu_distribution,tv_menu_members,tv_menu_cyclopedia;//菜单页面文字

    /**
     * Index of the visible tab in fragments, or -1 before any fragment has been shown;
     * showFragment hides fragments[lastIndex] before showing the new one, so whenever this is not
     * -1 it must point at a filled slot.
     */
    private int lastIndex = -1;
    /**
     * Stays false until a distribution_center_id reply carrying "1" arrives, so a distribution tap before that reply
     * opens the registration screen.
     */
    public static boolean isdistributors=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hometab);
		findViewById();
	}

	/**
	 * Looks up every view first and only then calls initView, so the listeners and the first
	 * showFragment never see an unset field.
	 */
	protected void findViewById() {
		fm_main=(FrameLayout) findViewById(R.id.fm_main);
		ll_menu_home=(LinearLayout) findViewById(R.id.ll_menu_home);
		ll_menu_classification=(LinearLayout) findViewById(R.id.ll_menu_classification);
		ll_menu_distribution=(LinearLayout) findViewById(R.id.ll_menu_distribution);
		ll_menu_members=(LinearLayout) findViewById(R.id.ll_menu_members);
		ll_menu_cyclopedia=(LinearLayout) findViewById(R.id.ll_menu_cyclopedia);

		iv_menu_home=(ImageView) findViewById(R.id.iv_menu_home);
		iv_menu_classification=(ImageView) findViewById(R.id.iv_menu_classification);
		iv_menu_distribution=(ImageView) findViewById(R.id.iv_menu_distribution);
		iv_menu_members=(ImageView) findViewById(R.id.iv_menu_members);
		iv_menu_cyclopedia=(ImageView) findViewById(R.id.iv_menu_cyclopedia);
		tv_menu_home=(TextView) findViewById(R.id.tv_menu_home);
		tv_menu_classification=(TextView) findViewById(R.id.tv_menu_classification);
		tv_menu_distribution=(TextView) findViewById(R.id.tv_menu_distribution);
		tv_menu_members=(TextView) findViewById(R.id.tv_menu_members);
		tv_menu_cyclopedia=(TextView) findViewById(R.id.tv_menu_cyclopedia);
		initView();
	}

	protected void initView() {
		// handler is a field set when the activity is constructed, so it already exists when
		// NetRun is given it here; the reply to the request below arrives on it.
		netRun=new NetRun(this,handler);
		ll_menu_home.setOnClickListener(this);
		ll_menu_classification.setOnClickListener(this);
		ll_menu_distribution.setOnClickListener(this);
		ll_menu_members.setOnClickListener(this);
		ll_menu_cyclopedia.setOnClickListener(this);
		// The request goes out each time this screen is built, and until its reply arrives
		// isdistributors keeps whatever value it last held, since it is static and not reset in
		// onDestroy.
		netRun.HomeDistributioncenterr(State.UserKey);
		// 重建时(如旋转屏幕)系统已恢复之前的fragment:取回沿用,不再重复添加;可见的那个记为lastIndex
		for (int i = 0; i < fragments.length; i++) {
			fragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
			if (fragments[i] != null && !fragments[i].isHidden()) {
				lastIndex = i;
			}
		}
		// Only the fragment is switched here; menu colors and icons are not touched, so the look
		// at start comes from the layout, and the home tab is the one shown.
		showFragment(0);
	}
	/**
	 * Sets isdistributors from the distribution-center reply: a String "1" gives true, any other
	 * string gives false, a null obj leaves it unchanged, and the error code forces false; other
	 * codes are ignored.
	 */
	private Handler handler=new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case distribution_center_id://成功获得判断分销中心返回字段
					if (msg.obj!=null) {
						if (((String)msg.obj).equals("1")) {//判断为代理
							isdistributors=true;
						}else{
							isdistributors=false;
						}
					}
					break;
				case distribution_center_err:
					isdistributors=false;
					break;

				default:
					break;
			}
		}
	};
	private NetRun netRun;
	/**
	 * One slot per tab in menu order, 0 home, 1 classification, 2 distribution, 3 members, 4
	 * cyclopedia; a slot stays null until createFragment fills it or initView finds a restored
	 * fragment.
	 */
	private Fragment[] fragments = new Fragment[5];

	/**
	 * Does nothing when index is already visible; otherwise one transaction hides the previous
	 * fragment and either adds a new one tagged "tab"+index or shows the existing one, then
	 * records index. For example, from lastIndex 0 a first tap on tab 1 hides fragments[0], adds a
	 * Classification_Fragment as "tab1" and sets lastIndex to 1; a later tap on tab 0 only hides
	 * it and shows fragments[0].
	 */
	private void showFragment(int index) {
		if (index != lastIndex) {
			FragmentTransaction bt = getSupportFragmentManager().beginTransaction();
			if (lastIndex != -1) {
				bt.hide(fragments[lastIndex]);
			}
			if (fragments[index] == null) {
				// The tag must match the "tab"+i lookup in initView, or a recreated activity would
				// not find its fragments and would add a second copy beside the restored one.
				bt.add(R.id.fm_main, createFragment(index), "tab" + index);
			} else {
				bt.show(fragments[index]);
			}
			bt.commit();
			lastIndex = index;
		}
	}

	/**
	 * Builds the fragment for a tab and also stores it in fragments[index], so later visits to
	 * that tab go through show instead of add; callers pass only 0 to 4.
	 */
	private Fragment createFragment(int index) {
		Fragment fragment = null;
		switch (index) {
			case 0://首页
				fragment = fragments[index] = new Home_Fragment();
				break;
			case 1://分类
				fragment = fragments[index] = new Classification_Fragment();
				break;
			case 2://分销
				fragment = fragments[index] = new Distribution_Fragment();
				break;
			case 3://我的
				fragment = fragments[index] = new Members_Fragment();
				break;
			case 4://百科
				fragment = fragments[index] = new Cyclopedia_Fragment();
				break;
			default:
				break;
		}
		return fragment;
	}


	/**
	 * Each branch that switches tabs then repaints the whole bar: the chosen item gets red text
	 * and its ...2 drawable, and the other four get 0xffc1cdc1 text and their ...1 drawables.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_menu_home:
				showFragment(0);
				tv_menu_home.setTextColor(Color.RED);
				tv_menu_classification.setTextColor(0xffc1cdc1);
				tv_menu_distribution.setTextColor(0xffc1cdc1);
				tv_menu_members.setTextColor(0xffc1cdc1);
				tv_menu_cyclopedia.setTextColor(0xffc1cdc1);

				iv_menu_home.setBackgroundResource(R.drawable.main_home2);
				iv_menu_classification.setBackgroundResource(R.drawable.main_classification1);
				iv_menu_distribution.setBackgroundResource(R.drawable.main_distribution1);
				iv_menu_members.setBackgroundResource(R.drawable.main_members1);
				iv_menu_cyclopedia.setBackgroundResource(R.drawable.main_cyclopedia1);
				break;
			case R.id.ll_menu_classification:
				showFragment(1);
				tv_menu_home.setTextColor(0xffc1cdc1);
				tv_menu_classification.setTextColor(Color.RED);
				tv_menu_distribution.setTextColor(0xffc1cdc1);
				tv_menu_members.setTextColor(0xffc1cdc1);
				tv_menu_cyclopedia.setTextColor(0xffc1cdc1);

				iv_menu_home.setBackgroundResource(R.drawable.main_home1);
				iv_menu_classification.setBackgroundResource(R.drawable.main_classification2);
				iv_menu_distribution.setBackgroundResource(R.drawable.main_distribution1);
				iv_menu_members.setBackgroundResource(R.drawable.main_members1);
				iv_menu_cyclopedia.setBackgroundResource(R.drawable.main_cyclopedia1);
				break;
			case R.id.ll_menu_distribution:
				// Without a State.UserKey the tab is not switched; LoginActivity starts with
				// from=distribution and request code 1, and onActivityResult may reopen the tab
				// from the result code.
				if (State.UserKey==null) {
					Intent intent = new Intent(HomeTabActivity.this,LoginActivity.class);
					intent.putExtra("from", "distribution");
					startActivityForResult(intent,1);
				}else{
					// A logged-in user not flagged as a distributor, including one who taps before
					// the handler reply arrives, is sent to RegistrationdistributionActivity and
					// the bar is left as it was.
					if (isdistributors) {
						showFragment(2);
						tv_menu_home.setTextColor(0xffc1cdc1);
						tv_menu_classification.setTextColor(0xffc1cdc1);
						tv_menu_distribution.setTextColor(Color.RED);
						tv_menu_members.setTextColor(0xffc1cdc1);
						tv_menu_cyclopedia.setTextColor(0xffc1cdc1);

						iv_menu_home.setBackgroundResource(R.drawable.main_home1);
						iv_menu_classification.setBackgroundResource(R.drawable.main_classification1);
						iv_menu_distribution.setBackgroundResource(R.drawable.main_distribution2);
						iv_menu_members.setBackgroundResource(R.drawable.main_members1);
						iv_menu_cyclopedia.setBackgroundResource(R.drawable.main_cyclopedia1);
					}else{
						Intent intent = new Intent(HomeTabActivity.this,RegistrationdistributionActivity.class);
						startActivityForResult(intent,0);
					}
				}
				break;
			case R.id.ll_menu_members:
				// The members tab needs a login in the same way, but starts LoginActivity with
				// from=members and request code 0.
				if (State.UserKey==null) {
					Intent intent = new Intent(HomeTabActivity.this,LoginActivity.class);
					intent.putExtra("from", "members");
					startActivityForResult(intent,0);
				}else{
					showFragment(3);
					tv_menu_home.setTextColor(0xffc1cdc1);
					tv_menu_classification.setTextColor(0xffc1cdc1);
					tv_menu_distribution.setTextColor(0xffc1cdc1);
					tv_menu_members.setTextColor(Color.RED);
					tv_menu_cyclopedia.setTextColor(0xffc1cdc1);

					iv_menu_home.setBackgroundResource(R.drawable.main_home1);
					iv_menu_classification.setBackgroundResource(R.drawable.main_classification1);
					iv_menu_distribution.setBackgroundResource(R.drawable.main_distribution1);
					iv_menu_members.setBackgroundResource(R.drawable.main_members2);
					iv_menu_cyclopedia.setBackgroundResource(R.drawable.main_cyclopedia1);
				}
				break;
			case R.id.ll_menu_cyclopedia:
				showFragment(4);
				tv_menu_home.setTextColor(0xffc1cdc1);
				tv_menu_classification.setTextColor(0xffc1cdc1);
				tv_menu_distribution.setTextColor(0xffc1cdc1);
				tv_menu_members.setTextColor(0xffc1cdc1);
				tv_menu_cyclopedia.setTextColor(Color.RED);

				iv_menu_home.setBackgroundResource(R.drawable.main_home1);
				iv_menu_classification.setBackgroundResource(R.drawable.main_classification1);
				iv_menu_distribution.setBackgroundResource(R.drawable.main_distribution1);
				iv_menu_members.setBackgroundResource(R.drawable.main_members1);
				iv_menu_cyclopedia.setBackgroundResource(R.drawable.main_cyclopedia2);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {//返回页面选择相应的功能
			case 1://登录返回
				ll_menu_members.performClick();
				break;
			case 2://登录返回
				ll_menu_distribution.performClick();
				break;
			case 3:
				showFragment(2);
				tv_menu_home.setTextColor(0xffc1cdc1);
				tv_menu_classification.setTextColor(0xffc1cdc1);
				tv_menu_distribution.setTextColor(Color.RED);
				tv_menu_members.setTextColor(0xffc1cdc1);
				tv_menu_cyclopedia.setTextColor(0xffc1cdc1);

				iv_menu_home.setBackgroundResource(R.drawable.main_home1);
				iv_menu_classification.setBackgroundResource(R.drawable.main_classification1);
				iv_menu_distribution.setBackgroundResource(R.drawable.main_distribution2);
				iv_menu_members.setBackgroundResource(R.drawable.main_members1);
				iv_menu_cyclopedia.setBackgroundResource(R.drawable.main_cyclopedia1);
				break;

			default:
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 静态的菜单布局会把整个Activity留在内存里,销毁时放开
		ll_menu_home = ll_menu_classification = ll_menu_distribution = ll_menu_members = ll_menu_cyclopedia = null;
	}

	private long mExitTime;// 防止用户误操作，点击两次就退出了
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first back press shows a toast and stamps mExitTime, and a second press within 2000 ms
		// finishes the activity. For example, presses at t and t+1500 ms close the screen, while
		// presses at t and t+2500 ms only show the toast again. mExitTime starts at 0, so the very
		// first press always shows the toast; the back key is consumed either way and other keys
		// go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((System.currentTimeMillis() - mExitTime) > 2000) {
				Toast.makeText(HomeTabActivity.this, getString(R.string.preventwrongoperation), Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
