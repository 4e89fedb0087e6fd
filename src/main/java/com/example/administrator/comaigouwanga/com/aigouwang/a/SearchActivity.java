/*
 * Shows a grid of goods loaded from one of four sources: a keyword search, a category's products,
 * a hot-goods list or a recommended list. Which requests run is decided by the launching intent's
 * extras. The chain onCreate → findViewById → initView → initData binds the views, reads the
 * extras and then starts requests through NetRun. Replies come back to the shared handler, keyed
 * by msg.what, and each reply swaps in a new adapter on the same grid. All four adapters inflate
 * the same item layout, and tapping a row opens GoodsDetailsActivity with that item's goods_id.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.MyView.MyGridView;
import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;
import com.example.administrator.comaigouwanga.mode.Classificationdetailsinfo;
import com.example.administrator.comaigouwanga.mode.HotgoodsInfo;
import com.example.administrator.comaigouwanga.mode.RecommendedInfo;
import com.example.administrator.comaigouwanga.mode.Searchinfo;
import com.example.administrator.comaigouwanga.parse.NetRun;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 类描述 :  搜索界面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {
	private TextView _tx_right;
	private TextView _tv_name;
	private ImageView _iv_back;
	private ImageView _iv_right;
	private TextView tv_search;
	private EditText et_input_search;
	private MyGridView mgv_main_search_list;
	private NetRun netRun;
	/**
	 * Keyword from the intent. In search mode it fills the input box and is sent as the first
	 * query; otherwise it is only used as the screen title.
	 */
	private String search;
	/**
	 * When not null, a category request is made with it. This is checked independently of
	 * issearch, so both requests can run and whichever reply is handled last fills the grid.
	 */
	String cat_id;
	private Searchinfo searchinfo;
	private HotgoodsInfo hotgoodsInfo;
	private RecommendedInfo recommendedInfo;
	private Classificationdetailsinfo classificationdetailsinfo;
	private BitmapUtils bitmaputils;
	/**
	 * Read with a default of true, so an intent without this extra behaves as a search.
	 */
	boolean issearch;
	/**
	 * "1" requests hot goods and "2" requests recommended goods; any other value, or null,
	 * requests neither.
	 */
	String type;
	/**
	 * Page number sent as text with the hot and recommended requests; ""+pager turns 1 into "1".
	 */
	private int pager =1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_search);
		// Starts the setup chain. The views must be bound before initView reads the extras and
		// initData fires requests whose replies touch the grid.
		findViewById();
	}
	@Override
	protected void findViewById() {
		_tv_name = (TextView) findViewById(R.id._tv_name);
		_tx_right = (TextView) findViewById(R.id._tx_right);
		tv_search = (TextView) findViewById(R.id.tv_search);
		_iv_back = (ImageView) findViewById(R.id._iv_back);
		_iv_right = (ImageView) findViewById(R.id._iv_right);
		et_input_search = (EditText) findViewById(R.id.et_input_search);
		mgv_main_search_list = (MyGridView) findViewById(R.id.mgv_main_search_list);
		// Extras are read only after every view is bound, because initView writes into _tv_name
		// and et_input_search straight away.
		initView();
	}
	@Override
	protected void initView() {
		_iv_back.setOnClickListener(this);
		tv_search.setOnClickListener(this);
		cat_id = getIntent().getStringExtra("cat_id");
		search = getIntent().getStringExtra("search");
		issearch = getIntent().getBooleanExtra("issearch",true);
		type = getIntent().getStringExtra("type");
		// In search mode the keyword goes into the editable box under a fixed title. Otherwise the
		// keyword text itself becomes the title and the box stays empty.
		if(issearch){
			et_input_search.setText(search);
			_tv_name.setText(getString(R.string.goods_search));
		}else{
			_tv_name.setText(search);
		}
		// initData needs the extras read above, so it must run last.
		initData();
	}
	@Override
	protected void initData() {
		// The handler passed here is how results return: NetRun's replies arrive as messages whose
		// what value selects a case in handleMessage.
		netRun = new  NetRun(this,handler);
		if(issearch){
			// Sends the intent's keyword as it is, even when it is null or empty. The empty-input
			// check applies only to the search button.
			netRun.homesearch(search);
		}
		if(cat_id!=null){
			netRun.Classificationdetails(cat_id);
		}
		if(type!=null){
			// The literal goes on the right, so the null check above is what prevents a crash when
			// the extra is absent.
			if(type.equals("1")){
				netRun.hotgoodslist(""+pager);
			}else if(type.equals("2")){
				netRun.JPrecommended(""+pager);
			}
			
		}
		// Every adapter's getView uses this to load goods_img into the row's image, so it has to
		// be assigned before any rows are drawn.
		bitmaputils = new BitmapUtils(this);
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_search://点击搜索
			// Blank input shows a toast instead of sending a request, so the current list stays on
			// screen.
			if(!TextUtils.isEmpty(et_input_search.getText().toString())){
				// The reply arrives as search_id and replaces whatever list is showing, including
				// category, hot or recommended results.
				netRun.homesearch(et_input_search.getText().toString());
			}else{
				Toast.makeText(this, getString(R.string.pleaseinput), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id._iv_back://点击返回键
			finish();
			break;
		}
	}

	/**
	 * Each case casts msg.obj to the model that matches msg.what and wraps its list in a fresh
	 * adapter. A null obj leaves the grid showing whatever it had before.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch(msg.what) {
			case search_id://搜索
				if(msg.obj!=null){
					searchinfo = (Searchinfo) msg.obj;
					MyAdapter myadapter = new MyAdapter(searchinfo.productrow);
					mgv_main_search_list.setAdapter(myadapter);
				}
				break;
			case classificationdetails_id://分类下的商品列表
				if(msg.obj!=null){
					classificationdetailsinfo = (Classificationdetailsinfo) msg.obj;
					ClassificationAdapter classificationAdapter = new ClassificationAdapter(classificationdetailsinfo.product);
					mgv_main_search_list.setAdapter(classificationAdapter);
				}
				break;
			case hot_goods_id://热门商品列表
				if(msg.obj!=null){
					hotgoodsInfo = (HotgoodsInfo) msg.obj;
					HotAdapter hot = new HotAdapter(hotgoodsInfo.hot_list);
					mgv_main_search_list.setAdapter(hot);
				}
				break;
			case jprecommended_id://为你推荐列表数据
				if(msg.obj != null){
					recommendedInfo = (RecommendedInfo) msg.obj;
					RecommendedAdapter radapter = new RecommendedAdapter(recommendedInfo.best_list);
					mgv_main_search_list.setAdapter(radapter);
				}
				break;
			}

		}
	};



	/**
	 * Adapter for keyword-search results, holding the productrow list from Searchinfo.
	 */
	private class MyAdapter extends android.widget.BaseAdapter {

		List<Searchinfo.productrow> productrow;
		public MyAdapter(List<Searchinfo.productrow> productrow) {
			this.productrow = productrow;
		}
		@Override
		public int getCount() {
			return productrow.size();
		}

		@Override
		public Object getItem(int position) {
			return productrow == null ? null :productrow.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		};
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A recycled row already carries its holder as a tag. A new row gets one because the
			// ViewHolder constructor calls setTag(this), so the getTag read below works in both
			// cases.
			if(convertView==null){
				convertView = View.inflate(SearchActivity.this, R.layout.home_goodsinfo_item, null);
				holder = new ViewHolder(convertView);
			}
			holder = (ViewHolder) convertView.getTag();
			Searchinfo.productrow goodsinfo = productrow.get(position);
			bitmaputils.display(holder.iv_goods_iamge, goodsinfo.goods_img);
			holder.tv_goods_brand.setText(goodsinfo.goods_name);
			// Search rows show pifa_price as the current price and shop_price as the original
			// price. The hot and recommended adapters use shop_price and market_price instead.
			holder.tv_goods_nowprice.setText(goodsinfo.pifa_price);
			holder.tv_originalprice.setText(goodsinfo.shop_price);
			holder.ll_goods.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SearchActivity.this,GoodsDetailsActivity.class);
					// The item is looked up again by position when the row is clicked, using the
					// list this adapter was built with.
					intent.putExtra("goods_id", productrow.get(position).goods_id);
					startActivity(intent);
				}
			});

			return convertView;
		}
		/**
		 * Finds the item layout's child views once per inflated row and attaches itself to the row
		 * as its tag, so later getView calls skip the lookups.
		 */
		class ViewHolder{
			ImageView iv_goods_iamge;
			TextView tv_goods_brand;
			TextView tv_goods_nowprice;
			TextView tv_originalprice;
			TextView tv_immediatelybuy;
			LinearLayout ll_goods;
			public ViewHolder(View convertView) {
				iv_goods_iamge = (ImageView) convertView.findViewById(R.id.iv_goods_iamge);
				tv_goods_brand = (TextView) convertView.findViewById(R.id.tv_goods_brand);
				tv_goods_nowprice = (TextView) convertView.findViewById(R.id.tv_goods_nowprice);
				tv_originalprice = (TextView) convertView.findViewById(R.id.tv_originalprice);
				tv_immediatelybuy = (TextView) convertView.findViewById(R.id.tv_immediatelybuy);
				ll_goods = (LinearLayout) convertView.findViewById(R.id.ll_goods);
				convertView.setTag(this);
			}
		}
	}
	
	/**
	 * Adapter for a category's products. Its rows are built the same way as MyAdapter's, including
	 * the pifa_price/shop_price pairing.
	 */
	private class ClassificationAdapter extends android.widget.BaseAdapter {

		List<Classificationdetailsinfo.product> product;
		public ClassificationAdapter(List<Classificationdetailsinfo.product> product) {
			this.product = product;
		}
		@Override
		public int getCount() {
			return product.size();
		}

		@Override
		public Object getItem(int position) {
			return product == null ? null :product.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		};
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView==null){
				convertView = View.inflate(SearchActivity.this, R.layout.home_goodsinfo_item, null);
				holder = new ViewHolder(convertView);
			}
			holder = (ViewHolder) convertView.getTag();
			Classificationdetailsinfo.product goodsinfo = product.get(position);
			bitmaputils.display(holder.iv_goods_iamge, goodsinfo.goods_img);
			holder.tv_goods_brand.setText(goodsinfo.goods_name);
			holder.tv_goods_nowprice.setText(goodsinfo.pifa_price);
			holder.tv_originalprice.setText(goodsinfo.shop_price);
			holder.ll_goods.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SearchActivity.this,GoodsDetailsActivity.class);
					intent.putExtra("goods_id",  product.get(position).goods_id);
					startActivity(intent);
				}
			});

			return convertView;
		}
		
		class ViewHolder{
			ImageView iv_goods_iamge;
			TextView tv_goods_brand;
			TextView tv_goods_nowprice;
			TextView tv_originalprice;
			TextView tv_immediatelybuy;
			LinearLayout ll_goods;
			public ViewHolder(View convertView) {
				iv_goods_iamge = (ImageView) convertView.findViewById(R.id.iv_goods_iamge);
				tv_goods_brand = (TextView) convertView.findViewById(R.id.tv_goods_brand);
				tv_goods_nowprice = (TextView) convertView.findViewById(R.id.tv_goods_nowprice);
				tv_originalprice = (TextView) convertView.findViewById(R.id.tv_originalprice);
				tv_immediatelybuy = (TextView) convertView.findViewById(R.id.tv_immediatelybuy);
				ll_goods = (LinearLayout) convertView.findViewById(R.id.ll_goods);
				convertView.setTag(this);
			}
		}
	}
	/**
	 * Adapter for the hot-goods list from HotgoodsInfo.
	 */
	private class HotAdapter extends android.widget.BaseAdapter {

		List<HotgoodsInfo.hot_list> hot_list;
		public HotAdapter(List<HotgoodsInfo.hot_list> hot_list) {
			this.hot_list = hot_list;
		}
		@Override
		public int getCount() {
			return hot_list.size();
		}

		@Override
		public Object getItem(int position) {
			return hot_list == null ? null :hot_list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		};
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView==null){
				convertView = View.inflate(SearchActivity.this, R.layout.home_goodsinfo_item, null);
				holder = new ViewHolder(convertView);
			}
			holder = (ViewHolder) convertView.getTag();
			// The item is captured as a final local, so the click listener sends the goods_id of
			// the item bound when the row was last drawn.
			final HotgoodsInfo.hot_list hotlistt = hot_list.get(position);
			bitmaputils.display(holder.iv_goods_iamge,hotlistt.goods_img);
			holder.tv_goods_brand.setText(hotlistt.goods_name);
			// Here shop_price is the current price and market_price the original price.
			holder.tv_goods_nowprice.setText(hotlistt.shop_price);
			holder.tv_originalprice.setText(hotlistt.market_price);
			holder.ll_goods.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SearchActivity.this,GoodsDetailsActivity.class);
					intent.putExtra("goods_id",  hotlistt.goods_id);
					startActivity(intent);
				}
			});
			return convertView;
		}
		class ViewHolder{
			ImageView iv_goods_iamge;
			TextView tv_goods_brand;
			TextView tv_goods_nowprice;
			TextView tv_originalprice;
			TextView tv_immediatelybuy;
			LinearLayout ll_goods;
			public ViewHolder(View convertView) {
				iv_goods_iamge = (ImageView) convertView.findViewById(R.id.iv_goods_iamge);
				tv_goods_brand = (TextView) convertView.findViewById(R.id.tv_goods_brand);
				tv_goods_nowprice = (TextView) convertView.findViewById(R.id.tv_goods_nowprice);
				tv_originalprice = (TextView) convertView.findViewById(R.id.tv_originalprice);
				tv_immediatelybuy = (TextView) convertView.findViewById(R.id.tv_immediatelybuy);
				ll_goods = (LinearLayout) convertView.findViewById(R.id.ll_goods);
				convertView.setTag(this);
			}
		}
	}
	/**
	 * Adapter for the recommended list from RecommendedInfo. Its binding and click handling match
	 * HotAdapter's, including the shop_price/market_price pairing.
	 */
	private class RecommendedAdapter extends android.widget.BaseAdapter {
		
		List<RecommendedInfo.best_list> best_list;
		public RecommendedAdapter(List<RecommendedInfo.best_list> best_list) {
			this.best_list = best_list;
		}
		@Override
		public int getCount() {
			return best_list.size();
		}
		
		@Override
		public Object getItem(int position) {
			return best_list == null ? null :best_list.get(position);
		}
		
		@Override
		public long getItemId(int position) {
			return position;
		};
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView==null){
				convertView = View.inflate(SearchActivity.this, R.layout.home_goodsinfo_item, null);
				holder = new ViewHolder(convertView);
			}
			holder = (ViewHolder) convertView.getTag();
			// Captured as final for the click listener below, so the listener uses this exact
			// item's goods_id.
			final RecommendedInfo.best_list bestlistt = best_list.get(position);
			bitmaputils.display(holder.iv_goods_iamge,bestlistt.goods_img);
			holder.tv_goods_brand.setText(bestlistt.goods_name);
			holder.tv_goods_nowprice.setText(bestlistt.shop_price);
			holder.tv_originalprice.setText(bestlistt.market_price);
			holder.ll_goods.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(SearchActivity.this,GoodsDetailsActivity.class);
					intent.putExtra("goods_id",  bestlistt.goods_id);
					startActivity(intent);
				}
			});
			return convertView;
		}
		class ViewHolder{
			ImageView iv_goods_iamge;
			TextView tv_goods_brand;
			TextView tv_goods_nowprice;
			TextView tv_originalprice;
			TextView tv_immediatelybuy;
			LinearLayout ll_goods;
			public ViewHolder(View convertView) {
				iv_goods_iamge = (ImageView) convertView.findViewById(R.id.iv_goods_iamge);
				tv_goods_brand = (TextView) convertView.findViewById(R.id.tv_goods_brand);
				tv_goods_nowprice = (TextView) convertView.findViewById(R.id.tv_goods_nowprice);
				tv_originalprice = (TextView) convertView.findViewById(R.id.tv_originalprice);
				tv_immediatelybuy = (TextView) convertView.findViewById(R.id.tv_immediatelybuy);
				ll_goods = (LinearLayout) convertView.findViewById(R.id.ll_goods);
				convertView.setTag(this);
			}
		}
	}
}
