package com.feature.tabsync;

/**
 * What the synced list is scrolling toward: Position while a tab-driven scroll runs (the list
 * then leaves the tabs alone), Idle or Unspecified when the list's own scrolling picks the tab.
 */
public abstract class ScrollTarget {

    public static final class Unspecified extends ScrollTarget {
        /**
         * A single instance, so instanceof or == tells the states apart.
         */
        public static final Unspecified INSTANCE = new Unspecified();

        /**
         * Private, so INSTANCE is the only one.
         */
        private Unspecified() {
        }
    }

    public static final class Idle extends ScrollTarget {
        public static final Idle INSTANCE = new Idle();

        private Idle() {
        }
    }

    public static final class Position extends ScrollTarget {
        /**
         * The list position the tab scroll goes to, which is the tab's section start.
         */
        public final int position;

        public Position(int position) {
            this.position = position;
        }
    }
}
