package com.branezo.eastat.span

/**
 * 绑定数据的span
 */
interface DataBindingSpan
