/*
 * Screen that only shows the activity_dont layout; MenuTest reaches it from the fourth main-menu
 * row.
 */
package com.talnerix.flavorstheme.screens.dont;

import android.os.Bundle;

import com.keyboard.plus.theme.greencolor.R;
import com.talnerix.flavorstheme.screens.BaseActivity;

public class DontActivity extends BaseActivity
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dont);
    }
}
