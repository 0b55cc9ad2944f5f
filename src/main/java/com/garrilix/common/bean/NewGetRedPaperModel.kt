package com.garrilix.common.bean

class NewGetRedPaperModel {
    /** A claimed red paper: [gold] coins (or [red] yuan from 1000 up) and the user's balances after it. */
    class Result(val str: String?, val gold: Int?, val red: String?, val userGold: Int?, val userRed: String?)
}
