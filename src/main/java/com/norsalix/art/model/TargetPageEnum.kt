package com.norsalix.art.model

/** The page a task of the task list sends the user to. */
enum class TargetPageEnum(val value: Int) {
    TARGET_PAGE_DAILY(1),
    TARGET_PAGE_RECOMMEND(2);

    companion object {
        /**
         * Null for any value without a page, such as 0 or 3.
         */
        fun of(value: Int): TargetPageEnum? = values().firstOrNull { it.value == value }
    }
}
