/*
 * Shows only PlainActivity's title bar and back arrow, titled by the scratchcard string.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import com.example.administrator.comaigouwanga.R;

/**
 * 刮刮卡
 */
public class ScratchCardsactivity extends PlainActivity {
    public ScratchCardsactivity() {
        super(R.string.scratchcard);
    }
}
