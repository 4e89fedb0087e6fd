/*
 * Runs the order confirmation screen for either the regular cart or the points cart, chosen by the
 * "type" intent extra, and shows the delivery addresses and the goods in two list views. Setup
 * runs in a fixed order: onCreate sets the layout, findViewById looks up the views, initView wires
 * the listeners and creates NetRun with the handler, and initData sends the first cart request.
 * Each NetRun request answers later as a Message on the handler, which rebuilds adapters, updates
 * totals or opens the payment screen. The adapters and the click code share addressid and lastv
 * for the address choice. They also share deleteitemisd and pendingNum/pendingNumView, which carry
 * a click over to the reply it waits for.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.MyView.Level3popu;
import com.example.administrator.comaigouwanga.MyView.MyListView;
import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;
import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.mode.AddressInfo;
import com.example.administrator.comaigouwanga.mode.IntegralShoppingcartInfo;
import com.example.administrator.comaigouwanga.mode.ShoppingcartInfo;
import com.example.administrator.comaigouwanga.parse.NetRun;
import com.lidroid.xutils.BitmapUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ConfirmorderActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Position of the row whose delete button was tapped last, in whichever goods adapter is
     * showing; the delete reply removes that row locally before reloading.
     */
    int deleteitemisd;
    private TextView tv_chooseprovince,tv_choosecity,tv_choosearea,_tv_name,tv_choosecity2,tv_choosearea2;
    private ImageView _iv_back,iv_close;
    private TextView tv_add,tv_shoppinggo,tv_confirmtosubmit,tv_emptycart,tv_chooseprovince2,tv_add2;
    private LinearLayout ll_service,ll_collection,ll_address,ll_update,ll_money1,ll_button,ll_shoppingnull;
    private NetRun netRun;
    private CheckBox cb_wxpay,cb_addnewaddress;
    private EditText ed_inpput_name,ed_input_address,ed_input_phone,ed_input_leaveamessage,ed_inpput_name2,ed_input_address2,ed_input_phone2;
    private AddressAdapter assadapter;
    private GoodsAdapter goodsadapter;
    private IntegralGoodsAdapter integralGoodsAdapter;
    private integralAddressAdapter integraladdressAdapter;
    private TextView tv_postage,tv_money4,tv_money1,tv_money2,tv_money3;
    private MyListView lv_address,lv_goodslist;
    private BitmapUtils bitmapUtils;
    /**
     * Made with the no-argument constructor while the activity is being built, so it runs on the
     * main thread's looper and its cases may touch views directly. Each case casts msg.obj to the
     * type that the matching NetRun call posts for that message code.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // The region list reply opens the three-level picker; a null payload leaves the
                // screen unchanged.
                case address_info_id:
                    if (msg.obj!=null){
                        AddressInfo=(List<AddressInfo>)msg.obj;
                        showpopw(AddressInfo);
                    }
                    break;
                case shopping_cart_id://购物车列表
                    if (msg.obj != null) {
                        shoppingcartInfo = (ShoppingcartInfo) msg.obj;
                        // Adapters are rebuilt on every reload rather than updated. The
                        // AddressAdapter constructor also shows or hides the new-address form,
                        // depending on whether any saved address came back.
                        assadapter = new AddressAdapter(shoppingcartInfo.userress);
                        lv_address.setAdapter(assadapter);
                        // The empty-cart panel is hidden here when the goods list has entries; an
                        // empty list leaves the panel as it was.
                        if (shoppingcartInfo.goodslist.size()!=0){
                            ll_shoppingnull.setVisibility(View.GONE);
                        }
                        goodsadapter = new GoodsAdapter(shoppingcartInfo.goodslist);
                        lv_goodslist.setAdapter(goodsadapter);
                        // loading fills the price and postage fields; custome_qq is kept for the
                        // online-service click.
                        loading(shoppingcartInfo,null);//把需要的数据添加到ui
                        custome_qq=shoppingcartInfo.custome_qq;
                    }else{
                        ll_shoppingnull.setVisibility(View.VISIBLE);
                    }
                    break;
                case shopping_cart_err://目前购物车是空
                    ll_shoppingnull.setVisibility(View.VISIBLE);
                    break;
                case add_update_address_id:/**新增或者修改地址的handler*/
                    if (msg.obj != null) {
                        // Reply codes are compared as strings: "2" is an update, "3" an add, and
                        // either one reloads the cart so the address list shows the change.
                        String forstate = (String) msg.obj;
                        switch (forstate) {
                            case "2":
                                Toast.makeText(ConfirmorderActivity.this, getString(R.string.updatesuccessful), Toast.LENGTH_SHORT).show();
                                // type picks which cart to reload, the same way initData chose the
                                // first request.
                                if (type == null) {
                                    netRun.shoppingcartlist(Mark.State.UserKey);
                                } else {
                                    netRun.integralshoppingcartlist(Mark.State.UserKey);
                                }
                                break;
                            case "3":
                                Toast.makeText(ConfirmorderActivity.this, getString(R.string.addsuccessful), Toast.LENGTH_SHORT).show();
                                if (type == null) {
                                    netRun.shoppingcartlist(Mark.State.UserKey);
                                } else {
                                    netRun.integralshoppingcartlist(Mark.State.UserKey);
                                }
                                break;
                            case "4001":
                                Toast.makeText(ConfirmorderActivity.this, getString(R.string.systemisbusy), Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case detete_goods_id:/** 删除购物车商品的handler*/
                    if (msg.obj != null) {
                        String forstate = (String) msg.obj;
                        switch (forstate) {
                            case "4010":
                                Toast.makeText(ConfirmorderActivity.this, getString(R.string.detelesuccessful), Toast.LENGTH_SHORT).show();
                                // The row removed is the one recorded by the most recent delete
                                // click, not a position carried in the reply. The reload brings
                                // the totals in line with the remaining lines.
                                goodsadapter.deleteItem(deleteitemisd);
                                netRun.shoppingcartlist(Mark.State.UserKey);
                                break;
                            case "4001":
                                Toast.makeText(ConfirmorderActivity.this, getString(R.string.systemisbusy), Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case detete_goods_err:
                    Toast.makeText(ConfirmorderActivity.this, getString(R.string.systemisbusy), Toast.LENGTH_SHORT).show();
                    break;
                // Emptying the cart closes the screen on success; the other known codes show a
                // message and leave the screen open.
                case empty_carr_id:
                    if (msg.obj != null) {
                        String forstate = (String) msg.obj;
                        switch (forstate) {
                            case "4010":
                                Toast.makeText(ConfirmorderActivity.this, getString(R.string.detelesuccessful), Toast.LENGTH_SHORT).show();
                                finish();
                                break;
                            case "4026":
                                Toast.makeText(ConfirmorderActivity.this, getString(R.string.errorvr), Toast.LENGTH_SHORT).show();
                                break;
                            case "4027":
                                Toast.makeText(ConfirmorderActivity.this, getString(R.string.errorinfonull), Toast.LENGTH_SHORT).show();
                                break;
                            case "4028":
                                Toast.makeText(ConfirmorderActivity.this, getString(R.string.erroroverload), Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                // After a regular-cart quantity change, the reload redraws the number views and
                // totals from the server, so pendingNum is not applied in this case.
                case set_caramount_id:
                    if (msg.obj != null) {
                        String forstate = (String) msg.obj;
                        switch (forstate) {
                            case "1":
                                Toast.makeText(ConfirmorderActivity.this, getString(R.string.operationissuccessful), Toast.LENGTH_SHORT).show();
                                netRun.shoppingcartlist(Mark.State.UserKey);
                                break;
                            case "4001":
                                Toast.makeText(ConfirmorderActivity.this, getString(R.string.systemisbusy), Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                // The settlement reply is the order number, passed on as "order_sn". This screen
                // finishes so that Back from payment does not return to a settled order.
                case car_settlement_id:
                    if (msg.obj != null) {
                        String orderid = (String) msg.obj;
                        Intent intent = new Intent(ConfirmorderActivity.this, OnlinepaymentActivity.class);
                        intent.putExtra("order_sn", orderid);
                        startActivity(intent);
                        finish();
                    }
                    break;
                // The points cart follows the regular-cart case, but it calls loading before the
                // goods adapter is set. It has no branch for a null payload.
                case integral_shoppingcarlist_id://购物车列表
                    if (msg.obj != null) {
                        integralShoppingcartInfo = (IntegralShoppingcartInfo) msg.obj;
                        integraladdressAdapter = new integralAddressAdapter(integralShoppingcartInfo.userress);
                        lv_address.setAdapter(integraladdressAdapter);
                        loading(null,integralShoppingcartInfo);//把需要的数据添加到ui
                        if (integralShoppingcartInfo.goodslist.size()!=0){
                            ll_shoppingnull.setVisibility(View.GONE);
                        }
                        integralGoodsAdapter = new IntegralGoodsAdapter(integralShoppingcartInfo.goodslist);
                        lv_goodslist.setAdapter(integralGoodsAdapter);
                        custome_qq=integralShoppingcartInfo.custome_qq;

                    }
                    break;
                case deleteintegral_shoppingcartlist_id:/** 删除购物车商品的handler*/
                    if (msg.obj != null) {
                        String forstate = (String) msg.obj;
                        switch (forstate) {
                            case "4010":
                                Toast.makeText(ConfirmorderActivity.this, getString(R.string.deletesuccessful), Toast.LENGTH_SHORT).show();
                                integralGoodsAdapter.deleteItem(deleteitemisd);
                                netRun.integralshoppingcartlist(Mark.State.UserKey);
                                break;
                            case "4001":
                                Toast.makeText(ConfirmorderActivity.this, getString(R.string.systemisbusy), Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                case changethe_number_id:
                    if (msg.obj != null) {
                        String forstate = (String) msg.obj;
                        switch (forstate) {
                            case "1":
                                Toast.makeText(ConfirmorderActivity.this, getString(R.string.updatesuccessful), Toast.LENGTH_SHORT).show();
                                // pendingNumView and pendingNum were set by the last setnum call. The shown number
                                // changes only after the server accepts it; the reload recounts
                                // the points needed.
                                pendingNumView.setText(""+pendingNum);
                                netRun.integralshoppingcartlist(Mark.State.UserKey);
                                break;
                            case "4001":
                                Toast.makeText(ConfirmorderActivity.this, getString(R.string.lackofparameter), Toast.LENGTH_SHORT).show();
                                break;
                            case "4027":
                                Toast.makeText(ConfirmorderActivity.this, getString(R.string.errorinfonull), Toast.LENGTH_SHORT).show();
                                break;
                            case "4042":
                                Toast.makeText(ConfirmorderActivity.this, getString(R.string.zuiduo), Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                break;
                        }
                    }
                    break;
                // Unlike the regular settlement case, a null payload here shows the busy message.
                case submit_integral_id:/**结算时候的handler*/
                    if (msg.obj != null) {
                        String orderid = (String) msg.obj;
                        Intent intent = new Intent(ConfirmorderActivity.this, OnlinepaymentActivity.class);
                        intent.putExtra("order_sn", orderid);
                        startActivity(intent);
                        finish();
                    } else {
                        Toast.makeText(ConfirmorderActivity.this, getString(R.string.systemisbusy), Toast.LENGTH_SHORT).show();
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Region list from the last address_info_id reply, handed to the picker popup.
     */
    private List<AddressInfo> AddressInfo=null;
    private ShoppingcartInfo shoppingcartInfo;
    private IntegralShoppingcartInfo integralShoppingcartInfo;
    /**
     * Region ids picked in the popup, shared by the add and update forms. They stay null until a
     * pick is made, and setaddress sends nothing until all three are set.
     */
    private String chooseprovince=null,choosecity=null,choosearea=null;
    /**
     * null selects the regular cart and "integral" the points cart; any other value matches
     * neither branch in initData, loading or setnum.
     */
    private String type;
    private TextView tv_currentintegral,tv_needpoints,tv_needfreight,tv_integralsubmit;
    private RelativeLayout rl_integral;
    /**
     * Total points needed by the points cart, summed in loading and reset to 0 before each sum so
     * that reloads do not add up.
     */
    private int jifen=0;
    /**
     * address_id of the chosen saved address. It is set by the address adapters while they bind
     * the chosen row, and cleared when the new-address box is picked. It is sent with settlement,
     * quantity changes and address updates.
     */
    private String addressid;
    /**
     * Value placed in the chat URL for online service, taken from the latest cart reply.
     */
    private String custome_qq=null;
    /**
     * The checkbox currently checked among the address rows and the new-address box. Checking
     * another box unchecks this one first, which makes the group behave like radio buttons.
     */
    private CheckBox lastv = null;
    /**
     * The amount and the view that setnum last prepared, applied when the changethe_number_id reply succeeds.
     */
    private int pendingNum;
    private TextView pendingNumView=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmorder);
        findViewById();
    }

    @Override
    protected void findViewById() {
        // Overrides the base class's no-argument hook; after every view is found it calls
        // initView, which needs these fields to be non-null.
        lv_address=(MyListView) findViewById(R.id.lv_address);
        lv_goodslist=(MyListView) findViewById(R.id.lv_goodslist);
        cb_addnewaddress=(CheckBox) findViewById(R.id.cb_addnewaddress);
        cb_wxpay=(CheckBox) findViewById(R.id.cb_wxpay);
        ed_inpput_name=(EditText) findViewById(R.id.ed_inpput_name);
        ed_input_address=(EditText) findViewById(R.id.ed_input_address);
        ed_input_phone=(EditText) findViewById(R.id.ed_input_phone);
        ed_input_leaveamessage=(EditText) findViewById(R.id.ed_input_leaveamessage);
        ed_inpput_name2=(EditText) findViewById(R.id.ed_inpput_name2);
        ed_input_address2=(EditText) findViewById(R.id.ed_input_address2);
        ed_input_phone2=(EditText) findViewById(R.id.ed_input_phone2);
        tv_chooseprovince=(TextView) findViewById(R.id.tv_chooseprovince);
        tv_choosecity=(TextView) findViewById(R.id.tv_choosecity);
        tv_choosearea=(TextView) findViewById(R.id.tv_choosearea);
        _tv_name=(TextView) findViewById(R.id._tv_name);
        tv_choosecity2=(TextView) findViewById(R.id.tv_choosecity2);
        tv_choosearea2=(TextView) findViewById(R.id.tv_choosearea2);
        _iv_back=(ImageView) findViewById(R.id._iv_back);
        iv_close=(ImageView) findViewById(R.id.iv_close);
        tv_add=(TextView) findViewById(R.id.tv_add);
        tv_money1=(TextView) findViewById(R.id.tv_money1);
        tv_money2=(TextView) findViewById(R.id.tv_money2);
        tv_money3=(TextView) findViewById(R.id.tv_money3);
        tv_money4=(TextView) findViewById(R.id.tv_money4);
        tv_shoppinggo=(TextView) findViewById(R.id.tv_shoppinggo);
        tv_postage=(TextView) findViewById(R.id.tv_postage);
        tv_confirmtosubmit=(TextView) findViewById(R.id.tv_confirmtosubmit);
        tv_emptycart=(TextView) findViewById(R.id.tv_emptycart);
        tv_chooseprovince2=(TextView) findViewById(R.id.tv_chooseprovince2);
        tv_add2=(TextView) findViewById(R.id.tv_add2);
        ll_service=(LinearLayout) findViewById(R.id.ll_service);
        ll_shoppingnull=(LinearLayout) findViewById(R.id.ll_shoppingnull);
        ll_collection=(LinearLayout) findViewById(R.id.ll_collection);
        ll_address=(LinearLayout) findViewById(R.id.ll_address);
        ll_update=(LinearLayout) findViewById(R.id.ll_update);
        ll_money1=(LinearLayout) findViewById(R.id.ll_money1);
        rl_integral=(RelativeLayout) findViewById(R.id.rl_integral);
        tv_currentintegral=(TextView) findViewById(R.id.tv_currentintegral);
        tv_needpoints=(TextView) findViewById(R.id.tv_needpoints);
        tv_needfreight=(TextView) findViewById(R.id.tv_needfreight);
        tv_integralsubmit=(TextView) findViewById(R.id.tv_integralsubmit);
        ll_button=(LinearLayout) findViewById(R.id.ll_button);
        initView();
    }

    @Override
    protected void initView() {
        // The WeChat pay box cannot be toggled by the user, although a checked-change listener is
        // still attached to it.
        cb_wxpay.setClickable(false);
        ll_service.setOnClickListener(this);
        ll_collection.setOnClickListener(this);
        tv_chooseprovince2.setOnClickListener(this);
        tv_chooseprovince.setOnClickListener(this);
        tv_shoppinggo.setOnClickListener(this);
        ll_shoppingnull.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        tv_confirmtosubmit.setOnClickListener(this);
        tv_emptycart.setOnClickListener(this);
        cb_addnewaddress.setOnClickListener(this);
        tv_add2.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_integralsubmit.setOnClickListener(this);
        _iv_back.setOnClickListener(this);
        cb_wxpay.setOnCheckedChangeListener(this);
        // NetRun gets this handler so that its replies return as messages. It must exist before
        // initData sends the first request.
        netRun = new NetRun(this, handler);
        bitmapUtils = new BitmapUtils(this);
        _tv_name.setText(getString(R.string.makesuretheorder));
        initData();
    }

    @Override
    protected void initData() {
        // Reads the mode once. Every later branch between the two carts tests this same field.
        type = getIntent().getStringExtra("type");
        if (type == null) {
            netRun.shoppingcartlist(Mark.State.UserKey);
            ll_button.setVisibility(View.VISIBLE);
            tv_integralsubmit.setVisibility(View.GONE);
        } else if (type.equals("integral")) {
            netRun.integralshoppingcartlist(Mark.State.UserKey);
            ll_button.setVisibility(View.GONE);
            tv_integralsubmit.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Fills the summary for the current mode; the caller passes null for the info object of the
     * other mode.
     */
    private void loading(ShoppingcartInfo shoppingcartInfo,IntegralShoppingcartInfo integralShoppingcartInfo) {
        if (type==null){
            // The product total string from the reply is shown in three places unchanged; only the
            // grand total is computed here.
            tv_money1.setText(shoppingcartInfo.productall);
            tv_money2.setText(shoppingcartInfo.productall);
            tv_money3.setText(shoppingcartInfo.productall);
            tv_postage.setText(shoppingcartInfo.pess);
            String sd=calculatethetotalprice(shoppingcartInfo.productall,shoppingcartInfo.pess);
            tv_money4.setText(sd);
            ll_money1.setVisibility(View.VISIBLE);
            rl_integral.setVisibility(View.GONE);
        }else if (type.equals("integral")){
            // Each need_jifen goes through Integer.valueOf. A value that is not an integer throws,
            // the catch logs it, and tv_needpoints keeps its old text. Example: lines needing
            // "100" and "250" give 350.
            try {
                jifen = 0;
                tv_currentintegral.setText(integralShoppingcartInfo.mypoints);
                for (int i = 0; i < integralShoppingcartInfo.goodslist.size(); i++) {
                    String need_jifen=integralShoppingcartInfo.goodslist.get(i).need_jifen;
                    jifen += Integer.valueOf(need_jifen);
                    // These three lines sit inside the loop, so with an empty goods list the
                    // freight and the panel visibility are not updated.
                    tv_needfreight.setText(integralShoppingcartInfo.freight);
                    ll_money1.setVisibility(View.GONE);
                    rl_integral.setVisibility(View.VISIBLE);
                }
                tv_needpoints.setText(""+jifen);
            }catch (Exception e){
                Log.e("-----------------","数据类型转换异常");
            }
        }

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id._iv_back:
                finish();
                break;
            case R.id.tv_shoppinggo:
                finish();
                break;
            case R.id.tv_chooseprovince://选择省
                // Both province labels ask for the top-level region list (null parent). The reply
                // arrives as address_info_id and opens the picker, which fills both forms.
                netRun.addressinfo(Mark.State.UserKey, null);
                break;
            case R.id.tv_chooseprovince2://选择省
                netRun.addressinfo(Mark.State.UserKey, null);
                break;
            case R.id.tv_confirmtosubmit://结算
                // addressid is null while the new-address box is the choice, so settlement is sent
                // without a saved address in that case.
                netRun.carsettlement(Mark.State.UserKey,addressid);
                break;
            case R.id.cb_addnewaddress:
                // The box toggles itself before this runs. If it is now checked, the previous
                // choice is unchecked, the box becomes the anchor and addressid is cleared. If the
                // tap unchecked it, it is checked again, so it cannot be turned off by tapping it.
                if (cb_addnewaddress.isChecked()) {
                    ll_address.setVisibility(View.VISIBLE);
                    lastv.setChecked(false);
                    cb_addnewaddress.setChecked(true);
                    lastv =cb_addnewaddress;
                    addressid=null;
                } else {
                    cb_addnewaddress.setChecked(true);
                }
                break;
            case R.id.tv_add://添加地址
                setaddress("add");
                break;
            case R.id.ll_service://在线客服
                // Opens a chat through a custom URL scheme built from custome_qq. With no value
                // set, or no app on the device that opens the scheme, only a message is shown.
                if (custome_qq!=null&&!custome_qq.equals("")){
                    String url="mqqwpa://im/chat?chat_type=wpa&uin="+custome_qq;
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(ConfirmorderActivity.this,getString(R.string.noqq),Toast.LENGTH_SHORT).show();
                    }
                }else{
                    Toast.makeText(ConfirmorderActivity.this,getString(R.string.noqq),Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_emptycart://清空购物车
                netRun.empty_car(Mark.State.UserKey);
                break;
            case R.id.iv_close:
                // Hides the update form without sending anything; the text already typed stays in
                // the fields.
                ll_update.setVisibility(View.GONE);
                break;
            case R.id.tv_add2://修改地址
                setaddress("update");
                break;
            case R.id.tv_integralsubmit://确认提交积分商城
                netRun.submitintegral(Mark.State.UserKey,addressid);
                break;
            default:
                break;
        }
    }
    /**把邮费和商品相加*/
    private String calculatethetotalprice(String proue, String courierfee) {
        // Returns null when either value is null. new BigDecimal throws on text that is not a
        // number. Example: "12.50" and "8" give "20.50", because the sum keeps the larger scale.
        String zong=null;
        if (proue!=null&&courierfee!=null){
            zong = ""+new BigDecimal(proue).add(new BigDecimal(courierfee));
        }

        return zong;
    }
    /**选择地址省的popwindow*/
    private void showpopw(List<AddressInfo> addressInfo) {
        // The popup is anchored at the bottom of the window. Its callback keeps the three region
        // ids for setaddress and writes the names into both the add and update forms, so each form
        // shows the same pick.
        Level3popu level3popu = new Level3popu(this,addressInfo);
        level3popu.showAtLocation(tv_chooseprovince, Gravity.BOTTOM, 0, 0);
        level3popu.setaddress2(new Level3popu.address2() {
            @Override
            public void onClick(String choose1, String choose2, String choose3, String regionID1, String regionID2, String regionID3) {
               ConfirmorderActivity.this.chooseprovince=regionID1;
                ConfirmorderActivity.this.choosecity=regionID2;
                ConfirmorderActivity.this.choosearea=regionID3;
                tv_chooseprovince.setText(choose1);
                tv_choosecity.setText(choose2);
                tv_choosearea.setText(choose3);
                // The city and area labels are shown only once a pick has filled them.
                tv_choosecity.setVisibility(View.VISIBLE);
                tv_choosearea.setVisibility(View.VISIBLE);
                tv_chooseprovince2.setText(choose1);
                tv_choosecity2.setText(choose2);
                tv_choosearea2.setText(choose3);
                tv_choosecity2.setVisibility(View.VISIBLE);
                tv_choosearea2.setVisibility(View.VISIBLE);
            }
        });
    }
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
            case R.id.cb_addnewaddress://如果选择其他地址
                if (isChecked) {
                    ll_address.setVisibility(View.VISIBLE);
                    lastv.setChecked(false);
                    cb_addnewaddress.setClickable(false);
                    lastv.setClickable(true);
                    lastv =cb_addnewaddress;
                } else {
                    ll_address.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

    }
    /**
     * Reads the current count from numView and sends the new count without changing the view. The
     * parameter type (1 is plus, 2 is minus) hides the mode field, hence this.type. goods_number
     * is the upper limit. Example: shown "3", limit "5", plus sends 4; at 5, plus sends nothing;
     * minus stops at 1. With a null goods_number nothing happens at all.
     */
    private void setnum(final TextView numView, int type, final String goodsid,String goods_number) {
        // Integer.parseInt throws if the view holds text that is not an integer, so the adapters
        // must have set a plain number.
        int amount = Integer.parseInt(numView.getText().toString());
        if (goods_number!=null){
            final int limit=Integer.parseInt(goods_number);
            if (type == 1 && amount < limit) {//点击➕
                amount++;
                if (this.type==null){
                    netRun.set_caramount(Mark.State.UserKey, goodsid, "" + amount,addressid);
                }else if (this.type.equals("integral")){
                    netRun.changethenumber(Mark.State.UserKey, goodsid, "" + amount,addressid);
                }
            }
            if (type == 2 && amount > 1) {//点击➖
                amount--;
                if (this.type==null){
                    netRun.set_caramount(Mark.State.UserKey, goodsid, "" + amount,addressid);
                }else if (this.type.equals("integral")){
                    netRun.changethenumber(Mark.State.UserKey, goodsid, "" + amount,addressid);
                }
            }
            // The view itself is not touched here. The view and the new amount are kept so the
            // changethe_number_id reply can show the amount once the server accepts it. They are also recorded
            // when no request was sent.
            pendingNumView=numView;pendingNum=amount;
        }

    }
    /** 新增或者修改地址的方法 */
    private void setaddress(String tepe) {
        // Checks name, address, phone and then the three region ids in order, and stops at the
        // first one missing with a message. Update sends the addressid of the chosen row, and add
        // sends "" as the id.
        switch (tepe){
            case "update":/** 修改地址的方法 */
                if (TextUtils.isEmpty(ed_inpput_name2.getText().toString())) {
                    Toast.makeText(ConfirmorderActivity.this,getString(R.string.pleaseinput),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(ed_input_address2.getText().toString())) {
                    Toast.makeText(ConfirmorderActivity.this,getString(R.string.pleaseinput),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(ed_input_phone2.getText().toString())) {
                    Toast.makeText(ConfirmorderActivity.this,getString(R.string.pleaseinput),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (chooseprovince==null){
                    Toast.makeText(ConfirmorderActivity.this,getString(R.string.addcardnumberprompt7),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (choosecity==null){
                    Toast.makeText(ConfirmorderActivity.this,getString(R.string.addcardnumberprompt7),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (choosearea==null){
                    Toast.makeText(ConfirmorderActivity.this,getString(R.string.addcardnumberprompt7),Toast.LENGTH_SHORT).show();
                    return;
                }
                //填写完整才关闭修改框, 否则留着已填的内容
                ll_update.setVisibility(View.GONE);
                netRun.add_update_address(Mark.State.UserKey, tepe,ed_inpput_name2.getText().toString(),chooseprovince,choosecity,choosearea,
                        ed_input_address2.getText().toString(), ed_input_phone2.getText().toString(),addressid);
                break;
            case "add":/** 新增地址的方法 */
                if (TextUtils.isEmpty(ed_inpput_name.getText().toString())) {
                    Toast.makeText(ConfirmorderActivity.this,getString(R.string.pleaseinput),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(ed_input_address.getText().toString())) {
                    Toast.makeText(ConfirmorderActivity.this,getString(R.string.pleaseinput),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(ed_input_phone.getText().toString())) {
                    Toast.makeText(ConfirmorderActivity.this,getString(R.string.pleaseinput),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (chooseprovince==null){
                    Toast.makeText(ConfirmorderActivity.this,getString(R.string.addcardnumberprompt7),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (choosecity==null){
                    Toast.makeText(ConfirmorderActivity.this,getString(R.string.addcardnumberprompt7),Toast.LENGTH_SHORT).show();
                    return;
                }
                if (choosearea==null){
                    Toast.makeText(ConfirmorderActivity.this,getString(R.string.addcardnumberprompt7),Toast.LENGTH_SHORT).show();
                    return;
                }
                // The add form stays open after sending. The "3" reply reloads the cart so that
                // the new address appears in the list.
                netRun.add_update_address(Mark.State.UserKey, tepe,ed_inpput_name.getText().toString(),chooseprovince,choosecity,choosearea,
                        ed_input_address.getText().toString(), ed_input_phone.getText().toString(),"");
                break;
            default:
                break;
        }
    }
    /**积分商品列表的adapter*/
    private class IntegralGoodsAdapter extends BaseAdapter {
        /**
         * Holds the list from the reply object itself, so deleteItem changes that list too.
         */
        List<IntegralShoppingcartInfo.goodslist> goodslist;
        public IntegralGoodsAdapter(List<IntegralShoppingcartInfo.goodslist> goodslist) {
            super();
            this.goodslist = goodslist;
        }
        /**
         * 删除一条item
         */
        public void deleteItem(int position) {
            // Removes by index. The position comes from the last delete click; after two quick
            // deletes it can be past the end, and the reload that follows shows the cart as it is.
            if (position < this.goodslist.size()) {
                this.goodslist.remove(position);
            }
            flushAdapter();
        }
        /**
         * 添加一条
         *
         * @param item
         */
        public void addItem(IntegralShoppingcartInfo.goodslist item) {
            // addItem and addList create the list when it is null, but they are not called
            // anywhere shown here.
            if (goodslist == null) {
                goodslist = new ArrayList<>();
            }
            goodslist.add(item);
            flushAdapter();
        }

        /**
         * 更新一条
         */
        public void updateItem(IntegralShoppingcartInfo.goodslist item, int position) {
            // List.set throws IndexOutOfBoundsException for a position outside the list.
            goodslist.set(position, item);
            flushAdapter();
        }

        public void addList(List<IntegralShoppingcartInfo.goodslist> list) {
            if (goodslist == null) {
                goodslist = new ArrayList<>();
            }
            goodslist.addAll(list);
            flushAdapter();
        }
        /**
         * 刷新Adapter
         */
        public void flushAdapter() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Assumes a non-null list; the reply handler passes goodslist straight from the parsed
            // reply.
            return goodslist.size();
        }

        @Override
        public Object getItem(int position) {
            return goodslist == null ? null : goodslist.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so ids move when rows are removed.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The ViewHolder constructor stores itself as the view's tag, so a recycled view skips
            // the inflate and the lookups and getTag returns its holder.
            if (convertView == null) {
                convertView = View.inflate(ConfirmorderActivity.this, R.layout.integralshoppingcar_item, null);
                new ViewHolder(convertView);
            }
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            final IntegralShoppingcartInfo.goodslist glist = goodslist.get(position);
            // BitmapUtils loads the thumbnail into the image view; a recycled view gets the new
            // image for its new position.
            bitmapUtils.display(holder.iv_goodsimg,glist.goods_thumb);
            holder.tv_goodsname.setText(glist.goods_name);
                holder.tv_original.setText(glist.need_jifen);
                // This text is what setnum later parses as the current count.
                holder.tv_datas_num.setText(glist.number);
                holder.tv_quota.setText(glist.buy_quota);
            // Listeners are set on every bind because a recycled view may now stand for another
            // position; each one captures the final position of this bind.
            holder.tv_detele.setOnClickListener(new View.OnClickListener() {//点击删除
                @Override
                public void onClick(View v) {
                    // The cart line is named by excart_id for the server; the position is kept to
                    // remove the row locally once the reply confirms.
                    netRun.deleteintegralshoppingcartlist(Mark.State.UserKey, goodslist.get(position).excart_id);
                    deleteitemisd = position;
                }
            });
            holder.tv_datas_jia.setOnClickListener(new View.OnClickListener() {//点击添加数量
                @Override
                public void onClick(View v) {
                    // Plus and minus pass this row's count view and its goods_number as the limit.
                    setnum(holder.tv_datas_num, 1, goodslist.get(position).goods_id,goodslist.get(position).goods_number);
                }
            });
            holder.tv_datas_jian.setOnClickListener(new View.OnClickListener() {//点击减少
                @Override
                public void onClick(View v) {
                    setnum(holder.tv_datas_num, 2, goodslist.get(position).goods_id,goodslist.get(position).goods_number);
                }
            });
            return convertView;
        }

        /**
         * Caches the row's child views; created once per inflated row.
         */
        class ViewHolder {
            ImageView iv_goodsimg;
            TextView tv_goodsname;
            TextView tv_original;
            TextView tv_detele;
            TextView tv_datas_jian;
            TextView tv_datas_num;
            TextView tv_datas_jia;
            TextView tv_quota;
            public ViewHolder(View convertView) {
                iv_goodsimg=(ImageView) convertView.findViewById(R.id.iv_goodsimg);
                tv_goodsname=(TextView) convertView.findViewById(R.id.tv_goodsname);
                tv_original=(TextView) convertView.findViewById(R.id.tv_original);
                tv_detele=(TextView) convertView.findViewById(R.id.tv_detele);
                tv_datas_jian=(TextView) convertView.findViewById(R.id.tv_datas_jian);
                tv_datas_num=(TextView) convertView.findViewById(R.id.tv_datas_num);
                tv_datas_jia=(TextView) convertView.findViewById(R.id.tv_datas_jia);
                tv_quota=(TextView) convertView.findViewById(R.id.tv_quota);
                convertView.setTag(this);
            }
        }
    }
    /**积分商品的地址列表的adapter*/
    private class integralAddressAdapter extends BaseAdapter {
        /**
         * Constructing the adapter also sets up the address form. An empty list opens the
         * new-address form with its box checked; a non-empty list hides it and unchecks the box,
         * which lets row 0 be chosen when rows bind. A null list leaves both as they were.
         */
        List<IntegralShoppingcartInfo.userress> userress;
        public integralAddressAdapter(List<IntegralShoppingcartInfo.userress> userress) {
            this.userress = userress;
            if (this.userress != null) {
                if (this.userress.size() == 0) {
                    ll_address.setVisibility(View.VISIBLE);
                    cb_addnewaddress.setChecked(true);
                } else {
                    ll_address.setVisibility(View.GONE);
                    cb_addnewaddress.setChecked(false);
                }
            }
        }
        public void flushAdapter() {
            notifyDataSetChanged();
        }
        @Override
        public int getCount() {
            // Like the goods adapter, this assumes the reply's address list is non-null.
            return userress.size();
        }

        @Override
        public Object getItem(int position) {
            return userress == null ? null : userress.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(ConfirmorderActivity.this, R.layout.thegoods_item, null);
                new ViewHolder(convertView);
            }
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            // The chosen row is checked on every bind and is the selection anchor and the source
            // of addressid: row 0 on first display, then the row whose address the user picked.
            // None while the new-address box is the choice.
            boolean chosen = !cb_addnewaddress.isChecked() && (addressid == null ? position == 0 : addressid.equals(userress.get(position).address_id));
            // Every bind sets the check state explicitly, so a recycled row does not carry over
            // the check of the row it showed before.
            holder.cb_addnewaddress.setChecked(chosen);
            if (chosen) {
                lastv = holder.cb_addnewaddress;
                addressid=userress.get(position).address_id;
            }
            // The display text joins province, city, district and street with no separators.
            holder.cb_addnewaddress.setText(userress.get(position).provincename+userress.get(position).cityname+
                    userress.get(position).districtname+userress.get(position).address);
                holder.tv_phone.setText(userress.get(position).mobile);
            holder.tv_thecontact.setText(userress.get(position).consignee);
            if (chosen){
                holder.cb_addnewaddress.setChecked(true);
                // The chosen row is made non-clickable, so it can't be unchecked by tapping it.
                holder.cb_addnewaddress.setClickable(false);
                addressid=userress.get(position).address_id;
            }
            // By the time this runs the checkbox has already toggled. If it is now checked, the
            // form is hidden, the old choice unchecked, and this row becomes the anchor and the
            // source of addressid. If the tap unchecked it, it is checked again. Nothing happens
            // while lastv is null.
            holder.cb_addnewaddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lastv!=null) {
                        if (holder.cb_addnewaddress.isChecked()) {
                            ll_address.setVisibility(View.GONE);
                            lastv.setChecked(false);
                            holder.cb_addnewaddress.setChecked(true);
                            lastv = holder.cb_addnewaddress;
                            addressid=userress.get(position).address_id;
                        } else {
                            holder.cb_addnewaddress.setChecked(true);
                        }
                    }
                }
            });
            // Edit first runs this row's checkbox click path, so addressid names this row, and
            // then opens the update form whose submit sends that id.
            holder.tv_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.cb_addnewaddress.performClick();
                    ll_update.setVisibility(View.VISIBLE);
                }
            });
            return convertView;
        }

        /**
         * Caches the checkbox and text views of one address row.
         */
        class ViewHolder {
            CheckBox cb_addnewaddress;
            TextView tv_phone,tv_thecontact,tv_update;
            public ViewHolder(View convertView) {
                cb_addnewaddress=(CheckBox) convertView.findViewById(R.id.cb_addnewaddress);
                tv_phone=(TextView) convertView.findViewById(R.id.tv_phone);
                tv_thecontact=(TextView) convertView.findViewById(R.id.tv_thecontact);
                tv_update=(TextView) convertView.findViewById(R.id.tv_update);
                convertView.setTag(this);
            }
        }
    }
    /**商品列表的adapter*/
    private class GoodsAdapter extends BaseAdapter {
        /**
         * Backs the regular-cart goods list with the list from the cart reply; deletes change that
         * list in place.
         */
        List<ShoppingcartInfo.goodslist> goodslist;
        public GoodsAdapter(List<ShoppingcartInfo.goodslist> goodslist) {
            super();
            this.goodslist = goodslist;
        }
        /**
         * 删除一条item
         */
        public void deleteItem(int position) {
            // Removes by index. The position comes from the last delete click; after two quick
            // deletes it can be past the end, and the reload that follows shows the cart as it is.
            if (position < goodslist.size()) {
                goodslist.remove(position);
            }
            flushAdapter();
        }
        /**
         * 添加一条
         *
         * @param item
         */
        public void addItem(ShoppingcartInfo.goodslist item) {
            // The create-on-null path and the add and update helpers mirror the points adapter and
            // are not called anywhere shown here.
            if (goodslist == null) {
                goodslist = new ArrayList<>();
            }
            goodslist.add(item);
            flushAdapter();
        }

        /**
         * 更新一条
         */
        public void updateItem(ShoppingcartInfo.goodslist item, int position) {
            goodslist.set(position, item);
            flushAdapter();
        }

        public void addList(List<ShoppingcartInfo.goodslist> list) {
            if (goodslist == null) {
                goodslist = new ArrayList<>();
            }
            goodslist.addAll(list);
            flushAdapter();
        }
        /**
         * 刷新Adapter
         */
        public void flushAdapter() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // Assumes a non-null list; the handler passes the parsed goods list directly.
            return goodslist.size();
        }

        @Override
        public Object getItem(int position) {
            return goodslist == null ? null : goodslist.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Inflation and the ViewHolder happen once per row view; later binds reuse the
                // holder from the tag.
                convertView = View.inflate(ConfirmorderActivity.this, R.layout.shoppingcar_item, null);
                new ViewHolder(convertView);
            }
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            final ShoppingcartInfo.goodslist glist = goodslist.get(position);
            bitmapUtils.display(holder.iv_goodsimg,glist.goods_thumb);
            holder.tv_goodsname.setText(glist.goods_name);
            // shop_price and pifa_price are both shown as text straight from the reply.
            holder.tv_original.setText(glist.shop_price);
            holder.tv_goods_now.setText(glist.pifa_price);
            // The subtotal is pifa_price times goods_acount, computed in BigDecimal. Example:
            // "12.50" and "3" give "37.50". Either value not being a number throws and stops the
            // bind.
            holder.tv_subtotal.setText(new BigDecimal(glist.pifa_price).multiply(new BigDecimal(glist.goods_acount)).toString());
            holder.tv_datas_num.setText(glist.goods_acount);
            holder.tv_detele.setOnClickListener(new View.OnClickListener() {//点击删除
                @Override
                public void onClick(View v) {
                    // The server is told the cart_id; the row itself is removed only when the
                    // "4010" reply arrives.
                    netRun.detete_goods(Mark.State.UserKey, goodslist.get(position).cart_id);
                    deleteitemisd = position;
                }
            });
            holder.tv_datas_jia.setOnClickListener(new View.OnClickListener() {//点击添加数量
                @Override
                public void onClick(View v) {
                    // Plus sends the count plus one as long as it is below goods_number;
                    // set_caramount carries the current addressid.
                    setnum(holder.tv_datas_num, 1, goodslist.get(position).goods_id,goodslist.get(position).goods_number);
                }
            });
            holder.tv_datas_jian.setOnClickListener(new View.OnClickListener() {//点击减少
                @Override
                public void onClick(View v) {
                    setnum(holder.tv_datas_num, 2, goodslist.get(position).goods_id,goodslist.get(position).goods_number);
                }
            });
            return convertView;
        }

        /**
         * Caches the row's child views, including the subtotal label that the points rows lack.
         */
        class ViewHolder {
            ImageView iv_goodsimg;
            TextView tv_goodsname;
            TextView tv_original;
            TextView tv_goods_now;
            TextView tv_detele;
            TextView tv_datas_jian;
            TextView tv_datas_num;
            TextView tv_datas_jia;
            TextView tv_subtotal;
            public ViewHolder(View convertView) {
                iv_goodsimg=(ImageView) convertView.findViewById(R.id.iv_goodsimg);
                tv_goodsname=(TextView) convertView.findViewById(R.id.tv_goodsname);
                tv_original=(TextView) convertView.findViewById(R.id.tv_original);
                tv_goods_now=(TextView) convertView.findViewById(R.id.tv_goods_now);
                tv_detele=(TextView) convertView.findViewById(R.id.tv_detele);
                tv_datas_jian=(TextView) convertView.findViewById(R.id.tv_datas_jian);
                tv_datas_num=(TextView) convertView.findViewById(R.id.tv_datas_num);
                tv_datas_jia=(TextView) convertView.findViewById(R.id.tv_datas_jia);
                tv_subtotal=(TextView) convertView.findViewById(R.id.tv_subtotal);
                convertView.setTag(this);
            }
        }
    }
/*地址列表的adapter*/
    private class AddressAdapter extends BaseAdapter {
        /**
         * Constructing it sets up the new-address form from the list size: empty opens the form
         * with its box checked, non-empty hides it and unchecks the box. A null list changes
         * neither.
         */
        List<ShoppingcartInfo.userress> userress;
        public AddressAdapter(List<ShoppingcartInfo.userress> userress) {
            this.userress = userress;
            if (this.userress != null) {
                if (this.userress.size() == 0) {
                    ll_address.setVisibility(View.VISIBLE);
                    cb_addnewaddress.setChecked(true);
                } else {
                    ll_address.setVisibility(View.GONE);
                    cb_addnewaddress.setChecked(false);
                }
            }
        }

        public void flushAdapter() {
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            // Assumes the address list from the reply is non-null.
            return userress.size();
        }

        @Override
        public Object getItem(int position) {
            return userress == null ? null : userress.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(ConfirmorderActivity.this, R.layout.thegoods_item, null);
                new ViewHolder(convertView);
            }
            final ViewHolder holder = (ViewHolder) convertView.getTag();
            // The chosen row is checked on every bind and is the selection anchor and the source
            // of addressid: row 0 on first display, then the row whose address the user picked.
            // None while the new-address box is the choice.
            boolean chosen = !cb_addnewaddress.isChecked() && (addressid == null ? position == 0 : addressid.equals(userress.get(position).address_id));
            // Setting the check state on every bind keeps a recycled row from showing the previous
            // row's selection.
            holder.cb_addnewaddress.setChecked(chosen);
            if (chosen) {
                lastv = holder.cb_addnewaddress;
                addressid=userress.get(position).address_id;
            }
            // Province, city, district and street are joined as they come, with no separators
            // between them.
            holder.cb_addnewaddress.setText(userress.get(position).provincename+userress.get(position).cityname+
                    userress.get(position).districtname+userress.get(position).address);
            holder.tv_phone.setText(userress.get(position).mobile);
            holder.tv_thecontact.setText(userress.get(position).consignee);
            if (chosen){
                holder.cb_addnewaddress.setChecked(true);
                // The chosen row is made non-clickable, so it can't be unchecked by tapping it.
                holder.cb_addnewaddress.setClickable(false);
                addressid=userress.get(position).address_id;
            }
            // The checkbox has toggled before this listener runs. If it is now checked, this row
            // becomes the choice: the form is hidden, the old box unchecked and addressid set. If
            // it was unchecked, it is checked again. With lastv null the tap changes nothing else.
            holder.cb_addnewaddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lastv!=null) {
                        if (holder.cb_addnewaddress.isChecked()) {
                            ll_address.setVisibility(View.GONE);
                            lastv.setChecked(false);
                            holder.cb_addnewaddress.setChecked(true);
                            lastv = holder.cb_addnewaddress;
                            addressid=userress.get(position).address_id;
                        } else {
                            holder.cb_addnewaddress.setChecked(true);
                        }
                    }
                }
            });
            // Edit runs the row's checkbox click path first, so addressid names this row, and then
            // shows the update form, whose submit uses that id.
            holder.tv_update.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                     holder.cb_addnewaddress.performClick();
                    ll_update.setVisibility(View.VISIBLE);
                }
            });
            return convertView;
        }

        /**
         * Holds the row's checkbox, phone, contact and edit views, stored as the row's tag.
         */
        class ViewHolder {
            CheckBox cb_addnewaddress;
            TextView tv_phone,tv_thecontact,tv_update;
            public ViewHolder(View convertView) {
                cb_addnewaddress=(CheckBox) convertView.findViewById(R.id.cb_addnewaddress);
                tv_phone=(TextView) convertView.findViewById(R.id.tv_phone);
                tv_thecontact=(TextView) convertView.findViewById(R.id.tv_thecontact);
                tv_update=(TextView) convertView.findViewById(R.id.tv_update);
                convertView.setTag(this);
            }
        }
    }

}
