/*
 * Drives one WeChat Pay round trip, which can span two launches of this activity. When the app
 * starts it, handleIntent finds no WeChat answer, so initData asks the shop server for a
 * prepayment through NetRun. The handler passes the reply to pay, which builds a PayReq and sends
 * it through an IWXAPI registered with the returned app id. WeChat's answer arrives as a new
 * intent or a fresh start; both go through api.handleIntent to onResp. showresult then reports the
 * outcome and closes the screen.
 */
package com.example.administrator.comaigouwanga.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.administrator.comaigouwanga.R;
import com.example.administrator.comaigouwanga.base.BaseActivity;
import com.example.administrator.comaigouwanga.mode.WxInfo;
import com.example.administrator.comaigouwanga.parse.NetRun;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Pays an order (extras order_sn and total_fee) with WeChat Pay: asks the shop server for the
 * prepayment, hands it to WeChat, and shows the result. Where WeChat cannot take the request the
 * order stays unpaid. WeChat's answer comes back through handleIntent to onResp.
 */
public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler, View.OnClickListener {
    private TextView _tv_name;
    private ImageView _iv_back;
    private TextView tv_payresult;
    private NetRun netRun;
    /**
     * First made with no app id in initView; pay replaces it with an instance for the server's app
     * id, and onNewIntent uses whichever one is current.
     */
    private IWXAPI api;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case wxadvancepay_id://微信预支付
                    if (msg.obj != null) {
                        // A null reply sends nothing to WeChat and leaves the screen open with no
                        // result shown.
                        pay(((WxInfo) msg.obj).prepay_id);
                    }
                    break;
                case wxadvancepay_err:
                    Toast.makeText(WXEntryActivity.this, getString(R.string.tv_search), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        findViewById();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first so that later getIntent calls return WeChat's intent rather than
        // the one that first opened the screen.
        setIntent(intent);
        // Covers the case where WeChat brings back this running activity instead of creating a new
        // one.
        api.handleIntent(intent, this);
    }

    @Override
    protected void findViewById() {
        _tv_name = (TextView) findViewById(R.id._tv_name);
        _iv_back = (ImageView) findViewById(R.id._iv_back);
        tv_payresult = (TextView) findViewById(R.id.tv_payresult);
        initView();
    }

    @Override
    protected void initView() {
        _tv_name.setText(getString(R.string.onlinepayment));
        _iv_back.setOnClickListener(this);
        netRun = new NetRun(WXEntryActivity.this, handler);
        api = WXAPIFactory.createWXAPI(this, null);//只用于接收微信的回复
        // Runs only after api exists, because initData calls handleIntent on it straight away.
        initData();
    }

    @Override
    protected void initData() {
        // Opened by WeChat with its answer: onResp shows it. Opened by the app: ask for the prepayment.
        if (!api.handleIntent(getIntent(), this)) {
            // The order number and amount extras are passed on exactly as the calling screen put
            // them.
            netRun.WXadvancepay(getIntent().getStringExtra("order_sn"), getIntent().getStringExtra("total_fee"));
        }
    }

    private void pay(WxInfo.prepay_id prepay) {
        api = WXAPIFactory.createWXAPI(this, prepay.appId);
        // The instance is registered with the app id from the server's reply before sendReq uses
        // it.
        api.registerApp(prepay.appId);
        PayReq req = new PayReq();
        req.appId = prepay.appId;
        req.prepayId = prepay.prepayid;
        req.nonceStr = prepay.nonceStr;
        req.timeStamp = prepay.timeStamp;
        // packageValue is filled from the reply's packagee field; every other field maps to the
        // reply field of the same meaning.
        req.packageValue = prepay.packagee;
        req.sign = prepay.paySign;
        req.signType = prepay.signType;
        // True only means WeChat took the request; the payment result comes later through onResp.
        if (!api.sendReq(req)) {//微信未能发起支付,订单仍未付款
            showresult(R.string.wxpay_declined);
        }
    }

    /**
     * The text is set and also shown as a toast, because finish() closes the screen straight
     * after, and the toast stays visible.
     */
    private void showresult(int resId) {
        tv_payresult.setText(getString(resId));
        Toast.makeText(WXEntryActivity.this, getString(resId), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Any code other than ERR_OK, a user cancel included, is reported as not paid.
        if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            showresult(R.string.wxpay_paid);
        } else {
            showresult(R.string.wxpay_notpaid);
        }
    }

    @Override
    public void onClick(View v) {
        // The back arrow only closes the screen; it sends nothing to the shop server or to WeChat.
        switch (v.getId()) {
            case R.id._iv_back:
                finish();
                break;
        }
    }
}
