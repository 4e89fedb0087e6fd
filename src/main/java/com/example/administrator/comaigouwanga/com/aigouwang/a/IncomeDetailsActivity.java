/*
 * Shows the user's income screen: two money totals and a list of income records fetched for
 * Mark.State.UserKey, plus links to the payout request and withdrawal record screens. onCreate,
 * findViewById, initView and initData run as one chain, so the listeners and netRun exist before
 * the request goes out. The reply arrives on handler, which passes the IncomedataInfo to
 * initializeinfo to fill the totals and set a new MyAdapter on lv_richlist.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.mode.IncomedataInfo;
import com.example.administrator.comaigouwanga.parse.NetRun;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 收入详细
 */
public class IncomeDetailsActivity extends BaseActivity implements View.OnClickListener{
	private TextView _tv_name,tv_commissionmoney,tv_freezemoney,tv_commissionmoney2,tv_freezemoney2;
	private ImageView _iv_back;
	private BitmapUtils bitmaputils;

	private IncomedataInfo incomedataInfo;
	private ListView lv_richlist;
	private LinearLayout ll_mymoney,ll_ranking;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.incomedetail);
		findViewById();
	}

	@Override
	protected void findViewById() {
		_tv_name=(TextView) findViewById(R.id._tv_name);
		tv_commissionmoney=(TextView) findViewById(R.id.tv_commissionmoney);
		tv_freezemoney=(TextView) findViewById(R.id.tv_freezemoney);
		tv_commissionmoney2=(TextView) findViewById(R.id.tv_commissionmoney2);
		tv_freezemoney2=(TextView) findViewById(R.id.tv_freezemoney2);

		_iv_back=(ImageView) findViewById(R.id._iv_back);
		ll_mymoney=(LinearLayout) findViewById(R.id.ll_mymoney);
		ll_ranking=(LinearLayout) findViewById(R.id.ll_ranking);

		lv_richlist=(ListView) findViewById(R.id.lv_richlist);
		initView();
	}

	@Override
	protected void initView() {
		_iv_back.setOnClickListener(this);
		ll_mymoney.setOnClickListener(this);
		ll_ranking.setOnClickListener(this);
		netRun=new NetRun(this,handler);
		bitmaputils = new BitmapUtils(this);
		_tv_name.setText(getString(R.string.incomedata));
		initData();
	}
	/**
	 * Replies from netRun come back through handler. Only code income_data_id is acted on; other codes are
	 * ignored.
	 */
	private NetRun netRun;
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case income_data_id:
					if (msg.obj!=null) {
						// The result is kept in incomedataInfo as well as passed on; a null obj
						// leaves the screen as it was.
						incomedataInfo=(IncomedataInfo)msg.obj;
						initializeinfo(incomedataInfo);
					}
					break;
				default:
					break;
			}
		}

	};

	@Override
	protected void initData() {
		netRun.incomedata(Mark.State.UserKey);
	}

	/**
	 * 加载列表信息
	 */
	private void initializeinfo(IncomedataInfo incomedataInfo){
		// Each money text is the currency string followed by the raw field, so a mymoney of 12.5
		// shows as that string plus "12.5"; each reply also replaces any earlier adapter with a
		// fresh one.
		tv_commissionmoney2.setText(getString(R.string.currency) + incomedataInfo.user_info.mymoney);
		tv_freezemoney2.setText(getString(R.string.currency) + incomedataInfo.user_info.unusable_money);
		MyAdapter myAdapter = new MyAdapter(incomedataInfo.lists);
		lv_richlist.setAdapter(myAdapter);
	}

	/**
	 * 设置适配器
	 */
	private class MyAdapter extends BaseAdapter{
		List<IncomedataInfo.lists> lists;
		public MyAdapter(List<IncomedataInfo.lists> lists) {
			this.lists = lists;
		}
		@Override
		public int getCount() {
			return lists.size();
		}

		@Override
		public Object getItem(int position) {
			return lists==null?null:lists.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Only a newly inflated row gets a ViewHolder, and its constructor stores itself as
			// the row's tag; that tag is what lets recycled rows skip the findViewById calls.
			if (convertView==null) {
				convertView=View.inflate(IncomeDetailsActivity.this, R.layout.incomedata_item, null);
				new ViewHolder(convertView);
			}
			ViewHolder holder=(ViewHolder)convertView.getTag();
			// The fields run_time, money, run_remark and adminname fill the time, money, action
			// and action-object texts in that order.
			IncomedataInfo.lists record=lists.get(position);
			holder.tv_time.setText(record.run_time);
			holder.tv_money.setText(record.money);
			holder.tv_action.setText(record.run_remark);
			holder.tv_actionobject.setText(record.adminname);
			return convertView;
		}


		class ViewHolder{
			TextView tv_time,tv_money,tv_action,tv_actionobject;
			public ViewHolder(View convertView) {
				tv_time=(TextView) convertView.findViewById(R.id.tv_time);
				tv_money=(TextView) convertView.findViewById(R.id.tv_money);
				tv_action=(TextView) convertView.findViewById(R.id.tv_action);
				tv_actionobject=(TextView) convertView.findViewById(R.id.tv_actionobject);
				convertView.setTag(this);
			}
		}
	}
	@Override
	public void onClick(View v) {
		// Both links open their screens with startActivity rather than for a result, so coming
		// back from them does not reload the data shown here.
		Intent intent;
		switch (v.getId()) {
			case R.id.ll_mymoney://提现申请
				intent = new Intent(IncomeDetailsActivity.this,PayoutrequestActivity.class);
				startActivity(intent);
				break;
			case R.id.ll_ranking://提现记录
				intent = new Intent(IncomeDetailsActivity.this,WithdrawalsrecordsActivity.class);
				startActivity(intent);
				break;
			case R.id._iv_back://返回
				finish();
				break;

			default:
				break;
		}
	}



}
