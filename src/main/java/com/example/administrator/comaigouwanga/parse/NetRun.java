/*
 * Wraps each endpoint of one shop API host in a method that sends the request off the calling
 * thread and reports back only through the Handler given to the constructor. Most methods hand the
 * request to xUtils HttpUtils, adding query-string parameters for GET or form-body parameters for
 * POST, and the library later calls onSuccess or onFailure. The others start a plain Thread that
 * runs a blocking DefaultHttpClient GET on a URL built by string concatenation. On success, the
 * response text goes through a JsonParse method and the result becomes the obj of a message whose
 * what is usually a Mark constant ending in _id; failures send the matching _err constant with no
 * obj. Nothing is returned to the caller, so a screen learns results only in its handleMessage,
 * matched by what.
 */
package com.example.administrator.comaigouwanga.parse;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.example.administrator.comaigouwanga.base.Mark;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class NetRun implements Mark {
    /**
     * Reassigned by each xUtils-based method just before sending. The object already passed to
     * send stays with that request, so the field only points at the latest client and carries
     * nothing from one call to the next.
     */
    private HttpUtils httpUtils;
    /**
     * Each xUtils method that takes arguments builds a fresh RequestParams, so values from an
     * earlier call never carry into the next one. Methods without arguments either use the send
     * overload that has no params, or pass null.
     */
    private RequestParams params;
    /**
     * Every result and error in this class is delivered through this Handler with obtainMessage
     * and sendMessage. Its Looper decides which thread runs the receiving handleMessage, whether
     * the message comes from an xUtils callback or from a worker Thread.
     */
    public Handler handler;
    public Context context;


    /**
     * Only stores the two references; no request is made here and neither value is checked. A null
     * handler therefore fails later, inside a callback or a worker thread, at the first
     * sendMessage rather than at construction.
     */
    public NetRun(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }






    //------------------------------------------------APP首页------------------------------------------------
    public void homepager(){
        // Uses the send overload without RequestParams, so the request goes to exactly the
        // act=mall address. The object built by JsonParse.gethomeinfo arrives as msg.obj under
        // home_ad_id.
        httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=mall",
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // JsonParse.gethomeinfo runs inside the callback before the message is
                        // built. obtainMessage(what, obj) takes a pooled Message, and sendMessage
                        // queues it on the handler's Looper.
                        handler.sendMessage(handler.obtainMessage(home_ad_id, JsonParse.gethomeinfo(responseInfo.result)));
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        // obtainMessage with only what leaves obj null, so code handling any _err
                        // id must not read msg.obj. The HttpException and its text are dropped
                        // here, so the receiver cannot tell why the request failed.
                        handler.sendMessage(handler.obtainMessage(home_ad_err));
                    }
                });
    }


    //------------------------------------------------APP商城产品搜索------------------------------------------------
    public void homesearch(String info){
        // The search text travels as the info query parameter next to act=mallsearch. Parsed
        // results come back under search_id, and failures under search_err.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("info",info);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=mallsearch",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(search_id, JsonParse.search(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(search_err));
                    }
                });
    }


    //------------------------------------------------APP商城产品一级分类------------------------------------------------
    public void classify(String parentid){
        // Shares its endpoint, its URL and its parentid parameter with childclassify. The two
        // differ only in the parser (product_classify versus product_childclassify) and in the
        // message ids, so the handler tells first-level from second-level results by what. The
        // parented=616 written into the URL is sent on every call, whatever parentid is passed.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("parentid",parentid);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=malllist&parented=616",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(product_classify_id, JsonParse.product_classify(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(product_classify_err));
                    }
                });
    }


    //------------------------------------------------APP商城产品二级分类------------------------------------------------
    public void childclassify(String parentid){
        // Example: childclassify("12") requests the same address as classify("12"), but the reply
        // goes through product_childclassify and is reported as product_childclassify_id. This
        // lets one handler receive both levels without mixing them up.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("parentid",parentid);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=malllist&parented=616",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(product_childclassify_id, JsonParse.product_childclassify(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(product_childclassify_err));
                    }
                });
    }


    //------------------------------------------------APP百科首页------------------------------------------------
    public void cyclopedia(){
        // Passes null as the RequestParams, so only the act=baike query written in the URL is
        // sent. classificationlist calls the same address and adds page and type.
        httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=baike",null,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(cyclopedia_id, JsonParse.cyclopedia(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(cyclopedia_err));
                    }
                });
    }


    //------------------------------------------------APP百科的热点数据------------------------------------------------
    public void classificationlist(final String page, final String listtype, final boolean ismore){
        // page and type are added as query parameters to the same act=baike endpoint that
        // cyclopedia calls bare. listtype is also handed to getclassificationlist, so the parser
        // receives the list type alongside the reply. The arguments are final because the
        // anonymous callback reads listtype and ismore after this method has returned.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("page",page);
        params.addQueryStringParameter("type",listtype);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=baike",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // ismore picks the message id and nothing else: false posts under
                        // cyclopediaclassify_id, true under cyclopediaclassify2_id. Parsing is
                        // identical in both cases, so the handler can treat an initial load and a
                        // further page differently just by what.
                        if (!ismore) {
                            handler.sendMessage(handler.obtainMessage(cyclopediaclassify_id, JsonParse.getclassificationlist(responseInfo.result,listtype)));
                        }else {
                            handler.sendMessage(handler.obtainMessage(cyclopediaclassify2_id, JsonParse.getclassificationlist(responseInfo.result,listtype)));
                        }
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        // Failures split the same way. The second error constant is spelled
                        // cyclopediaclassif2_err, without the y, so a search for the matching name
                        // must use that spelling.
                        if (!ismore) {
                            handler.sendMessage(handler.obtainMessage(cyclopediaclassify_err));
                        }else {
                            handler.sendMessage(handler.obtainMessage(cyclopediaclassif2_err));
                        }
                    }
                });
    }




    //------------------------------------------------APP百科的对应数据------------------------------------------------
    public void classificationdatas(String cat_id,final String page){
        // Asks for one page of one cat_id under act=baike_class. Replies for different pages share
        // classificationdatas_id, so the receiver has to remember which page it requested to place
        // the result.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("cat_id",cat_id);
        params.addQueryStringParameter("page",page);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=baike_class",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(classificationdatas_id, JsonParse.getclassificationdatas(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(classificationdatas_err));
                    }
                });
    }

    //------------------------------------------------APP百科的搜索数据------------------------------------------------
    public void cyclopediasearch(String info){
        // Same shape as homesearch, but targets act=baike_search and the getcyclopediasearch
        // parser. Its message ids carry a doubled h (cyclopediasearchh_id and
        // cyclopediasearchh_err).
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("info",info);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=baike_search",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(cyclopediasearchh_id, JsonParse.getcyclopediasearch(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(cyclopediasearchh_err));
                    }
                });
    }


    //------------------------------------------------APP百科的一群数据------------------------------------------------
    public void cyclopediaonee(String cat_id){
        // Fetches act=baikelist for one cat_id with no paging parameter. The reply goes under
        // cyclopediaone_id, whose name lacks the trailing e of the method name.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("cat_id",cat_id);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=baikelist",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(cyclopediaone_id, JsonParse.getcyclopediaone(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(cyclopediaone_err));
                    }
                });
    }


    //------------------------------------------------APP商品详情------------------------------------------------
    public void goodsdetails(String goodsid){
        // goodsid is the only parameter. The detail object built by getgoodsdetails is posted as
        // msg.obj under goods_details_id.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("goodsid",goodsid);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=malldetails",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(goods_details_id, JsonParse.getgoodsdetails(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(goods_details_err));
                    }
                });
    }


    //------------------------------------------------APP商城产品分类下面的全部商品------------------------------------------------
    public void Classificationdetails(String cid){
        // Loads act=mall_class for one cid. Unlike classificationdatas it sends no page parameter,
        // so each call gets a single response for the whole category.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("cid",cid);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=mall_class",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(classificationdetails_id, JsonParse.getClassificationdetails(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(classificationdetails_err));
                    }
                });
    }


    //------------------------------------------------会员中心------------------------------------------------
    public void memberscenter(String token){
        // Like every aorder.php call in this class, it identifies the user by token. Here the
        // token is sent as a GET query value, and the result is reported under members_center_id.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=user",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(members_center_id, JsonParse.getmemberscenter(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(members_center_err));
                    }
                });
    }

    //------------------------------------------------登录------------------------------------------------
    public void login(String mobile, String pass) {
        // Uses POST with addBodyParameter, so mobile and pass go in the form body rather than the
        // URL; only act=usersign stays in the query string. Nothing here keeps the parsed reply,
        // so the receiver of loginn_id must take whatever it needs from msg.obj.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addBodyParameter("mobile",mobile);
        params.addBodyParameter("pass",pass);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://api.shop.example/api/aitew.php?act=usersign",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(loginn_id, JsonParse.getlogin(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(loginn_err));
                    }
                });
    }



    /**
     * Runs outside xUtils: a new Thread is started because DefaultHttpClient.execute blocks, and
     * Android rejects network calls on the main thread. The token is concatenated into the URL as
     * it is, so a null token becomes the text null. A value that HttpGet cannot turn into a URI
     * throws IllegalArgumentException, which the catch below turns into distribution_center_err.
     */
    public void Distributioncenterr(final String token) {
        new Thread(new Runnable() {//开启一个新线程用于耗时操作
            public void run() {
                try {
                    String path = "https://api.shop.example/api/aorder.php?act=dailicenter&token=" +token;
                    HttpGet httpGet = new HttpGet(path);
                    HttpResponse httpResp = new DefaultHttpClient().execute(httpGet);//有返回结果  通过流获取返回内容
                    // Only status 200 leads to reading and parsing the body. Any other code, for
                    // example 404 or 500, posts distribution_center_err without looking at the
                    // response content.
                    if (httpResp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {//获取请求对象中的响应码
                        // The charset argument is the fallback used when the response declares
                        // none, so a reply without a charset in its Content-Type is decoded as
                        // UTF-8.
                        String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");//通过流获取返回内容
                        handler.sendMessage(handler.obtainMessage(distribution_center_id, JsonParse.getdistributioncenter(result)));
                    }else {
                        handler.sendMessage(handler.obtainMessage(distribution_center_err));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("-----------------", "错误");
                    handler.sendMessage(handler.obtainMessage(distribution_center_err));
                }
            }
        }).start();
    }

    /**
     * Sends exactly the same request as Distributioncenterr and reports under the same
     * distribution_center_id and distribution_center_err, but parses with getdeteleIntegral. A
     * handler receiving distribution_center_id cannot tell from what which parser built msg.obj,
     * so a screen should call only the one whose result type it expects.
     */
    public void HomeDistributioncenterr(final String token) {
        new Thread(new Runnable() {//开启一个新线程用于耗时操作
            public void run() {
                try {
                    String path = "https://api.shop.example/api/aorder.php?act=dailicenter&token=" +token;
                    HttpGet httpGet = new HttpGet(path);
                    HttpResponse httpResp = new DefaultHttpClient().execute(httpGet);//有返回结果  通过流获取返回内容
                    if (httpResp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {//获取请求对象中的响应码
                        String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");//通过流获取返回内容
                        handler.sendMessage(handler.obtainMessage(distribution_center_id, JsonParse.getdeteleIntegral(result)));
                    }else {
                        handler.sendMessage(handler.obtainMessage(distribution_center_err));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("-----------------", "错误");
                    handler.sendMessage(handler.obtainMessage(distribution_center_err));
                }
            }
        }).start();
    }





    //-------------------------------APPLYFORDISTRIBUTION------------------------------
    public void applyfordistribution(String token,String consignee, String mobile_phone) {
        // POSTs token, consignee and mobile_phone as form fields to act=applyfx. Here the token
        // travels in the body, unlike the GET calls that put it in the query string.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addBodyParameter("token",token);
        params.addBodyParameter("consignee",consignee);
        params.addBodyParameter("mobile_phone",mobile_phone);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://api.shop.example/api/aorder.php?act=applyfx",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(applyfor_distribution_id, JsonParse.getapplyfordistribution(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(applyfor_distribution_err));
                    }
                });
    }


    //-------------------------------RICHLIST------------------------------
    public void Richlist(String token,String page) {
        // Paged request: token and page go as query parameters to act=regalranking. Every page
        // reports under rich_list_id, so the receiver must keep track of which page it asked for.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("page",page);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=regalranking",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(rich_list_id, JsonParse.getRichlist(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(rich_list_err));
                    }
                });
    }




    //-------------------------------SMALLPARTNER------------------------------
    public void SmallPartner(String token,String t,String page) {
        // Adds a t parameter next to token and page for act=myuser. The t value is passed through
        // untouched, and the reply is parsed by getSmallPartner.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("t",t);
        params.addQueryStringParameter("page",page);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=myuser",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(small_partner_id, JsonParse.getSmallPartner(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(small_partner_err));
                    }
                });
    }


    //-------------------------------myinvitation------------------------------
    public void myinvitation(String token,String page) {
        // Same token-and-page shape as Richlist, aimed at act=myshare and parsed by
        // getmy_invitation. page is sent exactly as given; for example "2" becomes page=2 in the
        // query.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("page",page);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=myshare",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(my_invitation_id, JsonParse.getmy_invitation(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(my_invitation_err));
                    }
                });
    }


    //-------------------------------myfriends------------------------------
    public void myfriends(String token,String page) {
        // act=my_users with token and page as query values. Results arrive under my_friends_id,
        // and there is no per-page id.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("page",page);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=my_users",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(my_friends_id, JsonParse.getmyfriends(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(my_friends_err));
                    }
                });
    }




    //-------------------------------becomedistribution------------------------------
    public void becomedistribution(String token,String page) {
        // act=my_fxren with token and page, parsed by getbecomedistribution. Any pagination
        // arithmetic belongs to the caller, because the String is forwarded as it is.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("page",page);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=my_fxren",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(becomedistribution_id, JsonParse.getbecomedistribution(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(becomedistribution_err));
                    }
                });
    }


    //-------------------------------withdrawalapplication------------------------------
    public void withdrawalapplication(String token,String money) {
        // Submits money and token as POST form fields to act=subwithdrawals. money is a String
        // with no formatting or range check here, so "0" or "-5" would be sent unchanged.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addBodyParameter("token",token);
        params.addBodyParameter("money",money);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.shop.example/api/aorder.php?act=subwithdrawals",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(withdrawal_application_id, JsonParse.getwithdrawalapplication(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(withdrawal_application_err));
                    }
                });
    }




    //-------------------------------incomedata------------------------------
    public void incomedata(String token) {
        // A single token query to act=monrydeial, with no paging. Results arrive under
        // income_data_id.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=monrydeial",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(income_data_id, JsonParse.getincomedata(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(income_data_err));
                    }
                });
    }

    //-------------------------------bankcardinfo------------------------------
    public void Bankcardinfo(String token) {
        // Fetches act=withdrawals with only the token, and the reply is parsed by getBankcardinfo.
        // Writes to that data go through addBankcardinfo and act=xiugaibank.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=withdrawals",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(bankcard_info_id, JsonParse.getBankcardinfo(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(bankcard_info_err));
                    }
                });
    }


    //-------------------------------addbankcardinfo------------------------------
    public void addBankcardinfo(String token, String bankname, String phone, String uname, String banksn, String province, String city) {
        // POSTs to act=xiugaibank, with each argument turned into a form field named after it.
        // Results arrive under addbankcard_id, and failures under addbankcard_err.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addBodyParameter("token",token);
        params.addBodyParameter("bankname",bankname);
        params.addBodyParameter("phone",phone);
        params.addBodyParameter("uname",uname);
        params.addBodyParameter("banksn",banksn);
        params.addBodyParameter("province",province);
        params.addBodyParameter("province",province);
        params.addBodyParameter("city",city);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://api.shop.example/api/aorder.php?act=xiugaibank",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(addbankcard_id, JsonParse.getaddBankcardinfo(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(addbankcard_err));
                    }
                });
    }




    //-------------------------------addressinfo------------------------------
    public void addressinfo(String token, final String region_id) {
        // region_id is final because the callback reads it after the reply arrives, to choose the
        // second argument for geaddress.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("region_id",region_id);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=regions",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        // A null region_id makes the parser receive "1", while any non-null id,
                        // such as "12", makes it receive an empty string. Both cases report under
                        // address_info_id.
                        if (region_id==null) {
                            handler.sendMessage(handler.obtainMessage(address_info_id, JsonParse.geaddress(responseInfo.result,"1")));
                        }else {
                            handler.sendMessage(handler.obtainMessage(address_info_id, JsonParse.geaddress(responseInfo.result,"")));
                        }
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(address_info_err));
                    }
                });
    }

    //-------------------------------addressinfo------------------------------
    public void addressinfo2(String token, String region_id) {
        // Sends the same request as addressinfo, but always parses with an empty second argument.
        // It reports with the plain what values 1 on success and 2 on failure instead of Mark
        // constants, so its handler must switch on those numbers and must not also receive other
        // ids equal to 1 or 2.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("region_id",region_id);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=regions",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1, JsonParse.geaddress(responseInfo.result,"")));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(2));
                    }
                });
    }




    //-------------------------------withdrawalsrecords------------------------------
    public void withdrawalsrecords(String token,String page) {
        // Paged list from act=listwithdrawals, with token and page as query values. Results arrive
        // under withdrawalsre_cords_id.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("page",page);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=listwithdrawals",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(withdrawalsre_cords_id, JsonParse.getwithdrawalsrecords(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(withdrawalsre_cords_err));
                    }
                });
    }



    //-------------------------------myqrcode------------------------------
    public void myqrcode(String token) {
        // Only the token is sent to act=erweima. Whatever getMyQrcode builds from the reply is
        // delivered as msg.obj under my_qrcode_id.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=erweima",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(my_qrcode_id, JsonParse.getMyQrcode(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(my_qrcode_err));
                    }
                });
    }


    //-------------------------------addshoppingcart------------------------------
    public void addshoppingcart(String token,String goodsid,String number) {
        // Uses GET, not POST: token, goodsid and number all go in the query string to act=addcart.
        // number is a String sent unchecked, so "2" goes out as number=2.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("goodsid",goodsid);
        params.addQueryStringParameter("number",number);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=addcart",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(add_shopping_cart_id, JsonParse.getaddshoppingcart(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(add_shopping_cart_err));
                    }
                });
    }


    //-------------------------------shoppingcartlist------------------------------
    public void shoppingcartlist(final String token) {
        // Thread-based GET for act=cartlist with the same structure as Distributioncenterr. Only
        // HTTP 200 is parsed; any other status, or any exception, posts shopping_cart_err.
        new Thread(new Runnable() {//开启一个新线程用于耗时操作
            public void run() {
                try {
                    String path = "https://api.shop.example/api/aorder.php?act=cartlist&token="+token;
                    HttpGet httpGet = new HttpGet(path);
                    HttpResponse httpResp = new DefaultHttpClient().execute(httpGet);//有返回结果  通过流获取返回内容
                    if (httpResp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {//获取请求对象中的响应码
                        String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");//通过流获取返回内容
                        handler.sendMessage(handler.obtainMessage(shopping_cart_id, JsonParse.getshoopingcart(result)));
                    }else {
                        handler.sendMessage(handler.obtainMessage(shopping_cart_err));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("-----------------", "错误");
                    handler.sendMessage(handler.obtainMessage(shopping_cart_err));
                }
            }
        }).start();
    }


    //-------------------------------add_update_address------------------------------
    public void add_update_address(String token, String type, String consignee, String province,
                                   String city, String district,String address,String mobile,String addressid) {
        // All nine arguments become form fields of the same name in one POST to act=xiugaiaddress.
        // type and addressid are passed through unchanged; the code does not branch on them.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addBodyParameter("token",token);
        params.addBodyParameter("type",type);
        params.addBodyParameter("consignee",consignee);
        params.addBodyParameter("province",province);
        params.addBodyParameter("city",city);
        params.addBodyParameter("district",district);
        params.addBodyParameter("address",address);
        params.addBodyParameter("mobile",mobile);
        params.addBodyParameter("addressid",addressid);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://api.shop.example/api/aorder.php?act=xiugaiaddress",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(add_update_address_id, JsonParse.getadd_update_address(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(add_update_address_err));
                    }
                });
    }

    //-------------------------------detete_goods------------------------------
    public void detete_goods(String token, String cartid) {
        // Sends cartid with the token to act=delcart. The reply is parsed by getdeletegoods, the
        // same parser empty_car uses.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("cartid",cartid);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=delcart",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(detete_goods_id, JsonParse.getdeletegoods(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(detete_goods_err));
                    }
                });
    }

    //----------------------------------empty_car--------------------------------
    public void empty_car(String token) {
        // Calls act=emptycart with only the token and reuses getdeletegoods. msg.obj therefore has
        // the same type as for detete_goods, and only what (empty_carr_id versus detete_goods_id)
        // separates the two.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=emptycart",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(empty_carr_id, JsonParse.getdeletegoods(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(empty_carr_err));
                    }
                });
    }


    //-------------------------------setcaramount------------------------------
    public void set_caramount(final String token,final String goodsid,final String number,final String userress_id) {
        // All four values are concatenated into the URL. For example, token "abc", goodsid "7",
        // number "2" and userress_id "3" produce &token=abc&goodsid=7&number=2&userress_id=3, and
        // a null argument appears as the text null.
        new Thread(new Runnable() {//开启一个新线程用于耗时操作
            public void run() {
                try {
                    String path = "https://api.shop.example/api/aorder.php?act=change_price&token=" +token+"&goodsid="+goodsid+"&number="+number+"&userress_id="+userress_id;
                    HttpGet httpGet = new HttpGet(path);
                    HttpResponse httpResp = new DefaultHttpClient().execute(httpGet);//有返回结果  通过流获取返回内容
                    if (httpResp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {//获取请求对象中的响应码
                        String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");//通过流获取返回内容
                        handler.sendMessage(handler.obtainMessage(set_caramount_id, JsonParse.getset_caramount(result)));
                    }else {
                        handler.sendMessage(handler.obtainMessage(set_caramount_err));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("-----------------", "错误");
                    handler.sendMessage(handler.obtainMessage(set_caramount_err));
                }
            }
        }).start();
    }



    //-------------------------------carsettlement------------------------------
    public void carsettlement(String token,String userress_id) {
        // POSTs token and userress_id as form fields to act=addorder. The result of
        // getcarsettlement arrives under car_settlement_id.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addBodyParameter("token",token);
        params.addBodyParameter("userress_id",userress_id);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://api.shop.example/api/aorder.php?act=addorder",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(car_settlement_id, JsonParse.getcarsettlement(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(car_settlement_err));
                    }
                });
    }

    //---------------------------------------------orderinfo----------------------------------------
    public void orderinfo(String token,String order_sn) {
        // GET to act=evaluate with token and order_sn. addshopevaluate later POSTs to
        // act=addevaluate using the same order_sn field name.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("order_sn",order_sn);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=evaluate",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(order_info_id, JsonParse.getorderinfo(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(order_info_err));
                    }
                });
    }

    //-------------------------------myorder------------------------------

    public void userorder(final String token, final String page, final String status) {
        // Thread-based. page and status are spliced into the URL after the token, so page "1" and
        // status "0" yield &page=1&status=0. Results arrive under user_order_id, and failures of
        // any kind under user_order_err.
        new Thread(new Runnable() {//开启一个新线程用于耗时操作
            public void run() {
                try {
                    String path = "https://api.shop.example/api/aorder.php?act=myorder&token=" +token+"&page="+page+"&status="+status;
                    HttpGet httpGet = new HttpGet(path);
                    HttpResponse httpResp = new DefaultHttpClient().execute(httpGet);//有返回结果  通过流获取返回内容
                    if (httpResp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {//获取请求对象中的响应码
                        String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");//通过流获取返回内容
                        handler.sendMessage(handler.obtainMessage(user_order_id, JsonParse.getuserorder(result)));
                    }else {
                        handler.sendMessage(handler.obtainMessage(user_order_err));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("-----------------", "错误");
                    handler.sendMessage(handler.obtainMessage(user_order_err));
                }
            }
        }).start();
    }

    //-------------------------------cancelorder----------------------------------------
    public void cancelorder(String token,String order_id,String type) {
        // type is passed through next to order_id to act=handleorder. The same request is built
        // whatever type holds, and the parsed result comes back under cancel_order_id.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("order_id",order_id);
        params.addQueryStringParameter("type",type);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=handleorder",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(cancel_order_id, JsonParse.getcancelorder(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(cancel_order_err));
                    }
                });
    }

    //------------------------------addintegral-----------------------------------------
    public void addintegral(String token,String goodsid,String number) {
        // Takes the same parameter set as addshoppingcart (token, goodsid, number), but sends it
        // to act=addexcart and parses it with getaddintegral. The two carts are kept apart only by
        // endpoint and message id.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("goodsid",goodsid);
        params.addQueryStringParameter("number",number);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=addexcart",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(addint_egral_id, JsonParse.getaddintegral(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(addint_egral_err));
                    }
                });
    }

    //------------------------------hotgoodslist-----------------------------------------
    public void hotgoodslist(String page) {
        // Needs no token: only page goes to act=mallishot on aitew.php, like the other mall
        // listing calls.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("page",page);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=mallishot",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(hot_goods_id, JsonParse.gethotgoods(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(hot_goods_err));
                    }
                });
    }

    //------------------------------JPrecommended-----------------------------------------
    public void JPrecommended(String page) {
        // Paged like hotgoodslist, but aimed at act=mallisbest. Results arrive under
        // jprecommended_id.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("page",page);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=mallisbest",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(jprecommended_id, JsonParse.getrecommended(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(jprecommended_err));
                    }
                });
    }
    //------------------------------integralmemberscenter-----------------------------------------

    public void integralmemberscenter(final String token, final String page, final String status) {
        // Thread-based counterpart of userorder for act=jifen_orderlist. token, page and status
        // are spliced into the URL in the same order, and results arrive under
        // integralmemberscenter_id.
        new Thread(new Runnable() {//开启一个新线程用于耗时操作
            public void run() {
                try {
                    String path = "https://api.shop.example/api/aorder.php?act=jifen_orderlist&token=" +token+"&page="+page+"&status="+status;
                    HttpGet httpGet = new HttpGet(path);
                    HttpResponse httpResp = new DefaultHttpClient().execute(httpGet);//有返回结果  通过流获取返回内容
                    if (httpResp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {//获取请求对象中的响应码
                        String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");//通过流获取返回内容
                        handler.sendMessage(handler.obtainMessage(integralmemberscenter_id, JsonParse.getintegralmemberscenter(result)));
                    }else {
                        handler.sendMessage(handler.obtainMessage(integralmemberscenter_err));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("-----------------", "错误");
                    handler.sendMessage(handler.obtainMessage(integralmemberscenter_err));
                }
            }
        }).start();
    }
    //------------------------------modifytheuserinformation-----------------------------------------
    public void Modifytheuserinformation(String token,String mobile, String pass, String qq) {
        // POSTs token, mobile, pass and qq as form fields to act=edituser. Each argument is sent
        // as given, and nothing here compares the values with earlier ones.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addBodyParameter("token",token);
        params.addBodyParameter("mobile",mobile);
        params.addBodyParameter("pass",pass);
        params.addBodyParameter("qq",qq);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://api.shop.example/api/aorder.php?act=edituser",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(modifytheuserinformation_id, JsonParse.getmodifytheuserinformation(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(modifytheuserinformation_err));
                    }
                });
    }

    //------------------------------shippingaddress-----------------------------------------
    public void shippingaddress(String token) {
        // Lists the token's entries from act=myaddress. Removal and editing go through
        // delete_address and add_update_address.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=myaddress",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(shipping_address_id, JsonParse.getshippingaddress(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(shipping_address_err));
                    }
                });
    }

    //------------------------------delete_address-----------------------------------------
    public void delete_address(String token, String addressid) {
        // Unlike detete_goods, this uses POST, with token and addressid as form fields for
        // act=deladdress.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addBodyParameter("token",token);
        params.addBodyParameter("addressid",addressid);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://api.shop.example/api/aorder.php?act=deladdress",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(delete_address_id, JsonParse.getdelete_address(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(delete_address_err));
                    }
                });
    }

    //-------------------------------Integralranking------------------------------
    public void Integralranking(String token,String page) {
        // Paged request to act=zpoints, with the same shape as Richlist but its own parser and
        // Integral_ranking ids.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("page",page);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=zpoints",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(Integral_ranking_id, JsonParse.getIntegralranking(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(Integral_ranking_err));
                    }
                });
    }

    //-------------------------------leaveamessage------------------------------
    public void leaveamessage(String token,String content) {
        // The message text is sent as the content query parameter of a GET, so it becomes part of
        // the request URL next to the token.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("content",content);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=addguestbook",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(Leavea_message_id, JsonParse.getLeavea_message(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(Leavea_message_err));
                    }
                });
    }

    //-------------------------------Integralrecord------------------------------
    public void Integralrecord(String token,String page) {
        // Paged list from act=jifen_jilulist. delete_Integral targets act=deljifen_jilulist with a
        // cid.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("page",page);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=jifen_jilulist",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(Integral_record_id, JsonParse.getIntegralrecord(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(Integral_record_err));
                    }
                });
    }

    //-------------------------------deteleIntegral------------------------------
    public void delete_Integral(String token,String cid) {
        // Parses with getdeteleIntegral, the parser also used by changethenumber,
        // deleteintegralshoppingcartlist, addshopevaluate, registered and HomeDistributioncenterr.
        // All these replies share one result type and are told apart only by what.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("cid",cid);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=deljifen_jilulist",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(delete_Integral_id, JsonParse.getdeteleIntegral(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(delete_Integral_err));
                    }
                });
    }

    //------------------------------integralshoppingcartlist-----------------------------------------
    public void integralshoppingcartlist(final String token) {
        // Thread-based list for act=excartlist. Besides the usual check for status 200, it logs
        // the bare endpoint before sending and the raw reply afterwards.
        new Thread(new Runnable() {//开启一个新线程用于耗时操作
            public void run() {
                try {
                    Log.i("-----------------","https://api.shop.example/api/aorder.php?act=excartlist");
                    String path = "https://api.shop.example/api/aorder.php?act=excartlist&token="+token;
                    HttpGet httpGet = new HttpGet(path);
                    HttpResponse httpResp = new DefaultHttpClient().execute(httpGet);//有返回结果  通过流获取返回内容
                    if (httpResp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {//获取请求对象中的响应码
                        String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");//通过流获取返回内容
                        handler.sendMessage(handler.obtainMessage(integral_shoppingcarlist_id, JsonParse.getintegralshoppingcartlist(result)));
                        // Runs after sendMessage, so the handler may already be processing the
                        // parsed result when the raw text is logged.
                        Log.i("-----------------", result);
                    }else {
                        handler.sendMessage(handler.obtainMessage(integral_shoppingcarlist_err));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("-----------------", "错误");
                    handler.sendMessage(handler.obtainMessage(integral_shoppingcarlist_err));
                }
            }
        }).start();
    }


    //-------------------------------deleteintegralshoppingcartlist------------------------------
    public void deleteintegralshoppingcartlist(String token,String cartid) {
        // cartid goes with the token to act=delexcart. The reply is parsed by getdeteleIntegral,
        // like delete_Integral, but is reported under deleteintegral_shoppingcartlist_id.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("cartid",cartid);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=delexcart",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(deleteintegral_shoppingcartlist_id, JsonParse.getdeteleIntegral(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(deleteintegral_shoppingcartlist_err));
                    }
                });
    }


    //-------------------------------changethenumber------------------------------
    public void changethenumber(String token,String goodsid,String number,String userress_id) {
        // Sends the same four values as set_caramount, but to act=exchange_price. They are passed
        // through RequestParams instead of being spliced into the URL by hand, and the call runs
        // through xUtils rather than a Thread.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("goodsid",goodsid);
        params.addQueryStringParameter("number",number);
        params.addQueryStringParameter("userress_id",userress_id);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=exchange_price",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(changethe_number_id, JsonParse.getdeteleIntegral(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(changethe_number_err));
                    }
                });
    }

    //-------------------------------submitintegral------------------------------
    public void submitintegral(String token,String userress_id) {
        // Sends token and userress_id by GET to act=addexorder, whereas carsettlement sends the
        // same two fields by POST to act=addorder.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("userress_id",userress_id);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=addexorder",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(submit_integral_id, JsonParse.getsubmitintegral(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(submit_integral_err));
                    }
                });
    }

    //-------------------------------addshopevaluate------------------------------
    //提交信息
    public void addshopevaluate(String token,String order_sn,String desccredit,
                                String servicecredit,String deliverycredit,String evaluate) {
        // Six form fields go to act=addevaluate. The three credit values are Strings passed as
        // given, and no range is checked here.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addBodyParameter("token",token);
        params.addBodyParameter("order_sn",order_sn);
        params.addBodyParameter("desccredit",desccredit);
        params.addBodyParameter("servicecredit",servicecredit);
        params.addBodyParameter("deliverycredit",deliverycredit);
        params.addBodyParameter("evaluate",evaluate);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://api.shop.example/api/aorder.php?act=addevaluate",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(add_shop_evaluate_id, JsonParse.getdeteleIntegral(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(add_shop_evaluate_err));
                    }
                });
    }

    //-------------------------------registered------------------------------
    //提交注册信息
    public void registered(String mobile_phone,String password,String rp_pass,String recomm) {
        // Goes to aitew.php rather than aorder.php and carries no token. password and rp_pass are
        // both sent exactly as given and are not compared in this method.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addBodyParameter("mobile_phone",mobile_phone);
        params.addBodyParameter("password",password);
        params.addBodyParameter("rp_pass",rp_pass);
        params.addBodyParameter("recomm",recomm);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://api.shop.example/api/aitew.php?act=register",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(registered_id, JsonParse.getdeteleIntegral(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(registered_err));
                    }
                });
    }

    //-------------------------------Distributionmemberdetails------------------------------
    public void Distributionmemberdetails(String token,String uid) {
        // uid names the member to look up at act=myuserinfo, with the caller's token alongside.
        // Results arrive under distributionmemberdetails_id.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("uid",uid);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=myuserinfo",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(distributionmemberdetails_id, JsonParse.getDistributionmemberdetails(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(distributionmemberdetails_err));
                    }
                });
    }

    //-------------------------------wxadvancepay------------------------------
    public void WXadvancepay(String order_sn,String total) {
        // Targets wxpay.php with order_sn and total as POST form fields and no token. total is a
        // String sent exactly as passed, so the caller decides its format.
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addBodyParameter("order_sn",order_sn);
        params.addBodyParameter("total",total);

        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://api.shop.example/api/wxpay.php?act=orderwx",params,new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(wxadvancepay_id, JsonParse.getWXadvancepay(responseInfo.result)));
                        // Logging happens after the message is posted, so the full raw reply
                        // reaches the log regardless of what the parser made of it.
                        Log.i("---------------",""+responseInfo.result.toString());
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(wxadvancepay_err));
                        Log.i("---------------","请求错误");
                    }
                });
    }

    //-------------------------------huiyuanliuyan------------------------------

    public void huiyuanliuyan(final String token) {
        // Thread-based fetch of act=guestbook_list, while leaveamessage writes to
        // act=addguestbook. Like integralshoppingcartlist, it logs the raw reply after posting the
        // parsed result.
        new Thread(new Runnable() {//开启一个新线程用于耗时操作
            public void run() {
                try {
                    String path = "https://api.shop.example/api/aorder.php?act=guestbook_list&token=" +token;
                    HttpGet httpGet = new HttpGet(path);
                    HttpResponse httpResp = new DefaultHttpClient().execute(httpGet);//有返回结果  通过流获取返回内容
                    if (httpResp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {//获取请求对象中的响应码
                        String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");//通过流获取返回内容
                        handler.sendMessage(handler.obtainMessage(huiyuan_liuyan_id, JsonParse.gethuiyuanliuyan(result)));
                        Log.i("-----------------", result);
                    }else {
                        handler.sendMessage(handler.obtainMessage(huiyuan_liuyan_err));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("-----------------", "错误");
                    handler.sendMessage(handler.obtainMessage(huiyuan_liuyan_err));
                }
            }
        }).start();
    }

    //-------------------------------collection------------------------------

    public void collection(final String token,final String goodsid) {
        // Thread-based: token and goodsid are spliced into the URL for act=collection. The reply
        // goes through getcollection, the parser iscollection also uses, so collectionn_id and
        // iscollectionn_id carry the same obj type.
        new Thread(new Runnable() {//开启一个新线程用于耗时操作
            public void run() {
                try {
                    String path = "https://api.shop.example/api/aorder.php?act=collection&token=" +token+"&goodsid="+goodsid;
                    HttpGet httpGet = new HttpGet(path);
                    HttpResponse httpResp = new DefaultHttpClient().execute(httpGet);//有返回结果  通过流获取返回内容
                    if (httpResp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {//获取请求对象中的响应码
                        String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");//通过流获取返回内容
                        handler.sendMessage(handler.obtainMessage(collectionn_id, JsonParse.getcollection(result)));
                    }else {
                        handler.sendMessage(handler.obtainMessage(collectionn_err));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("-----------------", "错误");
                    handler.sendMessage(handler.obtainMessage(collectionn_err));
                }
            }
        }).start();
    }

    //-------------------------------ISCOLLECTION------------------------------

    public void iscollection(final String token,final String goodsid) {
        // Same shape as collection, but calls act=ck_colle and reports under iscollectionn_id and
        // iscollectionn_err. A screen that fires both can tell the answers apart only by what,
        // because the parser is shared.
        new Thread(new Runnable() {//开启一个新线程用于耗时操作
            public void run() {
                try {
                    String path = "https://api.shop.example/api/aorder.php?act=ck_colle&token=" +token+"&goodsid="+goodsid;
                    HttpGet httpGet = new HttpGet(path);
                    HttpResponse httpResp = new DefaultHttpClient().execute(httpGet);//有返回结果  通过流获取返回内容
                    if (httpResp.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {//获取请求对象中的响应码
                        String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");//通过流获取返回内容
                        handler.sendMessage(handler.obtainMessage(iscollectionn_id, JsonParse.getcollection(result)));
                    }else {
                        handler.sendMessage(handler.obtainMessage(iscollectionn_err));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("-----------------", "错误");
                    handler.sendMessage(handler.obtainMessage(iscollectionn_err));
                }
            }
        }).start();
    }



}
