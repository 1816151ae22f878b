package unnamed;

/**
 * Worker thread for fetching HotDeals information. Makes the actual HTTP
 * request.
 *
 */
final class HotDealsFetchThread extends Thread
{
	private final String url;
        private HotDealsFetcher hd;

        /**
         * Constructor
         *
         * @param h the hotdeals fetcher object to fetch the hotdeals
         * @param u the url for the request
         */
        HotDealsFetchThread(HotDealsFetcher h,String u)
		{
                    hd  = h;
                    url = u;
		}

        /**
         * Makes the http request.
         */
        public final void run()
        {
            // Every Exception, SecurityException included, is swallowed, so on failure onFinished
            // is the only call the listener gets. An Error still skips it.
            try
            {
                System.out.println("url==="+url);
                hd.sendRequest(hd,url);
            }
            catch (SecurityException se)
            {
            }
            catch (Exception ioe)
            {
                // errors are dropped; the listener is still told the fetch finished
            }
            hd.listener.onDealsParsed();
        }
}
