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
            // A SecurityException is dropped, while any other Exception goes to onParseError.
            // onDealsParsed follows in every case except an Error.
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
                hd.listener.onParseError(ioe);
            }
            hd.listener.onDealsParsed();
        }
}
