// Stand-in for Skeleton (com.ethanhua.skeleton.ViewSkeletonScreen), which no registry serves:
// show() puts the skeleton layout in the view's place in its parent, hide() puts the view back.
// No shimmer animation is drawn (the app always asks for none).
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

public class ViewSkeletonScreen {

    private final View actualView;
    private final int skeletonResID;
    private View skeletonView;

    private ViewSkeletonScreen(Builder builder) {
        actualView = builder.view;
        skeletonResID = builder.skeletonLayoutResID;
    }

    void show() {
        if (actualView == null || !(actualView.getParent() instanceof ViewGroup) || skeletonView != null) {
            return;
        }
        ViewGroup parent = (ViewGroup) actualView.getParent();
        int index = parent.indexOfChild(actualView);
        // The skeleton is inflated bare. The library wraps it in its shimmer layout when shimmer
        // is on, but this stub ignores that setting.
        skeletonView = LayoutInflater.from(actualView.getContext()).inflate(skeletonResID, parent, false);
        ViewGroup.LayoutParams params = actualView.getLayoutParams();
        parent.removeViewAt(index);
        if (params != null) {
            parent.addView(skeletonView, index, params);
        } else {
            parent.addView(skeletonView, index);
        }
    }

    public void hide() {
        if (skeletonView == null || !(skeletonView.getParent() instanceof ViewGroup)) {
            return;
        }
        ViewGroup parent = (ViewGroup) skeletonView.getParent();
        int index = parent.indexOfChild(skeletonView);
        parent.removeViewAt(index);
        parent.addView(actualView, index, skeletonView.getLayoutParams());
        skeletonView = null;
    }

    public static class Builder {
        private final View view;
        private int skeletonLayoutResID;
        private boolean shimmer = true;

        public Builder(View view) {
            this.view = view;
        }

        public Builder load(@LayoutRes int skeletonLayoutResID) {
            this.skeletonLayoutResID = skeletonLayoutResID;
            return this;
        }

        /** Recorded only: this stand-in draws no shimmer. */
        public Builder shimmer(boolean shimmer) {
            this.shimmer = shimmer;
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
