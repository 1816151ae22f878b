package unnamed;

/**
 * Worker for one lookup. reloadDeals runs after fetchAddress whether it returned normally or threw
 * an Exception.
 */
final class LookupThread extends Thread {
        
        private AddressLookup owner;
        private final String url;
        
        LookupThread(AddressLookup owner, String url) {
            this.owner = owner;
            this.url = url;
        }

        public final void run() {
            try {
                AddressLookup.fetchAddress(owner, url);
            } catch (Exception e) {
                // a failed lookup is ignored; the listener is still told that the lookup has ended
            }
            owner.callback.reloadDeals();
        }
    }
