/*
 * Shows the online payment screen for one order. The order number from the launching intent goes
 * to NetRun.orderinfo, and the handler receives the parsed OrderdetailsInfo, stores it in
 * orderdetailsInfo, then fills the price rows and the goods list. An integral_amount of exactly
 * "0.00" marks a cash order; any other value switches the screen and each list row to the points
 * layout. The immediate-pay button reads the stored orderdetailsInfo, so it relies on the reply
 * having been handled first. Setup runs as a chain: onCreate, findViewById, initView, initData.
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
import android.widget.TextView;

import com.example.administrator.comaigouwanga.MyView.MyListView;
import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.mode.OrderdetailsInfo;
import com.example.administrator.comaigouwanga.parse.NetRun;
import com.example.administrator.comaigouwanga.wxapi.WXEntryActivity;
import com.lidroid.xutils.BitmapUtils;

/*
* 在线支付
* */
public class OnlinepaymentActivity extends BaseActivity  implements View.OnClickListener {

    private TextView tv_immediatelypay,tv_insteadof;
    private MyListView mlv_goods_list;//商品列表
    /**
     * Shared by the adapter rows to load each goods thumbnail into its ImageView.
     */
    private BitmapUtils bitmapUtils;
    private NetRun netRun;
    /**
     * Set only by the handler when the order reply arrives; the immediate-pay branch of onClick
     * reads it.
     */
    private OrderdetailsInfo orderdetailsInfo;

    private TextView tv_online_money1;//商品总额
    private TextView tv_online_money2;//运费
    private TextView tv_online_money3;//总额
    private TextView tv_prompt;//提示

    private TextView tv_payway;//支付方式
    private TextView tv_distributionway;//配送方式
    private TextView _tv_name;//标题
    private ImageView _iv_back;//返回

    /**
     * Only one of ll_integral and ll_ordinary is visible at a time, chosen by the handler from
     * integral_amount.
     */
    private LinearLayout ll_integral;//积分金额
    private LinearLayout ll_ordinary;//正常金额

    private TextView tv_totalscore;//商品积分
    private TextView tv_needfreight;//所需运费



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById runs, because the lookups search this layout.
        setContentView(R.layout.activity_online_payment);
        findViewById();

    }

    @Override
    protected void findViewById() {
        mlv_goods_list = (MyListView) findViewById(R.id.mlv_goods_list);

        tv_online_money1 = (TextView) findViewById(R.id.tv_online_money1);
        tv_online_money2 = (TextView) findViewById(R.id.tv_online_money2);
        tv_online_money3 = (TextView) findViewById(R.id.tv_online_money3);

        tv_prompt = (TextView) findViewById(R.id.tv_prompt);
        _tv_name = (TextView) findViewById(R.id._tv_name);
        tv_payway = (TextView) findViewById(R.id.tv_payway);
        tv_distributionway = (TextView) findViewById(R.id.tv_distributionway);
        tv_immediatelypay = (TextView) findViewById(R.id.tv_immediatelypay);
        tv_insteadof = (TextView) findViewById(R.id.tv_insteadof);
        _iv_back = (ImageView) findViewById(R.id._iv_back);

        ll_integral = (LinearLayout) findViewById(R.id.ll_integral);
        ll_ordinary = (LinearLayout) findViewById(R.id.ll_ordinary);
        tv_totalscore = (TextView) findViewById(R.id.tv_totalscore);
        tv_needfreight = (TextView) findViewById(R.id.tv_needfreight);

        // Views are found before initView attaches listeners to them and initData starts the
        // request.
        initView();
    }

    @Override
    protected void initView() {
        tv_immediatelypay.setOnClickListener(this);
        _iv_back.setOnClickListener(this);
        tv_insteadof.setOnClickListener(this);

        // NetRun posts its results to the handler field, which is initialised with the activity
        // instance, so it already exists here.
        netRun = new NetRun(this, handler);
        bitmapUtils = new BitmapUtils(this);
        initData();
    }

    @Override
    protected void initData() {
        // A missing extra gives null, and that null is passed to the request as is.
        String order_sn = getIntent().getStringExtra("order_sn");
        // The reply arrives as message order_info_id, which fills in the whole screen.
        netRun.orderinfo(Mark.State.UserKey,order_sn);

        _tv_name.setText(getString(R.string.onlinepayment));
    }
    /*
    * 加载数据
    * */
    private void loadingprice(OrderdetailsInfo orderdetailsInfo){
        // Each row is prefixed with the currency string; the third row is the sum built by
        // calculatethetotalprice.
        tv_online_money1.setText(getString(R.string.currency)+ orderdetailsInfo.order_info.order_amount);
        tv_online_money2.setText(getString(R.string.currency)+ orderdetailsInfo.order_info.shipping_fee);
        tv_online_money3.setText(getString(R.string.currency)+ calculatethetotalprice(orderdetailsInfo.order_info.order_amount,
                                                                                     orderdetailsInfo.order_info.shipping_fee));
    }
    /*
   * 计算总价
   * */
    private String  calculatethetotalprice(String amount,String shippingFee){
        // Parses both strings as float and returns their sum as text: "12.50" and "8.00" give 20.5
        // and return "20.5". If either argument is null the result stays null, and text that is
        // not a number makes parseFloat throw NumberFormatException.
        String total = null ;
        if (amount!=null&&shippingFee!=null){
            float amountValue = Float.parseFloat(amount);
            float feeValue = Float.parseFloat(shippingFee);
            total = (amountValue+feeValue)+"";
        }
        return total;
    }
    /*计算小计*/
    private String subtotal(String price,String quantity){
        // Multiplies unit price by quantity: "19.90" times "2" returns "39.8". A null argument
        // returns null, and non-numeric text throws NumberFormatException.
        String result = null;
        if (price!=null&& quantity!=null){
            float priceValue =Float.parseFloat(price);
            float quantityValue =Float.parseFloat(quantity);
            result = (priceValue*quantityValue)+"";
        }
        return result;
    }

    /*
    * 点击事件
    * */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_insteadof:/*代付款*/
                // Type "1" is passed to the order list screen, and this screen finishes so that
                // back does not return to it.
                Intent intent1 =new Intent(this,UserOrderActivity.class);
                intent1.putExtra("type","1");
                startActivity(intent1);
                finish();
            break;
            case R.id.tv_immediatelypay:/*立即付款*/
                // Hands WXEntryActivity the order number and the same total that is shown on
                // screen; this screen stays open beneath it.
                Intent intent2 = new Intent(this, WXEntryActivity.class);
                intent2.putExtra("order_sn", orderdetailsInfo.order_info.order_sn);
                intent2.putExtra("total_fee", calculatethetotalprice(orderdetailsInfo.order_info.order_amount,
                                                                     orderdetailsInfo.order_info.shipping_fee));
                startActivity(intent2);
            break;
            case R.id._iv_back:
                finish();
            break;
        }
    }
    /**
     * Adapts the goods of one order_info. Each row shows image, name and quantity, plus either
     * cash prices and a subtotal or, for points orders, quantity and points cost.
     */
    private class MyAdapter extends BaseAdapter{
        OrderdetailsInfo.order_info order_info;

        public MyAdapter(OrderdetailsInfo.order_info order_info) {
            this.order_info = order_info;
        }

        @Override
        public int getCount() {
            // The row count comes straight from goods, so goods must be non-null when the adapter
            // is attached.
            return order_info.goods.size();
        }

        @Override
        public Object getItem(int position) {
            return order_info.goods ==null?null:order_info.goods.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // A row is inflated only when there is no recycled view. The ViewHolder constructor
            // stores itself as the view's tag, so the getTag call below works for new and recycled
            // rows alike.
            if (convertView == null){
                convertView = View.inflate(OnlinepaymentActivity.this,R.layout.online_payment_item,null);
                viewHolder = new ViewHolder(convertView);
            }

            viewHolder = (ViewHolder) convertView.getTag();

            OrderdetailsInfo.goods goodsinfo = order_info.goods.get(position);
            bitmapUtils.display(viewHolder.iv_goodsimg,goodsinfo.goods_thumb);
            viewHolder.tv_amount.setText(goodsinfo.goods_number);
            viewHolder.tv_goods_name.setText(goodsinfo.goods_name);

            // Uses the same "0.00" test as the handler, so the rows match the screen's mode.
            if (order_info.integral_amount.equals("0.00")){/*如果不等于零是积分支付，不显示小计*/
                viewHolder.tv_original.setText(goodsinfo.market_price);
                viewHolder.tv_main_goods_now.setText(goodsinfo.goods_price);

                viewHolder.tv_subtotal.setText(subtotal(goodsinfo.goods_price,goodsinfo.goods_number));
            }else { /*积分支付*/
                // Points rows hide the subtotal block and relabel the two price captions. They
                // then reuse tv_original for the quantity and tv_main_goods_now for the points
                // cost from_jifen.
                viewHolder.ll_xj.setVisibility(View.GONE);
                viewHolder.tv_yuanshoujia.setText(getString(R.string.amount));
                viewHolder.tv_xianshoujia.setText(getString(R.string.consumption));
                viewHolder.tv_original.setText(goodsinfo.goods_number);
                viewHolder.tv_main_goods_now.setText(goodsinfo.from_jifen);
            }
            return convertView;
        }
        /**
         * Caches a row's child views so each inflated row looks them up only once.
         */
        class ViewHolder{
            TextView tv_goods_name;
            TextView tv_original;
            TextView tv_main_goods_now;
            TextView tv_amount;
            TextView tv_yuanshoujia;
            TextView tv_xianshoujia;
            TextView tv_subtotal;
            ImageView iv_goodsimg;
            LinearLayout ll_xj;
            public ViewHolder(View convertView) {
                tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
                tv_original = (TextView) convertView.findViewById(R.id.tv_original);
                tv_main_goods_now = (TextView) convertView.findViewById(R.id.tv_main_goods_now);
                tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
                tv_yuanshoujia = (TextView) convertView.findViewById(R.id.tv_yuanshoujia);
                tv_xianshoujia = (TextView) convertView.findViewById(R.id.tv_xianshoujia);
                tv_subtotal = (TextView) convertView.findViewById(R.id.tv_subtotal);
                iv_goodsimg = (ImageView) convertView.findViewById(R.id.iv_goodsimg);
                ll_xj = (LinearLayout) convertView.findViewById(R.id.ll_xj);
                convertView.setTag(this);
            }
        }
    }
    /**
     * Built with the activity, so it runs on the UI thread's Looper and can update views directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch(msg.what){

                case order_info_id:/*订单详情*/
                    if (msg.obj != null){
                        orderdetailsInfo = (OrderdetailsInfo) msg.obj;

                       // Cash order: show the normal amounts and the immediate-pay button, and
                       // hide the tv_insteadof button.
                       if (orderdetailsInfo.order_info.integral_amount.equals("0.00")){//不显示积分背包
                           ll_integral.setVisibility(View.GONE);
                           ll_ordinary.setVisibility(View.VISIBLE);
                           tv_immediatelypay.setVisibility(View.VISIBLE);
                           tv_insteadof.setVisibility(View.GONE);

                       }else {/*显示积分背包*/
                           // Points order: show the points total and freight, swap in the
                           // tv_insteadof button, and show the order prompt.
                           tv_totalscore.setText(orderdetailsInfo.order_info.integral_amount);
                           tv_needfreight.setText(orderdetailsInfo.order_info.shipping_fee);

                           ll_integral.setVisibility(View.VISIBLE);
                           ll_ordinary.setVisibility(View.GONE);
                           tv_immediatelypay.setVisibility(View.GONE);
                           tv_insteadof.setVisibility(View.VISIBLE);
                           tv_prompt.setText(getString(R.string.orderprompt));
                       }

                       // Prices and the goods list are filled in both modes, after the visibility
                       // switch.
                       loadingprice(orderdetailsInfo);
                       MyAdapter madapter = new MyAdapter(orderdetailsInfo.order_info);
                       mlv_goods_list.setAdapter(madapter);
                       
                    }
                break;

            }
        }
    };
}
