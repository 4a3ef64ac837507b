/*
 * States for the event fragment: an error family holding a default error and a retry action, each
 * a shared singleton, and ScrollToIndex, a value class carrying an index and an offset.
 */
package com.zenvarel.app.page.event_frag;

import core.base.DeliveryEffectMarker;

public abstract class EventFragState implements DeliveryEffectMarker {


    public static abstract class ErrorState extends EventFragState {

        public ErrorState(int i) {
        }

        public static final class ErrorDefault extends ErrorState {
            public static final ErrorDefault INSTANCE = new ErrorDefault();

            public ErrorDefault() {
                super(0);
            }

        }

        public static final class RetryAction extends ErrorState {
            public static final RetryAction INSTANCE = new RetryAction();

            public RetryAction() {
                super(0);
            }

        }
    }


    public static final class ScrollToIndex extends EventFragState {
        public final int index;
        /**
         * The only constructor sets this to 0, yet it still takes part in equals, hashCode and
         * toString.
         */
        public final int offset;

        public ScrollToIndex(int i) {
            super();
            this.index = i;
            this.offset = 0;
        }

        @Override
        public final String toString() {
            return strings.StringHelper.finish(new StringBuilder("ScrollToIndex(index=").append(this.index)
                    .append(", offset="), this.offset, ")");
        }

        @Override
        public final boolean equals(Object object2) {
            if (this == object2) {
                return true;
            }
            if (!(object2 == null) && object2 instanceof ScrollToIndex) {
                ScrollToIndex scrollToIndex = (ScrollToIndex) object2;
                // Equal only when both index and offset match.
                if (this.index != scrollToIndex.index) {
                    return false;
                }
                if (this.offset != scrollToIndex.offset) {
                    return false;
                }
                return true;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            // Combines the two fields as index * 31 + offset; with the offset fixed at 0,
            // ScrollToIndex(4) hashes to 124.
            return this.index * 31 + this.offset;
        }
    }
}
