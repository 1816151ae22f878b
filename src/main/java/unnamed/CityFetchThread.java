package unnamed;

/**
 * Worker thread for fetching City information. Makes the actual HTTP
 * request.
 *
 */
final class CityFetchThread extends Thread
{
	private CityFetcher fetcher;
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
	CityFetchThread(CityFetcher fetcher,String url)
		{

			this.fetcher = fetcher;
			this.url = url;
		}

        /**
         * Makes the http request.
         */
        public final void run()
        {
            try
            {
                System.out.println("url==="+url);
                this.fetcher.sendRequest(fetcher,url);
            }
            catch (SecurityException se)
            {
                System.out.println("---e----------->>>"+se);
                AppUtils.showMessage("Insufficient Network coverage to process your request. Please try again later.");
                // Any failure ends the application. The message is shown and notifyDestroyed is
                // called; only then does the listener get onSecurityError or onConnectionError.
                fetcher.mid.notifyDestroyed();
                fetcher.listener.onSecurityError(se);
            }
            catch (Exception ioe)
            {
                System.out.println("-------ioe------->>>"+ioe);
                AppUtils.showMessage("Insufficient Network coverage to process your request. Please try again later.");
                fetcher.mid.notifyDestroyed();
                fetcher.listener.onConnectionError(ioe);
            }
            // Runs after success and after both kinds of failure.
            fetcher.listener.onCitiesLoaded();
        }
}
