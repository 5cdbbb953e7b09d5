package com.lanredor.arktrader.data.global

/** Whether a request screen creates a new request or updates one. */
enum class RequestActionType { NEW_REQUEST, UPDATE_REQUEST }
