/*
 * BannerParams is an AdConfig whose position argument is the given string.
 */
package unnamed

class BannerParams(pos: String) : AdConfig(position = pos)
