/*
 * Lets the user rate an order: three overall ratings (consistency, attitude, speed) plus a score,
 * anonymity flag and text for each item. Setup runs onCreate → findViewById → initView → initData,
 * which asks NetRun for the order named by the "order_id" extra. When the order arrives, the
 * handler sets MAdapter on its goods and creates evaluate, one Shoppingevaluate per item at the
 * same index, which the row listeners then write into. Pressing tv_start turns evaluate and the
 * three ratings into a submit request, and its reply comes back on the same handler.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.MyView.MyListView;
import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.mode.OrderdetailsInfo;
import com.example.administrator.comaigouwanga.mode.Shoppingevaluate;
import com.example.administrator.comaigouwanga.parse.NetRun;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationActivity extends BaseActivity implements View.OnClickListener, RatingBar.OnRatingBarChangeListener {

    private ImageView _iv_back;
    private TextView _tv_name;

    private RatingBar rb_consistent, rb_attitude, rb_speed;

    private MAdapter mAdapter;

    /**
     * Overall ratings start at 5 and change only in onRatingChanged, so an untouched bar is
     * submitted as "5.0".
     */
    private float grade = 5, consistent = 5, attitude = 5, speed = 5;
    private BitmapUtils bitmapUtils;
    /**
     * Scratch value written by whichever row's checkbox changed last, then copied into that row's
     * entry.
     */
    private String isanonymous = "0";
    private MyListView mlv_orderlist;
    private OrderdetailsInfo orderdetailsInfo;
    private List<Shoppingevaluate> evaluate;
    private Shoppingevaluate shoppingevaluate;
    private NetRun netRun;
    /**
     * The item text box that most recently gained focus; its text is stored only when it loses
     * focus, which onClick forces before building the request.
     */
    private EditText lastEd;
    private String order_id;
    private TextView tv_start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation);
        //控件初始化
        findViewById();
    }
    /**
     * 控件初始化
     */
    @Override
    protected void findViewById() {
        _tv_name = (TextView) findViewById(R.id._tv_name);
        tv_start = (TextView) findViewById(R.id.tv_start);
        _iv_back = (ImageView) findViewById(R.id._iv_back);

        rb_consistent = (RatingBar) findViewById(R.id.rb_consistent);
        rb_attitude = (RatingBar) findViewById(R.id.rb_attitude);
        rb_speed = (RatingBar) findViewById(R.id.rb_speed);

        mlv_orderlist = (MyListView) findViewById(R.id.mlv_orderlist);
        initView();
    }
    /**
     * 控件注册事件
     */
    @Override
    protected void initView() {
        _tv_name.setText(getString(R.string.iwanttoevaluate));
        tv_start.setOnClickListener(this);
        _iv_back.setOnClickListener(this);

        //控件注册
        rb_consistent.setOnRatingBarChangeListener(this);
        rb_attitude.setOnRatingBarChangeListener(this);
        rb_speed.setOnRatingBarChangeListener(this);
        //初始化自定义对象
        netRun = new NetRun(EvaluationActivity.this,handler);
        bitmapUtils = new BitmapUtils(EvaluationActivity.this);
        //控件填充
        initData();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case order_info_id:
                    // A null order leaves evaluate null, which makes the submit button do nothing.
                    if (msg.obj != null) {
                        orderdetailsInfo = (OrderdetailsInfo) msg.obj;

                        mAdapter = new MAdapter(orderdetailsInfo.order_info.goods);
                        mlv_orderlist.setAdapter(mAdapter);

                        // One empty entry per item, in the same order as goods, so row position i
                        // and evaluate index i refer to the same item.
                        evaluate = new ArrayList<>();
                        for (int i = 0; i < orderdetailsInfo.order_info.goods.size(); i++) {
                            evaluate.add(new Shoppingevaluate("", "", "", ""));
                        }
                    }
                    break;
                case add_shop_evaluate_id:
                    if (msg.obj!=null){
                        // Only the reply "3" counts as success; any other non-null reply shows the
                        // busy message and keeps the screen open.
                        if (((String)msg.obj).equals("3")){
                            Toast.makeText(EvaluationActivity.this,getString(R.string.addsuccessful),Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(EvaluationActivity.this, UserOrderActivity.class);
                            // Result code 1, with an intent naming UserOrderActivity, is returned
                            // to the caller before this screen closes.
                            EvaluationActivity.this.setResult(1,intent);
                            finish();
                        }else {
                            Toast.makeText(EvaluationActivity.this,getString(R.string.systemisbusy),Toast.LENGTH_SHORT).show();
                        }

                    }
                    break;
            }
        }
    };

    /**
     * 控件填充
     */
    @Override
    protected void initData() {
        // The id is passed on as read, even when the extra is missing.
        order_id=getIntent().getStringExtra("order_id");
        netRun.orderinfo(Mark.State.UserKey,order_id);
    }
    /**
     * 控件点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_start:
                //订单详情还没返回(或返回为空)时没有可评价的商品
                if (evaluate == null) {
                    return;
                }
                //取消焦点，使正在编辑的评价内容被保存
                if (lastEd != null) {
                    lastEd.setFocusable(false);
                }

                JSONArray jsonArray = new JSONArray();
                for (int i = 0; i < evaluate.size(); i++) {
                    try {
                        JSONObject jsonObject = new JSONObject();

                        // The entry's goodid is overwritten below by the order's goods_id at the
                        // same index; putOpt leaves out any key whose value is null.
                        jsonObject.putOpt("goodid", evaluate.get(i).goodid);
                        jsonObject.putOpt("isanonymous", evaluate.get(i).isanonymous);
                        jsonObject.putOpt("score", evaluate.get(i).score);
                        jsonObject.putOpt("content", evaluate.get(i).content);

                        // Index i is in range because evaluate was sized from this same goods
                        // list.
                        jsonObject.putOpt("goodid", orderdetailsInfo.order_info.goods.get(i).goods_id);
                        jsonArray.put(jsonObject);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The ratings are floats, so a bar set to 4 stars is sent as "4.0".
                netRun.addshopevaluate(Mark.State.UserKey,order_id,consistent+"",attitude+"",speed+"",jsonArray.toString());

                // Focus is handed back to the box that was being edited so the user can keep
                // typing after submitting.
                if (lastEd != null) {
                    lastEd.setFocusable(true);
                    lastEd.setFocusableInTouchMode(true);
                    lastEd.requestFocus();
                    lastEd.findFocus();
                }
                break;
            //返回键
            case R.id._iv_back:
                finish();
                break;
        }
    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        // All three overall bars share this listener; the bar's id chooses which field is updated.
        switch (ratingBar.getId()) {
            case R.id.rb_consistent:
                consistent = rating;
                break;
            case R.id.rb_attitude:
                attitude = rating;
                break;
            case R.id.rb_speed:
                speed = rating;
                break;
        }
    }

    private class MAdapter extends BaseAdapter {
        private List<OrderdetailsInfo.goods> goods;

        public MAdapter(List<OrderdetailsInfo.goods> goods) {
            this.goods = goods;
        }

        @Override
        public int getCount() {
            // Expects a non-null list, unlike getItem.
            return goods.size();
        }

        @Override
        public Object getItem(int position) {
            return goods == null ? null : goods.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            // A new row stores its ViewHolder in the view's tag; a recycled row reads it back
            // instead of looking up its views again.
            if (convertView == null) {
                convertView = View.inflate(EvaluationActivity.this, R.layout.evaluation_item, null);
                holder = new ViewHolder(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final OrderdetailsInfo.goods _goods = goods.get(position);

            bitmapUtils.display(holder.iv_goodsimg,_goods.goods_thumb);

            holder.tv_goodsname.setText(_goods.goods_name);
            holder.tv_goodsprice.setText(_goods.goods_price);

            // Listeners are replaced on every bind, so a recycled row writes to the entry for its
            // current position.
            holder.rb_grade.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
                @Override
                public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    if (evaluate != null) {
                        // The rating is cut to a whole number, e.g. 3.5 stars is stored as "3".
                        evaluate.get(position).score = (int) rating + "";
                    }
                }
            });

            holder.cb_anonymous.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    Shoppingevaluate shoppingevaluate1 = evaluate.get(position);
                    if (isChecked) {
                        isanonymous = "1";
                    } else {
                        isanonymous = "0";
                    }
                    // The entry takes the value just set, so it matches this checkbox's current
                    // state.
                    shoppingevaluate1.isanonymous = isanonymous;
                }
            });

            holder.et_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Gaining focus only records the box; its text is copied into evaluate at this
                    // position when focus leaves, for example when onClick turns focusability off.
                    if (hasFocus) {
                        lastEd = holder.et_content;


                    } else if (!hasFocus) {
                        evaluate.get(position).content = holder.et_content.getText().toString()+"";
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            ImageView iv_goodsimg;
            TextView tv_goodsname;//商品名称
            TextView tv_goodsprice;
            EditText et_content;
            CheckBox cb_anonymous;
            RatingBar rb_grade;

            public ViewHolder(View convertView) {
                iv_goodsimg = (ImageView) convertView.findViewById(R.id.iv_goodsimg);
                tv_goodsname = (TextView) convertView.findViewById(R.id.tv_goodsname);
                tv_goodsprice = (TextView) convertView.findViewById(R.id.tv_goodsprice);
                et_content = (EditText) convertView.findViewById(R.id.et_content);
                cb_anonymous = (CheckBox) convertView.findViewById(R.id.cb_anonymous);
                rb_grade = (RatingBar) convertView.findViewById(R.id.rb_grade);
                // Storing the holder in the tag is what lets getView reuse it for recycled rows.
                convertView.setTag(this);
            }
        }
    }


}
