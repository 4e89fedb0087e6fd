/*
 * Shows one product's details screen. It sends a details request through NetRun for the id in the
 * launching Intent, and the replies come back as Messages on the activity's Handler. The details
 * reply stores the parsed details, fills the text views and the comment list, builds the image
 * pager, loads the description page into a WebView and then asks for the collection state. The
 * quantity, cart, buy-now, collection and chat buttons read that stored state, so before the reply
 * they do nothing or show a toast. With two or more pictures, a background thread advances the
 * pager every two seconds until onDestroy sets the destroyed flag.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.MyView.CircleImageView;
import com.example.administrator.comaigouwanga.MyView.MyListView;
import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.mode.Goodsdataailsinfo;
import com.example.administrator.comaigouwanga.parse.NetRun;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * Setup runs as a chain: onCreate calls findViewById, which calls initView, which starts the
 * details request. initData runs only later, from the handler, once the details have been parsed.
 */
public class GoodsDetailsActivity extends BaseActivity implements View.OnClickListener {
    private WebView graphic_introduction;                           // 详情
    private TextView tv_datas_jian,                             // -
            tv_datas_num,                               // 数量
            tv_datas_jia;                               // +
    private ViewPager vp_datas_goodsimage;                          // 商品图片
    /**
     * Created in initView and shared by the pager images, the fallback product image and the
     * comment avatars. Each display call loads a URL into the view it is given.
     */
    private BitmapUtils bitmapUtils;
    /**
     * Rebuilt in loadingtop for each details reply that has images, with one view per image URL.
     * The pager adapter hands out these same instances, so the page count and the rotation modulus
     * both come from this array's length.
     */
    private ImageView[] mImageViews;                                // 图片的集合
    /**
     * Only the page-change listener writes this. The rotation thread reads it to pick the next
     * page, so after a manual swipe, rotation continues from the swiped-to page.
     */
    private int current;                                            // 当前显示的图片位置,用于自动轮播
    private TextView tv_datas_title;                                // 标题
    private TextView tv_recommendedcommission,                  // 推荐佣金
            tv_productdetails,                          // 商品介绍
            tv_comments,                                // 商品评介
            tv_details;                                 // 商品详情
    private TextView tv_datas_nowprice,                         // 现价
            tv_dstas_goodsname,                         // 商品名称
            tv_datas_parameter,                         // 规格
            tv_datas_originalprice,                     // 原价
            tv_datas_nowinventorynum,                   // 当前 商品库存
            tv_datas_salesnum;                          // 商品销量
    private TextView tv_addshoppingcart,                            // 加入购物车
            tv_buynow;                                  // 立即购买
    private LinearLayout ll_kf,                                     // 客服联系QQ
            ll_collection;                              // 收藏
    private ImageView iv_data_return,                               // 返回键
            iv_collection,                              // 收藏图标(根据是否收藏改变样式)
            iv_goodsimg;                                // 商品图片(没有图片列表时显示)
    /**
     * Null until the goods_details_id message arrives. addshoppingcart and setnum check it first,
     * while initData and loadingtop expect it to be set already.
     */
    private Goodsdataailsinfo goodsdataailsinfo;
    private MyListView mlv_comments;                                // 商品评论
    /**
     * Built with this activity's handler, so request results are delivered as messages to
     * handleMessage below.
     */
    private NetRun netRun;
    /**
     * Copied from the details reply. The chat click treats null, the empty string and the text
     * "null" alike as no number.
     */
    private String custome_qq = null;                                // 客服qq
    private String goods_id = null;                                 // 当前商品id
    /**
     * volatile so that the rotation thread, which runs off the UI thread, sees the write made in
     * onDestroy and leaves its loop.
     */
    private volatile boolean destroyed;                             // 页面销毁后图片轮播线程结束

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goodsdata);
        // setContentView must come first, because the lookups search the inflated layout and would
        // find nothing before it.
        findViewById();
    }

    @Override
    protected void findViewById() {
        // Each lookup is cast to the widget type expected for that id. A layout using a different
        // type for an id would throw ClassCastException here.
        iv_data_return = (ImageView) findViewById(R.id.iv_data_return);
        iv_goodsimg = (ImageView) findViewById(R.id.iv_goodsimg);
        tv_datas_title = (TextView) findViewById(R.id.tv_datas_title);
        tv_recommendedcommission = (TextView) findViewById(R.id.tv_recommendedcommission);
        tv_dstas_goodsname = (TextView) findViewById(R.id.tv_dstas_goodsname);
        tv_datas_parameter = (TextView) findViewById(R.id.tv_datas_parameter);
        tv_datas_originalprice = (TextView) findViewById(R.id.tv_datas_originalprice);
        tv_datas_nowprice = (TextView) findViewById(R.id.tv_datas_nowprice);
        tv_datas_nowinventorynum = (TextView) findViewById(R.id.tv_datas_nowinventorynum);
        tv_datas_salesnum = (TextView) findViewById(R.id.tv_datas_salesnum);
        tv_datas_jian = (TextView) findViewById(R.id.tv_datas_jian);
        tv_datas_num = (TextView) findViewById(R.id.tv_datas_num);
        tv_datas_jia = (TextView) findViewById(R.id.tv_datas_jia);
        tv_productdetails = (TextView) findViewById(R.id.tv_productdetails);
        tv_comments = (TextView) findViewById(R.id.tv_comments);
        tv_details = (TextView) findViewById(R.id.tv_details);
        vp_datas_goodsimage = (ViewPager) findViewById(R.id.vp_datas_goodsimage);
        tv_addshoppingcart = (TextView) findViewById(R.id.tv_addshoppingcart);
        tv_buynow = (TextView) findViewById(R.id.tv_buynow);
        graphic_introduction = (WebView) findViewById(R.id.graphic_introduction);
        ll_kf = (LinearLayout) findViewById(R.id.ll_kf);
        mlv_comments = (MyListView) findViewById(R.id.mlv_comments);
        iv_collection = (ImageView) findViewById(R.id.iv_collection);
        ll_collection = (LinearLayout) findViewById(R.id.ll_collection);
        // initView comes last, so every listener it attaches goes onto a view that has already
        // been found.
        initView();
    }

    @Override
    protected void initView() {
        iv_data_return.setOnClickListener(this);        // 返回
        tv_recommendedcommission.setOnClickListener(this);  // 推荐佣金
        tv_datas_jian.setOnClickListener(this);             // -
        tv_datas_num.setOnClickListener(this);              // 数量
        tv_datas_jia.setOnClickListener(this);              // +
        tv_productdetails.setOnClickListener(this);         // 简介
        tv_comments.setOnClickListener(this);               // 评论
        tv_addshoppingcart.setOnClickListener(this);        // 添加购物车
        tv_buynow.setOnClickListener(this);                 // 立即购买
        ll_kf.setOnClickListener(this);                     // 客服qq
        ll_collection.setOnClickListener(this);             // 收藏
        // The handler field is initialised when the activity object is constructed, before
        // onCreate, so it already exists when it is passed here.
        netRun = new NetRun(this, handler);
        bitmapUtils = new BitmapUtils(this);
        // The field goods_id stays null until the goods_details_id details
        // response sets it, so the collection button shows the busy toast until then.
        netRun.goodsdetails(getIntent().getStringExtra("goods_id"));           // 商品id(上层传值过来)
    }

    @Override
    protected void initData() {
        // Called only from the goods_details_id handler case, after goodsdataailsinfo is assigned. Calling it
        // earlier would dereference null.
        tv_datas_title.setText(goodsdataailsinfo.detailsrow.goods_name);            // 标题
        tv_dstas_goodsname.setText(goodsdataailsinfo.detailsrow.goods_name);        // 商品名称
        // Prices are shown as the currency string, a space, then the raw text from the details,
        // with no number formatting. shop_price fills the original-price view and pifa_price fills
        // the current-price view.
        tv_datas_originalprice.setText(getString(R.string.currency) + " " +
                goodsdataailsinfo.detailsrow.shop_price);                           // 原价
        tv_datas_nowprice.setText(getString(R.string.currency) + " " +
                goodsdataailsinfo.detailsrow.pifa_price);                           // 当前价格
        // goods_number is also the stock ceiling that setnum parses, so the stock shown and the
        // limit applied come from the same field.
        tv_datas_nowinventorynum.setText(goodsdataailsinfo.detailsrow.goods_number);  // 当前商品的库存
        tv_datas_salesnum.setText(goodsdataailsinfo.detailsrow.sale_count);
        // Must run after goodsdataailsinfo is assigned, because the no-image branch of loadingtop
        // reads detailsrow.goods_img.
        loadingtop(goodsdataailsinfo.img_url);                        // 设置商品图片
    }

    @Override
    public void onClick(View v) {
        // One listener serves each view registered in initView, routed by id. An id with no
        // matching case, such as the quantity text, has no effect.
        switch (v.getId()) {
            case R.id.ll_collection:                // 收藏
                if (goods_id != null) {
                    // goods_id is set only by the details reply, so passing this check also means
                    // the details have arrived. The result comes back as collectionn_id, which
                    // queries the collection state again so the icon can be updated.
                    netRun.collection(Mark.State.UserKey, goods_id);
                } else {
                    Toast.makeText(this, getString(R.string.systemisbusy), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_data_return:               // 返回
                finish();
                break;
            case R.id.tv_recommendedcommission:     // 推荐佣金
                break;
            case R.id.tv_datas_jian:                // -
                // setnum treats 2 as decrease and 1 as increase.
                setnum(2);
                break;
            case R.id.tv_datas_jia:                 // +
                setnum(1);
                break;
            case R.id.tv_productdetails:
                // The two tab cases mirror each other. The chosen tab gets the rounded white
                // background, the other tab becomes fully transparent (alpha 0), and only the
                // matching content view stays visible.
                tv_productdetails.setBackgroundResource(R.drawable.solid_white_topcorners);
                tv_comments.setBackgroundColor(0x00FFFFFF);
                graphic_introduction.setVisibility(View.VISIBLE);
                mlv_comments.setVisibility(View.GONE);
                break;
            case R.id.tv_comments:
                tv_comments.setBackgroundResource(R.drawable.solid_white_topcorners);
                tv_productdetails.setBackgroundColor(0x00FFFFFF);
                graphic_introduction.setVisibility(View.GONE);
                mlv_comments.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_kf:
                if (custome_qq != null && !custome_qq.equals("") && !custome_qq.equals("null")) {
                    // The mqqwpa scheme asks an installed QQ client to open a chat with this uin.
                    // With no app on the device that opens it, only a message is shown.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + custome_qq;
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(this, getString(R.string.noqq), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, getString(R.string.noqq), Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_addshoppingcart:               // 加入购物车
                addshoppingcart();
                break;
            case R.id.tv_buynow:                       // 立即购买
                // The cart request is asynchronous. The confirm screen opens right away, and the
                // cart result arrives later on the handler as add_shopping_cart_id.
                if (Mark.State.UserKey != null) {
                    addshoppingcart();
                    Intent intent = new Intent(this, ConfirmorderActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(this, getString(R.string.nologin), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 加入购物车
     */
    private void addshoppingcart() {
        // Requires a logged-in user (UserKey set) and loaded details: before the details arrive
        // (or after they failed) nothing is sent. The quantity sent is whatever text tv_datas_num
        // shows.
        if (Mark.State.UserKey != null) {
            // detailsrow is read right after the null check on goodsdataailsinfo, so a parsed
            // details object has to carry a detailsrow.
            if (goodsdataailsinfo != null && goodsdataailsinfo.detailsrow.goods_id != null) {
                // The result arrives as add_shopping_cart_id. Code 3 shows the success toast, 4001
                // shows the busy toast, and other codes show nothing.
                netRun.addshoppingcart(Mark.State.UserKey, goodsdataailsinfo.detailsrow.goods_id,
                        tv_datas_num.getText().toString());
            }
        } else {
            Toast.makeText(this, getString(R.string.nologin), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 设置数量
     */
    private void setnum(int type) {
        // The shown quantity must be a plain integer, since parseInt throws otherwise. With stock
        // 3 and quantity 3, "+" leaves 3. With quantity 1, "-" leaves 1. If the details have not
        // arrived or goods_number is null, nothing changes.
        int amount = Integer.parseInt(tv_datas_num.getText().toString());
        // Stock is parsed again on every click, so goods_number has to be numeric text here as
        // well.
        if (goodsdataailsinfo != null && goodsdataailsinfo.detailsrow.goods_number != null) {
            int stock = Integer.parseInt(goodsdataailsinfo.detailsrow.goods_number);
            // Example: with stock 5 and quantity 2, "+" gives 3. With a quantity of 7 already
            // above stock 5, "+" leaves 7, while "-" still lowers it to 6.
            if (type == 1) {
                if (amount < stock) {
                    amount++;
                }
            }
            if (type == 2) {
                if (amount > 1) {
                    amount--;
                }
            }
            // The text is written back even when the count did not change.
            tv_datas_num.setText(amount + "");
        }
    }

    /**
     * 设置顶部图片显示
     *
     * @param img_url1 图片地址列表
     */
    private void loadingtop(List<Goodsdataailsinfo.img_url> img_url1) {
        // An empty list switches to the single fallback image from detailsrow.goods_img instead of
        // the pager.
        if (img_url1.size() != 0) {
            mImageViews = new ImageView[img_url1.size()];
            for (int i = 0; i < mImageViews.length; i++) {
                ImageView imageView = new ImageView(GoodsDetailsActivity.this);
                mImageViews[i] = imageView;
                // Each image starts loading now, before the adapter exists. The pager later
                // attaches these same views.
                bitmapUtils.display(imageView, img_url1.get(i).img_url);
            }
            MyPageradapter pageradapter = new MyPageradapter();
            vp_datas_goodsimage.setAdapter(pageradapter);
            // The listener keeps current in step with the page shown, so the rotation thread moves
            // on from there.
            vp_datas_goodsimage.addOnPageChangeListener(listener);
            // Rotation starts only with two or more images. Message 0 arrives after two seconds
            // and starts the rotation thread through setcurrentitem.
            if (mImageViews.length > 1) {
                handler.sendEmptyMessageDelayed(0, 2000);
            }
        } else {
            iv_goodsimg.setVisibility(View.VISIBLE);
            bitmapUtils.display(iv_goodsimg, goodsdataailsinfo.detailsrow.goods_img);
        }
    }

    /**
     * Message codes: 0 starts rotation, goods_details_id/goods_details_err details ok/fail, collectionn_id/collectionn_err collection toggle
     * ok/fail, iscollectionn_id/iscollectionn_err collection state ok/fail, add_shopping_cart_id add-to-cart result. handleMessage runs on
     * the thread whose Looper this Handler was built with, here the one creating the activity.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:                                     // 开始自动切换图片
                    setcurrentitem();
                    break;
                case goods_details_id:                                  // 请求详情页面数据成功
                    if (msg.obj != null) {
                        // The cast expects NetRun to put a Goodsdataailsinfo in obj for this
                        // message code.
                        goodsdataailsinfo = (Goodsdataailsinfo) msg.obj;
                        custome_qq = goodsdataailsinfo.custome_qq;
                        goods_id = goodsdataailsinfo.detailsrow.goods_id;
                        // Loads the description page for the same id that was just stored in
                        // goods_id.
                        loading(goodsdataailsinfo.detailsrow.goods_id);
                        Commentsadapter commentsadapter = new Commentsadapter(goodsdataailsinfo.comment);
                        mlv_comments.setAdapter(commentsadapter);
                        // UserKey is passed as it stands, null included. The reply sets the
                        // collection icon through iscollectionn_id.
                        netRun.iscollection(Mark.State.UserKey, goods_id);
                        // Runs last, after every field it reads has been assigned above.
                        initData();
                    }
                    break;
                case goods_details_err:                                  // 请求详情页面数据失败
                    Toast.makeText(GoodsDetailsActivity.this
                            , getString(R.string.tv_search)
                            , Toast.LENGTH_SHORT).show();
                    break;
                case collectionn_id:                                  // 收藏的网络请求成功
                    if (msg.obj != null) {
                        String code = (String) msg.obj;
                        // Codes 3 and 2 both query the collection state again, so the icon follows
                        // the server after the toggle. Code 4001 shows an error toast, and any
                        // other code is ignored.
                        switch (code) {
                            case "3":
                                netRun.iscollection(Mark.State.UserKey, goods_id);
                                break;
                            case "2":
                                netRun.iscollection(Mark.State.UserKey, goods_id);
                                break;
                            case "4001":
                                Toast.makeText(GoodsDetailsActivity.this
                                        , getString(R.string.unpredictableerrors)
                                        , Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                    break;
                case collectionn_err:                                  // 收藏的网络请求失败
                    Toast.makeText(GoodsDetailsActivity.this
                            , getString(R.string.tv_search)
                            , Toast.LENGTH_SHORT).show();
                    break;
                case iscollectionn_id:                                  // 判断是否收藏的网络请求成功
                    if (msg.obj != null) {
                        String code = (String) msg.obj;
                        // Only 4045 and 4046 change the icon. Code 4001 and any other code leave
                        // the icon as it was.
                        switch (code) {
                            case "4001":
                                break;
                            case "4045":     // 已收藏
                                iv_collection.setBackgroundResource(R.drawable.collection1);
                                break;
                            case "4046":     // 未收藏
                                iv_collection.setBackgroundResource(R.drawable.collection);
                                break;
                        }
                    }
                    break;
                case iscollectionn_err:                                  // 判断是否收藏的网络请求失败
                    Toast.makeText(GoodsDetailsActivity.this
                            , getString(R.string.tv_search)
                            , Toast.LENGTH_SHORT).show();
                    break;
                case add_shopping_cart_id:                                  // 加入购物车网络请求成功
                    if (msg.obj != null) {
                        String code = (String) msg.obj;
                        switch (code) {
                            case "4001":
                                Toast.makeText(GoodsDetailsActivity.this
                                        , getString(R.string.systemisbusy)
                                        , Toast.LENGTH_SHORT).show();
                                break;
                            case "3":
                                Toast.makeText(GoodsDetailsActivity.this
                                        , getString(R.string.addsuccessful)
                                        , Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                    break;
            }
        }
    };
    /**
     * 自动切换图片广告
     */
    private void setcurrentitem() {
        // Each call starts a new thread. Only message 0 leads here, and loadingtop sends that
        // message once for each details reply that has several images.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!destroyed) {
                    // A ViewPager may only be changed on the UI thread, so each step is posted
                    // there while this loop sleeps on its own thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Wraps around: with 3 images and current at 2, (2+1)%3 gives page 0.
                            // The listener then sets current to 0, and the next tick goes to page
                            // 1.
                            vp_datas_goodsimage.setCurrentItem((current + 1) % mImageViews.length);
                        }
                    });
                    try {
                        // Two seconds between steps, the same as the initial delay before message
                        // 0.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        // An interrupt only cuts this sleep short. The loop keeps going until
                        // destroyed is true.
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The thread checks the flag once per loop, so one more page change may already be posted
        // after this point.
        destroyed = true;                           // 停止图片轮播线程
    }

    /**
     * Only onPageSelected does anything. The two scroll callbacks are left empty.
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

    /**
     * Its pages are the prebuilt views in mImageViews. instantiateItem adds the view for a
     * position and returns it as the page key, which is why isViewFromObject can compare the view
     * with the key directly, and destroyItem removes the same view.
     */
    private class MyPageradapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageViews.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final ImageView imageView = mImageViews[position];
            container.addView(imageView);
            return imageView;
        }
    }

    /**
     * 商品评论列表适配器
     */
    private class Commentsadapter extends BaseAdapter {
        /**
         * Holds the list from the details reply as it was given.
         */
        List<Goodsdataailsinfo.comment> comment;

        public Commentsadapter(List<Goodsdataailsinfo.comment> comment) {
            this.comment = comment;
        }

        @Override
        public int getCount() {
            // The row count is the comment count, so an empty list shows no rows.
            return comment.size();
        }

        @Override
        public Object getItem(int position) {
            return comment == null ? null : comment.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holdeer;
            // New rows are inflated and get a ViewHolder. Its constructor stores itself as the
            // view's tag, so the getTag below returns the holder for both new and recycled rows.
            if (convertView == null) {
                convertView = View.inflate(GoodsDetailsActivity.this, R.layout.goodscomments_item, null);
                holdeer = new ViewHolder(convertView);
            }
            holdeer = (ViewHolder) convertView.getTag();
            Goodsdataailsinfo.comment commentt = comment.get(position);
            // A null value and the text "null" both count as missing. In that case a fixed
            // placeholder avatar URL is loaded instead.
            if (commentt.headimgurl != null && !commentt.headimgurl.equals("null")) {
                bitmapUtils.display(holdeer.civ_title, commentt.headimgurl);
            }else{
                bitmapUtils.display(holdeer.civ_title,
                        "http://pic.wenwen.soso.com/p/20120331/20120331221658-1541186874.jpg");
            }
            // The same null or "null" test falls back to a fixed anonymous label for the name.
            if (commentt.nickname != null && !commentt.nickname.equals("null")) {
                holdeer.tv_username.setText(commentt.nickname);
            }else {
                holdeer.tv_username.setText("[匿名]");
            }
            // Content, time and reply text are shown exactly as they come from the comment.
            holdeer.tv_content.setText(commentt.geval_content);
            holdeer.tv_time.setText(commentt.geval_addtime);
            holdeer.tv_reply.setText(commentt.geval_explain);
            return convertView;
        }

        class ViewHolder {
            CircleImageView civ_title;
            TextView tv_username,
                    tv_content,
                    tv_time,
                    tv_reply;

            /**
             * Finds the row's views once. setTag(this) is what lets getView find this holder again
             * on recycled rows.
             */
            public ViewHolder(View convertView) {
                civ_title = (CircleImageView) convertView.findViewById(R.id.civ_title);
                tv_username = (TextView) convertView.findViewById(R.id.tv_username);
                tv_content = (TextView) convertView.findViewById(R.id.tv_content);
                tv_time = (TextView) convertView.findViewById(R.id.tv_time);
                tv_reply = (TextView) convertView.findViewById(R.id.tv_reply);
                convertView.setTag(this);
            }
        }
    }

    /**
     * 加载网页信息
     *
     * @param goods_id 商品id
     */
    private void loading(String goods_id) {
        // The product id is appended to the query string as it stands, without encoding.
        String url = "http://store.example/m/site.php?act=ani_del&goods_id=" + goods_id;
        graphic_introduction.loadUrl(url);
        // Returning true after loading the link in the same view keeps followed links inside this
        // WebView rather than passing them to another app.
        graphic_introduction.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        WebSettings webSettings = graphic_introduction.getSettings();
        // 52 is the default font size, which applies wherever the page sets no size of its own.
        webSettings.setDefaultFontSize(52);
        webSettings.setJavaScriptEnabled(true);
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Wide viewport together with overview mode lets the page use its viewport meta tag and
        // open zoomed out to the screen width.
        webSettings.setUseWideViewPort(true);//是不是等比缩放
        // SINGLE_COLUMN lays the content out in one column, so text wraps to the view width.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //隐藏缩放控件
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        // Pinch zoom stays available, while the on-screen zoom buttons stay hidden by
        // setDisplayZoomControls(false) above.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        // 按屏幕密度设置默认缩放
        DisplayMetrics metrics = new DisplayMetrics();
        // densityDpi is compared with exact bucket constants, so only those values match. Any
        // other density, such as xxhigh, takes the final MEDIUM branch.
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;

        // Example: high, extra-high and TV densities get FAR, medium gets MEDIUM, and low gets
        // CLOSE.
        if (mDensity == DisplayMetrics.DENSITY_HIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_MEDIUM) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == DisplayMetrics.DENSITY_LOW) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == DisplayMetrics.DENSITY_XHIGH) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == DisplayMetrics.DENSITY_TV) {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //适应内容大小
    }
}
