package com.dratafen.base.frameworks.plugin.stub;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Target of home-screen shortcuts to plug-in activities: forwards the "target_intent" it carries
 * and closes. The ActivityThread hook lets it start as it is.
 */
public class ShortcutProxyActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        intent.setExtrasClassLoader(getClassLoader());
        Intent target = intent.getParcelableExtra("target_intent");
        if (target != null) {
            startActivity(target);
        }
        finish();
    }
}
