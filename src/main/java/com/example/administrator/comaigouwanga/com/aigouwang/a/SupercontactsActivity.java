/*
 * Shows only PlainActivity's title bar and back arrow, titled by the mycontacts string.
 */
package com.example.administrator.comaigouwanga.com.aigouwang.a;

import com.example.administrator.comaigouwanga.R;

/**
 * 我的人脉
 */
public class SupercontactsActivity extends PlainActivity {
    public SupercontactsActivity() {
        super(R.string.mycontacts);
    }
}
