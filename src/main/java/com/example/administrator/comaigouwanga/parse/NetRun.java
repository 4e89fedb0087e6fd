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
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class NetRun implements Mark {
    private HttpUtils httpUtils;
    private RequestParams params;
    public Handler handler;
    public Context context;


    public NetRun(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }






    //------------------------------------------------APP首页------------------------------------------------
    public void homepager(){
        httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=mall",
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1001, JsonParse.gethomeinfo(responseInfo.result)));
                    }

                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1002));
                    }
                });
    }


    //------------------------------------------------APP商城产品搜索------------------------------------------------
    public void homesearch(String info){
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("info",info);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=mallsearch",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1004, JsonParse.search(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1005));
                    }
                });
    }


    //------------------------------------------------APP商城产品一级分类------------------------------------------------
    public void classify(String parentid){
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("parentid",parentid);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=malllist&parented=616",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1019, JsonParse.product_classify(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1020));
                    }
                });
    }


    //------------------------------------------------APP商城产品二级分类------------------------------------------------
    public void childclassify(String parentid){
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("parentid",parentid);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=malllist&parented=616",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1022, JsonParse.product_childclassify(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1023));
                    }
                });
    }


    //------------------------------------------------APP百科首页------------------------------------------------
    public void cyclopedia(){
        httpUtils = new HttpUtils();
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=baike",null,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1007, JsonParse.cyclopedia(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1008));
                    }
                });
    }


    //------------------------------------------------APP百科的热点数据------------------------------------------------
    public void classificationlist(final String page, final String listtype, final boolean ismore){
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("page",page);
        params.addQueryStringParameter("type",listtype);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=baike",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if (!ismore) {
                            handler.sendMessage(handler.obtainMessage(1010, JsonParse.getclassificationlist(responseInfo.result,listtype)));
                        }else {
                            handler.sendMessage(handler.obtainMessage(10101, JsonParse.getclassificationlist(responseInfo.result,listtype)));
                        }
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        if (!ismore) {
                            handler.sendMessage(handler.obtainMessage(1011));
                        }else {
                            handler.sendMessage(handler.obtainMessage(10111));
                        }
                    }
                });
    }




    //------------------------------------------------APP百科的对应数据------------------------------------------------
    public void classificationdatas(String cat_id,final String page){
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("cat_id",cat_id);
        params.addQueryStringParameter("page",page);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=baike_class",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1013, JsonParse.getclassificationdatas(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1014));
                    }
                });
    }

    //------------------------------------------------APP百科的搜索数据------------------------------------------------
    public void cyclopediasearch(String info){
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("info",info);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=baike_search",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1016, JsonParse.getcyclopediasearch(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1017));
                    }
                });
    }


    //------------------------------------------------APP百科的一群数据------------------------------------------------
    public void cyclopediaonee(String cat_id){
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("cat_id",cat_id);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=baikelist",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1019, JsonParse.getcyclopediaone(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1020));
                    }
                });
    }


    //------------------------------------------------APP商品详情------------------------------------------------
    public void goodsdetails(String goodsid){
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("goodsid",goodsid);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=malldetails",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1025, JsonParse.getgoodsdetails(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1026));
                    }
                });
    }


    //------------------------------------------------APP商城产品分类下面的全部商品------------------------------------------------
    public void Classificationdetails(String cid){
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("cid",cid);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=mall_class",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1028, JsonParse.getClassificationdetails(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1029));
                    }
                });
    }


    //------------------------------------------------会员中心------------------------------------------------
    public void memberscenter(String token){
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=user",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1031, JsonParse.getmemberscenter(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1032));
                    }
                });
    }

    //------------------------------------------------登录------------------------------------------------
    public void login(String mobile, String pass) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addBodyParameter("mobile",mobile);
        params.addBodyParameter("pass",pass);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://api.shop.example/api/aitew.php?act=usersign",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1034, JsonParse.getlogin(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1035));
                    }
                });
    }



    public void Distributioncenterr(final String token) {
        new Thread(new Runnable() {//开启一个新线程用于耗时操作
            public void run() {
                try {
                    String path = "https://api.shop.example/api/aorder.php?act=dailicenter&token=" +token;
                    HttpGet httpGet = new HttpGet(path);
                    HttpResponse httpResp = new DefaultHttpClient().execute(httpGet);//有返回结果  通过流获取返回内容
                    if (httpResp.getStatusLine().getStatusCode() == 200) {//获取请求对象中的响应码
                        String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");//通过流获取返回内容
                        handler.sendMessage(handler.obtainMessage(1037, JsonParse.getdistributioncenter(result)));
                    }else {
                        handler.sendMessage(handler.obtainMessage(1038));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("-----------------", "错误");
                    handler.sendMessage(handler.obtainMessage(1038));
                }
            }
        }).start();
    }

    public void HomeDistributioncenterr(final String token) {
        new Thread(new Runnable() {//开启一个新线程用于耗时操作
            public void run() {
                try {
                    String path = "https://api.shop.example/api/aorder.php?act=dailicenter&token=" +token;
                    HttpGet httpGet = new HttpGet(path);
                    HttpResponse httpResp = new DefaultHttpClient().execute(httpGet);//有返回结果  通过流获取返回内容
                    if (httpResp.getStatusLine().getStatusCode() == 200) {//获取请求对象中的响应码
                        String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");//通过流获取返回内容
                        handler.sendMessage(handler.obtainMessage(1037, JsonParse.getdeteleIntegral(result)));
                    }else {
                        handler.sendMessage(handler.obtainMessage(1038));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("-----------------", "错误");
                    handler.sendMessage(handler.obtainMessage(1038));
                }
            }
        }).start();
    }





    //-------------------------------APPLYFORDISTRIBUTION------------------------------
    public void applyfordistribution(String token,String consignee, String mobile_phone) {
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
                        handler.sendMessage(handler.obtainMessage(1040, JsonParse.getapplyfordistribution(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1041));
                    }
                });
    }


    //-------------------------------RICHLIST------------------------------
    public void Richlist(String token,String page) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("page",page);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=regalranking",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1043, JsonParse.getRichlist(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1044));
                    }
                });
    }




    //-------------------------------SMALLPARTNER------------------------------
    public void SmallPartner(String token,String t,String page) {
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
                        handler.sendMessage(handler.obtainMessage(1046, JsonParse.getSmallPartner(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1047));
                    }
                });
    }


    //-------------------------------myinvitation------------------------------
    public void myinvitation(String token,String page) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("page",page);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=myshare",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1067, JsonParse.getmy_invitation(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1068));
                    }
                });
    }


    //-------------------------------myfriends------------------------------
    public void myfriends(String token,String page) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("page",page);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=my_users",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1070, JsonParse.getmyfriends(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1071));
                    }
                });
    }




    //-------------------------------becomedistribution------------------------------
    public void becomedistribution(String token,String page) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("page",page);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=my_fxren",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1073, JsonParse.getbecomedistribution(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1074));
                    }
                });
    }


    //-------------------------------withdrawalapplication------------------------------
    public void withdrawalapplication(String token,String money) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addBodyParameter("token",token);
        params.addBodyParameter("money",money);
        httpUtils.send(HttpRequest.HttpMethod.POST, "https://api.shop.example/api/aorder.php?act=subwithdrawals",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1049, JsonParse.getwithdrawalapplication(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1050));
                    }
                });
    }




    //-------------------------------incomedata------------------------------
    public void incomedata(String token) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=monrydeial",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1052, JsonParse.getincomedata(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1053));
                    }
                });
    }

    //-------------------------------bankcardinfo------------------------------
    public void Bankcardinfo(String token) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=withdrawals",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1055, JsonParse.getBankcardinfo(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1056));
                    }
                });
    }


    //-------------------------------addbankcardinfo------------------------------
    public void addBankcardinfo(String token, String bankname, String phone, String uname, String banksn, String province, String city) {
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
                        handler.sendMessage(handler.obtainMessage(1058, JsonParse.getaddBankcardinfo(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1059));
                    }
                });
    }




    //-------------------------------addressinfo------------------------------
    public void addressinfo(String token, final String region_id) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("region_id",region_id);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=regions",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        if (region_id==null) {
                            handler.sendMessage(handler.obtainMessage(1061, JsonParse.geaddress(responseInfo.result,"1")));
                        }else {
                            handler.sendMessage(handler.obtainMessage(1061, JsonParse.geaddress(responseInfo.result,"")));
                        }
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1062));
                    }
                });
    }

    //-------------------------------addressinfo------------------------------
    public void addressinfo2(String token, String region_id) {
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
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("page",page);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=listwithdrawals",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1064, JsonParse.getwithdrawalsrecords(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1065));
                    }
                });
    }



    //-------------------------------myqrcode------------------------------
    public void myqrcode(String token) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=erweima",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1076, JsonParse.getMyQrcode(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1077));
                    }
                });
    }


    //-------------------------------addshoppingcart------------------------------
    public void addshoppingcart(String token,String goodsid,String number) {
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
                        handler.sendMessage(handler.obtainMessage(1079, JsonParse.getaddshoppingcart(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1080));
                    }
                });
    }


    //-------------------------------shoppingcartlist------------------------------
    public void shoppingcartlist(final String token) {
        new Thread(new Runnable() {//开启一个新线程用于耗时操作
            public void run() {
                try {
                    String path = "https://api.shop.example/api/aorder.php?act=cartlist&token="+token;
                    HttpGet httpGet = new HttpGet(path);
                    HttpResponse httpResp = new DefaultHttpClient().execute(httpGet);//有返回结果  通过流获取返回内容
                    if (httpResp.getStatusLine().getStatusCode() == 200) {//获取请求对象中的响应码
                        String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");//通过流获取返回内容
                        handler.sendMessage(handler.obtainMessage(1082, JsonParse.getshoopingcart(result)));
                    }else {
                        handler.sendMessage(handler.obtainMessage(1083));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("-----------------", "错误");
                    handler.sendMessage(handler.obtainMessage(1083));
                }
            }
        }).start();
    }


    //-------------------------------add_update_address------------------------------
    public void add_update_address(String token, String type, String consignee, String province,
                                   String city, String district,String address,String mobile,String addressid) {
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
                        handler.sendMessage(handler.obtainMessage(1085, JsonParse.getadd_update_address(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1086));
                    }
                });
    }

    //-------------------------------detete_goods------------------------------
    public void detete_goods(String token, String cartid) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("cartid",cartid);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=delcart",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1088, JsonParse.getdeletegoods(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1089));
                    }
                });
    }

    //----------------------------------empty_car--------------------------------
    public void empty_car(String token) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=emptycart",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1091, JsonParse.getdeletegoods(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1092));
                    }
                });
    }


    //-------------------------------setcaramount------------------------------
    public void set_caramount(final String token,final String goodsid,final String number,final String userress_id) {
        new Thread(new Runnable() {//开启一个新线程用于耗时操作
            public void run() {
                try {
                    String path = "https://api.shop.example/api/aorder.php?act=change_price&token=" +token+"&goodsid="+goodsid+"&number="+number+"&userress_id="+userress_id;
                    HttpGet httpGet = new HttpGet(path);
                    HttpResponse httpResp = new DefaultHttpClient().execute(httpGet);//有返回结果  通过流获取返回内容
                    if (httpResp.getStatusLine().getStatusCode() == 200) {//获取请求对象中的响应码
                        String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");//通过流获取返回内容
                        handler.sendMessage(handler.obtainMessage(1094, JsonParse.getset_caramount(result)));
                    }else {
                        handler.sendMessage(handler.obtainMessage(1095));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("-----------------", "错误");
                    handler.sendMessage(handler.obtainMessage(1095));
                }
            }
        }).start();
    }



    //-------------------------------carsettlement------------------------------
    public void carsettlement(String token,String userress_id) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addBodyParameter("token",token);
        params.addBodyParameter("userress_id",userress_id);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://api.shop.example/api/aorder.php?act=addorder",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1097, JsonParse.getcarsettlement(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1098));
                    }
                });
    }

    //---------------------------------------------orderinfo----------------------------------------
    public void orderinfo(String token,String order_sn) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("order_sn",order_sn);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=evaluate",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1100, JsonParse.getorderinfo(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1101));
                    }
                });
    }

    //-------------------------------myorder------------------------------

    public void memberscenter(final String token, final String page, final String status) {
        new Thread(new Runnable() {//开启一个新线程用于耗时操作
            public void run() {
                try {
                    String path = "https://api.shop.example/api/aorder.php?act=myorder&token=" +token+"&page="+page+"&status="+status;
                    HttpGet httpGet = new HttpGet(path);
                    HttpResponse httpResp = new DefaultHttpClient().execute(httpGet);//有返回结果  通过流获取返回内容
                    if (httpResp.getStatusLine().getStatusCode() == 200) {//获取请求对象中的响应码
                        String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");//通过流获取返回内容
                        handler.sendMessage(handler.obtainMessage(1103, JsonParse.getuserorder(result)));
                    }else {
                        handler.sendMessage(handler.obtainMessage(1104));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("-----------------", "错误");
                    handler.sendMessage(handler.obtainMessage(1104));
                }
            }
        }).start();
    }

    //-------------------------------cancelorder----------------------------------------
    public void cancelorder(String token,String order_id,String type) {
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
                        handler.sendMessage(handler.obtainMessage(1106, JsonParse.getcancelorder(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1107));
                    }
                });
    }

    //------------------------------addintegral-----------------------------------------
    public void addintegral(String token,String goodsid,String number) {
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
                        handler.sendMessage(handler.obtainMessage(1109, JsonParse.getaddintegral(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1110));
                    }
                });
    }

    //------------------------------hotgoodslist-----------------------------------------
    public void hotgoodslist(String page) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("page",page);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=mallishot",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1113, JsonParse.gethotgoods(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1114));
                    }
                });
    }

    //------------------------------JPrecommended-----------------------------------------
    public void JPrecommended(String page) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("page",page);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aitew.php?act=mallisbest",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1116, JsonParse.getrecommended(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1117));
                    }
                });
    }
    //------------------------------integralmemberscenter-----------------------------------------

    public void integralmemberscenter(final String token, final String page, final String status) {
        new Thread(new Runnable() {//开启一个新线程用于耗时操作
            public void run() {
                try {
                    String path = "https://api.shop.example/api/aorder.php?act=jifen_orderlist&token=" +token+"&page="+page+"&status="+status;
                    HttpGet httpGet = new HttpGet(path);
                    HttpResponse httpResp = new DefaultHttpClient().execute(httpGet);//有返回结果  通过流获取返回内容
                    if (httpResp.getStatusLine().getStatusCode() == 200) {//获取请求对象中的响应码
                        String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");//通过流获取返回内容
                        handler.sendMessage(handler.obtainMessage(1119, JsonParse.getintegralmemberscenter(result)));
                    }else {
                        handler.sendMessage(handler.obtainMessage(1120));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("-----------------", "错误");
                    handler.sendMessage(handler.obtainMessage(1120));
                }
            }
        }).start();
    }
    //------------------------------modifytheuserinformation-----------------------------------------
    public void Modifytheuserinformation(String token,String mobile, String pass, String qq) {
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
                        handler.sendMessage(handler.obtainMessage(1122, JsonParse.getmodifytheuserinformation(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1123));
                    }
                });
    }

    //------------------------------shippingaddress-----------------------------------------
    public void shippingaddress(String token) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=myaddress",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1125, JsonParse.getshippingaddress(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1126));
                    }
                });
    }

    //------------------------------delete_address-----------------------------------------
    public void delete_address(String token, String addressid) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addBodyParameter("token",token);
        params.addBodyParameter("addressid",addressid);
        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://api.shop.example/api/aorder.php?act=deladdress",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1128, JsonParse.getdelete_address(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1129));
                    }
                });
    }

    //-------------------------------Integralranking------------------------------
    public void Integralranking(String token,String page) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("page",page);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=zpoints",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1131, JsonParse.getIntegralranking(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1132));
                    }
                });
    }

    //-------------------------------leaveamessage------------------------------
    public void leaveamessage(String token,String content) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("content",content);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=addguestbook",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1134, JsonParse.getLeavea_message(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1135));
                    }
                });
    }

    //-------------------------------Integralrecord------------------------------
    public void Integralrecord(String token,String page) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("page",page);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=jifen_jilulist",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1137, JsonParse.getIntegralrecord(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1138));
                    }
                });
    }

    //-------------------------------deteleIntegral------------------------------
    public void delete_Integral(String token,String cid) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("cid",cid);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=deljifen_jilulist",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1140, JsonParse.getdeteleIntegral(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1141));
                    }
                });
    }

    //------------------------------integralshoppingcartlist-----------------------------------------
    public void integralshoppingcartlist(final String token) {
        new Thread(new Runnable() {//开启一个新线程用于耗时操作
            public void run() {
                try {
                    Log.i("-----------------","https://api.shop.example/api/aorder.php?act=excartlist");
                    String path = "https://api.shop.example/api/aorder.php?act=excartlist&token="+token;
                    HttpGet httpGet = new HttpGet(path);
                    HttpResponse httpResp = new DefaultHttpClient().execute(httpGet);//有返回结果  通过流获取返回内容
                    if (httpResp.getStatusLine().getStatusCode() == 200) {//获取请求对象中的响应码
                        String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");//通过流获取返回内容
                        handler.sendMessage(handler.obtainMessage(1143, JsonParse.getintegralshoppingcartlist(result)));
                        Log.i("-----------------", result);
                    }else {
                        handler.sendMessage(handler.obtainMessage(1144));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("-----------------", "错误");
                    handler.sendMessage(handler.obtainMessage(1144));
                }
            }
        }).start();
    }


    //-------------------------------deleteintegralshoppingcartlist------------------------------
    public void deleteintegralshoppingcartlist(String token,String cartid) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("cartid",cartid);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=delexcart",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1146, JsonParse.getdeteleIntegral(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1147));
                    }
                });
    }


    //-------------------------------changethenumber------------------------------
    public void changethenumber(String token,String goodsid,String number,String userress_id) {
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
                        handler.sendMessage(handler.obtainMessage(1149, JsonParse.getdeteleIntegral(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1150));
                    }
                });
    }

    //-------------------------------submitintegral------------------------------
    public void submitintegral(String token,String userress_id) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("userress_id",userress_id);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=addexorder",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1152, JsonParse.getsubmitintegral(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1153));
                    }
                });
    }

    //-------------------------------addshopevaluate------------------------------
    //提交信息
    public void addshopevaluate(String token,String order_sn,String desccredit,
                                String servicecredit,String deliverycredit,String evaluate) {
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
                        handler.sendMessage(handler.obtainMessage(1155, JsonParse.getdeteleIntegral(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1156));
                    }
                });
    }

    //-------------------------------registered------------------------------
    //提交注册信息
    public void registered(String mobile_phone,String password,String rp_pass,String recomm) {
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
                        handler.sendMessage(handler.obtainMessage(1158, JsonParse.getdeteleIntegral(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1159));
                    }
                });
    }

    //-------------------------------Distributionmemberdetails------------------------------
    public void Distributionmemberdetails(String token,String uid) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addQueryStringParameter("token",token);
        params.addQueryStringParameter("uid",uid);
        httpUtils.send(HttpRequest.HttpMethod.GET,
                "https://api.shop.example/api/aorder.php?act=myuserinfo",params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1161, JsonParse.getDistributionmemberdetails(responseInfo.result)));
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1162));
                    }
                });
    }

    //-------------------------------wxadvancepay------------------------------
    public void WXadvancepay(String order_sn,String total) {
        httpUtils = new HttpUtils();
        params = new RequestParams();
        params.addBodyParameter("order_sn",order_sn);
        params.addBodyParameter("total",total);

        httpUtils.send(HttpRequest.HttpMethod.POST,
                "https://api.shop.example/api/wxpay.php?act=orderwx",params,new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        handler.sendMessage(handler.obtainMessage(1164, JsonParse.getWXadvancepay(responseInfo.result)));
                        Log.i("---------------",""+responseInfo.result.toString());
                    }
                    @Override
                    public void onFailure(HttpException e, String s) {
                        handler.sendMessage(handler.obtainMessage(1165));
                        Log.i("---------------","请求错误");
                    }
                });
    }

    //-------------------------------huiyuanliuyan------------------------------

    public void huiyuanliuyan(final String token) {
        new Thread(new Runnable() {//开启一个新线程用于耗时操作
            public void run() {
                try {
                    String path = "https://api.shop.example/api/aorder.php?act=guestbook_list&token=" +token;
                    HttpGet httpGet = new HttpGet(path);
                    HttpResponse httpResp = new DefaultHttpClient().execute(httpGet);//有返回结果  通过流获取返回内容
                    if (httpResp.getStatusLine().getStatusCode() == 200) {//获取请求对象中的响应码
                        String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");//通过流获取返回内容
                        handler.sendMessage(handler.obtainMessage(1167, JsonParse.gethuiyuanliuyan(result)));
                        Log.i("-----------------", result);
                    }else {
                        handler.sendMessage(handler.obtainMessage(1168));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("-----------------", "错误");
                    handler.sendMessage(handler.obtainMessage(1168));
                }
            }
        }).start();
    }

    //-------------------------------collection------------------------------

    public void collection(final String token,final String goodsid) {
        new Thread(new Runnable() {//开启一个新线程用于耗时操作
            public void run() {
                try {
                    String path = "https://api.shop.example/api/aorder.php?act=collection&token=" +token+"&goodsid="+goodsid;
                    HttpGet httpGet = new HttpGet(path);
                    HttpResponse httpResp = new DefaultHttpClient().execute(httpGet);//有返回结果  通过流获取返回内容
                    if (httpResp.getStatusLine().getStatusCode() == 200) {//获取请求对象中的响应码
                        String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");//通过流获取返回内容
                        handler.sendMessage(handler.obtainMessage(1170, JsonParse.getcollection(result)));
                    }else {
                        handler.sendMessage(handler.obtainMessage(1171));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("-----------------", "错误");
                    handler.sendMessage(handler.obtainMessage(1171));
                }
            }
        }).start();
    }

    //-------------------------------ISCOLLECTION------------------------------

    public void iscollection(final String token,final String goodsid) {
        new Thread(new Runnable() {//开启一个新线程用于耗时操作
            public void run() {
                try {
                    String path = "https://api.shop.example/api/aorder.php?act=ck_colle&token=" +token+"&goodsid="+goodsid;
                    HttpGet httpGet = new HttpGet(path);
                    HttpResponse httpResp = new DefaultHttpClient().execute(httpGet);//有返回结果  通过流获取返回内容
                    if (httpResp.getStatusLine().getStatusCode() == 200) {//获取请求对象中的响应码
                        String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");//通过流获取返回内容
                        handler.sendMessage(handler.obtainMessage(1173, JsonParse.getcollection(result)));
                    }else {
                        handler.sendMessage(handler.obtainMessage(1174));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Log.i("-----------------", "错误");
                    handler.sendMessage(handler.obtainMessage(1174));
                }
            }
        }).start();
    }



}
