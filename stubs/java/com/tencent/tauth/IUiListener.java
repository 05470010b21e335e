package com.tencent.tauth;

/** Stand-in for the QQ open SDK (com.tencent.tauth), which no registry serves: the share result listener. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
