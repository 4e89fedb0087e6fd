/*
 * Shows one goods item that is bought with points. onCreate binds the views, and initView asks
 * NetRun for the details of the goods_id extra. The handler, which NetRun is given, receives the
 * reply, stores it in goodsdataailsinfo and fills the texts and the image carousel. With more than
 * one image, a delayed message 0 starts a background thread that moves the ViewPager on every two
 * seconds until onDestroy sets destroyed. Tapping redeem sends an add request for quantity 1, and
 * only after details have arrived; reply code "3" opens the confirm-order screen, and other known
 * codes show toasts.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.mode.Goodsdataailsinfo;
import com.example.administrator.comaigouwanga.parse.NetRun;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 积分的商品详情
 */
public class IntegralGoodsDetailsActivity extends BaseActivity implements View.OnClickListener {
    private String custome_qq = null;
    private ImageView iv_data_return,iv_goodsimg;
    private TextView tv_datas_title, tv_recommendedcommission, tv_dstas_goodsname, tv_datas_parameter, tv_nowinventory,
            tv_datas_originalprice, tv_datas_nowprice, tv_datas_nowinventorynum, tv_productdetails, tv_details;
    private NetRun netRun;
    private BitmapUtils bitmapUtils;
    private Goodsdataailsinfo goodsdataailsinfo;

    private ViewPager vp_datas_goodsimage;
    /**
     * One ImageView per carousel image, built in loadingtop. Both the pager adapter and the
     * auto-advance step index into it, so it must be filled before either of them runs.
     */
    private ImageView[] mImageViews;
    /**
     * Index of the page last selected, kept up to date by the page-change listener. The
     * auto-advance step moves to current + 1, wrapped by the image count.
     */
    private int current;
    /**
     * volatile so that the carousel thread, which reads this flag on each pass of its loop, sees
     * the write that onDestroy makes on the main thread.
     */
    private volatile boolean destroyed;//页面销毁后图片轮播线程结束

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case goods_details_err:
                    //网络错误
                    Toast.makeText(IntegralGoodsDetailsActivity.this, getString(R.string.tv_search), Toast.LENGTH_SHORT).show();
                    break;
                case goods_details_id:
                    //数据
                    if (msg.obj != null) {
                        goodsdataailsinfo = (Goodsdataailsinfo) msg.obj;
                        initData();
                    }
                    break;
                // In the shown code, what 0 is sent only by loadingtop, after a 2 s delay and only
                // when there are at least two images. It starts the auto-advance thread.
                case 0:
                    setcurrentitem();
                    break;
                case addint_egral_id:
                    //加入购物车
                    if (msg.obj != null) {
                        String code=(String)msg.obj;
                        // A code not listed below is ignored and shows no message.
                        switch (code){
                            case "3":
                                //加入成功
                                Toast.makeText(IntegralGoodsDetailsActivity.this, getString(R.string.addsuccessful), Toast.LENGTH_SHORT).show();
                                //直接到确认订单
                                Intent confirmorder=new Intent(IntegralGoodsDetailsActivity.this,ConfirmorderActivity.class);
                                confirmorder.putExtra("type","integral");
                                startActivity(confirmorder);
                                break;
                            case "4001":
                                Toast.makeText(IntegralGoodsDetailsActivity.this, getString(R.string.lackofparameter),Toast.LENGTH_SHORT).show();
                                break;
                            case "4027":
                                Toast.makeText(IntegralGoodsDetailsActivity.this, getString(R.string.lackofparameter2),Toast.LENGTH_SHORT).show();
                                break;
                            case "4028":
                                Toast.makeText(IntegralGoodsDetailsActivity.this, getString(R.string.lackofparameter3),Toast.LENGTH_SHORT).show();
                                break;
                            case "4035":
                                Toast.makeText(IntegralGoodsDetailsActivity.this, getString(R.string.lackofparameter4),Toast.LENGTH_SHORT).show();
                                break;
                            case "4036":
                                Toast.makeText(IntegralGoodsDetailsActivity.this, getString(R.string.lackofparameter5),Toast.LENGTH_SHORT).show();
                                break;
                            case "4037":
                                Toast.makeText(IntegralGoodsDetailsActivity.this, getString(R.string.lackofparameter6),Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                    break;
            }
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integralgoodsdata);
        // The BaseActivity override binds the fields and then chains into initView. The layout
        // must be set first, or every lookup returns null.
        findViewById();
    }

    @Override
    protected void findViewById() {
        iv_data_return = (ImageView) findViewById(R.id.iv_data_return);
        iv_goodsimg=(ImageView) findViewById(R.id.iv_goodsimg);
        tv_datas_title = (TextView) findViewById(R.id.tv_datas_title);
        tv_recommendedcommission = (TextView) findViewById(R.id.tv_recommendedcommission);
        tv_dstas_goodsname = (TextView) findViewById(R.id.tv_dstas_goodsname);
        tv_datas_parameter = (TextView) findViewById(R.id.tv_datas_parameter);
        tv_nowinventory = (TextView) findViewById(R.id.tv_nowinventory);
        tv_datas_originalprice = (TextView) findViewById(R.id.tv_datas_originalprice);
        tv_datas_nowprice = (TextView) findViewById(R.id.tv_datas_nowprice);
        tv_datas_nowinventorynum = (TextView) findViewById(R.id.tv_datas_nowinventorynum);
        tv_productdetails = (TextView) findViewById(R.id.tv_productdetails);
        tv_details = (TextView) findViewById(R.id.tv_details);
        vp_datas_goodsimage = (ViewPager) findViewById(R.id.vp_datas_goodsimage);
        initView();
    }

    @Override
    protected void initView() {
        iv_data_return.setOnClickListener(this);
        tv_recommendedcommission.setOnClickListener(this);
        tv_productdetails.setOnClickListener(this);
        tv_nowinventory.setOnClickListener(this);
        //网络
        netRun = new NetRun(this, handler);
        bitmapUtils = new BitmapUtils(this);
        // Needs the goods_id extra from the launching intent. The reply arrives later on the
        // handler, so no details exist until then.
        netRun.goodsdetails(getIntent().getStringExtra("goods_id"));
    }

    /**
     * Called from the handler once details arrive, not from onCreate, because it dereferences
     * goodsdataailsinfo.
     */
    @Override
    protected void initData() {
        tv_datas_title.setText(goodsdataailsinfo.detailsrow.goods_name);
        tv_dstas_goodsname.setText(goodsdataailsinfo.detailsrow.goods_name);
        // Each price shows as the currency string, a space and the raw value; for example,
        // shop_price "20.00" becomes "<currency> 20.00".
        tv_datas_originalprice.setText(getString(R.string.currency) + " " + goodsdataailsinfo.detailsrow.shop_price);
        tv_datas_nowprice.setText(getString(R.string.currency) + " " + goodsdataailsinfo.detailsrow.pifa_price);
        tv_datas_nowinventorynum.setText(goodsdataailsinfo.detailsrow.need_jifen);
        loadingtop(goodsdataailsinfo.img_url);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_data_return:
                finish();
                break;
            //立即兑换
            case R.id.tv_nowinventory:
                //详情未到(或请求失败)时不兑换
                if (goodsdataailsinfo != null) {
                    // The quantity is fixed at "1". The result code comes back on the handler
                    // under addint_egral_id.
                    netRun.addintegral(Mark.State.UserKey, goodsdataailsinfo.detailsrow.goods_id, "1");
                }
                break;
        }
    }


    /**
     * 加载顶部轮播
     */
    private void loadingtop(List<Goodsdataailsinfo.img_url> img_url1) {
        // The list must be non-null, since size() is called on it. An empty list falls back to the
        // single goods_img view instead of the pager.
        if (img_url1.size() != 0) {
            mImageViews = new ImageView[img_url1.size()];
            for (int i = 0; i < mImageViews.length; i++) {
                //创建图片
                ImageView imageview = new ImageView(this);
                mImageViews[i] = imageview;
                //加载图片
                bitmapUtils.display(imageview, img_url1.get(i).img_url);
            }
            //适配器
            MyPageradapter pageradapter = new MyPageradapter();
            //vp加载适配器
            vp_datas_goodsimage.setAdapter(pageradapter);
            //监听
            vp_datas_goodsimage.addOnPageChangeListener(listener);
            // With one image there is nothing to rotate, so the timer starts only for two or more.
            // For example, three images cycle through pages 0, 1, 2, 0.
            if (mImageViews.length > 1) {
                handler.sendEmptyMessageDelayed(0, 2000);
            }
        } else {
            iv_goodsimg.setVisibility(View.VISIBLE);
            bitmapUtils.display(iv_goodsimg,goodsdataailsinfo.detailsrow.goods_img);
        }
    }

    /**
     * Starts a thread that, until destroyed is set, posts a page change to the UI thread and then
     * sleeps for 2 s. The next index is computed on the UI thread from current: with 3 images and
     * current at 2, (2+1)%3 gives 0, wrapping back to the first image.
     */
    private void setcurrentitem() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (!destroyed) {
                    //切换图片
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            vp_datas_goodsimage.setCurrentItem((current + 1) % mImageViews.length);
                        }
                    });
                    try {
                        // An interrupt only prints the trace. The loop goes on and checks
                        // destroyed again.
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //停止图片轮播线程
        destroyed = true;
    }

    /**
     * Serves the prebuilt views in mImageViews rather than creating new ones. instantiateItem adds
     * the stored view to the pager and returns it as the page key, which isViewFromObject matches
     * by identity. destroyItem removes the view so it can be added again when the page comes back.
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

        public void destroyItem(ViewGroup collection, int position,
                                Object view) {
            ((ViewPager) collection).removeView((View) view);
        }

        public Object instantiateItem(ViewGroup container, int position) {
            ImageView view = mImageViews[position];
            container.addView(view);
            return view;
        }
    }

    /**
     * Only page selection is used here. It keeps current in step with the user's swipes, so the
     * timer continues from the page the user left.
     */
    private ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            //选中的元素
            current = position;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };


}
