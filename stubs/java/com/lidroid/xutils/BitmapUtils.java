// Stand-in for xUtils (not served by any registry): written from the app's callers.
// Loads an image from its address on a background thread and shows it in the view.
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest;

public class BitmapUtils {
    /** The address each view waits for; a view reused for another image drops the older answer. */
    private static final java.util.Map<View, String> PENDING = new java.util.WeakHashMap<View, String>();
    private final Context context;

    public BitmapUtils(Context context) {
        this.context = context;
    }

    public void display(final View view, final String uri) {
        if (uri == null || uri.isEmpty()) {
            return;
        }
        PENDING.put(view, uri);
        final Handler main = new Handler(Looper.getMainLooper());
        HttpUtils.EXECUTOR.execute(() -> {
            try {
                byte[] bytes = HttpUtils.fetch(HttpRequest.HttpMethod.GET, uri, new RequestParams());
                Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                if (bitmap != null) {
                    main.post(() -> show(view, uri, bitmap));
                }
            } catch (HttpException ignored) {
                // The view keeps what it showed before.
            }
        });
    }

    private void show(View view, String uri, Bitmap bitmap) {
        if (!uri.equals(PENDING.get(view))) {
            return; // the view was recycled for another image meanwhile
        }
        if (view instanceof ImageView) {
            ((ImageView) view).setImageBitmap(bitmap);
        } else {
            view.setBackground(new BitmapDrawable(context.getResources(), bitmap));
        }
    }
}
