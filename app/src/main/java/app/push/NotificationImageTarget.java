/*
 * Receives the result of a Glide bitmap load for a push notification and shows the notification in
 * either case. On success the loaded image is attached; on failure the notification is shown
 * without an image. Title, text and tap intent are fixed at construction.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.solnero.services.FirebaseCloudMessagingService;


import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class NotificationImageTarget extends CustomTarget<Bitmap> {

    public final FirebaseCloudMessagingService service;
    public final String title;
    public final String text;
    public final Intent intent;

    public NotificationImageTarget(FirebaseCloudMessagingService service, String title, String text, Intent intent) {
        this.service = service;
        this.title = title;
        this.text = text;
        this.intent = intent;
    }

    /**
     * Nothing to release here, because the bitmap is handed to NotificationHelper and this target
     * keeps no reference to it.
     */
    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        NotificationHelper.showNotification(service.getApplicationContext(), title, text, intent, bitmap);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        Context applicationContext = service.getApplicationContext();
        NotificationHelper.showNotification(applicationContext, title, text, intent, null);
    }

}
