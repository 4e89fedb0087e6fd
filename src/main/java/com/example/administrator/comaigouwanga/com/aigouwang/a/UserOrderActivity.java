/*
 * Shows the signed-in user's orders as a paged, filterable list: regular orders when the launching
 * intent has no "type" extra, or points orders when it is "1". onCreate sets the layout and chains
 * findViewById, initView and initData, which wire the click handlers, build the NetRun requester
 * around the shared handler, and request page 1. Results arrive in the handler, which fills or
 * replaces the OrderAdapter and updates the page label; each order row nests its own GoodsAdapter
 * for the order's items. Tab clicks, paging clicks and order actions change currentpage and tp and
 * issue the same request again, so currentpage, tp, type, page_count and isnew are state shared by
 * the handler, onClick and both adapters.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.MyView.MyListView;
import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.mode.UserOrderInfo;
import com.example.administrator.comaigouwanga.parse.NetRun;
import com.example.administrator.comaigouwanga.wxapi.WXEntryActivity;
import com.lidroid.xutils.BitmapUtils;

import java.util.List;

/**
 * 我的订单
 */
public class UserOrderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Five filter tabs, the title, and the paging controls. The paging views are looked up on a
     * separately inflated footer, not on the activity layout.
     */
    private TextView tv_all,tv_obligation,tv_awaitsend,tv_awaitreceivegoods,tv_complete,
            tv_pagercade,tv_homepager,tv_previouspage,tv_nextpage,tv_finallypage,_tv_name;
    private ImageView _iv_back;

    /**
     * 1-based page number sent with every request and shown in the page label; tab clicks reset it
     * to 1 and the paging controls move it.
     */
    private int currentpage=1;

    private ListView lv_orderlist;//订单列表

    /**
     * Built with handler in initView, so the results of the requests made through it are consumed
     * in handleMessage.
     */
    private NetRun netRun;

    /**
     * Most recent response, holding the order list and the page_count string.
     */
    private UserOrderInfo userOrderInfo;//用户的所有订单信息

    private Boolean isFirstLoad = true;

    /**
     * While true, the next result builds a new OrderAdapter instead of swapping the list into the
     * existing one. Every tab click sets it back to true.
     */
    private Boolean isnew=true;

    /**
     * Shared by every goods row to load product thumbnails.
     */
    private BitmapUtils bitmapUtils;

    /**
     * The intent's "type" extra. null selects regular orders and "1" selects points orders. It
     * decides which request every reload sends and what the money and price fields show.
     */
    private String type=null;

    /**
     * Total page count parsed from the last response. It bounds the next-page button and is the
     * target of the last-page button; it is 0 until the first response arrives.
     */
    private int page_count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViewById() looks up views; that call then continues
        // the setup chain into initView and initData.
        setContentView(R.layout.activity_myorder);

        findViewById();
    }

    @Override
    protected void findViewById() {
        tv_all=(TextView)findViewById(R.id.tv_all);
        tv_obligation=(TextView)findViewById(R.id.tv_obligation);
        tv_awaitsend=(TextView)findViewById(R.id.tv_awaitsend);
        tv_awaitreceivegoods=(TextView)findViewById(R.id.tv_awaitreceivegoods);
        tv_complete=(TextView)findViewById(R.id.tv_complete);
        _tv_name=(TextView)findViewById(R.id._tv_name);
        _iv_back=(ImageView) findViewById(R.id._iv_back);
        lv_orderlist=(ListView)findViewById(R.id.lv_orderlist);


        // The pager footer is inflated with no parent, so its controls have to be found on this
        // view rather than on the activity.
        View inflate = View.inflate(this, R.layout.button_flipover, null);;
        tv_pagercade = (TextView)inflate.findViewById(R.id.tv_pagercade);
        tv_homepager = (TextView) inflate.findViewById(R.id.tv_homepager);
        tv_previouspage = (TextView) inflate.findViewById(R.id.tv_previouspage);
        tv_nextpage = (TextView) inflate.findViewById(R.id.tv_nextpage);
        tv_finallypage = (TextView) inflate.findViewById(R.id.tv_finallypage);

        // Added as a footer so the pager scrolls with the list. It is added here, before the
        // handler sets any adapter, which older ListView versions require.
        lv_orderlist.addFooterView(inflate);

        initView();
    }

    @Override
    protected void initView() {
        _iv_back.setOnClickListener(this);
        tv_all.setOnClickListener(this);
        tv_obligation.setOnClickListener(this);
        tv_awaitsend.setOnClickListener(this);
        tv_awaitreceivegoods.setOnClickListener(this);
        tv_homepager.setOnClickListener(this);
        tv_previouspage.setOnClickListener(this);
        tv_nextpage.setOnClickListener(this);
        tv_finallypage.setOnClickListener(this);
        tv_complete.setOnClickListener(this);

        // Created before initData runs, because initData sends the first request through it.
        netRun=new NetRun(this,handler);
        bitmapUtils=new BitmapUtils(this);

        _tv_name.setText(getString(R.string.userorder));

        initData();
    }

    @Override
    protected void initData() {

        // The extra is read once here and then kept in the field for all later reloads and for the
        // adapters.
        type = getIntent().getStringExtra("type");

        // null sends the unfiltered regular-order request for page 1. A non-null type other than
        // "1" sends no initial request at all.
        if (type==null){
            netRun.userorder(Mark.State.UserKey,""+currentpage,null);
        }else
        switch (type){
            case "1"://我的积分-积分订单
                netRun.integralmemberscenter(Mark.State.UserKey,""+currentpage,null);
                break;
        }


    }
    /**
     * Created on the first result and replaced whenever isnew is true; otherwise it is reused
     * through setlist.
     */
    private OrderAdapter orderAdapter=null;
    /**
     * Created in a field initializer on the UI thread, so its messages run on the main thread and
     * can touch views. It dispatches on msg.what; a message with a null obj changes nothing.
     */
    private Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case user_order_id://用户中心
                    if (msg.obj==null){
                        return;
                    }
                    userOrderInfo= (UserOrderInfo) msg.obj;

                    // Reusing the adapter keeps the ListView attached and only swaps the data.
                    // Clearing isnew after the first build makes later page moves within the same
                    // tab take the reuse path.
                    if (orderAdapter!=null&&isnew==false){
                        orderAdapter.setlist(userOrderInfo.orderlist);
                    }else {
                        orderAdapter = new OrderAdapter(userOrderInfo.orderlist);
                        lv_orderlist .setAdapter(orderAdapter);
                        isnew=false;
                    }

                    // page_count arrives as a string; Integer.valueOf throws NumberFormatException
                    // if it is not numeric.
                    page_count = Integer.valueOf(userOrderInfo.page_count);
                    // For example, currentpage 2 and page_count "5" give the label 第2/5页.
                    tv_pagercade.setText("第"+currentpage+"/"+userOrderInfo.page_count+"页");


                    break;
                case cancel_order_id://操作成功
                    if (msg.obj==null){
                        return;
                    }
                    String code = (String) msg.obj;
                    // Only code "1" is acted on. Any other code shows no toast and causes no
                    // reload.
                    switch (code){
                        case "1":
                            Toast.makeText(UserOrderActivity.this,getString(R.string.operationissuccessful),Toast.LENGTH_SHORT).show();

                            // After a successful operation, the current page is reloaded with the
                            // current tab's filter tp. A non-null type always takes the
                            // points-order request here.
                            if (type==null){
                                netRun.userorder(Mark.State.UserKey,""+currentpage,tp);
                            }else
                                netRun.integralmemberscenter(Mark.State.UserKey,""+currentpage,tp);//所有订单

                            break;
                    }
                    break;
                // Result of a points-order request; it is shown the same way as a regular-order
                // result.
                case integralmemberscenter_id:
                    if (msg.obj==null){
                        return;
                    }
                    //我的积分总订单信息进行展示
                    userOrderInfo= (UserOrderInfo) msg.obj;

                    // Unlike case user_order_id, isnew is not cleared here. While it stays true, every
                    // result replaces the adapter instead of updating it.
                    if (orderAdapter!=null&&isnew==false){
                        orderAdapter.setlist(userOrderInfo.orderlist);
                    }else {
                        orderAdapter = new OrderAdapter(userOrderInfo.orderlist);
                        lv_orderlist .setAdapter(orderAdapter);
                    }

                    // Same parsing and label as the regular-order case, so the pager behaves the
                    // same for both order kinds.
                    page_count = Integer.valueOf(userOrderInfo.page_count);
                    tv_pagercade.setText("第"+currentpage+"/"+userOrderInfo.page_count+"页");

                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
       switch (v.getId()){
           // Each tab sets isnew so its result builds a fresh adapter. It highlights itself, greys
           // the other four, resets to page 1, stores its filter code in tp and requests with it.
           case R.id.tv_all:
               isnew=true;
               tv_all.setTextColor(0xffff5400);tv_obligation.setTextColor(Color.GRAY);tv_awaitsend.setTextColor(Color.GRAY);
               tv_awaitreceivegoods.setTextColor(Color.GRAY);tv_complete.setTextColor(Color.GRAY);
               // A null tp means no status filter, the same as the initial load.
               currentpage=1; tp=null;


               if (type==null){
                   netRun.userorder(Mark.State.UserKey,""+currentpage,tp);
               }else
                   netRun.integralmemberscenter(Mark.State.UserKey,""+currentpage,tp);//所有订单

               break;
           case R.id.tv_obligation:
               isnew=true;
               tv_all.setTextColor(Color.GRAY);tv_obligation.setTextColor(0xffff5400);tv_awaitsend.setTextColor(Color.GRAY);
               tv_awaitreceivegoods.setTextColor(Color.GRAY);tv_complete.setTextColor(Color.GRAY);
               // Each tab's filter code is passed unchanged as the third request argument and
               // reused by the paging buttons and by reloads.
               currentpage=1; tp="p0";

               if (type==null){
                   netRun.userorder(Mark.State.UserKey,""+currentpage,tp);
               }else
                   netRun.integralmemberscenter(Mark.State.UserKey,""+currentpage,tp);//未付款


               break;
           case R.id.tv_awaitsend:
               isnew=true;
               tv_all.setTextColor(Color.GRAY);tv_obligation.setTextColor(Color.GRAY);tv_awaitsend.setTextColor(0xffff5400);
               tv_awaitreceivegoods.setTextColor(Color.GRAY);tv_complete.setTextColor(Color.GRAY);
               currentpage=1;
               tp="210";

               if (type==null){
                   netRun.userorder(Mark.State.UserKey,""+currentpage,tp);
               }else
                   netRun.integralmemberscenter(Mark.State.UserKey,""+currentpage,tp);//待发货



               break;
           case R.id.tv_awaitreceivegoods:
               isnew=true;
               tv_all.setTextColor(Color.GRAY);tv_obligation.setTextColor(Color.GRAY);tv_awaitsend.setTextColor(Color.GRAY);
               tv_awaitreceivegoods.setTextColor(0xffff5400);tv_complete.setTextColor(Color.GRAY);
               currentpage=1;
               tp="222";

               if (type==null){
                   netRun.userorder(Mark.State.UserKey,""+currentpage,tp);
               }else
                   netRun.integralmemberscenter(Mark.State.UserKey,""+currentpage,tp);//待收货


               break;
           case R.id.tv_complete:
               isnew=true;
               tv_all.setTextColor(Color.GRAY);tv_obligation.setTextColor(Color.GRAY);tv_awaitsend.setTextColor(Color.GRAY);
               tv_awaitreceivegoods.setTextColor(Color.GRAY);tv_complete.setTextColor(0xffff5400);
               currentpage=1; tp="214";

               if (type==null){
                   netRun.userorder(Mark.State.UserKey,""+currentpage,tp);
               }else
                   netRun.integralmemberscenter(Mark.State.UserKey,""+currentpage,tp);//已完成


               break;
           // Paging buttons leave tp and isnew as they are, so the result goes to the current
           // adapter under the current tab's filter.
           case R.id.tv_homepager:
               currentpage=1;
               if (type==null){
                   netRun.userorder(Mark.State.UserKey,""+currentpage,tp);
               }else
                   netRun.integralmemberscenter(Mark.State.UserKey,""+currentpage,tp);

               break;
           case R.id.tv_previouspage:
               // On page 1 nothing is sent. For example, from page 3 this requests page 2.
               if (currentpage>1) {
                    currentpage--;
                   if (type==null){
                       netRun.userorder(Mark.State.UserKey,""+currentpage,tp);
                   }else
                       netRun.integralmemberscenter(Mark.State.UserKey,""+currentpage,tp);
               }
               break;
           case R.id.tv_nextpage:
               // Bounded by page_count from the last response. On page 5 of 5 nothing is sent, and
               // before any response page_count is 0, so nothing is sent.
               if (currentpage<page_count) {
                    currentpage++;
                   if (type==null){
                       netRun.userorder(Mark.State.UserKey,""+currentpage,tp);
                   }else
                       netRun.integralmemberscenter(Mark.State.UserKey,""+currentpage,tp);
               }

               break;
           case R.id.tv_finallypage:
                // Jumps straight to the page_count of the most recent response.
                currentpage=page_count;

               if (type==null){
                   netRun.userorder(Mark.State.UserKey,""+currentpage,tp);
               }else
                   netRun.integralmemberscenter(Mark.State.UserKey,""+currentpage,tp);

               break;
           case R.id._iv_back:
               finish();
               break;
       }
    }

    /**
     * Divides total by goods_number to get a per-unit value as a string. For example, "30" and "3"
     * give "10.0". If either value fails to parse, it logs and returns total unchanged. A zero
     * count does not throw, because float division gives Infinity or NaN.
     */
    private String danjia(String total, String goods_number) {
        String s;
        try {
            float zjg = Float.parseFloat(total);
            float sl = Float.parseFloat(goods_number);
            float danjia = zjg/sl;
            s=""+danjia;
        } catch (Exception e) {
            Log.e("----------------","类型转换异常");
            s=""+total;
        }
        return s;
    }

    /**
     * One row per order. Each row shows or hides its action buttons from the order's if_* flags
     * and holds a nested goods list.
     */
    private class OrderAdapter extends BaseAdapter{

        List<UserOrderInfo.orderlist> orderlist;

        public OrderAdapter(List<UserOrderInfo.orderlist> orderlist) {
            this.orderlist = orderlist;
        }
        /**
         * Replaces the list reference and notifies the ListView, so the rows rebind with the new
         * page.
         */
        public void setlist(List<UserOrderInfo.orderlist> orderlist ){
            this.orderlist=orderlist;
            flushAdapter();//针对更新
        }
        public void flushAdapter(){
            notifyDataSetChanged();//更新数据
        }

        @Override
        public int getCount() {
            return orderlist.size();
        }

        @Override
        public Object getItem(int position) {
            return orderlist==null?null:orderlist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // New rows are inflated and get a ViewHolder, whose constructor tags itself onto the
            // view. Because of that, the getTag below works for both new and recycled rows.
            if (convertView==null){
                convertView=View.inflate(UserOrderActivity.this, R.layout.orderlist_item,null);
                new ViewHolder(convertView);
            }

            ViewHolder holder= (ViewHolder) convertView.getTag();
            final UserOrderInfo.orderlist order = orderlist.get(position);

            //TextView的7种可点击性的判定
            if (order.if_qxdd.equals("true")){//是否能取消订单
                holder.tv_cancelorder.setVisibility(View.VISIBLE);
                holder.tv_cancelorder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //取消订单
                        netRun.cancelorder(Mark.State.UserKey,order.order_id,"cancel_order");
                    }
                });
            }else if (order.if_qxdd.equals("false")){
                holder.tv_cancelorder.setVisibility(View.GONE);
            }

            if (order.if_zf.equals("true")){//是否能支付
                holder.tv_immediatelypay.setVisibility(View.VISIBLE);
                holder.tv_immediatelypay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //立即付款
                        Intent intent=new Intent(UserOrderActivity.this, WXEntryActivity.class);
                        intent.putExtra("order_sn",order.order_sn);
                        intent.putExtra("total_fee",order.total_fee);
                        startActivity(intent);
                    }
                });
            }else if (order.if_zf.equals("false")){
                holder.tv_immediatelypay.setVisibility(View.GONE);
            }

            if (order.if_th.equals("true")){//是否能退货
                holder.tv_salesreturn.setVisibility(View.VISIBLE);
                holder.tv_salesreturn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //退货
                        netRun.cancelorder(Mark.State.UserKey,order.order_id,"tuihuo");
                    }
                });
            }else if (order.if_th.equals("false")){
                holder.tv_salesreturn.setVisibility(View.GONE);
            }

            if (order.if_tk.equals("true")){//是否能退款
                holder.tv_refund.setVisibility(View.VISIBLE);
                holder.tv_refund.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //退款
                        netRun.cancelorder(Mark.State.UserKey,order.order_id,"tuikuan");
                    }
                });
            }else if (order.if_tk.equals("false")){
                holder.tv_refund.setVisibility(View.GONE);
            }

            if (order.if_pj.equals("true")){//是否能评价
                holder.tv_insteadof.setVisibility(View.VISIBLE);
                holder.tv_insteadof.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //评价
                        Intent intent=new Intent(UserOrderActivity.this,EvaluationActivity.class);
                        intent.putExtra("order_id",order.order_sn);
                        startActivityForResult( intent,0);
                    }
                });
            }else if (order.if_pj.equals("false")){
                holder.tv_insteadof.setVisibility(View.GONE);
            }

            if (order.if_sh.equals("true")){//是否能确认收货
                holder.tv_confirmdelivery.setVisibility(View.VISIBLE);
                holder.tv_confirmdelivery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //确认收货
                        netRun.cancelorder(Mark.State.UserKey,order.order_id,"confirm");
                    }
                });
            }else if (order.if_sh.equals("false")){
                holder.tv_confirmdelivery.setVisibility(View.GONE);
            }

            if (order.if_wl.equals("true")){//是否能查看物流
                holder.tv_checklogistics.setVisibility(View.VISIBLE);
                holder.tv_checklogistics.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //查询物流,跳到网页页面查询
                        Intent intent=new Intent(UserOrderActivity.this,WebActivity.class);
                        intent.putExtra("url","http://m.kuaidi100.com/index_all.html?type="+order.shipping_code+"&postid="+order.sn_id);
                        startActivity(intent);
                    }
                });
            }else if (order.if_wl.equals("false")){
                holder.tv_checklogistics.setVisibility(View.GONE);
            }

            //其他信息展示
            holder.tv_amount.setText(order.order_count_num);//商品总量
            holder.tv_freight.setText(getString(R.string.currency)+order.shipping_fee);//运费


            // A new GoodsAdapter is built on every bind, taking the order's goods plus its status
            // and order_status strings.
            final GoodsAdapter goodsAdapter=new GoodsAdapter(order.goods,order.status,order.order_status);
            holder.lv_goods.setAdapter(goodsAdapter);

            // Regular orders show the currency sign before total_fee, and points orders show
            // integral_amount. Any other type leaves the text the recycled row had.
            if (type==null){
                holder.tv_money.setText(getString(R.string.currency)+order.total_fee);//所有的钱
            }else if (type.equals("1")){
                holder.tv_money.setText(order.integral_amount);//积分
            }

            return convertView;
        }
        /**
         * Caches the row's view lookups once per inflated row and is stored as the row's tag.
         */
        class ViewHolder{
            MyListView lv_goods;//商品
            TextView tv_money,tv_freight,tv_insteadof,tv_immediatelypay,tv_cancelorder,tv_amount,
                    tv_confirmdelivery,tv_salesreturn,tv_refund,tv_checklogistics;

            public ViewHolder(View convertView){
                lv_goods=(MyListView) convertView.findViewById(R.id.lv_goods);
                tv_money=(TextView) convertView.findViewById(R.id.tv_money);
                tv_freight=(TextView) convertView.findViewById(R.id.tv_freight);
                tv_insteadof=(TextView) convertView.findViewById(R.id.tv_insteadof);
                tv_immediatelypay=(TextView) convertView.findViewById(R.id.tv_immediatelypay);
                tv_cancelorder=(TextView) convertView.findViewById(R.id.tv_cancelorder);
                tv_amount=(TextView) convertView.findViewById(R.id.tv_amount);
                tv_confirmdelivery=(TextView) convertView.findViewById(R.id.tv_confirmdelivery);
                tv_salesreturn=(TextView) convertView.findViewById(R.id.tv_salesreturn);
                tv_refund=(TextView) convertView.findViewById(R.id.tv_refund);
                tv_checklogistics=(TextView) convertView.findViewById(R.id.tv_checklogistics);

                convertView.setTag(this);
            }
        }
    }

    /**
     * Lists one order's items inside the order row, using the activity's type, bitmapUtils and
     * danjia.
     */
    private class GoodsAdapter extends  BaseAdapter{
        List<UserOrderInfo.goods> goods;
        String order_status;
        String status;
        /**
         * The parameter order is status then order_status, the reverse of the field order. The
         * caller passes order.status and then order.order_status.
         */
        public GoodsAdapter( List<UserOrderInfo.goods> goods,String status,String order_status) {
            this.goods = goods;
            this.status=status;//总
            this.order_status=order_status;
        }


        @Override
        public int getCount() {
            return goods.size();
        }

        @Override
        public Object getItem(int position) {
            return goods==null?null:goods.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView==null){
                convertView=View.inflate(UserOrderActivity.this, R.layout.ordergoods_item,null);
                new ViewHolder(convertView);
            }
            ViewHolder holder= (ViewHolder) convertView.getTag();
            final UserOrderInfo.goods goodsl = goods.get(position);


            // Regular orders show price and market price. The points branch below shows the
            // per-unit points from danjia and the total from_jifen instead.
            if (type==null){
                holder.tv_goods_name.setText(goodsl.goods_name);
                holder.tv_money.setText(goodsl.goods_price);//钱
                holder.tv_mone2.setText(goodsl.market_price);//原价

                holder.tv_amount.setText("x" + goodsl.goods_number);

                // status is split around its first comma: the first piece runs up to and including
                // the comma, the second is the next four characters, and the third is the rest.
                // For example, "ab,cdefgh" gives "ab,", "cdef" and "gh". At least four characters
                // must follow the comma, or substring throws StringIndexOutOfBoundsException.
                if (status != null && !status.equals("")){
                    //将后台所有的状态切割为三段
                    String jieguo = status.substring(0, status.indexOf(",") + 1);
                    String jieguo2 = status.substring(status.indexOf(",") + 1, status.indexOf(",") + 5);
                    String jieguo3 = status.substring(status.indexOf(",") + 5, status.length());

                    holder.tv_state.setText(jieguo);
                    holder.tv_state2.setText(jieguo2);
                    holder.tv_state3.setText(jieguo3);
                    // An order_status of "1" colors the first status piece red.
                    if(order_status.equals("1")){
                        holder.tv_state.setTextColor(Color.RED);
                    }
                }


                // BitmapUtils loads the thumbnail from goods_thumb into the image view.
                bitmapUtils.display(holder.iv_goods_img, goodsl.goods_thumb);
                // Tapping the item opens GoodsDetailsActivity for its goods_id.
                holder.rl_goodsdata.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(UserOrderActivity.this,GoodsDetailsActivity.class);
                        intent.putExtra("goods_id",goodsl.goods_id);
                        startActivity(intent);
                    }
                });

            }else if (type.equals("1")){
                holder.tv_goods_name.setText(goodsl.goods_name);
                // For example, from_jifen "300" with goods_number "2" shows "150.0" here and "300"
                // in tv_mone2.
                holder.tv_money.setText(danjia(goodsl.from_jifen, goodsl.goods_number));
                holder.tv_mone2.setText(goodsl.from_jifen);

                holder.tv_amount.setText("x"+goodsl.goods_number);

                if (status != null && !status.equals("")){
                    //将后台所有的状态切割为三段
                    String jieguo = status.substring(0, status.indexOf(",") + 1);
                    String jieguo2 = status.substring(status.indexOf(",") + 1, status.indexOf(",") + 5);
                    String jieguo3 = status.substring(status.indexOf(",") + 5, status.length());

                    holder.tv_state.setText(jieguo);
                    holder.tv_state2.setText(jieguo2);
                    holder.tv_state3.setText(jieguo3);
                    if(order_status.equals("1")){
                        holder.tv_state.setTextColor(Color.RED);
                    }
                }

                bitmapUtils.display(holder.iv_goods_img, goodsl.goods_thumb);

                holder.rl_goodsdata.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(UserOrderActivity.this,GoodsDetailsActivity.class);
                        intent.putExtra("goods_id",goodsl.goods_id);
                        startActivity(intent);
                    }
                });
            }
            return convertView;
        }
        /**
         * Caches the item row's view lookups and is stored as the row's tag.
         */
        class ViewHolder{
            TextView tv_goods_name,tv_money,tv_mone2,tv_amount,tv_state,tv_state2,tv_state3;
            ImageView iv_goods_img;
            RelativeLayout rl_goodsdata;
            public ViewHolder(View convertView){
                tv_goods_name=(TextView) convertView.findViewById(R.id.tv_goods_name);
                tv_money=(TextView) convertView.findViewById(R.id.tv_money);
                tv_mone2=(TextView) convertView.findViewById(R.id.tv_mone2);
                tv_amount=(TextView) convertView.findViewById(R.id.tv_amount);
                tv_state=(TextView) convertView.findViewById(R.id.tv_state);
                tv_state2=(TextView) convertView.findViewById(R.id.tv_state2);
                tv_state3=(TextView) convertView.findViewById(R.id.tv_state3);

                iv_goods_img=(ImageView)convertView.findViewById(R.id.iv_goods_img);
                rl_goodsdata=(RelativeLayout)convertView.findViewById(R.id.rl_goodsdata);

                convertView.setTag(this);//绑定对象
            }
        }
    }


    /**
     * Current tab's filter code. null means all orders. Tab clicks set it, while paging clicks,
     * the success reload and onActivityResult reuse it.
     */
    private String tp=null;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode, not requestCode. Any started activity that returns 1 triggers
        // a reload of the current page. The reload keeps the current tab's filter tp.
        switch (resultCode){
            case 1:
                // Only a null type or "1" triggers a reload; any other type value sends nothing.
                if (type==null){
                    netRun.userorder(Mark.State.UserKey,""+currentpage,tp);
                }else
                    switch (type){
                        case "1"://我的积分-积分订单
                            netRun.integralmemberscenter(Mark.State.UserKey,""+currentpage,tp);

                            break;
                    }
                break;
        }
    }
}
