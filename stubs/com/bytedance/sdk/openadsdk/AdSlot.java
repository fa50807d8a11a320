// Stand-in for the ByteDance (Pangle) ad SDK, which is not to be had. It serves no ad: TTAdSdk.start
// reports a failure, and a banner request, if one is made, ends in onError.
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setAdCount(int adCount) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
