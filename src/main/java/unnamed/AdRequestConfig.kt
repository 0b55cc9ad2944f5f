/*
 * An AdConfig whose name is the given ad position.
 */
package unnamed

class AdRequestConfig(adPosition: String) : AdConfig(adPosition = adPosition)
