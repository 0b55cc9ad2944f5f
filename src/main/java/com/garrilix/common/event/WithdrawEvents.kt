package com.garrilix.common.event

/** A withdrawal to send: the amount's id, the account type and the money. */
class WithdrawEvent(val withdrawId: String, val type: String, val money: String)

/** The withdraw flow of a popup has ended. */
class WithdrawCloseEvent
