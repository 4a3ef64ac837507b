/*
 * Effects for the delivery detail screen, in two abstract families, loading and unavailable, each
 * with one default variant.
 */
package com.zenvarel.app.page.delivery_frag.detail;

import core.base.DeliveryEffectMarker;

/**
 * Effects of the delivery detail screen; each variant is a singleton INSTANCE and compares by
 * identity.
 */
public abstract class DeliveryDetailEffect implements DeliveryEffectMarker {


    public static abstract class LoadingState extends DeliveryDetailEffect {

        public LoadingState(int i) {
        }

        public static final class LoadingDefault extends LoadingState {
            /**
             * The shared value to pass around; a separately constructed LoadingDefault is a
             * different object and so is not equal to it.
             */
            public static final LoadingDefault INSTANCE = new LoadingDefault();

            public LoadingDefault() {
                super(0);
            }

        }
    }


    public static abstract class UnavailableState extends DeliveryDetailEffect {

        public UnavailableState(int i) {
        }

        public static final class UnavailableDefault extends UnavailableState {
            /**
             * The shared value to pass around, as with LoadingDefault.
             */
            public static final UnavailableDefault INSTANCE = new UnavailableDefault();

            public UnavailableDefault() {
                super(0);
            }

        }
    }
}
