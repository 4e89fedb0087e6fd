/*
 * Turns server response strings into model objects or single string values. Each static method
 * parses the text with org.json and usually takes the top-level "data" member. It then either
 * hands that member's JSON text to Gson with a target model type, or reads one string such as
 * "code", "token", "erweima" or "order_sn". The only shared state is the static
 * Mark.State.UserKey, which getlogin writes. A JSONException is printed and the method returns
 * whatever it had read so far, which for most methods is null, so callers must check the result
 * before casting it.
 */
package com.example.administrator.comaigouwanga.parse;

import com.example.administrator.comaigouwanga.base.Mark;
import com.example.administrator.comaigouwanga.mode.AddressInfo;
import com.example.administrator.comaigouwanga.mode.Bankcardinfo;
import com.example.administrator.comaigouwanga.mode.Classificationdatasinfo;
import com.example.administrator.comaigouwanga.mode.Classificationdetailsinfo;
import com.example.administrator.comaigouwanga.mode.CyclopediaSearchInfo;
import com.example.administrator.comaigouwanga.mode.Cyclopediaclassificationinfo;
import com.example.administrator.comaigouwanga.mode.Cyclopediainfo;
import com.example.administrator.comaigouwanga.mode.Cyclopediaoneinfo;
import com.example.administrator.comaigouwanga.mode.DistributioncenterInfo;
import com.example.administrator.comaigouwanga.mode.Distributionmemberdetailsinfo;
import com.example.administrator.comaigouwanga.mode.Goodsdataailsinfo;
import com.example.administrator.comaigouwanga.mode.Homeinfo;
import com.example.administrator.comaigouwanga.mode.HotgoodsInfo;
import com.example.administrator.comaigouwanga.mode.IncomedataInfo;
import com.example.administrator.comaigouwanga.mode.IntegralShoppingcartInfo;
import com.example.administrator.comaigouwanga.mode.IntegralrankingInfo;
import com.example.administrator.comaigouwanga.mode.IntegralrecordInfo;
import com.example.administrator.comaigouwanga.mode.LeavemessageInfo;
import com.example.administrator.comaigouwanga.mode.Membercenterinfo;
import com.example.administrator.comaigouwanga.mode.MyAddressInfo;
import com.example.administrator.comaigouwanga.mode.MyinvitationInfo;
import com.example.administrator.comaigouwanga.mode.OrderdetailsInfo;
import com.example.administrator.comaigouwanga.mode.Productchildclassifyinfo;
import com.example.administrator.comaigouwanga.mode.Productclassifyinfo;
import com.example.administrator.comaigouwanga.mode.RecommendedInfo;
import com.example.administrator.comaigouwanga.mode.RichlistInfo;
import com.example.administrator.comaigouwanga.mode.Searchinfo;
import com.example.administrator.comaigouwanga.mode.ShoppingcartInfo;
import com.example.administrator.comaigouwanga.mode.SmallpartnerInfo;
import com.example.administrator.comaigouwanga.mode.UserOrderInfo;
import com.example.administrator.comaigouwanga.mode.WithdrawalsrecordsInfo;
import com.example.administrator.comaigouwanga.mode.WxInfo;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each method takes the whole response body as text and returns either a Gson-built model typed as
 * Object or one string from the response; no method reads or writes an instance field.
 */
public class JsonParse {
    public JsonParse() {
        super();
    }

//    获取首页数据
    public static Object  gethomeinfo(String content){
        // Most methods below repeat this pattern: parse the response, take the object under
        // "data", turn it back into text and let Gson fill the model. Envelope members such as
        // "code" are not checked here, so an error response that still carries a "data" object
        // yields a model rather than null.
        JSONObject jsonObject;
        Object result = null;

        try {
            // Throws JSONException when content is not JSON object text, for example an HTML error
            // page, and control goes straight to the catch.
            jsonObject = new JSONObject(content);
            // getJSONObject throws when "data" is absent, JSON null or an array, so result stays
            // null.
            JSONObject json = jsonObject.getJSONObject("data");

            Gson gson = new Gson();
            // The anonymous TypeToken subclass captures the target type; for a plain class this is
            // equivalent to Homeinfo.class, but the same idiom keeps the element type where a List
            // is built.
            Type type = new TypeToken<Homeinfo>(){}.getType();

            // Gson matches member names to fields: JSON members with no field are skipped, and
            // fields with no member keep their defaults. A value of the wrong shape makes Gson
            // throw JsonSyntaxException, which is unchecked and not caught by this block, so it
            // reaches the caller.
            result = gson.fromJson(json.toString(), type);

        } catch (JSONException e) {
            // The error is only printed; the method still returns normally, so the caller sees
            // null, not an exception.
            e.printStackTrace();
        }
        return result;
    }
    //获取搜索数据
    public static Object  search(String content){

        // Same flow as gethomeinfo with Searchinfo as the target; a new Gson is made per call, so
        // nothing is shared between calls or threads here.
        JSONObject jsonObject;
        Object result = null;

        try {
            jsonObject = new JSONObject(content);
            JSONObject json = jsonObject.getJSONObject("data");

            Gson gson = new Gson();
            Type type = new TypeToken<Searchinfo>(){}.getType();

            result = gson.fromJson(json.toString(), type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //获取购物车 分类
    public static Object  product_classify(String content){
        // Parses "data" into Productclassifyinfo; a response whose "data" is an array instead of
        // an object gives null.
        JSONObject jsonObject;
        Object result = null;

        try {
            jsonObject = new JSONObject(content);
            JSONObject json = jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<Productclassifyinfo>(){}.getType();
            result = gson.fromJson(json.toString(), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //获取购物车 分类2
    public static Object  product_childclassify(String content){
        // Same flow, target Productchildclassifyinfo; the caller casts the Object result to that
        // type.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject json = jsonObject.getJSONObject("data");

            Gson gson = new Gson();
            Type type = new TypeToken<Productchildclassifyinfo>(){}.getType();

            result = gson.fromJson(json.toString(), type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    //获取圈子 1
    public static Object  cyclopedia(String content){
        // Same flow, target Cyclopediainfo; null when the text or its "data" object cannot be
        // read.
        JSONObject jsonObject;
        Object result = null;

        try {
            jsonObject = new JSONObject(content);
            JSONObject json = jsonObject.getJSONObject("data");

            Gson gson = new Gson();
            Type type = new TypeToken<Cyclopediainfo>(){}.getType();

            result = gson.fromJson(json.toString(), type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //获取圈子 2
    public static Object  getclassificationlist(String content,String key){
        // Unlike the methods above, the payload is one array inside "data", chosen by key, not
        // "data" itself.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject data = jsonObject.getJSONObject("data");
            // Maps a flag-style key to the array name in the response; for example key "is_hot"
            // makes the lookup read data.hot_list. No mapped name equals a later flag, so at most
            // one of the four checks changes key.
            if(key.equals("is_hot")){
                key="hot_list";
            }
            if(key.equals("is_commend")){
                key="commend_list";
            }
            if(key.equals("is_newest")){
                key="newest_list";
            }
            if(key.equals("is_click")){
                key="click_list";
            }
            // A key that is not one of the four flags is used unchanged as the array name. A null
            // key throws NullPointerException at the first equals, which this catch does not
            // handle. A missing or non-array member throws JSONException and the result stays
            // null.
            JSONArray json = data.getJSONArray(key);
            Gson gson = new Gson();
            // The List TypeToken keeps the element type, so Gson builds
            // Cyclopediaclassificationinfo items rather than generic maps; the result is a List
            // typed as Object.
            Type type = new TypeToken<List<Cyclopediaclassificationinfo>>(){}.getType();

            result = gson.fromJson(json.toString(), type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //获取圈子 3
    public static Object  getclassificationdatas(String content){
        // Same object pattern with Classificationdatasinfo as the target.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject json = jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<Classificationdatasinfo>(){}.getType();

            result = gson.fromJson(json.toString(), type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //获取圈子 4
    public static Object  getcyclopediasearch(String content){
        // Same object pattern with CyclopediaSearchInfo as the target.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject json = jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<CyclopediaSearchInfo>(){}.getType();
            result = gson.fromJson(json.toString(), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //获取圈子 5
    public static Object  getcyclopediaone(String content){
        // Same object pattern with Cyclopediaoneinfo as the target.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject json = jsonObject.getJSONObject("data");

            Gson gson = new Gson();
            Type type = new TypeToken<Cyclopediaoneinfo>(){}.getType();
            result = gson.fromJson(json.toString(), type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //获取商品的详情
    public static Object  getgoodsdetails(String content){
        // Parses the "data" object into Goodsdataailsinfo; fields that the response omits keep
        // their defaults.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject json = jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<Goodsdataailsinfo>(){}.getType();
            result = gson.fromJson(json.toString(), type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //获取分类的详情
    public static Object  getClassificationdetails(String content){
        // Same object pattern with Classificationdetailsinfo as the target.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject json = jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<Classificationdetailsinfo>(){}.getType();
            result = gson.fromJson(json.toString(), type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //会员中心　== 1
    public static Object  getmemberscenter(String content){
        // Same object pattern with Membercenterinfo as the target.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject json = jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<Membercenterinfo>(){}.getType();
            result = gson.fromJson(json.toString(), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //登录
    public static String  getlogin(String content){
        // Returns the top-level "code" string and, as a side effect, stores data.token in the
        // shared static field Mark.State.UserKey, where other code can read it.
        JSONObject jsonObject;
        JSONObject json;
        String code=null;
        try {
            jsonObject = new JSONObject(content);
            // "code" is read before "data", so a response with a code but no data.token still
            // returns that code while UserKey keeps its earlier value; for example
            // {"code":"200","data":{}} returns "200" and leaves UserKey unchanged.
            code = jsonObject.getString("code");
            json = jsonObject.getJSONObject("data");
            // Reached only after both "data" and "token" were found, so a failure at any earlier
            // step never overwrites the stored token.
            Mark.State.UserKey=json.getString("token");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Null only when the text cannot be parsed or has no "code" member.
        return code;
    }
    //获取分销中心
    public static Object  getdistributioncenter(String content){
        // Same object pattern with DistributioncenterInfo as the target.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject json = jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<DistributioncenterInfo>(){}.getType();
            result = gson.fromJson(json.toString(), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //申请分销
    public static String  getapplyfordistribution(String content){
        // Returns only the status string; any "data" in the response is ignored, and a missing
        // "code" gives null.
        JSONObject jsonObject;
        String code = null;
        try {
            jsonObject = new JSONObject(content);
            code = jsonObject.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }
    //我的富豪榜
    public static Object  getRichlist(String content){
        // Same object pattern with RichlistInfo as the target.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject json = jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<RichlistInfo>(){}.getType();
            result = gson.fromJson(json.toString(), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //小伙伴
    public static Object  getSmallPartner(String content){
        // Same object pattern with SmallpartnerInfo as the target.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject json = jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<SmallpartnerInfo>(){}.getType();
            result = gson.fromJson(json.toString(), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //我的邀请
    public static Object  getmy_invitation(String content){
        // Same object pattern with MyinvitationInfo as the target.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject json = jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<MyinvitationInfo>(){}.getType();
            result = gson.fromJson(json.toString(), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    //我的好友
    public static Object  getmyfriends(String content){
        // Deserializes into MyinvitationInfo, the same type getmy_invitation uses, so callers cast
        // this result to that type.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject json = jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<MyinvitationInfo>(){}.getType();
            result = gson.fromJson(json.toString(), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //成为分销商
    public static Object  getbecomedistribution(String content){
        // Also deserializes into MyinvitationInfo, so the result has that class despite the method
        // name.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject json = jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<MyinvitationInfo>(){}.getType();
            result = gson.fromJson(json.toString(), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //提现申请
    public static String  getwithdrawalapplication(String content){
        // Status-only method: returns "code" or null and ignores the rest of the response.
        JSONObject jsonObject;
        String code=null;
        try {
            jsonObject = new JSONObject(content);
            code = jsonObject.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }
    //收益数据
    public static Object  getincomedata(String content){
        // Same object pattern with IncomedataInfo as the target.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject data=jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<IncomedataInfo>(){}.getType();
            result = gson.fromJson(data.toString(), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //获取银行卡信息
    public static Object  getBankcardinfo(String content){
        // Builds a Bankcardinfo from "data"; the returned object holds only what that object
        // carries.
        JSONObject jsonObject;
        Object result = null;
        try {
            Bankcardinfo Info=new Bankcardinfo();
            jsonObject = new JSONObject(content);
            // A response without a top-level "code" throws here, so the method returns null even
            // when "data" is present.
            Info.setCode(jsonObject.getString("code"));
            JSONObject data=jsonObject.getJSONObject("data");
            Gson gson = new Gson();


            Type type = new TypeToken<Bankcardinfo>(){}.getType();
            result = gson.fromJson(data.toString(), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //添加银行卡
    public static String   getaddBankcardinfo(String content){
        // Status-only method: returns "code" or null.
        JSONObject jsonObject;
        String code = null;
        try {
            jsonObject = new JSONObject(content);
            code = jsonObject.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }
    //获取地址数据
    public static Object   geaddress(String content,String addressType){
        // Reads two response shapes, picked by addressType, and returns a List of AddressInfo for
        // both.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            // With addressType "1", "data" is itself the array. Any other value reads the array at
            // data.regions, and so does null, because the literal is the receiver of equals.
            if ("1".equals(addressType)){
                JSONArray data=jsonObject.getJSONArray("data");
                Gson gson = new Gson();
                Type type = new TypeToken<List<AddressInfo>>(){}.getType();
                result = gson.fromJson(data.toString(), type);
            }else {
                jsonObject = new JSONObject(content);
                // Here "data" must be an object holding a "regions" array; if "data" is an array,
                // as in the "1" shape, getJSONObject throws and the method returns null.
                JSONObject data=jsonObject.getJSONObject("data");
                JSONArray regions =data.getJSONArray("regions");
                Gson gson = new Gson();
                Type type = new TypeToken<List<AddressInfo>>(){}.getType();
                result = gson.fromJson(regions.toString(), type);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //提现记录
    public static Object   getwithdrawalsrecords(String content){
        // Same object pattern with WithdrawalsrecordsInfo as the target.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject data=jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<WithdrawalsrecordsInfo>(){}.getType();
            result = gson.fromJson(data.toString(), type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //获取我的二维码
    public static String   getMyQrcode(String content){
        // Returns the string under data.erweima rather than a model; null if "data" or that member
        // is missing.
        JSONObject jsonObject;
        String code=null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject json=jsonObject.getJSONObject("data");
            code = json.getString("erweima");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }
    //加入购物车
    public static String getaddshoppingcart(String content){
        // Status-only method: returns "code" or null.
        JSONObject jsonObject;
        String code = null;
        try {
            jsonObject = new JSONObject(content);
            code = jsonObject.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }
    //获取购物车数据
    public static Object  getshoopingcart(String content){
        // Same object pattern with ShoppingcartInfo as the target.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject data=jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<ShoppingcartInfo>(){}.getType();
            result = gson.fromJson(data.toString(), type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //添加地址
    public static String getadd_update_address(String content){
        // Status-only method shared by the add and update paths: returns "code" or null.
        JSONObject jsonObject;
        String code = null;
        try {
            jsonObject = new JSONObject(content);
            code = jsonObject.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }
    //删除购物车商品
    public static String getdeletegoods(String content){
        // Status-only method: returns "code" or null.
        JSONObject jsonObject;
        String code = null;
        try {
            jsonObject = new JSONObject(content);
            code = jsonObject.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }
    //清空购物车列表
    public static String getempty_carr(String content){
        // Status-only method: returns "code" or null.
        JSONObject jsonObject;
        String code = null;
        try {
            jsonObject = new JSONObject(content);
            code = jsonObject.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }
    //修改商品数量
    public static String getset_caramount(String content){
        // Status-only method: returns "code" or null.
        JSONObject jsonObject;
        String code = null;
        try {
            jsonObject = new JSONObject(content);
            code = jsonObject.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }
//    购物车结算
    public static String getcarsettlement(String content){
        // Returns data.order_sn, the single value read from the settlement response; null when
        // "data" or "order_sn" is missing.
        JSONObject jsonObject;
        String orderSn = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject json=jsonObject.getJSONObject("data");
            orderSn = json.getString("order_sn");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderSn;
    }
    //获取订单详情
    public static Object  getorderinfo(String content){
        // Same object pattern with OrderdetailsInfo as the target.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject data=jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<OrderdetailsInfo>(){}.getType();
            result = gson.fromJson(data.toString(), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
//    获取用户订单
    public static Object  getuserorder(String content){
        // Same object pattern with UserOrderInfo as the target.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject data=jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<UserOrderInfo>(){}.getType();
            result = gson.fromJson(data.toString(), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //取消订单
    public static String getcancelorder(String content){
        // Status-only method: returns "code" or null.
        JSONObject jsonObject;
        String code = null;
        try {
            jsonObject = new JSONObject(content);
            code = jsonObject.getString("code");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }
    //积分签到
    public static String getaddintegral(String content){
        // Status-only method: returns "code" or null.
        JSONObject jsonObject;
        String code = null;
        try {
            jsonObject = new JSONObject(content);
            code = jsonObject.getString("code");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }
    //获取热销商品
    public static Object  gethotgoods(String content){
        // Same object pattern with HotgoodsInfo as the target.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject data=jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<HotgoodsInfo>(){}.getType();
            result = gson.fromJson(data.toString(), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //获取推荐商品
    public static Object  getrecommended(String content){
        // Same object pattern with RecommendedInfo as the target.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject data=jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<RecommendedInfo>(){}.getType();
            result = gson.fromJson(data.toString(), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //积分会员中心
    public static Object  getintegralmemberscenter(String content){
        // Deserializes into UserOrderInfo, the same model getuserorder returns, so callers cast
        // this result to UserOrderInfo.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject data=jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<UserOrderInfo>(){}.getType();
            result = gson.fromJson(data.toString(), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //修改用户信息
    public static String  getmodifytheuserinformation(String content){
        // Status-only method: returns "code" or null.
        JSONObject jsonObject;
        String code=null;
        try {
            jsonObject = new JSONObject(content);
            code = jsonObject.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }
    //获取收货地址
    public static Object  getshippingaddress(String content){
        // Unlike geaddress, keeps "data" as one MyAddressInfo object rather than reading a list of
        // addresses.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject data=jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<MyAddressInfo>(){}.getType();
            result = gson.fromJson(data.toString(), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //删除收货地址
    public static String getdelete_address(String content){
        JSONObject jsonObject;
        // Left without an initializer, so each path must assign it before the return.
        String code;
        try {
            jsonObject = new JSONObject(content);
            code = jsonObject.getString("code");
        } catch (JSONException e) {
            e.printStackTrace();
           // Required because code has no initializer; the result on failure is null, as in the
           // other status methods.
           code=null;
        }
        return code;
    }
    //积分排行榜
    public static Object  getIntegralranking(String content){
        // Same object pattern with IntegralrankingInfo as the target.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject data=jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<IntegralrankingInfo>(){}.getType();
            result = gson.fromJson(data.toString(), type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //会员留言
    public static Object  getLeavea_message(String content){
        JSONObject jsonObject;
        // Declared to return Object, but the value is only the "code" String or null, so callers
        // may cast it to String.
        String code=null;
        try {
            jsonObject = new JSONObject(content);
            code = jsonObject.getString("code");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }
    //积分记录明细
    public static Object  getIntegralrecord(String content){
        // Same object pattern with IntegralrecordInfo as the target.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject data=jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<IntegralrecordInfo>(){}.getType();
            result = gson.fromJson(data.toString(), type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //删除积分
    public static Object  getdeteleIntegral(String content){
        JSONObject jsonObject;
        // As in getLeavea_message, the Object result is only the "code" String or null.
        String code=null;
        try {
            jsonObject = new JSONObject(content);
            code = jsonObject.getString("code");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }
    //积分购物车
    public static Object  getintegralshoppingcartlist(String content){
        // Same object pattern with IntegralShoppingcartInfo as the target.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject data=jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<IntegralShoppingcartInfo>(){}.getType();
            result = gson.fromJson(data.toString(), type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //提交换购
    public static String  getsubmitintegral(String content){
        JSONObject jsonObject;
        // Returns the top-level "data" member read with getString rather than "code"; a missing
        // "data" throws JSONException and gives null.
        String data=null;
        try {
            jsonObject = new JSONObject(content);
            data = jsonObject.getString("data");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    //获取分销会员详情
    public static Object  getDistributionmemberdetails(String content){
        // Same object pattern with Distributionmemberdetailsinfo as the target.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject data=jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<Distributionmemberdetailsinfo>(){}.getType();
            result = gson.fromJson(data.toString(), type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //获取为微信预支付信息
    public static Object  getWXadvancepay(String content){
        // Builds a WxInfo from "data" by field name; members the model lacks are dropped, and
        // missing ones keep their defaults.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject data=jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<WxInfo>(){}.getType();
            result = gson.fromJson(data.toString(), type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //获取会员留言
    public static Object gethuiyuanliuyan(String content){
        // Reads messages into LeavemessageInfo, whereas getLeavea_message returns only a status
        // code.
        JSONObject jsonObject;
        Object result = null;
        try {
            jsonObject = new JSONObject(content);
            JSONObject data=jsonObject.getJSONObject("data");
            Gson gson = new Gson();
            Type type = new TypeToken<LeavemessageInfo>(){}.getType();
            result = gson.fromJson(data.toString(), type);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    //收藏
    public static Object getcollection(String content){
        JSONObject jsonObject;
        // The Object result is only the "code" String or null, as with the other status methods.
        String code=null;
        try {
            jsonObject = new JSONObject(content);

            code = jsonObject.getString("code");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return code;
    }


}
