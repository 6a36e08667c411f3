package com.pritaren.app.adapter

/**
 * 保费两行文字放不下时改为上下排列，即 PolicyTextLayoutRunnable（可直接传两段文字）。
 */
typealias PremiumPostRunnable = PolicyTextLayoutRunnable
