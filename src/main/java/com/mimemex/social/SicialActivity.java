/*
 * Activity that only inflates its layout when created and adds no further behaviour.
 */
package com.mimemex.social;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class SicialActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sicial);
    }
}
