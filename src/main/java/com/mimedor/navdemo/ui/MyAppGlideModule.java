package com.mimedor.navdemo.ui;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

/**
 * The app's Glide module. Glide uses an annotation processor on this class to generate the
 * application's Glide API classes.
 */
@GlideModule
public final class MyAppGlideModule extends AppGlideModule {
}
