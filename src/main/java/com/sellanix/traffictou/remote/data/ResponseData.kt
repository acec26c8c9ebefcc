package com.sellanix.traffictou.remote.data

/** The backend's answer: the URL to show. */
data class ResponseData(val url: String?)
