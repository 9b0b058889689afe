/*
 * Sign-in states, each tied to a fixed int value from 0 to 2.
 */
package com.norsalix.art.model

enum class SignStatusEnum(val value: Int) {
    SIGN_STATUS_DISABLE(0),
    SIGN_STATUS_ENABLED(1),
    SIGN_STATUS_SIGNED(2)
}
