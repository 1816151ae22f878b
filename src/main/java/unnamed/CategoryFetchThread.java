package unnamed;

/**
 * Worker thread for fetching Category information. Makes the actual HTTP
 * request.
 *
 */
final class CategoryFetchThread extends Thread
{
	private CategoryFetcher fetcher;
        /**
         * The url to request.
         */
	private final String url;

        /**
         * Constructor
         *
         * @param fetcher the fetcher that sends the request
         * @param url the url for the request
         */
	CategoryFetchThread(CategoryFetcher fetcher,String url)
		{

			this.fetcher = fetcher;
			this.url = url;
		}

        /**
         * Makes the http request.
         */
        public final void run()
        {
            // A SecurityException is dropped without telling the listener, while any other
            // Exception goes to onParseError. onParseFinished follows in every case except an Error.
            try
            {
                System.out.println("url==="+url);
                this.fetcher.sendRequest(fetcher,url);
            }
            catch (SecurityException se)
            {
            }
            catch (Exception ioe)
            {
                this.fetcher.listener.onParseError(ioe);
            }
            fetcher.listener.onParseFinished();
        }
}
