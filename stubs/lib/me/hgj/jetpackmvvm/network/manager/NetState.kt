/* Stand-in for JetpackMvvm (me.hgj.jetpackmvvm), which is not served here. */
package me.hgj.jetpackmvvm.network.manager

class NetState(var isSuccess: Boolean = true)
