/*
 * Shows only PlainActivity's title bar and back arrow, titled by the eggfrenzy string.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import com.example.administrator.comaigouwanga.R;

/**
 * 砸金蛋
 */
public class GoldeneggsActivity extends PlainActivity {
    public GoldeneggsActivity() {
        super(R.string.eggfrenzy);
    }
}
