// Stand-in for xUtils (not served by any registry): written from the app's callers.
package com.lidroid.xutils.http;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.util.ArrayList;
import java.util.List;

/** Query-string and form parameters of one request; a null value is sent as a bare name. */
public class RequestParams {
    public final List<NameValuePair> queryParams = new ArrayList<NameValuePair>();
    public final List<NameValuePair> bodyParams = new ArrayList<NameValuePair>();

    public void addQueryStringParameter(String name, String value) {
        queryParams.add(new BasicNameValuePair(name, value));
    }

    public void addBodyParameter(String name, String value) {
        bodyParams.add(new BasicNameValuePair(name, value));
    }
}
