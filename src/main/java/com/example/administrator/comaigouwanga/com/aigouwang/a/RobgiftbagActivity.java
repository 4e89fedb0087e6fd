/*
 * Shows only PlainActivity's title bar and back arrow, titled by the grabaredenvelope string.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import com.example.administrator.comaigouwanga.R;

/**
 * 抢红包
 */
public class RobgiftbagActivity extends PlainActivity {
    public RobgiftbagActivity() {
        super(R.string.grabaredenvelope);
    }
}
