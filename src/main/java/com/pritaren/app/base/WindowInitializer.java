/*
 * Lets androidx.startup load the split rules from the fold_embedding XML into SplitController,
 * then return its instance; the instance is fetched only after initialize. It lists no
 * dependencies, so it needs no other initializer to run first.
 */
package com.pritaren.app.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;
import androidx.window.embedding.SplitController;

import com.pritaren.app.R;

import java.util.Collections;
import java.util.List;

public class WindowInitializer implements Initializer<SplitController> {

    @Override
    @NonNull
    public SplitController create(@NonNull Context context) {
        SplitController.initialize(context, R.xml.fold_embedding);
        return SplitController.getInstance();
    }

    @Override
    @NonNull
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
