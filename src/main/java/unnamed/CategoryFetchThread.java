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
         * @param m the fetcher that sends the request
         * @param u the url for the request
         */
	CategoryFetchThread(CategoryFetcher m,String u)
		{

			this.fetcher = m;
			this.url = u;
		}

        /**
         * Makes the http request.
         */
        public final void run()
        {
            // A SecurityException is dropped without telling the listener, while any other
            // Exception goes to onError. onFinished follows in every case except an Error.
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
