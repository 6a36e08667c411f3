/*
 * A RecyclerView holder that carries the row's data-binding object alongside its view. The field
 * stays null until setViewDataBinding is called, so adapters must set it before calling
 * getViewDataBinding.
 */
package com.pritaren.app.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 数据绑定列表的 ViewHolder：保存该行的 ViewDataBinding
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private ViewDataBinding viewDataBinding;

    public ViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public ViewDataBinding getViewDataBinding() {
        return viewDataBinding;
    }

    public void setViewDataBinding(ViewDataBinding viewDataBinding) {
        this.viewDataBinding = viewDataBinding;
    }
}
