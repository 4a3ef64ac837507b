/*
 * Effects for the event fragment's web view: a WebViewEffect family with one shared default
 * variant, plus DestroyWebView, a value class carrying a single flag.
 */
package com.zenvarel.app.page.event_frag;

import core.base.DeliveryEffectMarker;

public abstract class EventFragEffect implements DeliveryEffectMarker {


    /**
     * Although nested here, DestroyWebView extends EventFragEvent rather than EventFragEffect, so
     * it is typed as an event, not an effect.
     */
    public static final class DestroyWebView extends EventFragEvent {
        public final boolean isDestroyView;

        public DestroyWebView(boolean isDestroyView) {
            super();
            this.isDestroyView = isDestroyView;
        }

        @Override
        public final String toString() {
            return strings.StringHelper.finish(new StringBuilder("DestroyWebView(isDestroyView="), this.isDestroyView, ")");
        }

        @Override
        public final boolean equals(Object object2) {
            if (this == object2) {
                return true;
            }
            // Two instances are equal exactly when their isDestroyView flags match.
            if (!(object2 == null) && object2 instanceof DestroyWebView) {
                DestroyWebView destroyWebView = (DestroyWebView) object2;
                if (this.isDestroyView != destroyWebView.isDestroyView) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Hashes true to 1 and false to 0, which agrees with equals.
            int bl = this.isDestroyView ? 1 : 0;
            int bl2 = bl;
            if (bl != 0) {
                bl2 = 1;
            }
            return bl2;
        }
    }


    public static abstract class WebViewEffect extends EventFragEffect {

        public WebViewEffect(int i) {
        }

        public static final class WebViewEffectDefault extends WebViewEffect {
            public static final WebViewEffectDefault INSTANCE = new WebViewEffectDefault();

            public WebViewEffectDefault() {
                super(0);
            }

        }
    }
}
