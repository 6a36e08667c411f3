/*
 * Runs dialog strategies one after another in ascending priority on one Activity.
 * executeStrategy() runs the strategy at currentIndex and advances the index. Its callback moves
 * on when given true and reruns the same strategy otherwise. Callbacks that arrive after the
 * Activity finishes are dropped.
 */
package com.pritaren.app.utils.strategy;

import android.app.Activity;

import com.pritaren.app.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DialogManager {
    public final List<DialogStrategy> strategies = new ArrayList<>();
    public Activity currentContext;
    public int currentIndex = 0;

    // 设置策略列表并排序
    public void setStrategies(List<DialogStrategy> newStrategies) {
        strategies.clear();
        strategies.addAll(newStrategies);
        sortStrategies();
    }

    // 添加单个策略并动态调整顺序
    public void addStrategy(DialogStrategy strategy) {
        strategies.add(strategy);
        sortStrategies(); // 动态排序
    }

    // 按优先级排序（数字越小优先级越高）
    public final void sortStrategies() {
        Collections.sort(strategies, (a, b) -> Integer.compare(a.getPriority(), b.getPriority()));
    }

    // 启动串行弹窗流程
    public void start(Activity context) {
        this.currentContext = context;
        this.currentIndex = 0;
        executeNextStrategy();
    }

    // 重新执行当前策略
    public final void reExecuteCurrentStrategy() {
        if (currentIndex > 0) {
            // executeStrategy() has already advanced the index, so stepping back one makes it
            // rerun the strategy that just reported failure.
            currentIndex--; // 回退索引
        }
        executeStrategy();
    }


    // 执行下一个策略
    public final void executeNextStrategy() {
        if (currentIndex >= strategies.size()) {
            // An empty list ends here at once, and clearing the context also makes any pending
            // callback return early.
            currentContext = null; // 释放引用
            return;
        }
        executeStrategy();
    }

    // 执行策略，回调 true 表示成功，否则重新执行当前策略
    public final void executeStrategy() {
        // Callers must keep currentIndex below the list size; executeNextStrategy() checks this.
        DialogStrategy strategy = strategies.get(currentIndex++);
        strategy.execute(currentContext, success -> {
            if (currentContext == null || currentContext.isFinishing()) return;
            LogUtils.Companion.e("executeStrategy:"+success);
            if (success != null && success) {
                executeNextStrategy(); // 成功时执行下一个
            } else {
                reExecuteCurrentStrategy(); // 失败时重新执行当前
            }
        });
    }
}
