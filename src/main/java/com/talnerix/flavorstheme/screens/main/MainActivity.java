/*
 * Main screen. The apply button starts keyboard activation, and each row of the menu list opens a
 * screen through MenuNavigator. The analytics tracker comes from MainApplication and is passed on
 * only as a weak reference.
 */
package com.talnerix.flavorstheme.screens.main;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.keyboard.plus.theme.greencolor.R;
import com.talnerix.flavorstheme.MainApplication;
import com.talnerix.flavorstheme.activation.KeyboardActivator;
import com.talnerix.flavorstheme.navigation.MenuNavigator;
import com.talnerix.flavorstheme.screens.BaseActivity;

import java.lang.ref.WeakReference;

public class MainActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener
{

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        analytics = ((MainApplication) getApplication()).analytics;
        findViewById(R.id.btnApply).setOnClickListener(this);
        ((ListView) findViewById(R.id.menuList)).setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view)
    {
        // A new activator is made per click. ApplyThemeTest shows the three outcomes: the theme is
        // sent to the active keyboard, a dialog asks to activate it, or a dialog offers a
        // download.
        new KeyboardActivator(this, new WeakReference<>(analytics)).startActivation();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // The navigator counts rows from 1: the first row (position 0) calls navigate(1), which
        // opens MoreActivity in MenuTest; navigate(5) only shows a toast.
        new MenuNavigator(new WeakReference<Activity>(this)).navigate(position + 1);
    }
}
