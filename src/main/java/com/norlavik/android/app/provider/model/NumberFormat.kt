package com.norlavik.android.app.provider.model

/**
 * 数值格式
 */
enum class NumberFormat {
    // 货币
    CURRENCY,

    // 十进制
    DECIMAL,

    // 带逗号的十进制
    DECIMAL_WITH_COMMAS,

    // 百分比显示
    PERCENTAGE
}
