/*
 * Exposes the common ToastHelper under this package's name.
 */
package unnamed

typealias ToastHelper = com.garrilix.common.helper.ToastHelper
