package com.draralio.sdk.net.observer;

import java.util.Observable;
import java.util.Observer;

/**
 * Observer of FSNetMonitor: receives each change of the network state as a NetAction.
 */
public abstract class FSNetObserver implements Observer {

    /**
     * One network state as FSNetMonitor builds it: (false, false, false) no usable network,
     * (true, false, false) a mobile or other connection, (true, true, true) Wi-Fi.
     */
    public static class NetAction {
        private final boolean isAvailable;
        private final boolean isWifi;
        private final boolean isUnmetered;

        public NetAction(boolean isAvailable, boolean isWifi, boolean isUnmetered) {
            this.isAvailable = isAvailable;
            this.isWifi = isWifi;
            this.isUnmetered = isUnmetered;
        }

        public boolean isAvailable() {
            return isAvailable;
        }

        public boolean isWifi() {
            return isWifi;
        }

        public boolean isUnmetered() {
            return isUnmetered;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof NetAction)) return false;
            NetAction other = (NetAction) o;
            return isAvailable == other.isAvailable && isWifi == other.isWifi
                    && isUnmetered == other.isUnmetered;
        }

        @Override
        public int hashCode() {
            return (isAvailable ? 4 : 0) | (isWifi ? 2 : 0) | (isUnmetered ? 1 : 0);
        }
    }

    @Override
    public void update(Observable observable, Object data) {
        if (data instanceof NetAction) {
            onNetChange((NetAction) data);
        }
    }

    public abstract void onNetChange(NetAction action);
}
