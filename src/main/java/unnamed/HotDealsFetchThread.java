package unnamed;

/**
 * Worker thread for fetching HotDeals information. Makes the actual HTTP
 * request.
 *
 */
final class HotDealsFetchThread extends Thread
{
	private final String url;
        private HotDealsFetcher fetcher;

        /**
         * Constructor
         *
         * @param fetcher the hotdeals fetcher object to fetch the hotdeals
         * @param url the url for the request
         */
        HotDealsFetchThread(HotDealsFetcher fetcher,String url)
		{
                    this.fetcher = fetcher;
                    this.url = url;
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
                fetcher.sendRequest(fetcher,url);
            }
            catch (SecurityException se)
            {
            }
            catch (Exception ioe)
            {
                fetcher.listener.onParseError(ioe);
            }
            fetcher.listener.onDealsParsed();
        }
}
