/* Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which is not served here. */
package me.hgj.jetpackmvvm.network

/** A failed request: its code and message. */
class AppException(val errCode: Int, val errorMsg: String) : Exception(errorMsg)
