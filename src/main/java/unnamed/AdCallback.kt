/*
 * A RewardAdCallback made from an AdRequestBuilder, adding nothing.
 */
package unnamed

class AdCallback(params: AdRequestBuilder) : RewardAdCallback(params)
