/*
 * Shows only PlainActivity's title bar and back arrow, titled by the rotarytable string.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import com.example.administrator.comaigouwanga.R;

/**
 * 幸运大转盘
 */
public class BigrotarytableActivity extends PlainActivity {
    public BigrotarytableActivity() {
        super(R.string.rotarytable);
    }
}
