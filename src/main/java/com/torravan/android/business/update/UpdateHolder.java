package com.torravan.android.business.update;

public class UpdateHolder {
    private UpdateManager updateManager = UpdateManager.getInstance();
}
