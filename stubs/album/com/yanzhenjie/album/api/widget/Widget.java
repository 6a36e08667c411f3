// Stand-in for Album (com.yanzhenjie.album.api.widget.Widget), which no registry serves: the picker's looks
// (dark style, title). This stand-in shows no picker screen, so they are recorded only.
package com.yanzhenjie.album.api.widget;

import android.content.Context;

public class Widget {

    private final String title;

    private Widget(Builder builder) {
        title = builder.title;
    }

    public static Builder newDarkBuilder(Context context) {
        return new Builder();
    }

    public static class Builder {
        private String title;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Widget build() {
            return new Widget(this);
        }
    }
}
