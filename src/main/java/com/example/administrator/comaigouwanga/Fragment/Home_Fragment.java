/*
 * Builds the shop's home screen. It asks NetRun for the home data, then fills an advert carousel,
 * a logo, a navigation grid, a list of goods categories (each with its own goods grid) and a grid
 * of points-exchange goods. initView looks up the views that initData then wires, and the reply
 * comes back as a Message to handler, which builds every adapter from one Homeinfo. One background
 * thread turns the carousel by posting page changes back to the UI thread, and it stops once
 * onDestroy sets destroyed. Taps open search, goods-detail and order screens through Intents.
 */
package com.example.administrator.comaigouwanga.Fragment;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.MyView.MyGridView;
import com.example.administrator.comaigouwanga.MyView.MyListView;
import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseFragment;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.com.aigouwang.a.ConfirmorderActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.GoodsDetailsActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.HomeTabActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.IntegralGoodsDetailsActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.SearchActivity;
import com.example.administrator.comaigouwanga.com.aigouwang.a.UserOrderActivity;
import com.example.administrator.comaigouwanga.mode.Homeinfo;
import com.example.administrator.comaigouwanga.parse.NetRun;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

public class Home_Fragment extends BaseFragment implements View.OnClickListener {
    private MyListView lv_main_goods_list;
    private MyGridView mgv_main_goods_exchange;
    private MyGridView mgv_navigation;
    /**
     * Used only by navigation tile position 4, which clicks its ll_menu_classification view.
     */
    private  HomeTabActivity homeTabActivity;

    /**
     * Holds the last Homeinfo reply; it is set only in handler case home_ad_id.
     */
    private Homeinfo homeinfo;
    private NetRun netRun;
    /**
     * One image loader shared by the logo, the adverts and every adapter's getView; it is created
     * in initData.
     */
    public BitmapUtils bitmapUtils;

    private GoodsListAdapter goodsla;
    private ExchangegoodsAdapter ecad;

    /**
     * Holds one ImageView per advert from the latest reply. loadingtop replaces the whole array,
     * and both MyPageradapter and the rotation step read the field, so they always see the newest
     * array.
     */
    private ImageView[] mImageViews;
    private ViewPager vp_advertising;
    /**
     * Index of the page the ViewPager shows. listener writes it on each page selection and the
     * rotation step reads it to pick the next page; both run on the UI thread.
     */
    private int current;
    private Thread rotation;                    //轮播线程,只开一个
    private volatile boolean destroyed;         //fragment销毁后轮播线程结束
    private EditText et_input_search;
    private TextView tv_search;
    private MyAdapter myadapter;
    private ImageView iv_logo;
    /**
     * Display width in pixels, read in initData; MyAdapter uses it as the height of each category
     * image.
     */
    private int width;
    /**
     * All UI updates from the network reply come through here, on the thread that created the
     * fragment. Message 0 starts the carousel rotation, home_ad_id carries the Homeinfo result and home_ad_err
     * only shows a toast.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A reply that comes after the fragment has left its activity (the app closed or
            // recreated first) is dropped: there is no activity left to build its views with.
            if (getActivity() == null) {
                return;
            }
            switch (msg.what) {
                case 0:
                    setcurrentitem();
                    break;

                case Mark.home_ad_id:

                    if (msg.obj != null) {
                        // The steps below each read one part of this reply. loadingtop also
                        // schedules message 0, which starts the carousel three seconds later.
                        homeinfo = (Homeinfo) msg.obj;
                        //设置顶部广告栏
                        loadingtop(homeinfo.mall_ad);
                        //顶部LOGO
                        bitmapUtils.display(iv_logo, homeinfo.site_logo);
                        //加载水平分类
                        navigationAdapter nga = new navigationAdapter(homeinfo.top_list);
                         mgv_navigation.setAdapter(nga);
                        //加载各种商品
                         myadapter = new MyAdapter(homeinfo.mall_ment);
                         lv_main_goods_list.setAdapter(myadapter);
                        //加载兑换商品
                        ecad = new ExchangegoodsAdapter(homeinfo.jifenrow);
                         mgv_main_goods_exchange.setAdapter(ecad);
                    }

                    break;
                // An error reply only shows the toast and leaves every view as it was.
                case Mark.home_ad_err:
                    Toast.makeText(getActivity(), getString(R.string.tv_search), Toast.LENGTH_SHORT).show();
                    break;
            }

        }
    };
    /**
     * Keeps current in step with the page on screen, after a user swipe as well as after an
     * automatic step, so rotation goes on from where the user left it: a swipe to page 2 of 4
     * makes the next step go to page 3.
     */
    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            current = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    @Override
    protected void initView() {
        // Looks up the views inside layout. initData calls setOnClickListener on tv_search, so
        // these lookups must come before it.
        lv_main_goods_list= (MyListView) layout.findViewById(R.id.lv_main_goods_list);
        mgv_main_goods_exchange = (MyGridView) layout.findViewById(R.id.mgv_main_goods_exchange);
        mgv_navigation= (MyGridView) layout.findViewById(R.id.mgv_navigation);
        et_input_search = (EditText) layout.findViewById(R.id.et_input_search);
        tv_search = (TextView) layout.findViewById(R.id.tv_search);
        vp_advertising = (ViewPager) layout.findViewById(R.id.vp_advertising);
        iv_logo = (ImageView) layout.findViewById(R.id.iv_logo);
    }

    @Override
    protected void initData() {
        WindowManager wm = this.getActivity().getWindowManager();
        // Screen width in pixels; for example, a 1080-pixel-wide display makes every category
        // image 1080 pixels tall.
        width = wm.getDefaultDisplay().getWidth();
        // The request is sent before bitmapUtils exists. If the reply comes back through handler,
        // it is handled on this same thread only after initData returns, so bitmapUtils is set by
        // the time case home_ad_id uses it.
        netRun = new NetRun(getActivity(), handler);
        netRun.homepager();
        bitmapUtils = new BitmapUtils(getActivity());
        tv_search.setOnClickListener(this);
        homeTabActivity=new HomeTabActivity();

    }

    @Override
    protected int getlayoutResId() {
        return R.layout.home_fragment;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // Non-empty text opens SearchActivity with issearch true, marking a typed search;
                // the category and navigation taps pass false instead. TextUtils.isEmpty checks
                // only length, so text made of spaces still starts a search.
                if (!TextUtils.isEmpty(et_input_search.getText().toString())) {
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("search", et_input_search.getText().toString());
                    intent.putExtra("issearch", true);
                    startActivity(intent);
                }else
                {
                    Toast.makeText(getActivity(), getString(R.string.pleaseinput), Toast.LENGTH_SHORT).show();
                }
                break;

        }
    }


    //加载广告图
    private void loadingtop(List<Homeinfo.mall_ad> mall_ad) {
        // Builds every advert view up front, so the pager adapter only adds and removes them. An
        // empty mall_ad gives a zero-length array, and so a pager with no pages.
        mImageViews = new ImageView[mall_ad.size()];
        for (int i = 0; i < mImageViews.length; i++) {
            ImageView imageView = new ImageView(this.getActivity());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageViews[i] = imageView;
            bitmapUtils.display(imageView, mall_ad.get(i).ad_img);

        }
        MyPageradapter pageradapter = new MyPageradapter();
        vp_advertising.setAdapter(pageradapter);
        // Each reply adds listener once more; every copy writes the same value to current, so the
        // repeats change nothing on screen.
        vp_advertising.addOnPageChangeListener(listener);
        // Message 0 reaches handler three seconds later and calls setcurrentitem.
        handler.sendEmptyMessageDelayed(0, 3000);

    }

    //轮播自动切换
    private void setcurrentitem() {
        // Every home reply schedules the rotation again; one thread already turning the pager
        // reads the newest mImageViews, so no second one is started.
        if (rotation != null) {
            return;
        }
        rotation = new Thread(new Runnable() {
            @Override
            public void run() {
                // Steps every two seconds. destroyed is volatile, so the value onDestroy sets on
                // the UI thread is seen here; the loop then ends after its current sleep, up to
                // two seconds later.
                while (!destroyed) {
                    if (getActivity() != null) {
                        // ViewPager may only be changed on the UI thread. A null activity means
                        // the fragment is detached, and that step is skipped; the loop ends once
                        // the fragment is destroyed.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // The length check keeps the modulo away from zero. With 3 images
                                // and current 2, (2 + 1) % 3 gives 0, which wraps back to the
                                // first advert.
                                if (mImageViews.length > 0) {
                                    vp_advertising.setCurrentItem((current + 1) % mImageViews.length);
                                }

                            }
                        });
                    }
                    try {
                        // An interrupt only prints its trace and the loop goes on, so only
                        // destroyed ends the thread.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        rotation.start();
    }

    @Override
    public void onDestroy() {
        // The rotation thread is not joined here; it notices the flag below on its next loop
        // check.
        super.onDestroy();
        destroyed = true;       //停止轮播线程
    }

    //顶部轮播图
    private class MyPageradapter extends PagerAdapter {
        @Override
        public int getCount() {
            // The count follows whatever array loadingtop built last.
            return mImageViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the ImageView that loadingtop built for this position instead of making a new
            // one. destroyItem removes it, so the same view can be added again when the page comes
            // back.
            ImageView imageView = mImageViews[position];
            container.addView(imageView);
            return imageView;
        }
    }

    //商品显示加载
    private class MyAdapter extends BaseAdapter {
        List<Homeinfo.mall_ment> mall_ment;

        public MyAdapter(List<Homeinfo.mall_ment> mall_ment) {
            this.mall_ment = mall_ment;
        }

        @Override
        public int getCount() {
            // Rows follow the category list of the reply.
            return mall_ment.size();
        }

        @Override
        public Object getItem(int position) {
            return mall_ment == null ? null : mall_ment.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A null convertView means there is no recycled row, so one is inflated and ViewHolder
            // stores itself as its tag. Otherwise the tag of the recycled row gives the holder
            // back without new view lookups.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.home_goods_item, null);
                viewHolder = new ViewHolder(convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            Homeinfo.mall_ment goodsclass = mall_ment.get(position);
            viewHolder.tv_goodsclass_name.setText(goodsclass.cat_name);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewHolder.iv_main_goodsimage.getLayoutParams();
            // Sets the category image height to the full display width stored in width.
            layoutParams.height = width;
            viewHolder.iv_main_goodsimage.setLayoutParams(layoutParams);
            bitmapUtils.display(viewHolder.iv_main_goodsimage, goodsclass.cat_img);
            // Each row gets its own GoodsListAdapter for that category's product list; goodsla
            // keeps only the last one built.
            goodsla = new GoodsListAdapter(goodsclass.product);
            viewHolder.mgv_main_goodslist.setAdapter(goodsla);
            // The listener is set again on every bind, so a recycled row opens the category it now
            // shows. It passes cat_name and cat_id from this position, with issearch false.
            viewHolder.rl_goodslist_title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), SearchActivity.class);
                    intent.putExtra("search", mall_ment.get(position).cat_name);
                    intent.putExtra("cat_id", mall_ment.get(position).cat_id);
                    intent.putExtra("issearch", false);
                    startActivity(intent);

                }
            });
            return convertView;
        }

        class ViewHolder {
            private RelativeLayout rl_goodslist_title;
            private TextView tv_goodsclass_name;
            private TextView tv_main_goods_more;
            private ImageView iv_main_goodsimage;
            private MyGridView mgv_main_goodslist;

            public ViewHolder(View convertView) {
                rl_goodslist_title = (RelativeLayout) convertView.findViewById(R.id.rl_goodslist_title);
                tv_goodsclass_name = (TextView) convertView.findViewById(R.id.tv_goodsclass_name);
                tv_main_goods_more = (TextView) convertView.findViewById(R.id.tv_main_goods_more);
                iv_main_goodsimage = (ImageView) convertView.findViewById(R.id.iv_main_goodsimage);
                mgv_main_goodslist = (MyGridView) convertView.findViewById(R.id.mgv_main_goodslist);
                // The tag is what getView reads back when this row is recycled.
                convertView.setTag(this);
            }
        }
    }

    //商品显示加载
    private class GoodsListAdapter extends BaseAdapter {
        List<Homeinfo.product> product;

        public GoodsListAdapter(List<Homeinfo.product> product) {
            this.product = product;
        }

        @Override
        public int getCount() {
            return product.size();
        }

        @Override
        public Object getItem(int position) {
            return product == null ? null : product.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Reuses rows through the tag, as MyAdapter does.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.home_goodsinfo_item, null);
                viewHolder = new ViewHolder(convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final Homeinfo.product goodsdtta = product.get(position);
            bitmapUtils.display(viewHolder.iv_goods_iamge, goodsdtta.goods_img);
            viewHolder.tv_goods_brand.setText(goodsdtta.goods_name);
            // Both prices read as the R.string.currency text, a space, and then the raw value from
            // the reply.
            viewHolder.tv_goods_nowprice.setText(getString(R.string.currency) + " " + goodsdtta.pifa_price);
            viewHolder.tv_originalprice.setText(getString(R.string.currency) + " " + goodsdtta.shop_price);
            // Strikes through the original price so that it reads as the old price next to
            // pifa_price.
            viewHolder.tv_originalprice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            // Set on every bind so a recycled cell opens the goods_id of the product it now shows.
            viewHolder.ll_goods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), GoodsDetailsActivity.class);
                    intent.putExtra("goods_id", product.get(position).goods_id);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        class ViewHolder {
            private ImageView iv_goods_iamge;
            private TextView tv_goods_brand;
            private TextView tv_goods_nowprice;
            private TextView tv_originalprice;
            private TextView tv_immediatelybuy;
            private LinearLayout ll_goods;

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

    //导航栏
    private class navigationAdapter extends BaseAdapter {
        List<Homeinfo.top_list>top_list;
        public navigationAdapter(List<Homeinfo.top_list> top_list) {
            this.top_list = top_list;
        }

        @Override
        public int getCount() {
            return top_list.size();
        }

        @Override
        public Object getItem(int position) {
            return top_list == null ? null : top_list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView( final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Reuses rows through the tag, as MyAdapter does.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.navigation_item, null);
                viewHolder = new ViewHolder(convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            final Homeinfo.top_list navigation = top_list.get(position);
            viewHolder.tv_navigationtext.setText(navigation.name);
            // Each tile shows the name and image from top_list, but its tap action below depends
            // only on its position.
            bitmapUtils.display(viewHolder.iv_navigationimgg,navigation.img);
            viewHolder.ll_classs.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order of top_list decides which action each tile gets; a position above
                    // 4 does nothing on tap.
                    switch (position){
                        case 0:
                            // The order list needs a login key in Mark.State.UserKey; without one,
                            // only a toast is shown.
                            if (Mark.State.UserKey!=null){
                            Intent intent = new Intent(getActivity(), UserOrderActivity.class);
                            startActivity(intent);
                        }else{
                            Toast.makeText(getActivity(), getString(R.string.pleaselogin), Toast.LENGTH_SHORT).show();
                        }
                            break;
                        case 1:
                                // Opens a listing instead of a typed search (issearch false),
                                // titled with the hotgoods string.
                                Intent intent_eb = new Intent(getActivity(), SearchActivity.class);
                                intent_eb.putExtra("search", getString(R.string.hotgoods));
                                intent_eb.putExtra("issearch", false);
                                // type "1" here and type "2" at position 3 are what tell the two
                                // listing searches apart.
                                intent_eb.putExtra("type", "1");
                                startActivity(intent_eb);
                            break;
                        case 2:

                            // Same login check as position 0, but this one opens
                            // ConfirmorderActivity.
                            if (Mark.State.UserKey!=null){
                                Intent intent1 = new Intent(getActivity(), ConfirmorderActivity.class);
                                startActivity(intent1);
                            }else{
                                Toast.makeText(getActivity(), getString(R.string.pleaselogin), Toast.LENGTH_SHORT).show();
                            }
                            break;
                        case 3:
                            Intent intent_tb = new Intent(getActivity(), SearchActivity.class);
                            intent_tb.putExtra("search", getString(R.string.jprecommended));
                            intent_tb.putExtra("issearch", false);
                            intent_tb.putExtra("type", "2");
                            startActivity(intent_tb);
                            break;
                        case 4:
                            // Switches to the classification screen by clicking that menu view of
                            // homeTabActivity, not by starting an activity.
                            homeTabActivity.ll_menu_classification.performClick();
                            break;

                    }

                }
            });

            return convertView;
        }

        class ViewHolder {
            private LinearLayout ll_classs;
            private ImageView iv_navigationimgg;
            private TextView tv_navigationtext;
            public ViewHolder(View convertView) {
                ll_classs = (LinearLayout) convertView.findViewById(R.id.ll_classs);
                tv_navigationtext = (TextView) convertView.findViewById(R.id.tv_navigationtext);
                iv_navigationimgg = (ImageView) convertView.findViewById(R.id.iv_navigationimgg);
                convertView.setTag(this);
            }

        }
    }

    //兑换商品
    private class ExchangegoodsAdapter extends BaseAdapter {
        List<Homeinfo.jifenrow> jifenrow;

        public ExchangegoodsAdapter( List<Homeinfo.jifenrow> jifenrow) {
            this.jifenrow=jifenrow;
        }

        @Override
        public int getCount() {
            return jifenrow.size();
        }

        @Override
        public Object getItem(int position) {
            return jifenrow == null ? null : jifenrow.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Reuses rows through the tag, as MyAdapter does.
            if (convertView == null) {
                convertView = View.inflate(getActivity(), R.layout.home_goodsintegralinfo_item, null);
                viewHolder = new ViewHolder(convertView);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
           // Captured as final so the click below opens this row's goods_id; a rebind replaces the
           // listener along with the item.
           final Homeinfo.jifenrow jifenrow1 = jifenrow.get(position);
            bitmapUtils.display(viewHolder.iv_goods_integraliamge,jifenrow1.goods_img);
            viewHolder.tv_goods_integralbrand.setText(jifenrow1.goods_name);
            // need_jifen goes straight to setText, with no currency or unit added.
            viewHolder.tv_integralnum.setText(jifenrow1.need_jifen);
            viewHolder.ll_goods2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Exchange goods open IntegralGoodsDetailsActivity, not the
                    // GoodsDetailsActivity that regular products use.
                    Intent intent = new Intent(getActivity(), IntegralGoodsDetailsActivity.class);
                    intent.putExtra("goods_id", jifenrow1.goods_id);
                    startActivity(intent);
                }
            });
            return convertView;

        }

        class ViewHolder {
            private ImageView iv_goods_integraliamge;
            private TextView tv_goods_integralbrand;
            private TextView tv_integralnum;
            private LinearLayout ll_goods2;
            public ViewHolder(View convertView) {
                iv_goods_integraliamge = (ImageView) convertView.findViewById(R.id.iv_goods_integraliamge);
                tv_goods_integralbrand = (TextView) convertView.findViewById(R.id.tv_goods_integralbrand);
                tv_integralnum = (TextView) convertView.findViewById(R.id.tv_integralnum);
                ll_goods2= (LinearLayout) convertView.findViewById(R.id.ll_goods2);
                // The tag is what getView reads back when this cell is recycled.
                convertView.setTag(this);
            }

        }
    }

}
