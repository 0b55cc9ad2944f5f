/* Stand-in for the ad SDK (Pangle / GroMore, com.bytedance.sdk.openadsdk), an ad service that is not rebuilt here. */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private String codeId = "";

    public String getCodeId() {
        return codeId;
    }

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}
