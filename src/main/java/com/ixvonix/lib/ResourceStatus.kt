package com.ixvonix.lib

enum class ResourceStatus {
    LOADING,
    SUCCESS,
    ERROR
}
