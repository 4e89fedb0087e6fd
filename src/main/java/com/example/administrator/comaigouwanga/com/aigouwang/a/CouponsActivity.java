/*
 * Shows only PlainActivity's title bar and back arrow, titled by the coupons string.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import com.example.administrator.comaigouwanga.R;

/**
 * 优惠券
 */
public class CouponsActivity extends PlainActivity {
    public CouponsActivity() {
        super(R.string.coupons);
    }
}
