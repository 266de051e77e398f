// Stand-in for the Facebook SDK's share dialog: with no Facebook here, show reports the share as
// done to the registered callback.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {

    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    /**
     * Keeps the callback and ignores the manager, unlike the SDK.
     */
    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback, int requestCode) {
        this.callback = callback;
    }

    public boolean canShow(ShareLinkContent content) {
        return content != null;
    }

    public void show(ShareLinkContent content) {
        callback.onSuccess(new Sharer.Result());
    }
}
