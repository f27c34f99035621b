package app.solnero;

import android.app.Application;

import com.google.firebase.FirebaseApp;

/**
 * The static flags live as long as the process and start as false in each new process.
 */
public class BaseApplication extends Application {

    // True once the startup chain has finished; activities started cold go back to MainActivity while false.
    public static boolean isReady = false;

    // True once the application is created; gates the debug logs of AppUtils.
    public static boolean isInitialized = false;

    @Override
    public void onCreate() {
        super.onCreate();
        isInitialized = true;
        // The build merges no library manifest (no FirebaseInitProvider): the default app reads the google-services strings.
        FirebaseApp.initializeApp(this);
    }
}
