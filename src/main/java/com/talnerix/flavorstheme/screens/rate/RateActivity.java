package com.talnerix.flavorstheme.screens.rate;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.keyboard.plus.theme.greencolor.R;
import com.talnerix.flavorstheme.screens.BaseActivity;

public class RateActivity extends BaseActivity implements View.OnClickListener
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rate);
        findViewById(R.id.btnRate).setOnClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        // getPackageName gives this theme's own package, so this opens its store page, as MenuTest
        // checks.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }
}
