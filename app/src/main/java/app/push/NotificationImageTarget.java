package app.push;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import app.solnero.services.FirebaseCloudMessagingService;

import com.google.android.gms.internal.measurement.y4_2;

import targets.ImageTarget;

public final class NotificationImageTarget extends ImageTarget {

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

    @Override
    public void onLoadCleared(Drawable placeholder) {

    }

    @Override
    public void onResourceReady(Object resource) {
        Bitmap bitmap = (Bitmap) resource;
        y4_2.b(service.getApplicationContext(), title, text, intent, bitmap);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        Context applicationContext = service.getApplicationContext();
        y4_2.b(applicationContext, title, text, intent, null);
    }

}
