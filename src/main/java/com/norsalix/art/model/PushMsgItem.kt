package com.norsalix.art.model

/** A push message's content. */
class PushMsgItem
