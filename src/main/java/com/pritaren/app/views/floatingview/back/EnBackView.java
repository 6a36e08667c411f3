/*
 * A FrameLayout that inflates the given layout into itself and connects its back and cancel icons
 * to a BackViewListener's onBack and onCancel. The layout must contain views with the ids
 * icon_back and icon_cancel, because the constructor calls setOnClickListener on the results of
 * findViewById. Taps that happen before a listener is set are ignored.
 */
package com.pritaren.app.views.floatingview.back;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.pritaren.app.R;

public class EnBackView extends FrameLayout {
    public BackViewListener magnetViewListener;

    public EnBackView(@NonNull Context context) {
        this(context, R.layout.en_back_view);
    }

    public EnBackView(@NonNull Context context, @LayoutRes int layoutId) {
        super(context, null);

        // Passing this as the root attaches the inflated views as children of this FrameLayout.
        inflate(context, layoutId, this);
        findViewById(R.id.icon_back).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (magnetViewListener != null) magnetViewListener.onBack();
            }
        });

        findViewById(R.id.icon_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (magnetViewListener != null) magnetViewListener.onCancel();
            }
        });

    }

    public void setListener(BackViewListener magnetViewListener) {
        this.magnetViewListener = magnetViewListener;
    }
}
