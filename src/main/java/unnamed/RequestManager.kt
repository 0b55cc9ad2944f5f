/*
 * Lets code in this package use the common RequestManager by its short name.
 */
package unnamed

typealias RequestManager = com.garrilix.common.network.mvvm.RequestManager
